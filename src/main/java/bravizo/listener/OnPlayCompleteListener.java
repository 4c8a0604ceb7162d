/*
 * Single-method callback with no arguments, fired when playback finishes.
 */
package bravizo.listener;

/**
 * 播放完成
 */
public interface OnPlayCompleteListener {
    void onComplete();
}
