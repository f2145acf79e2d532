/*
 * Shows one fee template of a partner as up to six tabbed section pages, lets the user edit it and
 * sends the edited template back through the presenter. The template detail query is started while
 * the intent extras are read, and onTemplateLoaded builds the pages from the returned data. The
 * pages keep their edited lists and change flags in static fields of their own classes. The
 * activity reads those fields to detect unsaved changes, to validate and to build the save
 * request, and clears them all in onDestroy. The right title button switches between view and edit
 * mode, and mode changes are announced with plain string events on EventBus.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.ActivateCashBackFragment;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.DataRebateFragment;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.GrantsFragment;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.RateIncreaseFragment;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.StandardCashbackFragment;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.TransactionShareFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAccessoryAdd;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAccessoryTemplateDetails;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.AccessoryTemplatePresenter;
import com.obvetor.zhongfuwallet.adapter.TabPagerAdapter;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TitlebarView.OnViewClickListener so the title bar's back and right-text taps land in
 * onLeftClick and onRightClick. The presenter type parameter makes getPresenter return an
 * AccessoryTemplatePresenter.
 */
public class AccessoryTemplateActivity extends MyActivity<AccessoryTemplatePresenter> implements TitlebarView.OnViewClickListener {
    /**
     * ButterKnife fills these view fields from the ids given in the annotations.
     */
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.nameNumberTv)
    TextView nameNumberTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    /**
     * Read from the "isUse" extra, with a default of 0. The value 1 starts the right button on the
     * edit label and makes onTemplateLoaded open in view mode. Any other value starts in edit mode
     * and offers the quick cost configuration dialog.
     */
    private int isUse;
    /**
     * Read from the "id" extra and handed to every page under the same "id" key, as well as to
     * both presenter requests.
     */
    private String copartnerId;
    /**
     * Used as an index into machineTypes. Only values below that array's length set the product
     * type label.
     */
    private int machineType;
    private String templateName;
    private String name;
    private String number;
    private List<Fragment> fragments;
    /**
     * Identifies the template detail. loadTemplateDetails needs both this and copartnerId to be
     * non-empty, otherwise it hides the tabs.
     */
    private String proceedsTemplateDetailId;
    /**
     * Static, so it can be read from outside this instance. When true, the right button works as
     * an edit switch: a tap clears the flag, relabels the button and posts "edit". When false, a
     * tap tries to save.
     */
    public static boolean editMode;

    /**
     * Five titles, one for each of the five pages that initFragments always adds. The array is
     * replaced by a six-entry version when the rate page is added, so titles and pages stay paired
     * by position.
     */
    private String[] tabTitles = {"交易分润", "津贴奖励", "激活返现", "达标返现", "流量费返现"};
    /**
     * Indexed by machineType, so index 0 is the all-types entry.
     */
    private String[] machineTypes = {"全部", "MPOS", "TPOS", "自备机", "EPOS"};
    /**
     * Set from outside through setHasRateSetting. It decides whether the rate page is built,
     * whether its completeness check blocks saving and whether rate entries are sent.
     */
    public boolean hasRateSetting;


    /**
     * Set by the completeness checks when an item reports itself upside down. resetUpsideDownFlags
     * clears them at the start of each validation.
     */
    private boolean proceedsUpsideDown;
    private boolean allowanceUpsideDown;
    private boolean activationUpsideDown;
    private boolean reachUpsideDown;
    private boolean rateUpsideDown;

    @Override
    public int getLayoutId() {
        return 2131427361;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments = new ArrayList<>();
        initIntentData();
        initTitlebar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pages' static lists and flags live longer than this activity. Clearing them here
        // stops the next opening of the page from starting with stale edits or from reporting
        // unsaved changes.
        editMode = false;
        TransactionShareFragment.profitList = null;
        TransactionShareFragment.changed = false;
        GrantsFragment.allowanceList = null;
        GrantsFragment.gradeChanged = false;
        ActivateCashBackFragment.activationSettingList = null;
        ActivateCashBackFragment.rewardChanged = false;
        StandardCashbackFragment.reachTemplateLogs = null;
        StandardCashbackFragment.dataChanged = false;
        DataRebateFragment.valueChanged = false;
        DataRebateFragment.backAmount = null;
        DataRebateFragment.loginBackAmount = null;
        RateIncreaseFragment.editRatesNotSubmit = false;
        RateIncreaseFragment.rateSettingLogQueryVOS = null;

    }

    /**
     * Returns true at the first reach item whose back amount is null. Items checked before it may
     * already have set reachUpsideDown. A null list passes.
     */
    private boolean hasIncompleteReachConfig() {
        if (StandardCashbackFragment.reachTemplateLogs == null) {
            return false;
        }
        for (GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean reachBean : StandardCashbackFragment.reachTemplateLogs) {
            if (reachBean.isUpsideDown()) {
                reachUpsideDown = true;
            }
            if (reachBean.getBackAmount() == null) {
                return true;
            }
        }
        return false;
    }

    // Every profit part present on an item is checked; any one without a cost makes the item incomplete
    private boolean hasIncompleteProceeds() {
        if (TransactionShareFragment.profitList == null) {
            return false;
        }
        for (GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean proceedsBean : TransactionShareFragment.profitList) {
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean pricing = proceedsBean.getCostProfitVO();
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean ratio = proceedsBean.getScaleProfitVO();
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CappedProfitVOBean limit = proceedsBean.getCappedProfitVO();
            GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleWithdrawalFeeVOBean withdraw = proceedsBean.getScaleWithdrawalFeeVO();
            // Parts missing from an item are skipped, so an item with all four parts null passes.
            // Only the cost and capped parts set proceedsUpsideDown.
            if (pricing != null) {
                if (pricing.getUpsideDown()) {
                    proceedsUpsideDown = true;
                }
                if (pricing.getProceedsCost() == null) return true;
            }
            if (ratio != null) {
                if (ratio.getProceedsCost() == null) return true;
            }
            if (limit != null) {
                if (limit.getUpsideDown()) {
                    proceedsUpsideDown = true;
                }
                if (limit.getProceedsCost() == null) return true;
            }
            if (withdraw != null) {
                if (withdraw.getProceedsCost() == null) return true;
            }
        }
        return false;
    }

    /**
     * An activation item is incomplete when its reward amount is null. A null list passes, and the
     * scan stops at the first incomplete item.
     */
    private boolean hasIncompleteActivation() {
        if (ActivateCashBackFragment.activationSettingList == null) {
            return false;
        }
        for (GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean activationBean : ActivateCashBackFragment.activationSettingList) {
            if (activationBean.isUpsideDown()) {
                activationUpsideDown = true;
            }
            if (activationBean.getRewardAmount() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * An allowance item is incomplete when its allowance rate is null. The upside-down flag is set
     * before the null check, so it also covers the item that stops the scan.
     */
    private boolean hasIncompleteAllowance() {
        if (GrantsFragment.allowanceList == null) {
            return false;
        }
        for (GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean allowanceBean : GrantsFragment.allowanceList) {
            if (allowanceBean.getUpsideDown()) {
                allowanceUpsideDown = true;
            }
            if (allowanceBean.getAllowanceRate() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A rate item is incomplete when its rate profit part lacks either the rate cost or the rate
     * ratio. Items with no rate profit part are skipped. validateAndSave acts on a true result
     * only when hasRateSetting is set.
     */
    private boolean hasIncompleteRate() {
        if (RateIncreaseFragment.rateSettingLogQueryVOS == null) {
            return false;
        }
        for (GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO item : RateIncreaseFragment.rateSettingLogQueryVOS) {
            GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO.RateProfitVODTO rateProfitVO = item.getRateProfitVO();

            if (rateProfitVO != null) {
                if (rateProfitVO.isUpsideDown()) {
                    rateUpsideDown = true;
                }
                if (rateProfitVO.getRateCost() == null)
                    return true;
            }
            if (rateProfitVO != null) {

                if (rateProfitVO.isUpsideDown()) {
                    rateUpsideDown = true;
                }
                if (rateProfitVO.getRateRatio() == null)
                    return true;
            }
        }
        return false;
    }

    /**
     * Requests the detail again through the presenter's saveTemplateDetails, using a query built
     * from both ids. If either id is empty, no request is sent and the tabs are hidden instead.
     */
    private void loadTemplateDetails() {
        if (TextUtils.isEmpty(proceedsTemplateDetailId) || TextUtils.isEmpty(copartnerId)) {
            showEmptyView();
        } else {
            PostAccessoryTemplateDetails query = new PostAccessoryTemplateDetails();
            query.setCopartnerId(copartnerId);
            query.setProceedsTemplateDetailId(proceedsTemplateDetailId);
            getPresenter().saveTemplateDetails(query);
        }
    }

    /**
     * Without a template to load there are no tabs to show: the tab strip and pages are hidden.
     */
    private void showEmptyView() {
        tabLayout.setVisibility(View.GONE);
        viewpager.setVisibility(View.GONE);
    }


    /**
     * Without an intent, every field keeps its default, the header labels stay unset and no query
     * is sent.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        isUse = intent.getIntExtra("isUse", 0);
        copartnerId = intent.getStringExtra("id");
        machineType = intent.getIntExtra("machineType", 0);
        templateName = intent.getStringExtra("templateName");
        name = intent.getStringExtra("name");
        number = intent.getStringExtra("number");
        proceedsTemplateDetailId = intent.getStringExtra("proceedsTemplateDetailId");
        Logger.debug("machineType " + machineType);
        // A missing name or number extra shows up as the text null, because string concatenation
        // turns a null reference into "null".
        nameNumberTv.setText("服务商信息:" + name + "(" + number + ")");
        if (machineType < machineTypes.length) {
            typeTv.setText("产品类型:" + machineTypes[machineType]);
        }
        // Only starts the query; the pages are created later, when onTemplateLoaded runs
        // initFragments with the data.
        getPresenter().queryProceedsTemplate(copartnerId, proceedsTemplateDetailId);
    }


    /**
     * The right button starts on the edit label for a template in use (isUse 1) and on the save
     * label otherwise. onRightClick and onSaveSuccess relabel it later.
     */
    private void initTitlebar() {
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(18);
        titlebarView.setRightTextColor(getResources().getColor(2131034356));
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle(templateName);
        titlebarView.setRightText(isUse == 1 ? "编辑" : "保存");
        titlebarView.setOnViewClick(this);
    }

    /**
     * Adds the pages in a fixed order that must match tabTitles: the five fixed sections, then the
     * rate page only when the data has a non-empty rate list and hasRateSetting is already true.
     * Each page gets the ids and isUse, plus its part of the data cast to Serializable. That cast
     * throws if the list a getter returns is not Serializable at run time.
     */
    private void initFragments(GAcessoryTemplateDetails.DataBean data) {
        // A limit of five keeps all five pages created while the user switches tabs. It is raised
        // to six when the rate page is added.
        viewpager.setOffscreenPageLimit(5);
        tabLayout.setTextsize(17);
        TransactionShareFragment transactionShareFragment = new TransactionShareFragment();
        Bundle transactionShareFragmentBundle = new Bundle();
        transactionShareFragmentBundle.putInt("isUse", isUse);
        transactionShareFragmentBundle.putString("id", copartnerId);
        transactionShareFragmentBundle.putString("proceedsTemplateDetailId", proceedsTemplateDetailId);
        transactionShareFragmentBundle.putSerializable("profitTemplateAppVOS",
                (Serializable) data.getProceedsSettingLogDTOS());
        transactionShareFragment.setArguments(transactionShareFragmentBundle);
        fragments.add(transactionShareFragment);
        GrantsFragment grantsFragment = new GrantsFragment();
        Bundle grantsFragmentBundle = new Bundle();
        grantsFragmentBundle.putString("id", copartnerId);
        grantsFragmentBundle.putInt("isUse", isUse);
        grantsFragmentBundle.putString("proceedsTemplateDetailId", proceedsTemplateDetailId);
        grantsFragmentBundle.putSerializable("allowanceTemplateAppVOS",
                (Serializable) data.getAllowanceSettingLogQueryDTOs());
        grantsFragment.setArguments(grantsFragmentBundle);
        fragments.add(grantsFragment);
        ActivateCashBackFragment activateCashBackFragment = new ActivateCashBackFragment();
        Bundle activateCashBackFragmentBundle = new Bundle();
        activateCashBackFragmentBundle.putString("id", copartnerId);
        activateCashBackFragmentBundle.putInt("isUse", isUse);
        activateCashBackFragmentBundle.putString("proceedsTemplateDetailId", proceedsTemplateDetailId);
        activateCashBackFragmentBundle.putSerializable("activationTemplateAppVOS",
                (Serializable) data.getActivationSettingLogVOS());
        activateCashBackFragment.setArguments(activateCashBackFragmentBundle);
        fragments.add(activateCashBackFragment);
        StandardCashbackFragment standardCashbackFragment = new StandardCashbackFragment();
        Bundle standardCashbackFragmentBundle = new Bundle();
        standardCashbackFragmentBundle.putString("id", copartnerId);
        standardCashbackFragmentBundle.putInt("isUse", isUse);
        standardCashbackFragmentBundle.putString("proceedsTemplateDetailId", proceedsTemplateDetailId);
        standardCashbackFragmentBundle.putSerializable("reachTemplateAppVOS",
                (Serializable) data.getReachStandardTemplateLogDTOS());
        standardCashbackFragment.setArguments(standardCashbackFragmentBundle);
        fragments.add(standardCashbackFragment);
        DataRebateFragment dataRebateFragment = new DataRebateFragment();

        // flowRebate is read without a null check, so the loaded data must carry a flow setting.
        GAcessoryTemplateDetails.DataBean.FlowSettingLogQueryVODTO flowRebate = data.getFlowSettingLogQueryVO();

        Bundle dataRebateFragmentBundle = new Bundle();

        dataRebateFragmentBundle.putString("id", copartnerId);
        dataRebateFragmentBundle.putInt("isUse", isUse);
        dataRebateFragmentBundle.putString("proceedsTemplateDetailId", proceedsTemplateDetailId);
        // A missing amount becomes -1, marking it as unset for DataRebateFragment. submitTemplate
        // later treats a negative value in that fragment's static amounts as unset.
        dataRebateFragmentBundle.putDouble("loginBackAmount",
                flowRebate.getLoginBackAmount() == null ? -1 : flowRebate.getLoginBackAmount().doubleValue());
        dataRebateFragmentBundle.putDouble("backAmount",
                flowRebate.getBackAmount() == null ? -1 : flowRebate.getBackAmount().doubleValue());
        // The flow limits fall back to 0 rather than -1 when missing.
        dataRebateFragmentBundle.putDouble("transUpperLimit",
                flowRebate.getFlowUpperLimit() == null ? 0 : flowRebate.getFlowUpperLimit().doubleValue());
        dataRebateFragmentBundle.putDouble("transLowerLimit",
                flowRebate.getFlowLowerLimit() == null ? 0 : flowRebate.getFlowLowerLimit().doubleValue());
        dataRebateFragment.setArguments(dataRebateFragmentBundle);
        fragments.add(dataRebateFragment);
        if (data.getRateSettingLogQueryVOS() != null && data.getRateSettingLogQueryVOS().size() != 0) {
            if (hasRateSetting) {
                viewpager.setOffscreenPageLimit(6);
                tabTitles = new String[]{"交易分润", "津贴奖励", "激活返现", "达标返现", "流量费返现", "费率增值分润"};
                RateIncreaseFragment rateIncreaseFragment = new RateIncreaseFragment();
                Bundle rateIncreaseFragmentBundle = new Bundle();
                rateIncreaseFragmentBundle.putString("id", copartnerId);
                rateIncreaseFragmentBundle.putInt("isUse", isUse);
                rateIncreaseFragmentBundle.putString("proceedsTemplateDetailId", proceedsTemplateDetailId);
                rateIncreaseFragmentBundle.putSerializable("rateSettingLogVOS",
                        (Serializable) data.getRateSettingLogQueryVOS());
                rateIncreaseFragment.setArguments(rateIncreaseFragmentBundle);
                fragments.add(rateIncreaseFragment);
            }
        }
        // The adapter pairs pages and titles by position. The fragments list is only appended to
        // here, so a second call would add a second set of pages behind the first.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
    }

    /**
     * Any page's static change flag counts. The result guards the back button, the title bar back
     * tap and the save button.
     */
    private boolean hasUnsavedChanges() {
        return TransactionShareFragment.changed ||
                GrantsFragment.gradeChanged ||
                StandardCashbackFragment.dataChanged ||
                ActivateCashBackFragment.rewardChanged ||
                DataRebateFragment.valueChanged ||
                RateIncreaseFragment.editRatesNotSubmit;
    }

    /**
     * Held so the button handlers can dismiss the dialog they belong to. Each showExitDialog call
     * replaces it.
     */
    private Dialog exitDialog;

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Confirm dismisses it and
     * finishes the activity without saving; cancel only dismisses it and keeps the edits.
     */
    private void showExitDialog() {
        exitDialog = new Dialog(this, 2131820787);
        View inflate = View.inflate(this, 2131427547, null);
        exitDialog.setContentView(inflate);
        exitDialog.setCancelable(false);
        Window dialogWindow = exitDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(2131821290);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.show();
        TextView textView = inflate.findViewById(R.id.textView);
        textView.setText("离开当前页面将不会保存您的更改！");
        TextView tvok = inflate.findViewById(R.id.tv_ok);
        TextView cancel = inflate.findViewById(R.id.cancel);
        cancel.setText("取消");
        tvok.setTextColor(context.getResources().getColor(2131034356));
        tvok.setOnClickListener(v -> onExitConfirm(v));
        cancel.setOnClickListener(v -> onExitCancel(v));
    }

    private void onExitConfirm(View v) {
        exitDialog.dismiss();
        finish();
    }

    private void onExitCancel(View v) {
        exitDialog.dismiss();
    }

    private Dialog costConfigDialog;

    /**
     * Uses the same layout and setup as the exit dialog, with a question about quick
     * configuration. Confirm posts the "useThisLevel" string on EventBus for its subscribers and
     * then dismisses; cancel only dismisses.
     */
    private void showCostConfigDialog() {
        costConfigDialog = new Dialog(this, 2131820787);
        View inflate = View.inflate(this, 2131427547, null);
        costConfigDialog.setContentView(inflate);
        costConfigDialog.setCancelable(false);
        Window dialogWindow = costConfigDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(2131821290);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        costConfigDialog.show();
        TextView textView = inflate.findViewById(R.id.textView);
        textView.setText("是否使用本级成本配置，快速配置？");
        TextView tvok = inflate.findViewById(R.id.tv_ok);
        TextView cancel = inflate.findViewById(R.id.cancel);
        cancel.setText("取消");
        tvok.setTextColor(context.getResources().getColor(2131034356));
        tvok.setOnClickListener(v -> onUseLevelConfirm(v));
        cancel.setOnClickListener(v -> onUseLevelCancel(v));
    }

    private void onUseLevelConfirm(View v) {
        EventBus.getDefault().post("useThisLevel");
        costConfigDialog.dismiss();
    }

    private void onUseLevelCancel(View v) {
        costConfigDialog.dismiss();
    }

    @Override
    public void onLeftClick() {
        if (hasUnsavedChanges()) {
            showExitDialog();
            return;
        }
        finish();
    }

    private void resetUpsideDownFlags() {
        proceedsUpsideDown = false;
        allowanceUpsideDown = false;
        activationUpsideDown = false;
        reachUpsideDown = false;
        rateUpsideDown = false;
    }

    /**
     * Checks the sections in tab order and stops at the first incomplete one, with a toast naming
     * that section. The rate check counts only when hasRateSetting is true. The flow-fee section
     * is checked later, inside submitTemplate, after the request lists are built.
     */
    private void validateAndSave() {
        resetUpsideDownFlags();
        if (hasIncompleteProceeds()) {
            ToastUtils2.showLong(context, "交易分润存在未配置参数！");
            return;
        }
        if (hasIncompleteAllowance()) {
            ToastUtils2.showLong(context, "津贴奖励存在未配置参数！");
            return;
        }
        if (hasIncompleteActivation()) {
            ToastUtils2.showLong(context, "激活返现存在未配置参数！");
            return;
        }
        if (hasIncompleteReachConfig()) {
            ToastUtils2.showLong(context, "达标返现存在未配置参数！");
            return;
        }
        if (hasIncompleteRate()) {
            if (hasRateSetting) {
                ToastUtils2.showLong(context, "费率增值分润存在未配置参数！");
                return;
            }
        }
        submitTemplate();
    }

    /**
     * Copies the pages' static lists, section by section, into a PostAccessoryAdd request,
     * serializes it with fastjson and hands the JSON to the presenter's updateTemplateStatus.
     * isUse != 1 goes along as the second argument. Lists that are null leave their section empty
     * but still set on the request.
     */
    private void submitTemplate() {
        PostAccessoryAdd saveParams = new PostAccessoryAdd();
        saveParams.setCopartnerId(copartnerId);
        saveParams.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        List<PostAccessoryAdd.ProceedsSettingLogAddDTOSBean> proceedsBeans = new ArrayList<>();
        List<PostAccessoryAdd.AllowanceSettingLogAddDTOSBean> allowanceBeans = new ArrayList<>();
        List<PostAccessoryAdd.ActivationSettingLogAddDTOSBean> activationBeans = new ArrayList<>();
        List<PostAccessoryAdd.ReachStandardSettingLogAddDTOSBean> reachBeans = new ArrayList<>();
        List<PostAccessoryAdd.RateSettingLogAddDTOS> rateBeans = new ArrayList<>();

        if (TransactionShareFragment.profitList != null) {
            for (GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean item : TransactionShareFragment.profitList) {
                // Each proceeds item can add up to three request entries, one per part it has, in
                // the order ratio, pricing, capped, and all of them go into one flat list.
                // Example: an item with ratio and capped parts but no pricing part adds two
                // entries.
                PostAccessoryAdd.ProceedsSettingLogAddDTOSBean ratioBean = new PostAccessoryAdd.ProceedsSettingLogAddDTOSBean();
                PostAccessoryAdd.ProceedsSettingLogAddDTOSBean pricingBean = new PostAccessoryAdd.ProceedsSettingLogAddDTOSBean();
                PostAccessoryAdd.ProceedsSettingLogAddDTOSBean limitBean = new PostAccessoryAdd.ProceedsSettingLogAddDTOSBean();

                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.ScaleProfitVOBean ratioVO = item.getScaleProfitVO();
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CostProfitVOBean pricingVO = item.getCostProfitVO();
                GAcessoryTemplateDetails.DataBean.ProceedsSettingLogDTOSBean.CappedProfitVOBean limitVO = item.getCappedProfitVO();

                if (ratioVO != null) {
                    ratioBean.setLevel(ratioVO.getLevel());
                    ratioBean.setProceedsCost(ratioVO.getProceedsCost());
                    ratioBean.setProceedsGradeId(ratioVO.getProceedsGradeId());
                    ratioBean.setProceedsProjectId(ratioVO.getProceedsProjectId());
                    ratioBean.setProjectType(ratioVO.getProjectType());
                    proceedsBeans.add(ratioBean);
                }
                if (pricingVO != null) {
                    pricingBean.setLevel(pricingVO.getLevel());
                    pricingBean.setProceedsCost(pricingVO.getProceedsCost());
                    pricingBean.setProceedsGradeId(pricingVO.getProceedsGradeId());
                    pricingBean.setProceedsProjectId(pricingVO.getProceedsProjectId());
                    pricingBean.setProjectType(pricingVO.getProjectType());
                    proceedsBeans.add(pricingBean);
                }

                if (limitVO != null) {
                    limitBean.setLevel(limitVO.getLevel());
                    limitBean.setProceedsCost(limitVO.getProceedsCost());
                    limitBean.setProceedsGradeId(limitVO.getProceedsGradeId());
                    limitBean.setProceedsProjectId(limitVO.getProceedsProjectId());
                    limitBean.setProjectType(limitVO.getProjectType());
                    proceedsBeans.add(limitBean);
                }
            }
        }
        if (GrantsFragment.allowanceList != null) {
            for (GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean item : GrantsFragment.allowanceList) {
                PostAccessoryAdd.AllowanceSettingLogAddDTOSBean allowanceBean = new PostAccessoryAdd.AllowanceSettingLogAddDTOSBean();
                allowanceBean.setAllowanceEffectiveCost(item.getAllowanceEffectiveCost());
                allowanceBean.setAllowanceGradeId(item.getAllowanceGradeId());
                allowanceBean.setAllowanceLevel(item.getAllowanceLevel());
                allowanceBean.setAllowanceRate(item.getAllowanceRate());
                allowanceBean.setAllowanceTemplateId(item.getAllowanceTemplateId());
                allowanceBeans.add(allowanceBean);
            }
        }
        if (ActivateCashBackFragment.activationSettingList != null) {
            for (GAcessoryTemplateDetails.DataBean.ActivationSettingLogVOSBean item : ActivateCashBackFragment.activationSettingList) {
                PostAccessoryAdd.ActivationSettingLogAddDTOSBean activationBean = new PostAccessoryAdd.ActivationSettingLogAddDTOSBean();
                activationBean.setProceedsProjectId(item.getProceedsProjectId());
                activationBean.setProjectType(item.getProjectType());
                activationBean.setRewardAmount(item.getRewardAmount());
                activationBeans.add(activationBean);
            }
        }
        if (StandardCashbackFragment.reachTemplateLogs != null) {
            for (GAcessoryTemplateDetails.DataBean.ReachStandardTemplateLogDTOSBean item : StandardCashbackFragment.reachTemplateLogs) {
                PostAccessoryAdd.ReachStandardSettingLogAddDTOSBean reachBean = new PostAccessoryAdd.ReachStandardSettingLogAddDTOSBean();
                reachBean.setBackAmount(item.getBackAmount());
                reachBean.setRuleId(item.getRuleId());
                reachBean.setStageId(item.getStageId());
                reachBean.setStageMark(item.getStageMark());
                reachBean.setStageName(item.getStageName());
                reachBeans.add(reachBean);
            }
        }
        // Rate entries are built and set only when hasRateSetting is true; otherwise
        // setRateSettingLogAddDTOS is never called on the request. Items without a rate profit
        // part are dropped.
        if (RateIncreaseFragment.rateSettingLogQueryVOS != null) {
            if (hasRateSetting) {
                for (GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO item : RateIncreaseFragment.rateSettingLogQueryVOS) {
                    PostAccessoryAdd.RateSettingLogAddDTOS rateBean = new PostAccessoryAdd.RateSettingLogAddDTOS();
                    PostAccessoryAdd.RateSettingLogAddDTOS.RateProfitVODTO rateProfitVO = new PostAccessoryAdd.RateSettingLogAddDTOS.RateProfitVODTO();
                    GAcessoryTemplateDetails.DataBean.RateSettingLogQueryVOSDTO.RateProfitVODTO rateProfitVOO = item.getRateProfitVO();
                    if (rateProfitVOO != null) {
                        rateBean.setProductId(item.getProductId());
                        rateBean.setProductName(item.getProductName());
                        rateProfitVO.setLoginRateCost(rateProfitVOO.getLoginRateCost());
                        rateProfitVO.setLoginRateRatio(rateProfitVOO.getLoginRateRatio());
                        rateProfitVO.setRateCost(rateProfitVOO.getRateCost());
                        rateProfitVO.setRateCostProjectId(rateProfitVOO.getRateCostProjectId());
                        rateProfitVO.setRateRatio(rateProfitVOO.getRateRatio());
                        rateProfitVO.setRateRatioProjectId(rateProfitVOO.getRateRatioProjectId());
                        rateBean.setRateProfitDTO(rateProfitVO);
                        rateBeans.add(rateBean);
                    }
                }
                saveParams.setRateSettingLogAddDTOS(rateBeans);
            }
        }
        saveParams.setActivationSettingLogAddDTOS(activationBeans);
        saveParams.setAllowanceSettingLogAddDTOS(allowanceBeans);
        saveParams.setProceedsSettingLogAddDTOS(proceedsBeans);
        saveParams.setReachStandardSettingLogAddDTOS(reachBeans);
        // A login rebate without a back amount counts as an incomplete flow-fee rebate
        if (DataRebateFragment.backAmount < 0 && DataRebateFragment.loginBackAmount >= 0) {
            ToastUtils2.showLong(context, "流量费返现存在未配置参数！");
            return;
        }
        // The flow-fee amounts are attached when either is set (not -1); an unset one is sent as 0.
        // If neither is set, the save goes ahead without them.
        if (DataRebateFragment.backAmount >= 0 || DataRebateFragment.loginBackAmount >= 0) {
            // Example: backAmount 5 with loginBackAmount -1 sends a back amount of 5 and a login
            // back amount of 0.
            saveParams.setLoginBackAmount(DataRebateFragment.loginBackAmount < 0 ?
                    0 : DataRebateFragment.loginBackAmount);
            saveParams.setBackAmount(DataRebateFragment.backAmount < 0 ?
                    0 : DataRebateFragment.backAmount);
        }
        // The request is serialized twice with DisableCircularReferenceDetect, once for the log
        // and once for the request, so both carry the same text. That feature writes repeated
        // objects in full instead of as fastjson reference markers.
        Logger.printLong("参数", "待上传参数 " + (JSON.toJSONString(saveParams, SerializerFeature.DisableCircularReferenceDetect)));
        getPresenter().updateTemplateStatus(JSON.toJSONString(saveParams, SerializerFeature.DisableCircularReferenceDetect),
                isUse != 1);
    }

    @Override
    public void onRightClick() {
        if (editMode) {
            editMode = false;
            titlebarView.setRightText("保存");
            EventBus.getDefault().post("edit");
        } else {
            if (!hasUnsavedChanges()) {
                ToastUtils2.showLong(context, "您没有做任何修改！");
                return;
            }
            validateAndSave();
        }
    }

    /**
     * needConfirm picks one of two toast texts. The page then returns to view mode, posts
     * "reflashTemplateList" for subscribers and closes, and onDestroy clears the shared static
     * state.
     */
    public void onSaveSuccess(boolean needConfirm) {
        editMode = true;
        titlebarView.setRightText("编辑");
        ToastUtils2.showLong(context, needConfirm ? "保存成功" : "修改成功");
        EventBus.getDefault().post("reflashTemplateList");
        finish();
    }


    @Override
    public AccessoryTemplatePresenter createPresenter() {
        return new AccessoryTemplatePresenter();
    }


    /**
     * Public entry point that runs loadTemplateDetails.
     */
    public void reloadTemplateDetails() {
        loadTemplateDetails();
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges()) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }


    /**
     * Builds the pages from the loaded data, then sets the mode: a template not in use starts
     * editable and offers the quick cost configuration dialog, while one in use starts in view
     * mode. In both cases "edit" is posted after editMode has been set.
     */
    public void onTemplateLoaded(GAcessoryTemplateDetails.DataBean common) {
        Logger.printLong("flog", JSON.toJSONString(common));
        initFragments(common);
        if (isUse != 1) {
            editMode = false;
            showCostConfigDialog();
        } else {
            editMode = true;
        }
        EventBus.getDefault().post("edit");
    }

    /**
     * Must be called before onTemplateLoaded for the rate page to appear. A later call still
     * changes rate validation and submission, but not the pages already built.
     */
    public void setHasRateSetting(boolean hasRateSetting) {
        this.hasRateSetting = hasRateSetting;
    }
}
