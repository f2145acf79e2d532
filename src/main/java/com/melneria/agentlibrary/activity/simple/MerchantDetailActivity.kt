/*
 * Shows a merchant's registration progress as a list of rows and lets the agent open the screen
 * behind each row or submit the merchant for approval. Identity values read in getBundleExtras
 * feed three signed requests: onResume loads the status rows into the adapter, a type 3 row loads
 * the merchant detail to pick an image upload screen, and the button submits for approval. Each
 * request fills a TreeMap, signs it, converts it to a request model and subscribes with a
 * ProgressSubscriber whose error handler shows a toast. mBundle is rebuilt before every
 * navigation, so it only ever holds the extras of the last screen opened.
 */
package com.melneria.agentlibrary.activity.simple

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.luck.picture.lib.decoration.RecycleViewDivider
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.adapter.MerDetailListAdapter
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.QueryMerStatusReqModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogShowHelper
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.TreeMap
import com.orhanobut.logger.Logger

class MerchantDetailActivity : ToolBarActivity() {
    private var mRecyclerView: RecyclerView? = null
    private var btn_next: Button? = null
    private var mAdapter: MerDetailListAdapter? = null
    /**
     * Taken from the extras, replaced by the name returned from MerchantBaseActivity, and
     * forwarded to the terminal and image upload screens.
     */
    private var merchantNames: String? = null
    private var account: String? = null
    private var merchantId: String? = null
    private var other: String? = null
    private var merchantCode: String? = ""
    /**
     * Request code used when starting MerchantBaseActivity; onActivityResult compares the result
     * code against it.
     */
    private val REQUESTCODE = 100
    /**
     * Forwarded only to TerminalManagerActivity.
     */
    private var dCreditSeparate = ""

    private var mBundle: Bundle? = null

    /**
     * Forwarded only to MerchantBaseActivity.
     */
    private var subAgentAccount=""

