/*
 * Runs a face-verification step for a merchant and then moves the merchant on to the next screen.
 * On entry it queries the merchant's details to fill in the settle-account name and the
 * legal-representative ID number, and the start button will not proceed until that ID number is
 * present. A tap requests a faceId from the face-auth server, then starts the face-verify SDK with
 * the returned appId, faceId, orderNo, nonce, sign and licence. A successful scan uploads the
 * recorded video, and an accepted upload triggers the terminal-binding request. A successful bind
 * either closes the screen (modify mode) or opens an image-upload screen, and every request is
 * built from fields read from the launch Bundle in getBundleExtras.
 */
package com.melneria.agentlibrary.activity.simple

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.axl.android.frameworkbase.net.HttpEngine
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.net.utils.RxSchedulersHelper
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.FaceInfoEntity
import com.melneria.agentlibrary.entity.FaceResultEntity
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.inter.AuthenticationService
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus

import java.io.File
import java.util.LinkedHashMap
import java.util.TreeMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * State is held in plain fields: values copied from the launch Bundle, plus settleAccountName and
 * legalRepresentIdcardNo filled in by queryMerchantInfo, and keyLicence replaced by getFaceId.
 */
class FaceLivenessActivity : ToolBarActivity() {

    /**
     * When true, binding sends operate "1", and a successful bind closes this screen instead of
     * opening an image-upload screen.
     */
    private var isModify = false
    private var account = ""
    private var merchantId = ""
    private var merchantCode = ""
    private var merchantName = ""
    private var merchantBaseGrade = ""
    private var settleAccountType = ""
    private var recordingMsg = ""
    private var creditCardFeeRate = ""
    private var debitCardFeeRate = ""
    private var debitCardTopFee = ""
    private var wechatFeeRate = ""
    private var alipayFeeRate = ""
    private var creditCardAboveThousandFee = ""
    private var creditCardBelowThousandFee = ""
    /**
     * The default "1" is overwritten in getBundleExtras, which falls back to "" when the extra is
     * missing. In requestBindDevice a value of "2" blanks the three card fee fields; any other
     * value, including "", sends them.
     */
    private var upIntoType = "1"
    private var deviceInfo = ""
    private var settleAccountName = ""
    private var legalRepresentIdcardNo = ""
    /**
     * Passed as the licence into the SDK's InputData; getFaceId replaces it with the server's
     * licence just before the SDK is started.
     */
    private var keyLicence = "YOUR_TENCENT_LICENCE"

    /**
     * The language and color values reach the SDK through the "WBFaceVerifyLanguage" and
     * "colorMode" Bundle keys.
     */
    private val language = "WBFaceVerifyLanguage_zh_cn"

    private val color = "white"

