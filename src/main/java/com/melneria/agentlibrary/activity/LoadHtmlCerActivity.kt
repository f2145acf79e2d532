/*
 * Shows the bundled signing-agreement HTML page in a WebView, under a toolbar titled with the
 * sign_agree_cer string. No extras are read and there is no loading target view.
 */
package com.melneria.agentlibrary.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView

import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.melneria.agentlibrary.R

class LoadHtmlCerActivity : ToolBarActivity() {
    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * 设置显示布局文件
     *
     * @return
     */
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_load_html_cer
    }

    /**
     * 加载页面显示的数据
     */
    override fun initViewsAndEvents() {
        val webView = findViewById<WebView>(R.id.web_html)
        webView!!.loadUrl("file:///android_asset/SigningAgreements.html")
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.sign_agree_cer))
    }

}
