/*
 * Requests the resources for the willingness check. An empty FaceWillResParam is serialised to
 * JSON, encrypted with the given public key, and posted with the caller's already-encrypted AES
 * key. The endpoint's query carries the app id, version and order number from Param. The result
 * arrives asynchronously through the callback as a GetFaceWillResResponse.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net;

import com.tencent.cloud.huiyansdkface.base.tools.CryptoUtils;
import com.tencent.cloud.huiyansdkface.base.tools.DataReporter;
import com.tencent.cloud.huiyansdkface.tools.log.Logger;
import com.tencent.cloud.huiyansdkface.facelight.net.model.Param;
import com.tencent.cloud.huiyansdkface.http.HttpManager;
import com.tencent.cloud.huiyansdkface.http.SimpleCallback;
import com.tencent.cloud.huiyansdkface.json.JsonConverter;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.request.FaceWillResParam;

import java.io.Serializable;

/**
 *  获取意愿核身资源接口
 */
public class GetFaceWillRes {

    public static void requestExec(HttpManager httpManager, String publicKey, String encryptedAESKey, SimpleCallback<GetFaceWillResResponse> cb) {
        String url = "api/asr/getWillResource?app_id=" + Param.getAppId()
                + "&version=" + Param.getVersion()
                + "&order_no=" + Param.getOrderNo();
        FaceWillResParam param = new FaceWillResParam();
        JsonConverter converter = new JsonConverter();
        String json = converter.toJson(param);
        // 数据加密
        String en = null;
        try{
            // If encryption throws, the error is logged and reported, and the request is still
            // sent with a null requestBody.
            en = CryptoUtils.encrypt(json, publicKey);
        }catch (Exception e){
            e.printStackTrace();
            Logger.error("GetFaceWillRes","encry request failed:"+e.toString());
            DataReporter.getInstance().reportEvent(null, "faceservice_data_serialize_encry_fail", "encry GetFaceWillRes failed!" + e.toString(), null);
        }

        EnRequestParam enRequestParam = new EnRequestParam();
        enRequestParam.requestBody = en;
        enRequestParam.encryptedAESKey = encryptedAESKey;

        httpManager.post(url)
                .bodyJson(enRequestParam)
                .execute(cb);
    }

    public static class GetFaceWillResResponse implements Serializable {
        public String code;
        public String msg;
        public String enMsg;
    }

    /**
     * The envelope is serialised as the JSON body. encryptedAESKey is passed through exactly as
     * the caller supplied it.
     */
    public static class EnRequestParam {
        public String requestBody;
        public String encryptedAESKey;
    }
}
