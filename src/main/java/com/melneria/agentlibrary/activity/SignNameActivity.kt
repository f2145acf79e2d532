/*
 * Wires the SignNameView from the layout to two buttons. Clear wipes the pad. Next checks that
 * something was drawn, encodes the drawn bitmap twice (PNG bytes and the string from
 * ImageHelper.getImageStr), stores both, and closes the screen with RESULT_OK.
 */
package com.melneria.agentlibrary.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.google.gson.Gson
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.SignInfoModel
import com.melneria.agentlibrary.utils.ImageHelper
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.view.SignNameView
import java.io.ByteArrayOutputStream

/**
 * 电子签名: the merchant signs on the pad. The signature is not put in the result Intent: its PNG
 * bytes and base64 text are stored as SignInfoModel JSON under "agent_img_sign_str", which the
 * calling screen reads back on RESULT_OK; the base64 text goes to SharedInfo.settleElecSignPic, which the
 * fast add uploads as the signature's image.
 */
class SignNameActivity : ToolBarActivity() {

    override fun getBundleExtras(extras: Bundle) {
    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_sign_name

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle("电子签名")
    }

    override fun initViewsAndEvents() {
        val signView = findViewById<SignNameView>(R.id.sign_view)
        findViewById<View>(R.id.btn_clear).setOnClickListener { signView.clear() }
        findViewById<View>(R.id.btn_next).setOnClickListener {
            // An empty pad keeps the screen open and writes nothing, so any signature saved
            // earlier under the same key is left as it was.
            if (!signView.isSigned) {
                showToast("请先签名")
                return@setOnClickListener
            }
            val bitmap = signView.getSignBitmap()
            val out = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect and the bytes hold the
            // full signature image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            val model = SignInfoModel()
            model.signByte = out.toByteArray()
            model.signString = ImageHelper.getImageStr(bitmap)
            SharedInfo.settleElecSignPic = model.signString
            // The !! throws if getInstance returns null, and this happens after SharedInfo has
            // already been updated.
            SharePerfenceProvider.getInstance(this)!!.writePrefs("agent_img_sign_str", Gson().toJson(model))
            // The result carries no Intent data, so the caller can get the signature only from the
            // stored JSON or from SharedInfo.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