    /**
     * 获取人脸核身需要的faceId
     */
    private fun getFaceId() {

        // LinkedHashMap keeps insertion order, so the entries reach getNewSignature and the
        // request in the order they are put here.
        val map = LinkedHashMap<String, String>()
        map ["clientId"] = "agent_sdk"
        map["timestamp"] = System.currentTimeMillis().toString()
        map["userId"] = merchantCode
        map["name"] = settleAccountName
        map["idNumber"] = legalRepresentIdcardNo
        val key = "YOUR_SIGNATURE_KEY"
        // The signature covers only the five entries put so far; recordingMsg and source are added
        // afterwards and do not feed into it.
        val signature = AppUtils.getNewSignature(map, key)
        map["signature"] = signature
        map["recordingMsg"] = recordingMsg
        map["source"] = packageName

        // The URL is built from the current face-auth base URL on each call, so a base URL
        // switched in _onError applies to the next tap.
        HttpEngine.getInstance()
                .createServices(AuthenticationService::class.java)
                .getFaceIdInfo(DynamicUrlManager.getInstance().getFaceAuthURL() + "identityAuth/tencentcloud/faceIdInfo", map)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(object : ProgressSubscriber<FaceInfoEntity>(this@FaceLivenessActivity) {
                    override fun _onError(message: String) {
                        ToastUtils.showLong(this@FaceLivenessActivity, message)
                        // Only this exact failure text switches the face-auth base URL through
                        // setFaceAuthURL; any other error message is only shown.
                        if (message.contentEquals("请求失败，请稍后再试...")) {
                            DynamicUrlManager.getInstance().setFaceAuthURL()
                        }
                    }

                    override fun _onNext(responseModel: FaceInfoEntity) {

                        val dealResult = responseModel.dealResult
                        val retCode = dealResult?.retCode
                        // There are three outcomes. "0000" starts the SDK when data is present,
                        // "1009" shows the message and skips to the commitment-letter screen, and
                        // any other code only shows the message. A "0000" reply with null data
                        // does nothing.
                        if (retCode == "0000") {

                            val resultData = responseModel.data

                            if (resultData != null) {
                                // The licence must be stored before openCloudFaceService is
                                // called, because that method reads keyLicence when it builds
                                // InputData. The !! on appId, faceId, orderNo, nonce and sign
                                // throws if any of them comes back null.
                                keyLicence = resultData.licence
                                openCloudFaceService(
                                        this@FaceLivenessActivity,
                                        resultData.appId!!,
                                        resultData.faceId!!,
                                        resultData.orderNo!!,
                                        resultData.nonce!!,
                                        this@FaceLivenessActivity.merchantCode,
                                        resultData.sign!!
                                )
                            }
                        } else if (retCode == "1009") {
                            ToastUtils.showShort(this@FaceLivenessActivity, dealResult?.retMsg)
                            jumpLetterPage()
                        } else {
                            ToastUtils.showShort(this@FaceLivenessActivity, dealResult?.retMsg)
                        }
                    }

                })
    }

    /**
     * Passes the merchant, fee and device values on to CommitmentLetterUploadActivity under the
     * same keys that getBundleExtras reads, so the next screen can read them the same way.
     */
    private fun jumpLetterPage() {
        val bundle = Bundle()
        bundle.putBoolean("is_modify", isModify)
        bundle.putString("merchantId", merchantId)
        bundle.putString("agent_merchantName", merchantName)
        bundle.putString("merchantCode", merchantCode)
        bundle.putString("account", account)
        bundle.putString("agent_merchant_base_grade", merchantBaseGrade)
        bundle.putString("agent_merchant_settle_accounttype", settleAccountType)
        bundle.putString("agent_creditCard_FeeRate", creditCardFeeRate)
        bundle.putString("agent_debitCard_FeeRate", debitCardFeeRate)
        bundle.putString("agent_debitCard_TopFee", debitCardTopFee)
        bundle.putString("agent_wechat_Fee", wechatFeeRate)
        bundle.putString("agent_aliapy_Fee", alipayFeeRate)
        bundle.putString("agent_unionpay_above_thousand", creditCardAboveThousandFee)
        bundle.putString("agent_unionpay_below_thousand", creditCardBelowThousandFee)
        bundle.putString("agent_merchant_upintotype", upIntoType)
        bundle.putString("agent_bind_terminal_info", deviceInfo)
        openActivity(CommitmentLetterUploadActivity::class.java, bundle, true)
    }

