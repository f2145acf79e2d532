/*
 * Reuses ImageUploadActivity's one-by-one upload for a single commitment-letter slot and replaces
 * the step that follows it. onUploaded binds the terminals to merchantCode, sending the rate map
 * built from the extras. It then either finishes in modify mode or opens the image-upload screen
 * for the merchant's grade, passing on the merchant's details. The base getBundleExtras must run
 * first, because the upload and the next screen use the merchantId, account, name and grade it
 * reads.
 */
package com.melneria.agentlibrary.activity.simple

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.adapter.AllImageAdapter
import com.melneria.agentlibrary.entity.ImageBean
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.TreeMap

/**
 * 承诺函上传: FaceLivenessActivity opens it when the face check answers "1009". The signed
 * commitment letter is uploaded in place of the face check (realMerchant/saveImageInfo), then the
 * terminals are bound as after a passed face check (merchant/register/bindMachines), and the image
 * upload of the merchant's grade follows.
 */
class CommitmentLetterUploadActivity : ImageUploadActivity() {
    private var merchantCode = ""
    private var upIntoType = ""
    private var deviceInfo = ""
    private var rates = mapOf<String, String>()

    override fun getBundleExtras(extras: Bundle) {
        super.getBundleExtras(extras)
        // Missing extras default to empty strings, and these are sent as they are.
        merchantCode = extras.getString("merchantCode", "")
        upIntoType = extras.getString("agent_merchant_upintotype", "")
        deviceInfo = extras.getString("agent_bind_terminal_info", "")
        // the rates as FaceLivenessActivity's requestBindDevice sends them
        val card = upIntoType != "2"
        // One above-1000 value and one below-1000 value each fill both the credit and the debit
        // UnionPay rate.
        val above = extras.getString("agent_unionpay_above_thousand", "")
        val below = extras.getString("agent_unionpay_below_thousand", "")
        rates = mapOf("creditCardFeeRate" to if (card) extras.getString("agent_creditCard_FeeRate", "") else "",
                "debitCardFeeRate" to if (card) extras.getString("agent_debitCard_FeeRate", "") else "",
                "debitCardTopFee" to if (card) extras.getString("agent_debitCard_TopFee", "") else "",
                "wechatT1FeeRate" to extras.getString("agent_wechat_Fee", ""), "alipayT1FeeRate" to extras.getString("agent_aliapy_Fee", ""),
                "unionpayCreditCardAbove1000FeeRate" to above, "unionpayDebitCardAbove1000FeeRate" to above,
                "unionpayCreditCardBelow1000FeeRate" to below, "unionpayDebitCardBelow1000FeeRate" to below)
    }

    override fun initViewsAndEvents() {
        super.initViewsAndEvents()
        findViewById<TextView>(R.id.tv_upload_tips).text = "请上传签字后的承诺函"
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        images.clear()
        images.add(ImageBean("", R.mipmap.icon_photo_add, "57", "承诺函", ""))
        val letterAdapter = AllImageAdapter(this) { position, _ ->
            images[position].fileId = ""
            // Clears the path rather than removing the item, which keeps the single slot so that
            // checkImages can always read index 0.
            adapter!!.notifyDataSetChanged()
        }
        letterAdapter.setList(images)
        letterAdapter.setOnItemClickListener { position, _ -> pickPhoto(position) }
        return letterAdapter
    }

    override fun checkImages(): Boolean {
        // Only index 0 is checked because createAdapter always leaves exactly one slot.
        if (TextUtils.isEmpty(images[0].fileId)) {
            showToast("请上传承诺函")
            return false
        }
        return true
    }

    override fun onUploaded() {
        // A TreeMap iterates in key order (machines, merchantCode, operate), and that is the order
        // the signing sees.
        val map = TreeMap<String, String?>()
        map["merchantCode"] = merchantCode.trim()
        map["operate"] = if (isModify) "1" else "0"
        map["machines"] = deviceInfo.trim()
        // Only the three entries already in the map are signed. upIntoType and the rates are added
        // after the sign, so the sign does not cover them.
        map["sign"] = AppUtils.getAppMd5String(map, "YOUR_API_KEY")
        map["upIntoType"] = upIntoType
        map.putAll(rates)
        // mapToBean copies the map into a BindTerminalReqModel; the cast relies on it returning
        // that type.
        MerchantManagerImpl().bindTerminalInfo(DynamicUrlManager.getInstance().msgURL + "merchant/register/bindMachines",
                TransMapToBeanUtils.mapToBean(map, BindTerminalReqModel::class.java) as BindTerminalReqModel)
                .subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this) {
                    override fun _onNext(m: PublicBaseRepModel) {
                        if (m.data != null && m.data!!.isOk()) {
                            // In modify mode the flow ends here with the server's message, and no
                            // further image upload follows.
                            if (isModify) {
                                ToastUtils.showShort(mContext, m.data!!.bizMsg)
                                finish()
                                return
                            }
                            val bundle = Bundle()
                            bundle.putBoolean("is_modify", false)
                            bundle.putString("merchantId", merchantId)
                            bundle.putString("agent_merchantName", merchantName)
                            bundle.putString("account", account)
                            bundle.putString("agent_merchant_settle_accounttype", settleAccountType)
                            bundle.putString("agent_merchant_base_grade", merchantGrade)
                            // Grade "2" gets the fixed four-slot screen and any other grade gets
                            // the open shop-photo grid. is_modify is always false for the next
                            // screen.
                            if (merchantGrade == "2") {
                                openActivity(AllImageUploadActivity::class.java, bundle, true)
                            } else {
                                openActivity(ImageUploadActivity::class.java, bundle, true)
                            }
                        } else if (m.data != null && !TextUtils.isEmpty(m.data!!.bizMsg)) {
                            ToastUtils.showShort(mContext, m.data!!.bizMsg)
                        } else {
                            ToastUtils.showShort(mContext, m.returnMsg)
                        }
                    }

                    override fun _onError(message: String?) {
                        ToastUtils.showShort(mContext, message)
                        // The same literal failure text as the base upload triggers setMsgURL;
                        // other errors only show the toast.
                        if (message == "请求失败，请稍后再试...") {
                            DynamicUrlManager.getInstance().setMsgURL()
                        }
                    }
                })
    }
}
