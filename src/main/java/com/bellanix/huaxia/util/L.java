/*
 * Logs at info level under a fixed app tag unless a tag is given; String.valueOf turns a null
 * message into the text "null" before it reaches Log.i.
 */
package com.bellanix.huaxia.util;

import android.util.Log;

/**
 * 文件描述：日志工具
 */
public class L {
    private static final String TAG = "huaxia";

    public static void Li(String msg) {
        Li(TAG, msg);
    }

    public static void Li(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
