// Stand-in for com.axl.android.frameworkbase.utils.BtnPreClickHelper (private framework, served by no
// registry): isFastClick() is true when a click may run, false for a repeat within the delay.
package com.axl.android.frameworkbase.utils;


public class BtnPreClickHelper {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean allowed = lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        if (allowed) {
            lastClickTime = now;
        }
        return allowed;
    }
}
