/*
 * Declares integer identifiers for image resources: the back and camera-facing icons, result
 * icons, protocol check marks, permission and verify icons, and three numbered will-play frames.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

public final class R$mipmap {
    public static final int wbcf_back = 2131558724;
    public static final int wbcf_change_camera_facing = 2131558725;
    public static final int wbcf_custom_result_fail_icon = 2131558726;
    public static final int wbcf_custom_result_success_icon = 2131558727;
    public static final int wbcf_permission_icon = 2131558728;
    public static final int wbcf_protocal_b = 2131558729;
    public static final int wbcf_protocol_checked_b = 2131558730;
    public static final int wbcf_protocol_uncheck_b = 2131558731;
    public static final int wbcf_verify_fail = 2131558732;
    public static final int wbcf_verify_fail_white = 2131558733;
    /**
     * R$string.wbcf_verify_success, 2131755644, shares this name but refers to text, so the class
     * qualifier selects the image rather than the string.
     */
    public static final int wbcf_verify_success = 2131558734;
    public static final int wbcf_verify_success_white = 2131558735;
    /**
     * The three will-play entries are consecutive, 2131558736 to 2131558738. Any code that picks a
     * frame by offset from wbcf_will_play1 depends on that order.
     */
    public static final int wbcf_will_play1 = 2131558736;
    public static final int wbcf_will_play2 = 2131558737;
    public static final int wbcf_will_play3 = 2131558738;
    public static final int wbcf_will_protocol = 2131558739;

    private R$mipmap() {
    }
}
