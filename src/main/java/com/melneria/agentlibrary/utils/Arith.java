/*
 * Decimal arithmetic helpers built on BigDecimal. add and reduce parse the strings exactly and
 * return BigDecimal text, while mul and div pass their values through double on the way in and on
 * the way out.
 */
package com.melneria.agentlibrary.utils;

import java.math.BigDecimal;

/**
 * 进行数字操作
 */
public class Arith {
    /**
     * 两个参数 acceptedValue+addValue
     *
     * @return 返回acceptedValue+addValue
     */
    public static String add(String acceptedValue, String addValue) {
        BigDecimal b1 = new BigDecimal(acceptedValue);
        BigDecimal b2 = new BigDecimal(addValue);
        // The result keeps the larger scale of the two inputs, so add("1.50","2") gives "3.50".
        // Text that is not a number throws NumberFormatException.
        return String.valueOf(b1.add(b2));
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 返回10.0/3 等于 3.33
     * @throws IllegalAccessException scale小于0时抛出
     */
    public static double div(double dividend, double divisor, int scale) throws IllegalAccessException {
        if(scale < 0){
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Double.toString runs first, so 0.1 becomes exactly 0.1 and not its long binary
        // expansion. With scale 2, 2.0/3 rounds half up to 0.67. A zero divisor makes divide throw
        // ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 两个参数 acceptedValue*addValue
     * @return 返回acceptedValue*addValue
     */
    public static String mul(String acceptedValue, String addValue){
        BigDecimal b1 = new BigDecimal(Double.toString(Double.valueOf(acceptedValue)));
        BigDecimal b2 = new BigDecimal(Double.toString(Double.valueOf(addValue)));
        // Inputs are parsed as doubles first and the product comes back in double form, so "2"
        // times "3" gives "6.0".
        return String.valueOf(b1.multiply(b2).doubleValue());
    }

    /**
     * 两个参数 acceptedValue-addValue
     * @return 返回acceptedValue-addValue
     */
    public static String reduce(String acceptedValue, String addValue) {
        BigDecimal b1 = new BigDecimal(acceptedValue);
        BigDecimal b2 = new BigDecimal(addValue);
        // This is exact like add: reduce("1.0","0.25") gives "0.75".
        return String.valueOf(b1.subtract(b2));
    }


}
