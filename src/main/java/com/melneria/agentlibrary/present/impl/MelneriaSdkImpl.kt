/*
 * Connects the host app to the merchant onboarding backend. sdkDatas stores the caller's map and
 * listener, then queryIsRegisterMer checks the account with the server. If the check passes,
 * requestNoticeInfo fetches a notice and gotoNextPage opens the onboarding screen. Every failure
 * is reported to the AddMerchantListener with status "1". A single process-wide RxBus subscription
 * later reports status "0" when an add or modify success event is posted. All of these methods
 * read the fields set in sdkDatas, so sdkDatas must run before anything else.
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
import com.melneria.agentlibrary.activity.MerTypeActivity
import com.melneria.agentlibrary.activity.simple.MerchantBaseActivity
import com.melneria.agentlibrary.activity.simple.MerchantSettleActivity
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.IsOpenSdkRepModel
import com.melneria.agentlibrary.entity.response.NoticeInfoRepModel
import com.melneria.agentlibrary.entity.response.SdkResponseModel
import com.melneria.agentlibrary.present.listener.AddMerchantListener
import com.melneria.agentlibrary.present.listener.MelneriaSdkInterface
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
 * 与商户进件后台存在交互的方法类
 */
class MelneriaSdkImpl : MelneriaSdkInterface {

    /**
     * Assigned only in sdkDatas. It is used for strings, preferences, request progress and
     * starting activities, so any call made before sdkDatas throws.
     */
    private lateinit var mContext: Context
    /**
     * Stays null until sdkDatas runs. resposeListener silently drops the result while it is null.
     */
    private var mAddMerchantListener: AddMerchantListener? = null
    private var account: String = ""
    private var merchantCode: String = ""
    private var other: String = ""
    private var returnMsg: String = ""
    /**
     * "1" marks a failure on every path in this class. "0" is set only by the RxBus observer after
     * a success event.
     */
    private var status: String = "1"
    private lateinit var prefe: SharePerfenceProvider
    private var password: String = ""
    private var dCreditSeparate = ""
    private var subAgentAccount: String = ""

    companion object {
        /**
         * Holds the instance from the most recent sdkDatas call. The bus observer is registered
         * once per process, so its lambda captures the first instance; reading current sends later
         * results to the newest listener and context instead.
         */
        private var current: MelneriaSdkImpl? = null
    }


    /**
     * Entry point. It resets auth info, records the caller's values and then either fails at once
     * or starts the server check.
     */
    override fun sdkDatas(mContext: Context?, map: Map<String, String>, addMerchantListener: AddMerchantListener) {
        this.mContext = mContext!!
        prefe = SharePerfenceProvider.getInstance(mContext)
        PublicMethodUtils.resetAuthInfo()
        mAddMerchantListener = addMerchantListener
        current = this
        // A key missing from the map becomes an empty string, so the fields below are never null.
        account = map["account"] ?: "".trim()
        merchantCode = map["merchantCode"] ?: "".trim()
        other = map["other"] ?: "".trim()
        password = map["password"] ?: "".trim()
        dCreditSeparate = map["dCreditSeparate"] ?: "".trim()
        subAgentAccount = map["subAgentAccount"] ?: "".trim()
        // An empty account is rejected locally with text_account_empty, and no request is sent.
        if (TextUtils.isEmpty(account)) {
            status = "1"
            returnMsg = this.mContext.getString(R.string.text_account_empty)
            resposeListener(status, returnMsg)
        } else {
            // SharedInfo.haveRegisterAddObserver ensures only one bus subscription exists, however
            // many times sdkDatas is called.
            if (!SharedInfo.haveRegisterAddObserver) {
                responseMessage()
            }
            queryIsRegisterMer("ZFQB")
        }
    }

