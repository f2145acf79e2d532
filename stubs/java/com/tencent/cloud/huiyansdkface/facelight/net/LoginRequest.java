// Stand-in for the Tencent face SDK's login request (not served): posts the login with the encrypted key
// and hands the encrypted reply to the callback.
package com.tencent.cloud.huiyansdkface.facelight.net;

import com.tencent.cloud.huiyansdkface.http.Call;
import com.tencent.cloud.huiyansdkface.http.HttpManager;
import com.tencent.cloud.huiyansdkface.http.SimpleCallback;

import java.io.IOException;
import java.io.Serializable;

public final class LoginRequest {
    private LoginRequest() {
    }

    public static void requestExec(HttpManager httpManager, String path, long fromOrderTime, String genKey,
                                   String encryptedAESKey, final Call.Callback callback) {
        LoginParam param = new LoginParam();
        param.encryptedAESKey = encryptedAESKey;
        param.fromOrderTime = fromOrderTime;
        httpManager.post(path).bodyJson(param).execute(new SimpleCallback<LoginResponse>() {
            @Override
            public void onStart(Call call) {
                callback.onStart(call);
            }

            @Override
            public void onFailed(Call call, Call.ErrorType errorType, int code, String message, IOException exception) {
                callback.onFailed(call, errorType, code, message, exception);
            }

            @Override
            public void onSuccess(Call call, LoginResponse response) {
                callback.onSuccess(call, response);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    public static class LoginParam {
        public String encryptedAESKey;
        public long fromOrderTime;
    }

    public static class LoginResponse implements Serializable {
        public String code;
        public String msg;
        public String debugMsg;
        public String enMsg;
    }
}
