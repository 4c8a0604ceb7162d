/*
 * Reads the screen height and width in pixels straight from the display metrics of the given
 * context's resources, with no unit conversion.
 */
package com.bellanix.huaxia.util;

import android.content.Context;

/**
 * 文件描述：设备信息
 */
public class DevicesUtils {
    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
