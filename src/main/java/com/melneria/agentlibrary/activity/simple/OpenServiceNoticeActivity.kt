/*
 * Shows the terminal freeze notices passed in by the previous screen, sends an SMS code to the
 * bank-reserved phone number and checks the code the user types. getBundleExtras fills the
 * merchant, fee, device and freeze fields, and initViewsAndEvents turns the freeze list into the
 * list view and two ';'-joined strings. requestVeriftyPhoneCode serves both the send and the check
 * step of one endpoint, and isGetPhoneCode links them. After a successful check, isZyAgent decides
 * between binding the devices here through requestBindDevice and handing every field on to
 * FaceLivenessActivity.
 */
package com.melneria.agentlibrary.activity.simple

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.adapter.OpenFrozenServiceAdapter
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.request.PhoneCodeReqModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.TerminalFrozen
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.HideSensitiveUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import com.orhanobut.logger.Logger
import java.util.TreeMap

/**
 * 开通服务前提示页
 */
class OpenServiceNoticeActivity : ToolBarActivity() {

    // 是否修改商户信息
    var isModify = false

    /**
     * 是否获取到验证码标记
     */
    private var isGetPhoneCode: Boolean = false

    /** 商户ID  */
    var merchantId = ""

    /**
     * 商户编码
     */
    var merchantCode = ""

    /** 商户名称  */
    var merchantName = ""

    /** 机具信息 */
    var deviceInfo = ""

    /** 贷记卡  */
    var creditCardFeeRate = ""

    /** 借记卡 */
    var debitCardFeeRate = ""

    /** 借记卡封顶费  */
    var debitCardTopFee = ""

    /** 微信 */
    var wechatFeeRate = ""

    /** 支付宝  */
    var alipayFeeRate = ""

    /** 银联1000以上费率 */
    var creditCardAboveThousandFee = ""

    /** 银联1000以下费率 */
    var creditCardBelowThousandFee = ""

    /** 银行预留手机号 */
    private var bankReversePhoneNumber = ""

    /**
     * 冻结信息
     */
    private var frozenMsg = ""

    /** 验证码 */
    private var phoneCodeNumber = ""

    /** 账号  */
    var account = ""

    /**
     * Created on the first successful code request by startCountDownTime, then restarted on later
     * requests instead of being built again.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * 商户级别
     */
    var merchantGrade = ""

    //结算类型
    var settleAccountType = ""

    //升入方式
    var upIntoType = ""

    //电子回单信息
    var recordingMsg = ""

