/*
 * Turns amounts into fixed two-decimal text through BigDecimal and picks a chart unit from the
 * total's power of ten. formatDisplay and share both go through unitIndex, so for the same total
 * the unit label and the divided amounts always agree.
 */
package com.obvetor.zhongfuwallet.util;

import java.math.BigDecimal;

/**
 * Money and rate texts of the lists and totals. formatAmount and formatMoney are NumberUtils'
 * (whole amounts lose their ".00"); the rest round half up to two decimals.
 */
public class MoneyUtils extends NumberUtils {

    /** The chart units by power of ten of the total: 元 below 100, then 百元 up to 千万元. */
    private static final String[] UNITS = {"元", "元", "百元", "千元", "万元", "十万元", "百万元", "千万元"};

    /**
     * Two decimals, e.g. 1234.5 gives "1234.50" and "0.005" gives "0.01". null or text that is not
     * a number gives "0.00".
     */
    public static String format(Object amount) {
        if (amount == null) return "0.00";
        try {
            // Works from the value's text, so a Double such as 1.0E7 parses, and toPlainString
            // prints it as 10000000.00 without an exponent.
            return new BigDecimal(amount.toString().trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * This and formatNumber are format for a Double, so null gives 0.00.
     */
    public static String formatDouble(Double value) {
        return format(value);
    }

    public static String formatNumber(Double value) {
        return format(value);
    }

    /** A rate with two decimals and a percent sign, e.g. 12.345 gives "12.35%". */
    public static String formatRate(Double value) {
        return format(value) + "%";
    }

    /**
     * The unit a chart of amounts summing to total is drawn in: "元" below 100, "百元" from 100,
     * "千元" from 1000, and so on up to "千万元" from ten million.
     */
    public static String formatDisplay(double total) {
        return UNITS[unitIndex(total)];
    }

    /**
     * amount expressed in the unit formatDisplay picks for total, with two decimals, e.g. total
     * 25000 and amount 12345 give "1.23" (万元).
     */
    public static String share(double total, double amount) {
        int index = unitIndex(total);
        // Indexes 0 and 1 are both 元, so the divisor is 1 for them; from index 2 on it is 10 to
        // the index, e.g. 100 for 百元.
        BigDecimal divisor = BigDecimal.TEN.pow(index < 2 ? 0 : index);
        // The amount goes through its decimal string, so the division starts from the printed
        // value and not from the double's binary expansion.
        return new BigDecimal(String.valueOf(amount)).divide(divisor, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static int unitIndex(double total) {
        int index = 0;
        // The index steps up while the absolute total reaches the next power of ten, and stops at
        // the last unit: 99 gives 1, 100 gives 2 and 25000 gives 4. A negative total is measured
        // by its size.
        double abs = Math.abs(total);
        while (index < UNITS.length - 1 && abs >= Math.pow(10, index + 1)) index++;
        return index;
    }
}
