package com.obvetor.zhongfuwallet.util;

/**
 * <p>
 * 手机相关的常量
 * </p>
 */
public class PhoneConstants {

    /**
     * Both fields are public and non-final, so any code can reassign them.
     */
    public static int statusBarType = -1;
    // 定义服务电话
    public static String SERVICE_PHONE = "4000000000";
}
