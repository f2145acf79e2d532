/*
 * Formats numeric values as display strings. Two methods trim a one-digit zero fraction from an
 * object's text, one rounds a numeric string to zero or two decimals with BigDecimal, and one
 * rewrites scientific notation as a plain double.
 */
package com.obvetor.zhongfuwallet.util;

import com.obvetor.zhongfuwallet.log.Logger;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字处理工具类
 */
public class NumberUtils {


    public static String formatAmount(Object object) {
        if (object != null) {
            try {
                // Text without a dot has no second part, so the index throws and the catch returns
                // the text unchanged; for example, "12" stays "12".
                String start1 = object.toString().split("\\.")[0];
                String end1 = object.toString().split("\\.")[1];
                Logger.debug("start=" + start1 + "  end=" + end1);
                if (Double.parseDouble(end1) == 0) {

                    object = start1;
                }
                // A fraction of two or more digits is put back even if it is all zeros, so "12.00"
                // and "12.50" come back as given, while "12.0", the text of a Double 12.0, becomes
                // "12".
                if (end1.length() >= 2) {
                    object = start1 + "." + end1;
                    Logger.debug("sdec" + object);
                }
                return object.toString();

            } catch (Exception e) {
                return object.toString();
            }
        } else {
            return object == null ? "0" : object.toString();
        }
    }


    /**
     * Follows the same steps as formatAmount, with the same results.
     */
    public static String formatMoney(Object object) {
        if (object != null) {
            try {
                String start1 = object.toString().split("\\.")[0];
                String end1 = object.toString().split("\\.")[1];
                Logger.debug("start=" + start1 + "  end=" + end1);
                if (Double.parseDouble(end1) == 0) {

                    object = start1;
                }
                if (end1.length() >= 2) {
                    object = start1 + "." + end1;
                    Logger.debug("sdec" + object);
                }
                return object.toString();

            } catch (Exception e) {
                return object.toString();
            }
        } else {
            return object == null ? "0" : object.toString();
        }
    }


    public static String formatWithScale(String money) {

        String regex = "^[-\\+]?[\\d]*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(money);

        BigDecimal bigDecimal;
        // 匹配时只保留整数位
        if ((matcher.matches())) {
            bigDecimal = new BigDecimal(money);
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            return "" + Integer.parseInt(bigDecimal.toString());
        }
        bigDecimal = new BigDecimal(money);
        // Other input is rounded half up to two places: "3.14159" gives "3.14" and "2.005" gives
        // "2.01"; non-numeric text throws NumberFormatException.
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();


    }


    /**
     * 将带有科学计数法的数字转成正常的
     *
     * @return
     */
    public static Double toDouble(Object object) {

        // toPlainString expands exponents before parsing: "1.5E3" becomes "1500" and then 1500.0.
        return Double.parseDouble(new BigDecimal(object.toString()).toPlainString());


    }
}
