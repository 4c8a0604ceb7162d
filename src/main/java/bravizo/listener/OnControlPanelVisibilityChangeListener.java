/*
 * Single-method callback that implementers use to react to panel visibility.
 */
package bravizo.listener;

/**
 * 控制面板显示（true）或隐藏（false）
 */
public interface OnControlPanelVisibilityChangeListener {
    void change(boolean visible);
}
