/*
 * Retrofit service whose calls return RxJava Flowable streams. Each call sends its request when it
 * is subscribed. Every method posts to a caller-supplied URL given by @Url, which replaces the
 * base URL. Five form-encoded calls send a string field map and map the reply to face info, face
 * result, or OCR models for ID card, bank card and hand-held card. uploadFaceVideo instead sends
 * its merchant and signing data as URL query parameters and the file as the single multipart part.
 */
package com.melneria.agentlibrary.present.inter;

import com.melneria.agentlibrary.entity.FaceInfoEntity;
import com.melneria.agentlibrary.entity.FaceResultEntity;
import com.melneria.agentlibrary.entity.response.BankCardRepModel;
import com.melneria.agentlibrary.entity.response.HandCardRepModel;
import com.melneria.agentlibrary.entity.response.IDCardRepModel;
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AuthenticationService {
    @FormUrlEncoded
    @POST
    Flowable<FaceInfoEntity> getFaceIdInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Flowable<FaceResultEntity> getFaceResult(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Flowable<IDCardRepModel> getIdCardOCRInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Flowable<BankCardRepModel> getBankCardOCRInfo(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Flowable<HandCardRepModel> getHandCardOCRInfo(@Url String url, @FieldMap Map<String, String> params);

    @Multipart
    @POST
    Flowable<SaveMerchantRespModel> uploadFaceVideo(@Url String url,
                                               @Query("account") String account,
                                               @Query("merchantName") String merchantName,
                                               @Query("lastImage") String lastImage,
                                               @Query("imageType") String imageType,
                                               @Query("sign") String sign,
                                               @Query("merchantId") String merchantId,
                                               @Query("version") String version,
                                               @Part MultipartBody.Part file);

}