    /**
     * 主动获取法人姓名、身份证号
     */
    private fun queryMerchantInfo() {
        try {
            // A TreeMap sorts its keys, so the sign is computed over account and then merchantId
            // regardless of insertion order.
            val map = TreeMap<String, String>()
            map["account"] = account.trim()
            map["merchantId"] = merchantId.trim()
            // The sign is put after hashing, so it is not part of its own input; mapToBean then
            // turns the whole map, sign included, into the request model.
            val sign = AppUtils.getAppMd5String(map, "YOUR_API_KEY")
            map["sign"] = sign
            val merchantManagerImp= MerchantManagerImpl()
            merchantManagerImp.queryMerDetailInfo(
                DynamicUrlManager.getInstance().msgURL+"merchant/register/detail",  TransMapToBeanUtils.mapToBean(map, QueryMerBaseInfoReqModel::class.java) as QueryMerBaseInfoReqModel)
                .subscribe(
                        object : ProgressSubscriber<MerDetailInfoRespModel>(this@FaceLivenessActivity) {
                            override fun _onError(message: String) {
                                ToastUtils.showLong(mContext, message)
                                if (message.contentEquals("请求失败，请稍后再试...")) {
                                    DynamicUrlManager.getInstance().setMsgURL()
                                }
                            }

                            override fun _onNext(responseModel: MerDetailInfoRespModel) {
                                val data = responseModel.data
                                // On success the ID number prefers legalRepresentIdcardNo and
                                // falls back to legalPersonIdCard when the first is null or empty;
                                // the start button checks this field before requesting a faceId.
                                if (data != null && data.isOk()) {
                                    settleAccountName = data.settleAccountName
                                    legalRepresentIdcardNo = data.legalRepresentIdcardNo

                                    if (legalRepresentIdcardNo.isNullOrEmpty()) {
                                        legalRepresentIdcardNo = data.legalPersonIdCard
                                    }
                                } else {
                                    // A failure shows bizMsg when data is present and bizMsg is
                                    // non-empty, and otherwise shows the top-level returnMsg.
                                    if (data != null && !TextUtils.isEmpty(data.bizMsg)) {
                                        ToastUtils.showShort(mContext, data.bizMsg)
                                    } else {
                                        ToastUtils.showShort(mContext, responseModel.returnMsg)
                                    }
                                }
                            }
                        })
        } catch (e: Exception) {
            // Any exception while building or sending the request, such as a failed cast of the
            // mapToBean result, is only logged. The ID number stays empty, so the next tap queries
            // again.
            AppLogger.e("error", e.message)
        }

    }

