/*
 * Sets dark or light status-bar icons for an activity without a full-screen layout.
 */
package com.obvetor.zhongfuwallet.util;

import android.app.Activity;

/**
 * 状态栏帮助类
 */
public class StatusBarHelper {


    /**
     *设置状态栏深色模式
     */
    public static void setDarkStatusBar(Activity act, boolean darkFont) {
        StatusBarColorUtils.setStatusBarDarkMode(act, darkFont, false);
    }


}
