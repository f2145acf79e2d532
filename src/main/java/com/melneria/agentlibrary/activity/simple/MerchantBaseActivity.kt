/*
 * Drives the first step of registering or editing a merchant: a form for name, location, grade,
 * settlement account, industry and occupation, plus ID card and bank card photos.
 * initViewsAndEvents wires the pickers, which show and hide sections. The next button runs
 * checkNull, which copies inputs into fields, then uploadMerchantInfo, which signs a sorted
 * TreeMap and saves or updates the merchant on the server. After a successful save, uploadPicInfo
 * and startUploadIDBackImage send any local photos one at a time, and goToNextStep then opens the
 * terminal screen or returns a result. State is shared through SharedInfo, AppConfig.stepBack and
 * the visibility of layout sections, which decides what is read and sent.
 */
package com.melneria.agentlibrary.activity.simple

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.melneria.agentlibrary.GlideApp
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.AppConfig
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.DataSourceHelper
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.request.CheckCreditCardReqModel
import com.melneria.agentlibrary.entity.request.MerTypeDataReqModel
import com.melneria.agentlibrary.entity.request.ModifyMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.ProvincesDataReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.SaveMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.response.CheckCreditCardRepModel
import com.melneria.agentlibrary.entity.response.CityJsonModel
import com.melneria.agentlibrary.entity.response.ImageInfoModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.MerTypeDataRepModel
import com.melneria.agentlibrary.entity.response.MerTypeJsonModel
import com.melneria.agentlibrary.entity.response.ProvincesDataRepModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.impl.MerTotalImpl
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.listener.CityLinstener
import com.melneria.agentlibrary.present.listener.OnSelectMerTypeLinstener
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogShowHelper
import com.melneria.agentlibrary.utils.DialogUtils
import com.melneria.agentlibrary.utils.ImageHelper
import com.melneria.agentlibrary.utils.ImgCompressUtils
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import java.util.ArrayList
import java.util.TreeMap
import com.orhanobut.logger.Logger

/**
 * Holds the form state shared by picker callbacks, validation and network callbacks. In edit mode
 * (the is_modify extra) it loads the existing merchant first; otherwise it starts from the first
 * entry of each local option list.
 */
class MerchantBaseActivity : ToolBarActivity() {

    /**
     * Selected occupation option; checkNull copies its name into merJob, which is sent as
     * occupation only while the occupation row is visible.
     */
    private var jobTypeBean: TypeBean? = null

    /**
     * Set by the successful upload callback: 0 after updating a merchant already saved in this
     * session, 1 after the first save, 2 after editing an existing merchant. goToNextStep receives
     * it once all pending photos are sent.
     */
    var stepType = 0

    /**
     * Taken from the extras; it is the first signed field of every request built here.
     */
    private var account = ""
    private var merchantName = ""
    private var merchantAddress = ""
    private var legalRepresentName = ""
    private var legalRepresentIdcardNo = ""
    private var bankAccount = ""
    private var bankReservePhoneNumber = ""
    /**
     * Empty for a new merchant until savePrimaryInfo returns one; update, image-list and
     * image-upload requests all send it.
     */
    private var merchantId = ""
    private var merchantCode = ""
    /**
     * Read from the extra keyed other and sent as sdkPush on the first save and in the credit card
     * check.
     */
    private var sdkName = ""
    /**
     * Passed as the result code, not a request code, when an edit finishes in goToNextStep.
     */
    private val REQUESTCODE = 100

    /**
     * Whether a business licence applies; it decides whether checkNull requires or blanks
     * bizLicenseNo, and which settle account code goToNextStep passes on.
     */
    private var hasBusiness = false
    /**
     * Chooses edit mode: the button label, the initial load through queryMerchantInfo, skipping
     * the photo checks and the update request in uploadMerchantInfo.
     */
    private var isModify = false
    private var authAgentCreditBankCard = false
    /**
     * Grade id sent to the server; checkNull copies it from gradeTypeBean, and initData maps a
     * stored "1" to "2".
     */
    private var merchantGrade = ""
    private var merchantDetailAddress = ""
    private var bizLicenseNo = ""
    private var settleAccountType = ""
    private var legalPerson = ""
    private var legalPersonIdCard = ""
    /**
     * Cached region and merchant type lists as JSON text. An empty string makes the picker click
     * download the list first, and the download writes it back to preferences.
     */
    private var cityJsonData = ""
    private var merTypeJsonData = ""
    /**
     * Set only by the industry picker or initData; sent as mcc while the industry row is visible.
     */
    private var merTypeCode = ""
    private var merJob = ""
    /**
     * Passed through unchanged from the extras to the next screen.
     */
    private var dCreditSeparate = ""
    private var subAgentAccount = ""

    /**
     * Local option lists from DataSourceHelper; the wheel pickers index into them with the chosen
     * position.
     */
    private var gradeList: ArrayList<TypeBean>? = null
    private var settleTypeList: ArrayList<TypeBean>? = null
    private var jobTypeList: ArrayList<TypeBean>? = null
    /**
     * Display names for the wheel that is open; each click rebuilds it from the matching option
     * list.
     */
    private var listArray: List<String>? = null

    /**
     * Current grade; checkNull reads its id as merchantGrade, and the settle type and settle
     * period pickers act only when that id is "2".
     */
    private var gradeTypeBean: TypeBean? = null
    private var settleTypeBean: TypeBean? = null
    /**
     * Response of the first save; goToNextStep case 1 reads the new merchantId and merchantCode
     * from it, so that case needs savePrimaryInfo to have succeeded.
     */
    private var mSaveMerchantInfo: SaveMerchantRespModel? = null

    /**
     * Request code for BindCreditCardActivity; onActivityResult only handles results that carry
     * it.
     */
    private var startRequestCode = 1000

    /**
     * Index of the chosen entry in the T1/D1 wheel, as text: "0" is T1 and "1" is D1. The default
     * "1" matches the D1 label initViewsAndEvents shows for a new merchant.
     */
    private var settlePeriod = "1"

    /**
     * Only the combined location string is used; it becomes the location label, which checkNull
     * later turns into merchantAddress.
     */
    private val cityLinstener = object : CityLinstener {
        override fun provinceName(provinceName: String) {

        }

        override fun cityName(cityName: String) {
        }

        override fun cityLocation(location: String) {
            findViewById<TextView>(R.id.tv_chooseLocation).text = location
        }
    }

