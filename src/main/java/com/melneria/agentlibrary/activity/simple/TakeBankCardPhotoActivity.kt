/*
 * Shows what SharedInfo already holds for the settlement card. A newly picked card photo goes to
 * the OCR endpoint, and a readable reply fills the card number and bank name and marks the card as
 * authenticated. Next accepts only after a successful OCR, a non-empty number and an 11-character
 * phone. It saves the typed number and phone to SharedInfo and returns RESULT_OK with no data. The
 * OCR number only prefills the field; what gets saved is the field's content at confirm time.
 */
package com.melneria.agentlibrary.activity.simple

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.axl.android.frameworkbase.net.HttpEngine
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.net.utils.RxSchedulersHelper
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.BankCardRepModel
import com.melneria.agentlibrary.present.inter.AuthenticationService
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.ImageHelper
import com.melneria.agentlibrary.utils.ImgCompressUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.TreeMap

/**
 * 结算卡照片: the settlement (debit) card photo, read by OCR like the ID card. The card number and
 * bank come from the OCR reply and stay editable; the result goes to SharedInfo, which the merchant
 * forms read in onResume. source_route tells which form opened it.
 */
class TakeBankCardPhotoActivity : ToolBarActivity() {
    private var sourceRoute = ""
    /**
     * Path of the photo sent to OCR. It is copied to SharedInfo.settleBankCardPic only when the
     * OCR succeeds.
     */
    private var imagePath = ""

    override fun getBundleExtras(extras: Bundle) {
        sourceRoute = extras.getString("source_route", "")
    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_take_bank_card_photo

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(R.string.home_add_merchant)
    }

    override fun initViewsAndEvents() {
        findViewById<EditText>(R.id.et_bank_account).setText(SharedInfo.settleBankAccount)
        findViewById<TextView>(R.id.tv_bank_name).text = SharedInfo.settleBankName
        findViewById<EditText>(R.id.et_bank_phone).setText(SharedInfo.settleBankPhoneNumber)
        // A photo accepted earlier is drawn again from its stored path.
        if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
            findViewById<ImageView>(R.id.iv_bank_card).setImageBitmap(BitmapFactory.decodeFile(SharedInfo.settleBankCardPic))
        }
        findViewById<View>(R.id.iv_bank_card).setOnClickListener {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        findViewById<View>(R.id.btn_next).setOnClickListener { confirm() }
    }

    private fun confirm() {
        val account = findViewById<EditText>(R.id.et_bank_account).text.toString().trim()
        val phone = findViewById<EditText>(R.id.et_bank_phone).text.toString().trim()
        when {
            // Both conditions come from the same successful OCR reply, which sets the flag and the
            // stored path together.
            !SharedInfo.isAuthBankCard || TextUtils.isEmpty(SharedInfo.settleBankCardPic) -> showToast("请上传结算卡照片")
            TextUtils.isEmpty(account) -> showToast("请输入银行卡号")
            // Only the length is checked, so any 11 characters pass and a 10-digit number is
            // refused.
            phone.length != 11 -> showToast("请输入正确的银行预留手机号")
            else -> {
                // The bank name is not rewritten here; it keeps the OCR value even if the number
                // was edited by hand.
                SharedInfo.settleBankAccount = account
                SharedInfo.settleBankPhoneNumber = phone
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val media = PictureSelector.obtainMultipleResult(data)
            if (media.isNotEmpty()) {
                // A new pick starts OCR at once. Until that OCR succeeds, SharedInfo keeps the
                // previous photo and flag.
                imagePath = media[0].compressPath ?: media[0].path
                requestBankCardOcr()
            }
        }
    }

    /** Signed like the ID-card OCR: the signature covers clientId and timestamp only. */
    private fun requestBankCardOcr() {
        val nmap = TreeMap<String, String>()
        nmap["clientId"] = "agent_sdk"
        nmap["timestamp"] = System.currentTimeMillis().toString()
        nmap["signature"] = AppUtils.getNewSignature(nmap, "YOUR_AGENTSDK_ENCRY_KEY")
        nmap["imageContent"] = ImageHelper.getImageStr(ImgCompressUtils.compressImageSize(BitmapFactory.decodeFile(imagePath), 100))
        nmap["channel"] = ""
        // bindToLifecycle ties the subscription to this screen's lifecycle, and the base URL is
        // read fresh for each request.
        HttpEngine.getInstance()
                .createServices(AuthenticationService::class.java)
                .getBankCardOCRInfo(DynamicUrlManager.getInstance().faceAuthURL + "identityAuth/unitied/ocrBankcard", nmap)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(object : ProgressSubscriber<BankCardRepModel>(this) {
                    override fun _onNext(m: BankCardRepModel) {
                        val card = m.data
                        // A reply counts only with an ok dealResult, a data object and a non-empty
                        // card number, so an ok reply with no number is treated as a failure.
                        if (m.dealResult != null && m.dealResult!!.isOk() && card != null && !TextUtils.isEmpty(card.cardNumber)) {
                            SharedInfo.isAuthBankCard = true
                            SharedInfo.settleBankCardPic = imagePath
                            SharedInfo.settleBankName = card.bankName
                            findViewById<EditText>(R.id.et_bank_account).setText(card.cardNumber)
                            findViewById<TextView>(R.id.tv_bank_name).text = card.bankName
                            findViewById<ImageView>(R.id.iv_bank_card).setImageBitmap(BitmapFactory.decodeFile(imagePath))
                            showToast("识别通过")
                        } else {
                            // retMsg is read with ?., so a missing dealResult puts the text null
                            // into the message.
                            showToast("上传失败请重新上传," + "原因:" + m.dealResult?.retMsg)
                        }
                    }

                    override fun _onError(e: String?) {
                        ToastUtils.showLong(mContext, e)
                        // This failure switches the face-auth base URL rather than the message
                        // URL, because the OCR request goes to faceAuthURL.
                        if (e != null && e.contentEquals("请求失败，请稍后再试...")) {
                            DynamicUrlManager.getInstance().setFaceAuthURL()
                        }
                    }
                })
    }
}
