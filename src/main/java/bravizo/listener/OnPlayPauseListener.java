/*
 * Single-method callback whose boolean argument tells pausing apart from resuming.
 */
package bravizo.listener;

/**
 * 播放暂停（true）或继续（false）
 */
public interface OnPlayPauseListener {
    void onPause(boolean pause);
}
