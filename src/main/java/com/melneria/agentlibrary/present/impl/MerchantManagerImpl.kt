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

import e.a.f_2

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
    ): f_2<QueryMerStatusRepModel> {
        // The empty string only seeds the chain. The lambda below never reads its argument, so
        // changing this value does not change the request.
        return f_2.l("")
            .A {
                // The service call sits inside the lambda, so nothing is sent when this method
                // returns. It runs only when the lambda is invoked, and again on each invocation.
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .queryMerchantStatus(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 修改商户基本信息
     */
    fun modifyMerchantBaseInfo(
        url: String,
        params: ModifyMerchantBaseInfoReqModel
    ): f_2<PublicBaseRepModel> {
        // Same pattern as queryMerchantStatus. The url and params captured here are read when the
        // lambda runs, so later changes to params can reach the request.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .modifyMerchantBaseInfo(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 提交商户审核
     */
    fun commitMerchantInfo(
        url: String,
        params: QueryMerStatusReqModel
    ): f_2<PublicBaseRepModel> {
        // This reuses QueryMerStatusReqModel, the same request type as the status query, but sends
        // it through commitMerchantInfo.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .commitMerchantInfo(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }

    /**
     * 查询商户详细基础信息
     */
    fun queryMerDetailInfo(
        url: String,
        params: QueryMerBaseInfoReqModel
    ): f_2<MerDetailInfoRespModel> {
        // This returns MerDetailInfoRespModel rather than PublicBaseRepModel, so callers get typed
        // merchant details.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .queryMerDetailInfo(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }


    /**
     * 电话短信验证码
     */
    fun phoneCodeVerify(
        url: String,
        params: PhoneCodeReqModel
    ): f_2<PublicBaseRepModel> {
        // The verification result comes back as PublicBaseRepModel, the same shape as the other
        // write calls.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .phoneCodeVerify(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }


    /**
     *  终端绑定
     */
    fun bindTerminalInfo(
        url: String,
        params: BindTerminalReqModel
    ): f_2<PublicBaseRepModel> {
        // Binding and the frozen-state query below both take BindTerminalReqModel, so one model
        // instance can serve both calls.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .bindTerminalInfo(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }

    /**
     *   查询终端SN 冻结
     */
    fun queryTerminalFrozenInfo(
        url: String,
        params: BindTerminalReqModel
    ): f_2<TerminalFrozenRepModel> {
        // The frozen-state query shares the request type with binding but returns
        // TerminalFrozenRepModel.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .queryTerminalFrozenInfo(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }

    /**
     *   查询商户二维码值
     */
    fun queryQrCodeValue(
        url: String,
        params: MerQrcodeReqModel
    ): f_2<QueryMerQrCodeRepModel> {
        // This returns QueryMerQrCodeRepModel for the merchant QR code value.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .queryQrCodeValue(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }

    /**
     *  查询信用卡信息
     */
    fun requestCheckCreditCard(
        url: String,
        params: CheckCreditCardReqModel
    ): f_2<CheckCreditCardRepModel> {

        // This returns CheckCreditCardRepModel built from CheckCreditCardReqModel.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .requestCheckCreditCard(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }


    /**
     *  保存基本信息
     */
    fun saveMerchantBaseInfo(
        url: String,
        params: SaveMerchantBaseInfoReqModel
    ): f_2<SaveMerchantRespModel> {
        // Saving ordinary and virtual merchants both yield SaveMerchantRespModel, so callers can
        // handle either result the same way.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .saveMerchantBaseInfo(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }

    /**
     *  保存虚拟商户基本信息
     */
    fun saveVirMerchantBaseInfo(
        url: String,
        params: VirMerInfoSaveReqModel
    ): f_2<SaveMerchantRespModel> {
        // This differs from saveMerchantBaseInfo only in the request model and the service method
        // it calls.
        return f_2.l("")
            .A {
                HttpEngine.getInstance()
                    .createServices(RequestService::class.java)
                    .saveVirMerchantBaseInfo(url, params)
                    .e(RxSchedulersHelper.io_main())
            }
    }
}
