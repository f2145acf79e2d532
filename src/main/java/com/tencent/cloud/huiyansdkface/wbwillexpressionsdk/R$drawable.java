/*
 * Declares integer identifiers for drawable resources used as backgrounds, buttons, checkboxes,
 * tips and will-expression animations. The values are consecutive, one apart, from 2131165687 to
 * 2131165712.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

public final class R$drawable {
    public static final int wbcf_button_bg = 2131165687;
    public static final int wbcf_checkbox_style_b = 2131165688;
    public static final int wbcf_custom_auth_btn_checked = 2131165689;
    public static final int wbcf_custom_auth_btn_unchecked = 2131165690;
    /**
     * The same name in R$color holds 2131034625, and so do wbcf_permission_tip_bg and
     * wbcf_will_count_down_bg below in R$color. Each name therefore stands for one resource here
     * and another there.
     */
    public static final int wbcf_custom_long_tip_bg = 2131165691;
    public static final int wbcf_custom_protocol_text_bg = 2131165692;
    public static final int wbcf_custom_result_cancel_btn = 2131165693;
    public static final int wbcf_custom_result_yes_btn = 2131165694;
    public static final int wbcf_customer_long_tip_bg = 2131165695;
    public static final int wbcf_customer_long_tip_bg_white = 2131165696;
    public static final int wbcf_network_retry_tip_bg = 2131165697;
    public static final int wbcf_permission_tip_bg = 2131165698;
    public static final int wbcf_protocol_btn_checked = 2131165699;
    public static final int wbcf_protocol_btn_unchecked = 2131165700;
    public static final int wbcf_protocol_text_bg = 2131165701;
    public static final int wbcf_protocol_text_bg_white = 2131165702;
    public static final int wbcf_round = 2131165703;
    public static final int wbcf_round_corner_bg = 2131165704;
    public static final int wbcf_round_corner_bg_cancel = 2131165705;
    public static final int wbcf_round_corner_bg_cancel_white = 2131165706;
    public static final int wbcf_round_corner_bg_press = 2131165707;
    public static final int wbcf_round_corner_dialog_bg = 2131165708;
    public static final int wbcf_will_audio_bg = 2131165709;
    public static final int wbcf_will_count_down_bg = 2131165710;
    /**
     * This entry and wbcf_will_audio_bg sit beside the will-expression background entries, but
     * each is its own resource with its own number.
     */
    public static final int wbcf_will_play_ani = 2131165711;
    public static final int wbcf_will_text_bg = 2131165712;

    /**
     * The private constructor prevents instances, since only the constants are read.
     */
    private R$drawable() {
    }
}
