/*
 * Shows each cashback stage from the template logs passed in the fragment arguments as a row with
 * an editable amount, below a header that has an open/close icon. initBundle registers for
 * EventBus, reads the arguments and calls refreshList, which builds a single GrantsModel group
 * from the logs and wraps the row adapter with the header. Gaining focus on a row's field copies
 * that row's limits and ids into fields, and losing focus reads those same fields back, so focus
 * must always come before blur. A valid new amount is written to both the log list and the row
 * model, which share indexes, and is then sent through the presenter; handleSaveResult colours
 * that row red or black. EventBus strings can reset every amount to the login amount or trigger a
 * redraw.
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
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GrantsModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostReach;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.StandardCashbackPresenter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.NumberUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.util.KeyboardUtils;
import com.obvetor.zhongfuwallet.util.MaskedPasswordTransformationMethod;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StandardCashbackFragment extends BaseMvpFragment<StandardCashbackPresenter> {


    /**
     * Holds only the stage rows; setupRecycler gives the RecyclerView a header wrapper around this
     * adapter, and resetToLoginRates refills this adapter's list in place.
     */
    private CommonAdapter<GrantsModel.GrantsChildModel> adapter = null;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;


    private String copartnerId;
    /**
     * Public static, so other code can read the edited amounts without a reference to this
     * fragment; rows are matched to it by index.
     */
    public static List<GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean> reachTemplateLogs;
    private String templateDetailId;  //达标返现详情模板ID
    private InputMethodManager inputMethodManager;

    private PostReach postReach;
    private List<GrantsModel> grantsModels = null; //列表分组数据


    private List<String> labels = null;
    private int focusedPosition; //记录焦点状态下的条目位置
    private int submittedPosition; //最后提交的条目位置
    private EditText focusedEditText = null;  //焦点状态下的editText
    private Double valueBeforeInput = null;  //记录输入前的值
    private EditText lastEditedText = null;  //标编辑完成的editText
    private Double allowanceRateUpper = 0.0;  //二级月奖励成本上限


    //参数信息
    private Double backAmount = null;
    /**
     * ruleId, stageId and the two limits are copied from the focused row when it gains focus; the
     * blur check and submitReach read them back.
     */
    private String ruleId;
    private String stageId;
    private Double allowanceRate = null;
    /**
     * Lowest amount accepted on blur; a smaller entry is rejected and the previous value is
     * restored.
     */
    private double transLowerLimit;
    private double transUpperLimit;
    /**
     * Public static flag; it is set when a row is submitted or all amounts are reset, and never
     * cleared here.
     */
    public static boolean dataChanged;


    @Override
    public StandardCashbackPresenter createPresenter() {
        return new StandardCashbackPresenter();
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // This registration must be matched by the unregister in onDestroy, or EventBus keeps a
        // reference to the destroyed fragment.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            copartnerId = arguments.getString("id");
            templateDetailId = arguments.getString("proceedsTemplateDetailId");
            reachTemplateLogs = (List<GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean>) arguments.getSerializable("reachTemplateAppVOS");

        }

        // The input manager and keyboard listener must exist before any row can take focus, and
        // refreshList needs reachTemplateLogs, which is read just above.
        initInputMethodManager();
        registerKeyboardListener();
        refreshList();


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_standard_cashback;
    }

    /**
     * 标记该条目是否为倒挂状态
     */
    private void applyUpsideDown(boolean upsideDown) {
        // submittedPosition points at the row that was submitted. The template list and
        // the child list share indexes because the child list is built from the templates in
        // order.
        reachTemplateLogs.get(submittedPosition).setUpsideDown(upsideDown); //记录状态
        grantsModels.get(0).getChildModelList().get(submittedPosition).setUpsideDown(upsideDown); //标注状态
        if (lastEditedText != null) {
            if (upsideDown) {
                lastEditedText.setTextColor(getResources().getColor(R.color.red));
            } else {
                lastEditedText.setTextColor(getResources().getColor(R.color.black));
            }
        }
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


    /**
     * Sends only the single row recorded by the last blur; backAmount already holds the new entry,
     * not the server value.
     */
    private void submitReach() {
        postReach = new PostReach();
        postReach.setBackAmount(backAmount);
        postReach.setCopartnerId(copartnerId);
        postReach.setProceedsTemplateDetailId(templateDetailId);
        postReach.setRuleId(ruleId);
        postReach.setStageId(stageId);
        getPresenter().submitReach(postReach);
    }


    private void setupRecycler() {
        // With no rows, no adapter is created, so adapter stays null; resetToLoginRates checks for
        // that.
        if (grantsModels == null || grantsModels.size() == 0) {
            return;
        }
        // 配置子条目的adapter
        adapter = new CommonAdapter<GrantsModel.GrantsChildModel>(context, R.layout.item_simple_reach_details_layout, grantsModels.get(0).getChildModelList()) {

            @Override
            public void onBindViewHolder(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

            }

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, GrantsModel.GrantsChildModel model, int position) {
                bindChildItem(holder, model, position);


            }
        };


        recycler.setAdapter(adapter);

        // 包装adapter以添加头部
        com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(adapter);

        // 添加HeaderView
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_header_simple_reach_layout, null, false);

        ImageView openImage = headerView.findViewById(R.id.open_image); // 展开/闭合图标
        openImage.setTag("open"); //默认状态是打开的
        openImage.setOnClickListener(view -> toggleOpen(openImage, view));
        headerAndFooterWrapper.addHeaderView(headerView);
        // The header takes adapter position 0, so each stage row sits one position later than its
        // index in the child list; the focus listener subtracts one to undo this.
        recycler.setAdapter(headerAndFooterWrapper);
        headerAndFooterWrapper.notifyDataSetChanged();

    }

    /**
     * 使用TextWatcher来限制EditText的输入：
     * 最多两位小数，整数部分最多四位，并处理以.或0开头的输入
     */

    private class DecimalInputWatcher implements TextWatcher {
        /**
         * A new watcher is created for each focus, and it writes its corrections back into this
         * field.
         */
        private EditText editText;
        private int decimalPlaces = 2;  // 小数位数改为两位

        public DecimalInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Calling setText here fires this method again with the corrected text. Examples: "12.345"
         * has three digits after the dot at index 2, so it is cut to the first 5 characters,
         * "12.34"; "." becomes "0." with the cursor after it; "05" becomes "0"; "12345" becomes
         * "1234".
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // 处理小数点后超过指定位数的情况
            if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > decimalPlaces) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
            if (s.toString().trim().substring(0).equals(".")) { //处理.开头的数据
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            // "0." and "0.5" pass because their second character is a dot; any other character
            // after a leading zero is removed, and the method returns at once.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) { //处理 a-00000.00
                if (!s.toString().substring(1, 2).equals(".")) { //如果第二个字符不是.那么就把第一个字符后面的移除
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }

            }
            // 处理数据超过四位数 只能保留四位
            if (!s.toString().contains(".") && s.toString().length() > 4) {
                // Only input without a dot is checked, so "1234.56" keeps its four whole digits,
                // while a fifth whole digit typed before the dot is removed.
                editText.setText(s.subSequence(0, 4));
                editText.setSelection(editText.length());
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


    //编辑状态相关事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String info) {
        // Any other string is ignored. "edit" redraws the rows, so bindChildItem applies the
        // current edit mode to each field's focusability.
        if (info.equals("useThisLevel")) {  //使用该层级的数据
            resetToLoginRates();
        } else if (info.equals("edit")) {
            if (recycler.getAdapter() != null && grantsModels.size() != 0) {
                recycler.getAdapter().notifyDataSetChanged(); //刷新变色
            }
        }
    }

    //提交模板结果回调 刷新状态
    public void handleSaveResult(GModel bean) {
        // The result is applied to submittedPosition and lastEditedText from the last blur; if
        // another row was submitted before this reply arrives, the mark goes to that later row.
        if (bean.getCode() == 9099) { //倒挂
            ToastUtils2.showLong(MyApplication.getAppContext(), "该配置存在倒挂！");
            applyUpsideDown(true); //改为红色
        } else if (bean.getCode() == 1) {
            //改变
            applyUpsideDown(false);
        } else { //非正确错误信息
            ToastUtils2.showLong(MyApplication.getAppContext(), bean.getMessage());
        }
    }

