/*
 * Null or empty input returns false before the regex runs, and matches() must cover the whole
 * string, so a leading space or a +86 prefix fails.
 */
package com.bellanix.huaxia.util;

import android.text.TextUtils;

/**
 * 文件描述：格式校验
 */
public class FormatUtils {
    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("1\\d{10}");
    }
}
