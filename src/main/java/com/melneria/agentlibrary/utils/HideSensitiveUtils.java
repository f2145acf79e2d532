/*
 * One static method, which trims its input before any length check.
 */
package com.melneria.agentlibrary.utils;

/**
 * Masks personal numbers before they are shown.
 */
public class HideSensitiveUtils {

    /**
     * Keeps the first 3 and the last 4 digits of a mobile number and stars the rest, e.g.
     * "13812345678" gives "138****5678". null gives "", a number of 7 characters or fewer comes back
     * as it is.
     */
    public static String getHidenSensitiveMobile(String mobile) {
        if (mobile == null) return "";
        String text = mobile.trim();
        // The length is measured after trimming, so " 1234567 " comes back as "1234567" without
        // masking.
        if (text.length() <= 7) return text;
        StringBuilder sb = new StringBuilder(text.substring(0, 3));
        // One star per hidden character, that is, length minus 7. For example, the 8 characters
        // "12345678" give "123*5678".
        for (int i = 3; i < text.length() - 4; i++) sb.append('*');
        return sb.append(text.substring(text.length() - 4)).toString();
    }
}