/**
 *下面是初始化方法部分
 */

    /**
     * 初始化InputMethodManager实例
     */
    private void initInputMethodManager() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 注册键盘可见状态监听 键盘关闭时隐藏输入法并清除输入框焦点
     */
    private void registerKeyboardListener() {
        // Hiding the keyboard clears focus from the field, which runs the blur branch of its focus
        // listener and so validates and may submit the entry.
        KeyboardUtils.attach(getActivity(), new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // 键盘打开时执行的操作
            }

            @Override
            public void onKeyboardHidden(int height) {
                // 键盘关闭时执行的操作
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
     * 数据变动后刷新界面
     */
    private void refreshList() {
        // If the views are not bound yet, nothing is built, and adapter stays null.
        if (recycler == null || noDataLin == null) return;
        noDataLin.setVisibility(reachTemplateLogs.size() == 0 ? View.VISIBLE : View.GONE);

        if (reachTemplateLogs.size() == 0) {
            return;
        }


        //顶层
        grantsModels = new ArrayList<>();
        buildGrantsFromTemplates();

        // By this point the list is known to be non-empty, so the no-data view stays hidden.
        noDataLin.setVisibility(reachTemplateLogs.size() != 0 ? View.GONE : View.VISIBLE);

        if (reachTemplateLogs.size() == 0) {
            return;
        }
        // A new layout manager and adapter are set each time this runs, so the whole list is
        // rebuilt.
        recycler.setLayoutManager(new LinearLayoutManager(context));
        setupRecycler();
    }


    /**
     * 处理子级条目内的数据绑定  和  事件回调
     */
    private void bindChildItem(com.zhy.adapter.recyclerview.base.ViewHolder holder, GrantsModel.GrantsChildModel model, int position) {
        // Runs for each row that is bound or redrawn. It sets text, colour and focusability from
        // the row model, so changes to the model show after a notifyDataSetChanged.
        TextView firstLevel = holder.getView(R.id.name);
        TextView secondLevel = holder.getView(R.id.content);
        EditText third_level = holder.getView(R.id.third_level);

        firstLevel.setText(model.getName());//达标阶段
        secondLevel.setText(MoneyUtils.formatAmount(model.getLoginAllowanceRate()));
        // With no amount yet, the literal text "请输入" is put in the field rather than shown as a
        // hint. The focus listener clears it on focus, and the blur check treats it like an empty
        // field.
        if (model.getAllowanceRate() != null) {
            third_level.setText(MoneyUtils.formatAmount(model.getAllowanceRate()));
            third_level.setHint("范围:(" + NumberUtils.formatMoney(model.getTransLowerLimit()) + "-" + NumberUtils.formatMoney(model.getTransUpperLimit()) + ")");
        } else {
            third_level.setText("请输入");
            third_level.setHint("范围:(" + NumberUtils.formatMoney(model.getTransLowerLimit()) + "-" + NumberUtils.formatMoney(model.getTransUpperLimit()) + ")");
        }

        //判断数据是否存在倒挂，
        if (model.isUpsideDown()) {// 倒挂
            // Red has priority over the empty-value hint colour, so a flagged row stays red until
            // a save result clears the flag.
            third_level.setTextColor(getResources().getColor(R.color.red));
        } else {
            //有值时为正常颜色 无值时为提示颜色
            if (model.getAllowanceRate() != null) {
                third_level.setTextColor(getResources().getColor(R.color.black));
            } else {
                third_level.setTextColor(getResources().getColor(R.color.black_hint));
            }

        }


        // The second column is styled by the group's open flag, which toggleOpen changes for all
        // rows at once.
        applyTextStyle(secondLevel, grantsModels.get(0).isOpen());


        if (grantsModels.get(0).getChildModelList().size() == position) {
            View viewById = holder.getView(R.id.viewById);
            viewById.setVisibility(View.VISIBLE);
        }

        // The field can take focus only when edit mode is off, even though the parameter is called
        // isEditMode.
        setEditTextFocusable(third_level, !AccessoryTemplateActivity.editMode);

        // 设置获得焦点监听器
        third_level.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                focusedEditText = editText;
                String s = "请输入";
                // In edit mode any focus change only hides the keyboard and clears focus, so
                // nothing is validated or submitted.
                if (AccessoryTemplateActivity.editMode) { //编辑状态
                    hideKeyboardAndClearFocus();
                    return;
                } else { //非编辑状态
                    if (hasFocus) {//获焦点
                        // The header shifts positions by one. Example: the first stage row is
                        // adapter position 1, so focusedPosition becomes 0, which indexes both
                        // reachTemplateLogs and the child list.
                        focusedPosition = holder.getAdapterPosition() - 1;
                        allowanceRateUpper = model.getAllowanceRateUpper();//二级月奖励成本上限
                        focusedEditText = editText;
                        String focusedValue = focusedEditText.getText().toString();
                        if (!TextUtils.isEmpty(focusedValue) && focusedValue.equals("请输入")) {
                            focusedValue = "";
                            focusedEditText.setText("");
                        }
                        focusedEditText.setCursorVisible(true); //显示光标
                        // The current text, which is empty or a number after the placeholder is
                        // removed, becomes the value to restore if the entry is rejected or left
                        // blank.
                        valueBeforeInput = !TextUtils.isEmpty(focusedValue) ? Double.valueOf(focusedValue) : null;
                        allowanceRate = model.getAllowanceRate();

                        backAmount = model.getBackAmount(); //服务器给的值

                        ruleId = model.getRuleId();
                        stageId = model.getStageId();
                        transLowerLimit = model.getTransLowerLimit();
                        transUpperLimit = model.getTransUpperLimit();
                        Logger.debug(focusedPosition + "获得焦点 " + "服务器得到的值" + String.valueOf(backAmount) + "  现在输入框显示的值=" + String.valueOf(valueBeforeInput));
                        // 添加TextWatcher到EditText
                        DecimalInputWatcher decimalInputWatcher = new DecimalInputWatcher(focusedEditText);
                        focusedEditText.addTextChangedListener(decimalInputWatcher);

                    } else { //失焦点
                        // Blur can happen without a focus event from this listener only after
                        // focusedEditText has been set, so a null here means no row was focused.
                        if (focusedEditText == null) {
                            return;
                        }

                        focusedEditText.setCursorVisible(false);  // 失去焦点 光标消失
                        focusedEditText.clearFocus();//清除焦点

                        String trim = focusedEditText.getText().toString();
                        Double editTextVal = null;  //输入框值

                        // Example with limits 10 to 50 and a previous value of 20: entering 60 or
                        // 5 puts the formatted 20 back, shows a toast and submits nothing. With no
                        // previous value, the placeholder comes back instead.
                        if (!TextUtils.isEmpty(trim) && !trim.equals("请输入")) {
                            editTextVal = Double.valueOf(trim);
                            if (editTextVal > transUpperLimit) {
                                //验证 如果大于上限成本
                                Logger.debug(focusedPosition + "输入完成后值=" + editTextVal + "过高" + "  输入框之前的值=" + String.valueOf(valueBeforeInput));
                                if (valueBeforeInput != null) {
                                    focusedEditText.setText(NumberUtils.formatMoney(valueBeforeInput));
                                } else {
                                    focusedEditText.setText(s);
                                }
                                ToastUtils2.showShort(context, "下级奖励成本过高！");
                                return;
                            } else if (editTextVal < transLowerLimit) {
                                Logger.debug(focusedPosition + "输入完成后值=" + editTextVal + "过低" + "  输入框之前的值=" + String.valueOf(valueBeforeInput));
                                if (valueBeforeInput != null) {
                                    focusedEditText.setText(NumberUtils.formatMoney(valueBeforeInput));
                                } else {
                                    focusedEditText.setText(s);
                                }
                                ToastUtils2.showShort(context, "下级奖励成本过低！");
                                return;
                            }
                        }

                        Logger.debug(focusedPosition + "失去焦点" + "  输入完成后的新值" + editTextVal + "  输入框之前的值=" + String.valueOf(valueBeforeInput));
                        // A cleared field is not submitted. It gets back either the placeholder
                        // with the range hint or the formatted previous value.
                        if (editTextVal == null) {
                            if (valueBeforeInput == null) {
                                focusedEditText.setText(s);
                                focusedEditText.setHint("范围:(" + NumberUtils.formatMoney(transLowerLimit) + "-" + NumberUtils.formatMoney(transUpperLimit) + ")");  //设置为空 hint
                            } else {
                                focusedEditText.setText(NumberUtils.formatMoney(valueBeforeInput));  //设置为默认
                            }

                            return;
                        }

                        // Values are compared as formatted money, not as raw doubles, so entering
                        // 20 over 20.00 counts as unchanged and is not sent.
                        if (valueBeforeInput != null
                                && NumberUtils.formatMoney(valueBeforeInput).equals(NumberUtils.formatMoney(editTextVal))) { // 值未改变
                            return;
                        }

                        dataChanged = true; //数据修改的标志
                        //更新数据
                        reachTemplateLogs.get(focusedPosition).setBackAmount(editTextVal);
                        grantsModels.get(0).getChildModelList().get(focusedPosition).setAllowanceRate(editTextVal);

                        //记录最后编辑的editText 用于标记倒挂
                        lastEditedText = focusedEditText;
                        // These are recorded before submitReach so that handleSaveResult can mark
                        // the row that was sent.
                        submittedPosition = focusedPosition;
                        backAmount = editTextVal;
                        //提交更新数据给服务器 并标注是否倒挂存在
                        submitReach();
                    }
                }
            }
        });
    }


    /**
     * The icon tag starts as "open" while the group flag starts as false. So the first click sets
     * the flag to true, and the second column is masked on every row until the next click.
     */
    private void toggleOpen(ImageView openImage, View view) {

        String tag = (String) openImage.getTag(); // 打开的tag
        if (tag.equals("open")) { // 当前处于打开状态
            openImage.setTag("close");
            openImage.setImageResource(R.mipmap.icon_close); // 切换为闭合图标

            grantsModels.get(0).setOpen(true);
            recycler.getAdapter().notifyDataSetChanged();  //通知 刷新

        } else { // 当前处于闭合状态
            openImage.setTag("open");
            openImage.setImageResource(R.mipmap.icon_open); // 切换为打开图标

            grantsModels.get(0).setOpen(false);
            recycler.getAdapter().notifyDataSetChanged();  //通知 刷新
        }

    }

    // 模板转成页面需要的数据集合
    private void buildGrantsFromTemplates() {
        // Each log becomes one row in the same order, which is why an index into the child list
        // also indexes reachTemplateLogs.
        List<GrantsModel.GrantsChildModel> childModelList = new ArrayList<>();
        for (GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean tal : reachTemplateLogs) {
            GrantsModel.GrantsChildModel childModel = new GrantsModel.GrantsChildModel();
            childModel.setLoginAllowanceRate(tal.getLoginBackAmount());
            childModel.setAllowanceRate(tal.getBackAmount());
            childModel.setName(tal.getStageName());
            childModel.setAllowanceRateUpper(tal.getBackAmountUpper()); //二级月奖励成本上限
            childModel.setTransLowerLimit(tal.getReturnAmountLowerLimit());
            childModel.setTransUpperLimit(tal.getReturnAmountUpperLimit());
            // The submit value falls back to 0 when the log has no amount, but the displayed
            // allowance rate stays null so that the placeholder is shown.
            childModel.setBackAmount(tal.getBackAmount() == null ? 0d : tal.getBackAmount().doubleValue());
            childModel.setRuleId(tal.getRuleId());
            childModel.setStageId(tal.getStageId());
            childModelList.add(childModel);
        }
        // Only one group is ever added, and it always starts closed; the rest of the class reads
        // only index 0.
        grantsModels.add(new GrantsModel(false, childModelList));
    }


    /**
     * Both flags are set so that the field neither takes focus from touch nor from other sources
     * when disabled.
     */
    private void setEditTextFocusable(EditText editText, boolean isEditMode) {
        editText.setFocusableInTouchMode(isEditMode);
        editText.setFocusable(isEditMode);
    }

    //使用该层级数据
    private void resetToLoginRates() {
        // 重置数据为登录用户的特权金额数据 并更新界面
        if (reachTemplateLogs == null || reachTemplateLogs.size() == 0) {
            return;
        }
        // The amounts are changed only here; nothing is sent to the server.
        dataChanged = true; //数据改变 切未请求提交
        for (int i = 0; i < reachTemplateLogs.size(); i++) {
            GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean dataBean = reachTemplateLogs.get(i);
            if (dataBean != null) {
                dataBean.setBackAmount(dataBean.getLoginBackAmount());
            }

        }
        // grantsModels may be null if refreshList returned early, for example when the views were
        // not bound.
        if (grantsModels == null) {

            grantsModels = new ArrayList<>();
        } else {
            grantsModels.clear();
        }
        buildGrantsFromTemplates();

        if (adapter == null ||
                adapter == null || grantsModels.size() == 0) {
            return;
        }
        // The adapter still holds the old row list, so the rebuilt rows are copied into it before
        // the wrapper is told to redraw.
        adapter.getDatas().clear();
        adapter.getDatas().addAll(grantsModels.get(0).getChildModelList());

        recycler.getAdapter().notifyDataSetChanged();  //通知 刷新

    }

    /**
     * 子级条目的样式改变
     */
    private void applyTextStyle(TextView textView, boolean isOpen) {
        // 设置字体为标准字体
        Typeface typeface = Typeface.SANS_SERIF;
        textView.setTypeface(typeface);
        // When true, the text is shown through MaskedPasswordTransformationMethod; when false, it
        // is shown with HideReturnsTransformationMethod.
        if (isOpen) {
            // 设置不可见效果
            textView.setTransformationMethod(new MaskedPasswordTransformationMethod());
        } else {
            // 设置可见效果
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }


}
