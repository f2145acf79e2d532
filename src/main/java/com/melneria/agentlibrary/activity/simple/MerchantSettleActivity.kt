/*
 * Collects a merchant's settlement details and submits them either to create a new merchant or to
 * update an existing one. The details are payee name, ID number, bank card, reserved phone,
 * account type, legal person and settle period. Launch extras pick the mode: add mode starts the
 * form with default choices, while modify mode calls queryMerchantInfo and fills the form through
 * initData. The next button runs checkNull, then uploadMerchantInfo builds a sorted, MD5-signed
 * parameter map and picks the save or update endpoint from isModify and the shared
 * AppConfig.stepBack flag. On success goToNextStep either opens terminal setup or returns a result
 * and finishes, and stepBack is global state this screen resets on start and on destroy.
 */
package com.melneria.agentlibrary.activity.simple

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.orhanobut.logger.Logger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.AppConfig
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.DataSourceHelper
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.request.ModifyMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.SaveMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogShowHelper
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import kotlinx.android.synthetic.main.activity_merchant_settle.*
import java.util.ArrayList
import java.util.TreeMap

class MerchantSettleActivity : ToolBarActivity() {
    /**
     * True sends every submit to the update endpoint and ends in stepType 2; false starts the add
     * flow with default selections and the notice dialog.
     */
    private var isModify = false    //是否是商户补全资料
    private var merchantId = ""
    private var merchantCode = ""
    private var sdkName = ""
    private var account = ""
    private var subAgentAccount = ""
    private var dCreditSeparate = ""

    private var legalRepresentName = ""   //收款人姓名
    private var legalRepresentIdcardNo = ""  //身份证号码
    private var bankAccount = ""      //银行卡号
    private var bankReservePhoneNumber = ""  //银行预留手机号

    /**
     * Set only inside the success callbacks of uploadMerchantInfo just before goToNextStep reads
     * it, so its value always matches the request that just succeeded.
     */
    private var stepType = 0  //下一步类型：0、1进入终端设置，2返回商户详情
    /**
     * Filled only after a successful save; goToNextStep case 1 dereferences it, so that case
     * depends on the save having completed first.
     */
    private var mSaveMerchantInfo: SaveMerchantRespModel? = null
    /**
     * Passed as the result code to setResult when the update flow finishes, not as a request code.
     */
    private val REQUESTCODE = 100
    private var settleTypeList : ArrayList<TypeBean>? = null
    private var settleTypeBean: TypeBean? = null
    private var listArray:MutableList<String>? = null

