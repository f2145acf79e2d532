/*
 * Declares integer identifiers for the views and layout elements that this package's screens refer
 * to. These include result and retry buttons, reason lines, title bar parts, protocol controls,
 * the live preview, permission tips and the will-expression countdown and playback views. Each
 * identifier is a compile-time constant copied into the classes that read it. Some names match
 * fields in R$attr or R$color but carry different numbers, so they are not interchangeable.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

public final class R$id {
    public static final int centerLine = 2131231012;
    public static final int complete_button = 2131231080;
    public static final int exit_button = 2131231251;
    public static final int fail_info = 2131231259;
    /**
     * reason, reason2 and reason3 are three separate view identifiers, and reasonLl is a fourth.
     * Code that fills all reason lines has to name each one, because no array here groups them.
     */
    public static final int reason = 2131231884;
    public static final int reason2 = 2131231885;
    public static final int reason3 = 2131231886;
    public static final int reasonLl = 2131231887;
    public static final int retry_button = 2131231926;
    public static final int single = 2131232085;
    public static final int tip_type = 2131232246;
    public static final int title_bar_rl = 2131232261;
    public static final int verify_result_fail = 2131232579;
    /**
     * The name must be used exactly as spelled, verify_result_sucess, because it differs from the
     * success names in R$mipmap and R$string.
     */
    public static final int verify_result_sucess = 2131232580;
    public static final int wbcf_back_rl = 2131232613;
    public static final int wbcf_bar_title = 2131232614;
    public static final int wbcf_button_no = 2131232615;
    public static final int wbcf_button_yes = 2131232616;
    public static final int wbcf_change_cam_facing = 2131232617;
    public static final int wbcf_command_height = 2131232618;
    public static final int wbcf_contain = 2131232619;
    public static final int wbcf_customer_long_tip = 2131232620;
    public static final int wbcf_customer_long_tip_bg = 2131232621;
    public static final int wbcf_customer_tip = 2131232622;
    public static final int wbcf_dialog_tip = 2131232623;
    public static final int wbcf_dialog_title = 2131232624;
    public static final int wbcf_face_live_root = 2131232625;
    public static final int wbcf_face_will_container = 2131232626;
    public static final int wbcf_fragment_container = 2131232627;
    public static final int wbcf_left_button = 2131232628;
    public static final int wbcf_left_image = 2131232629;
    public static final int wbcf_left_text = 2131232630;
    public static final int wbcf_light_height = 2131232631;
    public static final int wbcf_light_percent_tv = 2131232632;
    public static final int wbcf_light_pyr_tv = 2131232633;
    public static final int wbcf_live_back = 2131232634;
    public static final int wbcf_live_preview_bottom = 2131232635;
    public static final int wbcf_live_preview_layout = 2131232636;
    public static final int wbcf_live_preview_mask = 2131232637;
    public static final int wbcf_live_tip_tv = 2131232638;
    public static final int wbcf_network_retry_tip = 2131232639;
    public static final int wbcf_permission_reason = 2131232640;
    public static final int wbcf_permission_tip = 2131232641;
    public static final int wbcf_permission_tip_rl = 2131232642;
    /**
     * This name uses the spelling "protocal", unlike the surrounding protocol entries, and lookups
     * must match it as written.
     */
    public static final int wbcf_protocal_btn = 2131232643;
    public static final int wbcf_protocal_title_bar = 2131232644;
    public static final int wbcf_protocol_back = 2131232645;
    public static final int wbcf_protocol_cb_b = 2131232646;
    public static final int wbcf_protocol_confirm_b = 2131232647;
    public static final int wbcf_protocol_detail_ll_b = 2131232648;
    public static final int wbcf_protocol_left_button = 2131232649;
    public static final int wbcf_protocol_title_b = 2131232650;
    public static final int wbcf_protocol_title_img = 2131232651;
    public static final int wbcf_protocol_title_text = 2131232652;
    public static final int wbcf_protocol_title_text1 = 2131232653;
    public static final int wbcf_protocol_title_text1_ll = 2131232654;
    public static final int wbcf_protocol_title_text2 = 2131232655;
    public static final int wbcf_protocol_title_text2_ll = 2131232656;
    public static final int wbcf_protocol_title_text3 = 2131232657;
    public static final int wbcf_protocol_title_text3_ll = 2131232658;
    public static final int wbcf_protocol_title_text_ll = 2131232659;
    public static final int wbcf_protocol_webview = 2131232660;
    public static final int wbcf_right_button = 2131232661;
    public static final int wbcf_right_image = 2131232662;
    public static final int wbcf_right_text = 2131232663;
    public static final int wbcf_root_view = 2131232664;
    public static final int wbcf_statusbar_view = 2131232665;
    public static final int wbcf_title_bar = 2131232666;
    public static final int wbcf_toast_height = 2131232667;
    public static final int wbcf_translucent_view = 2131232668;
    public static final int wbcf_will_audio_rl = 2131232669;
    public static final int wbcf_will_count_down_rl = 2131232670;
    public static final int wbcf_will_count_down_tv = 2131232671;
    public static final int wbcf_will_detect_wv = 2131232672;
    /**
     * R$color.wbcf_will_express_bg holds 2131034661. Here the same name identifies a view, so
     * passing the color constant where a view id is expected names a different resource.
     */
    public static final int wbcf_will_express_bg = 2131232673;
    public static final int wbcf_will_express_text_rl = 2131232674;
    public static final int wbcf_will_express_tv = 2131232675;
    public static final int wbcf_will_playing_ani = 2131232676;
    public static final int wbcf_will_playing_text = 2131232677;
    public static final int wbcf_will_tip = 2131232678;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$id() {
    }
}
