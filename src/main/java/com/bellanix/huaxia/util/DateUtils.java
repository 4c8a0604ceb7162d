/*
 * Returns today's date, from the device clock in the default time zone, as yyyy-MM-dd text.
 */
package com.bellanix.huaxia.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 获取今日日期
     */
    public static final String getTodayDateString() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
