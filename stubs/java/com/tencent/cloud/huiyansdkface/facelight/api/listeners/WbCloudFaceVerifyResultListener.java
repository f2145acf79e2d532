// Stand-in for the Tencent face SDK's result listener (not served): gets the verification's outcome.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.core.model.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onVerifyFinish(WbFaceVerifyResult result);
}
