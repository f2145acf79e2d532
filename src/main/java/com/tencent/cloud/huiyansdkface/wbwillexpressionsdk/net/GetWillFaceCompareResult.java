/*
 * Uploads the captured liveness material and asks for the face comparison result. A multipart POST
 * carries an optional videoFile part and an optional wbVideo part. The remaining check settings go
 * into FaceWillResultParam, which is encrypted with the public key and attached as a JSON part
 * together with the caller's encrypted AES key, the csrf token, version and order number. The
 * response comes back through the typed callback.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net;

import com.tencent.cloud.huiyansdkface.base.tools.CryptoUtils;
import com.tencent.cloud.huiyansdkface.base.tools.DataReporter;
import com.tencent.cloud.huiyansdkface.tools.log.Logger;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.facelight.net.model.request.actlight.FlashReq;
import com.tencent.cloud.huiyansdkface.http.Call;
import com.tencent.cloud.huiyansdkface.http.HttpManager;
import com.tencent.cloud.huiyansdkface.http.MultipartRequest;
import com.tencent.cloud.huiyansdkface.json.JsonConverter;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.request.FaceWillResultParam;

import java.io.Serializable;

/**
 * 人脸核身结果查询接口
 */
public class GetWillFaceCompareResult {

    private static final String TAG = "GetWillFaceCompareResult";

    public static void requestExec(HttpManager httpManager, String versionCloud, String publicKey, String encryptedAESKey,
                                   String netTimeout, byte[] yVideo, byte[] wbVideo,
                                   String videoMd5, String activeType, String luxJudgeSwitch, FlashReq flashReqDTO,
                                   String answerAudio,
                                   Call.TypedCallback<GetWillFaceResultResponse> cb) {
        String url = versionCloud + "?Tag_orderNo=" + Param.getOrderNo();
        // parseInt throws NumberFormatException for a non-numeric or null netTimeout, so the call
        // fails before any request is built.
        int timeout = Integer.parseInt(netTimeout);

        MultipartRequest post = httpManager.post(url).timeout(timeout)
                .multipart();

        FaceWillResultParam param = new FaceWillResultParam();
        param.activeType = activeType;
        param.luxJudge = luxJudgeSwitch;
        param.flashReqDTO = flashReqDTO;
        param.videoMd5 = videoMd5;

        param.answerAudio = answerAudio;

        String message = "";
        // A null or zero-length array adds no part, so the server receives only the video parts
        // that have content.
        if (yVideo != null && yVideo.length != 0) {
            Logger.debug(TAG, "has ytVideo");
            post.addPart("videoFile", "videoFile", yVideo, null);
        } else {
            message = "null ytVideo";
            Logger.debug(TAG, message);
        }

        if (wbVideo != null && wbVideo.length != 0) {
            // The rotation info is set only when a wbVideo part is present. Without one, rotate
            // keeps whatever FaceWillResultParam defaults it to.
            param.rotate = Param.getRolateInfo();
            message = "has wbVideo:" + param.rotate;
            post.addPart("wbVideo", "wbVideo", wbVideo, null);
        } else {
            message = "null wbVideo";
        }
        // message is always reassigned in the wbVideo branch, so this line logs only the wbVideo
        // state. The ytVideo state was already logged in its own branch.
        Logger.debug(TAG, message);
        Logger.debug(TAG, "param=" + param.toString());

        JsonConverter converter = new JsonConverter();
        // 数据加密
        String en = null;
        try{
            // If encryption fails, the error is logged and reported, and the request still goes
            // out with a null requestBody.
            en = CryptoUtils.encrypt(converter.toJson(param), publicKey);
        }catch (Exception e){
            e.printStackTrace();
            Logger.error(TAG,"encry request failed:"+e.toString());
            DataReporter.getInstance().reportEvent(null, "faceservice_data_serialize_encry_fail", "encry GetFaceResult failed!" + e.toString(), null);
        }

        EnRequestParam enRequestParam = new EnRequestParam();
        enRequestParam.requestBody = en;
        enRequestParam.encryptedAESKey = encryptedAESKey;

        post.jsonPart(enRequestParam).execute(cb);
    }

    public static class GetWillFaceResultResponse implements Serializable {
        public String code;
        public String msg;
        public String debugMsg;
        public String enMsg;
    }

    public static class EnRequestParam {
        /**
         * These initialisers read Param when the envelope is constructed, so they carry Param's
         * values at the moment requestExec runs.
         */
        public String csrfToken = Param.getCsrfToken();
        public String version = Param.getVersion();
        public String orderNo = Param.getOrderNo();
        public String requestBody;
        public String encryptedAESKey;
    }

}
