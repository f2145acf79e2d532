/*
 * Shows the add-merchant type screen. It copies the account, an "other" value and an agent
 * password from the launch extras, writes the account to shared preferences and opens a notice
 * dialog during setup. Two rows start a merchant-entry screen in add mode, passing those values on
 * as extras. initViewsAndEvents stores whatever account getBundleExtras has set, or an empty
 * string if it has not set one. Authentication info is reset each time the screen resumes.
 */
package com.melneria.agentlibrary.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.simple.FastAddMerchantActivity
import com.melneria.agentlibrary.activity.simple.MerchantBaseActivity
import com.melneria.agentlibrary.entity.ClickWhichOneMode
import com.melneria.agentlibrary.utils.DialogUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.PublicMethodUtils

class MerTypeActivity : ToolBarActivity(), View.OnClickListener {

    private lateinit var prefe: SharePerfenceProvider

    // 当前登录用户
    private var account = ""
    /**
     * Received under the "other" extra and sent on under the same key, so the next screen sees it
     * unchanged.
     */
    private var sdkName: String? = ""
    private var password: String? = ""
    /**
     * Loaded from preferences in initViewsAndEvents. An empty value makes the dialog fall back to
     * a string resource.
     */
    var noticeTitle = ""
    var noticeContent = ""

    private lateinit var clickWhichOneMode: ClickWhichOneMode

    /**
     * Opens FastAddMerchantActivity in add mode, with is_modify false and an empty merchantId. It
     * is the only route that also forwards the agent password. Any exception while building or
     * starting the intent is logged and swallowed, so the user stays on this screen.
     */
    private fun gotoFastAddMerchant() {
        try {
            val intent = Intent()
            intent.putExtra("other", sdkName)
            intent.putExtra("is_modify", false)
            intent.putExtra("merchantId", "")
            intent.putExtra("account", account)
            intent.putExtra("bundle_agent_password",password)
            intent.setClass(mContext, FastAddMerchantActivity::class.java)
            mContext!!.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }
    }


    /**
     * Uses the same extras as gotoFastAddMerchant but leaves out the password and targets
     * MerchantBaseActivity.
     */
    private fun gotoNextPage() {
        try {
            val intent = Intent()
            intent.putExtra("other", sdkName)
            intent.putExtra("is_modify", false)
            intent.putExtra("merchantId", "")
            intent.putExtra("account", account)
            intent.setClass(mContext, MerchantBaseActivity::class.java)
            mContext!!.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }
    }

    /**
     * Requires a non-null bundle because of the !! check. Each field is overwritten only when its
     * extra is present, so missing keys keep the defaults: an empty string for account and
     * sdkName.
     */
    override fun getBundleExtras(extras: Bundle?) {
        if (extras!!.getString("account") != null) {
            account = extras.getString("account")!!
        }
        if (extras.getString("other") != null) {
            sdkName = extras.getString("other")
        }
        if (extras.getString("bundle_agent_password") != null) {
            password = extras.getString("bundle_agent_password")
        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_mer_type
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_mer))
    }

    override fun initViewsAndEvents() {

        prefe = SharePerfenceProvider.getInstance(mContext)

        // Saves the account under "account", which SimCardQueryActivity later reads to build its
        // request.
        prefe.writePrefs("account", account)

        findViewById<RelativeLayout>(R.id.rv_fastDiscrete)
            .setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rv_fastIndiscrete)
            .setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rv_pos)
            .setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rv_other)
            .setOnClickListener(this)

        clickWhichOneMode =  ClickWhichOneMode()
        noticeTitle = prefe.readPrefs("requestNoticeTitle")
        noticeContent = prefe.readPrefs("requestNoticeContent")
        // The dialog closes only when the callback reports which == 2. Other button indices leave
        // it open.
        DialogUtils.getDialogInstance().newNoticeDialog(
            mContext,
            if (noticeTitle.isEmpty()) getString(R.string.zf_shengming_title_text) else noticeTitle,
            if (noticeContent.isEmpty()) getString(R.string.zf_shengming_notice_text) else noticeContent,
            "",
            mContext!!.getString(R.string.text_know),
            false,
            { dialog, which ->
                if (which == 2) dialog.dismiss()
            }
        )
    }



    override fun onResume() {
        super.onResume()
        // 重置认证信息
        PublicMethodUtils.resetAuthInfo()
    }



    override fun onClick(v: View) {
        when (v.id) {
            // Navigation happens only when BtnPreClickHelper.isFastClick() returns true for this
            // click.
            R.id.rv_fastDiscrete -> if (BtnPreClickHelper.isFastClick()) {
                gotoNextPage()
            }

            R.id.rv_fastIndiscrete -> if (BtnPreClickHelper.isFastClick()) {
                gotoFastAddMerchant()
            }
        }
    }

    override fun getLoadingTargetView(): View? = null
}
