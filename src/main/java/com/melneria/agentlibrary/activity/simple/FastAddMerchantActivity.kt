/*
 * Collects the details for a new merchant, registers it, and then uploads its pictures one at a
 * time before closing the screen. Form fields come from this screen's views, and the ID card, bank
 * card, hand-held card and signature data come from the SharedInfo fields that the capture screens
 * fill. On submit, checkNull validates everything and copies the values into fields.
 * uploadMerchantInfo then registers the merchant and saves the returned merchantId and
 * merchantCode. uploadPicInfo starts a chain of startUploadIDBackImage calls, and each successful
 * upload starts the next non-empty picture, in order 1 to 5. The last one calls finish(), and any
 * failure stops the chain with a toast.
 */
package com.melneria.agentlibrary.activity.simple

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.melneria.agentlibrary.GlideApp
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.LoadHtmlCerActivity
import com.melneria.agentlibrary.activity.SignNameActivity
import com.melneria.agentlibrary.config.AppConfig
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.request.ProvincesDataReqModel
import com.melneria.agentlibrary.entity.request.VirMerInfoSaveReqModel
import com.melneria.agentlibrary.entity.response.CityJsonModel
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.entity.response.ProvincesDataRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.entity.response.SignInfoModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.listener.CityLinstener
import com.melneria.agentlibrary.present.request.VirMerImageUploadReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogUtils
import com.melneria.agentlibrary.utils.ImageHelper
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import kotlinx.android.synthetic.main.activity_fast_add_merchant.*
import java.util.ArrayList
import java.util.TreeMap

class FastAddMerchantActivity : ToolBarActivity() {

    /**
     * Holds the extras passed to the bank card capture screen. It is rebuilt on every tap.
     */
    private var mBundle: Bundle? = null
    /**
     * Keeps the last registration response whose data reported isOk().
     */
    private var mSaveMerchantInfo: SaveMerchantRespModel? = null
    /**
     * The fields from here to password are filled from the intent extras or by checkNull, and are
     * then read by the request builders.
     */
    private var account = ""
    private var merchantName = ""
    private var merchantAddress = ""
    private var legalRepresentName = ""
    private var legalRepresentIdcardNo = ""
    private var bankAccount = ""
    private var bankReservePhoneNumber = ""
    /**
     * Starts as the "merchantId" extra. A successful registration overwrites it, and every image
     * upload sends it.
     */
    private var merchantId = ""
    private var merchantCode = ""
    private var sdkName = ""
    private var merchantDetailAddress = ""//商户详细地址
    private var password = ""
    /**
     * Request code for the signature screen. onActivityResult reacts only to this code with
     * RESULT_OK.
     */
    private val REQUEST_BRANCH = 100

    override fun getBundleExtras(bundle: Bundle?) {
        // The bundle!! throws if the screen is started without extras. Missing keys default to an
        // empty string.
        merchantId = bundle!!.getString("merchantId", "")
        sdkName = bundle.getString("other", "")
        account = bundle.getString("account", "")
        merchantCode = bundle.getString("prefes_merchant_code", "")
        password = bundle.getString("bundle_agent_password", "")
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_fast_add_merchant
    }

