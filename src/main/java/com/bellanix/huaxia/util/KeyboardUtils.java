/*
 * Static helpers that show, hide and toggle the soft keyboard through InputMethodManager, taking
 * the view or window token from an Activity or a given View. The View overloads and
 * toggleSoftInput get the service from HXApplication.getInstance(). Every method returns quietly
 * when the service is unavailable.
 */
package com.bellanix.huaxia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bellanix.huaxia.HXApplication;

public class KeyboardUtils {

    /**
     * The constructor throws, so the class is used only through its static methods.
     */
    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 打开软键盘
     *
     * @param activity activity
     */
    public static void showSoftInput(final Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing is focused, a new unattached View is created so the call still has a view
        // to pass.
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 打开软键盘
     *
     * @param view 需要获取焦点的edittext
     */
    public static void showSoftInput(View view) {
        // The view is made focusable and focused first, because the keyboard is shown for the
        // focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                HXApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) return;
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }


    /**
     * 关闭软键盘
     *
     * @param activity activity
     */
    public static void hideSoftInput(final Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 关闭软键盘
     *
     * @param view 需要关闭软键盘的输入框
     */
    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) HXApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) return;
        // Only the view's window token is used here; focus is not changed.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 切换键盘状态
     */
    public static void toggleSoftInput() {
        InputMethodManager manager = (InputMethodManager) HXApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) return;
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * 判断软键盘是否显示
     */
    private boolean isKeyboardShown(View rootView) {
        // The threshold is 100 dp converted to pixels. With density 3.0, the keyboard counts as
        // shown when more than 300 px of the root view lie below the visible frame.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * 显示软键盘
     *
     * @param activity
     */
    public static void showKeyboard(final Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        // This toggles rather than forces: if the keyboard is already showing, this call hides it.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏输入法软键盘
     *
     * @param activity
     */
    public static void hideKeyboard(final Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        // Uses the decor view's token, so it works whether or not any view holds focus.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
                0);
    }


}
