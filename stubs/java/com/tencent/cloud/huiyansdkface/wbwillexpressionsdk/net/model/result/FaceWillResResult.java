// Stand-in for the Tencent face SDK's decrypted will-resource reply (not served).
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.result;

import com.tencent.cloud.huiyansdkface.facelight.net.model.WbFaceWillContent;

public class FaceWillResResult {
    public String code;
    public String msg;
    public WbFaceWillContent[] willContentList;

    @Override
    public String toString() {
        return "FaceWillResResult{code=" + code + ",msg=" + msg + ",contents="
                + (willContentList == null ? 0 : willContentList.length) + "}";
    }
}
