/*
 * Shows a list of profit-sharing items taken from the fragment arguments, one card per item with
 * up to three parts (cost, scale, capped), and lets the user replace a part's value with an option
 * loaded from the presenter. Tapping a part's value stores the row position, part type (1 cost, 2
 * scale, 3 capped) and upside-down flag in fields. When the options arrive in setProfitOptions, a
 * bottom picker opens, and the chosen option is written into that row and submitted. handleResult
 * then marks or clears the part's upside-down flag. profitList and changed are static, so their
 * values outlive this instance, and an EventBus "useThisLevel" message resets every part to its
 * login value.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GProfitSharingOptions;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostProfit;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.ProfitPresenter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.util.MaskedPasswordTransformationMethod;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.NumberUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in initBundle and unregisters in onDestroy, so it receives string events
 * only between those two calls.
 */
public class TransactionShareFragment extends BaseMvpFragment<ProfitPresenter> {

    /**
     * 配置参数
     */
    private String copartnerId;
    //模板id
    private String templateDetailId;
    //判断是否修改数据
    public static boolean changed;
    //选择器
    private OptionsPickerView picker;
    /**
     * Lower bound of the tapped part, copied from the item on each tap of that part.
     */
    private int costLower;
    private int scaleLower;
    private int cappedLower;
    //选中的Item的Position
    private int position;
    //选中的哪种分润类型
    private int profitType;
    //是否倒挂
    private boolean upsideDown;
    //承载数据集合
    public static List<GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean> profitList;
    //选择项
    private List<GProfitSharingOptions.DataBean> profitOptions;
    /**
     * Picker labels, one per option in the same order as profitOptions, so a picker index maps
     * straight to an option.
     */
    private List<String> list;
    /**
     * Stays null until refreshView finds a non-empty list, which is why applyLevelToAll and
     * applyUpsideDown check it before notifying.
     */
    private CommonAdapter adapter = null;
    /**
     * Rebuilt on every submit.
     */
    private PostProfit postProfit;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;

    /**
     * UI组件
     */
    private TextView title, state, cost_num;
    private ImageView eye;
    //选中的那个View
    private TextView view;

