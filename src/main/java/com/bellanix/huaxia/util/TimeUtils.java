/*
 * Truncates partial seconds: 3,725,000 ms is 3725 s, giving h 1, m 2 and s 5, so "01:02:05";
 * 59,999 ms gives "00:59".
 */
package com.bellanix.huaxia.util;

/**
 * 文件描述：时间格式
 */
public class TimeUtils {
    /**
     * 毫秒转为 mm:ss（超过一小时为 hh:mm:ss）
     */
    public static String getTimeFromMS(long ms) {
        long total = ms / 1000;
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        return h > 0 ? String.format("%02d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
