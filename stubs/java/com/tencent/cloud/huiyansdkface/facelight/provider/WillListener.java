// Stand-in for the Tencent face SDK's will-step listener (not served).
package com.tencent.cloud.huiyansdkface.facelight.provider;

public interface WillListener {
    void onError(WbFaceInnerError error);

    void onAudioResult(String audio);
}
