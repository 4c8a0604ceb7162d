/*
 * Formats a double with exactly two decimals; for example, 3.14159 gives "3.14" and 0.5 gives
 * "0.50".
 */
package com.bellanix.huaxia.util;

import java.text.DecimalFormat;

public class NumberFormatUtils {

    /**
     * 保留两位小数点的方法
     * 0.00
     *
     * @param df
     * @return
     */
    public static String save2Point(double df) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(df);
    }
}
