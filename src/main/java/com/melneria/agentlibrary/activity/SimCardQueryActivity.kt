/*
 * Lets the user search SIM cards by card id and returns the chosen card name to the caller. Each
 * edit of the search field reaches afterTextChanged, which starts a signed request once the text
 * is longer than five characters and requestEnable is set. queryList clears requestEnable before
 * sending, and both result callbacks set it again, so queryList only runs once the previous reply
 * has arrived. Results replace the list contents. Tapping a row finishes the screen with result
 * code 100. The account sent comes from shared preferences under "account".
 */
package com.melneria.agentlibrary.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.axl.android.frameworkbase.ui.AbsBaseActivity
import com.axl.android.frameworkbase.ui.AbsBaseFragment
import com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.adapter.SimCardAdapter
import com.melneria.agentlibrary.entity.request.SimCarReqModel
import com.melneria.agentlibrary.entity.response.SimCardModel
import com.melneria.agentlibrary.entity.response.SimCardRepModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import java.util.TreeMap
import java.util.concurrent.TimeUnit

class SimCardQueryActivity : AbsBaseActivity(), TextWatcher,
    OnRecyclerViewItemClickListener<SimCardModel> {
    private lateinit var prefe: SharePerfenceProvider
    /**
     * The text length must exceed this value before a query runs, so a sixth character is the
     * first to trigger one.
     */
    private val charMaxNum = 5
    /**
     * Set in beforeTextChanged and read in afterTextChanged. It has to be assigned before it is
     * read, because it is lateinit.
     */
    private lateinit var temp: CharSequence //监听前的文本
    private var editStart = 0 //光标开始位置
    private var editEnd = 0 //光标结束位置
    private lateinit var mAdapter: SimCardAdapter
    /**
     * Acts as an in-flight flag. It is false from the moment queryList sends until _onError or
     * _onNext runs.
     */
    var requestEnable = true

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_sim_card_query
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun initViewsAndEvents() {
        prefe = SharePerfenceProvider.getInstance(mContext)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        mAdapter = SimCardAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        mAdapter.setmListener(this)
        findViewById<EditText>(R.id.et_searchMer).addTextChangedListener(this)
    }

    /**
     * 列表查询
     */
    private fun queryList() {
        // A TreeMap iterates in sorted key order, so account and cardId are signed in a fixed
        // order no matter when they were inserted.
        val param: MutableMap<String, String?> = TreeMap()
        val account: String = prefe.readPrefs("account")
        param["account"] = account
        param["cardId"] = findViewById<EditText>(R.id.et_searchMer).text.toString()
        // The signature is computed before "sign" is added, so it covers only account and cardId.
        val sign: String = AppUtils.getAppMd5String(param, "SIGN_KEY_PLACEHOLDER")
        param["sign"] = sign
        requestEnable = false
        val url: String = (DynamicUrlManager.getInstance().getMsgURL() + "agent/card")
        // Converts the signed map, sign included, into the request model that
        // AddMerImpl.getSimCard sends.
        val simCardReq = TransMapToBeanUtils.mapToBean(param, SimCarReqModel::class.java) as SimCarReqModel
        AddMerImpl.getSimCard(url, simCardReq).debounce(300, TimeUnit.MILLISECONDS).subscribe(object:ProgressSubscriber<SimCardRepModel>(this){
            override fun _onError(message: String?) {
                requestEnable = true
                // Each outcome re-opens the keyboard on the search field, so the user can keep
                // typing.
                AbsBaseFragment.ShowKeyboard(findViewById<EditText>(R.id.et_searchMer))
                ToastUtils.showLong(mContext, message)
                // Calls setMsgURL() on DynamicUrlManager only when the error text exactly matches
                // this "request failed, try again later" message. Any other error just shows the
                // toast. A null message throws here.
                if (message!!.contentEquals("请求失败，请稍后再试...")){
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }

            override fun _onNext(simCardRepModel: SimCardRepModel) {
                requestEnable = true
                AbsBaseFragment.ShowKeyboard(findViewById<EditText>(R.id.et_searchMer))
                // When isOk is false, returnMsg is shown and the current list is left as it was.
                if (simCardRepModel.isOk){
                    if ((simCardRepModel.data != null) && simCardRepModel.data.size > 0) {
                        val list : MutableList<SimCardModel> = ArrayList<SimCardModel>()
                        for (name in simCardRepModel.data) {
                            val model = SimCardModel()
                            // Each element of data is cast to String and wrapped in its own
                            // SimCardModel. For example, two names give two rows, in the same
                            // order.
                            model.SimCardName = name as String
                            list.add(model)
                        }
                        // Clearing before appending makes the new results replace the old ones. A
                        // null or empty data list leaves the list blank.
                        mAdapter.clear()
                        mAdapter.appendToList(list)
                    } else {
                        mAdapter.clear()
                    }
                }else{
                    ToastUtils.showLong(mContext, simCardRepModel.returnMsg)
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard that the query callbacks may have shown.
        hideKeyboard()
    }

    override fun onItemClick(view: View?, model: SimCardModel?, position: Int) {
        val intent = Intent()
        intent.putExtra("sim_card_name",model!!.SimCardName)
        // The caller receives result code 100 with the tapped card name under "sim_card_name".
        setResult(100, intent)
        finish()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /***editText监听
     * setTextChangedListener
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        temp = s
    }

    override fun afterTextChanged(s: Editable) {
        // A query runs only when both the length rule and the in-flight flag allow it. Edits made
        // while a request is pending are not queued.
        if (temp.length > charMaxNum) {
            if (requestEnable)
            queryList()
        }
    }


}
