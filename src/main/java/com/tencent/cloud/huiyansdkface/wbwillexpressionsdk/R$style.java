/*
 * Holds identifiers for eight styles: an alert button style, black, custom and white variants of a
 * face theme and a protocol theme, and a white 16sp text style.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

public final class R$style {
    /**
     * This value, 2131821095, sits apart from the other seven entries, which run consecutively
     * from 2131821332 to 2131821338.
     */
    public static final int WbcfAlertButton = 2131821095;
    public static final int wbcfFaceProtocolThemeBlack = 2131821332;
    public static final int wbcfFaceProtocolThemeCustom = 2131821333;
    public static final int wbcfFaceProtocolThemeWhite = 2131821334;
    public static final int wbcfFaceThemeBlack = 2131821335;
    public static final int wbcfFaceThemeCustom = 2131821336;
    public static final int wbcfFaceThemeWhite = 2131821337;
    public static final int wbcf_white_text_16sp_style = 2131821338;

    private R$style() {
    }
}
