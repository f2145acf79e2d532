// Stand-in for the Tencent face SDK's will-result request body (not served).
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.request;

import com.tencent.cloud.huiyansdkface.facelight.net.model.request.actlight.FlashReq;

public class FaceWillResultParam {
    public String rotate;
    public String activeType;
    public String luxJudge;
    public FlashReq flashReqDTO;
    public String videoMd5;
    public String answerAudio;

    @Override
    public String toString() {
        return "FaceWillResultParam{rotate=" + rotate + ",activeType=" + activeType + ",luxJudge=" + luxJudge
                + ",videoMd5=" + videoMd5 + "}";
    }
}
