/*
 * Shows one row per allowance tier from the allowanceList passed in the arguments and lets the
 * user change a tier's rate. Tapping a row records its position and cost and calls loadGrants on
 * the presenter. showGrades turns the returned grades into rate labels and opens a bottom picker;
 * the choice is written into allowanceList and the row model and posted with submitAllowance.
 * handleResult then marks the row upside-down (code 9099) or clears that mark, and closing the
 * picker recolours the tapped text. A "useThisLevel" event resets every rate to its login rate and
 * rebuilds the rows; allowanceList and gradeChanged are static, so they are shared beyond one
 * instance.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfuwallet.activity.accessory.model.GGrantsModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GrantsModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAllowance;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.GrantsPresenter;
import com.obvetor.zhongfuwallet.adapter.GrantsAdapter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrantsFragment extends BaseMvpFragment<GrantsPresenter> {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.noDataLin)
    LinearLayout noDataLin;
    private CommonAdapter headerAdapter = null;
    /**
     * Holds a single GrantsModel after initView or refreshGrants; its child list backs the adapter
     * rows, and index 0 is used everywhere to reach it.
     */
    private List<GrantsModel> grantsModels = null;
    private Double rateUpper = 0D;
    private GrantsAdapter adapter;
    /**
     * Text view of the last tapped row; submitTemplate resets it to black and the picker's dismiss
     * listener recolours it.
     */
    private TextView selectedView = null;
    private String effectiveCost;
    private String proceedsTemplateDetailId;
    private PostAllowance postAllowance;
    /**
     * Static, so every instance shares it; initBundle sets it from the arguments, rows are built
     * from it, and picker choices are written back into it by position.
     */
    public static List<GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean> allowanceList;
    private List<GGrantsModel.DataBean> gradeList = null;
    private List<String> gradeLabels = null;
    private OptionsPickerView picker;
    /**
     * Index of the last tapped row, used to address both allowanceList and the row model list, so
     * the two must keep the same order, which buildGrantsModels preserves.
     */
    private int position;
    /**
     * Set to true by each picker choice and by refreshGrants; this class never sets it back to
     * false.
     */
    public static boolean gradeChanged;
    /**
     * Upside-down flag of the tapped row, copied from the row model in onItemClick and overwritten
     * by handleResult; updateSelectedColor uses it to pick red.
     */
    private boolean upsideDown;
    private String partnerId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grants;
    }

    @Override
    protected void initData() {

    }

    /**
     * 标记当前档位是否倒挂
     */
    private void updateUpsideDown(boolean b){
        Logger.debug("upsideDown"+b);
        upsideDown = b;
        // The flag is written to the raw tier and to the row model at the same index so both
        // copies agree.
        allowanceList.get(position).setUpsideDown(b);
        if(grantsModels.size() != 0) {
            grantsModels.get(0).getChildModelList().get(position).setUpsideDown(b);
        }
        // getAdapter returns the header wrapper set in initAdapter, so the header and all rows are
        // redrawn.
        recycler.getAdapter().notifyDataSetChanged();
    }

    private void submitTemplate(String effectiveCost, String id) {
        if (selectedView != null) {
            // Clears any earlier red or green before the grades for the new row are loaded.
            selectedView.setTextColor(getResources().getColor(R.color.black));
        }
        getPresenter().loadGrants(effectiveCost, id, proceedsTemplateDetailId);
    }


    /**
     * 提交补贴配置
     */
    private void postAllowance(double effectiveCost, double rate) {
        // A new request object is built on every submit; the cost is the tapped row's effective
        // cost and the rate is the chosen grade's rate.
        postAllowance = new PostAllowance();
        postAllowance.setCopartnerId(partnerId);
        postAllowance.setAllowanceEffectiveCost(effectiveCost);
        postAllowance.setAllowanceRate(rate);
        postAllowance.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().submitAllowance(postAllowance);
    }

    private void initAdapter() {
        // With no rows no adapter is built, so refreshGrants later finds adapter null and only
        // rebuilds grantsModels.
        if (grantsModels == null || grantsModels.size() == 0) return;
        this.adapter = new GrantsAdapter(context);
        adapter.setHasStableIds(true);
        adapter.addAll(grantsModels.get(0).getChildModelList());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, model, pos) -> {
            onItemClick(view, model, pos);
        });

        // Wraps the row adapter so one header view sits above the rows; the wrapper replaces the
        // plain adapter on the RecyclerView, so later getAdapter calls return the wrapper.
        com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper wrapper = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(adapter);
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_grants_header_footer, null, false);
        ImageView ivMore = headerView.findViewById(R.id.ivMore);
        // The tag holds the toggle state; starting as "open", the first tap sets every row open,
        // stores "close" and shows icon_open.
        ivMore.setTag("open");
        ivMore.setOnClickListener(v -> toggleOpen(ivMore, v));
        wrapper.addHeaderView(headerView);
        recycler.setAdapter(wrapper);
        wrapper.notifyDataSetChanged();
    }

    /**
     * 选择档位
     */
    private void showPicker() {
        // Dismisses any earlier picker so only one is showing at a time.
        if (picker != null) {
            picker.dismiss();
            picker = null;
        }
        picker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                gradeChanged = true;
                // options1 indexes gradeList directly, because gradeLabels was built from it in
                // the same order; grade id, level and rate are copied into the tapped tier.
                allowanceList.get(position).setAllowanceGradeId(gradeList.get(options1).getAllowanceGradeId());
                allowanceList.get(position).setAllowanceLevel(gradeList.get(options1).getAllowanceLevel());
                allowanceList.get(position).setAllowanceRate(gradeList.get(options1).getAllowanceRate());
                grantsModels.get(0).getChildModelList().get(position).setAllowanceRate(gradeList.get(options1).getAllowanceRate());
                // Submits at once; the cost string came from the tapped row, so "100.0" parses to
                // 100.0.
                postAllowance(Double.parseDouble(effectiveCost), gradeList.get(options1).getAllowanceRate());
            }
        }).setTextColorCenter( getResources().getColor(R.color.black)).setLayoutRes(R.layout.picker_selector, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(v1 -> confirm(v1));
                tvCancel.setOnClickListener(v1 -> cancel(v1));
            }

            private void confirm(View v) {
                // returnData fires onOptionsSelect with the current wheel position; the dismiss
                // that follows triggers the listener that recolours the row.
                picker.returnData();
                picker.dismiss();
            }

            private void cancel(View v) {
                // Cancel skips onOptionsSelect, but the dismiss listener still recolours the row.
                picker.dismiss();
            }
        }).build();


        Dialog mDialog = picker.getDialog();
        if (mDialog != null) {

            // Full-width, bottom-aligned container with zero side margins so the picker spans the
            // bottom of the screen.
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
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // Labels are the grade rates as strings, one per entry of gradeList.
        picker.setPicker(gradeLabels);
        picker.setOnDismissListener(o -> {
            updateSelectedColor(o);
        });
        picker.show();

    }

    private void initView() {
        // Returns while views are unbound or the arguments gave no list; grantsModels then stays
        // null.
        if (recycler == null || noDataLin == null) return;
        if(allowanceList == null){
            return;
        }
        grantsModels = new ArrayList<>();
        grantsModels.addAll(buildGrantsModels());
        // An empty list shows the no-data view and builds no adapter.
        noDataLin.setVisibility(allowanceList.size() == 0 ? View.VISIBLE : View.GONE);
        if(allowanceList.size() == 0){
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(context));
        initAdapter();
    }


    private void onItemClick(View view, GrantsModel.GrantsChildModel model, int pos) {
        // Taps are ignored while the activity is in edit mode.
        if (AccessoryTemplateActivity.editMode) return;
        rateUpper = model.getAllowanceRateUpper();
        selectedView = (TextView) view;
        position = pos;
        effectiveCost = model.getAllowanceEffectiveCost();
        upsideDown = model.isUpsideDown();
        // Only requests grades; the picker opens later, when showGrades receives a non-empty list.
        submitTemplate(effectiveCost, model.getAllowanceTemplateId());
    }

    private void toggleOpen(ImageView ivMore, View v) {
        // isOpen is the state before the tap and the same value goes to every row, so tag "open"
        // means the next tap opens all rows.
        boolean isOpen = ivMore.getTag().equals("open");
        ivMore.setTag(isOpen ? "close" : "open");
        ivMore.setImageResource(isOpen ? R.drawable.icon_open : R.drawable.icon_close);

        if(grantsModels.size() != 0) {
            for (int i = 0; i < grantsModels.get(0).getChildModelList().size(); i++) {
                grantsModels.get(0).getChildModelList().get(i).setOpen(isOpen);
            }
        }
        recycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * 选择档位后对于有倒挂的item变色
     */
    private void updateSelectedColor(Object o){
        if(selectedView!= null) {
            // Red wins for an upside-down row; otherwise the placeholder text 请选择 stays black and
            // any chosen value turns green.
            if(upsideDown) {
                selectedView.setTextColor(getResources().getColor(com.melneria.agentlibrary.R.color.red));
            }else {
                if(selectedView.getText().toString().equals("请选择"))
                    selectedView.setTextColor(getResources().getColor(R.color.black));
                else
                    selectedView.setTextColor(getResources().getColor(R.color.green));
            }
        }
    }
    /**
     * Maps each raw tier, in order, to a row model inside one GrantsModel, so row indexes match
     * allowanceList indexes; every row starts with upsideDown false.
     */
    private List<GrantsModel> buildGrantsModels() {
        List<GrantsModel> grantsModels = new ArrayList<>();

        List<GrantsModel.GrantsChildModel> childModels = new ArrayList<>();
        for (GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean rawModel : allowanceList) {
            GrantsModel.GrantsChildModel childModel = new GrantsModel.GrantsChildModel();

            childModel.setLoginAllowanceRate(rawModel.getLoginAllowanceRate());
            childModel.setAllowanceRate(rawModel.getAllowanceRate());
            childModel.setName(rawModel.getAllowanceLevel());
            // intValue truncates the upper limit, so 3.9 becomes 3.
            childModel.setAllowanceRateUpper(rawModel.getAllowanceRateUpper().intValue());
            // Concatenation gives the cost's string form, which onOptionsSelect later parses back
            // with Double.parseDouble.
            childModel.setAllowanceEffectiveCost(rawModel.getAllowanceEffectiveCost() + "");
            childModel.setAllowanceTemplateId(rawModel.getAllowanceTemplateId());
            childModel.setUpsideDown(false);
            childModels.add(childModel);
        }
        GrantsModel grantsModel = new GrantsModel(false, childModels);
        grantsModels.add(grantsModel);
        return grantsModels;
    }

    @Override
    public GrantsPresenter createPresenter() {
        return new GrantsPresenter();
    }

    @Override
    public void initBundle(Bundle data) {
        // Registered here and unregistered in onDestroy; the subscriber below receives messages on
        // the main thread.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            partnerId = bundle.getString("id");
            proceedsTemplateDetailId = bundle.getString("proceedsTemplateDetailId");
            // Replaces the shared static list for every instance.
            allowanceList = (List<GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean>) bundle.getSerializable("allowanceTemplateAppVOS");
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        // Only this message triggers a reset; any other string is ignored.
        if (message.equals("useThisLevel")) {
            refreshGrants();
        }
    }

    /**
     * 显示所有档位
     */
    public void showGrades(List<GGrantsModel.DataBean> grades) {
        gradeList = grades;
        // A null or empty list is still stored but opens no picker, and gradeLabels keeps its
        // previous value.
        if(gradeList == null || gradeList.size() == 0) return;
        gradeLabels = new ArrayList<>();
        for (GGrantsModel.DataBean model : grades) {
            gradeLabels.add(model.getAllowanceRate() + "");
        }

        showPicker();

    }
    public void handleResult(GModel model) {
        // 9099 flags the row upside-down and shows a warning; any other code except 1 shows the
        // server message and leaves the flag unchanged; 1 clears the flag.
        if(model.getCode() == 9099){
            updateUpsideDown(true);
            ToastUtils2.showLong(MyApplication.getAppContext(),"该配置存在倒挂！");
            return;
        }else if(model.getCode() != 1) {
            ToastUtils2.showLong(MyApplication.getAppContext(), model.getMessage());
            return;
        }

        updateUpsideDown(false);
    }

    /**
     * 更新档位
     */
    private void refreshGrants() {
        if(allowanceList == null || allowanceList.size() == 0){
            return;
        }
        gradeChanged = true;
        for (int i = 0; i < allowanceList.size(); i++) {
            GAcessoryTemplateDetails.DataBean.AllowanceSettingLogQueryDTOsBean model = allowanceList.get(i);
            if (model != null) {
                // Each tier's rate falls back to its login rate; null entries are skipped.
                model.setAllowanceRate(model.getLoginAllowanceRate());
            }
        }
        // The rebuild sets every row's upside-down flag to false, while the flags stored in
        // allowanceList are left as they are.
        if (grantsModels == null) grantsModels = new ArrayList<>();
        else grantsModels.clear();
        grantsModels.addAll(buildGrantsModels());
        // Before initAdapter has run there is no adapter, so only the models are rebuilt.
        if (adapter == null || grantsModels.size() == 0) return;
        adapter.clear();
        adapter.addAll(grantsModels.get(0).getChildModelList());
        recycler.getAdapter().notifyDataSetChanged();
    }
}