    private fun queryIsRegisterMer(source: String) {
        // The TreeMap keeps keys sorted, so the sign is computed over a fixed key order.
        val parameters = TreeMap<String, String>()
        parameters["account"] = account
        parameters["source"] = source.trim { it <= ' ' }
        // The sign is computed while the map holds only account and source. The fields added after
        // it are sent but are not covered by the signature.
        parameters["sign"] = AppUtils.getAppMd5String(parameters, "YOUR_MD5_SIGN_KEY")
        parameters["merchantName"] = ""
        parameters["version"] = "2.0.0"
        parameters["packageName"] = VersionHelper.getPackName(mContext)
        parameters["appName"] = VersionHelper.getAppName(mContext)
        parameters["platform"] = "android"
        parameters["subAgentAccount"] = subAgentAccount
        try {
            // The parameter map is converted into an IsOpenSDKReqModel. An exception while
            // building or subscribing is only logged, and the listener gets no callback.
            AddMerImpl.isOpenSdk(DynamicUrlManager.getInstance().msgURL + "agent/verifyAccount", TransMapToBeanUtils.mapToBean(parameters, IsOpenSDKReqModel::class.java) as IsOpenSDKReqModel)
                    .subscribe(object : ProgressSubscriber<IsOpenSdkRepModel>(mContext) {
                        override fun _onError(message: String?) {
                            status = "1"
                            resposeListener(status, message!!)
                            // a failed request switches to the next backend URL
                            if (message.contentEquals("请求失败，请稍后再试...")) {
                                DynamicUrlManager.getInstance().setMsgURL()
                            }
                        }

                        override fun _onNext(data: IsOpenSdkRepModel) {
                            if (data.isOk) {
                                // Both exist and useSDK must be "1". For example, exist "1" with
                                // useSDK "0" falls to the else branch and reports
                                // text_account_false.
                                if (data.data.exist!!.contentEquals("1") && data.data.useSDK!!.contentEquals("1")) {
                                    // The sub-agent check runs only when the caller passed a
                                    // subAgentAccount and the server returned a status. Only "0"
                                    // rejects the account; any other value continues.
                                    if (!TextUtils.isEmpty(subAgentAccount) && null != data.data.subAgentAccountStatus) {
                                        if (data.data.subAgentAccountStatus!!.contentEquals("0")) {
                                            status = "1"
                                            returnMsg = mContext.getString(R.string.text_account_false)
                                            resposeListener(status, returnMsg)
                                            return
                                        }
                                    }
                                    // The account is saved to preferences only after every check
                                    // has passed.
                                    prefe.writePrefs("account", account)
                                    requestNoticeInfo()
                                } else {
                                    status = "1"
                                    returnMsg = mContext.getString(R.string.text_account_false)
                                    resposeListener(status, returnMsg)
                                }
                            } else {
                                status = "1"
                                // The server's own returnMsg is passed straight to the caller.
                                returnMsg = data.returnMsg
                                resposeListener(status, returnMsg)
                            }
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.e("error", e.message)
        }

    }

    private fun requestNoticeInfo() {
        try {
            // The notice is optional. gotoNextPage runs after success, after a server error and
            // after an exception, so onboarding continues in every case.
            AddMerImpl.requestNoticeInfo(DynamicUrlManager.getInstance().msgURL + "bankInfo/notice")
                    .subscribe(object : ProgressSubscriber<NoticeInfoRepModel>(mContext) {
                        override fun _onError(message: String?) {
                            gotoNextPage()
                            if (message!!.contentEquals("请求失败，请稍后再试...")) {
                                DynamicUrlManager.getInstance().setMsgURL()
                            }
                        }

                        override fun _onNext(noticeInfo: NoticeInfoRepModel) {
                            if (noticeInfo.isOk()) {
                                // Title and content are overwritten only when the response is OK.
                                // Otherwise the previously stored notice stays.
                                prefe.writePrefs("requestNoticeTitle", noticeInfo.data!!.title)
                                prefe.writePrefs("requestNoticeContent", noticeInfo.data!!.content)
                            }
                            gotoNextPage()
                        }
                    })
        } catch (ex: Exception) {
            AppLogger.e("error", ex.message)
            gotoNextPage()
        }

    }

    @SuppressLint("CheckResult")
    private fun responseMessage() {
        // The flag is set before subscribing, so a second sdkDatas call will not register another
        // observer.
        SharedInfo.haveRegisterAddObserver = true
        // The filter lets only the add and modify success events through. Those events are the
        // only way status becomes "0".
        RxBus.getInstance().toObservable(String::class.java)
                .filter { t -> TextUtils.equals("add_merchant_success", t) || TextUtils.equals("modify_merchant_success", t) }
                .subscribe({ s ->
                    val impl = current ?: this
                    if (s!!.contentEquals("add_merchant_success") || s.contentEquals("modify_merchant_success")) {
                        impl.status = "0"
                        impl.returnMsg = impl.mContext.getString(R.string.text_successful)
                        impl.resposeListener(impl.status, impl.returnMsg)
                        // When merchanStep is 1, every activity tracked by BaseApplication is
                        // closed after the success report.
                        if (SharedInfo.merchanStep == 1) {
                            BaseApplication.getInstance().clearAllActivity()
                        }
                    }
                }) {}
    }

    /**
     * Builds one SdkResponseModel per report. merchantName and merchantCode come from SharedInfo,
     * not from the caller's map; account and other echo the values from sdkDatas.
     */
    private fun resposeListener(status: String, returnMsg: String) {
        val responseList = ArrayList<SdkResponseModel>()
        val model = SdkResponseModel()
        model.merchantName = SharedInfo.merchantName
        model.merchantCode = SharedInfo.merchantCode
        model.status = status
        model.other = other
        model.returnMsg = returnMsg
        model.account = account
        // merchanStep 1 maps to "1", and any other value maps to "0".
        if (SharedInfo.merchanStep == 1) {
            model.merchantStepProgess = "1"
        } else {
            model.merchantStepProgess = "0"
        }
        responseList.add(model)
        mAddMerchantListener?._onAccept(model)
    }


    private fun gotoNextPage(){
        try {
            val intent = Intent()
            // These extras carry the caller's values into the onboarding screen. is_modify false
            // and an empty merchantId start a new merchant.
            intent.putExtra("other", other)
            intent.putExtra("is_modify", false)
            intent.putExtra("merchantId", "")
            intent.putExtra("account", account)
            intent.putExtra("bundle_agent_password", password)
            intent.putExtra("prefes_sub_agent_account", "" + subAgentAccount)
            intent.putExtra("is_dCreate_separate", dCreditSeparate)
            if ("ZFQB" == "XGS") {
                if (merchantCode.isEmpty()) {
                    intent.setClass(mContext, MerchantBaseActivity::class.java)
                } else {
                    intent.putExtra("prefes_merchant_code", merchantCode)
                    intent.setClass(mContext, MerchantSettleActivity::class.java)
                }
            } else {
                // how to add the merchant (MerTypeActivity reads the password this intent carries)
                intent.setClass(mContext, MerTypeActivity::class.java)
            }
            // This starts the screen from the context passed to sdkDatas. A failure is only
            // logged, and the listener is not told.
            mContext.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }


    }
}
