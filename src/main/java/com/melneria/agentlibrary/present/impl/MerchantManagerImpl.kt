/*
 * Exposes merchant and terminal requests as cold Flowables built on RequestService, which each
 * method gets from the HttpEngine singleton. Every method has the same shape. A single placeholder
 * emission is flat-mapped into the matching RequestService call with the caller's url and request
 * model, and the RxSchedulersHelper.io_main() transformer is composed onto that inner call. The
 * class holds no state, so its methods can be called in any order on one shared instance.
 */
package com.melneria.agentlibrary.present.impl

import com.axl.android.frameworkbase.net.HttpEngine
import com.axl.android.frameworkbase.net.utils.RxSchedulersHelper
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.request.CheckCreditCardReqModel
import com.melneria.agentlibrary.entity.request.MerQrcodeReqModel
import com.melneria.agentlibrary.entity.request.ModifyMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.PhoneCodeReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.QueryMerStatusReqModel
import com.melneria.agentlibrary.entity.request.SaveMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.VirMerInfoSaveReqModel
import com.melneria.agentlibrary.entity.response.CheckCreditCardRepModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.QueryMerQrCodeRepModel
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.entity.response.TerminalFrozenRepModel
import com.melneria.agentlibrary.present.inter.RequestService

import io.reactivex.Flowable

/***************************
 *@Description:描述 商户相关api
 */
class MerchantManagerImpl {
    /**
     * 查询商户confirm 状态
     */
    fun queryMerchantStatus(
        url: String,
        params: QueryMerStatusReqModel
    ): Flowable<QueryMerStatusRepModel> {
        // Nothing is sent when this method returns. The request starts only when the caller
        // subscribes, because the service lookup and call sit inside flatMap, which runs once for
        // the single ignored item.
        return Flowable.just("")
            .flatMap {
                // A new service and request are made on every subscription, so a retry or
                // resubscribe sends the call again. An error from the call reaches the outer
                // subscriber through flatMap.
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .queryMerchantStatus(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 修改商户基本信息
     */
    fun modifyMerchantBaseInfo(
        url: String,
        params: ModifyMerchantBaseInfoReqModel
    ): Flowable<PublicBaseRepModel> {
        // Uses the same deferred pattern as queryMerchantStatus. The result is the shared
        // PublicBaseRepModel rather than a method-specific type.
        return Flowable.just("")
            .flatMap {
                // The url is passed straight to the service method, so the caller picks the
                // endpoint and this class fixes none.
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .modifyMerchantBaseInfo(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 提交商户审核
     */
    fun commitMerchantInfo(
        url: String,
        params: QueryMerStatusReqModel
    ): Flowable<PublicBaseRepModel> {
        // Takes the same QueryMerStatusReqModel as queryMerchantStatus, so one request object can
        // serve both the status check and the submission.
        return Flowable.just("")
            .flatMap {
                // The transformer applies only to this inner call. Operators the caller adds after
                // the returned Flowable are not covered by it.
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .commitMerchantInfo(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 查询商户详细基础信息
     */
    fun queryMerDetailInfo(
        url: String,
        params: QueryMerBaseInfoReqModel
    ): Flowable<MerDetailInfoRespModel> {
        // Without a subscriber, as with the other methods, no detail query is made.
        return Flowable.just("")
            .flatMap {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .queryMerDetailInfo(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }


    /**
     * 电话短信验证码
     */
    fun phoneCodeVerify(
        url: String,
        params: PhoneCodeReqModel
    ): Flowable<PublicBaseRepModel> {
        // Answers with the generic PublicBaseRepModel, so the caller reads the outcome of the code
        // check from that model.
        return Flowable.just("")
            .flatMap {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .phoneCodeVerify(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }


    /**
     *  终端绑定
     */
    fun bindTerminalInfo(
        url: String,
        params: BindTerminalReqModel
    ): Flowable<PublicBaseRepModel> {
        // Shares BindTerminalReqModel with queryTerminalFrozenInfo, so the same terminal request
        // can be used to check the frozen state and to bind.
        return Flowable.just("")
            .flatMap {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .bindTerminalInfo(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     *   查询终端SN 冻结
     */
    fun queryTerminalFrozenInfo(
        url: String,
        params: BindTerminalReqModel
    ): Flowable<TerminalFrozenRepModel> {
        // Unlike bindTerminalInfo, this call returns its own TerminalFrozenRepModel instead of the
        // shared base response.
        return Flowable.just("")
            .flatMap {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .queryTerminalFrozenInfo(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     *   查询商户二维码值
     */
    fun queryQrCodeValue(
        url: String,
        params: MerQrcodeReqModel
    ): Flowable<QueryMerQrCodeRepModel> {
        // The result type is QueryMerQrCodeRepModel, so the caller reads the QR value from that
        // response.
        return Flowable.just("")
            .flatMap {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .queryQrCodeValue(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     *  查询信用卡信息
     */
    fun requestCheckCreditCard(
        url: String,
        params: CheckCreditCardReqModel
    ): Flowable<CheckCreditCardRepModel> {

        // Keeps the same just-then-flatMap form, so a credit card check also waits for a
        // subscriber.
        return Flowable.just("")
            .flatMap {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .requestCheckCreditCard(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }


    /**
     *  保存基本信息
     */
    fun saveMerchantBaseInfo(
        url: String,
        params: SaveMerchantBaseInfoReqModel
    ): Flowable<SaveMerchantRespModel> {
        // Returns SaveMerchantRespModel, the same type that saveVirMerchantBaseInfo returns, so
        // one handler can take either save result.
        return Flowable.just("")
            .flatMap {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .saveMerchantBaseInfo(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }

    /**
     *  保存虚拟商户基本信息
     */
    fun saveVirMerchantBaseInfo(
        url: String,
        params: VirMerInfoSaveReqModel
    ): Flowable<SaveMerchantRespModel> {
        // Differs from saveMerchantBaseInfo only in its VirMerInfoSaveReqModel input and the
        // service method it calls.
        return Flowable.just("")
            .flatMap {
                // As in every method here, the flatMap lambda ignores its input item and uses only
                // url and params from the enclosing call.
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .saveVirMerchantBaseInfo(url, params)
                    .compose(RxSchedulersHelper.io_main())
            }
    }
}
