/*
 * Holds nine integer identifiers for layout resources, one per screen or component: base fragment,
 * dialog, guide, protocol, verify, intention and live fragments, title bar and verify result.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

public final class R$layout {
    public static final int wbcf_base_fragment_layout = 2131427884;
    public static final int wbcf_dialog_layout = 2131427885;
    public static final int wbcf_face_guide_layout = 2131427886;
    public static final int wbcf_face_protocol_layout = 2131427887;
    public static final int wbcf_face_verify_layout = 2131427888;
    public static final int wbcf_fragment_face_intention = 2131427889;
    public static final int wbcf_fragment_face_live = 2131427890;
    public static final int wbcf_title_bar_layout = 2131427891;
    public static final int wbcf_verify_result_layout = 2131427892;

    /**
     * The private constructor prevents instances of the class.
     */
    private R$layout() {
    }
}
