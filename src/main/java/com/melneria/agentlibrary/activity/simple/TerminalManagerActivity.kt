/*
 * Collects the terminals and fee rates for one merchant, checks them, and submits them in two
 * requests: a frozen-amount query and then a machine binding. The terminal rows live in
 * machineList. The TerminalAdapter shows and edits them through mScanListener and mTextListener,
 * and onActivityResult updates them when a scan or SIM lookup returns; after every change the
 * adapter is cleared and refilled from that list. The rate fields are read only when the submit
 * button runs notNull, which caches them in the fields that both request builders send. In modify
 * mode, queryMerchantInfo first loads the stored rates and terminals and rebuilds the rows.
 * upIntoType decides whether card rates are checked and sent.
 */
package com.melneria.agentlibrary.activity.simple

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener
import com.google.gson.Gson
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.SimCardQueryActivity
import com.melneria.agentlibrary.activity.CaptureActivity
import com.melneria.agentlibrary.adapter.TerminalAdapter
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.DataSourceHelper
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.response.MachineInfoBean
import com.melneria.agentlibrary.entity.response.MachinesListString
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.PublicBaseRepModel
import com.melneria.agentlibrary.entity.response.TerminalFrozenRepModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemTextChangeListener
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.Arith
import com.melneria.agentlibrary.utils.CheckPermissionUtils
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import com.alibaba.fastjson.JSON
import java.util.TreeMap

/**
 * The click handlers, notNull, the two request builders and onActivityResult all share the fields
 * below. They read the values left by whichever of them ran last, so the order of user actions
 * decides what gets sent.
 */
class TerminalManagerActivity : ToolBarActivity() {
    /**
     * True when an existing merchant is being edited. It sets the button text, triggers
     * queryMerchantInfo, and makes both requests send operate 1 instead of 0. After a successful
     * bind it makes the screen finish instead of opening an upload screen.
     */
    private var isModify = false
    /**
     * Holds the last one_qrcode extra read in onActivityResult, which is copied into the tapped
     * row's machineValue.
     */
    private var qrCode = ""
    /**
     * The adapter is always refilled from machineList with clear plus appendToList, never patched
     * row by row.
     */
    private var machineAdapter: TerminalAdapter? = null
    /**
     * Source of the terminal rows. Submit reads simValue and machineValue from it, and the remove
     * button indexes it by the counter text. It is created in initViewsAndEvents before
     * initMachine, which dereferences it with !!.
     */
    private var machineList: ArrayList<MachineInfoBean>? = null
    /**
     * Rebuilt on each submit, with one MachinesListString per row in row order, and then
     * serialized into machineString.
     */
    private var machineStringList: ArrayList<MachinesListString>? = null
    /**
     * Merchant type options from DataSourceHelper. The code reads entry 0 and, when
     * dCreditSeparate is set to something other than "1", entry 1, so the list needs at least two
     * entries on that path.
     */
    private var merTypeList: ArrayList<TypeBean>? = null
    /**
     * Picker labels built from merTypeList, so a picked index also indexes merTypeList.
     */
    private var listArray: List<String>? = null
    /**
     * Selected merchant type. An id of "1" shows separate debit rate and cap fields and checks
     * them. An id of "0" uses one merchant rate, which notNull also copies into the debit rate,
     * and forces the cap to 0.
     */
    private var merTypeBean: TypeBean? = null
    /**
     * JSON array of each row's cardId and machineId. It is sent as the machines parameter and also
     * stored in SharedInfo.machineJsonList.
     */
    private var machineString = ""
    private var merchantName = ""
    private var merchantId = ""
    private var merchantCode = ""
    private var account = ""
    /**
     * notNull fills these fee strings from the rate fields, with newlines removed and whitespace
     * trimmed. Both requests then send them, and the notice screen bundle passes them on.
     */
    private var creditCardFeeRate = ""
    private var debitCardFeeRate = ""
    private var debitCardTopFee = ""
    private var wechatFeeRate = ""
    private var alipayFeeRate = ""
    private var creditCardAboveThousandFee = ""
    private var creditCardBelowThousandFee = ""
    private var phoneNumber = ""
    /**
     * A grade of "2" enables the entry-mode picker and leads to AllImageUploadActivity after
     * binding. A loaded grade of "1" is rewritten to "2" in queryMerchantInfo.
     */
    private var merchantGrade = ""
    private var settleAccountType = ""
    /**
     * When non-empty, the merchant type picker is hidden and the type is fixed: "1" gives type
     * entry 0 with one rate, and any other value gives entry 1 with separate debit fields.
     */
    private var dCreditSeparate = ""
    /**
     * Row index of the last tap in mScanListener. onActivityResult applies a result only when its
     * request code equals this value, so it must be set before the activity is started.
     */
    private var positions: Int? = null
    /**
     * Entry mode, equal to the picker index plus one: "1" is POS, "2" is code plate, "3" is both.
     * Mode "2" skips the card rate checks in notNull and sends those three rates blank.
     * CaptureActivity also receives the mode.
     */
    private var upIntoType = "1"

    /**
     * Handles taps inside a row. The tv_open view opens SimCardQueryActivity, and any other view
     * opens CaptureActivity. Both use the row index as the request code, and positions is recorded
     * first so onActivityResult can match the result to the row.
     */
    private val mScanListener = OnRecyclerViewItemClickListener<MachineInfoBean> { view, _, position ->
        positions = position
        if (view?.id == R.id.tv_open) {
            // SimCardQueryActivity answers 100 with sim_card_name
            startActivityForResult(Intent(mContext, SimCardQueryActivity::class.java), position)
            // The return keeps a SIM tap from also launching the scanner below.
            return@OnRecyclerViewItemClickListener
        }
        val intent = Intent()
        intent.setClass(mContext, CaptureActivity::class.java)
        // The scanner receives the current entry mode and merchant code, so a change of mode must
        // happen before the tap to take effect there.
        intent.putExtra("upIntoType", upIntoType)
        intent.putExtra("merchantCode", merchantCode)
        startActivityForResult(intent, position)
    }
    /**
     * Writes what the user types in a row back into machineList at that row's index. Submit
     * therefore sees typed values as well as scanned ones. The index stays valid because the
     * adapter is always rebuilt from machineList in the same order.
     */
    private val mTextListener = object : OnRecyclerViewItemTextChangeListener<MachineInfoBean> {

        override fun onAmountClick(view: View?, bean: MachineInfoBean?, position: Int, machineValue: String) {
            // The typed machine number replaces any earlier scanned value for this row.
            machineList!![position].machineValue = machineValue
        }

        override fun onSimClick(view: View?, bean: MachineInfoBean?, position: Int, simNo: String) { //sim卡
            // A typed SIM number replaces any value set earlier from the SIM query result.
            machineList!![position].simValue = simNo
        }

        override fun onItemClick(view: View?, bean: MachineInfoBean?, position: Int, machineNo: String, tv_mechine: EditText) { //机器编号
        }

        override fun onFrozenAmtChange(
            view: View?,
            bean: MachineInfoBean?,
            position: Int,
            frozenAmt: String
        ) {
        }
    }

    /**
     * Appends one empty row whose labels carry its 1-based number, taken from the size before the
     * add: with 2 rows present, the new row is number 3. The adapter is then cleared and refilled
     * with the whole list, so machineAdapter and machineList must both exist before the first
     * call.
     */
    private fun initMachine() {
        val bean = MachineInfoBean()
        bean.machineNoText = "机具" + (machineList!!.size + 1).toString().trim() + "编号"
        bean.simNoText = "Sim" + (machineList!!.size + 1).toString().trim() + "卡号"
        // Only the label texts are set here, so the row's value fields keep whatever
        // MachineInfoBean gives them by default.
        machineList!!.add(bean)
        machineAdapter!!.clear()
        machineAdapter!!.appendToList(machineList)
    }


