// Stand-in for the Tencent face SDK's session parameters (not served): the values its requests carry.
package com.tencent.cloud.huiyansdkface.facelight.net.model;

public final class Param {
    private static String appId;
    private static String orderNo;
    private static String userId;
    private static String version = "1.0.0";
    private static String csrfToken;
    private static String rolateInfo;

    private Param() {
    }

    public static String getAppId() {
        return appId;
    }

    public static String getOrderNo() {
        return orderNo;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getVersion() {
        return version;
    }

    public static String getCsrfToken() {
        return csrfToken;
    }

    public static void setCsrfToken(String token) {
        csrfToken = token;
    }

    public static void setGradeCompareType(String type) {
    }

    public static String getRolateInfo() {
        return rolateInfo;
    }
}
