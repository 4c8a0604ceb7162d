/*
 * Single-method callback with no arguments, invoked when playback begins.
 */
package bravizo.listener;

/**
 * 开始播放
 */
public interface OnPlayStartListener {
    void onStart();
}
