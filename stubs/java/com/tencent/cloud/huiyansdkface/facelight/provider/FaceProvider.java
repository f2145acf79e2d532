// Stand-in for the Tencent face SDK's provider contract (not served): the steps a verification mode supplies.
package com.tencent.cloud.huiyansdkface.facelight.provider;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.net.model.FaceWillResult;
import com.tencent.cloud.huiyansdkface.facelight.net.model.WbFaceWillContent;
import com.tencent.cloud.huiyansdkface.facelight.net.model.request.actlight.FlashReq;
import com.tencent.cloud.huiyansdkface.facelight.net.model.result.LoginResult;

public interface FaceProvider {
    void onEnterFaceLivePage(FaceConfig config);

    void onStartFaceVerify(Context context);

    void onPreviewFrame(byte[] frame);

    void onFaceStatusChanged(int status);

    void onQuitFaceLivePage();

    PermissionList getPermissionList();

    int getProtocolImgSrc();

    void login(String nonce, String sign, long fromOrderTime, ResultCallback<LoginResult> callback);

    void getFaceResource(boolean isNeedUploadVideo, String sessionId, ResultCallback<WbFaceWillContent> callback);

    void getFaceResult(String nonce, byte[] bestFrame, byte[] video, String protectedData, String gradeCompareType,
                       String csrfToken, FlashReq flashReq, String videoEncryptKey, ResultCallback<FaceWillResult> callback);

    void startWill(FragmentManager fragmentManager, int rootId, Bundle arguments, FinalResultCallback finalResultCallback,
                   WillListener willListener);

    void stopWill(FragmentManager fragmentManager);
}
