/*
 * Holds the decoded check request and lets the user pick a card photo into
 * SharedInfo.settleCreditBankCardPic and type the card number. On next it fills creditCardNo,
 * certificateType and certificateId into that request and posts it to the creditCardCertificate
 * endpoint. A passing reply records the card in SharedInfo and returns RESULT_OK. Any other reply
 * only shows a message and keeps the screen open for another try.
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
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.request.CheckCreditCardReqModel
import com.melneria.agentlibrary.entity.response.CheckCreditCardRepModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

/**
 * 绑定代付卡: MerchantBaseActivity opens it when the credit-card check asks for a card. The check's
 * request comes in as JSON (prefes_merchant_register_info) with its certificateId; this screen adds
 * the credit card number and sends the check again. On success it hands back the certificateId and
 * authAgentCreditBankCard, and MerchantBaseActivity goes on saving the merchant.
 */
class BindCreditCardActivity : ToolBarActivity() {
    private var model: CheckCreditCardReqModel? = null
    private var certificateId = ""

    override fun getBundleExtras(extras: Bundle) {
        // Gson.fromJson returns null for a null or empty string, so a missing extra leaves model
        // null and the next button then just closes the screen.
        model = Gson().fromJson(extras.getString("prefes_merchant_register_info"), CheckCreditCardReqModel::class.java)
        certificateId = extras.getString("prefes_merchant_register_certificateId") ?: ""
    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_bind_credit_card

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(R.string.home_add_merchant)
    }

    override fun initViewsAndEvents() {
        // Prefills the number stored by an earlier successful check.
        findViewById<EditText>(R.id.et_credit_card_no).setText(SharedInfo.settleCreditBankAccount)
        findViewById<View>(R.id.iv_credit_card).setOnClickListener {
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }
        findViewById<View>(R.id.btn_next).setOnClickListener { requestCheckCreditCard() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val media = PictureSelector.obtainMultipleResult(data)
            if (media.isNotEmpty()) {
                // Uses the compressed copy when the picker made one. Storing the path in
                // SharedInfo is what requestCheckCreditCard tests before it sends.
                SharedInfo.settleCreditBankCardPic = media[0].compressPath ?: media[0].path
                findViewById<ImageView>(R.id.iv_credit_card).setImageBitmap(BitmapFactory.decodeFile(SharedInfo.settleCreditBankCardPic))
            }
        }
    }

    private fun requestCheckCreditCard() {
        val cardNo = findViewById<EditText>(R.id.et_credit_card_no).text.toString().trim()
        val m = model
        // Without the decoded request there is nothing to resend, so the screen closes without
        // setting a result.
        if (m == null) {
            finish()
            return
        }
        // Only checks that a photo was picked; this is tested before the card number.
        if (TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic)) {
            showToast("请上传信用卡照片")
            return
        }
        if (TextUtils.isEmpty(cardNo)) {
            showToast("请输入信用卡号")
            return
        }
        m.creditCardNo = cardNo
        // certificateType is always "1". certificateId comes from its own extra and overwrites
        // whatever the decoded JSON held.
        m.certificateType = "1"
        m.certificateId = certificateId
        // The base URL is read from DynamicUrlManager at call time, so a setMsgURL made after a
        // failure takes effect on the next tap.
        MerchantManagerImpl().requestCheckCreditCard(
                DynamicUrlManager.getInstance().msgURL + "merchant/register/creditCardCertificate", m)
                .subscribe(object : ProgressSubscriber<CheckCreditCardRepModel>(this) {
                    override fun _onNext(r: CheckCreditCardRepModel) {
                        // Success needs both a data object and its isOk. A reply with no data
                        // falls through to the last branch and shows returnMsg.
                        if (r.data != null && r.data!!.isOk()) {
                            SharedInfo.settleCreditBankAccount = cardNo
                            SharedInfo.isAuthCreditBankCard = true
                            val intent = Intent()
                            // Falls back to the incoming certificateId when the reply carries
                            // none, so the caller always receives a non-null id.
                            intent.putExtra("prefes_merchant_register_certificateId", r.data!!.certificateId ?: certificateId)
                            intent.putExtra("authAgentCreditBankCard", true)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else if (r.data != null && !TextUtils.isEmpty(r.data!!.bizMsg)) {
                            ToastUtils.showShort(mContext, r.data!!.bizMsg)
                        } else {
                            ToastUtils.showShort(mContext, r.returnMsg)
                        }
                    }

                    override fun _onError(message: String?) {
                        ToastUtils.showLong(mContext, message)
                        // Only this exact failure text, compared literally, calls setMsgURL on
                        // DynamicUrlManager; any other error only shows the toast.
                        if (message == "请求失败，请稍后再试...") {
                            DynamicUrlManager.getInstance().setMsgURL()
                        }
                    }
                })
    }
}
