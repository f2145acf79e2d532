/*
 * Drives a merchant-detail query for a caller that passes a context, a parameter map and a
 * ModifyMerchantListener. queryDetailsDatas copies the map into fields and checks the account,
 * then queryIsRegisterMer verifies the account with the server. If the account is eligible,
 * requestNoticeInfo stores a notice and gotoNextPage opens MerchantDetailActivity. Each failure is
 * reported through resposeListener. Success is reported later, when a "modify_merchant_success"
 * string arrives on RxBus. The field values are shared across these asynchronous callbacks, and
 * the companion's current always points at the instance whose queryDetailsDatas ran last.
 */
package com.melneria.agentlibrary.present.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.axl.android.frameworkbase.BaseApplication
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.utils.AppLogger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.simple.MerchantDetailActivity
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.NoticeInfoRepModel
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel
import com.melneria.agentlibrary.entity.response.SdkResponseModel
import com.melneria.agentlibrary.present.listener.ModifyMerchantListener
import com.melneria.agentlibrary.present.listener.QueryDetailsSdkInterface
import com.melneria.agentlibrary.present.request.IsOpenSDKReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.VersionHelper
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.TreeMap

/**
 * Implements QueryDetailsSdkInterface. All state lives in mutable fields that are refilled on each
 * queryDetailsDatas call and read later by the network and RxBus callbacks.
 */
class MelneriaDetailsSdkImlp : QueryDetailsSdkInterface {
    private var mContext: Context? = null
    private var map: Map<String, String>? = null
    private var modifyMerchantListener: ModifyMerchantListener? = null
    private var prefe: SharePerfenceProvider? = null
    private var account = "" //商户号
    private var other = "" // 附加信息
    private var merchantNames = "" //商户简称
    private var returnMsg = ""
    /**
     * Holds "1" (failure) until the RxBus success message sets it to "0", and it is reset to "1"
     * on every failure path.
     */
    private var status = "1" // 0-成功  1-失败
    private var merchantId = ""
    private var merchantCode = ""
    private var dCreditSeparate = ""
    private var subAgentAccount = ""

    companion object {
        /**
         * Set on each queryDetailsDatas call, so the single RxBus subscription reports through the
         * latest caller's context and listener, not through the instance that subscribed.
         */
        private var current: MelneriaDetailsSdkImlp? = null
    }

    private fun gotoNextPage() {
        //跳转到商户详情界面
        try {
            // Passes the current field values as extras, including merchant id, name and code,
            // which may have been overwritten by the server reply in queryIsRegisterMer.
            val intent = Intent()
            intent.putExtra("other", other)
            intent.putExtra("agent_merchantName", merchantNames)
            intent.putExtra("account", account)
            intent.putExtra("merchantId", merchantId)
            intent.putExtra("prefes_merchant_code", merchantCode)
            intent.putExtra("prefes_sub_agent_account", "" + subAgentAccount)
            intent.putExtra("is_dCreate_separate", dCreditSeparate)
            intent.setClass(mContext, MerchantDetailActivity::class.java)
            // If mContext is null, the exception is caught below and only logged, so no screen
            // opens and the listener gets no callback.
            mContext!!.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }

    }