    /**
     * 绑定设备等信息到代理商系统
     */
    private fun requestBindDevice() {
        // The sign covers only merchantCode, operate and machines, because upIntoType and the fee
        // entries are put after the hash is taken.
        val map = TreeMap<String, String?>()

        map["merchantCode"] = merchantCode.trim()
        // operate "1" marks a modify run and "0" marks a first binding, both driven by the
        // is_modify extra.
        if (isModify) {
            map["operate"] = "1"
        } else {
            map["operate"] = "0"
        }
        map["machines"] = deviceInfo.trim()

        val sign = AppUtils.getAppMd5String(map, "YOUR_API_KEY")
        map["sign"] = sign
        map["upIntoType"] = upIntoType
        if ("ZFQB".contentEquals("JSH")) {
            map["creditCardFeeRate"] = ""
            map["debitCardFeeRate"] = ""
            map["debitCardTopFee"] = ""
            map["wechatT1FeeRate"] = ""
            map["alipayT1FeeRate"] = ""
            map["unionpayCreditCardAbove1000FeeRate"] = ""
            map["unionpayDebitCardAbove1000FeeRate"] = ""
            map["unionpayCreditCardBelow1000FeeRate"] = ""
            map["unionpayDebitCardBelow1000FeeRate"] = ""
        } else {
            // A upIntoType of "2" sends empty credit-card rate, debit-card rate and top fee. Any
            // other value sends the values from the launch Bundle; for example, upIntoType "1"
            // with agent_creditCard_FeeRate "0.6" puts "0.6" in creditCardFeeRate.
            if (upIntoType == "2") {
                map["creditCardFeeRate"] = ""
                map["debitCardFeeRate"] = ""
                map["debitCardTopFee"] = ""
            } else {
                map["creditCardFeeRate"] = creditCardFeeRate
                map["debitCardFeeRate"] = debitCardFeeRate
                map["debitCardTopFee"] = debitCardTopFee
            }
            // The wallet rates and the above- and below-thousand rates are sent for every
            // upIntoType in this branch.
            map["wechatT1FeeRate"] = wechatFeeRate
            map["alipayT1FeeRate"] = alipayFeeRate
            map["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
            map["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee

            map["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
            map["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
        }

        val merchantManagerImp= MerchantManagerImpl()
        merchantManagerImp.bindTerminalInfo(
            DynamicUrlManager.getInstance().msgURL+"merchant/register/bindMachines"
            , TransMapToBeanUtils.mapToBean(map, BindTerminalReqModel::class.java) as BindTerminalReqModel)
                .compose<PublicBaseRepModel>(bindToLifecycle())
                .subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this@FaceLivenessActivity) {
                    override fun _onError(message: String) {
                        ToastUtils.showShort(mContext, message)
                        // A binding failure with this exact text switches the message base URL
                        // through setMsgURL, the same rule that queryMerchantInfo uses.
                        if (message.contentEquals("请求失败，请稍后再试...")) {
                            DynamicUrlManager.getInstance().setMsgURL()
                        }
                    }

                    override fun _onNext(responseModel: PublicBaseRepModel) {
                        // Success needs a non-null data whose isOk() is true. Modify mode then
                        // shows bizMsg and finishes; a first binding opens an image-upload screen
                        // with a smaller Bundle than jumpLetterPage sends.
                        if (responseModel.data != null && responseModel.data!!.isOk()) {
                            if (isModify) {
                                ToastUtils.showShort(mContext, responseModel.data!!.bizMsg)
                                finish()
                            } else {
                                val bundle = Bundle()
                                bundle.putBoolean("is_modify", false)
                                bundle.putString("merchantId", merchantId)
                                bundle.putString("agent_merchantName", merchantName)
                                bundle.putString("account", account)
                                bundle.putString("agent_merchant_settle_accounttype", settleAccountType)
                                bundle.putString("agent_merchant_base_grade", merchantBaseGrade)
                                // Grade "2", which is also the getBundleExtras default, leads to
                                // AllImageUploadActivity; any other grade leads to
                                // ImageUploadActivity.
                                if (merchantBaseGrade == "2") {
                                    openActivity(AllImageUploadActivity::class.java, bundle, true)
                                } else {
                                    openActivity(ImageUploadActivity::class.java, bundle, true)
                                }

                            }
                        } else {
                            // A failure shows data.bizMsg whenever data exists, even if that
                            // bizMsg is empty, and returnMsg only when data is null.
                            if (responseModel.data != null) {
                                ToastUtils.showShort(mContext, responseModel.data!!.bizMsg)

                            } else {
                                ToastUtils.showShort(mContext, responseModel.returnMsg)

                            }
                        }
                    }
                })
    }

    private fun showUploadDialog(locationUrl: String, errorMsg: String) {
        // For example, errorMsg "timeout" gives the text "人脸视频上传失败,timeout", while an empty
        // errorMsg gives "人脸视频上传失败" with no trailing comma.
        var msg: String? = errorMsg
        if (msg!!.isNotEmpty()) {
            msg = ",$msg"
        } else {
            msg = ""
        }
        DialogUtils.getDialogInstance().noTitleDialogToShow(this, "人脸视频上传失败$msg",
                getString(R.string.text_cancel),
                getString(R.string.text_again_upload),
                true
        ) { dialog, which ->
            if (which == 1) {
                // A which value of 1 only closes the dialog. Any other value closes it and
                // re-uploads the same local video path, which can lead back here if the upload
                // fails again.
                dialog.dismiss()
            } else {
                dialog.dismiss()
                uploadFaceResult(locationUrl)
            }
        }
    }

    /**
     * 上传人脸核身视频文件
     * @param fileLocalIcon String
     */
    fun uploadFaceResult(fileLocalIcon: String) {
        // The path is kept so that a failed upload can offer a retry with the same file.
        val faceLogUrl = fileLocalIcon

        // This map only feeds the sign. The upload passes account, merchantName, "1" and "58" as
        // separate arguments, so those literals and lastImage and imageType here must stay in
        // step.
        val map = TreeMap<String, String>()
        map["account"] = account.trim()
        map["merchantName"] = merchantName.trim()
        map["lastImage"] = "1"
        map["imageType"] = "58"

        val sign = AppUtils.getAppMd5String(map, "YOUR_API_KEY")

        val faceFile = File(fileLocalIcon)
        // The video is sent as a multipart part named "image", using the file's own name.
        val facePhoto = MultipartBody.Part.createFormData("image", faceFile.name, RequestBody.create(MediaType.parse("multipart/form-data"), faceFile))

        HttpEngine.getInstance().createServices(AuthenticationService::class.java)
                .uploadFaceVideo(DynamicUrlManager.getInstance().msgURL+"realMerchant/saveVideo",
                        account, merchantName, "1", "58", sign, merchantId, "2.0.0", facePhoto)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(object : ProgressSubscriber<SaveMerchantRespModel>(this@FaceLivenessActivity) {
                    override fun _onError(message: String) {
                        ToastUtils.showShort(this@FaceLivenessActivity, message)
                    }

                    override fun _onNext(responseModel: SaveMerchantRespModel) {
                        val data = responseModel.data

                        // Only bizCode "00" counts as success and moves on to binding. A null data
                        // or any other code opens the retry dialog with bizMsg, or with returnMsg
                        // when bizMsg is null.
                        if (data?.bizCode == "00") {
                            requestBindDevice()
                        } else {
                            val errorMsg = data?.bizMsg ?: responseModel.returnMsg
                            showUploadDialog(faceLogUrl, errorMsg)
                        }
                    }
                })
    }


    /**
     * 请求获取刷脸结果及数据
     */
    fun uploadFailFaceResult(orderNo: String) {

        // Uses the same signed LinkedHashMap scheme as getFaceId, here over clientId, timestamp
        // and orderNo only.
        val map = LinkedHashMap<String, String>()
        map["clientId"] = "agent_sdk"
        map["timestamp"] = System.currentTimeMillis().toString()
        map["orderNo"] = orderNo
        val key = "YOUR_SIGNATURE_KEY"
        val signature = AppUtils.getNewSignature(map, key)
        map["signature"] = signature
        HttpEngine.getInstance()
                .createServices(AuthenticationService::class.java)
                .getFaceResult(DynamicUrlManager.getInstance().getFaceAuthURL() + "identityAuth/tencentcloud/faceIdResult/v2", map)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(object : ProgressSubscriber<FaceResultEntity>(this@FaceLivenessActivity, false) {
                    override fun _onError(message: String) {

                    }

                    override fun _onNext(responseModel: FaceResultEntity) {
                    }

                })
    }


    override fun getBundleExtras(extras: Bundle) {
        // Missing extras fall back to "", except is_modify (false) and agent_merchant_base_grade
        // ("2"). Only account is trimmed here; the other strings are stored as given.
        merchantName = extras.getString("agent_merchantName", "")
        isModify = extras.getBoolean("is_modify", false)
        merchantId = extras.getString("merchantId", "")
        merchantCode = extras.getString("merchantCode", "")
        account = extras.getString("account", "").trim()
        merchantBaseGrade = extras.getString("agent_merchant_base_grade", "2")
        settleAccountType = extras.getString("agent_merchant_settle_accounttype", "")
        recordingMsg = extras.getString("agent_merchant_recordingMsg", "")
        creditCardFeeRate = extras.getString("agent_creditCard_FeeRate", "")
        debitCardFeeRate = extras.getString("agent_debitCard_FeeRate", "")
        debitCardTopFee = extras.getString("agent_debitCard_TopFee", "")

        wechatFeeRate = extras.getString("agent_wechat_Fee", "")

        alipayFeeRate = extras.getString("agent_aliapy_Fee", "")

        creditCardAboveThousandFee = extras.getString("agent_unionpay_above_thousand", "")

        creditCardBelowThousandFee = extras.getString("agent_unionpay_below_thousand", "")
        upIntoType = extras.getString("agent_merchant_upintotype", "")
        deviceInfo = extras.getString("agent_bind_terminal_info", "")
    }

    /**
     * The layout must contain a Button with id btnStart, because both initToolBar and
     * initViewsAndEvents look it up.
     */
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_face_recognition
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle("人脸识别")

        val btnStart = findViewById<Button>(R.id.btnStart)
        btnStart.text = "开始核身"
    }


    override fun initViewsAndEvents() {
        findViewById<Button>(R.id.btnStart).setOnClickListener {
            // An empty ID number blocks the faceId request and starts another query, so a tap made
            // before the first reply arrives only queries again.
            if (legalRepresentIdcardNo.isNotEmpty()) {
                getFaceId()
            } else {
                ToastUtils.showShort(this@FaceLivenessActivity, "身份证号码为空,正在获取中,请稍后再重试!")
                queryMerchantInfo()
            }
        }
        // The query runs once on entry, so the ID number is usually filled in before the first
        // tap.
        queryMerchantInfo()
    }


    /**
     * 启动人脸识别
     * @param mActivity 上下文环境
     * @param appId 腾讯云提供的appId
     * @param faceId 标识一次人脸识别请求
     */
    fun openCloudFaceService(mActivity: Activity, appId: String, faceId: String, orderNo: String, nonce: String, userId: String, sign: String?) {

        // The Bundle carries InputData plus the display and recording options that initSdk reads;
        // FaceVerifyStatus.Mode.GRADE is the mode handed to the SDK.
        val bundle = Bundle()
        //传入必要参数信息
        val inputData = WbCloudFaceVerifySdk.InputData(faceId, orderNo, appId, "1.0.0",
                nonce, userId, sign, FaceVerifyStatus.Mode.GRADE, keyLicence)

        bundle.putSerializable("inputData", inputData)
        bundle.putString("WBFaceVerifyLanguage", language)
        // With both SDK result pages turned off, the outcome is handled only by the callback
        // below.
        bundle.putBoolean("showSuccessPage", false)

        bundle.putBoolean("showFailPage", false)
        bundle.putString("colorMode", color)

        //录制并上传视频
        bundle.putBoolean("videoUpload", true)
        // With "videoUpload" and "recordWillVideo" on, the result's videoPath is the file that
        // uploadFaceResult sends on success.
        bundle.putBoolean("recordWillVideo", true)
        //录像中是否检测清晰度
        bundle.putBoolean("videoCheck", false)

        //录像倒计时开始时是否开始检测
        bundle.putBoolean("checkWillVideo", false)
        //是否开启音效
        bundle.putBoolean("playVoice", true)

        //单独修改sdk某个文案展示
        bundle.putString("customerTipsInLive", "身份核验")
        bundle.putString("customerTipsInUpload", "身份核验")

        //检测页面底部显示的一行文字
        bundle.putString("customerLongTip", "本demo提供的appId仅用于体验，实际生产请使用控制台给您分配的appId！")
        //比对类型
        bundle.putString("compareType", "idCard")

        bundle.putBoolean("isEnableLog", false)

        try {
            // Verification starts only after login succeeds; a login failure goes to onLoginFailed
            // and never reaches startWbFaceVerifySdk.
            WbCloudFaceVerifySdk.getInstance().initSdk(mActivity, bundle, object : WbCloudFaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mActivity) { wbFaceVerifyResult ->
                        if (wbFaceVerifyResult != null) {
                            // Only a success uploads the video. A failure shows the SDK's reason,
                            // and every branch, including a null result, queries the order's
                            // result by orderNo.
                            if (wbFaceVerifyResult.isSuccess) {
                                val videoPath = wbFaceVerifyResult.videoPath
                                Toast.makeText(mActivity, "刷脸成功", Toast.LENGTH_SHORT).show()
                                uploadFailFaceResult(orderNo)
                                uploadFaceResult(videoPath)
                            } else {
                                val error = wbFaceVerifyResult.error
                                if (error != null) {
                                    Toast.makeText(mActivity, "刷脸失败!" + error.reason, Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(mActivity, "刷脸失败!,sdk返回error为空！", Toast.LENGTH_LONG)
                                            .show()
                                }
                            }
                            uploadFailFaceResult(orderNo)
                        } else {
                            //无返回结果，直接视为失败
                            Toast.makeText(mActivity, "刷脸失败!,sdk返回结果为空！", Toast.LENGTH_LONG).show()
                            uploadFailFaceResult(orderNo)
                        }
                        // release runs after every result, successful or not, so a new tap goes
                        // through initSdk again.
                        WbCloudFaceVerifySdk.getInstance().release()//关闭SDK
                    }
                }


                override fun onLoginFailed(exception: WbFaceError) {
                    uploadFailFaceResult(orderNo)
                    // The "WBFaceErrorDomainParams" domain marks bad input parameters and gets its
                    // own message; every other domain is reported as a failed SDK login.
                    if (exception.domain == "WBFaceErrorDomainParams") {
                        Toast.makeText(mActivity, "传入参数有误！" + exception.reason, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(mActivity, "登录刷脸sdk失败！" + exception.reason, Toast.LENGTH_SHORT).show()
                    }

                }
            })
        } catch (e: Exception) {
        }

    }

}
