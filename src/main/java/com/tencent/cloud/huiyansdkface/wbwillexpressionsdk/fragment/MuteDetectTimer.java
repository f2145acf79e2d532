/*
 * Reports missing voice: WillPlayCallback.onComplete starts this timer, built with 5000 and 2500
 * and with onTick unused. Unless onVolumeChanged(false) or onStop in FaceWillFragment cancels it
 * first, onFinish sends error 41102 to resultListener.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.fragment;

import com.tencent.cloud.huiyansdkface.common.timer.WbCountDownTimer;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.tools.log.Logger;

final class MuteDetectTimer extends WbCountDownTimer {
    private final FaceWillFragment fragment;

    MuteDetectTimer(FaceWillFragment fragment) {
        super(5000L, 2500L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // 静音5s后，失败报错
        Logger.error("FaceWillFragment", "muteCtd finished!");
        WbFaceInnerError netError = new WbFaceInnerError();
        netError.domain = "WBFaceWillErrorDomainNativeException";
        netError.code = "41102";
        netError.desc = "没有检测到麦克风声音";
        netError.reason = "MUTE last 5s,voice detect timeout!";
        fragment.resultListener.onError(netError);
    }
}