    /**
     * Returning null gives this screen no loading target view.
     */
    override fun getLoadingTargetView() = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_mer))
    }

    override fun initViewsAndEvents() {
        // These two notice values are read but not used anywhere else in this method.
        val requestNoticeTitle =
            SharePerfenceProvider.getInstance().readPrefs("requestNoticeTitle")
        val requestNoticeContent =
            SharePerfenceProvider.getInstance().readPrefs("requestNoticeContent")
        //读取省市县
        val province = SharePerfenceProvider.getInstance().readPrefs("province")
        val city = SharePerfenceProvider.getInstance().readPrefs("city")
        val district = SharePerfenceProvider.getInstance().readPrefs("district")
        // The saved location is shown only when all three parts are non-empty, joined as
        // "province-city-district". checkNull later turns the dashes into commas.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(
                district
            )
        ) {
            tv_chooseLocation.text = "$province-$city-$district"
        }
        btn_next.text = "提交"
        tv_chooseLocation.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // Uses the cached region JSON when present. When the cache is empty,
                // updateProvicesData fetches it, caches it under the same key and then opens the
                // picker itself.
                cityJsonData = SharePerfenceProvider.getInstance().readPrefs(
                    "prefes_provicens_json_data"
                )
                if (TextUtils.isEmpty(cityJsonData)) {
                    updateProvicesData()
                } else {
                    val list = ArrayList<CityJsonModel>()
                    // The picker reports the chosen text through cityLinstener, which writes it
                    // into tv_chooseLocation.
                    PublicMethodUtils.chooseLocationExtend(
                        this,
                        "3",
                        cityLinstener,
                        list,
                        cityJsonData
                    )
                }
            }
        }
        // Validation must pass before registration. The trimmed merchant name is stored in
        // SharedInfo first, so other code reading it sees the submitted value.
        btn_next.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (checkNull()) {
                    SharedInfo.merchantName = merchantName.trim()
                    uploadMerchantInfo()
                }
            }
        }
        img_address.setOnClickListener {
            // An info dialog about the address. Only the button with which == 2 is handled, and it
            // just dismisses the dialog.
            DialogUtils.getDialogInstance().idCardShow(
                mContext,
                getString(R.string.text_tips),
                getString(R.string.add_img_address_tips),
                "",
                getString(R.string.text_know),
                true
            ) { dialog, which ->
                when (which) {
                    2 -> {
                        dialog.dismiss()
                    }
                }

            }
        }
        // The capture screen returns its results through SharedInfo, and onResume redraws the ID
        // card preview from there.
        iv_idcard_img.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                openActivity(TakeIdCardPhotoActivity::class.java)
            }
        }
        iv_bank_img.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                mBundle = Bundle()
                // Tells the bank card screen which flow opened it, using the value "fast_add".
                mBundle?.putString("source_route", "fast_add")
                openActivity(TakeBankCardPhotoActivity::class.java, mBundle)
            }
        }
        iv_sign_img.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // Started for a result so that onActivityResult can show the captured signature.
                var intent = Intent(this, SignNameActivity::class.java);
                startActivityForResult(intent, REQUEST_BRANCH)
            }
        }
        // Submission is possible only while the agreement box is checked. The button is enabled
        // and disabled together with its background drawable.
        check_box.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.isChecked = true
                btn_next.isEnabled = true
                btn_next.background = mContext.resources.getDrawable(R.drawable.button_background)
            } else {
                buttonView.isChecked = false
                btn_next.isEnabled = false
                btn_next.background =
                    mContext.resources.getDrawable(R.drawable.button_80percent_background)
            }
        }
        tv_html.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                openActivity(LoadHtmlCerActivity::class.java)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BRANCH) {
            // The signature screen leaves its result as JSON in preferences rather than in the
            // result intent. Any parse or decode failure is printed and leaves the preview
            // unchanged.
            try {
                val signInfoModel = Gson().fromJson(
                    SharePerfenceProvider.getInstance()!!.readPrefs("agent_img_sign_str"),
                    SignInfoModel::class.java
                )
                // signByte is decoded straight into a Bitmap, which Glide then shows, with the
                // signature icon as placeholder and error image.
                var bitmap = BitmapFactory.decodeByteArray(
                    signInfoModel.signByte,
                    0,
                    signInfoModel.signByte.size
                );
                GlideApp.with(this).load(bitmap)
                    .placeholder(R.mipmap.icon_qianming)
                    .error(R.mipmap.icon_qianming)
                    .into(iv_sign_img)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun checkNull(): Boolean {
        // Copies the inputs into fields before checking them. If reading throws, the error is
        // logged and the checks run on whatever values the fields already held. For example,
        // "P-C-D" in the location view becomes "P,C,D".
        try {
            merchantName = et_merName.text.toString().replace("\n", "").trim()
            merchantAddress = tv_chooseLocation.text.toString().replace("-", ",")
            legalRepresentName = SharedInfo.settleName
            bankAccount = SharedInfo.settleBankAccount
            bankReservePhoneNumber = SharedInfo.settleBankPhoneNumber
            legalRepresentIdcardNo = SharedInfo.settleIdNumber
            merchantDetailAddress = ev_address.text.toString().replace("\n", "").trim()
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }
        // The checks run in a fixed order and return at the first failure, so the user sees one
        // toast at a time. Only the empty-name case also focuses the field and opens the keyboard.
        if (TextUtils.isEmpty(merchantName)) {
            ToastUtils.showShort(mContext, getString(R.string.please_input_merchant_name_tips))
            et_merName.requestFocus()
            showKeyboard(et_merName)
            return false
        }
        if (TextUtils.isEmpty(merchantAddress)) {
            ToastUtils.showShort(mContext, getString(R.string.please_input_merchant_address_tips))
            return false
        }
        if (TextUtils.isEmpty(merchantDetailAddress)) {
            ToastUtils.showShort(mContext, "请输入商户详细地址")
            return false
        }
        if (TextUtils.isEmpty(legalRepresentName)) {
            ToastUtils.showShort(mContext, "请上传身份证照片")
            return false
        }
        if (TextUtils.isEmpty(bankReservePhoneNumber)) {
            ToastUtils.showShort(mContext, "请输入银行预留手机号")
            return false
        }
        if (TextUtils.isEmpty(bankAccount)) {
            ToastUtils.showShort(mContext, "请输入银行卡卡号")
            return false
        }
        if (TextUtils.isEmpty(legalRepresentIdcardNo)) {
            ToastUtils.showShort(mContext, "请上传身份证照片")
            return false
        }
        if (TextUtils.isEmpty(SharedInfo.settleIdCardBackPic)) {
            ToastUtils.showShort(mContext, "请上传身份证国徽面照片")
            return false
        }
        if (TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
            ToastUtils.showShort(mContext, "请上传身份证头像面照片")
            return false
        }
        if (TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
            ToastUtils.showShort(mContext, "请上传手持身份证照片")
            return false
        }
        //判断是否可以进行手持证件认证
        if (!SharedInfo.authHandCard) {
            ToastUtils.showShort(mContext, "手持身份证验证失败，请确保手持身份证照片和本人为同一人")
            return false
        }
        if (TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
            ToastUtils.showShort(mContext, "请上传结算银行卡照片")
            return false
        }
        if (TextUtils.isEmpty(SharedInfo.settleBankName)) {
            ToastUtils.showShort(mContext, "请输入银行名称")
            return false
        }

        // The bank card photo must also have passed recognition, as recorded in isAuthBankCard.
        if (!SharedInfo.isAuthBankCard) {
            ToastUtils.showShort(mContext, "银行卡照片识别失败，请重新上传结算银行卡照片")
            return false
        }
        if (TextUtils.isEmpty(SharedInfo.settleElecSignPic)) {
            ToastUtils.showShort(mContext, "请上传电子签名照片")
            return false
        }
        return true
    }

    /**
     * Called only when the upload chain has nothing left to send. Closing the screen ends the
     * flow.
     */
    private fun goToNextStep() {
        try {
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //上传照片信息
    private fun startUploadIDBackImage(picType: Int) {
        // Builds one signed image-upload request for picType 1 to 5 and posts it. The TreeMap
        // keeps the keys in sorted order for the sign computation. A picType outside 1 to 5 leaves
        // imageType unset and the image empty.
        val paramsMap = TreeMap<String, String>()
        paramsMap["account"] = account.trim()
        // Every request sends lastImage as "0", including the last one in the chain.
        paramsMap["lastImage"] = "0"
        when (picType) {
            //上传身份证国徽面照
            1 -> {
                paramsMap["imageType"] = "51"
            }
            //上传身份证头像面照
            2 -> {
                paramsMap["imageType"] = "5"
            }
            //手持身份证照片
            3 -> {
                paramsMap["imageType"] = "52"
            }
            //电子签名照片
            5 -> {
                paramsMap["imageType"] = "53"
            }
            //结算银行卡照片
            4 -> {
                paramsMap["imageType"] = "54"
            }
        }
        // The sign is computed here, before the image and merchant fields are added. It therefore
        // covers only account, lastImage and imageType.
        var sign = AppUtils.getAppMd5String(paramsMap, "YOUR_SIGN_KEY")
        paramsMap["sign"] = sign
        var bit64 = ""
        // Pictures 1 to 4 are file paths that are decoded and then encoded by
        // ImageHelper.getImageStr. The signature (5) is already stored as a string and is sent
        // unchanged.
        when (picType) {
            //身份证国徽面照片
            1 -> {
                bit64 =
                    ImageHelper.getImageStr(BitmapFactory.decodeFile(SharedInfo.settleIdCardBackPic))
            }
            //身份证头像面照片
            2 -> {
                bit64 =
                    ImageHelper.getImageStr(BitmapFactory.decodeFile(SharedInfo.settleIdCardFrontPic))
            }
            //手持证件
            3 -> {
                bit64 =
                    ImageHelper.getImageStr(BitmapFactory.decodeFile(SharedInfo.settleHandCardPic))
            }
            //银行卡
            4 -> {
                bit64 =
                    ImageHelper.getImageStr(BitmapFactory.decodeFile(SharedInfo.settleBankCardPic))
            }
            //电子签名照片
            5 -> {
                bit64 = SharedInfo.settleElecSignPic
            }
        }
        paramsMap["image"] = bit64
        paramsMap["merchantId"] = merchantId.trim()
        paramsMap["merchantCode"] = merchantCode.trim()
        paramsMap["merchantName"] = merchantName.trim()
        val gson = Gson()
        val json = gson.toJson(paramsMap)

        // The map is converted into VirMerImageUploadReqModel and posted to
        // realMerchant/saveImageInfo/v2 under the current msgURL.
        val uploadData =
            AddMerImpl.uploadVirMerImage(
                DynamicUrlManager.getInstance().msgURL + "realMerchant/saveImageInfo/v2",
                TransMapToBeanUtils.mapToBean(
                    paramsMap,
                    VirMerImageUploadReqModel::class.java
                ) as VirMerImageUploadReqModel
            ).subscribe(object :
                ProgressSubscriber<FirstAddMerRepModel>(this@FastAddMerchantActivity) {
                override fun _onNext(firstAddMerRepModel: FirstAddMerRepModel) {
                    // Only isOk with non-null data and bizCode "00" counts as success. Any other
                    // answer shows bizMsg if present, otherwise returnMsg, and stops the chain
                    // without closing the screen.
                    if (firstAddMerRepModel.isOk) {
                        if (firstAddMerRepModel.data != null) {
                            val bizCode = firstAddMerRepModel.data.bizCode
                            if (bizCode.contentEquals("00")) {
                                //身份证国徽面照片
                                if (picType == 1) {
                                    if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
                                        startUploadIDBackImage(2)
                                        return
                                    }
                                    if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
                                        startUploadIDBackImage(3)
                                        return
                                    }
                                    if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                                        startUploadIDBackImage(4)
                                        return
                                    }
                                    if (!TextUtils.isEmpty(SharedInfo.settleElecSignPic)) {
                                        startUploadIDBackImage(5)
                                        return
                                    }
                                    goToNextStep()
                                    //头像面信息
                                } else if (picType == 2) {
                                    //手持身份证照片
                                    if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
                                        startUploadIDBackImage(3)
                                        return
                                    }
                                    //结算银行卡照
                                    if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                                        startUploadIDBackImage(4)
                                        return
                                    }
                                    if (!TextUtils.isEmpty(SharedInfo.settleElecSignPic)) {
                                        startUploadIDBackImage(5)
                                        return
                                    }
                                    goToNextStep()
                                } else if (picType == 3) {
                                    //结算银行卡照
                                    if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                                        startUploadIDBackImage(4)
                                        return
                                    }
                                    if (!TextUtils.isEmpty(SharedInfo.settleElecSignPic)) {
                                        startUploadIDBackImage(5)
                                        return
                                    }
                                    goToNextStep()
                                } else if (picType == 4) {
                                    if (!TextUtils.isEmpty(SharedInfo.settleElecSignPic)) {
                                        startUploadIDBackImage(5)
                                        return
                                    }
                                    goToNextStep()
                                } else if (picType == 5) {
                                    goToNextStep()
                                }
                                // Returning here keeps the success path from falling through to
                                // the error toasts below.
                                return
                            }
                        }
                        if (firstAddMerRepModel.data != null && !TextUtils.isEmpty(
                                firstAddMerRepModel.data.bizMsg
                            )
                        ) {
                            ToastUtils.showShort(mContext, firstAddMerRepModel.data.bizMsg)
                        } else {
                            ToastUtils.showShort(mContext, firstAddMerRepModel.returnMsg)
                        }
                    } else {
                        ToastUtils.showShort(mContext, firstAddMerRepModel.returnMsg)
                    }

                }

                // message!! throws if the subscriber passes null. For that exact failure text,
                // setMsgURL is called on DynamicUrlManager, and later requests read msgURL again.
                override fun _onError(message: String?) {
                    ToastUtils.showShort(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    //初始化城市数据
    @SuppressLint("CheckResult")
    private fun updateProvicesData() {
        // Fetches the region list, signed over version "100". A non-empty result is cached as a
        // JSON array string and the picker opens at once. A not-ok answer or an empty list shows
        // returnMsg instead.
        val paramsMap = TreeMap<String, String>()
        paramsMap["version"] = "100"
        val sign = AppUtils.getAppMd5String(paramsMap, "YOUR_SIGN_KEY")
        paramsMap["sign"] = sign
        AddMerImpl.updateProvincesData(
            DynamicUrlManager.getInstance().msgURL + "app/provinceCityArea"
            , TransMapToBeanUtils.mapToBean(
                paramsMap,
                ProvincesDataReqModel::class.java
            ) as ProvincesDataReqModel
        )
            .subscribe(object :
                ProgressSubscriber<ProvincesDataRepModel>(
                    mContext
                ) {
                override fun _onNext(provincesDataRepModel: ProvincesDataRepModel) {
                    if (provincesDataRepModel.isOk) {
                        // data!! throws if the response is ok but carries no data.
                        if (!provincesDataRepModel.data!!.isEmpty()) {
                            val jsonObject = JSON.parseArray(
                                JSON.toJSONString(provincesDataRepModel.data)
                            )
                            cityJsonData = jsonObject.toString()
                            // Written under the same key the location click handler reads, so
                            // later taps skip the request.
                            SharePerfenceProvider.getInstance().writePrefs(
                                "prefes_provicens_json_data",
                                cityJsonData
                            )
                            val list = java.util.ArrayList<CityJsonModel>()
                            PublicMethodUtils.chooseLocationExtend(
                                this@FastAddMerchantActivity,
                                "3",
                                cityLinstener,
                                list,
                                cityJsonData
                            )
                            return
                        }
                    }
                    ToastUtils.showShort(mContext, provincesDataRepModel.returnMsg)
                }

                override fun _onError(message: String?) {
                    ToastUtils.showShort(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    /**
     * The region JSON last read from preferences or fetched, and passed to the picker.
     */
    private var cityJsonData = ""
    /**
     * Only cityLocation has an effect. It writes the picked text into the view that checkNull
     * reads. The city and province callbacks are ignored.
     */
    private var cityLinstener: CityLinstener = object : CityLinstener {
        override fun cityLocation(location: String) {
            tv_chooseLocation.text = location
        }

        override fun cityName(cityName: String) {
        }

        override fun provinceName(provinceName: String) {
        }
    }

    //上传商户信息
    @SuppressLint("CheckResult")
    private fun uploadMerchantInfo() {
        // Registers the merchant with the values checkNull gathered. The sign covers only the keys
        // added before it (agentAccount through password). source, sdkPush and the ID card dates
        // are added afterwards, so they are unsigned.
        val paramsMap = TreeMap<String, String>()
        paramsMap["agentAccount"] = account.trim()       //代理商账号
        paramsMap["settleAccountName"] = SharedInfo.settleName        //结算账户户名
        paramsMap["settleAccount"] = bankAccount.trim()  //结算账户
        paramsMap["bankName"] = SharedInfo.settleBankName  //银行名称
        paramsMap["idcardNo"] = legalRepresentIdcardNo.trim() //法人证件号
        paramsMap["phoneNumber"] = bankReservePhoneNumber.trim()    //银行预留手机号
        paramsMap["password"] = password    //代理商账号密码
        val sign = AppUtils.getAppMd5String(paramsMap, "YOUR_SIGN_KEY")
        paramsMap["sign"] = sign
        paramsMap["source"] = "ZFQB"//资源来源ZFQB
        paramsMap["sdkPush"] = sdkName
        paramsMap["idcardEffectiveDate"] = SharedInfo.idcardEffectiveDate
        paramsMap["idcardExpiryDate"] = SharedInfo.idcardExpiryDate
        //提交数据
        val saveReqModel =
            TransMapToBeanUtils.mapToBean(
                paramsMap,
                VirMerInfoSaveReqModel::class.java
            ) as VirMerInfoSaveReqModel
        val merchantManagerImpl = MerchantManagerImpl()
        merchantManagerImpl.saveVirMerchantBaseInfo(
            DynamicUrlManager.getInstance().msgURL + "merchant/register/virtualMerchant"
            , saveReqModel
        )
            .subscribe(object : ProgressSubscriber<SaveMerchantRespModel>(this) {
                // Success needs non-null data with isOk(). The returned merchantId and
                // merchantCode, or "" when null, replace the extras so the image uploads are tied
                // to the new merchant.
                override fun _onNext(saveMerchantInfo: SaveMerchantRespModel) {
                    if (saveMerchantInfo.data != null && saveMerchantInfo.data!!.isOk()) {
                        mSaveMerchantInfo = saveMerchantInfo
                        merchantId = saveMerchantInfo.data!!.merchantId ?: ""
                        merchantCode = saveMerchantInfo.data!!.merchantCode ?: ""
                        uploadMerchantInfoSuccess()
                        return
                    } else if (saveMerchantInfo.data != null) {
                        val bizMsg = saveMerchantInfo.data!!.bizMsg
                        if (!TextUtils.isEmpty(bizMsg)) {
                            ToastUtils.showShort(mContext, saveMerchantInfo.data!!.bizMsg)
                            return
                        }
                    }
                    ToastUtils.showShort(mContext, saveMerchantInfo.returnMsg)
                }

                // Same URL-switch rule as the other requests, but the message is shown as a long
                // toast.
                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    /**
     * Marks merchanStep as 1 and posts "add_merchant_success" on RxBus for any subscribers, then
     * starts the picture chain. Exceptions here are swallowed without any message.
     */
    private fun uploadMerchantInfoSuccess() {
        try {
            SharedInfo.merchanStep = 1
            RxBus.getInstance().post("add_merchant_success")
            uploadPicInfo()
        } catch (e: Exception) {
        }
    }

    //按顺序上传已选择的照片，上传完成后结束页面
    private fun uploadPicInfo() {
        // Starts the chain at the first non-empty picture in the order back, front, hand-held,
        // bank card. startUploadIDBackImage's success handler then carries the chain on. If no
        // picture is set, the screen closes at once.
        try {
            //身份证国徽面照片
            if (!TextUtils.isEmpty(SharedInfo.settleIdCardBackPic)) {
                startUploadIDBackImage(1)
                return
            }
            //身份证头像面照片
            if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
                startUploadIDBackImage(2)
                return
            }
            //手持证件
            if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
                startUploadIDBackImage(3)
                return
            }
            //银行卡
            if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                startUploadIDBackImage(4)
                return
            }

            //电子签名照片
            if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                startUploadIDBackImage(5)
                return
            }
            goToNextStep()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets AppConfig.stepBack to false whenever this screen is destroyed, whether the flow
     * finished or not.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppConfig.stepBack = false
        hideKeyboard()
    }

    override fun onResume() {
        // Runs every time the screen returns from a capture screen, so newly saved ID card front
        // and bank card paths show up. An empty or unreadable path falls back to the placeholder
        // icons.
        super.onResume()
        GlideApp.with(this).load(SharedInfo.settleIdCardFrontPic)
            .placeholder(R.mipmap.icon_shenfenzhen)
            .error(R.mipmap.icon_shenfenzhen).into(iv_idcard_img)
        GlideApp.with(this).load(SharedInfo.settleBankCardPic).placeholder(R.mipmap.icon_yinhangka)
            .error(R.mipmap.icon_yinhangka).into(iv_bank_img)
    }
}
