/*
 * Helpers for the activity window's status bar. They read its height from the platform dimension
 * and make it translucent with a black tint of a given alpha, or transparent. They can also set
 * the decor view's background.
 */
package com.bellanix.huaxia.view.statusview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * 文件描述：沉浸式状态栏
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 透明状态栏，alpha 为状态栏遮罩的透明度 (0-255)
     */
    public static void setTranslucent(Activity activity, int alpha) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The tint is black with the given alpha: 0 is fully clear, 255 is solid black and 128 is
        // about half. setStatusBarColor exists only from API 21.
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    /**
     * 图片顶到状态栏下的页面
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏的遮罩视图；不支持沉浸式状态栏时为null
     */
    public static View getStatusBarShadowColor(Activity activity) {
        return null;
    }

    public static void setStatusBarBgDrawable(Activity activity, int drawableRes) {
        // Replaces the background of the window's whole decor view, not only the status bar area.
        activity.getWindow().getDecorView().setBackgroundResource(drawableRes);
    }
}
