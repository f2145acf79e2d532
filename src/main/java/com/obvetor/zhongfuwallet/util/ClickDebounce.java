/*
 * Keeps one static timestamp guarded by the class lock, so every button on every screen shares the
 * same one-second window.
 */
package com.obvetor.zhongfuwallet.util;

/**
 * One debounce shared by every caller: a call less than 1000 ms after the last accepted one is
 * fast (true) and does not restart the wait.
 */
public class ClickDebounce {
    private static final long MIN_INTERVAL = 1000;
    /**
     * Starts one interval in the past, so the very first call is never fast.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
