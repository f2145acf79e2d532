// Stand-in for the Tencent face SDK's provider callback (not served).
package com.tencent.cloud.huiyansdkface.facelight.provider;

public interface ResultCallback<T> {
    void onStart();

    void onFailed(WbFaceInnerError error);

    void onSuccess(T result);
}
