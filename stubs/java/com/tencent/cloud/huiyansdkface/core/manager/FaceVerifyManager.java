// Stand-in for the Tencent face SDK's verify session state (not served): the app's result listener, whether
// the result was handed back, the retry count and the extra info of the current verification.
package com.tencent.cloud.huiyansdkface.core.manager;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;

public final class FaceVerifyManager {
    private static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    private WbCloudFaceVerifyResultListener resultListener;
    private boolean resultReturned;
    private int retryCount;
    private String extraInfo;

    public static FaceVerifyManager getInstance() {
        return INSTANCE;
    }

    public WbCloudFaceVerifyResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(WbCloudFaceVerifyResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public boolean isResultReturned() {
        return resultReturned;
    }

    public void setResultReturned(boolean resultReturned) {
        this.resultReturned = resultReturned;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
