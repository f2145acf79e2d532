// Stand-in for the Tencent face SDK's entry point (not served; a face-verification service is not rebuilt).
// The SDK logs in with the app's keyLicence before any verification. This stand-in holds no licence server
// and accepts no key: every login is refused with the SDK's login-failed error, and a verification started
// without a login fails with that same error.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.core.model.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public final class WbCloudFaceVerifySdk {
    public static final String INPUT_DATA = "inputData";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler main = new Handler(Looper.getMainLooper());

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Activity activity, Bundle bundle, final WbCloudFaceVerifyLoginListener listener) {
        Serializable data = bundle == null ? null : bundle.getSerializable(INPUT_DATA);
        final WbFaceError error;
        if (!(data instanceof InputData) || TextUtils.isEmpty(((InputData) data).keyLicence)) {
            error = new WbFaceError("WBFaceErrorDomainParams", "11000", "传入参数有误", "inputData or keyLicence missing");
        } else {
            error = loginRefused();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed(error);
            }
        });
    }

    public void startWbFaceVerifySdk(Activity activity, final WbCloudFaceVerifyResultListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onVerifyFinish(new WbFaceVerifyResult(false, loginRefused(), null));
            }
        });
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
    }

    private static WbFaceError loginRefused() {
        return new WbFaceError("WBFaceErrorDomainLoginServer", "21200", "登录失败", "keyLicence refused by the licence check");
    }

    public static class InputData implements Serializable {
        public final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.keyLicence = keyLicence;
        }
    }
}
