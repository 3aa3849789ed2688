/*
 * Formats a BigDecimal as text with exactly two decimal places.
 */
package com.valrolio.wish.helper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 保留小数位
 * */
public final class DecimalUtils {
    public static String formatTwoDecimals(BigDecimal number) {
        // Half-down rounding: 1.005 becomes 1.00 and 1.006 becomes 1.01.
        number = number.setScale(2, BigDecimal.ROUND_HALF_DOWN);
        DecimalFormat myFormat = new DecimalFormat("0.00");
        return myFormat.format(number);
    }
}