    /**
     * Fetches the merchant detail and opens an image upload screen, with a bundle whose settle
     * type and grade come from the response.
     */
    private fun queryMerchantInfo() {
        try {
            // A TreeMap keeps its keys sorted, so the map handed to the signer always has the same
            // key order whatever order the entries were put in.
            val tempHash = TreeMap<String, String>()
            tempHash["account"] = account.toString().trim()
            tempHash["merchantId"] = merchantId.toString().trim()
            // The sign covers only account and merchantId, because it is computed before the
            // "sign" entry itself is added.
            val sign = AppUtils.getAppMd5String(tempHash, "YOUR_SIGN_KEY")
            tempHash["sign"] = sign

            MerchantManagerImpl().queryMerDetailInfo(DynamicUrlManager.getInstance().msgURL + "merchant/register/detail", TransMapToBeanUtils.mapToBean(tempHash, QueryMerBaseInfoReqModel::class.java) as QueryMerBaseInfoReqModel).subscribe(object : ProgressSubscriber<MerDetailInfoRespModel>(this@MerchantDetailActivity) {
                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    // When the message equals this fixed failure text, setMsgURL is called on the
                    // manager before the next request is made.
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }

                override fun _onNext(baseRespModel: MerDetailInfoRespModel) {
                    // Navigation happens only when data is present and isOk; every other case ends
                    // in a toast.
                    if (baseRespModel.data != null && baseRespModel.data!!.isOk()) {
                        mBundle = Bundle()
                        mBundle!!.putBoolean("is_modify", true)
                        mBundle!!.putString("agent_merchantName", merchantNames)
                        mBundle!!.putString("merchantId", merchantId)
                        mBundle!!.putString("account", account)
                        val data = baseRespModel.data
                        val bizLicenseNo = data?.bizLicenseNo ?: ""
                        val settleType = data?.settleAccountType
                        val legalPersonIdCard = data?.legalPersonIdCard
                        // Settle type codes: a license number with settleAccountType "1" gives
                        // "0"; a license with an empty legalPersonIdCard gives "1"; a license with
                        // a card equal to legalRepresentIdcardNo gives "1"; a license with a
                        // different card gives "2"; an empty or missing license gives "3".
                        if (bizLicenseNo.isNotEmpty()) {
                            if (settleType == "1") {
                                mBundle!!.putString("agent_merchant_settle_accounttype", "0")
                            } else if (legalPersonIdCard.isNullOrEmpty()) {
                                mBundle!!.putString("agent_merchant_settle_accounttype", "1")
                            } else if (legalPersonIdCard == data?.legalRepresentIdcardNo) {
                                mBundle!!.putString("agent_merchant_settle_accounttype", "1")
                            } else {
                                mBundle!!.putString("agent_merchant_settle_accounttype", "2")
                            }
                        } else {
                            mBundle!!.putString("agent_merchant_settle_accounttype", "3")
                        }

                        // Grade "1" is raised to "2", so grades "1" and "2" both open
                        // AllImageUploadActivity and any other value, null included, opens
                        // ImageUploadActivity; the bundle carries the raised grade.
                        var merchantGrade = baseRespModel.data!!.merchantGrade
                        if (merchantGrade == "1") {
                            merchantGrade = "2"
                        }
                        mBundle!!.putString("agent_merchant_base_grade", merchantGrade)

                        if (merchantGrade == "2") {
                            openActivity(AllImageUploadActivity::class.java, mBundle)
                        } else {
                            openActivity(ImageUploadActivity::class.java, mBundle)
                        }
                    } else if (baseRespModel.data != null && !TextUtils.isEmpty(baseRespModel.data!!.bizMsg)) {
                        ToastUtils.showShort(mContext, baseRespModel.data!!.bizMsg)
                    } else {
                        ToastUtils.showShort(mContext, baseRespModel.returnMsg)
                    }
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown while building the request and subscribing reach here;
            // failures of the request itself arrive in _onError.
            AppLogger.e("error",e?.message)
        }
    }

    //查询商户当前状态
    private fun queryMerchantStatus() {
        val tempHash = TreeMap<String, String>()
        // The "" prefix makes the value a string even when merchantId is null.
        tempHash["merchantId"] = "" + merchantId.toString().trim()
        val sign = AppUtils.getAppMd5String(tempHash, "YOUR_SIGN_KEY")
        tempHash["sign"]=sign
        // version and notcheck3Flag are added after the sign, so the sign covers only merchantId
        // while all four entries are sent.
        tempHash["version"] = "2.0.0"
        tempHash["notcheck3Flag"] = "true"
        MerchantManagerImpl().queryMerchantStatus(DynamicUrlManager.getInstance().msgURL + "merchant/register/merchantInfoStatus", TransMapToBeanUtils.mapToBean(tempHash, QueryMerStatusReqModel::class.java) as QueryMerStatusReqModel).subscribe(object : ProgressSubscriber<QueryMerStatusRepModel>(this@MerchantDetailActivity) {
            override fun _onError(message: String) {
                ToastUtils.showShort(mContext, message)
                if (message.contentEquals("请求失败，请稍后再试...")) {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }

            override fun _onNext(baseRespModel: QueryMerStatusRepModel) {
                if (baseRespModel.data != null && baseRespModel.data!!.isOk()) {
                    if (baseRespModel.data != null) {
                        // A success with a null status list still shows the three default rows,
                        // because setDataToView falls back to them.
                        setDataToView(baseRespModel.data!!.status)
                    }
                } else {
                    if (baseRespModel.data != null && !TextUtils.isEmpty(baseRespModel.data!!.bizMsg)) {
                        ToastUtils.showShort(mContext, baseRespModel.data!!.bizMsg)
                    } else {
                        ToastUtils.showShort(mContext, baseRespModel.returnMsg)
                    }
                    // This runs when data is null as well, and then passes a null list after the
                    // toast; setDataToView itself accepts a null list and falls back to
                    // the three default rows.
                    setDataToView(baseRespModel.data?.status)
                }
            }
        })
    }

    //提交商户信息，提交审核
    private fun uploadMerchantInfo() {
        val tempHash = TreeMap<String, String>()
        tempHash["merchantId"] = "" + merchantId.toString().trim()
        val sign = AppUtils.getAppMd5String(tempHash, "YOUR_SIGN_KEY")
        tempHash["sign"]=sign
        tempHash["version"] = "2.0.0"
        // This flag is sent as "TRUE" here, while the status query sends "true".
        tempHash["notcheck3Flag"] = "TRUE"
        MerchantManagerImpl().commitMerchantInfo(DynamicUrlManager.getInstance().msgURL + "merchant/register/submitForApproval", TransMapToBeanUtils.mapToBean(tempHash, QueryMerStatusReqModel::class.java) as QueryMerStatusReqModel).subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this@MerchantDetailActivity) {
            override fun _onError(message: String) {
                ToastUtils.showShort(mContext, message)
                if (message.contentEquals("请求失败，请稍后再试...")) {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }

            override fun _onNext(baseRespModel: PublicBaseRepModel) {
                if (baseRespModel.data != null && baseRespModel.data!!.isOk()) {
                    // On success the step is set to 1 and "modify_merchant_success" is posted on
                    // RxBus; no toast is shown, and the activity stays open.
                    SharedInfo.merchanStep = 1
                    RxBus.getInstance().post("modify_merchant_success")
                } else {
                    if (baseRespModel.data != null && !TextUtils.isEmpty(baseRespModel.data!!.bizMsg)) {
                        ToastUtils.showShort(mContext, baseRespModel.data!!.bizMsg)
                    } else {
                        ToastUtils.showShort(mContext, baseRespModel.returnMsg)
                    }
                }
            }
        })
    }

    /**
     * A missing key falls back to "", except agent_merchantName, which may stay null.
     */
    override fun getBundleExtras(extras: Bundle) {
        try {
            merchantNames = extras.getString("agent_merchantName")
            // The trim removes leading and trailing characters up to the space code, which covers
            // control characters as well as spaces.
            account = extras.getString("account", "").trim { it <= ' ' }
            merchantId = extras.getString("merchantId", "")// 商户id
            merchantCode = extras.getString("prefes_merchant_code", "")
            other = extras.getString("other", "")
            // Code and name are also written to SharedInfo, shared state that outlives this
            // activity.
            SharedInfo.merchantCode = merchantCode
            SharedInfo.merchantName = merchantNames
            dCreditSeparate = extras.getString("is_dCreate_separate", "")
            subAgentAccount = extras.getString("prefes_sub_agent_account", "")
        } catch (e: Exception) {
            // An exception here is only logged, and any fields not yet assigned keep their earlier
            // values.
            Logger.e(e.message.toString())
        }

    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_merchant_detail
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.mer_detail))
        mToolbar.setNavigationOnClickListener { finish() }
    }

