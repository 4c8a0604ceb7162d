/*
 * Single-method callback with no arguments for the player's back button.
 */
package bravizo.listener;

/**
 * 播放器返回键点击
 */
public interface OnPlayerBackListener {
    void onPlayerBack();
}
