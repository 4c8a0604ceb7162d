/*
 * Counts the user as logged in whenever any user id has been stored, because a missing int reads
 * as -1.
 */
package com.bellanix.huaxia.util;

import android.content.Context;

/**
 * 文件描述：用户状态
 */
public class UserUtils {
    public static boolean isLogin(Context context) {
        return SPUtils.getInstance("SP_NAME_USER").getInt("SP_USERID") != -1;
    }
}