    /**
     * 查询商户上送信息
     *
     * @param source 场景识别码
     */
    private fun queryIsRegisterMer(source: String) {
        // A TreeMap keeps its keys sorted, so the signature input has a fixed order whatever order
        // the entries are inserted in.
        val mapRequest = TreeMap<String, String>()
        mapRequest["account"] = account.trim()
        mapRequest["source"] = source.trim()
        // The signature is computed while the map holds only account and source, so the fields
        // added after this line do not feed into it.
        val sign = AppUtils.getAppMd5String(mapRequest, "YOUR_SIGN_KEY")
        mapRequest["sign"] = sign
        mapRequest["merchantName"] = merchantNames.trim()
        mapRequest["version"] = "2.0.0"
        mapRequest["merchantCode"] = merchantCode.trim()
        val packageName = VersionHelper.getPackName(mContext)
        mapRequest["packageName"] = packageName
        val appName = VersionHelper.getAppName(mContext)
        mapRequest["appName"] = appName
        mapRequest["platform"] = "android"
        mapRequest["subAgentAccount"] = subAgentAccount
        try {
            // If the bean conversion or the request setup throws, the catch at the end only logs,
            // and the caller receives no callback.
            val tranMaptoBean = TransMapToBeanUtils.mapToBean(mapRequest, IsOpenSDKReqModel::class.java) as IsOpenSDKReqModel
            var url = DynamicUrlManager.getInstance().getMsgURL() + "agent/verifyAccount"

            //获取通信对象
            val observable = AddMerImpl.queryDetails(url, tranMaptoBean)
            //监听者
            observable.subscribe(object : ProgressSubscriber<QueryDetailsRepModel>(mContext) {
                override fun _onError(msg: String?) {
                    status = "1"
                    resposeListener(status, msg!!)
                    // On this exact failure text, DynamicUrlManager's setMsgURL is called, so a
                    // later getMsgURL may return a different base.
                    if (msg.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }

                override fun _onNext(queryDetailsRepModel: QueryDetailsRepModel) {
                    if (queryDetailsRepModel.isOk) {
                        // Passing requires every check to hold: exist "1", useSDK "1", a sub-agent
                        // status other than "0" when a sub-agent account was given, and an
                        // approveStatus of 2, 3 or 4.
                        if (queryDetailsRepModel.data.exist.contentEquals("1")) { //商户已存在
                            //已存在，判断是否使用了SDK
                            val isUseSdk = queryDetailsRepModel.data.useSDK!!
                            if (isUseSdk.contentEquals("1")) { //使用了SDK


                                // 判断子代理账号状态
                                if (!TextUtils.isEmpty(subAgentAccount)) {
                                    // The sub-agent status is only checked when the caller
                                    // supplied a subAgentAccount, and a null status lets the query
                                    // continue.
                                    if (queryDetailsRepModel.data.subAgentAccountStatus != null && queryDetailsRepModel.data.subAgentAccountStatus.contentEquals("0")) {
                                        status = "1"
                                        returnMsg = mContext!!.getString(R.string.text_no_fix)
                                        resposeListener(status, returnMsg)
                                        return
                                    }
                                }

                                val resStatus = queryDetailsRepModel.data.approveStatus

                                // Example: approveStatus "1" falls to the else branch and reports
                                // failure with text_no_fix, while "3" proceeds to the notice
                                // request.
                                if (resStatus.contentEquals("2") || resStatus.contentEquals("3")
                                        || resStatus.contentEquals("4")) {

                                    // Without merchantDetail, the id stays at its previous value
                                    // and the name and code stay as the caller passed them, so
                                    // those values reach the detail screen.
                                    if (queryDetailsRepModel.data.merchantDetail != null) {
                                        merchantId = queryDetailsRepModel.data.merchantDetail.merchantId //商户编号
                                        merchantNames = queryDetailsRepModel.data.merchantDetail.merchantName //商户名称
                                        merchantCode = queryDetailsRepModel.data.merchantDetail.merchantCode // 商户编码
                                    }
                                    //请求公告
                                    requestNoticeInfo()
                                } else {
                                    status = "1"
                                    returnMsg = mContext!!.getString(R.string.text_no_fix)
                                    resposeListener(status, returnMsg)
                                    return
                                }
                            } else {
                                status = "1"
                                returnMsg = mContext!!.getString(R.string.text_account_false)
                                resposeListener(status, returnMsg)
                            }
                        } else {
                            status = "1"
                            returnMsg = mContext!!.getString(R.string.text_account_false)
                            resposeListener(status, returnMsg)
                        }

                    } else {
                        status = "1"
                        // The server's own message is passed through unchanged when the reply is
                        // not ok.
                        returnMsg = queryDetailsRepModel.returnMsg
                        resposeListener(status, returnMsg)
                    }

                }
            })
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }
    }

    /**
     * 请求公告
     */
    private fun requestNoticeInfo() {
        try {
            // The notice is optional: every path here, whether error, reply or thrown exception,
            // ends in gotoNextPage.
            var url = DynamicUrlManager.getInstance().getMsgURL() + "bankInfo/notice"
            val observable = AddMerImpl.requestNoticeInfo(url)
            observable.subscribe(object : ProgressSubscriber<NoticeInfoRepModel>(mContext) {
                override fun _onError(msg: String?) {
                    gotoNextPage()
                    if (msg!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }

                override fun _onNext(noticeInfo: NoticeInfoRepModel) {
                    AppLogger.e("error", "noticeInfo: $noticeInfo")
                    if (noticeInfo.isOk()) {
                        // The prefs are written only when the reply is ok, otherwise any title and
                        // content stored earlier stay in place.
                        prefe!!.writePrefs("requestNoticeTitle", noticeInfo.data!!.title)
                        prefe!!.writePrefs("requestNoticeContent", noticeInfo.data!!.content)
                    }
                    gotoNextPage()
                }
            })
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
            gotoNextPage()
        }
    }


    /**
     * rxbus 监听消息
     */
    @SuppressLint("CheckResult")
    private fun responseMessage() {
        // The process-wide flag is set before subscribing, and queryDetailsDatas checks it so that
        // the subscription is made at most once.
        SharedInfo.haveRegisterModifyObserver = true
        RxBus.getInstance().toObservable(String::class.java)
                .filter { s -> TextUtils.equals("modify_merchant_success", s) }
                .subscribe({ s ->
                    val impl = current ?: this
                    if (s.contentEquals("modify_merchant_success")) {
                        impl.status = "0"
                        impl.returnMsg = impl.mContext!!.getString(R.string.text_successful)
                        impl.resposeListener(impl.status, impl.returnMsg)
                        // When merchanStep is 1, all activities are cleared after the listener has
                        // been called.
                        if (SharedInfo.merchanStep == 1) {
                            BaseApplication.getInstance().clearAllActivity()
                        }
                    }
                }) {}
    }

    /**
     * 赋值给第三方
     */
    private fun resposeListener(statusCode: String, msg: String) {
        val list = ArrayList<SdkResponseModel>()
        val model = SdkResponseModel()
        // Every branch reads merchantName from SharedInfo. Only status "1" takes merchantCode from
        // this instance's field, while "0" or an empty status takes it from SharedInfo.
        if (!TextUtils.isEmpty(statusCode)) {
            // 失败的
            if (statusCode.contentEquals("1")) {
                model.merchantName = SharedInfo.merchantName
                model.merchantCode = merchantCode
            } else {
                model.merchantName = SharedInfo.merchantName
                model.merchantCode = SharedInfo.merchantCode
            }
        } else {
            model.merchantName = SharedInfo.merchantName
            model.merchantCode = SharedInfo.merchantCode
        }

        model.status = statusCode
        model.other = other
        model.returnMsg = msg
        model.account = account

        // Example: merchanStep 1 gives merchantStepProgess "1", and any other step, such as 2,
        // gives "0".
        if (SharedInfo.merchanStep == 1) {
            model.merchantStepProgess = "1"
        } else {
            model.merchantStepProgess = "0"
        }
        list.add(model)
        // The listener is called synchronously, on whichever thread delivered the callback.
        if (modifyMerchantListener != null) {
            modifyMerchantListener!!._onAccept(model)
        }
    }


    /**
     * 查询商户详情
     */
    override fun queryDetailsDatas(mContext: Context?, map: Map<String, String>?, addMerchantListener: ModifyMerchantListener) {
        this.mContext = mContext
        this.map = map
        // Called at the start of every query, before any input is read.
        PublicMethodUtils.resetAuthInfo()

        modifyMerchantListener = addMerchantListener
        current = this
        // map must be non-null, since the assertion throws otherwise. A missing account key leaves
        // account as it was from an earlier call on this instance.
        if (map!!["account"] != null) {
            account = map["account"].toString().trim()
        }

        if (map.get("other") != null) {
            other = map.get("other").toString().trim()
        } else {
            other = ""
        }

        // XGS 渠道加此字段
        if (map.get("merchantName") != null && "ZFQB".contentEquals("XGS")) {
            merchantNames = map.get("merchantName").toString().trim()
        } else {
            merchantNames = ""
        }

        // Like account, a missing merchantCode keeps the previous value, unlike other and
        // subAgentAccount, which are cleared to "".
        if (map.get("merchantCode") != null) {
            merchantCode = map.get("merchantCode").toString().trim()
        }

        // YYL 渠道加此字段
        if (map.get("dCreditSeparate") != null && "ZFQB".contentEquals("YYL")) {
            dCreditSeparate = map.get("dCreditSeparate").toString().trim()
        } else {
            dCreditSeparate = ""
        }

        // 子代理账号
        if (map.get("subAgentAccount") != null) {
            subAgentAccount = map.get("subAgentAccount").toString().trim()
        } else {
            subAgentAccount = ""
        }
        // Must be set before queryIsRegisterMer, because requestNoticeInfo writes through prefe
        // with a non-null assertion.
        prefe = SharePerfenceProvider.getInstance(mContext)
        // 账号为空时直接返回失败
        if (TextUtils.isEmpty(account)) {
            // An empty or whitespace-only account fails at once, with no network request and no
            // RxBus subscription.
            status = "1"
            returnMsg = this.mContext!!.getString(R.string.text_account_empty)
            resposeListener(status, returnMsg)
        } else { // 开始查询数据
            // The flag is process-wide in SharedInfo and set by responseMessage(), so the RxBus
            // subscription is made once. Later instances never subscribe; the callback reports
            // through the instance called last.
            if (!SharedInfo.haveRegisterModifyObserver) {
                responseMessage()
            }

            // "ZFQB" is sent as the source field and is one of the two values the request
            // signature covers.
            queryIsRegisterMer("ZFQB")
        }
    }

}
