/*
 * Runs a spoken-answer face verification flow on top of another FaceProvider, which receives the
 * page lifecycle calls and, when video upload is needed, the base resource request. Login,
 * question-resource and result requests are made here. Each request makes a fresh key with
 * CryptoUtils, sends an encrypted form of it, and decrypts the response's enMsg with the kept key.
 * Every failure becomes a WbFaceInnerError with a domain and code, passed to the callback's
 * onFailed. startWill adds a FaceWillFragment that receives camera frames through onPreviewFrame
 * until stopWill or the next startWill removes it.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.base.tools.CryptoUtils;
import com.tencent.cloud.huiyansdkface.base.tools.DataReporter;
import com.tencent.cloud.huiyansdkface.base.tools.NetworkProvider;
import com.tencent.cloud.huiyansdkface.tools.log.Logger;
import com.tencent.cloud.huiyansdkface.facelight.net.LoginRequest;
import com.tencent.cloud.huiyansdkface.facelight.net.model.FaceWillResult;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.facelight.net.model.WbFaceWillContent;
import com.tencent.cloud.huiyansdkface.facelight.net.model.request.actlight.FlashReq;
import com.tencent.cloud.huiyansdkface.facelight.net.model.result.LoginResult;
import com.tencent.cloud.huiyansdkface.facelight.provider.FaceConfig;
import com.tencent.cloud.huiyansdkface.facelight.provider.FaceProvider;
import com.tencent.cloud.huiyansdkface.facelight.provider.FinalResultCallback;
import com.tencent.cloud.huiyansdkface.facelight.provider.PermissionList;
import com.tencent.cloud.huiyansdkface.facelight.provider.ResultCallback;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.facelight.provider.WillListener;
import com.tencent.cloud.huiyansdkface.http.Call;
import com.tencent.cloud.huiyansdkface.http.SimpleCallback;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.PreviewFrameQueue;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.PreviewFrameQueue.PreviewFrameTask;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.fragment.FaceWillFragment;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.config.WbWillUiTips;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.GetFaceWillRes;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.GetWillFaceCompareResult;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.result.FaceWillResResult;

import java.io.IOException;
import java.util.Properties;

public class WbFaceWillImpl implements FaceProvider {
    /**
     * Set only in onStartFaceVerify and used only as the reporting context when a response fails
     * to decrypt, so it is null before that call.
     */
    private Context context;
    /**
     * Wrapped provider: it receives the lifecycle calls and, when video upload is needed, the base
     * resource request that must succeed before the question resource is fetched.
     */
    private FaceProvider delegate;
    /**
     * Non-null only between startWill and the next removal; onPreviewFrame checks it so that
     * frames outside that window are dropped.
     */
    private FaceWillFragment willFragment;
    /**
     * Starts as a default instance so getPermissionList and the error tips work before
     * onEnterFaceLivePage replaces it with the caller's config.
     */
    private FaceConfig faceConfig = new FaceConfig();
    /**
     * Shared by every result query on this instance and cleared only in onEnterFaceLivePage, so a
     * page session gets one automatic resend in total, not one per query.
     */
    private boolean retryAttempted;

    /**
     * Supplies the audio permission tip texts; the camera tips come from faceConfig instead.
     */
    private WbWillUiTips uiTips = new WbWillUiTips();

    /**
     * The delegate is used from the first lifecycle call onward, so it must be a working provider,
     * not null.
     */
    public WbFaceWillImpl(FaceProvider delegate) {
        this.delegate = delegate;
    }

    /**
     * Clears the fragment's listener fields before removing it, so the detached fragment no longer
     * refers to the caller's callbacks. Calling it with no fragment only nulls the field again, so
     * repeated calls are harmless.
     */
    private void removeWillFragment(FragmentManager fragmentManager) {
        if (willFragment != null) {
            willFragment.resultListener = null;
            willFragment.recordCallback = null;
            // FragmentTransaction.commit schedules the removal rather than performing it at once.
            fragmentManager.beginTransaction().remove(willFragment).commit();
        }
        // Nulled outside the check so the field is always empty afterwards, which makes
        // onPreviewFrame drop frames from here on.
        willFragment = null;
    }


    @Override
    public void onEnterFaceLivePage(FaceConfig config) {
        // A new live-page session gets a fresh single retry for the result query.
        this.retryAttempted = false;
        // Stored before forwarding so the permission tips and network or server error tips come
        // from this session's config.
        this.faceConfig = config;
        // The delegate is told after this instance has its own state in place.
        this.delegate.onEnterFaceLivePage(config);
    }

    @Override
    public void onStartFaceVerify(Context context) {
        // Kept for the decryption-failure reports in the request callbacks.
        this.context = context;
        this.delegate.onStartFaceVerify(context);
    }

    @Override
    public void onPreviewFrame(byte[] frame) {
        // Frames that arrive before startWill or after stopWill have nowhere to go and are
        // ignored.
        if (willFragment == null)
            return;
        // stamp the frame time and hand the frame to the recorder's worker
        PreviewFrameQueue recorder = this.willFragment.recorder;
        // The arrival time is set on the caller's thread when the frame comes in, before the
        // queued task runs.
        recorder.lastFrameTime = System.currentTimeMillis();
        // The work runs on the recorder's executor, so the thread delivering camera frames only
        // creates and submits a task.
        recorder.executor.submit(new PreviewFrameTask(recorder, frame));
    }

    /**
     * Face status changes play no part in this flow.
     */
    @Override
    public void onFaceStatusChanged(int status) {
        // do nothing
    }

    @Override
    public void onQuitFaceLivePage() {
        // Quitting needs no local cleanup here; the fragment is removed only through stopWill or
        // startWill.
        this.delegate.onQuitFaceLivePage();
    }

    @Override
    public PermissionList getPermissionList() {
        // Asks for two permissions: camera, with tips from faceConfig, and audio recording, with
        // tips from uiTips. Each tip carries a fixed message as its last argument.
        PermissionList permissions = new PermissionList();

        permissions.add(android.Manifest.permission.CAMERA,
                new PermissionList.PermissionTip(faceConfig.kycCameraOpen, faceConfig.kycCameraTip, faceConfig.kycCameraSetup, "用户没有授权相机权限"));
        // Audio recording is needed because the user answers the question aloud.
        permissions.add(android.Manifest.permission.RECORD_AUDIO,
                new PermissionList.PermissionTip(uiTips.kyc_will_audio_open, uiTips.kyc_will_audio_tip, uiTips.kyc_will_audio_setup, "用户没有授权录音权限"));
        return permissions;

    }

    @Override
    public int getProtocolImgSrc() {
        // Image resource shown for the protocol in this flow.
        return R.mipmap.wbcf_will_protocol;
    }

    @Override
    public void login(String nonce, String sign, long fromOrderTime, final ResultCallback<LoginResult> callback) {

        // The user id is read once and used both in the query path and nowhere else in this
        // method.
        final String userId = Param.getUserId();
        // App id, version, nonce, user id and sign are joined directly into the query string in
        // this order.
        String willLoginPath = "/api/idap/v2/willLoginEn?app_id=" + Param.getAppId()
                + "&version=" + Param.getVersion()
                + "&nonce=" + nonce
                + "&user_id=" + userId
                + "&sign=" + sign;
        // genKey never leaves this method; it is captured by the callback to decrypt the response,
        // while only enKey, its encrypted form tagged with a request label, is sent.
        final String genKey = CryptoUtils.generateKey();
        final String enKey = CryptoUtils.encryptKey(genKey, "willLogin:");
        Logger.info("WbFaceWillImpl", "start login request");
        // fromOrderTime is passed through to the request unchanged.
        LoginRequest.requestExec(
                NetworkProvider.getClient(),
                willLoginPath,
                fromOrderTime,
                genKey,
                enKey, new Call.Callback() {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onFailed(Call call, Call.ErrorType errorType, final int statusCode, String message, final IOException exception) {
                        Logger.error("WbFaceWillImpl", "willLoginRequest failed! type=" + errorType + ",code=" + statusCode + ",msg=" + message);
                        WbFaceInnerError error = WbFaceInnerError.create("WBFaceErrorDomainLoginNetwork",
                                "21100", "网络异常",
                                errorType + "," + statusCode + "+" + message);
                        callback.onFailed(error);
                    }

                    @Override
                    public void onSuccess(Call call, Object obj) {
                        // The response object is cast directly; a null body is handled by the next
                        // check.
                        LoginRequest.LoginResponse baseResponse = (LoginRequest.LoginResponse) obj;
                        String errorMag;
                        Logger.info("WbFaceWillImpl", "will login onSuccess");
                        // 收到结果，进行解密
                        if (baseResponse == null) {
                            errorMag = "baseResponse is null!";
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceErrorDomainLoginServer",
                                    "21200", "网络异常",
                                    errorMag);
                            Logger.warn("WbFaceWillImpl", errorMag);
                            callback.onFailed(error);
                            return;
                        }
                        // An empty enMsg leaves nothing to decrypt, so the server's plain code,
                        // msg and debugMsg go into the detail for diagnosis.
                        if (TextUtils.isEmpty(baseResponse.enMsg)) {
                            errorMag = "enMsg is null!" + baseResponse.code + "," + baseResponse.msg
                                    + "," + baseResponse.debugMsg;
                            Logger.warn("WbFaceWillImpl", errorMag);
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceErrorDomainLoginServer",
                                    "21200", "网络异常",
                                    errorMag);
                            callback.onFailed(error);
                            return;
                        }
                        String enMsg = baseResponse.enMsg;
                        Logger.info("WbFaceWillImpl", "start decry response");
                        LoginResult loginResult;
                        try {
                            // Decrypts with the key made for this request; a key from any other
                            // request would not match.
                            loginResult = CryptoUtils.decrypt(enMsg, LoginResult.class, genKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorMag = "decry willLoginResult failed!" + e.toString();
                            Logger.warn("WbFaceWillImpl", errorMag);
                            // The report carries only enKey, the form already sent over the
                            // network, not genKey.
                            Properties property = new Properties();
                            property.setProperty("enKey", enKey);
                            DataReporter.getInstance().reportEvent(context,
                                    "faceservice_data_serialize_decry_fail",
                                    errorMag, property);
                            // Code 11002 sets decryption failures apart from the 21200 used for
                            // other malformed login responses.
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceErrorDomainLoginServer",
                                    "11002", "网络异常",
                                    errorMag);
                            callback.onFailed(error);
                            return;
                        }
                        if (loginResult != null) {
                            Logger.info("WbFaceWillImpl", loginResult.toString());
                            // 检测服务端逻辑返回码
                            if (!TextUtils.isEmpty(loginResult.code)) {
                                if (loginResult.code.equals("0")) {
                                    // 调用成功，返回结果
                                    if (!TextUtils.isEmpty(loginResult.gradeCompareType)) {
                                        // gradeCompareType is saved and reported before
                                        // optimalGradeType is checked, so it stays set even when
                                        // the login then fails on that check.
                                        Param.setGradeCompareType(loginResult.gradeCompareType);
                                        DataReporter.getInstance().setField("field_y_0", loginResult.gradeCompareType);
                                        if (TextUtils.isEmpty(loginResult.optimalGradeType)) {
                                            errorMag = "optimalGradeType is null!";
                                            Logger.warn("WbFaceWillImpl", errorMag);
                                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceErrorDomainLoginServer",
                                                    "21200", "网络异常",
                                                    errorMag);
                                            callback.onFailed(error);
                                            return;
                                        }

                                        // The token is saved to Param before onSuccess, so it is
                                        // already in place when the caller goes on to the next
                                        // step.
                                        if (loginResult.csrfToken != null) {
                                            Param.setCsrfToken(loginResult.csrfToken);
                                            callback.onSuccess(loginResult);
                                        } else {
                                            errorMag = "csrfToken is null!";
                                            Logger.warn("WbFaceWillImpl", errorMag);
                                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceErrorDomainLoginServer",
                                                    "21200", "网络异常",
                                                    errorMag);
                                            callback.onFailed(error);
                                        }
                                    } else {
                                        errorMag = "gradeCompareType is null!";
                                        Logger.warn("WbFaceWillImpl", errorMag);
                                        WbFaceInnerError error = WbFaceInnerError.create("WBFaceErrorDomainLoginServer",
                                                "21200", "网络异常",
                                                errorMag);
                                        callback.onFailed(error);
                                    }
                                } else {
                                    // 调用失败，返回结果
                                    errorMag = "code:" + loginResult.code + "; Msg: " + loginResult.msg;
                                    Logger.warn("WbFaceWillImpl", errorMag);
                                    WbFaceInnerError error = WbFaceInnerError.create("WBFaceErrorDomainLoginServer",
                                            loginResult.code, "网络异常",
                                            loginResult.msg);
                                    callback.onFailed(error);
                                }
                            } else {
                                errorMag = "code is null!";
                                Logger.warn("WbFaceWillImpl", errorMag);
                                WbFaceInnerError error = WbFaceInnerError.create("WBFaceErrorDomainLoginServer",
                                        "21200", "网络异常",
                                        errorMag);
                                callback.onFailed(error);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void getFaceResource(boolean isNeedUploadVideo, String sessionId, final ResultCallback<WbFaceWillContent> callback) {
        if (isNeedUploadVideo) {
            // The raw ResultCallback means the delegate's result type is not checked here.
            this.delegate.getFaceResource(isNeedUploadVideo, sessionId, new ResultCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailed(WbFaceInnerError error) {
                    // A delegate failure ends the flow and is passed on as is; no will content is
                    // requested.
                    callback.onFailed(error);
                }

                @Override
                public void onSuccess(Object o) {
                    // The delegate's result is discarded; only the will content reaches the
                    // caller.
                    requestWillContent(callback);
                }
            });
        } else {
            requestWillContent(callback);
        }

    }

    /**
     * Fetches the question content through the same key scheme as login, with its own request
     * label.
     */
    private void requestWillContent(final ResultCallback<WbFaceWillContent> callback) {
        Logger.info("WbFaceWillImpl", "getWillResRequest");
        final String genKey = CryptoUtils.generateKey();
        final String enKey = CryptoUtils.encryptKey(genKey, "GetFaceWillRes:");
        GetFaceWillRes.requestExec(
                NetworkProvider.getClient(),
                genKey,
                enKey, new SimpleCallback() {
                    @Override
                    public void onFailed(Call call, Call.ErrorType errorType, int i, String s, IOException e) {
                        Logger.error("WbFaceWillImpl", "GetWillRes Failed:" + errorType + "," + i + "," + s);
                        // Network failures use code 31100 and faceConfig.networkErrorTip as the
                        // user message; every server or parse failure below uses 31200 and
                        // serverErrorTip, except a non-zero server code, which is passed through.
                        WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainGetResNetwork", "31100", faceConfig.networkErrorTip,
                                errorType + "," + i + "+" + s);
                        callback.onFailed(error);
                    }

                    @Override
                    public void onSuccess(Call call, Object obj) {
                        GetFaceWillRes.GetFaceWillResResponse baseResponse = (GetFaceWillRes.GetFaceWillResResponse) obj;
                        String errorMsg;
                        Logger.info("WbFaceWillImpl", "GetWillRes onSuccess");
                        // 收到结果，进行解密
                        if (baseResponse == null) {
                            errorMsg = "baseResponse is null!";
                            Logger.warn("WbFaceWillImpl", errorMsg);
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainGetResServer", "31200", faceConfig.serverErrorTip,
                                    errorMsg);
                            callback.onFailed(error);
                            return;
                        }
                        // Without enMsg there is nothing to decrypt, so the plain code and msg are
                        // kept for diagnosis.
                        if (TextUtils.isEmpty(baseResponse.enMsg)) {
                            errorMsg = "enMsg is null!" + baseResponse.code + "," + baseResponse.msg;
                            Logger.warn("WbFaceWillImpl", errorMsg);
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainGetResServer", "31200", faceConfig.serverErrorTip,
                                    errorMsg);
                            callback.onFailed(error);
                            return;
                        }
                        String enMsg = baseResponse.enMsg;
                        Logger.info("WbFaceWillImpl", "start decry response");
                        FaceWillResResult faceOrderResult;
                        try {
                            // The key captured from this call's genKey must be used, since each
                            // request makes its own.
                            faceOrderResult = CryptoUtils.decrypt(enMsg, FaceWillResResult.class, genKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.warn("WbFaceWillImpl", "decry LoginResult failed!" + e.toString());
                            errorMsg = "decry FaceWillResResult failed!" + e.toString();
                            Properties property = new Properties();
                            property.setProperty("enKey", enKey);
                            DataReporter.getInstance().reportEvent(context,
                                    "faceservice_data_serialize_decry_fail",
                                    errorMsg, property);
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainGetResServer", "31200", faceConfig.serverErrorTip,
                                    errorMsg);
                            callback.onFailed(error);
                            return;
                        }
                        Logger.info("WbFaceWillImpl", faceOrderResult.toString());
                        if (!TextUtils.isEmpty(faceOrderResult.code)) {
                            if (faceOrderResult.code.equals("0")) {
                                // Only the first entry is delivered. For example, with three
                                // entries, element 0 goes to onSuccess and the others are ignored.
                                WbFaceWillContent[] WbFaceWillContents = faceOrderResult.willContentList;
                                if (WbFaceWillContents != null && WbFaceWillContents.length > 0) {
                                    WbFaceWillContent WbFaceWillContent = WbFaceWillContents[0];
                                    // The first entry must carry questionAudio; an entry without
                                    // it counts as a server error, not as partial success.
                                    if (TextUtils.isEmpty(WbFaceWillContent.questionAudio)) {
                                        errorMsg = "question audio is null!";
                                        WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainGetResServer", "31200", faceConfig.serverErrorTip,
                                                errorMsg);
                                        callback.onFailed(error);
                                    } else {
                                        callback.onSuccess(WbFaceWillContent);
                                    }
                                } else {
                                    errorMsg = "WbFaceWillContents is null!";
                                    Logger.error("WbFaceWillImpl", "no WbFaceWillContents!");
                                    WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainGetResServer", "31200", faceConfig.serverErrorTip,
                                            errorMsg);
                                    callback.onFailed(error);
                                }
                            } else {
                                errorMsg = "code:" + faceOrderResult.code + "; Msg: " + faceOrderResult.msg;
                                Logger.warn("WbFaceWillImpl", errorMsg);
                                // The server's own code and msg replace the generic 31200 here.
                                WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainGetResServer", faceOrderResult.code, faceConfig.serverErrorTip,
                                        faceOrderResult.msg);
                                callback.onFailed(error);
                                return;
                            }
                        } else {
                            errorMsg = "code is null!";
                            Logger.warn("WbFaceWillImpl", errorMsg);
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainGetResServer", "31200", faceConfig.serverErrorTip,
                                    errorMsg);
                            callback.onFailed(error);
                        }
                    }
                });


    }

    @Override
    public void getFaceResult(final String nonce, final byte[] bestFrame, final byte[] video,
                              final String protectedData, final String gradeCompareType, final String csrfToken,
                              final FlashReq flashReq, final String videoEncryptKey, final ResultCallback<FaceWillResult> callback) {
        // Hands off to queryWillResult so the retry path can call it again with exactly the same
        // arguments.
        queryWillResult(nonce, bestFrame, video, protectedData, gradeCompareType, csrfToken,
                flashReq, videoEncryptKey, callback);
    }

    /**
     * Each call, including the retry, makes a fresh genKey and enKey, so the resend does not reuse
     * the first attempt's key.
     */
    private void queryWillResult(final String nonce, final byte[] bestFrame, final byte[] video, final String protectedData, final String gradeCompareType, final String csrfToken, final FlashReq flashReq, final String videoEncryptKey, final ResultCallback<FaceWillResult> callback) {
        Logger.info("WbFaceWillImpl", "getWillResult");
        final String genKey = CryptoUtils.generateKey();
        final String enKey = CryptoUtils.encryptKey(genKey, "GetFaceWillAsrResult:");
        // Sends the nonce, best frame, video, protected data, grade compare type, CSRF token,
        // flash request and video key together in one request.
        GetWillFaceCompareResult.requestExec(NetworkProvider.getClient(),
                "/api/grade/willFacecompareEn",
                genKey,
                enKey,
                nonce,
                bestFrame,
                video,
                protectedData,
                gradeCompareType,
                csrfToken,
                flashReq,
                videoEncryptKey, new SimpleCallback() {
                    @Override
                    public void onFailed(Call call, Call.ErrorType errorType, int i, String s, IOException e) {
                        Logger.error("WbFaceWillImpl", "GetFaceWillResult failed:" + errorType + "," + i + "," + s);
                        // One resend after a transport failure. For example, attempt one fails,
                        // retryAttempted becomes true and the same data is sent again; if that
                        // also fails, code 51200 is reported. Because the flag is shared, a later
                        // query in the same page session fails at once with no resend.
                        if (!retryAttempted) {
                            retryAttempted = true;
                            queryWillResult(nonce, bestFrame, video, protectedData, gradeCompareType,
                                    csrfToken, flashReq, videoEncryptKey, callback);
                            return;
                        }
                        // Reached only once the single resend has been used up.
                        WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainWillResultNetwork",
                                "51200", "网络异常",
                                "queryFinalResult failed:" + errorType + "," + i + "," + s);
                        callback.onFailed(error);
                    }

                    @Override
                    public void onSuccess(Call call, Object obj) {
                        GetWillFaceCompareResult.GetWillFaceResultResponse baseResponse = (GetWillFaceCompareResult.GetWillFaceResultResponse) obj;
                        Logger.info("WbFaceWillImpl", "GetWillFaceCompareResult success");
                        String errorMsg;
                        // 收到结果，进行解密
                        if (baseResponse == null) {
                            errorMsg = "GetWillFaceCompareResult response null!";
                            Logger.warn("WbFaceWillImpl", errorMsg);
                            // Server and parse failures use 51100 and are never retried; only
                            // transport failures trigger the resend.
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainWillResultServer", "51100", "报文解析异常",
                                    errorMsg);
                            callback.onFailed(error);
                            return;
                        }
                        if (TextUtils.isEmpty(baseResponse.enMsg)) {
                            errorMsg = "enMsg is null!" + baseResponse.code + "," + baseResponse.msg;
                            Logger.warn("WbFaceWillImpl", errorMsg);
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainWillResultServer", "51100", "报文解析异常",
                                    errorMsg);
                            callback.onFailed(error);
                            return;
                        }
                        String enMsg = baseResponse.enMsg;
                        Logger.info("WbFaceWillImpl", "start decry response");
                        FaceWillResult faceFinalResult;
                        try {
                            // Decrypts with the key made for this attempt, which differs from any
                            // earlier attempt's key.
                            faceFinalResult = CryptoUtils.decrypt(enMsg, FaceWillResult.class, genKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.warn("WbFaceWillImpl", "decry finalResult failed!" + e.toString());
                            errorMsg = "decry FaceFinalResult failed!" + e.toString();
                            Properties property = new Properties();
                            property.setProperty("enKey", enKey);
                            DataReporter.getInstance().reportEvent(context,
                                    "faceservice_data_serialize_decry_fail",
                                    errorMsg, property);
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainWillResultServer", "51100", "报文解析异常",
                                    errorMsg);
                            callback.onFailed(error);
                            return;
                        }
                        Logger.info("WbFaceWillImpl", faceFinalResult.toString());
                        if (!TextUtils.isEmpty(faceFinalResult.code)) {
                            // Code "0" delivers the decrypted result as is; its other fields are
                            // not checked here.
                            if (faceFinalResult.code.equals("0")) {
                                // 返回最终结果
                                callback.onSuccess(faceFinalResult);
                            } else {
                                errorMsg = "code:" + faceFinalResult.code + "; Msg: " + faceFinalResult.msg;
                                Logger.warn("WbFaceWillImpl", errorMsg);
                                // The error is built from the server result itself, and only its
                                // domain is replaced so it groups with the other result-server
                                // failures.
                                WbFaceInnerError error = WbFaceInnerError.fromResult(faceFinalResult);
                                error.domain = "WBFaceWillErrorDomainWillResultServer";
                                callback.onFailed(error);
                                return;
                            }
                        } else {
                            // A decrypted result without a code is treated as a parse failure, not
                            // as success.
                            errorMsg = "code is null!";
                            Logger.warn("WbFaceWillImpl", errorMsg);
                            WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainWillResultServer", "51100", "报文解析异常",
                                    errorMsg);
                            callback.onFailed(error);
                        }
                    }
                });

    }

    @Override
    public void startWill(FragmentManager fragmentManager, int rootId, Bundle arguments, final FinalResultCallback finalResultCallback, WillListener willListener) {
        // Any earlier fragment is removed first, so only one instance receives frames and the old
        // one loses its listeners.
        this.removeWillFragment(fragmentManager);
        this.willFragment = new FaceWillFragment();
        // Listeners are attached before the fragment is added, so they are in place by the time
        // the transaction runs.
        this.willFragment.resultListener = willListener;
        this.willFragment.recordCallback = finalResultCallback;
        this.willFragment.setArguments(arguments);

        // The add is committed under the tag "FaceWill", and the commit is scheduled rather than
        // done at once. onPreviewFrame begins forwarding frames as soon as willFragment is
        // assigned.
        fragmentManager.beginTransaction().add(rootId, willFragment, "FaceWill").commit();
    }

    @Override
    public void stopWill(FragmentManager fragmentManager) {
        // Same cleanup as before a new start; after it, frames are ignored until startWill runs
        // again.
        removeWillFragment(fragmentManager);
    }
}
