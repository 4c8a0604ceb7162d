/*
 * Converts dp to pixels with the display density, rounding to nearest: 10 dp at density 2.75 gives
 * (int)(27.5 + 0.5) = 28 px.
 */
package com.bellanix.huaxia.util;

import android.content.Context;

/**
 * 文件描述：尺寸转换
 */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