    /**
     * "1" is treated specially everywhere: it shows only the legal-name row, makes the legal name
     * mandatory in checkNull, and maps to "0" for the terminal screen.
     */
    private var settleAccountType :String="" //结算账户类型
    private var legalPerson :String="" //法人姓名
    private var legalPersonIdCard :String="" //法人身份证
    /**
     * Holds the picker index as text, so "0" matches "T1" and "1" matches "D1"; the default "1"
     * agrees with the "D1" label shown in add mode.
     */
    private var settlePeriod="1"//结算周期 0 t1 1 D1
    /**
     * Reads the launch mode and identifiers; a null bundle throws on extras!!, is logged, and
     * every field keeps its empty or false default.
     */
    override fun getBundleExtras(extras: Bundle?) {
        try {
            // Missing keys fall back to the given defaults, so a caller that omits "is_modify"
            // gets the add flow.
            isModify = extras!!.getBoolean("is_modify",false)
            merchantId = extras.getString("merchantId","")
            sdkName = extras.getString("other","")
            account = extras.getString("account","")
            merchantCode = extras.getString("prefes_merchant_code","")
            // Passed through unchanged to the terminal screen in goToNextStep.
            dCreditSeparate = extras.getString("is_dCreate_separate","")
            subAgentAccount = extras.getString("prefes_sub_agent_account","")
        }catch (e: Exception){
            Logger.e(e.message.toString())
        }

    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_merchant_settle
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_mer))
    }

    override fun initViewsAndEvents() {
        // Clears the shared flag on every fresh start so the first add-mode submit goes to the
        // save endpoint rather than the update one.
        AppConfig.stepBack = false
        // The add branch indexes this list at 0 and the type picker indexes it by wheel position,
        // so it must be non-empty and in display order.
        settleTypeList = DataSourceHelper.getSettleAccountList()
        val noticeTitle = SharePerfenceProvider.getInstance().readPrefs("requestNoticeTitle")
        val noticeContent = SharePerfenceProvider.getInstance().readPrefs("requestNoticeContent")
        // Add mode preselects the first settle type and hides the legal rows and lv_settle_info;
        // modify mode leaves the form empty until queryMerchantInfo returns and initData fills it.
        if(!isModify){//添加
            btn_next.text = "下一步"
            settleTypeBean = settleTypeList!![0]
            settleAccountType = settleTypeBean!!.id
            tv_chooseSettleType.text = settleTypeBean!!.name
            // Only the label is set here; settlePeriod already defaults to "1", the D1 index, so
            // label and value agree.
            tv_chooseSettlePeriod.text = "D1"
            rl_legal.visibility=View.GONE
            rl_legal_iccard.visibility=View.GONE
            lv_settle_info.visibility=View.GONE
            // The notice dialog appears only in add mode, with a title and body read from shared
            // preferences.
            DialogShowHelper.showNoticeDialogs(mContext,noticeTitle, noticeContent)
        }else{//补全资料
            btn_next.text = "修改"
            // The button text only changes here; the fields stay blank until the asynchronous
            // query succeeds.
            queryMerchantInfo()
        }
        //下一步
        btn_next.setOnClickListener {
            // A true result from isFastClick is treated as an accepted click, the same as in the
            // two picker listeners below; anything else drops the tap.
            if(!BtnPreClickHelper.isFastClick()){
                return@setOnClickListener
            }
            // Validation stops at the first missing field, so at most one upload is started per
            // accepted tap.
            if (checkNull()){
                uploadMerchantInfo(isModify)
            }
        }

        //选择结算类型
        tv_chooseSettleType.setOnClickListener {
            if(BtnPreClickHelper.isFastClick()){
                listArray = ArrayList()
                // The wheel positions come from this list, which is built from settleTypeList, so
                // a position maps straight back to settleTypeList[position].
                listArray = PublicMethodUtils.getArrayList(settleTypeList)
                PublicMethodUtils.alertBottomWheelOption(
                    mContext,
                    mContext.getString(R.string.text_cancel),
                    mContext.getString(R.string.add_choose_settle_type),
                    mContext.getString(R.string.text_true),
                    listArray as java.util.ArrayList<String>
                ) { _, position ->
                    // 点击确定后的操作
                    settleTypeBean = settleTypeList!![position]
                    tv_chooseSettleType.text=settleTypeBean!!.name
                    settleAccountType = settleTypeBean!!.id
                    // Type "1" needs only the legal person's name, while every other type also
                    // shows the legal-person ID row; both branches keep rl_legal visible.
                    if("1"==settleAccountType){
                        rl_legal.visibility=View.VISIBLE
                        rl_legal_iccard.visibility=View.GONE
                    }else{
                        rl_legal.visibility=View.VISIBLE
                        rl_legal_iccard.visibility=View.VISIBLE
                    }
                }
            }
        }
        //选择结算周期
        tv_chooseSettlePeriod.setOnClickListener {
            if(BtnPreClickHelper.isFastClick()){
                // Index 0 is "T1" and index 1 is "D1"; the chosen index becomes settlePeriod, the
                // same encoding initData decodes.
                val array = java.util.ArrayList<String>()
                array.add("T1")
                array.add("D1")
                PublicMethodUtils.alertBottomWheelOption(
                    mContext,
                    mContext.getString(R.string.text_cancel),
                    mContext.getString(R.string.add_choose_settle_Period),
                    mContext.getString(R.string.text_true),
                    array
                ) { _, position ->
                    // 点击确定后的操作
                    settlePeriod = position.toString()
                    tv_chooseSettlePeriod.text= array[position]
                }
            }
        }
    }

    /**
     * 控件非空判断
     * @return Boolean
     */
    private fun checkNull(): Boolean {
        // Newlines are stripped and then whitespace trimmed, so pasted multi-line input becomes a
        // single value; if reading fails, the fields keep their previous values.
        try{
            legalRepresentName = et_settle_name.text.toString().replace("\n","").trim()
            bankAccount =  et_cardnum.text.toString().replace("\n","").trim()
            bankReservePhoneNumber = et_phonenum.text.toString().replace("\n","").trim()
            legalRepresentIdcardNo = ev_idCard.text.toString().replace("\n","").trim()
            legalPerson = et_legal_person.text.toString().replace("\n","").trim()
            legalPersonIdCard = et_legal_person_idcard.text.toString().replace("\n","").trim()
        }catch (e: Exception){
            AppLogger.e("error",e.message)
        }
        when {
            //收款人姓名
            TextUtils.isEmpty(legalRepresentName) -> {
                // When the detail block is visible, the field gets focus and the keyboard opens;
                // otherwise only a prompt toast is shown.
                if (lv_settle_info.visibility==View.VISIBLE){
                    ToastUtils.showShort(mContext, getString(R.string.please_input_settle_name_tips))
                    et_settle_name.requestFocus()
                    showKeyboard(et_settle_name)
                }else{
                    ToastUtils.showShort(mContext, "请上传身份证照片")
                }
                return false
            }
            //银行预留手机号
            TextUtils.isEmpty(bankReservePhoneNumber) -> {
                if (lv_settle_info.visibility==View.VISIBLE){
                    ToastUtils.showShort(mContext, getString(R.string.please_input_settle_phone_tips))
                    et_phonenum.requestFocus()
                    showKeyboard(et_phonenum)
                }else{
                    ToastUtils.showShort(mContext, "请输入银行预留手机号")
                }
                return false
            }
            //银行卡号
            TextUtils.isEmpty(bankAccount) -> {
                if (lv_settle_info.visibility==View.VISIBLE){
                    ToastUtils.showShort(mContext, getString(R.string.please_input_settle_cardnum_tips))
                    et_cardnum.requestFocus()
                    showKeyboard(et_cardnum)
                }else{
                    ToastUtils.showShort(mContext, "请输入银行卡卡号")
                }
                return false
            }
            //身份证号
            TextUtils.isEmpty(legalRepresentIdcardNo) -> {
                if (lv_settle_info.visibility==View.VISIBLE){
                    ToastUtils.showShort(mContext, getString(R.string.please_input_settle_idcard_tips))
                    ev_idCard.requestFocus()
                    showKeyboard(ev_idCard)
                }else{
                    ToastUtils.showShort(mContext, "请上传身份证照片")
                }
                return false
            }
            // The legal name is mandatory only for settle type "1"; the legal-person ID is never
            // checked here, so an empty one passes.
            settleAccountType.contentEquals("1")&&TextUtils.isEmpty(legalPerson)->{
                ToastUtils.showShort(mContext, getString(R.string.please_input_legal_name_tips))
                et_legal_person.requestFocus()
                showKeyboard(et_legal_person)
                return false
            }
        }
        return true
    }

    /**
     * 跳转到下一步：终端设置或返回商户详情
     */
    private fun goToNextStep(step: Int) {
        // Cases 0 and 1 build the same extras for the terminal screen, while case 2 returns to the
        // caller; any exception is printed and no navigation happens.
        try{
            when(step){
                0->{
                    // Marks that a save has already succeeded, so a later resubmit from this
                    // screen uses the update endpoint.
                    AppConfig.stepBack= true
                    val intent = Bundle()
                    intent.putBoolean("is_modify", false)
                    intent.putString("merchantId", merchantId)
                    intent.putString("prefes_merchant_code", merchantCode)
                    intent.putString("account", account)
                    intent.putString("agent_bank_reverse_phonenumber", bankReservePhoneNumber.trim())
                    intent.putString("agent_merchant_base_grade", "2")
                    // Maps the local type to the terminal screen's code: "1" becomes "0";
                    // otherwise an empty legal ID, or one equal to the payee ID, gives "1", and a
                    // different legal ID gives "2". For example, type "0" with legal ID A and
                    // payee ID B sends "2".
                    if(settleAccountType=="1"){
                        intent.putString("agent_merchant_settle_accounttype", "0")
                    }else{
                        if (legalPersonIdCard.isEmpty()){
                            intent.putString("agent_merchant_settle_accounttype", "1")
                        }else{
                            if (legalPersonIdCard==legalRepresentIdcardNo){
                                intent.putString("agent_merchant_settle_accounttype", "1")
                            }else{
                                intent.putString("agent_merchant_settle_accounttype", "2")
                            }
                        }
                    }
                    intent.putString("is_dCreate_separate", dCreditSeparate)
                    openActivity(TerminalManagerActivity::class.java, intent)
                }
                1->{
                    AppConfig.stepBack= true
                    val intent = Bundle()
                    // Takes the identifiers from the save response, so this case needs
                    // mSaveMerchantInfo to be set; if it is null, the exception is caught and
                    // nothing opens.
                    merchantCode = mSaveMerchantInfo!!.data!!.merchantCode
                    merchantId = mSaveMerchantInfo!!.data!!.merchantId
                    intent.putBoolean("is_modify", false)
                    intent.putString("merchantId", merchantId)
                    intent.putString("prefes_merchant_code", merchantCode)
                    intent.putString("account", account)
                    intent.putString("agent_bank_reverse_phonenumber", bankReservePhoneNumber.trim())
                    intent.putString("agent_merchant_base_grade", "2")
                    if(settleAccountType=="1"){
                        intent.putString("agent_merchant_settle_accounttype", "0")
                    }else{
                        if (legalPersonIdCard.isEmpty()){
                            intent.putString("agent_merchant_settle_accounttype", "1")
                        }else{
                            if (legalPersonIdCard==legalRepresentIdcardNo){
                                intent.putString("agent_merchant_settle_accounttype", "1")
                            }else{
                                intent.putString("agent_merchant_settle_accounttype", "2")
                            }
                        }
                    }
                    intent.putString("is_dCreate_separate", dCreditSeparate)
                    openActivity(TerminalManagerActivity::class.java, intent)
                }
                2->{
                    val intent = Intent()
                    intent.setClass(mContext, MerchantDetailActivity::class.java)
                    // Returns REQUESTCODE as the result code and closes the screen, so the calling
                    // activity's result handler sees the update.
                    setResult(REQUESTCODE, intent)
                    finish()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 初始化补全资料数据
     */
    @SuppressLint("SetTextI18n")
    private fun initData(data: MerDetailInfoRespModel.MerDetailInfoModel) {
        try {
            // The name field is filled from settleAccountName, while the shared settleName below
            // comes from legalRepresentName.
            et_settle_name.setText(data.settleAccountName)
            et_legal_person.setText(data.legalRepresentName)
            et_legal_person_idcard.setText(data.legalPersonIdCard)
            et_cardnum.setText(data.bankAccount)
            et_phonenum.setText(data.bankReservePhoneNumber)
            ev_idCard.setText(data.legalRepresentIdcardNo)
            // Copies the loaded values into the global SharedInfo for other screens to read.
            SharedInfo.settleName = data.legalRepresentName
            SharedInfo.settleBankAccount = data.bankAccount
            SharedInfo.settleBankPhoneNumber= data.bankReservePhoneNumber
            SharedInfo.settleIdNumber= data.legalRepresentIdcardNo
            settlePeriod = data.settlePeriod
            // Any stored value other than "0" is shown as D1, including an empty one.
            if(settlePeriod=="0"){
                tv_chooseSettlePeriod.text = "T1"
            }else{
                tv_chooseSettlePeriod.text = "D1"
            }
            // The server value is kept as is, but the label lookup below treats every type except
            // "1" as type "0".
            settleAccountType=data.settleAccountType
            if(settleAccountType.contentEquals("1")){
                rl_legal.visibility= View.VISIBLE
                rl_legal_iccard.visibility= View.GONE
            }else{
                rl_legal.visibility= View.VISIBLE
                rl_legal_iccard.visibility= View.VISIBLE
            }
            settleTypeBean = if (settleAccountType=="1"){
                DataSourceHelper.getSettleTypeInfo(settleAccountType)
            }else{
                DataSourceHelper.getSettleTypeInfo("0")
            }
            tv_chooseSettleType.text=settleTypeBean!!.name
        }catch (e: Exception){
            AppLogger.e("error", e.message)
        }
    }
    /**
     * 查询商户信息
     */
    private fun queryMerchantInfo() {
        try{
            // TreeMap keeps the keys sorted, so the map is signed in a fixed key order; the sign
            // itself is added afterwards and is not part of its own input.
            val params = TreeMap<String, String>()
            params["account"] = account.trim()
            params["merchantId"] = merchantId.trim()
            val sign = AppUtils.getAppMd5String(params, "YOUR_APP_SIGN_KEY")
            params["sign"] = sign
            // ProgressSubscriber is tied to this activity; the result is handled in _onNext or
            // _onError below.
            MerchantManagerImpl().queryMerDetailInfo(
                DynamicUrlManager.getInstance().msgURL + "merchant/register/detail",
                TransMapToBeanUtils.mapToBean(
                params,
                QueryMerBaseInfoReqModel::class.java
            ) as QueryMerBaseInfoReqModel).subscribe(object : ProgressSubscriber<MerDetailInfoRespModel>(this@MerchantSettleActivity) {
                    @SuppressLint("SetTextI18n")
                    override fun _onNext(merDetailInfoModel: MerDetailInfoRespModel) {
                        // A successful response fills the form; otherwise the business message is
                        // shown if present, and the top-level returnMsg if not.
                        if (merDetailInfoModel.data != null&&merDetailInfoModel.data!!.isOk()) {
                            initData(merDetailInfoModel.data!!)
                        }else if (merDetailInfoModel.data != null && !TextUtils.isEmpty(merDetailInfoModel.data!!.bizMsg)){
                            ToastUtils.showShort(mContext, merDetailInfoModel.data!!.bizMsg)
                        }else{
                            ToastUtils.showShort(mContext,merDetailInfoModel.returnMsg)
                        }
                    }

                    override fun _onError(message: String?) {
                        ToastUtils.showLong(mContext,message)
                        // After the toast, this exact failure text triggers setMsgURL on the URL
                        // manager, and later requests then read msgURL again.
                        if (message!!.contentEquals("请求失败，请稍后再试...")){
                            DynamicUrlManager.getInstance().setMsgURL()
                        }
                    }
                })
        }catch (e: Exception){
            AppLogger.e("error", e.message)
        }

    }

    /**
     * 添加商户信息和补全商户信息功能接口
     * modify true是补全资料 false是添加商户
     */
    private fun uploadMerchantInfo(modify: Boolean) {
        // The first five keys plus merchantId, when it is added, are the only ones signed; keys
        // put after the sign call are sent unsigned.
        val params = TreeMap<String, String>()
        params["account"] = account.trim()
        params["legalRepresentName"] = legalRepresentName.trim()
        params["legalRepresentIdcardNo"] = legalRepresentIdcardNo.trim()
        params["bankAccount"] = bankAccount.trim()
        params["bankReservePhoneNumber"] = bankReservePhoneNumber.trim()
        // Three paths: add mode with no earlier save calls savePrimaryInfo (stepType 1), add mode
        // after a save calls updatePrimaryInfo (stepType 0), and modify mode calls
        // updatePrimaryInfo (stepType 2).
        if (!modify) {//添加商户信息
            // stepBack is set only after a save succeeded in this activity, so merchantId is known
            // and resubmitting updates that merchant instead of creating another.
            if (AppConfig.stepBack){
                params["merchantId"] = merchantId.trim()
                val sign = AppUtils.getAppMd5String(params, "YOUR_APP_SIGN_KEY")
                params["sign"] = sign
                params["legalPersonCardType"] = "1"
                params["legalPersonIdCard"] = legalPersonIdCard
                params["settleAccountType"] = settleAccountType
                params["legalPerson"] = legalPerson
                params["settlePeriod"] = settlePeriod
                MerchantManagerImpl().modifyMerchantBaseInfo(
                    DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/updatePrimaryInfo",
                    TransMapToBeanUtils.mapToBean(
                        params,
                        ModifyMerchantBaseInfoReqModel::class.java
                    ) as ModifyMerchantBaseInfoReqModel
                ).subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this@MerchantSettleActivity) {
                    @SuppressLint("SetTextI18n")
                    override fun _onNext(publicBaseRepModel: PublicBaseRepModel) {
                        // On success the merchant code is published to SharedInfo, the step
                        // counter is reset, "add_merchant_success" is posted on RxBus for any
                        // subscriber, and terminal setup opens.
                        if (publicBaseRepModel.data != null&&publicBaseRepModel.data!!.isOk()) {
                            stepType = 0
                            SharedInfo.merchantCode = merchantCode
                            SharedInfo.merchanStep = 0
                            RxBus.getInstance().post("add_merchant_success")
                            goToNextStep(stepType)
                        }else if (publicBaseRepModel.data != null && !TextUtils.isEmpty(publicBaseRepModel.data!!.bizMsg)){
                            ToastUtils.showShort(mContext, publicBaseRepModel.data!!.bizMsg)
                        }else{
                            ToastUtils.showShort(mContext, publicBaseRepModel.returnMsg)
                        }
                    }

                    override fun _onError(message: String?) {
                        ToastUtils.showLong(mContext,message)
                        if (message!!.contentEquals("请求失败，请稍后再试...")){
                            DynamicUrlManager.getInstance().setMsgURL()
                        }
                    }
                })
            }else{
                val sign = AppUtils.getAppMd5String(params, "YOUR_APP_SIGN_KEY")
                params["sign"] = sign
                // Only the create request carries sdkPush, datasource and subAgentAccount; the
                // update requests send merchantId instead.
                params["sdkPush"] = sdkName.trim()
                params["datasource"] = "ZFQB"
                params["settleAccountType"] = settleAccountType
                params["legalPerson"] = legalPerson
                params["legalPersonCardType"] = "1"
                params["legalPersonIdCard"] = legalPersonIdCard
                params["subAgentAccount"] = subAgentAccount
                params["settlePeriod"] = settlePeriod
                MerchantManagerImpl().saveMerchantBaseInfo(
                    DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/savePrimaryInfo",
                    TransMapToBeanUtils.mapToBean(
                        params,
                        SaveMerchantBaseInfoReqModel::class.java
                    ) as SaveMerchantBaseInfoReqModel
                ).subscribe(object : ProgressSubscriber<SaveMerchantRespModel>(this@MerchantSettleActivity) {
                        override fun _onNext(saveMerchantInfo: SaveMerchantRespModel) {
                            // The new merchant's id and code come from the response and are stored
                            // before navigation, because goToNextStep(1) reads them from
                            // mSaveMerchantInfo.
                            if (saveMerchantInfo.data != null&&saveMerchantInfo.data!!.isOk()) {
                                mSaveMerchantInfo = saveMerchantInfo
                                // Setting stepBack here as well means a retry from this screen
                                // goes to the update path even before goToNextStep runs.
                                AppConfig.stepBack = true
                                merchantId = mSaveMerchantInfo!!.data!!.merchantId
                                merchantCode = mSaveMerchantInfo!!.data!!.merchantCode
                                stepType = 1
                                SharedInfo.merchantCode = merchantCode
                                SharedInfo.merchanStep = 0
                                RxBus.getInstance().post("add_merchant_success")
                                goToNextStep(stepType)
                            }else if (saveMerchantInfo.data != null && !TextUtils.isEmpty(saveMerchantInfo.data!!.bizMsg)){
                                ToastUtils.showShort(mContext, saveMerchantInfo.data!!.bizMsg)
                            }else{
                                ToastUtils.showShort(mContext, saveMerchantInfo.returnMsg)
                            }
                        }

                        override fun _onError(message: String?) {
                            ToastUtils.showLong(mContext,message)
                            if (message!!.contentEquals("请求失败，请稍后再试...")){
                                DynamicUrlManager.getInstance().setMsgURL()
                            }
                        }
                    })
            }

        } else {//更新商户信息
            // Modify mode signs merchantId along with the five shared keys, the same as the
            // add-mode update branch.
            params["merchantId"] = merchantId.trim()
            val sign = AppUtils.getAppMd5String(params, "YOUR_APP_SIGN_KEY")
            params["sign"] = sign
            params["settleAccountType"] = settleAccountType
            params["legalPerson"] = legalPerson
            params["legalPersonCardType"] = "1"
            params["legalPersonIdCard"] = legalPersonIdCard
            params["settlePeriod"] = settlePeriod
            MerchantManagerImpl().modifyMerchantBaseInfo(
                DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/updatePrimaryInfo",
                TransMapToBeanUtils.mapToBean(
                    params,
                    ModifyMerchantBaseInfoReqModel::class.java
                ) as ModifyMerchantBaseInfoReqModel
            ).subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this@MerchantSettleActivity) {
                @SuppressLint("SetTextI18n")
                override fun _onNext(result: PublicBaseRepModel) {
                    // On success the server's business message is shown as a long toast,
                    // "modify_merchant_success" is posted, and the screen finishes with a result
                    // through step 2.
                    if (result.data != null&&result.data!!.isOk()) {
                        ToastUtils.showLong(mContext, result.data!!.bizMsg)
                        stepType = 2
                        SharedInfo.merchantCode = merchantCode
                        SharedInfo.merchanStep = 0
                        RxBus.getInstance().post("modify_merchant_success")
                        goToNextStep(stepType)
                    }else if (result.data != null && !TextUtils.isEmpty(result.data!!.bizMsg)){
                        ToastUtils.showShort(mContext, result.data!!.bizMsg)
                    }else{
                        ToastUtils.showShort(mContext, result.returnMsg)
                    }
                }

                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext,message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")){
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared flag so the next instance of this screen starts in save mode, then
        // closes any open keyboard.
        AppConfig.stepBack=false
        hideKeyboard()
    }

    /**
     * Returns null, so no view is given to the base class as a loading target.
     */
    override fun getLoadingTargetView(): View?{
       return null
    }

}