    override fun initViewsAndEvents() {
        // The notice dialog is built from stored preference values each time the views are set up.
        val noticeTitle = SharePerfenceProvider.getInstance().readPrefs("requestNoticeTitle")
        val noticeContent = SharePerfenceProvider.getInstance().readPrefs("requestNoticeContent")
        DialogShowHelper.showNoticeDialogs(mContext, noticeTitle, noticeContent)
        mRecyclerView = findViewById(R.id.rv_list)
        btn_next = findViewById(R.id.btn_next)

        mRecyclerView!!.layoutManager = LinearLayoutManager(this)
        // The divider uses the dividingLine colour between rows.
        mRecyclerView!!.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.dividingLine)))
        mAdapter = MerDetailListAdapter(this)
        mRecyclerView!!.adapter = mAdapter
        btn_next!!.setText("提交审批")
        btn_next!!.setOnClickListener(View.OnClickListener {
            // The upload runs only when isFastClick returns true.
            if (BtnPreClickHelper.isFastClick())
                uploadMerchantInfo()
        })
        // Row types 1, 2 and 3 match the three default rows built in setDataToView; a row of any
        // other type does nothing when clicked.
        mAdapter!!.setmListener { view, bean, position ->
            when (bean.type) {
                1 -> {
                    mBundle = Bundle()
                    mBundle!!.putString("other", other)
                    mBundle!!.putBoolean("is_modify", true)
                    mBundle!!.putString("merchantId", merchantId)
                    mBundle!!.putString("account", account)
                    mBundle!!.putString("prefes_merchant_code", merchantCode)
                    mBundle!!.putString("prefes_sub_agent_account",subAgentAccount)
                    var intent = Intent()
                    intent.setClass(mContext, MerchantBaseActivity::class.java)
                    intent.putExtras(mBundle!!)
                    // The base info screen is started for a result, so that a name it returns can
                    // update merchantNames.
                    startActivityForResult(intent, REQUESTCODE)

                }
                2 -> {
                    mBundle = Bundle()
                    mBundle!!.putBoolean("is_modify", true)
                    mBundle!!.putString("merchantId", merchantId)
                    mBundle!!.putString("agent_merchantName", merchantNames)
                    mBundle!!.putString("prefes_merchant_code", merchantCode)
                    mBundle!!.putString("account", account)
                    mBundle!!.putString("is_dCreate_separate", dCreditSeparate)
                    openActivity(TerminalManagerActivity::class.java, mBundle)
                }
                3 -> {
                    // This row does not navigate right away; the screen opens only after the
                    // detail response arrives.
                    queryMerchantInfo()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // merchantNames is updated only when the result code equals REQUESTCODE and an intent is
        // returned.
        if (resultCode === REQUESTCODE && data != null) {
            merchantNames = data.getStringExtra("agent_merchantName")
        }
    }

    override fun onResume() {
        super.onResume()
        // Querying on every resume refreshes the rows after returning from any screen opened here,
        // so edits made there show up in their status.
        queryMerchantStatus()
    }


    /**
     * Replaces the list contents with the given rows, or with three default rows of status 1 and
     * types 1 to 3 when beans is null.
     */
    fun setDataToView(beans: ArrayList<QueryMerStatusRepModel.StatusBean>?) {
        var myList: List<QueryMerStatusRepModel.StatusBean>? = null
        if (beans == null) {// 无状态数据时使用默认的三项
            val bean1 = QueryMerStatusRepModel().StatusBean().also {
                it.status = 1
                it.type = 1
            }
            val bean2 = QueryMerStatusRepModel().StatusBean().also {
                it.status = 1
                it.type = 2
            }
            val bean3 = QueryMerStatusRepModel().StatusBean().also {
                it.status = 1
                it.type = 3
            }
            myList = listOf(bean1, bean2, bean3)
        } else {
            myList = beans
        }

        // Clearing first makes each call replace the rows instead of adding to the ones from an
        // earlier query.
        mAdapter!!.clear()
        mAdapter!!.appendToList(myList)
    }
}
