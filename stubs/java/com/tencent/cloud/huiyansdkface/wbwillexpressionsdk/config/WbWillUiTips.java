// Stand-in for the Tencent face SDK's will-step texts (not served).
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.config;

public class WbWillUiTips {
    public String kyc_will_audio_open = "请打开麦克风权限";
    public String kyc_will_audio_tip = "需要麦克风权限完成意愿确认";
    public String kyc_will_audio_setup = "去设置";
    public String kyc_will_play_text_in_frame = "请保持人脸在框内";
    public String kyc_will_listen_and_confirm = "请听播报并确认";
    public String kyc_will_playing = "正在播报";
    public String kyc_will_answer_question = "请回答问题";
    public String kyc_will_detecting = "正在识别";
    public String kyc_will_detect_finished = "识别完成";
}