    /**
     * Read from the extras with "TRUE" as default; only the exact value "FALSE" makes a verified
     * code bind the devices here, and any other value opens the face liveness screen.
     */
    var isZyAgent = ""

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_open_service_notice
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(R.string.title_open_service_notice)
    }

    /**
     * Returns null, so no view is handed to the base class as a loading target.
     */
    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Relies on getBundleExtras having already set bankReversePhoneNumber and terminalFrozenList.
     */
    override fun initViewsAndEvents() {
        // Pans the window instead of resizing it, so the code input can stay visible above the
        // soft keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Any exception in this block, such as a null list or a null msg, machineId or frozenMoney
        // hit by !!, is only logged, and the click listeners below are still set.
        try {
            val tvPhone = findViewById(R.id.tv_phone) as TextView
            tvPhone.text = HideSensitiveUtils.getHidenSensitiveMobile(bankReversePhoneNumber)
            findViewById<RecyclerView>(R.id.rv_openServiceNotice).layoutManager = LinearLayoutManager(mContext)
            openFrozenServiceAdapter = OpenFrozenServiceAdapter()
            findViewById<RecyclerView>(R.id.rv_openServiceNotice).adapter = openFrozenServiceAdapter
            openFrozenServiceAdapter!!.appendToList(terminalFrozenList)
            frozenMoney = StringBuilder()
            frozenMsgContent = StringBuilder()
            // Builds both strings in list order, each entry ending in ';'. Example: entries with
            // frozenMoney "100" and "50" give "100;50;". The msg is lowercased before the
            // placeholders are replaced, so "Machine machineId frozen frozenMoney" with machineId
            // "M1" becomes "machine M1 frozen 100;", and the inserted values keep their own case.
            for (i in terminalFrozenList!!.indices) {
                frozenMoney!!.append(terminalFrozenList!![i].frozenMoney + ";")
                frozenMsgContent!!.append(
                    terminalFrozenList!![i].msg!!.lowercase()
                        .replace("machineid", terminalFrozenList!![i].machineId!!)
                        .replace("frozenmoney", terminalFrozenList!![i].frozenMoney!!) + ";"
                )
            }
        } catch (e: Exception) {
            Logger.e(e.message.toString())
        }
        findViewById<TextView>(R.id.tv_get_phone).setOnClickListener {
            //获取验证码
            if (BtnPreClickHelper.isFastClick()) {
                // Sends an empty code, because this call only asks the server to send the SMS.
                requestVeriftyPhoneCode(true, bankReversePhoneNumber, "")
            }
        }

        findViewById<Button>(R.id.btn_next).setOnClickListener {
            //验证验证码
            if (BtnPreClickHelper.isFastClick()) {
                // checkNull also copies the typed code into phoneCodeNumber, which is then sent
                // for checking.
                if (checkNull()) {
                    requestVeriftyPhoneCode(false, bankReversePhoneNumber, phoneCodeNumber)
                }
            }
        }
    }

    /**
     * Set in initViewsAndEvents; terminalFrozenList is parsed in getBundleExtras, and the two
     * builders hold the ';'-joined strings sent with every code request.
     */
    private var openFrozenServiceAdapter: OpenFrozenServiceAdapter? = null
    private var terminalFrozenList: List<TerminalFrozen>? = null
    private var frozenMoney: StringBuilder? = null
    private var frozenMsgContent: StringBuilder? = null

    /**
     * 验证输入空
     */
    private fun checkNull(): Boolean {
        // Two checks in order: an empty code focuses the input and opens the keyboard; then, even
        // with a code typed, the check is refused until a code request has succeeded in this
        // screen.
        phoneCodeNumber = findViewById<EditText>(R.id.et_phone_code).text.toString().trim()
        if (TextUtils.isEmpty(phoneCodeNumber)) {
            ToastUtils.showShort(mContext, getString(R.string.tv_open_service_phone_code_hint))
            findViewById<EditText>(R.id.et_phone_code)!!.requestFocus()
            showKeyboard(findViewById<EditText>(R.id.et_phone_code))
            return false
        }
        // isGetPhoneCode becomes true only in the success branch of a send request and is never
        // reset here.
        if (!isGetPhoneCode) {
            ToastUtils.showShort(mContext, getString(R.string.tv_open_service_get_phone_code))
            return false
        }
        return true
    }

    /**
     * 获取短信验证码
     * @param isGetCode  true:获取验证码  false：校验验证码
     * @param phone
     * @param code
     */
    private fun requestVeriftyPhoneCode(isGetCode: Boolean, phone: String, code: String) {
        // TreeMap iterates its keys in sorted order, so the entries passed to the sign helper come
        // in the same order on every call.
        val praMap = TreeMap<String, String>()
        if (isGetCode) {
            // requestType "0" asks the server to send a code and "1" asks it to check one.
            praMap["requestType"] = "0"
        } else {
            praMap["requestType"] = "1"
        }
        praMap["phoneNum"] = phone
        // The sign is computed while the map holds only requestType and phoneNum; the entries put
        // after it travel with the request without being part of the signed set.
        praMap["sign"] = AppUtils.getAppMd5String(praMap, "SIGN_KEY_PLACEHOLDER")
        praMap["code"] = code
        praMap["merchantId"] = merchantId
        // The freeze strings built in initViewsAndEvents go with both the send and the check
        // request.
        praMap["frozenMessage"] = frozenMsgContent.toString()
        praMap["frozenMoney"] = frozenMoney.toString()
        // The map is turned into a PhoneCodeReqModel and posted to the msg base URL;
        // bindToLifecycle ties the subscription to this screen's lifecycle.
        MerchantManagerImpl().phoneCodeVerify(
            DynamicUrlManager.getInstance().msgURL + "merchant/register/verificationCode",
            TransMapToBeanUtils.mapToBean(praMap, PhoneCodeReqModel::class.java) as PhoneCodeReqModel
        )
            .compose(bindToLifecycle<PublicBaseRepModel>())
            .subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this@OpenServiceNoticeActivity) {
                override fun _onNext(bean: PublicBaseRepModel) {
                    // Success needs a non-null data object whose isOk() is true; otherwise the
                    // failure branch below runs.
                    if (bean.data != null && bean.data!!.isOk()) {
                        if (isGetCode) {
                            isGetPhoneCode = true
                            // A timer already built is restarted, so a second send resets the 60
                            // second wait.
                            if (countDownTimer != null) {
                                countDownTimer!!.start()
                            } else {
                                startCountDownTime()
                            }
                        } else {
                            if (isZyAgent == "FALSE") {
                                requestBindDevice()
                            } else {
                                // Forwards the same extras this screen received, plus merchantCode
                                // under the key "merchantCode", whereas getBundleExtras reads it
                                // from "prefes_merchant_code".
                                val params = Bundle()
                                params.putBoolean("is_modify", isModify)
                                params.putString("merchantId", merchantId)
                                params.putString("merchantCode", merchantCode)
                                params.putString("agent_merchantName", merchantName)
                                params.putString("account", account)
                                params.putString("agent_merchant_base_grade", merchantGrade)
                                params.putString("agent_merchant_settle_accounttype", settleAccountType)
                                params.putString("agent_merchant_recordingMsg", recordingMsg
                                        ?: "")
                                params.putString("agent_creditCard_FeeRate", creditCardFeeRate)
                                params.putString("agent_debitCard_FeeRate", debitCardFeeRate)
                                params.putString("agent_debitCard_TopFee", debitCardTopFee)
                                params.putString("agent_wechat_Fee", wechatFeeRate)
                                params.putString("agent_aliapy_Fee", alipayFeeRate)
                                params.putString("agent_unionpay_above_thousand", creditCardAboveThousandFee)
                                params.putString("agent_unionpay_below_thousand", creditCardBelowThousandFee)
                                params.putString("agent_bind_terminal_info", deviceInfo)
                                params.putString("agent_merchant_upintotype", upIntoType)
                                openActivity(FaceLivenessActivity::class.java, params, true)
                            }
                        }
                    } else {
                        // Shows the business message when data is present, else the top-level
                        // returnMsg.
                        if (bean.data != null) {
                            ToastUtils.showShort(mContext, bean.data!!.bizMsg)
                        } else {
                            ToastUtils.showShort(mContext, bean.returnMsg)
                        }
                    }
                }

                // A fixed failure text makes the shared DynamicUrlManager call setMsgURL, so later
                // requests that read msgURL use whatever it sets.
                override fun _onError(message: String?) {
                    ToastUtils.showShort(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    /**
     * 绑定机具
     */
    fun requestBindDevice() {
        // Posts the merchant code, device info and fee rates to bindMachines; called only after a
        // successful code check when isZyAgent is "FALSE".
        val praMap = TreeMap<String, String>()
        praMap["merchantCode"] = merchantCode
        // operate is "1" when changing an existing merchant and "0" for a new one.
        if (isModify) {
            praMap["operate"] = "1"
        } else {
            praMap["operate"] = "0"
        }
        praMap["machines"] = deviceInfo
        // Signed over merchantCode, operate and machines only; upIntoType and all fee fields are
        // added after the sign.
        praMap["sign"] = AppUtils.getAppMd5String(praMap, "SIGN_KEY_PLACEHOLDER")
        praMap["upIntoType"] = upIntoType
        if ("ZFQB".contentEquals("JSH")) {
            praMap["creditCardFeeRate"] = ""
            praMap["debitCardFeeRate"] = ""
            praMap["debitCardTopFee"] = ""
            praMap["wechatT1FeeRate"] = ""
            praMap["alipayT1FeeRate"] = ""

            praMap["unionpayCreditCardAbove1000FeeRate"] = ""
            praMap["unionpayDebitCardAbove1000FeeRate"] = ""
            praMap["unionpayCreditCardBelow1000FeeRate"] = ""
            praMap["unionpayDebitCardBelow1000FeeRate"] = ""
        } else if (upIntoType == "2") {
            praMap["creditCardFeeRate"] = ""
            praMap["debitCardFeeRate"] = ""
            praMap["debitCardTopFee"] = ""
            praMap["wechatT1FeeRate"] = wechatFeeRate
            praMap["alipayT1FeeRate"] = alipayFeeRate

            praMap["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
            praMap["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee
            praMap["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
            praMap["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
        } else {
            praMap["creditCardFeeRate"] = creditCardFeeRate
            praMap["debitCardFeeRate"] = debitCardFeeRate
            praMap["debitCardTopFee"] = debitCardTopFee
            praMap["wechatT1FeeRate"] = wechatFeeRate
            praMap["alipayT1FeeRate"] = alipayFeeRate

            praMap["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
            praMap["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee
            praMap["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
            praMap["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
        }

        MerchantManagerImpl().bindTerminalInfo(
            DynamicUrlManager.getInstance().msgURL + "merchant/register/bindMachines",
            TransMapToBeanUtils.mapToBean(praMap, BindTerminalReqModel::class.java) as BindTerminalReqModel
        )
            .compose(bindToLifecycle<PublicBaseRepModel>())
            .subscribe(object : ProgressSubscriber<PublicBaseRepModel>(this@OpenServiceNoticeActivity) {
                override fun _onNext(bean: PublicBaseRepModel) {
                    // On success a change finishes with the server message, while a new merchant
                    // goes on to image upload with is_modify fixed to false.
                    if (bean.data != null && bean.data!!.isOk()) {
                        if (isModify) {
                            ToastUtils.showShort(mContext, bean.data!!.bizMsg)
                            finish()
                        } else {
                            val params = Bundle()
                            params.putBoolean("is_modify", false)
                            params.putString("merchantId", merchantId)
                            params.putString("agent_merchantName", merchantName)
                            params.putString("account", account)
                            params.putString("agent_merchant_base_grade", merchantGrade)
                            params.putString("agent_merchant_settle_accounttype", settleAccountType)
                            // Grade "0" opens ImageUploadActivity; any other grade, empty
                            // included, opens AllImageUploadActivity.
                            if (merchantGrade == "0") {
                                openActivity(ImageUploadActivity::class.java, params)
                            } else {
                                openActivity(AllImageUploadActivity::class.java, params)
                            }
                        }
                    } else {
                        if (bean.data != null) {
                            ToastUtils.showShort(mContext, bean.data!!.bizMsg)
                        } else {
                            ToastUtils.showShort(mContext, bean.returnMsg)
                        }
                    }
                }

                // Same handling as the code request: toast the message and, on the fixed failure
                // text, call setMsgURL.
                override fun _onError(message: String?) {
                    ToastUtils.showShort(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    // 倒计时
    fun startCountDownTime() {
        // Runs 60000 ms with a tick every 1000 ms; stored in countDownTimer so later sends restart
        // it.
        val countDown = object : CountDownTimer(1000 * 60.toLong(), 1000) {
            // Shows whole seconds left by integer division, so a tick at 42300 ms shows "42"
            // followed by the suffix string; the button stays disabled while ticking.
            override fun onTick(time: Long) {
                findViewById<TextView>(R.id.tv_get_phone).text =
                    "" + time / 1000 + getString(R.string.tv_get_code_after_text)
                findViewById<TextView>(R.id.tv_get_phone).setEnabled(false)
            }

            // Puts back the original label and enables the button so a new code can be sent.
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_get_phone).text =
                    resources.getString(R.string.tv_get_phone_code_text)
                findViewById<TextView>(R.id.tv_get_phone).setEnabled(true)
            }
        }
        countDownTimer = countDown
        countDown.start()
    }

    /**
     * Every string field falls back to "" when its key is missing, except isZyAgent, which falls
     * back to "TRUE".
     */
    override fun getBundleExtras(extras: Bundle) {
        account = extras.getString("account", "").trim()
        isModify = extras.getBoolean("is_modify", false)
        merchantId = extras.getString("merchantId", "")
        merchantName = extras.getString("agent_merchantName", "")
        // The merchant code comes from the key "prefes_merchant_code", not "merchantCode".
        merchantCode = extras.getString("prefes_merchant_code", "")

        deviceInfo = extras.getString("agent_bind_terminal_info", "")
        creditCardFeeRate = extras.getString("agent_creditCard_FeeRate", "")
        debitCardFeeRate = extras.getString("agent_debitCard_FeeRate", "")
        debitCardTopFee = extras.getString("agent_debitCard_TopFee", "")
        wechatFeeRate = extras.getString("agent_wechat_Fee", "")
        alipayFeeRate = extras.getString("agent_aliapy_Fee", "")
        creditCardAboveThousandFee = extras.getString("agent_unionpay_above_thousand", "")
        creditCardBelowThousandFee = extras.getString("agent_unionpay_below_thousand", "")
        bankReversePhoneNumber = extras.getString("agent_bank_reverse_phonenumber", "")
        frozenMsg = extras.getString("agent_terminal_frozen_msg", "")
        merchantGrade = extras.getString("agent_merchant_base_grade", "")
        settleAccountType = extras.getString("agent_merchant_settle_accounttype", "")
        upIntoType = extras.getString("agent_merchant_upintotype", "")
        recordingMsg = extras.getString("agent_merchant_recordingMsg", "")
        isZyAgent = extras.getString("agent_merchant_isZyAgent", "TRUE")
        val gson = Gson()
        val todoType = object : TypeToken<List<TerminalFrozen>>() {

        }.type
        // frozenMsg holds a JSON array of TerminalFrozen objects, which Gson parses into the list
        // used by initViewsAndEvents.
        terminalFrozenList = gson.fromJson(frozenMsg, todoType)
    }

    /**
     * Back closes this screen and consumes the key; all other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else super.onKeyDown(keyCode, event)
    }
}
