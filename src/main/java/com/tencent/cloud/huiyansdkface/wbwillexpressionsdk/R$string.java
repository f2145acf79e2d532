/*
 * Declares integer identifiers for ten text resources covering error and request-failure messages,
 * camera permission, quit and retry prompts, and the verify success and failure results.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

public final class R$string {
    public static final int wbcf_error_msg = 2131755635;
    public static final int wbcf_light_get_pic_failed = 2131755636;
    public static final int wbcf_no_try = 2131755637;
    public static final int wbcf_open_camera_permission = 2131755638;
    public static final int wbcf_quit_verify = 2131755639;
    public static final int wbcf_request_fail = 2131755640;
    public static final int wbcf_sure = 2131755641;
    public static final int wbcf_try_again = 2131755642;
    public static final int wbcf_verify_failed = 2131755643;
    /**
     * R$mipmap has an image constant with this same name, 2131558734, which is not interchangeable
     * with this string id.
     */
    public static final int wbcf_verify_success = 2131755644;

    private R$string() {
    }
}