    /**
     * Filled by the generated view binding.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    public ProfitPresenter createPresenter() {
        return new ProfitPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_share;
    }

    /**
     * Left empty; setup happens in initBundle.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // Registers before the list is read and drawn, so EventMessage can act on "useThisLevel"
        // from here until onDestroy.
        EventBus.getDefault().register(TransactionShareFragment.this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            copartnerId = bundle.getString("id");
            templateDetailId = bundle.getString("proceedsTemplateDetailId");
            // Unchecked cast of the serialized list. With no arguments, the static profitList
            // keeps whatever it already held.
            profitList = (List<GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean>) bundle.getSerializable("profitTemplateAppVOS");
        }
        // Draws the list right away from the arguments just read.
        refreshView();
    }

    /**
     * 刷新View
     */
    private void refreshView() {
        // Returns while the bound views are still null. Past this check profitList must be
        // non-null, since its size is read.
        if (recycler == null || noDataLin == null) {
            return;
        }
        // An empty list shows the no-data layout and builds no adapter.
        noDataLin.setVisibility(profitList.size() == 0 ? View.VISIBLE : View.GONE);
        if (profitList.size() == 0) {
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter wraps profitList itself, so edits made to its items appear on the next
        // notify without copying.
        adapter = new CommonAdapter<GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean>(
                context,
                R.layout.item_template_details,
                profitList
        ) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            protected void convert(ViewHolder holder, GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean dto, final int position1) {
                // The position argument is not used; the click handlers read
                // holder.getAdapterPosition() when tapped, so they get the row's current index.
                bindProfitItem(holder, dto);
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * Fills one card. Each part row is hidden when its VO is null, so a part's click handler can
     * only fire when that VO exists.
     */
    private void bindProfitItem(
            ViewHolder holder,
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean dto
    ) {
        TextView title = (TextView) holder.getView(R.id.d_title_text);
        ImageView eye = (ImageView) holder.getView(R.id.eye_icon);
        // The tag is reset to "open" on every bind; toggleRule reads this tag, while the icon and
        // masking below follow dto.isRule().
        eye.setTag("open");
        LinearLayout costLayout = (LinearLayout) holder.getView(R.id.cost_lin);
        TextView cost = (TextView) holder.getView(R.id.cost_num);
        TextView v = (TextView) holder.getView(R.id.d_v);
        TextView payType = (TextView) holder.getView(R.id.good_cost_text);
        LinearLayout rate = (LinearLayout) holder.getView(R.id.order_lin);
        TextView d_rate = (TextView) holder.getView(R.id.d_rate);
        TextView d_v1 = (TextView) holder.getView(R.id.d_v1);
        LinearLayout max = (LinearLayout) holder.getView(R.id.maxwan);
        TextView maxCost = (TextView) holder.getView(R.id.maxwan_cost_num);
        TextView max_v = (TextView) holder.getView(R.id.max_v);

        GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean costProfitVO = dto.getCostProfitVO();
        costLayout.setVisibility(costProfitVO == null ? View.GONE : View.VISIBLE);
        if (costProfitVO != null) {
            Double proceedsCost = costProfitVO.getProceedsCost();
            payType.setText(getSettlementUnit(costProfitVO.getSettlementType()));
            // Settlement type 3 shows amounts as money with the unit "元/笔", and any other type
            // uses NumberUtils with "%". For example, type 3 with login cost 0.5 shows the
            // money-formatted amount followed by "元/笔".
            if (costProfitVO.getSettlementType() == 3) {
                cost.setText(MoneyUtils.formatMoney(costProfitVO.getLoginProceedsCost())
                        + getSettlementUnit(costProfitVO.getSettlementType()));
                v.setText(proceedsCost == null ? "请选择" : MoneyUtils.formatMoney(proceedsCost));
            } else {
                cost.setText(NumberUtils.formatAmount(costProfitVO.getLoginProceedsCost())
                        + getSettlementUnit(costProfitVO.getSettlementType()));
                v.setText(proceedsCost == null ? "请选择" : NumberUtils.formatAmount(proceedsCost));
            }
            // Color rule shared by all three parts: red when the part is upside-down, otherwise
            // gray while no value is chosen ("请选择") and black once one is.
            v.setTextColor(costProfitVO.getUpsideDown()
                    ? getResources().getColor(R.color.red)
                    : getResources().getColor(proceedsCost == null ? R.color.gray5 : R.color.black));
        }

        max.setVisibility(dto.getCappedProfitVO() == null ? View.GONE : View.VISIBLE);
        if (dto.getCappedProfitVO() != null) {
            Double proceedsCost = dto.getCappedProfitVO().getProceedsCost();
            // The capped part is always shown in 元, whatever the settlement type.
            max.setVisibility(View.VISIBLE);
            maxCost.setText(MoneyUtils.formatMoney(dto.getCappedProfitVO().getLoginProceedsCost()) + "元");
            max_v.setText(proceedsCost == null ? "请选择" : MoneyUtils.formatMoney(proceedsCost));
            max_v.setTextColor(dto.getCappedProfitVO().getUpsideDown()
                    ? getResources().getColor(R.color.red)
                    : getResources().getColor(proceedsCost == null ? R.color.gray5 : R.color.black));
        }

        rate.setVisibility(dto.getScaleProfitVO() == null ? View.GONE : View.VISIBLE);
        if (dto.getScaleProfitVO() != null) {
            Double proceedsCost = dto.getScaleProfitVO().getProceedsCost();
            // The scale part is always shown as a percentage.
            d_rate.setText(NumberUtils.formatAmount(dto.getScaleProfitVO().getLoginProceedsCost()) + "%");
            d_v1.setText(proceedsCost != null
                    ? NumberUtils.formatAmount(proceedsCost)
                    : "请选择");
            d_v1.setTextColor(dto.getScaleProfitVO().getUpsideDown()
                    ? getResources().getColor(R.color.red)
                    : getResources().getColor(proceedsCost == null ? R.color.gray5 : R.color.black));
        }

        title.setText(TextUtils.isEmpty(dto.getProductName()) ? "-" : dto.getProductName());
        // When isRule is false, the eye shows closed and all three login values are masked.
        eye.setImageResource(!dto.isRule() ? R.mipmap.eye_close : R.mipmap.appupdate_ic_eye);
        setTextMasked(cost, !dto.isRule());
        setTextMasked(d_rate, !dto.isRule());
        setTextMasked(maxCost, !dto.isRule());

        // Listeners are set again on every bind, so each lambda captures the holder and dto of the
        // current row.
        eye.setOnClickListener(clicked -> toggleRule(eye, cost, d_rate, maxCost, holder, clicked));
        v.setOnClickListener(clicked -> onCostClick(holder, dto, clicked));
        d_v1.setOnClickListener(clicked -> onScaleClick(holder, dto, clicked));
        max_v.setOnClickListener(clicked -> onCappedClick(holder, dto, clicked));
    }

    /**
     * 请求分润选项
     */
    private void requestProjects(String proceedsProjectId) {
        //恢复前一个View的颜色
        if (view != null)
            view.setTextColor(getResources().getColor(R.color.gray5));
        //开始请求数据
        getPresenter().loadProfitOptions(proceedsProjectId, templateDetailId);
    }

    /**
     * 提交修改后的数据
     */
    private void submitProfit(double proceedsCosts, String proceedsProjectId, final int type) {
        // copartnerId and templateDetailId come from the arguments. type is passed on with the
        // request and matches the 1/2/3 codes that handleResult takes.
        postProfit = new PostProfit();
        postProfit.setCopartnerId(copartnerId);
        postProfit.setProceedsCost(proceedsCosts);
        postProfit.setProceedsProjectId(proceedsProjectId);
        postProfit.setProceedsTemplateDetailId(templateDetailId);
        getPresenter().submitProfit(postProfit, type);
    }

    /**
     * Options are stored even when empty, but the picker only opens for a non-empty list.
     */
    public void setProfitOptions(List<GProfitSharingOptions.DataBean> profitOptions){
        this.profitOptions = profitOptions;
        if (profitOptions == null || profitOptions.size() == 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < profitOptions.size(); i++) {
            list.add(NumberUtils.formatAmount(profitOptions.get(i).getProceedsCost()));
        }
        this.list = list;
        showPicker();
    }

    /**
     * 展示选择器
     */
    private void showPicker() {
        // Dismisses any earlier picker so that only one is shown at a time.
        if (picker != null) {
            picker.dismiss();
            picker = null;
        }
        picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // Marks the data as edited before the row is changed and submitted.
                changed = true;
                // option1 indexes profitOptions directly, because list was built in the same
                // order.
                GProfitSharingOptions.DataBean dataBean = profitOptions.get(option1);
                // position and profitType come from the last tap. For example, tapping the capped
                // value on row 4 sets position 4 and type 3, so case 3 updates
                // profitList.get(4).getCappedProfitVO() and submits type 3.
                switch (profitType) {
                    case 1:
                        profitList.get(position).getCostProfitVO().setProceedsCost(dataBean.getProceedsCost());
                        profitList.get(position).getCostProfitVO().setLevel(dataBean.getLevel());
                        profitList.get(position).getCostProfitVO().setProceedsGradeId(dataBean.getProceedsGradeId());
                        profitList.get(position).getCostProfitVO().setProceedsProjectId(dataBean.getProceedsProjectId());
                        profitList.get(position).getCostProfitVO().setProjectType(dataBean.getProjectType());
                        submitProfit(dataBean.getProceedsCost(), dataBean.getProceedsProjectId(), 1);
                        break;
                    case 2:
                        profitList.get(position).getScaleProfitVO().setProceedsCost(dataBean.getProceedsCost());
                        profitList.get(position).getScaleProfitVO().setLevel(dataBean.getLevel());
                        profitList.get(position).getScaleProfitVO().setProceedsGradeId(dataBean.getProceedsGradeId());
                        profitList.get(position).getScaleProfitVO().setProceedsProjectId(dataBean.getProceedsProjectId());
                        profitList.get(position).getScaleProfitVO().setProjectType(dataBean.getProjectType());
                        submitProfit(dataBean.getProceedsCost(), dataBean.getProceedsProjectId(), 2);
                        break;
                    case 3:
                        profitList.get(position).getCappedProfitVO().setProceedsCost(dataBean.getProceedsCost());
                        profitList.get(position).getCappedProfitVO().setLevel(dataBean.getLevel());
                        profitList.get(position).getCappedProfitVO().setProceedsGradeId(dataBean.getProceedsGradeId());
                        profitList.get(position).getCappedProfitVO().setProceedsProjectId(dataBean.getProceedsProjectId());
                        profitList.get(position).getCappedProfitVO().setProjectType(dataBean.getProjectType());
                        submitProfit(dataBean.getProceedsCost(), dataBean.getProceedsProjectId(), 3);
                        break;
                }
            }

        })
                .setTextColorCenter(getResources().getColor(R.color.gray5))
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    // returnData hands the current selection to onOptionsSelect, and the picker is
                    // closed afterwards.
                    private void onConfirm(View v) {
                        picker.returnData();
                        picker.dismiss();
                    }

                    private void onCancel(View v) {
                        picker.dismiss();
                    }

                    @Override
                    public void customLayout(View v1) {
                        // Confirm and cancel are the custom layout's own buttons, wired to the
                        // handlers above.
                        TextView confrimText = (TextView) v1.findViewById(R.id.tv_finish_wallet);
                        TextView cancelText = (TextView) v1.findViewById(R.id.tv_cancel_wallet);
                        confrimText.setOnClickListener(clicked -> onConfirm(clicked));
                        cancelText.setOnClickListener(clicked -> onCancel(clicked));
                    }
                })
                .build();

        // getDialog can be null, in which case the container keeps the builder's default layout.
        Dialog mDialog = picker.getDialog();
        if (mDialog != null) {

            // Full width, with no side margins, pinned to the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            picker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Only a light dim behind the picker.
                dialogWindow.setDimAmount(0.1f);
            }
        }
        picker.setPicker(list);
        // On dismiss, the tapped value's color is restored, whether or not an option was picked.
        picker.setOnDismissListener(clicked -> onPickerDismiss(clicked));
        picker.show();
    }

    /**
     * Type 3 gives "元/笔"; every other type, including unknown ones, gives "%".
     */
    private String getSettlementUnit(int type) {
        if (type == 3) {
            return "元/笔";
        }

        return "%";
    }

    /**
     * Flips masking for one card. With the tag "open" it masks all three values, shows the closed
     * eye, sets the tag to "close" and stores rule false; the next tap reverses all of this.
     */
    private void toggleRule(
            ImageView eye,
            TextView cost,
            TextView d_rate,
            TextView maxCost,
            ViewHolder holder,
            View clicked
    ) {
        boolean tag = eye.getTag().equals("open");
        eye.setImageResource(tag ? R.mipmap.eye_close : R.mipmap.appupdate_ic_eye);
        setTextMasked(cost, tag);
        setTextMasked(d_rate, tag);
        setTextMasked(maxCost, tag);
        eye.setTag(tag ? "close" : "open");
        // Also overwrites the shared position field that the picker and applyUpsideDown use.
        position = holder.getAdapterPosition();
        profitList.get(position).setRule(!tag);
    }

    private void onCostClick(
            ViewHolder holder,
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean dto,
            View clicked
    ) {
        // Taps are ignored while the activity's static editMode flag is set.
        if (AccessoryTemplateActivity.editMode) return;

        // Kept so requestProjects and onPickerDismiss can recolor this value.
        view = (TextView) clicked;
        position = holder.getAdapterPosition();
        costLower = dto.getCostProfitVO().getProceedsCostLower();
        profitType = 1;
        // Uses the item-level upside-down flag, not the part's own flag that bindProfitItem colors
        // by.
        upsideDown = dto.isUpsideDown();
        //请求分润选项
        requestProjects(dto.getCostProfitVO().getProceedsProjectId());
    }

    private void onScaleClick(
            ViewHolder holder,
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean dto,
            View clicked
    ) {
        // Same flow as onCostClick, but for the scale part (type 2).
        if (AccessoryTemplateActivity.editMode) return;

        view = (TextView) clicked;
        position = holder.getAdapterPosition();
        scaleLower = dto.getScaleProfitVO().getProceedsCostLower();
        profitType = 2;
        upsideDown = dto.isUpsideDown();
        //请求选择选项
        requestProjects(dto.getScaleProfitVO().getProceedsProjectId());
    }

    private void onCappedClick(
            ViewHolder holder,
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean dto,
            View clicked
    ) {
        // Same flow as onCostClick, but for the capped part (type 3).
        if (AccessoryTemplateActivity.editMode) return;

        view = (TextView) clicked;
        position = holder.getAdapterPosition();
        // Reads the capped part's lower bound.
        cappedLower = dto.getCappedProfitVO().getProceedsCostLower();
        profitType = 3;
        upsideDown = dto.isUpsideDown();
        //请求选择选项
        requestProjects(dto.getCappedProfitVO().getProceedsProjectId());
    }

    /**
     * Restores the tapped value's color. Upside-down gives red; otherwise the text decides, so
     * "请选择" gives gray and any chosen value gives black.
     */
    private void onPickerDismiss(Object clicked) {
        if (view == null) {
            return;
        }
        if (upsideDown) {
            view.setTextColor(getResources().getColor(R.color.red));
            return;
        }

        if (view.getText().toString().equals("请选择"))
            view.setTextColor(getResources().getColor(R.color.gray5));
        else
            view.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The sans-serif typeface is set on every call. Masked text uses
     * MaskedPasswordTransformationMethod, and unmasked text uses HideReturnsTransformationMethod,
     * which leaves ordinary characters as they are.
     */
    private void setTextMasked(TextView textView, boolean masked) {
        textView.setTypeface(Typeface.SANS_SERIF);
        if (masked) {
            textView.setTransformationMethod(new MaskedPasswordTransformationMethod());
        } else {
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Sets every part of every row to its login value, using 0 when that value is null. For
     * example, a login cost of 0.55 becomes the chosen cost 0.55. Nothing is submitted here, and
     * changed is set only for a non-empty list.
     */
    private void applyLevelToAll() {
        if (profitList == null || profitList.size() == 0) return;

        changed = true;
        for (int i = 0; i < profitList.size(); i++) {
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean costProfitVO = profitList.get(i).getCostProfitVO();
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean scaleProfitVO = profitList.get(i).getScaleProfitVO();
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CappedProfitVOBean cappedProfitVO = profitList.get(i).getCappedProfitVO();

            if (costProfitVO != null) {
                costProfitVO.setProceedsCost(costProfitVO.getLoginProceedsCost() == null ? 0 : costProfitVO.getLoginProceedsCost());
            }

            if (scaleProfitVO != null) {
                scaleProfitVO.setProceedsCost(scaleProfitVO.getLoginProceedsCost() == null ? 0 : scaleProfitVO.getLoginProceedsCost());
            }

            if (cappedProfitVO != null) {
                cappedProfitVO.setProceedsCost(cappedProfitVO.getLoginProceedsCost() == null ? 0 : cappedProfitVO.getLoginProceedsCost());
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initBundle.
        EventBus.getDefault().unregister(TransactionShareFragment.this);
    }

    /**
     * Runs on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String str) {
        // Strings other than "useThisLevel" are ignored.
        if (str.equals("useThisLevel")){
            applyLevelToAll();
        }
    }

    /**
     * i is the part code (1 cost, 2 scale, 3 capped). The row is taken from the shared position
     * field, so it is whichever row was tapped last.
     */
    private void applyUpsideDown(int i, boolean mark) {
        switch (i) {
            case 1:
                profitList.get(position).getCostProfitVO().setUpsideDown(mark);
                break;
            case 2:
                profitList.get(position).getScaleProfitVO().setUpsideDown(mark);
                break;
            case 3:
                profitList.get(position).getCappedProfitVO().setUpsideDown(mark);
                break;
        }

        // Rebinds the rows starting at position so the new flag is redrawn in red or normal
        // colors.
        if (adapter != null)
            adapter.notifyItemRangeChanged(position, profitList.size() - 1);
    }

    /**
     * Three outcomes. Code 9099 shows a toast and marks the part upside-down. Any other code
     * except 1 shows the server message and leaves the flag alone. Code 1 clears the flag.
     */
    public void handleResult(
            GModel gModel,
            int type
    ) {
        if (gModel.getCode() == 9099) {
            ToastUtils2.showLong(MyApplication.getAppContext(), "该配置存在倒挂！");
            applyUpsideDown(type, true);
            return;
        }

        if (gModel.getCode() != 1) {
            ToastUtils2.showLong(MyApplication.getAppContext(), gModel.getMessage());
            return;
        }

        applyUpsideDown(type, false);
    }
}
