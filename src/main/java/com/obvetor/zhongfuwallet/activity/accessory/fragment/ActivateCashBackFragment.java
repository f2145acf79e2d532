/*
 * Shows the activation cash-back settings of an accessory template as one expandable group of
 * editable amount rows, and saves each changed amount through the presenter. initBundle reads the
 * copartner id, the template detail id and the settings list from the arguments. buildGrants then
 * turns each setting into a child model in the same order, and setupAdapter binds those models
 * under a collapsible header. When a row gains focus, its limits, project id and shown value are
 * copied into shared fields; when it loses focus, the text is checked against those limits, and a
 * changed value is written to both the static list and the child model and then posted.
 * onActivateResult colours the row saved most recently according to the returned code, and an
 * EventBus "useThisLevel" message replaces every amount with its login amount and refills the
 * adapter in place.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.R2;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GrantsModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostActivation;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.ActivateCashBackPresenter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.MaskedPasswordTransformationMethod;
import com.obvetor.zhongfuwallet.util.KeyboardUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.NumberUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配件模板激活返现设置
 */
public class ActivateCashBackFragment extends BaseMvpFragment<ActivateCashBackPresenter> {

    /**
     * Filled by the view binding when the layout is bound; loadGrants returns early while either
     * view is still null.
     */
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.noDataLin)
    LinearLayout noDataLin;

    /**
     * Rebuilt on each save in saveActivation, so only the latest request object is kept.
     */
    private PostActivation postActivation;
    private String proceedsTemplateDetailId;//配件模板详情id
    private String copartnerId;
    /**
     * The project id of the row that last gained focus, sent with the save request.
     */
    private String proceedsProjectId;

    private CommonAdapter adapter = null;
    private List<GrantsModel> grantsModels = null;
    /**
     * Static, so it outlives a fragment instance; index i matches child i of grantsModels.get(0)
     * because buildGrants walks it in order, and validateInput and updateUpsideDown rely on that
     * match.
     */
    public static List<GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean> activationSettingList;

    /**
     * Holds the server amount of the focused row from onInputFocused until validateInput replaces
     * it with the new value that goes into the request.
     */
    private Double rewardAmount = null;
    private List<String> stringList = null;
    private InputMethodManager inputMethodManager;
    /**
     * The field whose focus last changed; onFocusChanged sets it on both gain and loss, so
     * validateInput reads the field that is losing focus.
     */
    private EditText focusedEditText = null;
    /**
     * lastEditText and lastPosition keep the row of the most recent save so onActivateResult can
     * colour it after the response arrives.
     */
    private EditText lastEditText = null;
    private int lastPosition;
    /**
     * Copied from the focused row's model on focus gain and checked in validateInput; for example,
     * limits 1 to 10 reject both 12 and 0.5.
     */
    private double transLowerLimit;//下拨成本下限
    private double transUpperLimit;//下拨成本上限
    /**
     * Null when the field was empty or showed the placeholder; validateInput restores this value
     * when input is out of range or left empty.
     */
    private Double previousValue = null;//输入之前的值
    //下拨金额上限
    private Double allowanceRateUpper = 0d;
    /**
     * The row index without the header. The focus handler sets it, and validateInput copies it
     * into lastPosition when a save is made.
     */
    private int currentPosition;
    //标记下拨金额是否被修改过
    public static boolean rewardChanged = false;

    @Override
    public ActivateCashBackPresenter createPresenter() {
        return new ActivateCashBackPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activatecashback;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it EventMessage never receives
        // "useThisLevel" or "edit".
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            copartnerId = bundle.getString("id");
            proceedsTemplateDetailId = bundle.getString("proceedsTemplateDetailId");
            // loadGrants and buildGrants read this list's size and items, so it must be non-null
            // by then; if the arguments lack it, the static field keeps whatever value it already
            // had.
            activationSettingList = (List<GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean>) bundle.getSerializable("activationTemplateAppVOS");
        }
        //获取软键盘管理
        initInputMethodManager();
        //添加软键盘状态监听事件
        registerKeyboardListener();
        //显示数据模型
        loadGrants();
    }

    @Override
    protected void initData() {
    }

    /**
     * 设置软键盘状态监听事件
     * 键盘收起时清除输入框焦点
     */
    private void registerKeyboardListener() {
        // Hiding the keyboard clears the focused field's focus, which fires that row's focus
        // listener with hasFocus false and so runs validateInput and the save.
        KeyboardUtils.attach(getActivity(), new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                if (focusedEditText != null) {
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);
                    }

                    focusedEditText.setCursorVisible(false);
                    focusedEditText.clearFocus();
                }
            }
        });
    }

    /**
     * 加载下拨数据模型
     */
    private void loadGrants() {
        // Returns while the views are unbound, so nothing is built then.
        if (recycler == null || noDataLin == null) return;

        // An empty list shows the no-data view and leaves the recycler without an adapter.
        noDataLin.setVisibility(activationSettingList.size() == 0 ? View.VISIBLE : View.GONE);
        if (activationSettingList.size() == 0) return;

        // A fresh list holding exactly one group, with one child per setting.
        grantsModels = new ArrayList<>();
        grantsModels.addAll(buildGrants());
        noDataLin.setVisibility(activationSettingList.size() == 0 ? View.VISIBLE : View.GONE);

        if (activationSettingList.size() == 0) return;

        recycler.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();
    }

    /**
     * 金额输入格式限制
     */
    private class AmountTextWatcher implements TextWatcher {
        private EditText editText;
        private int decimalPlaces = 2; //小数点后保留位数

        public AmountTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        /**
         * Each setText below fires onTextChanged again on the new text, so every fix is re-checked
         * before the rules after it run.
         */
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            //限制小数点后位数
            if ((s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > decimalPlaces)) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + decimalPlaces + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }

            //限制以.开头格式问题
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            //允许输入0.XX这种情况
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                }
                return;
            }

            //限制输入的字符长度(整数部分最多4位)
            if (!s.toString().contains(".") && s.toString().length() > 4) {
                editText.setText(s.subSequence(0, 4));
                editText.setSelection(editText.length());
            }
        }

        public void afterTextChanged(Editable s) {


        }
    }

    /**
     * 设置列表适配器
     */
    private void setupAdapter() {

        // Without a group there are no rows to bind.
        if (grantsModels == null || grantsModels.size() == 0) return;

        // The adapter holds the first group's child list itself. refreshRewards therefore refills
        // adapter.getDatas() in place instead of building a new adapter.
        adapter = new CommonAdapter<GrantsModel.GrantsChildModel>(context, R.layout.item_reward_child, grantsModels.get(0).getChildModelList()) {

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected void convert(final ViewHolder holder, final GrantsModel.GrantsChildModel model, final int position) {
                bindChildItem(holder, model, position);
            }
        };

        recycler.setAdapter(adapter);

        // The wrapper puts the header at position 0, shifting every child down by one in the
        // recycler; onFocusChanged subtracts that one to get the row index.
        HeaderAndFooterWrapper headearAdapter = new HeaderAndFooterWrapper<>(adapter);
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_reward_group, null, false);
        final ImageView iconArrow = headerView.findViewById(R.id.iconArrow);
        // toggleExpand reads this tag to decide which state to switch to, so it must be set before
        // the first click.
        iconArrow.setTag("open");
        iconArrow.setOnClickListener(v -> toggleExpand(iconArrow, v));
        headearAdapter.addHeaderView(headerView);
        // The wrapper replaces the plain adapter set above, and recycler.getAdapter() returns the
        // wrapper from here on.
        recycler.setAdapter(headearAdapter);
        headearAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定子项视图
     */
    private void bindChildItem(final ViewHolder holder, final GrantsModel.GrantsChildModel model, int position) {

        // Runs on every bind, so each row's text, colour, masking, editability and focus listener
        // are reapplied from its model and the current flags.
        TextView label = (TextView) holder.getView(R.id.title);
        TextView tv = (TextView) holder.getView(com.umeng.cconfig.R.id.content);
        final EditText etContent = (EditText) holder.getView(R.id.etContent);
        label.setText(model.getName());
        //登录赠送
        tv.setText(MoneyUtils.formatMoney((model.getLoginAllowanceRate())));
        //渲染
        if (model.getAllowanceRate() != null) {
            etContent.setText(MoneyUtils.formatMoney((model.getAllowanceRate())));
            etContent.setHint("范围:" + "(" + NumberUtils.formatMoney(model.getTransLowerLimit()) + "-" + NumberUtils.formatMoney(model.getTransUpperLimit()) + ")");
        } else {
            etContent.setText("请输入");
            etContent.setHint("范围:" + "(" + NumberUtils.formatMoney(model.getTransLowerLimit()) + "-" + NumberUtils.formatMoney(model.getTransUpperLimit()) + ")");
        }
        //标色
        etContent.setTextColor(model.isUpsideDown() ? getResources().getColor(R.color.red) : model.getAllowanceRate() != null ?
                getResources().getColor(R.color.tc_hintTxtColor) : getResources().getColor(R.color.tc_bg_xlGray));

        // Masks the login amount while the group's open flag is true; toggleExpand sets that flag
        // opposite to the arrow's new tag.
        setMaskedText(tv, grantsModels.get(0).isOpen());

        if (grantsModels.get(0).getChildModelList().size() == position) {
            holder.getView(R.id.splits).setVisibility(View.VISIBLE);
        }

        // Rows are editable only while AccessoryTemplateActivity.editMode is false.
        setEditable(etContent, AccessoryTemplateActivity.editMode ? false : true);

        // Setting the listener again on rebind replaces the previous one, so the listener always
        // captures the model now shown in this holder.
        etContent.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(model, holder, v, hasFocus));
    }

    /**
     * 设置输入框是否可编辑
     */
    private void setEditable(EditText editText, boolean b) {
        //输入框获取编辑功能
        editText.setFocusableInTouchMode(b);
        //同上，这个属性是点击的时候软键盘弹不弹出来，如果为false就是不弹出，为true，点一下才弹出
        editText.setFocusable(b);
    }

    /**
     * 焦点存储，输入框焦点改变调用
     */
    private void onFocusChanged(final GrantsModel.GrantsChildModel model, final ViewHolder holder, View v, boolean hasFocus) {

        // Stored on both gain and loss of focus, so both branches below act on this field.
        focusedEditText = (EditText) v;

        // In edit mode any focus is cleared at once, so no row keeps focus or opens the keyboard.
        if (AccessoryTemplateActivity.editMode) {

            hideKeyboardAndClearFocus();
            return;
        }

        if (hasFocus) {

            // Subtracts the header row to get the index into activationSettingList and the child
            // list; for example, the first child has adapter position 1 and index 0.
            onInputFocused(model, holder.getAdapterPosition() - 1);
        } else {

            validateInput();
        }
    }

    /**
     * 接收事件总线消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        // Replaces each amount with its login amount locally only; no save request is sent.
        if (message.equals("useThisLevel")) {
            refreshRewards();
        }
        //改变某个数据的颜色
        if (message.equals("edit") && recycler.getAdapter() != null) {
            if (grantsModels.size() != 0) {
                recycler.getAdapter().notifyDataSetChanged();
            }

        }
    }

    /**
     * 焦点获得的时候
     */
    private void onInputFocused(final GrantsModel.GrantsChildModel model, final int position) {

        allowanceRateUpper = model.getAllowanceRateUpper();

        String text = focusedEditText.getText().toString();

        // Clearing the placeholder gives an empty field to type in and keeps it out of
        // previousValue.
        if (!TextUtils.isEmpty(text) && text.equals("请输入")) {
            text = "";
            focusedEditText.setText("");
        }

        focusedEditText.setCursorVisible(true);

        // previousValue is what validateInput restores when the new input is rejected or removed.
        previousValue = TextUtils.isEmpty(text) ? null : Double.valueOf(text);
        currentPosition = position;
        proceedsProjectId = model.getProceedsProjectId();
        rewardAmount = model.getRewardAmount();
        transLowerLimit = model.getTransLowerLimit();
        transUpperLimit = model.getTransUpperLimit();
        Logger.debug(currentPosition + "获得焦点 服务器得到的值" + rewardAmount + "  现在输入框显示的值=" + previousValue);
        //输入格式限制
        focusedEditText.addTextChangedListener(new AmountTextWatcher(focusedEditText));
    }

    /**
     * 初始化输入法管理器
     */
    private void initInputMethodManager() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void toggleExpand(ImageView iconArrow, View v) {
        // The tag holds the state before the click: "open" switches to "close", shows the down
        // arrow and sets the group's open flag true, which masks the login amounts on rebind.
        boolean isOpen = iconArrow.getTag().equals("open");

        iconArrow.setTag(isOpen ? "close" : "open");
        iconArrow.setImageResource(isOpen ? R.mipmap.arrow_down : R.mipmap.arrow_up);
        grantsModels.get(0).setOpen(isOpen);

        recycler.getAdapter().notifyDataSetChanged();
    }

    private void hideKeyboardAndClearFocus() {

        if (focusedEditText != null) {

            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);
            }

            focusedEditText.setCursorVisible(false);
            focusedEditText.clearFocus();
        }
    }

    private List<GrantsModel> buildGrants() {

        List<GrantsModel> grantsModels = new ArrayList<>();
        //下拨数据的child随child数量而定
        List<GrantsModel.GrantsChildModel> childModels = new ArrayList<>();

        // Iterating in list order keeps each child's index equal to its setting's index.
        for (GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean vosBean : activationSettingList) {
            String propName = vosBean.getProjectType();
            GrantsModel.GrantsChildModel accessoriesTemplateAppVO = new GrantsModel.GrantsChildModel();
            accessoriesTemplateAppVO.setLoginAllowanceRate(vosBean.getLoginRewardAmount());
            accessoriesTemplateAppVO.setAllowanceRate(vosBean.getRewardAmount());
            // Project type "0" names the first activation, "1" a repeat activation, and any other
            // value the expiry activation.
            accessoriesTemplateAppVO.setName(propName.equals("0") ? "首次激活" : propName.equals("1") ? "重复激活" : "到期激活");
            // intValue drops any fraction, so an upper bound of 12.9 is stored as 12.
            accessoriesTemplateAppVO.setAllowanceRateUpper(vosBean.getRewardAmountUpper().intValue());
            accessoriesTemplateAppVO.setTransLowerLimit(vosBean.getTransLowerLimit());
            accessoriesTemplateAppVO.setTransUpperLimit(vosBean.getTransUpperLimit());
            accessoriesTemplateAppVO.setProceedsProjectId(vosBean.getProceedsProjectId());
            // The shown amount and rewardAmount both start from the server's amount.
            accessoriesTemplateAppVO.setRewardAmount(vosBean.getRewardAmount());
            childModels.add(accessoriesTemplateAppVO);
        }
        //只有一个group
        grantsModels.add(new GrantsModel(false, childModels));
        return grantsModels;
    }

    /**
     * 刷新下拨
     */
    private void refreshRewards() {

        if (activationSettingList == null || activationSettingList.size() == 0)
            return;

        rewardChanged = true;
        //批量设置下拨的金额
        for (int c = 0; c < activationSettingList.size(); c++) {
            GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean accessoriesTemplateAppVO = activationSettingList.get(c);
            if (accessoriesTemplateAppVO != null) {
                //用登录赠送的数值代替服务器传回的下拨的数值
                accessoriesTemplateAppVO.setRewardAmount(accessoriesTemplateAppVO.getLoginRewardAmount());
            }
        }
        if (grantsModels == null) {
            grantsModels = new ArrayList<>();
        } else {
            grantsModels.clear();
        }

        // Rebuilt after the overwrite above, so the new child models carry the login amounts.
        grantsModels.addAll(buildGrants());
        //如果adapter为空或者集合没有子项
        if (adapter == null || recycler.getAdapter() == null || grantsModels.size() == 0) return;
        //子项清空重新添加上去
        adapter.getDatas().clear();
        //重新设置数据---只有一个group，因此直接用(0)
        adapter.getDatas().addAll(grantsModels.get(0).getChildModelList());
        //刷新数据
        recycler.getAdapter().notifyDataSetChanged();
    }

    private void setMaskedText(TextView textView, boolean isOpen) {
        // set number font style
        textView.setTypeface(Typeface.SANS_SERIF);

        // A true open flag masks the text; a false one shows it plainly.
        if (isOpen) {
            textView.setTransformationMethod(new MaskedPasswordTransformationMethod());
        } else {
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * 校验金额，存储金额,请求接口->>修改入账奖励
     */
    private void validateInput() {

        // Nothing to check when no field has changed focus yet.
        if (focusedEditText == null) return;
        // Hides the cursor and drops focus before the value is read and checked.
        focusedEditText.setCursorVisible(false);
        focusedEditText.clearFocus();

        Double newValue = null;

        if (!TextUtils.isEmpty(focusedEditText.getText().toString())
                && !focusedEditText.getText().toString().equals("请输入")) {
            // Only text other than empty or the placeholder is parsed.
            newValue = Double.valueOf(focusedEditText.getText().toString());
            //超出上限，就不允许输入
            if (newValue > transUpperLimit) {
                Logger.debug(currentPosition + "输入完成后值=" + newValue + "过高  输入框之前的值=" + previousValue);
                focusedEditText.setText(previousValue != null ? NumberUtils.formatMoney(previousValue) : "请输入");
                ToastUtils2.showShort(context, "下级奖励成本过高！");
                return;
            }
            //超出下限，就不允许输入
            if (newValue < transLowerLimit) {
                Logger.debug(currentPosition + "输入完成后值=" + newValue + "过低  输入框之前的值=" + previousValue);
                focusedEditText.setText(previousValue != null ? NumberUtils.formatMoney(previousValue) : "请输入");
                ToastUtils2.showShort(context, "下级奖励成本过低！");
                return;
            }
        }
        Logger.debug(currentPosition + "失去焦点" + "  输入完成后的新值" + newValue + "  输入框之前的值=" + previousValue);
        //无输入，却是空的
        if (newValue == null && previousValue == null) {
            // Restores the placeholder and range hint so the field looks as bindChildItem left it.
            focusedEditText.setText("请输入");
            focusedEditText.setHint("范围:" + "(" + NumberUtils.formatMoney(transLowerLimit) + "-" + NumberUtils.formatMoney(transUpperLimit) + ")");
            return;
        }
        //这种情况，啥都没输入但是却有数字  ---注意，上面已经判断过还是null的情况了
        if (newValue == null) {
            // Emptying a field that held a value puts that value back, so a value cannot be
            // removed by clearing the field.
            focusedEditText.setText(NumberUtils.formatMoney(previousValue));
            return;
        }


        //老值与新值不同进行赋值
        if (previousValue == null || !NumberUtils.formatMoney(previousValue).equals(NumberUtils.formatMoney(newValue))) {
            //判断金额是否被修改
            rewardChanged = true;
            // Values whose formatMoney strings match count as unchanged and are not saved;
            // otherwise the new amount goes to index currentPosition of both the static list and
            // the child list, so a rebind shows it.
            activationSettingList.get(currentPosition).setRewardAmount(newValue);
            grantsModels.get(0).getChildModelList().get(currentPosition).setAllowanceRate(newValue);

            // Remembered for onActivateResult, because focus may move to another row before the
            // response arrives.
            lastEditText = focusedEditText;
            lastPosition = currentPosition;
            //入参
            rewardAmount = newValue;
            //保存存储
            saveActivation();
        }
    }

    /**
     * 保存激活返现设置
     */
    private void saveActivation() {
        // Sends the amount and project id captured for the last focused row, together with the
        // copartner and template detail ids from the arguments.
        postActivation = new PostActivation();
        postActivation.setCopartnerId(copartnerId);
        postActivation.setRewardAmount(rewardAmount);
        postActivation.setProceedsProjectId(proceedsProjectId);
        postActivation.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().activate(postActivation);
    }

    //保存激活返现返回赋值
    public void onActivateResult(GModel body) {

        // Code 9099 flags the setting as upside-down, 1 means success and clears the flag, and any
        // other code only shows the server message and leaves the flag as it was.
        if (body.getCode() == 9099) {
            ToastUtils2.showLong(MyApplication.getAppContext(), "该配置存在倒挂！");
            updateUpsideDown(true);
        } else if (body.getCode() != 1) {
            ToastUtils2.showLong(MyApplication.getAppContext(), body.getMessage());
        } else {
            updateUpsideDown(false);
        }
    }

    /**
     * 更新视图 单个变色
     */
    private void updateUpsideDown(boolean upsideDown) {

        //把倒挂状态记录到数据集合中
        activationSettingList.get(lastPosition).setUpsideDown(upsideDown);

        // Storing the flag in the child model lets bindChildItem keep the red colour after the row
        // is rebound.
        if (grantsModels.size() != 0) {
            grantsModels.get(0).getChildModelList().get(lastPosition).setUpsideDown(upsideDown);
        }
        //判断倒挂之后。直接改字体颜色
        if (lastEditText != null) {
            lastEditText.setTextColor(upsideDown ?
                    getResources().getColor(R.color.red) : getResources().getColor(R.color.tc_hintTxtColor));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件总线
        EventBus.getDefault().unregister(this);
    }
}