    /**
     * Rebuilds machineList from loaded merchant detail. It adds one row per SIM machine, then one
     * per code-plate entry with an empty SIM, then a single blank row if both lists were empty.
     * Rows are numbered from the list size at each add, so 2 machines and 1 qrcode give rows 1, 2
     * and 3 and a counter of 3. It ends by setting upIntoType and which sections are visible.
     */
    @SuppressLint("SetTextI18n")
    private fun initMachineData(data: MerDetailInfoRespModel.MerDetailInfoModel) {
        // Both machines and qrcodeInfo must be non-null in the response, because !! throws
        // otherwise before any row is built.
        val sim = data.machines!!
        val qrcode = data.qrcodeInfo!!
        // Clearing first restarts the numbering at 1 and drops the blank row that
        // initViewsAndEvents added.
        machineList!!.clear()
        val simSize = sim.size
        val qrcodeSize = qrcode.size
        if (simSize > 0) {
            for (i in 0 until simSize) {
                val bean = MachineInfoBean()
                // A loaded machine keeps its SIM card id and machine id. Every other value field
                // is reset to an empty string, so nothing from an earlier row carries over.
                bean.simValue = sim[i].cardId
                bean.machineValue = sim[i].machineId
                bean.carryValue = ""
                bean.machineTypeValue = ""
                bean.returnMoneyValue = ""
                bean.isReturn98 = ""
                bean.isZCMachine = ""
                // The label texts come from string resources joined with the 1-based row number.
                // Since size is read before the add, the first row gets 1.
                bean.carryNetText = getString(R.string.add_machine_net)
                //确认刷卡器编号
                bean.machineNoText =
                    getString(R.string.add_machine_number) + (machineList!!.size + 1) + getString(
                        R.string.add_machine_numbers
                    )
                //确认SIM卡号
                bean.simNoText = getString(R.string.add_sim_number) + (machineList!!.size + 1) + getString(
                    R.string.add_sim_card
                )
                //选择返现方案
                bean.returnMoneyText = getString(R.string.add_return_money)
                //机具类型
                bean.machineTypeText =
                    getString(R.string.add_machine_number) + (machineList!!.size + 1) + getString(
                        R.string.add_machine_type_number
                    )

                bean.isCashbackMachine = ""
                bean.frozenAmt = ""
                // Machine rows are added before code-plate rows, so the code-plate numbering
                // continues after them: with 2 machines, the first qrcode row is number 3.
                machineList!!.add(bean)
            }
        }


        if (qrcodeSize > 0) {
            for (j in 0 until qrcodeSize) {
                val bean = MachineInfoBean()
                bean.simValue = ""
                // Code-plate rows keep the code in machineValue and leave the SIM empty, so
                // notNull's machineValue check accepts them.
                bean.machineValue = qrcode[j].qrcode
                bean.carryValue = ""
                bean.machineTypeValue = ""
                bean.returnMoneyValue = ""
                bean.isReturn98 = ""
                bean.isZCMachine = ""
                bean.carryNetText = getString(R.string.add_machine_net)
                //确认刷卡器编号
                bean.machineNoText =
                    getString(R.string.add_machine_number) + (machineList!!.size + 1) + getString(
                        R.string.add_machine_numbers
                    )
                //确认SIM卡号
                bean.simNoText = getString(R.string.add_sim_number) + (machineList!!.size + 1) + getString(
                    R.string.add_sim_card
                )
                //选择返现方案
                bean.returnMoneyText = getString(R.string.add_return_money)
                //机具类型
                bean.machineTypeText =
                    getString(R.string.add_machine_number) + (machineList!!.size + 1) + getString(
                        R.string.add_machine_type_number
                    )

                bean.isCashbackMachine = ""
                bean.frozenAmt = ""
                machineList!!.add(bean)
            }
        }
        // With nothing loaded, one blank row is added so the list is never empty. This matches the
        // one-machine minimum that the remove button enforces.
        if ((simSize + qrcodeSize) == 0) {
            // The counter text is set to match the single row, because the remove handler uses the
            // counter to pick the row index.
            findViewById<TextView>(R.id.et_machine).text = "1"

            val bean = MachineInfoBean()
            bean.carryNetText = getString(R.string.add_machine_net)
            //确认刷卡器编号
            bean.machineNoText = getString(R.string.add_machine_number) + (machineList!!.size + 1).toString().trim() + getString(R.string.add_machine_numbers)
            //确认SIM卡号
            bean.simNoText = getString(R.string.add_sim_number) + (machineList!!.size + 1).toString().trim() + getString(
                    R.string.add_sim_card
                )
            //选择返现方案
            bean.returnMoneyText = getString(R.string.add_return_money)
            //机具类型
            bean.machineTypeText =
                getString(R.string.add_machine_number) + (machineList!!.size + 1).toString().trim() + getString(
                    R.string.add_machine_type_number
                )
            machineList!!.add(bean)
        } else {
            // The counter must equal the row count. With 1 machine and 2 qrcodes it shows 3, and a
            // later remove then deletes index 2.
            findViewById<TextView>(R.id.et_machine).text = (simSize + qrcodeSize).toString()
        }

        // The adapter is refilled once, after all rows are built.
        machineAdapter!!.clear()
        machineAdapter!!.appendToList(machineList)
        //如果是pos进件，就增加一个选择进件方式
        if ("2" == merchantGrade)
        {
            // For grade "2" the picker row is shown, and the mode comes from which lists had
            // entries.
            findViewById<TextView>(R.id.tv_mechine_type).text="POS进件"
            findViewById<RelativeLayout>(R.id.rv_choose_mechine).visibility= View.VISIBLE

            // Code plates together with machines give mode 3. Code plates alone give mode 2 and
            // hide the rate block. No code plates gives mode 1. Example: 1 machine and 2 qrcodes
            // give mode 3 with the code-plate section visible.
            if(qrcodeSize > 0){
                findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.VISIBLE
                if(simSize > 0){
                    findViewById<TextView>(R.id.tv_mechine_type).text="POS+码牌进件"
                    upIntoType="3"
                }else{
                    // Hiding the rate block matches mode 2, in which notNull skips the card rate
                    // checks and the requests send them blank.
                    findViewById<LinearLayout>(R.id.lv_rate_round).visibility=View.GONE//(upt-2)码牌
                    findViewById<TextView>(R.id.tv_mechine_type).text="码牌进件"
                    upIntoType="2"
                }
            }else{
                // Without code plates, the code-plate section is hidden and the mode falls back to
                // POS.
                findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.GONE
                findViewById<TextView>(R.id.tv_mechine_type).text="POS进件"
                upIntoType="1"
            }

        } else {
            // Other grades get no picker and always use mode 1 with the rate block visible,
            // whatever the loaded lists hold.
            findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rv_choose_mechine).visibility= View.GONE
            findViewById<LinearLayout>(R.id.lv_rate_round).visibility=View.VISIBLE
            upIntoType="1"
        }
        if("ZFQB".contentEquals("JSH")){
            findViewById<LinearLayout>(R.id.lv_rate_round).visibility=View.GONE
            //不需要进件方式
            findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.GONE
        }
    }

    /**
     * Reads the merchant identity and options from the launch extras. The bundle must be non-null,
     * because !! throws otherwise. The next screens receive many of these values back under the
     * same keys.
     */
    override fun getBundleExtras(bundle: Bundle?) {
        isModify = bundle!!.getBoolean("is_modify", false)
        merchantId = bundle.getString("merchantId","")
        merchantName = bundle.getString("agent_merchantName","")
        merchantCode = bundle.getString("prefes_merchant_code","")
        // The account is trimmed here and trimmed again when it is sent.
        account = bundle.getString("account","").trim()
        // The merchant code is also stored in SharedInfo, besides this field.
        SharedInfo.merchantCode=merchantCode
        phoneNumber = bundle.getString("agent_bank_reverse_phonenumber","")
        // merchantGrade and dCreditSeparate set from these extras decide the initial layout in
        // initViewsAndEvents.
        merchantGrade = bundle.getString("agent_merchant_base_grade","")
        settleAccountType = bundle.getString("agent_merchant_settle_accounttype","")
        dCreditSeparate = bundle.getString("is_dCreate_separate","")
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_terminal_manager
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_terminal_title))
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Wires the list, picks the initial merchant type and visible rate sections, and installs the
     * stepper, picker and submit handlers. In modify mode it also starts loading the stored data,
     * whose response later overwrites the type, rates, rows and mode set here.
     */
    override fun initViewsAndEvents() {
        findViewById<RecyclerView>(R.id.add_recyclerView).layoutManager =
            LinearLayoutManager(mContext)
        // The adapter and its listeners are set before initMachine, which refills the adapter with
        // !!.
        machineAdapter = TerminalAdapter()
        findViewById<RecyclerView>(R.id.add_recyclerView).adapter = machineAdapter
        // The type list is loaded before the dCreditSeparate branch below indexes it.
        merTypeList = DataSourceHelper.getMerTypeList()
        initPermission()
        machineAdapter!!.setmScanListener(mScanListener)
        machineAdapter!!.setmTextChangeListener(mTextListener)

        // The list starts with one blank row, so a new merchant always has at least one terminal
        // to fill in.
        machineList = ArrayList()
        initMachine()


        if("ZFQB".contentEquals("JSH")){
            findViewById<LinearLayout>(R.id.lv_rate_round).visibility=View.GONE
            //不需要进件方式
            findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.GONE
        }else{
            findViewById<LinearLayout>(R.id.lv_rate_round).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.VISIBLE
        }

        // A non-empty dCreditSeparate fixes the type and hides the type picker. "1" selects entry
        // 0 and shows only the merchant rate. Any other non-empty value selects entry 1 and shows
        // the debit rate and cap.
        if (!TextUtils.isEmpty(dCreditSeparate)) {
            findViewById<RelativeLayout>(R.id.rv_chooseMer).visibility = View.GONE
            findViewById<View>(R.id.view1).visibility = View.GONE
            if (dCreditSeparate.contentEquals("1")) {
                findViewById<RelativeLayout>(R.id.rv_debit_capping).visibility = View.GONE //封顶金额
                findViewById<View>(R.id.view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_debit_rate).visibility = View.GONE     //借记卡费率
                findViewById<TextView>(R.id.tv_rate_tip).text = "商户费率"
                merTypeBean = merTypeList!![0]
            } else {
                findViewById<RelativeLayout>(R.id.rv_debit_capping).visibility = View.VISIBLE
                findViewById<View>(R.id.view).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_debit_rate).visibility = View.VISIBLE  //借记卡费率
                findViewById<TextView>(R.id.tv_rate_tip).text = "贷记卡费率"
                merTypeBean = merTypeList!![1]
            }
        } else {
            // Without dCreditSeparate, the picker is shown and the type defaults to entry 0, the
            // single-rate layout.
            findViewById<RelativeLayout>(R.id.rv_chooseMer).visibility = View.VISIBLE
            findViewById<View>(R.id.view1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rv_debit_capping).visibility = View.GONE
            findViewById<View>(R.id.view).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_debit_rate).visibility = View.GONE
            findViewById<TextView>(R.id.tv_rate_tip).text = "商户费率"
            // The type is always assigned on one of the paths above, which the !! on merTypeBean
            // further down relies on.
            merTypeBean = merTypeList!![0]
        }
        //区分费率输入框提示语
        if ("ZFQB".contentEquals("SDFGS")) {
            (findViewById<EditText>(R.id.et_rate)).setHint(R.string.agent_debit_round_sd_text)
            (findViewById<EditText>(R.id.et_creditRate)).setHint(R.string.agent_credit_round_sd_text)
        } else if ("ZFQB".contentEquals("KM")) {
            (findViewById<EditText>(R.id.et_rate)).setHint(R.string.agent_debit_round_sd_text)
            (findViewById<EditText>(R.id.et_creditRate)).setHint(R.string.agent_credit_round_sd_text)
        } else if ("ZFQB".contentEquals("XGS")) {
            (findViewById<EditText>(R.id.et_rate)).setHint(R.string.agent_debit_round_sd_text)
            (findViewById<EditText>(R.id.et_creditRate)).setHint(R.string.agent_credit_round_xgs_text)
        } else if ("ZFQB".contentEquals("JSH")) {
            (findViewById<EditText>(R.id.et_rate)).setHint(R.string.agent_debit_round_jsh_text)
            (findViewById<EditText>(R.id.et_creditRate)).setHint(R.string.agent_credit_round_jsh_text)
        } else if ("ZFQB".contentEquals("YYL")) {
            (findViewById<EditText>(R.id.et_rate)).setHint(R.string.agent_debit_round_yyl_text)
            (findViewById<EditText>(R.id.et_creditRate)).setHint(R.string.agent_credit_round_yyl_text)
        } else if("ZFQB".contentEquals("WST")){
            (findViewById<EditText>(R.id.et_rate)).setHint(R.string.agent_debit_round_wst_text)
            (findViewById<EditText>(R.id.et_creditRate)).setHint(R.string.agent_credit_round_wst_text)
        }else if("ZFQB".contentEquals("ZFQB")){
            (findViewById<EditText>(R.id.et_rate)).setHint(R.string.agent_debit_round_wst_text)
            (findViewById<EditText>(R.id.et_creditRate)).setHint(R.string.agent_credit_round_wst_text)
        } else{
            (findViewById<EditText>(R.id.et_rate)).setHint(R.string.agent_debit_round_other_text)
            (findViewById<EditText>(R.id.et_creditRate)).setHint(R.string.agent_credit_round_other_text)
        }
        //如果是pos进件，就增加一个选择进件方式
        if ("2" == merchantGrade)
        {
            // For grade "2" the picker row starts with the POS label and upIntoType left at "1".
            // The code-plate section stays hidden until a mode that includes code plates is
            // picked.
            findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.GONE
            findViewById<TextView>(R.id.tv_mechine_type).text="POS进件"
            findViewById<RelativeLayout>(R.id.rv_choose_mechine).visibility= View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rv_choose_mechine).visibility= View.GONE
        }

        //进件方式
        findViewById<RelativeLayout>(R.id.rv_choose_mechine).setOnClickListener {
            // Offers the three entry modes. The chosen index plus one becomes upIntoType, so
            // picking index 2 gives "3".
            val options = ArrayList<String>()
            options.add("POS进件")
            options.add("码牌进件")
            options.add("POS+码牌进件")
            PublicMethodUtils.alertBottomWheelOption(
                    mContext, mContext.getString(R.string.text_cancel), "请选择进件方式", mContext.getString(R.string.text_true), options
            ) { _, options1 ->
                findViewById<TextView>(R.id.tv_mechine_type).text = options.get(options1)
                upIntoType=(options1+1).toString()
                // Index 0 (POS only) hides the code-plate section, and indexes 1 and 2 show it.
                if(options1==0){
                    findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.GONE
                }else{
                    findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.VISIBLE
                }
                // Index 1 (code plate only) hides the rate block, because in that mode the card
                // rates are neither checked nor sent with values.
                if(options1==1){
                    findViewById<LinearLayout>(R.id.lv_rate_round).visibility=View.GONE
                }else{
                    findViewById<LinearLayout>(R.id.lv_rate_round).visibility=View.VISIBLE
                }
                if("ZFQB".contentEquals("JSH")){
                    findViewById<LinearLayout>(R.id.lv_rate_round).visibility=View.GONE
                    //不需要进件方式
                    findViewById<LinearLayout>(R.id.xgs_layout).visibility=View.GONE
                }
                //POS+码牌进件至少需要两台机具，只有一台时自动添加一台
                if(options1==2 && machineList!!.size==1){
                    // Simulating a tap on the add button reuses its handler, which appends a row
                    // and bumps the counter, so combined mode starts with two rows. That handler's
                    // BtnPreClickHelper check still applies to this tap.
                    findViewById<ImageView>(R.id.img_add4).performClick()
                }
            }
        }

        //查询用户资料
        if(isModify){
            // In modify mode the default type is not shown here. queryMerchantInfo sets the type
            // label, rates and rows when its response arrives.
            findViewById<Button>(R.id.btn_merNext).text="修改"
            queryMerchantInfo()
        }else{
            findViewById<Button>(R.id.btn_merNext).text="下一步"
            // Every branch above assigns merTypeBean, so !! holds on this path.
            findViewById<TextView>(R.id.tv_chooseMer).text = merTypeBean!!.name
        }

        //选择商户类型
        findViewById<TextView>(R.id.tv_chooseMer).setOnClickListener {
            // Each handler below acts only when BtnPreClickHelper.isFastClick returns true.
            // Otherwise the tap is ignored.
            if (BtnPreClickHelper.isFastClick()) {
                listArray = ArrayList()
                // The picker labels come from merTypeList, so options1 indexes merTypeList
                // directly.
                listArray = PublicMethodUtils.getArrayList(merTypeList)
                val view = findViewById<View>(R.id.view)
                PublicMethodUtils.alertBottomWheelOption(
                    mContext, mContext.getString(R.string.text_cancel), mContext.getString(R.string.add_choose_mer), mContext.getString(R.string.text_true), listArray
                ) { _, options1 ->
                    merTypeBean = merTypeList!![options1]
                    findViewById<TextView>(R.id.tv_chooseMer).text =
                        merTypeList!![options1].name
                    // Index 0 hides the debit rate and cap, and any other index shows them.
                    // notNull later tests the selected type's id, not this index.
                    if (options1 == 0) {
                        findViewById<RelativeLayout>(R.id.rv_debit_capping).visibility = View.GONE //封顶金额
                        view.visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_debit_rate).visibility = View.GONE     //借记卡费率
                        findViewById<TextView>(R.id.tv_rate_tip).text = "商户费率"
                    } else {
                        findViewById<RelativeLayout>(R.id.rv_debit_capping).visibility = View.VISIBLE
                        view.visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_debit_rate).visibility = View.VISIBLE  //借记卡费率
                        findViewById<TextView>(R.id.tv_rate_tip).text = "贷记卡费率"
                    }
                }
            }
        }
        //借记卡费率添加
        findViewById<ImageView>(R.id.img_add1).setOnClickListener {
            // The rate steppers change the text by 0.01 through Arith and need a non-empty field;
            // an empty field only shows a toast. The add buttons for the debit rate, cap and
            // credit rate have no upper limit.
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_rate).text.toString())) {
                    findViewById<EditText>(R.id.et_rate).setText(
                        Arith.add(
                            findViewById<EditText>(
                                R.id.et_rate
                            ).text.toString(), "0.01"
                        )
                    )
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_debit_big))
                }

            }
        }
        //借记卡费率删除
        findViewById<ImageView>(R.id.img_reduce1).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_rate).text.toString())) {
                    val rateNum = findViewById<EditText>(R.id.et_rate).text.toString().toDouble()
                    if (rateNum <= 0.5) {
                        ToastUtils.showShort(mContext,getString(R.string.reduce_debit_small_text))
                    } else {
                        findViewById<EditText>(R.id.et_rate).setText(
                                Arith.reduce(
                                    findViewById<EditText>(
                                            R.id.et_rate
                                    ).text.toString(), "0.01"
                                )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_debit_big))
                }
            }
        }
        //封顶金额添加
        findViewById<ImageView>(R.id.img_add2).setOnClickListener {
            // The cap steps in whole units of "1", unlike the rate fields.
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_capping).text.toString())) {
                    findViewById<EditText>(R.id.et_capping).setText(
                        Arith.add(
                            findViewById<EditText>(
                                R.id.et_capping
                            ).text.toString(), "1"
                        )
                    )
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_capping_big))
                }
            }
        }
        //封顶金额删除
        findViewById<ImageView>(R.id.img_reduce2).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_capping).text.toString())) {
                    val rateNum = findViewById<EditText>(R.id.et_capping).text.toString().toDouble()
                    // The cap steps down to 20 at the lowest: 21 becomes 20, and the next tap is
                    // refused.
                    if (rateNum <= 20) {
                        ToastUtils.showShort(mContext, getString(R.string.reduce_capping_big_text))
                    } else {
                        findViewById<EditText>(R.id.et_capping).setText(
                            Arith.reduce(
                                findViewById<EditText>(
                                    R.id.et_capping
                                ).text.toString(), "1"
                            )
                        )
                    }
                } else {
                    // An empty cap field shows the same toast as reaching the minimum.
                    ToastUtils.showShort(mContext, getString(R.string.reduce_capping_big_text))
                }
            }
        }
        //贷记卡费率减
        findViewById<ImageView>(R.id.img_reduce3).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_creditRate).text.toString())) {
                    val rateNum = findViewById<EditText>(R.id.et_creditRate).text.toString().toDouble()
                    // The credit rate stepper stops at 0.55. notNull's lower bound for this field
                    // is checked separately.
                    if (rateNum <= 0.55) {
                        ToastUtils.showShort(mContext, getString(R.string.reduce_credit_small_text))
                    } else {
                        findViewById<EditText>(R.id.et_creditRate).setText(
                            Arith.reduce(
                                findViewById<EditText>(
                                    R.id.et_creditRate
                                ).text.toString(), "0.01"
                            )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }
        //贷记卡费率加
        findViewById<ImageView>(R.id.img_add3).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_creditRate).text.toString())) {
                    findViewById<EditText>(R.id.et_creditRate).setText(
                        Arith.add(
                            findViewById<EditText>(
                                R.id.et_creditRate
                            ).text.toString(), "0.01"
                        )
                    )
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }
        //微信减
        findViewById<ImageView>(R.id.img_reduce8).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_wechat_rate).text.toString())) {
                    val rateNum = findViewById<EditText>(R.id.et_wechat_rate).text.toString().toDouble()
                    // The WeChat rate steps down to 0.25, because the value is tested before
                    // stepping: 0.26 becomes 0.25 and then stops.
                    if (rateNum <= 0.25) {
                        ToastUtils.showShort(mContext, getString(R.string.fee_rate_bigger_smallest))
                    } else {
                        findViewById<EditText>(R.id.et_wechat_rate).setText(
                                Arith.reduce(
                                        findViewById<EditText>(
                                                R.id.et_wechat_rate
                                        ).text.toString(), "0.01"
                                )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }
        //微信加
        findViewById<ImageView>(R.id.img_add8).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_wechat_rate).text.toString())) {
                    val rateNum = findViewById<EditText>(R.id.et_wechat_rate).text.toString().toDouble()
                    // The ceiling is also tested before adding. So 1.99 becomes 2.00, and the tap
                    // after that is refused.
                    if (rateNum >= 2.0) {
                        ToastUtils.showShort(mContext, getString(R.string.fee_rate_smaller_biggest))
                    } else {
                        findViewById<EditText>(R.id.et_wechat_rate).setText(
                                Arith.add(
                                        findViewById<EditText>(
                                                R.id.et_wechat_rate
                                        ).text.toString(), "0.01"
                                )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }

        //支付宝减
        findViewById<ImageView>(R.id.img_reduce9).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_alipay_rate).text.toString())) {
                    // The Alipay rate uses the same 0.25 floor and 2.0 ceiling as the WeChat rate.
                    val rateNum = findViewById<EditText>(R.id.et_alipay_rate).text.toString().toDouble()
                    if (rateNum <= 0.25) {
                        ToastUtils.showShort(mContext, getString(R.string.fee_rate_bigger_smallest))
                    } else {
                        findViewById<EditText>(R.id.et_alipay_rate).setText(
                                Arith.reduce(
                                        findViewById<EditText>(
                                                R.id.et_alipay_rate
                                        ).text.toString(), "0.01"
                                )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }

        //支付宝加
        findViewById<ImageView>(R.id.img_add9).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_alipay_rate).text.toString())) {
                    val rateNum = findViewById<EditText>(R.id.et_alipay_rate).text.toString().toDouble()
                    if (rateNum >= 2.0) {
                        ToastUtils.showShort(mContext, getString(R.string.fee_rate_smaller_biggest))
                    } else {
                        findViewById<EditText>(R.id.et_alipay_rate).setText(
                                Arith.add(
                                        findViewById<EditText>(
                                                R.id.et_alipay_rate
                                        ).text.toString(), "0.01"
                                )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }


        //银联贷记大于1000
        findViewById<ImageView>(R.id.img_reduce6).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_uinonpay_above_rate).text.toString())) {
                    // The union credit rate above 1000 has a floor of 0.55. The below-1000 field
                    // has a floor of 0.25. Both share the 2.0 ceiling.
                    val rateNum = findViewById<EditText>(R.id.et_uinonpay_above_rate).text.toString().toDouble()
                    if (rateNum <= 0.55) {
                        ToastUtils.showShort(mContext, getString(R.string.fee_rate_bigger_smallest_thousand))
                    } else {
                        findViewById<EditText>(R.id.et_uinonpay_above_rate).setText(
                                Arith.reduce(
                                        findViewById<EditText>(
                                                R.id.et_uinonpay_above_rate
                                        ).text.toString(), "0.01"
                                )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }

        //银联贷记大于1000  加
        findViewById<ImageView>(R.id.img_add6).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_uinonpay_above_rate).text.toString())) {
                    val rateNum = findViewById<EditText>(R.id.et_uinonpay_above_rate).text.toString().toDouble()
                    if (rateNum >= 2.0) {
                        ToastUtils.showShort(mContext, getString(R.string.fee_rate_smaller_biggest))
                    } else {
                        findViewById<EditText>(R.id.et_uinonpay_above_rate).setText(
                                Arith.add(
                                        findViewById<EditText>(
                                                R.id.et_uinonpay_above_rate
                                        ).text.toString(), "0.01"
                                )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }

        //银联贷记小于1000
        findViewById<ImageView>(R.id.img_reduce7).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_uinonpay_rate).text.toString())) {
                    val rateNum = findViewById<EditText>(R.id.et_uinonpay_rate).text.toString().toDouble()
                    if (rateNum <= 0.25) {
                        ToastUtils.showShort(mContext, getString(R.string.fee_rate_bigger_smallest))
                    } else {
                        findViewById<EditText>(R.id.et_uinonpay_rate).setText(
                                Arith.reduce(
                                        findViewById<EditText>(
                                                R.id.et_uinonpay_rate
                                        ).text.toString(), "0.01"
                                )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }

        //银联贷记小于1000  加
        findViewById<ImageView>(R.id.img_add7).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_uinonpay_rate).text.toString())) {
                    val rateNum = findViewById<EditText>(R.id.et_uinonpay_rate).text.toString().toDouble()
                    if (rateNum >= 2.0) {
                        ToastUtils.showShort(mContext, getString(R.string.fee_rate_smaller_biggest))
                    } else {
                        findViewById<EditText>(R.id.et_uinonpay_rate).setText(
                                Arith.add(
                                        findViewById<EditText>(
                                                R.id.et_uinonpay_rate
                                        ).text.toString(), "0.01"
                                )
                        )
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_credit_big))
                }
            }
        }

        //机具数量减
        findViewById<ImageView>(R.id.img_reduce4).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<TextView>(R.id.et_machine).text.toString())) {
                    // The count text is parsed as a double for the minimum-of-one test, and later
                    // as an Int for the row index.
                    val machineNum = findViewById<TextView>(R.id.et_machine).text.toString().toDouble()
                    if (machineNum <= 1) {
                        ToastUtils.showShort(mContext, getString(R.string.add_machine_one))
                    } else {
                        //pos+码牌进件至少两台机具
                        if(machineList!!.size==2 && "3".equals(upIntoType)){
                            // Combined mode does not remove below two rows. It tests
                            // machineList.size, not the counter text.
                            ToastUtils.showShort(mContext, "POS+码牌进件机具数量至少2台")
                        }else{
                            // Removes the row at count minus one, which is the last row while the
                            // counter equals the list size. With a count of 3, index 2 is removed
                            // and the counter becomes 2.
                            machineList!!.removeAt(findViewById<TextView>(R.id.et_machine).text.toString().toInt() - 1)
                            machineAdapter!!.clear()
                            machineAdapter!!.appendToList(machineList)
                            findViewById<TextView>(R.id.et_machine).text =
                                Arith.reduce(findViewById<TextView>(R.id.et_machine).text.toString(), "1")
                        }
                    }
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_machine_one))
                }
            }
        }
        //机具数量加
        findViewById<ImageView>(R.id.img_add4).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(findViewById<TextView>(R.id.et_machine).text.toString())) {
                    // Add appends a row first and then increments the counter, keeping the counter
                    // equal to machineList.size.
                    initMachine()
                    findViewById<TextView>(R.id.et_machine).text =
                        Arith.add(findViewById<TextView>(R.id.et_machine).text.toString(), "1")
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.add_machine_one))
                }
            }
        }
        //下一步
        findViewById<Button>(R.id.btn_merNext).setOnClickListener {
            // Validates through notNull, serializes the rows, stores the JSON in
            // SharedInfo.machineJsonList, and starts the frozen-amount query, whose reply may lead
            // on to the bind request.
            if (BtnPreClickHelper.isFastClick()) {
                if(!notNull()){
                    return@setOnClickListener
                }
                try {
                    machineStringList = ArrayList()
                    val machinesNum: Int = machineList!!.size
                    var i = 0
                    while (i < machinesNum) {
                        val machineString = MachinesListString()
                        // Each row becomes a trimmed cardId and machineId. Two rows produce a JSON
                        // array of two objects in row order, and a row with no SIM sends an empty
                        // cardId.
                        machineString.cardId = machineList!![i].simValue.trim()
                        machineString.machineId = machineList!![i].machineValue.trim()
                        machineStringList!!.add(machineString)
                        i++
                    }
                    // fastjson serializes the list, and the same string is used for SharedInfo and
                    // for both requests.
                    machineString = JSON.toJSONString(machineStringList)
                    SharedInfo.machineJsonList=machineString
                    queryTerminalFrozenInfo(machineString)
                } catch (e: Exception) {
                    // Any exception while building the list is logged and reported with a toast.
                    // No request is sent in that case.
                    AppLogger.e("error", e.message)
                    ToastUtils.showShort(mContext, getString(R.string.bind_device_fail_text))
                }
            }
        }
    }

    /**
     * 权限
     */
    private fun initPermission() {
        // Asks only for the permissions that CheckPermissionUtils reports, using request code 100.
        // Nothing is requested when its list is empty.
        val permissions = CheckPermissionUtils.checkPermission(this)
        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissions, 100)
        }
    }

    /**
     * 判断输入框非空
     */
    private fun notNull(): Boolean {
        // Reads every rate field into the fee fields. Unless upIntoType is "2", it then checks the
        // card rates for presence and range. Finally it requires every row to have a machineValue.
        // Each failure shows a toast, focuses the field, opens the keyboard where a field is
        // involved, and returns false.
        var result = false
        try {
            creditCardFeeRate =
                    findViewById<EditText>(R.id.et_creditRate).text.toString().replace("\n", "").trim()
            // For type "1" the debit rate comes from its own field; otherwise it equals the
            // merchant rate. Example: type "0" with 0.55 entered sends 0.55 as both the credit and
            // the debit rate.
            debitCardFeeRate = if(merTypeBean!!.id.contentEquals("1")){
                findViewById<EditText>(R.id.et_rate).text.toString().replace("\n", "").trim()
            }else{
                creditCardFeeRate    //借记就等于商户
            }
            debitCardTopFee =
                findViewById<EditText>(R.id.et_capping).text.toString().replace("\n", "").trim()
            // The WeChat, Alipay and union rates are read here but not checked below, so empty
            // values are sent as empty strings.
            wechatFeeRate =
                findViewById<EditText>(R.id.et_wechat_rate).text.toString().replace("\n", "").trim()
            alipayFeeRate =
                findViewById<EditText>(R.id.et_alipay_rate).text.toString().replace("\n", "").trim()
            creditCardAboveThousandFee =
                findViewById<EditText>(R.id.et_uinonpay_above_rate).text.toString().replace("\n", "").trim()
            creditCardBelowThousandFee =
                findViewById<EditText>(R.id.et_uinonpay_rate).text.toString().replace("\n", "").trim()
            //码牌进件不校验费率，只校验机具
            if(upIntoType!="2"){
                // The empty-rate message depends on the type: it names the credit-card rate for
                // type "1" and the merchant rate otherwise.
                if (TextUtils.isEmpty(creditCardFeeRate) && !"ZFQB".contentEquals("JSH")) {
                    val title = if(merTypeBean!!.id.contentEquals("1")){
                        "请输入贷记卡费率"
                    }else{
                        "请输入商户费率"
                    }
                    ToastUtils.showShort(mContext, title)
                    findViewById<EditText>(R.id.et_creditRate).requestFocus()
                    showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                    return result
                }
                // The debit rate and the cap are required only for type "1". For type "0" the
                // debit rate was copied from the merchant rate above.
                if (merTypeBean!!.id.contentEquals("1") && TextUtils.isEmpty(debitCardFeeRate) && !"ZFQB".contentEquals("JSH"))
                {
                    result = false
                    ToastUtils.showShort(mContext, "请输入借记卡费率")
                    findViewById<EditText>(R.id.et_rate).requestFocus()
                    showKeyboard(findViewById<EditText>(R.id.et_rate))
                    return result
                }
                if (merTypeBean!!.id.contentEquals("1") && TextUtils.isEmpty(debitCardTopFee) && !"ZFQB".contentEquals("JSH"))
                {
                    result = false
                    ToastUtils.showShort(mContext, "请输入借记卡封顶金额")
                    findViewById<EditText>(R.id.et_capping).requestFocus()
                    showKeyboard(findViewById<EditText>(R.id.et_capping))
                    return result
                }

                // The range checks parse with toFloat. A non-numeric entry throws, is caught
                // below, and skips the rest of the range checks. Execution then goes on to the cap
                // reset and the machine check.
                try {
                    // The bounds are chosen by comparing the literal ZFQB with each name, and the
                    // first equal pair applies. This pair has rates of 0.53 to 0.60, a debit rate
                    // of 0.5 to 0.60 and a cap of 20 to 35. Both bounds are inclusive.
                    if ("ZFQB" == "KM" || "ZFQB" == "SDFGS") {
                        if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不高于0.60")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() < "0.53".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不低于0.53")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不高于0.60")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() < "0.53".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不低于0.53")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() < "0.5".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不低于0.5")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不高于0.60")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() < "20.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不低于20")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() > "35.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不高于35")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        }
                    } else if ("ZFQB" == "XGS") {
                        // This pair has rates of 0.55 to 0.60, a debit rate of 0.50 to 0.60, and a
                        // much wider cap of 20 to 999.
                        if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不高于0.60")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() < "0.55".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不低于0.55")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不高于0.60")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() < "0.55".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不低于0.55")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() < "0.50".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不低于0.50")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不高于0.60")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() < "20.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不低于20")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() > "999.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不高于999")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        }
                    } else if ("ZFQB" == "YYL") {
                        // This pair has every rate, including the debit rate, within 0.55 to 0.57,
                        // and a cap of 20 to 35.
                        if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() > "0.57".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不高于0.57")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() < "0.55".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不低于0.55")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() > "0.57".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不高于0.57")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() < "0.55".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不低于0.55")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() < "0.55".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不低于0.55")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() > "0.57".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不高于0.57")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() < "20.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不低于20")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() > "35.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不高于35")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        }
                    }else if("ZFQB" == "WST"){
                        // This pair has rates of 0.53 to 0.60, a debit rate of 0.50 to 0.60 and a
                        // cap of 20 to 35.
                        if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不高于0.60")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() < "0.53".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不低于0.53")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不高于0.60")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() < "0.53".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不低于0.53")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() < "0.50".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不低于0.50")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不高于0.60")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() < "20.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不低于20")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() > "35.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不高于35")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        }
                    }else if("ZFQB" == "ZFQB"){
                        // Both sides are the literal ZFQB, so this test holds. Its bounds are
                        // rates of 0.53 to 0.60, a debit rate of 0.50 to 0.60 and a cap of 20 to
                        // 35. Example: a type "1" credit rate of 0.52 fails the second credit
                        // check, and 0.60 passes.
                        if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不高于0.60")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() < "0.53".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不低于0.53")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不高于0.60")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() < "0.53".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不低于0.53")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() < "0.50".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不低于0.50")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() > "0.60".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不高于0.60")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() < "20.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不低于20")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() > "35.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不高于35")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        }
                    } else if ("ZFQB" == "JSH") {

                    } else {
                        // This fallback has rates of 0.53 to 0.57, a debit rate of 0.5 to 0.57 and
                        // a cap of 20 to 35.
                        if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() > "0.57".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不高于0.57")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("0") && creditCardFeeRate.toFloat() < "0.53".toFloat()) {
                            ToastUtils.showShort(mContext, "商户费率不低于0.53")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() > "0.57".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不高于0.57")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && creditCardFeeRate.toFloat() < "0.53".toFloat()) {
                            ToastUtils.showShort(mContext, "贷记卡费率不低于0.53")
                            findViewById<EditText>(R.id.et_creditRate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() < "0.5".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不低于0.5")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardFeeRate.toFloat() > "0.57".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡费率不高于0.57")
                            findViewById<EditText>(R.id.et_rate).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_rate))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() < "20.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不低于20")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        } else if (merTypeBean!!.id.contentEquals("1") && debitCardTopFee.toFloat() > "35.00".toFloat()) {
                            ToastUtils.showShort(mContext, "借记卡封顶金额不高于35")
                            findViewById<EditText>(R.id.et_capping).requestFocus()
                            showKeyboard(findViewById<EditText>(R.id.et_capping))
                            return result
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure is only printed, so the rest of the checks still run.
                    e.printStackTrace()
                }

                // Type "0" has no cap, so the cap is forced to 0 after the range checks. That 0 is
                // what both requests send, whatever the hidden field holds.
                if (merTypeBean!!.id.contentEquals("0")) {
                    debitCardTopFee = "0"
                }
                if (TextUtils.isEmpty(creditCardFeeRate) && !"ZFQB".contentEquals("JSH")) {
                    ToastUtils.showShort(mContext, "请输入贷记卡费率")
                    findViewById<EditText>(R.id.et_creditRate).requestFocus()
                    showKeyboard(findViewById<EditText>(R.id.et_creditRate))
                    return result
                }
            }
            // Every row needs a machineValue, while SIM values are not required. With an empty
            // second row, the loop stops there with the fill-in toast.
            if (machineList != null && machineList!!.size != 0) {
                val machinesNum: Int = machineList!!.size
                var i = 0
                while (i < machinesNum) {
                    if (TextUtils.isEmpty(machineList!![i].machineValue)) {
                        result = false
                        ToastUtils.showShort(mContext, getString(R.string.please_filling_terminal_text))
                        return result
                    }
                    i++
                }
                // True is returned only after every row has passed. Rate checks never set it to
                // true on their own.
                result = true
            } else {
                result = false
                ToastUtils.showShort(mContext, getString(R.string.please_filling_terminal_text))
                return result
            }
        } catch (e: Exception) {
            // Any exception during the whole check is logged, and the method returns true, so
            // submit continues with whatever the fee fields hold by then.
            AppLogger.e("error", e.message)
            result = true
            return result
        }
        return result
    }

    /**
     * 查询商户信息
     */
    private fun queryMerchantInfo() {
        // Posts the account and merchantId, signed, to merchant/register/detail. On success it
        // fills the rate fields, picks the merchant type, updates merchantGrade and rebuilds the
        // rows. Failures are logged or shown as a toast.
        try {
            // A TreeMap iterates in key order when passed to the signing routine. The sign is
            // computed before it is added, so it covers only the account and merchantId.
            val queryMerInfoMap: MutableMap<String, String> = TreeMap()
            queryMerInfoMap["account"] = account.trim()
            queryMerInfoMap["merchantId"] = merchantId.trim()
            val queryMerInfoPackage: String =
                    AppUtils.getAppMd5String(queryMerInfoMap, "YOUR_SIGN_KEY")
            queryMerInfoMap["sign"] = queryMerInfoPackage
            MerchantManagerImpl().queryMerDetailInfo(
                (DynamicUrlManager.getInstance().msgURL + "merchant/register/detail"),
                TransMapToBeanUtils.mapToBean(
                    queryMerInfoMap,
                    QueryMerBaseInfoReqModel::class.java
                ) as QueryMerBaseInfoReqModel
            ).subscribe(object : ProgressSubscriber<MerDetailInfoRespModel?>(this) {
                override fun _onError(message: String?) {
                    ToastUtils.showShort(mContext, message)
                    // Only this exact failure message triggers DynamicUrlManager.setMsgURL before
                    // the next request; other errors are just shown.
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }

                override fun _onNext(t: MerDetailInfoRespModel) {
                    val detail: MerDetailInfoRespModel.MerDetailInfoModel? = t.data
                    // Success is decided by isOk on the data, not on the outer response. On
                    // failure, bizMsg is shown when present, and returnMsg otherwise.
                    if (detail != null && detail.isOk()) {
                        // The loaded phone number replaces the one from the launch extras, and it
                        // is later passed to the notice screen.
                        phoneNumber = detail.bankReservePhoneNumber
                        findViewById<EditText>(R.id.et_rate).setText(detail.debitCardFeeRate)
                        findViewById<EditText>(R.id.et_capping).setText(detail.debitCardTopFee)
                        findViewById<EditText>(R.id.et_creditRate).setText(detail.creditCardFeeRate)
                        findViewById<EditText>(R.id.et_wechat_rate).setText(detail.wechatT1FeeRate)
                        findViewById<EditText>(R.id.et_alipay_rate).setText(detail.alipayT1FeeRate)
                        findViewById<EditText>(R.id.et_uinonpay_above_rate).setText(detail.unionpayCreditCardAbove1000FeeRate)
                        findViewById<EditText>(R.id.et_uinonpay_rate).setText(detail.unionpayCreditCardBelow1000FeeRate)
                        if (TextUtils.isEmpty(dCreditSeparate)) {
                            // Without dCreditSeparate, the type is inferred from the stored cap. A
                            // non-empty value other than 0, for example 25, gives type "1". An
                            // empty value or 0 gives type "0".
                            if (!TextUtils.isEmpty(detail.debitCardTopFee) && !detail.debitCardTopFee.contentEquals("0")) {
                                merTypeBean = DataSourceHelper.getMerTypeInfo("1")
                                findViewById<RelativeLayout>(R.id.rv_debit_capping).visibility = View.VISIBLE
                                findViewById<View>(R.id.view).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.rl_debit_rate).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_rate_tip).text = "贷记卡费率"
                            } else {
                                merTypeBean = DataSourceHelper.getMerTypeInfo("0")
                                findViewById<RelativeLayout>(R.id.rv_debit_capping).visibility = View.GONE
                                findViewById<View>(R.id.view).visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.rl_debit_rate).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_rate_tip).text = "商户费率"

                            }
                        } else {
                            // With dCreditSeparate set, the mapping from initViewsAndEvents
                            // applies again: "1" forces type "0", and any other value forces type
                            // "1".
                            if (dCreditSeparate.contentEquals("1")) {
                                merTypeBean = DataSourceHelper.getMerTypeInfo("0")
                                findViewById<RelativeLayout>(R.id.rv_debit_capping).visibility = View.GONE
                                findViewById<View>(R.id.view).visibility = View.GONE
                                findViewById<RelativeLayout>(R.id.rl_debit_rate).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_rate_tip).text = "商户费率"
                            } else {
                                merTypeBean = DataSourceHelper.getMerTypeInfo("1")
                                findViewById<RelativeLayout>(R.id.rv_debit_capping).visibility = View.VISIBLE
                                findViewById<View>(R.id.view).visibility = View.VISIBLE
                                findViewById<RelativeLayout>(R.id.rl_debit_rate).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_rate_tip).text = "贷记卡费率"
                            }
                        }
                        // The label is set from the type just chosen. Unlike the picker, it is
                        // looked up by id through DataSourceHelper, not by index.
                        findViewById<TextView>(R.id.tv_chooseMer).text = merTypeBean!!.name
                        // Grade "1" is treated as "2" from here on. This affects initMachineData,
                        // the notice bundle and the upload screen chosen after binding.
                        merchantGrade = detail.merchantGrade
                        if(	merchantGrade =="1" ){
                            merchantGrade ="2"
                        }
                        // Runs last because it reads the merchantGrade just set and overwrites
                        // upIntoType.
                        initMachineData(detail)
                    } else {
                        if (t.data != null && !TextUtils.isEmpty(t.data!!.bizMsg)) {
                            ToastUtils.showShort(mContext, t.data!!.bizMsg)
                        } else {
                            ToastUtils.showShort(mContext, t.returnMsg)
                        }
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            AppLogger.e("error", e.message)
        }
    }

    /**
     * 查询冻结金额
     */
    private fun queryTerminalFrozenInfo(deviceInfo: String) {
        // Sends the rows and rates to merchant/register/frozenQuery. Success goes on to
        // requestBindDevice with the same JSON. A needFrozen reply with non-empty frozenContent
        // hands all inputs to OpenServiceNoticeActivity. Any other reply shows the server message.
        val bindMap: MutableMap<String, String> = TreeMap()
        bindMap["merchantCode"] = merchantCode.trim()
        // operate is "1" when editing and "0" for a new merchant; both requests build it the same
        // way.
        if (isModify) {
            bindMap["operate"] = "1"
        } else {
            bindMap["operate"] = "0"
        }
        bindMap["machines"] = deviceInfo.trim()
        // The sign covers only merchantCode, operate and machines. upIntoType, appVersion and the
        // rates are added after it is computed.
        val bindMapPackage: String =
                AppUtils.getAppMd5String(bindMap, "YOUR_SIGN_KEY")
        bindMap["sign"] = bindMapPackage
        //进件方式
        bindMap["upIntoType"]=upIntoType
        bindMap["appVersion"]="2.0.0"

        //JSH 费率都传空
        if("ZFQB".contentEquals("JSH")){
            bindMap["creditCardFeeRate"] = ""
            bindMap["debitCardFeeRate"] = ""
            bindMap["debitCardTopFee"] = ""
            bindMap["wechatT1FeeRate"] = ""
            bindMap["alipayT1FeeRate"] = ""
            bindMap["unionpayCreditCardAbove1000FeeRate"] = ""
            bindMap["unionpayDebitCardAbove1000FeeRate"] = ""
            bindMap["unionpayCreditCardBelow1000FeeRate"] = ""
            bindMap["unionpayDebitCardBelow1000FeeRate"] = ""
        }else{
            // Mode "2" sends empty card rates, matching notNull skipping their checks. The WeChat,
            // Alipay and union rates are still sent in that mode.
            if(upIntoType=="2"){
                bindMap["creditCardFeeRate"] = ""
                bindMap["debitCardFeeRate"] = ""
                bindMap["debitCardTopFee"] = ""
            }else{
                bindMap["creditCardFeeRate"] = creditCardFeeRate
                bindMap["debitCardFeeRate"] = debitCardFeeRate
                bindMap["debitCardTopFee"] = debitCardTopFee
            }
            bindMap["wechatT1FeeRate"] = wechatFeeRate
            bindMap["alipayT1FeeRate"] = alipayFeeRate
            bindMap["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
            // The union debit keys reuse the credit values, so the above-1000 and below-1000 rates
            // are each sent under two keys.
            bindMap["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee
            bindMap["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
            bindMap["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
        }

        MerchantManagerImpl().queryTerminalFrozenInfo(
            (DynamicUrlManager.getInstance().msgURL + "merchant/register/frozenQuery"),
            TransMapToBeanUtils.mapToBean(
                bindMap,
                BindTerminalReqModel::class.java
            ) as BindTerminalReqModel
        ).compose(this.bindToLifecycle<TerminalFrozenRepModel>())
            .subscribe(object : ProgressSubscriber<TerminalFrozenRepModel?>(this) {
                // Errors follow the same rule as in queryMerchantInfo: a toast, plus setMsgURL for
                // the one known message.
                override fun _onError(message: String?) {
                    ToastUtils.showShort(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }

                override fun _onNext(t: TerminalFrozenRepModel) {
                    // A reply that is OK goes straight to binding, even if frozen data is also
                    // present, because it is tested first.
                    if (t.data != null && t.data!!.isOk()) {
                        requestBindDevice(deviceInfo)
                    } else if (t.data != null && t.data!!.needFrozen() && t.data!!.frozenContent != null && !t.data!!.frozenContent!!.isEmpty()) {
                        // The bundle carries every input so the notice screen can continue the
                        // flow with the same machines JSON, rates and mode.
                        val bundle = Bundle()
                        bundle.putString("merchantId", merchantId)
                        bundle.putString("prefes_merchant_code", merchantCode)
                        bundle.putString("agent_merchantName", merchantName)
                        bundle.putBoolean("is_modify", isModify)
                        bundle.putString("agent_bind_terminal_info", deviceInfo)
                        bundle.putString("account", account)
                        bundle.putString("agent_creditCard_FeeRate",creditCardFeeRate)
                        bundle.putString("agent_debitCard_FeeRate",debitCardFeeRate)
                        bundle.putString("agent_debitCard_TopFee", debitCardTopFee)
                        bundle.putString("agent_wechat_Fee", wechatFeeRate)
                        bundle.putString("agent_aliapy_Fee", alipayFeeRate)
                        bundle.putString("agent_unionpay_above_thousand",creditCardAboveThousandFee)
                        bundle.putString("agent_unionpay_below_thousand",creditCardBelowThousandFee)
                        bundle.putString("agent_merchant_settle_accounttype",settleAccountType)
                        bundle.putString("agent_merchant_upintotype",upIntoType)      //进件方式
                        bundle.putString("agent_bank_reverse_phonenumber",phoneNumber)
                        // This emptiness test repeats the one in the branch condition, so the
                        // frozen message is always added on this path.
                        if (!t.data!!.frozenContent!!.isEmpty()) {
                            val gson = Gson();
                            // frozenContent is passed as Gson JSON. isZyAgent defaults to "TRUE"
                            // when the reply leaves it null.
                            bundle.putString("agent_terminal_frozen_msg", gson.toJson(t.data!!.frozenContent))
                        }
                        bundle.putString("agent_merchant_base_grade", merchantGrade)
                        bundle.putString("agent_merchant_recordingMsg", t.data!!.recordingMsg)
                        bundle.putString("agent_merchant_isZyAgent", if (t.data != null && t.data!!.isZyAgent != null) t.data!!.isZyAgent else "TRUE")
                        // isModify is passed as an extra argument to openActivity, alongside the
                        // bundle.
                        openActivity(OpenServiceNoticeActivity::class.java, bundle, isModify)
                    } else {
                        if (t.data != null) {
                            ToastUtils.showShort(mContext, t.data!!.bizMsg)
                        } else {
                            ToastUtils.showShort(mContext, t.returnMsg)
                        }
                    }
                }
            })
    }

    /**
     * 绑定刷卡器和SIM卡
     */
    private fun requestBindDevice(machineList: String) {
        // Posts the same fields as the frozen query, minus appVersion, to
        // merchant/register/bindMachines. Inside this method, machineList is the JSON string
        // parameter, which hides the row list field of the same name.
        val bindMap: MutableMap<String, String> = TreeMap()
        bindMap["merchantCode"] = merchantCode.trim()
        if (isModify) {
            bindMap["operate"] = "1"
        } else {
            bindMap["operate"] = "0"
        }
        bindMap["machines"] = machineList.trim()
        val bindMapPackage: String =
                AppUtils.getAppMd5String(bindMap, "YOUR_SIGN_KEY")
        // As in the frozen query, the sign covers only merchantCode, operate and machines, and the
        // remaining fields are added afterwards.
        bindMap["sign"] = bindMapPackage
        bindMap["upIntoType"]=upIntoType

        //JSH 费率都传空
        if("ZFQB".contentEquals("JSH")){
            bindMap["creditCardFeeRate"] = ""
            bindMap["debitCardFeeRate"] = ""
            bindMap["debitCardTopFee"] = ""
            bindMap["wechatT1FeeRate"] = ""
            bindMap["alipayT1FeeRate"] = ""
            bindMap["unionpayCreditCardAbove1000FeeRate"] = ""
            bindMap["unionpayDebitCardAbove1000FeeRate"] = ""
            bindMap["unionpayCreditCardBelow1000FeeRate"] = ""
            bindMap["unionpayDebitCardBelow1000FeeRate"] = ""
        }else{
            // The mode "2" and JSH rules match queryTerminalFrozenInfo, so both requests carry the
            // same rates.
            if(upIntoType=="2"){
                bindMap["creditCardFeeRate"] = ""
                bindMap["debitCardFeeRate"] = ""
                bindMap["debitCardTopFee"] = ""
            }else{
                bindMap["creditCardFeeRate"] = creditCardFeeRate
                bindMap["debitCardFeeRate"] = debitCardFeeRate
                bindMap["debitCardTopFee"] = debitCardTopFee
            }
            bindMap["wechatT1FeeRate"] = wechatFeeRate
            bindMap["alipayT1FeeRate"] = alipayFeeRate
            bindMap["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
            bindMap["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee
            bindMap["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
            bindMap["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
        }

        MerchantManagerImpl().bindTerminalInfo(
            (DynamicUrlManager.getInstance().msgURL + "merchant/register/bindMachines"),
            TransMapToBeanUtils.mapToBean(
                bindMap,
                BindTerminalReqModel::class.java
            ) as BindTerminalReqModel
        ).compose(this.bindToLifecycle<PublicBaseRepModel>())
            .subscribe(object : ProgressSubscriber<PublicBaseRepModel?>(this) {
                override fun _onError(message: String?) {
                    ToastUtils.showShort(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }

                override fun _onNext(t: PublicBaseRepModel) {
                    // Success again depends on isOk of the data. Failure shows bizMsg, or
                    // returnMsg when there is no data.
                    if (t.data != null && t.data!!.isOk()) {
                        // In modify mode the flow ends here with the server message. A new
                        // merchant goes on to image upload.
                        if (isModify) {
                            ToastUtils.showShort(mContext, t.data!!.bizMsg)
                            finish()
                        } else {
                            val bundle = Bundle()
                            bundle.putBoolean("is_modify", false)
                            bundle.putString("merchantId", merchantId)
                            bundle.putString("agent_merchantName", merchantName)
                            bundle.putString("account", account)
                            bundle.putString("agent_merchant_settle_accounttype",settleAccountType)
                            bundle.putString("agent_merchant_base_grade", merchantGrade)
                            // Grade "2", which includes a loaded grade "1", opens
                            // AllImageUploadActivity; every other grade opens ImageUploadActivity.
                            if(merchantGrade =="2")  {
                                openActivity(AllImageUploadActivity::class.java, bundle)
                            }else{
                                openActivity(ImageUploadActivity::class.java, bundle)
                            }
                        }
                    } else {
                        if (t.data != null) {
                            ToastUtils.showShort(mContext, t.data!!.bizMsg)
                        } else {
                            ToastUtils.showShort(mContext, t.returnMsg)
                        }
                    }
                }
            })
    }

    /**
     * Handles two kinds of result. resultCode 100 with sim_card_name, from the SIM query, sets
     * that row's SIM. Otherwise a one_qrcode extra sets the row's machineValue. Both need the
     * request code to equal positions, so a result for an earlier row is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The null check on the extra also lets Kotlin treat data as non-null in the next line.
        // The request code is used directly as the row index.
        if (resultCode == 100 && data?.getStringExtra("sim_card_name") != null && requestCode == positions) {
            machineList!![requestCode].simValue = data.getStringExtra("sim_card_name")!!
            machineAdapter!!.clear()
            machineAdapter!!.appendToList(machineList)
            // Returning here keeps a SIM result from also being read as a scan below.
            return
        }
        if (positions != null) {
            if (requestCode == positions) {
                if (data != null) {
                    // A result without one_qrcode, including a SIM result whose result code is not
                    // 100, returns and leaves the row unchanged.
                    qrCode = data.getStringExtra("one_qrcode") ?: return
                    // The scanned code replaces the row's machine value, and the adapter is
                    // rebuilt to show it.
                    machineList!![positions!!].machineValue = qrCode
                    machineAdapter!!.clear()
                    machineAdapter!!.appendToList(machineList)
                }
            }
        }
    }
}