    /**
     * The third value is kept as merTypeCode and later sent as mcc, while the first, named
     * provinceCode, is what the type label shows; cityCode is ignored.
     */
    private val onSelectMerTypeLinstener = OnSelectMerTypeLinstener { provinceCode, cityCode, merTypeCode ->
        this@MerchantBaseActivity.merTypeCode = merTypeCode
        findViewById<TextView>(R.id.tv_merType).text = provinceCode
    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_merchant_base

    /**
     * Filled by the credit card check or by the result of BindCreditCardActivity, and sent with
     * every save or update; empty until then.
     */
    var certificateId = ""
    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_mer))
    }

    /**
     * A null bundle makes extras!! throw; the catch only logs, so every field keeps its empty or
     * false default and the screen acts as a new registration.
     */
    override fun getBundleExtras(extras: Bundle?) {
        try {
            isModify = extras!!.getBoolean("is_modify", false)
            merchantId = extras.getString("merchantId", "")
            sdkName = extras.getString("other", "")
            account = extras.getString("account", "")
            merchantCode = extras.getString("prefes_merchant_code", "")
            dCreditSeparate = extras.getString("is_dCreate_separate", "")
            subAgentAccount = extras.getString("prefes_sub_agent_account", "")
        } catch (e: Exception) {
            Logger.e(e.message.toString())
        }

    }

    override fun getLoadingTargetView(): View? = null

    override fun initViewsAndEvents() {

        // Cleared on every launch so a fresh screen saves first rather than updating; only a
        // successful save or goToNextStep sets it again.
        AppConfig.stepBack = false

        // These lists feed both the wheel pickers and the defaults below, which take their first
        // entry.
        gradeList = DataSourceHelper.getMerGradeList()
        settleTypeList = DataSourceHelper.getSettleAccountList()
        jobTypeList = DataSourceHelper.getMerJobArrayList()

        // Downloads cached by earlier runs; when present, the region and type pickers open without
        // a request.
        cityJsonData = SharePerfenceProvider.getInstance().readPrefs("prefes_provicens_json_data")
        merTypeJsonData = SharePerfenceProvider.getInstance().readPrefs("prefes_mer_type_json_data")

        // The notice title and content are shown in a dialog only when registering a new merchant.
        val requestTitle = SharePerfenceProvider.getInstance().readPrefs("requestNoticeTitle")
        val requestContent = SharePerfenceProvider.getInstance().readPrefs("requestNoticeContent")

        // A stored province, city and district fill the location label only when all three are
        // non-empty, joined with dashes: A, B and C give A-B-C.
        val province = SharePerfenceProvider.getInstance().readPrefs("province")
        val city = SharePerfenceProvider.getInstance().readPrefs("city")
        val district = SharePerfenceProvider.getInstance().readPrefs("district")

        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            findViewById<TextView>(R.id.tv_chooseLocation).text = "$province-$city-$district"
        }

        // New registration: entry 0 of each list becomes the default, the typed settlement form is
        // hidden and the photo section shown, so settlement details come from SharedInfo. Edit
        // mode instead waits for queryMerchantInfo to fill the form.
        if (!isModify) {
            findViewById<Button>(R.id.btn_next).text = "下一步"

            // The !! reads assume each DataSourceHelper list has at least one entry.
            gradeTypeBean = gradeList!![0]
            settleTypeBean = settleTypeList!![0]
            jobTypeBean = jobTypeList!![0]

            findViewById<TextView>(R.id.tv_chooseGrade).text = gradeTypeBean!!.name
            settleAccountType = settleTypeBean!!.id
            findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name
            findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = "D1"
            findViewById<TextView>(R.id.tv_merJob).text = jobTypeBean!!.name

            findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.VISIBLE

            DialogShowHelper.showNoticeDialogs(mContext, requestTitle, requestContent)
        } else {
            findViewById<Button>(R.id.btn_next).text = "修改"
            queryMerchantInfo()
        }

        // With no cached region data the click downloads it first, and updateProvicesData opens
        // the picker itself once the response is stored.
        findViewById<TextView>(R.id.tv_chooseLocation).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (TextUtils.isEmpty(cityJsonData)) {
                    updateProvicesData()
                } else {
                    val array = ArrayList<CityJsonModel>()
                    PublicMethodUtils.chooseLocationExtend(this@MerchantBaseActivity, "3", cityLinstener, array, cityJsonData)
                }
            }

        }

        // The trimmed name goes into SharedInfo before the request; nothing is sent when checkNull
        // returns false.
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            if (BtnPreClickHelper.isFastClick() && checkNull()) {
                SharedInfo.merchantName = merchantName.trim()
                uploadMerchantInfo(isModify)
            }
        }

        // The chosen wheel index, not the bean id, decides the layout. Index 1 shows the licence,
        // industry, occupation and legal person rows and the typed settlement form, with a licence
        // assumed. Any other index hides those rows, resets the settle type to the first list
        // entry and disables its picker; then index 0 shows the photo section and higher indexes
        // the typed form.
        findViewById<TextView>(R.id.tv_chooseGrade).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                listArray = ArrayList()
                // getArrayList turns the option beans into the display names shown on the wheel.
                listArray = PublicMethodUtils.getArrayList(gradeList)
                PublicMethodUtils.alertBottomWheelOption(mContext, mContext.getString(R.string.text_cancel), mContext.getString(R.string.add_choose_grade),
                        mContext.getString(R.string.text_true), listArray) { _, options ->
                    gradeTypeBean = gradeList!![options]
                    if (options == 1) {
                        findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_business_select).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.VISIBLE
                        // Picking index 1 resets the licence answer to present and
                        // settleAccountType to "0", matching the label text set next.
                        hasBusiness = true
                        settleAccountType = "0"
                        findViewById<TextView>(R.id.tv_has_business).text = "有"
                        findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = true
                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE

                        findViewById<RelativeLayout>(R.id.rl_merType).visibility = View.VISIBLE
                        findViewById<View>(R.id.view_merType).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_merJob).visibility = View.VISIBLE
                        findViewById<View>(R.id.view_merJob).visibility = View.VISIBLE
                    } else {
                        hasBusiness = false
                        settleTypeBean = settleTypeList!![0]
                        settleAccountType = settleTypeBean!!.id
                        findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = false
                        findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name
                        findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_business_select).visibility = View.GONE

                        findViewById<RelativeLayout>(R.id.rl_merType).visibility = View.GONE
                        findViewById<View>(R.id.view_merType).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_merJob).visibility = View.GONE
                        findViewById<View>(R.id.view_merJob).visibility = View.GONE

                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE

                        if (options == 0) {
                            findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.GONE
                        }
                    }
                    // The label is set after both branches, so the grade text always matches
                    // gradeTypeBean.
                    findViewById<TextView>(R.id.tv_chooseGrade).text = gradeList!![options].name
                }
            }
        }

        findViewById<TextView>(R.id.tv_merJob).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                listArray = ArrayList()
                // The picked index selects the bean from jobTypeList and the label from the names
                // built from the same list, so both stay aligned.
                listArray = PublicMethodUtils.getArrayList(jobTypeList)
                PublicMethodUtils.alertBottomWheelOption(mContext, mContext.getString(R.string.text_cancel), mContext.getString(R.string.tv_mer_job_text_hint),
                        mContext.getString(R.string.text_true), listArray) { _, options ->
                    jobTypeBean = jobTypeList!![options]
                    findViewById<TextView>(R.id.tv_merJob).text = listArray!![options]
                }
            }
        }

        // Without cached type data, updateMerchantTypeData(true) downloads it and then opens the
        // picker from its callback.
        findViewById<TextView>(R.id.tv_merType).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (TextUtils.isEmpty(merTypeJsonData)) {
                    updateMerchantTypeData(true)
                } else {
                    val jsonArray = ArrayList<MerTypeJsonModel>()
                    PublicMethodUtils.chooseMerTypeExtend(this@MerchantBaseActivity, "2", onSelectMerTypeLinstener, jsonArray, merTypeJsonData)
                }
            }
        }

        // A choice takes effect only while the grade id is "2". Settle type "1" shows the legal
        // person row but hides its ID card row; any other type shows both. For other grades the
        // choice is discarded, with a toast only for wheel index 2.
        findViewById<TextView>(R.id.tv_chooseSettleType).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                listArray = ArrayList()
                listArray = PublicMethodUtils.getArrayList(settleTypeList)
                PublicMethodUtils.alertBottomWheelOption(mContext, mContext.getString(R.string.text_cancel), mContext.getString(R.string.add_choose_settle_type),
                        mContext.getString(R.string.text_true), listArray) { _, options ->
                    if (gradeTypeBean != null && gradeTypeBean!!.id!! == "2") {
                        settleTypeBean = settleTypeList!![options]
                        findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name
                        settleAccountType = settleTypeBean!!.id
                        if ("1" == settleAccountType) {
                            findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE
                        }
                    } else {
                        if (options == 2) {
                            ToastUtils.showShort(mContext, "小微商户不支持对公")
                        }
                    }
                }
            }
        }

        // The wheel offers T1 then D1, so choosing T1 stores "0" and D1 stores "1"; like the
        // settle type, the choice applies only while the grade id is "2".
        findViewById<TextView>(R.id.tv_chooseSettlePeriod).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                val arrayList = java.util.ArrayList<String>()
                arrayList.add("T1")
                arrayList.add("D1")
                PublicMethodUtils.alertBottomWheelOption(mContext, mContext.getString(R.string.text_cancel), mContext.getString(R.string.add_choose_settle_Period),
                        mContext.getString(R.string.text_true), arrayList) { _, options ->
                    if (gradeTypeBean != null && gradeTypeBean!!.id!! == "2") {
                        settlePeriod = options.toString()
                        findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = arrayList[options]
                    } else {
                        if (options == 2) {
                            ToastUtils.showShort(mContext, "小微商户不支持对公")
                        }
                    }
                }
            }
        }

        // Index 0 means a licence exists: the licence and legal person rows show and the settle
        // type picker is enabled. Index 1 hides those rows, disables the picker and sets its
        // label. Both reset settleAccountType to "0".
        findViewById<RelativeLayout>(R.id.rl_business_select).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                val listArray1 = ArrayList<String>()
                listArray1.add("有")
                listArray1.add("无")
                PublicMethodUtils.alertBottomWheelOption(mContext, mContext.getString(R.string.text_cancel), "请选择是否有营业执照",
                        mContext.getString(R.string.text_true), listArray1) { _, options ->
                    val settleStr = listArray1[options]
                    findViewById<TextView>(R.id.tv_has_business).text = settleStr
                    if (options == 0) {
                        hasBusiness = true
                        findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE
                        settleAccountType = "0"
                        findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = true
                    } else {
                        findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = false
                        hasBusiness = false
                        findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_chooseSettleType).text = "对私"
                        settleAccountType = "0"
                    }
                }
            }
        }

        // The tips dialog callback only handles which equal to 2, by dismissing the dialog.
        findViewById<ImageView>(R.id.img_address).setOnClickListener {
            DialogUtils.getDialogInstance().idCardShow(mContext, getString(R.string.text_tips), getString(R.string.add_img_address_tips), "",
                    getString(R.string.text_know), true) { dialog, which ->
                if (which == 2)
                    dialog.dismiss()
            }
        }

        // Photos are taken on separate screens; onResume reloads the thumbnails from SharedInfo
        // when the user returns.
        findViewById<ImageView>(R.id.iv_idcard_img).setOnClickListener {
            openActivity(TakeIdCardPhotoActivity::class.java)
        }

        findViewById<ImageView>(R.id.iv_bank_img).setOnClickListener {
            openActivity(TakeBankCardPhotoActivity::class.java)
        }
    }

    /**
     * Copies the inputs into fields, then validates in a fixed order, showing the first failure as
     * a toast and returning false. Settlement name, card, phone and ID come from the typed form
     * when lv_settle_info is visible, and from SharedInfo otherwise. An exception while reading is
     * only logged, so the checks then run on whatever the fields already held.
     */
    private fun checkNull(): Boolean {
        try {
            // Each text field drops newlines and surrounding spaces before it is checked or sent.
            merchantName = findViewById<EditText>(R.id.et_merName).text.toString().replace("\n", "").trim()
            // The label uses dashes, but merchantAddress is sent comma-separated: A-B-C becomes
            // A,B,C, and initData reverses it.
            merchantAddress = findViewById<TextView>(R.id.tv_chooseLocation).text.toString().replace("-", ",")
            if (findViewById<LinearLayout>(R.id.lv_settle_info).visibility == View.VISIBLE) {
                legalRepresentName = findViewById<EditText>(R.id.et_settle_name).text.toString().replace("\n", "").trim()
                bankAccount = findViewById<EditText>(R.id.et_cardnum).text.toString().replace("\n", "").trim()
                bankReservePhoneNumber = findViewById<EditText>(R.id.et_phonenum).text.toString().replace("\n", "").trim()
                legalRepresentIdcardNo = findViewById<EditText>(R.id.ev_idCard).text.toString().replace("\n", "").trim()
            } else {
                legalRepresentName = SharedInfo.settleName
                bankAccount = SharedInfo.settleBankAccount
                bankReservePhoneNumber = SharedInfo.settleBankPhoneNumber
                legalRepresentIdcardNo = SharedInfo.settleIdNumber
            }
            // gradeTypeBean!! and jobTypeBean!! throw if no grade or occupation was set, which
            // ends the copying early; the catch below only logs it.
            merchantGrade = gradeTypeBean!!.id
            merchantDetailAddress = findViewById<EditText>(R.id.ev_address).text.toString().replace("\n", "").trim()
            bizLicenseNo = findViewById<EditText>(R.id.ev_businessNo).text.toString().replace("\n", "").trim()

            merJob = jobTypeBean!!.name
            legalPerson = findViewById<EditText>(R.id.et_legal_person).text.toString().replace("\n", "").trim()
            legalPersonIdCard = findViewById<EditText>(R.id.et_legal_person_idcard).text.toString().replace("\n", "").trim()
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }

        // A missing name also focuses the name field and opens the keyboard.
        if (TextUtils.isEmpty(merchantName)) {
            ToastUtils.showShort(mContext, getString(R.string.please_input_merchant_name_tips))
            findViewById<EditText>(R.id.et_merName).requestFocus()
            showKeyboard(findViewById(R.id.et_merName))
            return false
        }

        // merchantAddress is taken from the location label, so this fails while no location has
        // been chosen or restored.
        if (TextUtils.isEmpty(merchantAddress)) {
            ToastUtils.showShort(mContext, getString(R.string.please_input_merchant_address_tips))
            return false
        }

        if (TextUtils.isEmpty(merchantDetailAddress)) {
            ToastUtils.showShort(mContext, "请输入商户详细地址")
            return false
        }

        // Without a licence the number is cleared, so a value typed while the row was visible is
        // not sent.
        if (hasBusiness) {
            if (TextUtils.isEmpty(bizLicenseNo)) {
                ToastUtils.showShort(mContext, getString(R.string.add_write_true_business_no))
                findViewById<EditText>(R.id.ev_businessNo).requestFocus()
                showKeyboard(findViewById(R.id.ev_businessNo))
                return false
            }
        } else {
            bizLicenseNo = ""
        }

        // Industry is required only while its row is visible, the same visibility
        // uploadMerchantInfo uses to send or blank mcc.
        if (findViewById<RelativeLayout>(R.id.rl_merType).visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(merTypeCode)) {
                ToastUtils.showShort(mContext, "请选择行业")
                return false
            }
        }

        if (findViewById<RelativeLayout>(R.id.rl_merJob).visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(merJob)) {
                ToastUtils.showShort(mContext, "请选择职业")
            }
        }

        // For the four settlement values, the message depends on which section supplied them: a
        // typed field gets focus and the keyboard, while the photo path asks for the photo or the
        // value.
        if (TextUtils.isEmpty(legalRepresentName)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).visibility == View.VISIBLE) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_name_tips))
                findViewById<EditText>(R.id.et_settle_name).requestFocus()
                showKeyboard(findViewById(R.id.et_settle_name))
            } else {
                ToastUtils.showShort(mContext, "请上传身份证照片")
            }
            return false
        }

        if (TextUtils.isEmpty(bankReservePhoneNumber)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).visibility == View.VISIBLE) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_phone_tips))
                findViewById<EditText>(R.id.et_phonenum).requestFocus()
                showKeyboard(findViewById(R.id.et_phonenum))
            } else {
                ToastUtils.showShort(mContext, "请输入银行预留手机号")
            }
            return false
        }

        if (TextUtils.isEmpty(bankAccount)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).visibility == View.VISIBLE) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_cardnum_tips))
                findViewById<EditText>(R.id.et_cardnum).requestFocus()
                showKeyboard(findViewById(R.id.et_cardnum))
            } else {
                ToastUtils.showShort(mContext, "请输入银行卡卡号")
            }
            return false
        }

        if (TextUtils.isEmpty(legalRepresentIdcardNo)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).visibility == View.VISIBLE) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_idcard_tips))
                findViewById<EditText>(R.id.ev_idCard).requestFocus()
                showKeyboard(findViewById(R.id.ev_idCard))
            } else {
                ToastUtils.showShort(mContext, "请上传身份证照片")
            }
            return false
        }

        // Settle account type "1" additionally needs the legal person name.
        if (settleAccountType == "1") {
            if (TextUtils.isEmpty(legalPerson)) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_legal_name_tips))
                findViewById<EditText>(R.id.et_legal_person).requestFocus()
                showKeyboard(findViewById(R.id.et_legal_person))
                return false
            }
        }

        // These checks apply only to new merchants using the photo section: the four pictures must
        // be present in SharedInfo and each recognition flag set, in the order shown. Edits skip
        // all of them.
        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(SharedInfo.settleIdCardBackPic)) {
                ToastUtils.showShort(mContext, "请上传身份证国徽面照片")
                return false
            }
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
                ToastUtils.showShort(mContext, "请上传身份证头像面照片")
                return false
            }
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
                ToastUtils.showShort(mContext, "请上传手持身份证照片")
                return false
            }
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                ToastUtils.showShort(mContext, "请上传结算银行卡照片")
                return false
            }
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
            if (!SharedInfo.authIdCardFront) {
                ToastUtils.showShort(mContext, "身份证头像面照片识别失败，请重新上传身份证头像面照片")
                return false
            }
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
            if (!SharedInfo.authIdCardBack) {
                ToastUtils.showShort(mContext, "身份证国徽面照片识别失败，请重新上传身份证国徽面照片")
                return false
            }
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
            if (!SharedInfo.isAuthBankCard) {
                ToastUtils.showShort(mContext, "银行卡照片识别失败，请重新上传结算银行卡照片")
                return false
            }
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
            if (!SharedInfo.authHandCard) {
                ToastUtils.showShort(mContext, "手持身份证验证失败，请确保手持身份证照片和本人为同一人")
                return false
            }
        }

        // Grades "0" and "1" cannot use settle account type "1"; this runs last, so earlier
        // missing-field messages take priority.
        if (merchantGrade == "0") {
            if (settleAccountType == "1") {
                ToastUtils.showShort(mContext, "小微商户无法做对公结算")
                return false
            }
        }
        if (merchantGrade == "1") {
            if (settleAccountType == "1") {
                ToastUtils.showShort(mContext, "小微商户无法做对公结算")
                return false
            }
        }
        return true
    }

    /**
     * 获取商户信息
     */
    private fun queryMerchantInfo() {
        // Signs account and merchantId, then requests the stored registration. A successful data
        // block goes to initData; otherwise bizMsg is shown when present, and returnMsg when not.
        try {
            val treeMap = TreeMap<String, String>()
            treeMap["account"] = account.trim()
            treeMap["merchantId"] = merchantId.trim()
            // A TreeMap keeps keys sorted, so the signature input has a fixed order; sign is added
            // after signing and so is not part of its own input.
            val sign = AppUtils.getAppMd5String(treeMap, "YOUR_SIGN_SECRET")
            treeMap["sign"] = sign

            // Every URL here is built from DynamicUrlManager's msgURL at the moment of the call.
            val merchantInfoURL = DynamicUrlManager.getInstance().msgURL + "merchant/register/detail"

            val model = TransMapToBeanUtils.mapToBean(treeMap, QueryMerBaseInfoReqModel::class.java) as QueryMerBaseInfoReqModel
            MerchantManagerImpl().queryMerDetailInfo(merchantInfoURL, model).subscribe(object : ProgressSubscriber<MerDetailInfoRespModel>(this) {
                override fun _onNext(m: MerDetailInfoRespModel) {
                    if (m.data != null && m.data!!.isOk()) {
                        initData(m.data!!)
                    } else {
                        if (m.data != null && !TextUtils.isEmpty(m.data!!.bizMsg))
                            ToastUtils.showShort(mContext, m.data!!.bizMsg)
                        else
                            ToastUtils.showShort(mContext, m.returnMsg)
                    }
                }

                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    // Only this exact failure message triggers setMsgURL on the shared manager,
                    // and the same handling repeats in every request callback here; message!!
                    // throws if the error carries no message.
                    if (message!! == "请求失败，请稍后再试...") {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }

    }

    /**
     * 初始化商户数据
     */
    private fun initData(data: MerDetailInfoRespModel.MerDetailInfoModel) {
        // Fills the form from a loaded merchant and mirrors the settlement values into SharedInfo,
        // because checkNull reads them from there while the photo section is shown. Everything
        // runs in one try, so a failure stops later fields from being set, but requestDetail still
        // runs.
        try {
            merchantName = data.merchantName
            findViewById<EditText>(R.id.et_merName).setText(merchantName)

            findViewById<EditText>(R.id.et_settle_name).setText(data.settleAccountName)
            findViewById<EditText>(R.id.et_legal_person).setText(data.legalRepresentName)
            findViewById<EditText>(R.id.et_legal_person_idcard).setText(data.legalPersonIdCard)
            findViewById<EditText>(R.id.et_cardnum).setText(data.bankAccount)
            findViewById<EditText>(R.id.et_phonenum).setText(data.bankReservePhoneNumber)
            findViewById<EditText>(R.id.ev_idCard).setText(data.legalRepresentIdcardNo)

            SharedInfo.settleName = data.legalRepresentName
            SharedInfo.settleBankAccount = data.bankAccount
            SharedInfo.settleBankPhoneNumber = data.bankReservePhoneNumber
            SharedInfo.settleIdNumber = data.legalRepresentIdcardNo

            // Server addresses are comma-separated; turning them back into dashes keeps the label
            // in the form checkNull expects.
            findViewById<TextView>(R.id.tv_chooseLocation).text = data.merchantAddress.replace(",", "-")

            findViewById<EditText>(R.id.ev_address).setText(data.merchantDetailAddress)

            // A server value "0" shows T1; any other value shows D1.
            this.settlePeriod = data.settlePeriod
            if (settlePeriod == "0") {
                findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = "T1"
            } else {
                findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = "D1"
            }

            // A stored grade "1" is handled as "2", so that merchant gets the licence, industry
            // and occupation rows and the settle pickers that need grade "2".
            merchantGrade = data.merchantGrade
            if (merchantGrade == "1") {
                this.merchantGrade = "2"
            }

            if (!TextUtils.isEmpty(merchantGrade) && merchantGrade == "2") {
                findViewById<RelativeLayout>(R.id.rl_business_select).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_merType).visibility = View.VISIBLE
                findViewById<View>(R.id.view_merType).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_merJob).visibility = View.VISIBLE
                findViewById<View>(R.id.view_merJob).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rl_business_select).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_merType).visibility = View.GONE
                findViewById<View>(R.id.view_merType).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_merJob).visibility = View.GONE
                findViewById<View>(R.id.view_merJob).visibility = View.GONE
            }

            settleAccountType = data.settleAccountType
            // hasBusiness follows whether a licence number exists. With one, settle type "1" shows
            // only the legal person row; otherwise both legal rows show.
            hasBusiness = data.bizLicenseNo.isNotEmpty()
            if (hasBusiness) {
                findViewById<TextView>(R.id.tv_has_business).text = "有"
                findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = true
                if (settleAccountType == "1") {
                    findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView>(R.id.tv_has_business).text = "无"
                findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE

                findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = false
            }

            findViewById<EditText>(R.id.ev_businessNo).setText(data.bizLicenseNo)

            // Settle type "1" is kept and every other value maps to the "0" entry, so the label
            // never shows a third type.
            gradeTypeBean = DataSourceHelper.getMerGradeInfo(merchantGrade)
            settleTypeBean = if (settleAccountType == "1") {
                DataSourceHelper.getSettleTypeInfo(settleAccountType)
            } else {
                DataSourceHelper.getSettleTypeInfo("0")
            }

            findViewById<TextView>(R.id.tv_chooseGrade).text = gradeTypeBean!!.name
            findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name


            merTypeCode = data.mcc

            // An empty mcc or the text null counts as no industry. Otherwise the label is resolved
            // from the cached type JSON, or the list is downloaded first by
            // updateMerchantTypeData(false), which fills the label without opening the picker.
            if (TextUtils.isEmpty(merTypeCode) || merTypeCode.lowercase() == "null") {
                merTypeCode = ""
            } else {
                if (!TextUtils.isEmpty(merTypeJsonData)) {
                    findViewById<TextView>(R.id.tv_merType).text = PublicMethodUtils.getMerchantTypeValue(merTypeJsonData, merTypeCode)
                } else {
                    updateMerchantTypeData(false)
                }
            }

            // The stored occupation is looked up among the local options; jobTypeBean!! below
            // throws if no option is returned, which skips the settlement section layout.
            jobTypeBean = DataSourceHelper.getMerJobTypeInfo(data.occupation)

            findViewById<TextView>(R.id.tv_merJob).text = jobTypeBean!!.name

            // Grade id "0" uses the photo section; any other grade edits the settlement details
            // directly.
            if (gradeTypeBean!!.id!! == "0") {
                findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }
        // Called outside the try, so the stored photos load even after a caught exception.
        requestDetail()
    }

    /**
     * 更新商户类型
     */
    private fun updateMerchantTypeData(SelectMerType: Boolean) {

        // SelectMerType decides what happens once data arrives: true opens the industry picker,
        // false only resolves merTypeCode into the label. Only version is signed.
        val param = TreeMap<String, String>()
        param["version"] = "2.0.0"
        param["sign"] = AppUtils.getAppMd5String(param, "YOUR_SIGN_SECRET")

        val url = DynamicUrlManager.getInstance().msgURL + "app/mccList"
        val reqModel = TransMapToBeanUtils.mapToBean(param, MerTypeDataReqModel::class.java) as MerTypeDataReqModel
        AddMerImpl.updateMerchantTypeData(url, reqModel).subscribe(object : ProgressSubscriber<MerTypeDataRepModel>(mContext) {
            override fun _onNext(m: MerTypeDataRepModel) {
                // m.data!! throws if an OK response has no list; an empty list counts as failure
                // and shows returnMsg.
                if (m.isOk && !m.data!!.isEmpty()) {
                    // The response list is serialised and parsed back with fastjson into JSON
                    // array text, the same text cached under the preference key and read by the
                    // picker helpers.
                    merTypeJsonData = JSON.parseArray(JSON.toJSONString(m.data)).toString()
                    SharePerfenceProvider.getInstance().writePrefs("prefes_mer_type_json_data", merTypeJsonData)
                    if (SelectMerType) {
                        val jsonArray = ArrayList<MerTypeJsonModel>()
                        PublicMethodUtils.chooseMerTypeExtend(this@MerchantBaseActivity, "2", onSelectMerTypeLinstener, jsonArray, merTypeJsonData)
                    } else {
                        findViewById<TextView>(R.id.tv_merType).text = PublicMethodUtils.getMerchantTypeValue(merTypeJsonData, merTypeCode)
                    }
                } else {
                    ToastUtils.showShort(mContext, m.returnMsg)
                }
            }

            override fun _onError(message: String?) {
                ToastUtils.showShort(mContext, message)
                if (message!! == "请求失败，请稍后再试...") {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }

    /**
     * 获取全国省市区信息
     */
    private fun updateProvicesData() {

        // Same pattern as the type download, with version "100". A successful response both caches
        // the region JSON and opens the picker, so the click that started it needs no second tap.
        val param = TreeMap<String, String>()
        param["version"] = "100"
        param["sign"] = AppUtils.getAppMd5String(param, "YOUR_SIGN_SECRET")

        val url = DynamicUrlManager.getInstance().msgURL + "app/provinceCityArea"
        val reqModel = TransMapToBeanUtils.mapToBean(param, ProvincesDataReqModel::class.java) as ProvincesDataReqModel
        AddMerImpl.updateProvincesData(url, reqModel).subscribe(object : ProgressSubscriber<ProvincesDataRepModel>(mContext) {
            override fun _onNext(m: ProvincesDataRepModel) {
                if (m.isOk && !m.data!!.isEmpty()) {
                    cityJsonData = JSON.parseArray(JSON.toJSONString(m.data)).toString()
                    SharePerfenceProvider.getInstance().writePrefs("prefes_provicens_json_data", cityJsonData)
                    val array = ArrayList<CityJsonModel>()
                    PublicMethodUtils.chooseLocationExtend(this@MerchantBaseActivity, "3", cityLinstener, array, cityJsonData)
                } else {
                    ToastUtils.showShort(mContext, m.returnMsg)
                }
            }

            override fun _onError(message: String?) {
                ToastUtils.showShort(mContext, message)
                if (message!! == "请求失败，请稍后再试...") {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }

    /**
     * 校验代付卡信息
     */
    private fun requestCheckCreditCard() {
        // Checks the settlement details with the server and acts on three outcomes. OK stores any
        // certificateId and continues with uploadMerchantInfo; needCheckCreditCard stores it and
        // offers BindCreditCardActivity; anything else shows bizMsg or returnMsg.
        try {
            val map = TreeMap<String, String>()
            // operateType "2" marks an existing merchant, in edit mode or saved earlier in this
            // session, which then also sends merchantId.
            if (isModify || AppConfig.stepBack) {
                map["operateType"] = "2"
            } else {
                map["operateType"] = "1"
            }
            map["account"] = account.trim()
            map["merchantName"] = merchantName.trim()
            map["merchantAddress"] = merchantAddress.trim()
            map["legalRepresentName"] = legalRepresentName.trim()
            map["legalRepresentIdcardNo"] = legalRepresentIdcardNo.trim()
            map["bankAccount"] = bankAccount.trim()
            map["bankReservePhoneNumber"] = bankReservePhoneNumber.trim()
            // Only the operation type and the seven fields above are signed; datasource, sdkPush
            // and the rest are added afterwards.
            val sign = AppUtils.getAppMd5String(map, "YOUR_SIGN_SECRET")
            map["sign"] = sign
            map["datasource"] = "ZFQB"
            map["sdkPush"] = sdkName.trim()
            map["merchantGrade"] = merchantGrade
            map["bizLicenseNo"] = bizLicenseNo
            map["settleAccountType"] = settleAccountType
            map["certificateType"] = ""
            map["creditCardNo"] = ""
            map["certificateId"] = certificateId

            if (isModify || AppConfig.stepBack) {
                map["merchantId"] = merchantId
            }

            val model = TransMapToBeanUtils.mapToBean(map, CheckCreditCardReqModel::class.java) as CheckCreditCardReqModel
            MerchantManagerImpl().requestCheckCreditCard(
                    DynamicUrlManager.getInstance().msgURL + "merchant/register/creditCardCertificate", model).subscribe(object : ProgressSubscriber<CheckCreditCardRepModel>(this) {
                override fun _onNext(m: CheckCreditCardRepModel) {
                    if (m.data != null && m.data!!.isOk()) {
                        if (m.data!!.certificateId != null) {
                            certificateId = m.data!!.certificateId
                        }
                        uploadMerchantInfo(isModify)
                    } else if (m.data != null && m.data!!.needCheckCreditCard()) {
                        if (m.data!!.certificateId != null) {
                            certificateId = m.data!!.certificateId
                        }
                        DialogUtils.getDialogInstance().noTitleDialogToShow(
                                this@MerchantBaseActivity, getString(R.string.no_bind_credit_tips_text),
                                getString(R.string.text_cancel), getString(R.string.text_true), true
                        ) { dialog, which ->
                            if (which == 1) {
                                dialog.dismiss()
                            } else {
                                dialog.dismiss()
                                val intent = Intent()
                                intent.putExtra("prefes_merchant_register_info", Gson().toJson(model))
                                intent.putExtra("prefes_merchant_register_certificateId", certificateId)
                                intent.setClass(this@MerchantBaseActivity.mContext, BindCreditCardActivity::class.java)
                                this@MerchantBaseActivity.startActivityForResult(intent, this@MerchantBaseActivity.startRequestCode)
                            }
                        }
                    } else {
                        if (m.data != null && !TextUtils.isEmpty(m.data!!.bizMsg))
                            ToastUtils.showShort(mContext, m.data!!.bizMsg)
                        else
                            ToastUtils.showShort(mContext, m.returnMsg)
                    }
                }

                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    if (message!! == "请求失败，请稍后再试...") {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for the merchant's stored images of the listed imageTypes, the same codes
     * startUploadIDBackImage sends. merchantId is added after signing, so only account,
     * merchantName and imageTypes are signed.
     */
    private fun requestDetail() {
        val map = TreeMap<String, String>()
        map["account"] = account.trim()
        map["merchantName"] = merchantName.trim()
        map["imageTypes"] = "[5,51,52,54,56]"

        val sign = AppUtils.getAppMd5String(map, "YOUR_SIGN_SECRET")

        map["sign"] = sign
        map["merchantId"] = merchantId.trim()

        val url = DynamicUrlManager.getInstance().msgURL + "realMerchant/imageInfo"
        val reqModel = TransMapToBeanUtils.mapToObject(map, DeleteImageVideoReqModel::class.java) as DeleteImageVideoReqModel
        MerTotalImpl.requestDetailThree(url, reqModel).subscribe(object : ProgressSubscriber<ImageInfoModel>(this) {
            override fun _onNext(m: ImageInfoModel) {
                val code = m.returnCode
                // returnCode "00" is the only success case. After getUploadImages(m.data), the
                // thumbnails load from whatever ID card front and bank card paths SharedInfo then
                // holds; other outcomes show nothing.
                if (code == "00") {
                    DataSourceHelper.getUploadImages(m.data)
                    if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
                        GlideApp.with(this@MerchantBaseActivity).load(SharedInfo.settleIdCardFrontPic).placeholder(R.mipmap.icon_shenfenzhen)
                                .error(R.mipmap.icon_shenfenzhen).into(findViewById(R.id.iv_idcard_img))
                    }
                    if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                        GlideApp.with(this@MerchantBaseActivity).load(SharedInfo.settleBankCardPic).placeholder(R.mipmap.icon_yinhangka).error(R.mipmap.icon_yinhangka).into(findViewById(R.id.iv_bank_img))
                    }
                }
            }

            override fun _onError(message: String?) {
                if (message!! == "请求失败，请稍后再试...") {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }

    /**
     * 上传商户信息
     */
    private fun uploadMerchantInfo(isModify: Boolean) {
        // Chooses among three requests. Edit mode updates with stepType 2; a merchant already
        // saved in this session (AppConfig.stepBack) updates with stepType 0; otherwise the first
        // save uses savePrimaryInfo and stepType 1. Each success uploads pending photos when the
        // photo section is visible, and goes straight to goToNextStep otherwise.
        val treeMap = TreeMap<String, String>()
        treeMap["account"] = account.trim()
        treeMap["merchantName"] = merchantName.trim()
        treeMap["merchantAddress"] = merchantAddress.trim()
        treeMap["legalRepresentName"] = legalRepresentName.trim()
        treeMap["legalRepresentIdcardNo"] = legalRepresentIdcardNo.trim()
        treeMap["bankAccount"] = bankAccount.trim()
        treeMap["bankReservePhoneNumber"] = bankReservePhoneNumber.trim()
        // The seven shared fields plus merchantId are signed. The rest, including grade, licence,
        // settle data and the ID dates from SharedInfo, are added after signing.
        if (isModify) {
            treeMap["merchantId"] = merchantId.trim()
            val sign2 = AppUtils.getAppMd5String(treeMap, "YOUR_SIGN_SECRET")
            treeMap["sign"] = sign2
            treeMap["merchantGrade"] = merchantGrade
            treeMap["merchantDetailAddress"] = merchantDetailAddress
            treeMap["legalPersonCardType"] = "1"
            treeMap["legalPersonIdCard"] = legalPersonIdCard
            treeMap["bizLicenseNo"] = bizLicenseNo
            treeMap["settleAccountType"] = settleAccountType
            treeMap["legalPerson"] = legalPerson

            val idcardEffectiveDate = SharedInfo.idcardEffectiveDate
            treeMap["idcardEffectiveDate"] = idcardEffectiveDate
            val idcardExpiryDate = SharedInfo.idcardExpiryDate
            treeMap["idcardExpiryDate"] = idcardExpiryDate

            // mcc and occupation are sent only while their rows are visible and are blank
            // otherwise, so a hidden choice left from an earlier grade is not submitted.
            if (findViewById<RelativeLayout>(R.id.rl_merType).visibility == View.VISIBLE) {
                treeMap["mcc"] = merTypeCode
            } else {
                treeMap["mcc"] = ""
            }

            if (findViewById<RelativeLayout>(R.id.rl_merJob).visibility == View.VISIBLE) {
                treeMap["occupation"] = merJob
            } else {
                treeMap["occupation"] = ""
            }

            val creditCardNo = SharedInfo.settleCreditBankAccount
            treeMap["creditCardNo"] = creditCardNo
            treeMap["certificateId"] = certificateId
            treeMap["settlePeriod"] = settlePeriod

            val url = DynamicUrlManager.getInstance().msgURL + "merchant/register/updatePrimaryInfo"
            val listData2 = TransMapToBeanUtils.mapToBean(treeMap, ModifyMerchantBaseInfoReqModel::class.java) as ModifyMerchantBaseInfoReqModel
            MerchantManagerImpl().modifyMerchantBaseInfo(url, listData2).subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this) {
                override fun _onNext(m: PublicBaseRepModel) {
                    if (m.data != null && m.data!!.isOk()) {
                        ToastUtils.showLong(mContext, m.data!!.bizMsg)
                        // stepType 2 makes goToNextStep set a result and finish instead of opening
                        // the terminal screen.
                        stepType = 2
                        SharedInfo.merchantCode = merchantCode
                        SharedInfo.merchanStep = 0
                        // Posted before the photos upload, so subscribers hear of success even if
                        // a later photo upload fails.
                        RxBus.getInstance().post("modify_merchant_success")
                        if (findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
                            uploadPicInfo()
                        } else {
                            goToNextStep(stepType)
                        }
                    } else {
                        if (m.data != null && !TextUtils.isEmpty(m.data!!.bizMsg))
                            ToastUtils.showShort(mContext, m.data!!.bizMsg)
                        else
                            ToastUtils.showShort(mContext, m.returnMsg)
                    }
                }

                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    if (message!! == "请求失败，请稍后再试...") {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
        } else {
            // stepBack is true after a save in this session, so pressing next again updates that
            // merchant rather than creating a second one.
            if (AppConfig.stepBack) {
                treeMap["merchantId"] = merchantId.trim()
                val sign2 = AppUtils.getAppMd5String(treeMap, "YOUR_SIGN_SECRET")
                treeMap["sign"] = sign2
                treeMap["merchantGrade"] = merchantGrade
                treeMap["merchantDetailAddress"] = merchantDetailAddress
                treeMap["legalPersonCardType"] = "1"
                treeMap["legalPersonIdCard"] = legalPersonIdCard
                treeMap["bizLicenseNo"] = bizLicenseNo
                treeMap["settleAccountType"] = settleAccountType
                treeMap["legalPerson"] = legalPerson

                val idcardEffectiveDate = SharedInfo.idcardEffectiveDate
                treeMap["idcardEffectiveDate"] = idcardEffectiveDate
                val idcardExpiryDate = SharedInfo.idcardExpiryDate
                treeMap["idcardExpiryDate"] = idcardExpiryDate

                if (findViewById<RelativeLayout>(R.id.rl_merType).visibility == View.VISIBLE) {
                    treeMap["mcc"] = merTypeCode
                } else {
                    treeMap["mcc"] = ""
                }

                if (findViewById<RelativeLayout>(R.id.rl_merJob).visibility == View.VISIBLE) {
                    treeMap["occupation"] = merJob
                } else {
                    treeMap["occupation"] = ""
                }

                val creditCardNo = SharedInfo.settleCreditBankAccount
                treeMap["creditCardNo"] = creditCardNo
                treeMap["certificateId"] = certificateId
                treeMap["settlePeriod"] = settlePeriod

                val url = DynamicUrlManager.getInstance().msgURL + "merchant/register/updatePrimaryInfo"
                val listData2 = TransMapToBeanUtils.mapToBean(treeMap, ModifyMerchantBaseInfoReqModel::class.java) as ModifyMerchantBaseInfoReqModel
                MerchantManagerImpl().modifyMerchantBaseInfo(url, listData2).subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this) {
                    override fun _onNext(m: PublicBaseRepModel) {
                        if (m.data != null && m.data!!.isOk()) {
                            stepType = 0
                            SharedInfo.merchantCode = merchantCode
                            SharedInfo.merchanStep = 0
                            // The stepBack update posts the same event as the first save, while
                            // edits post the modify event.
                            RxBus.getInstance().post("add_merchant_success")
                            if (findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
                                uploadPicInfo()
                            } else {
                                goToNextStep(stepType)
                            }
                        } else {
                            if (m.data != null && !TextUtils.isEmpty(m.data!!.bizMsg))
                                ToastUtils.showShort(mContext, m.data!!.bizMsg)
                            else
                                ToastUtils.showShort(mContext, m.returnMsg)
                        }
                    }

                    override fun _onError(message: String?) {
                        ToastUtils.showLong(mContext, message)
                        if (message!! == "请求失败，请稍后再试...") {
                            DynamicUrlManager.getInstance().setMsgURL()
                        }
                    }
                })
            } else {
                // The first save signs without merchantId, which does not exist yet, and is the
                // only request that sends sdkPush, datasource and subAgentAccount.
                val sign2 = AppUtils.getAppMd5String(treeMap, "YOUR_SIGN_SECRET")
                treeMap["sign"] = sign2
                treeMap["sdkPush"] = sdkName.trim()
                treeMap["datasource"] = "ZFQB"
                treeMap["merchantGrade"] = merchantGrade
                treeMap["merchantDetailAddress"] = merchantDetailAddress
                treeMap["bizLicenseNo"] = bizLicenseNo
                treeMap["settleAccountType"] = settleAccountType
                treeMap["legalPerson"] = legalPerson
                treeMap["legalPersonCardType"] = "1"
                treeMap["legalPersonIdCard"] = legalPersonIdCard

                val idcardEffectiveDate = SharedInfo.idcardEffectiveDate
                treeMap["idcardEffectiveDate"] = idcardEffectiveDate
                val idcardExpiryDate = SharedInfo.idcardExpiryDate
                treeMap["idcardExpiryDate"] = idcardExpiryDate

                if (findViewById<RelativeLayout>(R.id.rl_merType).visibility == View.VISIBLE) {
                    treeMap["mcc"] = merTypeCode
                } else {
                    treeMap["mcc"] = ""
                }

                if (findViewById<RelativeLayout>(R.id.rl_merJob).visibility == View.VISIBLE) {
                    treeMap["occupation"] = merJob
                } else {
                    treeMap["occupation"] = ""
                }

                val creditCardNo = SharedInfo.settleCreditBankAccount
                treeMap["creditCardNo"] = creditCardNo
                treeMap["certificateId"] = certificateId
                treeMap["subAgentAccount"] = subAgentAccount
                treeMap["settlePeriod"] = settlePeriod

                val url = DynamicUrlManager.getInstance().msgURL + "merchant/register/savePrimaryInfo"
                val listData2 = TransMapToBeanUtils.mapToBean(treeMap, SaveMerchantBaseInfoReqModel::class.java) as SaveMerchantBaseInfoReqModel
                MerchantManagerImpl().saveMerchantBaseInfo(url, listData2).subscribe(object : ProgressSubscriber<SaveMerchantRespModel>(this) {
                    override fun _onNext(m: SaveMerchantRespModel) {
                        if (m.data != null && m.data!!.isOk()) {
                            // Storing the response and setting stepBack first lets later clicks,
                            // the photo uploads and goToNextStep case 1 use the new merchantId and
                            // merchantCode.
                            mSaveMerchantInfo = m
                            AppConfig.stepBack = true
                            merchantId = mSaveMerchantInfo!!.data!!.merchantId
                            merchantCode = mSaveMerchantInfo!!.data!!.merchantCode
                            stepType = 1
                            SharedInfo.merchantCode = merchantCode
                            SharedInfo.merchanStep = 0
                            RxBus.getInstance().post("add_merchant_success")
                            if (findViewById<LinearLayout>(R.id.lv_settle_photo).visibility == View.VISIBLE) {
                                uploadPicInfo()
                            } else {
                                goToNextStep(stepType)
                            }
                        } else {
                            if (m.data != null && !TextUtils.isEmpty(m.data!!.bizMsg))
                                ToastUtils.showShort(mContext, m.data!!.bizMsg)
                            else
                                ToastUtils.showShort(mContext, m.returnMsg)
                        }
                    }

                    override fun _onError(message: String?) {
                        ToastUtils.showLong(mContext, message)
                        if (message!! == "请求失败，请稍后再试...") {
                            DynamicUrlManager.getInstance().setMsgURL()
                        }
                    }
                })
            }
        }
    }

    // 上传5张图片
    private fun uploadPicInfo() {
        // Finds the first of five SharedInfo picture paths that is non-empty and does not start
        // with http, ignoring case, and uploads only that one; startUploadIDBackImage continues
        // the chain. Remote or empty paths are skipped, and with none left goToNextStep runs
        // directly. The slot numbers 1 to 5 must match startUploadIDBackImage and the path order
        // in nextLocalImage.
        try {
            // 1.身份证
            if (!TextUtils.isEmpty(SharedInfo.settleIdCardBackPic)) {
                val lowercase = SharedInfo.settleIdCardBackPic.lowercase()
                if (!lowercase.startsWith("http")) {
                    startUploadIDBackImage(1)
                    return
                }
            }

            // 2.身份证
            if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
                val lowercase = SharedInfo.settleIdCardFrontPic.lowercase()
                if (!lowercase.startsWith("http")) {
                    startUploadIDBackImage(2)
                    return
                }
            }

            // 3.身份证
            if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
                val lowercase = SharedInfo.settleHandCardPic.lowercase()
                if (!lowercase.startsWith("http")) {
                    startUploadIDBackImage(3)
                    return
                }
            }

            // 4.银行卡
            if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                val lowercase = SharedInfo.settleBankCardPic.lowercase()
                if (!lowercase.startsWith("http")) {
                    startUploadIDBackImage(4)
                    return
                }
            }

            // 5.银行卡
            if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic)) {
                val lowercase = SharedInfo.settleCreditBankCardPic.lowercase()
                if (!lowercase.startsWith("http")) {
                    startUploadIDBackImage(5)
                    return
                }
            }

            goToNextStep(stepType)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the first slot, from from up to 5, whose path is local, or 0 when there is none.
     * Example: after slot 1, with slot 2 an http URL and slot 3 a file path, nextLocalImage(2)
     * returns 3; nextLocalImage(6) skips the loop and returns 0.
     */
    private fun nextLocalImage(from: Int): Int {
        val paths = listOf(SharedInfo.settleIdCardBackPic, SharedInfo.settleIdCardFrontPic, SharedInfo.settleHandCardPic,
                SharedInfo.settleBankCardPic, SharedInfo.settleCreditBankCardPic)
        for (i in from..5) {
            val path = paths[i - 1]
            if (!TextUtils.isEmpty(path) && !path.lowercase().startsWith("http")) return i
        }
        return 0
    }

    // 上传商户图片
    fun startUploadIDBackImage(imgType: Int) {
        // Uploads one picture: the slot number picks an imageType code and the file that is
        // decoded, compressed and encoded into the image field. Only account, merchantName,
        // lastImage and imageType are signed; image and merchantId come after. On success the next
        // local slot is uploaded, or goToNextStep runs after the last; on failure the chain stops
        // with a message and later pictures stay unsent.
        val treeMap = TreeMap<String, String>()
        treeMap["account"] = account.trim()
        treeMap["merchantName"] = merchantName.trim()
        treeMap["lastImage"] = "0"
        // Slot to code: 1 gives 51, 2 gives 5, 3 gives 52, 4 gives 54 and 5 gives 56; a slot
        // outside 1 to 5 sends no imageType and an empty image.
        when (imgType) {
            1 -> {
                treeMap["imageType"] = "51"
            }

            2 -> {
                treeMap["imageType"] = "5"
            }

            3 -> {
                treeMap["imageType"] = "52"
            }

            4 -> {
                treeMap["imageType"] = "54"
            }

            5 -> {
                treeMap["imageType"] = "56"
            }
        }
        val sign = AppUtils.getAppMd5String(treeMap, "YOUR_SIGN_SECRET")
        treeMap["sign"] = sign

        var imageName = ""
        when (imgType) {
            1 -> {
                imageName = ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleIdCardBackPic)))
            }

            2 -> {
                imageName = ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleIdCardFrontPic)))
            }

            3 -> {
                imageName = ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleHandCardPic)))
            }

            4 -> {
                imageName = ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleBankCardPic)))
            }

            5 -> {
                imageName = ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleCreditBankCardPic)))
            }
        }

        treeMap["image"] = imageName
        treeMap["merchantId"] = merchantId.trim()
        val body = Gson().toJson(treeMap).toString()

        val url = DynamicUrlManager.getInstance().msgURL + "realMerchant/saveImageInfo"
        val mModel = TransMapToBeanUtils.mapToBean(treeMap, AddMerCommitReqModel::class.java) as AddMerCommitReqModel
        AddMerImpl.addMerCommitModify(url, mModel).subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this) {
            override fun _onNext(m: PublicBaseRepModel) {
                if (m.data != null && m.data!!.isOk()) {
                    // continue with the next image, then move on after the last one
                    val next = nextLocalImage(imgType + 1)
                    // The range excludes the 0 that nextLocalImage returns when no local picture
                    // is left.
                    if (next in 1..5) {
                        startUploadIDBackImage(next)
                    } else {
                        goToNextStep(stepType)
                    }
                } else {
                    if (m.data != null && !TextUtils.isEmpty(m.data!!.bizMsg))
                        ToastUtils.showShort(mContext, m.data!!.bizMsg)
                    else
                        ToastUtils.showShort(mContext, m.returnMsg)
                }
            }

            override fun _onError(message: String?) {
                ToastUtils.showLong(mContext, message)
                if (message!! == "请求失败，请稍后再试...") {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }

    /**
     * Cases 0 and 1 set stepBack and open TerminalManagerActivity with the merchant's ids and a
     * settle account code; case 1 first reloads merchantId and merchantCode from
     * mSaveMerchantInfo. Case 2 sets a result carrying the name and finishes. Any other value does
     * nothing.
     */
    fun goToNextStep(stepType: Int) {
        when (stepType) {
            0 -> {
                try {
                    AppConfig.stepBack = true
                    val bundle = Bundle()
                    bundle.putBoolean("is_modify", false)
                    bundle.putString("merchantId", merchantId)
                    bundle.putString("agent_merchantName", merchantName)
                    bundle.putString("prefes_merchant_code", merchantCode)

                    bundle.putString("account", account)
                    bundle.putString("agent_bank_reverse_phonenumber", bankReservePhoneNumber.toString().trim())
                    bundle.putString("agent_merchant_base_grade", merchantGrade)

                    // Code passed on: licence with settle type "1" gives "0"; licence with no
                    // legal person ID, or one equal to the settlement ID number, gives "1";
                    // licence with a different legal person ID gives "2"; no licence gives "3".
                    // Example: legalPersonIdCard X and legalRepresentIdcardNo Y give "2".
                    if (hasBusiness) {
                        if (settleAccountType == "1") {
                            bundle.putString("agent_merchant_settle_accounttype", "0")
                        } else {
                            if (legalPersonIdCard.isEmpty()) {
                                bundle.putString("agent_merchant_settle_accounttype", "1")
                            } else {
                                if (legalPersonIdCard == legalRepresentIdcardNo) {
                                    bundle.putString("agent_merchant_settle_accounttype", "1")
                                } else {
                                    bundle.putString("agent_merchant_settle_accounttype", "2")
                                }
                            }
                        }
                    } else {
                        bundle.putString("agent_merchant_settle_accounttype", "3")
                    }

                    bundle.putString("is_dCreate_separate", dCreditSeparate)

                    openActivity(TerminalManagerActivity::class.java, bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                try {
                    AppConfig.stepBack = true
                    val bundle = Bundle()
                    // mSaveMerchantInfo!! throws if case 1 runs before a save succeeded; the catch
                    // only prints it and no screen opens.
                    merchantCode = mSaveMerchantInfo!!.data!!.merchantCode
                    merchantId = mSaveMerchantInfo!!.data!!.merchantId

                    bundle.putBoolean("is_modify", false)
                    bundle.putString("merchantId", merchantId)
                    bundle.putString("agent_merchantName", merchantName)
                    bundle.putString("prefes_merchant_code", merchantCode)

                    bundle.putString("account", account)
                    bundle.putString("agent_bank_reverse_phonenumber", bankReservePhoneNumber.toString().trim())
                    bundle.putString("agent_merchant_base_grade", merchantGrade)

                    if (hasBusiness) {
                        if (settleAccountType == "1") {
                            bundle.putString("agent_merchant_settle_accounttype", "0")
                        } else {
                            //区分跟法人一致还是同名
                            if (legalPersonIdCard.isEmpty()) {
                                bundle.putString("agent_merchant_settle_accounttype", "1")
                            } else {
                                if (legalPersonIdCard == legalRepresentIdcardNo) {
                                    bundle.putString("agent_merchant_settle_accounttype", "1")
                                } else {
                                    bundle.putString("agent_merchant_settle_accounttype", "2")
                                }
                            }
                        }
                    } else {
                        bundle.putString("agent_merchant_settle_accounttype", "3")
                    }

                    bundle.putString("is_dCreate_separate", dCreditSeparate)

                    openActivity(TerminalManagerActivity::class.java, bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    val intent = Intent()
                    intent.setClass(mContext, MerchantDetailActivity::class.java)
                    intent.putExtra("agent_merchantName", merchantName)
                    // REQUESTCODE (100) is the result code the calling screen receives.
                    this.setResult(REQUESTCODE, intent)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only startRequestCode (1000), used for BindCreditCardActivity, is handled. With data it
     * takes the new certificateId and auth flag and repeats uploadMerchantInfo; a null data does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            if (requestCode == startRequestCode) {
                if (data != null) {
                    certificateId = data.getStringExtra("prefes_merchant_register_certificateId")
                    authAgentCreditBankCard = data.getBooleanExtra("authAgentCreditBankCard", false)
                    uploadMerchantInfo(isModify)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears stepBack so the next launch starts with a save, matching initViewsAndEvents.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppConfig.stepBack = false
        hideKeyboard()
    }

    /**
     * Reloads the two thumbnails from SharedInfo each time the screen returns to the foreground,
     * so paths stored while another screen was open show up; an empty path leaves the current
     * image.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
            GlideApp.with(this).load(SharedInfo.settleIdCardFrontPic)
                    .placeholder(R.mipmap.icon_shenfenzhen).error(R.mipmap.icon_shenfenzhen)
                    .into(findViewById(R.id.iv_idcard_img))
        }
        if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
            GlideApp.with(this).load(SharedInfo.settleBankCardPic)
                    .placeholder(R.mipmap.icon_yinhangka).error(R.mipmap.icon_yinhangka)
                    .into(findViewById(R.id.iv_bank_img))
        }
    }
}
