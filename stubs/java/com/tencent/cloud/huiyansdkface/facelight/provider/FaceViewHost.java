// Stand-in for the Tencent face SDK's live-page host (not served): the tips around the face frame.
package com.tencent.cloud.huiyansdkface.facelight.provider;

public interface FaceViewHost {
    void setCustomTip(String tip);

    void setTipVisibility(int visibility);

    void setFaceTip(String tip);
}
