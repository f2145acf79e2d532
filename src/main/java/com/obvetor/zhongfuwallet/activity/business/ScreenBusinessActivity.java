/*
 * Lets the user pick a business type and a creation-time range and returns them to the opening
 * screen. readIntent seeds the state from the caller's extras, and loadBusinessTypes fetches the
 * type list and shows the name matching the current id. The picker and the date dialog each
 * overwrite one part of the state and its label. Reset clears state and labels only, and nothing
 * leaves the screen until confirm, which returns every value plus classType with result code 100
 * and finishes. Back from the title bar finishes without a result.
 */
package com.obvetor.zhongfuwallet.activity.business;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfuwallet.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.business.model.GBusinessTypeModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.List;
import com.lzy.okgo.request.GetRequest;

/**
 * 筛选业务类型
 */
public class ScreenBusinessActivity extends MyActivity implements TitlebarView.OnViewClickListener {

    /**
     * Current filter state. The type is an id, not a display name, and the times keep the dashed
     * form they arrived in; dots appear only in the label.
     */
    private String businessType = "";
    private String startTime = "";
    private String endTime = "";
    private int classType;
    private DateRangeDialog filterDialog;
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.business_type_tv)
    TextView businessTypeTv;
    @BindView(R.id.creation_time_tv)
    TextView creationTimeTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_business;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitlebar();
        readIntent();
        loadBusinessTypes();
    }

    /**
     * Fetches the type list, tagged with the activity's class name. A body whose code is not 1
     * shows its message, and a null data list is ignored. A failure carrying an ApiException shows
     * the error bean's message.
     */
    private void loadBusinessTypes() {
        OkGo.<GBusinessTypeModel>get(ApiUrls.BUSINESS_TYPE_LIST).tag(getLocalClassName())
                .execute(new ResponseCallback<GBusinessTypeModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        clearDisposables();
                    }

                    @Override
                    public void onError(Response<GBusinessTypeModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GBusinessTypeModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        showBusinessTypes(response.body());
                    }

                    @Override
                    public void onStart(
                            Request<GBusinessTypeModel, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
                    }
                });
    }

    /**
     * Kept in step with each other: names are appended in the same order as getData(), so one
     * picker index addresses the same entry in both.
     */
    GBusinessTypeModel businessTypeModel;
    List<String> businessTypeNames = new ArrayList<>();

    /**
     * Matches by id. If businessType equals the second item's id, the label shows that item's
     * name. An empty businessType clears the label first, and a non-empty id with no match leaves
     * the label as it was.
     */
    private void showBusinessTypes(GBusinessTypeModel body) {
        businessTypeNames.clear();
        businessTypeModel = body;
        if (TextUtils.isEmpty(businessType)) {
            businessTypeTv.setText("");
        }
        for (int i = 0; i < body.getData().size(); i++) {
            businessTypeNames.add(body.getData().get(i).getBusinessTypeName());
            if (body.getData().get(i).getBusinessTypeId().equals(businessType)) {
                businessTypeTv.setText(body.getData().get(i).getBusinessTypeName());
            }
        }
    }

    /**
     * Missing string extras become null, which TextUtils.isEmpty treats as empty for the label
     * below.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        classType = intent.getIntExtra("classType", 0);
        businessType = intent.getStringExtra("businessType");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        titlebarView.setTitle(classType == 0 ? "待办业务筛选" : "过期待办业务筛选");
        // Shows the range only when both ends are present, with each dash changed to a dot, e.g.
        // a-b-c becomes a.b.c.
        creationTimeTv.setText(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ? "" : startTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
    }

    private OptionsPickerView pickerView;

    private int selectedIndex;

    /**
     * 显示业务类型选择器
     */
    private void showBusinessTypePicker() {
        // 数据验证
        if (businessTypeNames.size() == 0) {
            ToastUtils2.showShort(activity, "暂无业务类型数据！");
            return;
        }

        // 清理之前的选择器
        if (pickerView != null) {
            pickerView.dismiss();
        }

        // 构建并显示底部弹窗样式的 PickerView
        pickerView = new OptionsPickerBuilder(activity,
                (options1, options2, options3, v) -> onBusinessTypeSelected(options1, options2, options3, v))
                .setItemVisibleCount(4)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.text_color_3D3D3D))
                .setTextColorOut(getResources().getColor(R.color.text_9B))
                .setLineSpacingMultiplier(2.5f)
                .setSelectItemBgColor(getResources().getColor(R.color.bg_color_956914))
                .setLayoutRes(R.layout.pickerview_options, v -> setupPickerLayout(v))
                .build();
        // Stretches the container to full width at the bottom and gives the window a slide
        // animation and a light dim. Both steps are skipped if the picker has no dialog.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }

        // The wheel shows businessTypeNames as it stands now; while the list is still loading or
        // after a failed load, the empty-list toast above shows instead.
        pickerView.setPicker(businessTypeNames);
        pickerView.show();
    }

    /**
     * 显示筛选对话框
     * 用于选择时间范围
     */
    private void showFilterDialog() {

        // 清理之前的对话框
        if (filterDialog != null) {
            filterDialog.dismiss();
        }

        // 创建新的筛选对话框
        filterDialog = new DateRangeDialog(activity,
                startTime, endTime, false,
                R.style.DateRangeTransparentDialog);
        // The dialog opens on the current range, and its callback feeds onDateRangeSelected, which
        // also dismisses it.
        filterDialog.onOnclickListener((startTime, endTime) ->
                onDateRangeSelected(startTime, endTime));

        // 配置对话框样式
        Window window = filterDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
        }

        filterDialog.show();
    }

    /**
     * 初始化标题栏
     */
    private void initTitlebar() {
        // Looks up the title bar again by the same id as the bound field; the title set here is
        // replaced by readIntent.
        titlebarView = this.findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.ic_back);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("待办业务筛选");
        titlebarView.setOnViewClick(this);
    }

    @Override
    public void onRightClick() {

    }

    /**
     * 业务类型选择回调
     *
     * @param options1 选中的第一级索引
     * @param option2  选中的第二级索引
     * @param option3  选中的第三级索引
     * @param v        选中的视图
     */
    private void onBusinessTypeSelected(int options1, int option2, int option3, View v) {
        // options1 indexes both businessTypeNames and the stored model data, which line up because
        // showBusinessTypes filled them in one loop.
        selectedIndex = options1;
        businessType = businessTypeModel.getData().get(options1).getBusinessTypeId();
        businessTypeTv.setText(businessTypeNames.get(options1));
    }

    /**
     * 设置选择器布局
     *
     * @param v 布局视图
     */
    private void setupPickerLayout(View v) {
        // The custom picker layout must supply title, tv_finish and iv_cancel views, since the
        // calls below use them directly.
        final TextView title = v.findViewById(R.id.title);
        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
        final TextView tvCancel = v.findViewById(R.id.iv_cancel);

        title.setText("选择类型");
        tvSubmit.setOnClickListener(view -> onPickerConfirm(view));
        tvCancel.setOnClickListener(view -> onPickerCancel(view));
    }

    /**
     * 筛选确认回调
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void onDateRangeSelected(String startTime, String endTime) {
        // When both ends are empty, the range is cleared. If only one end is empty the else branch
        // still runs, so a start of a-b with an empty end shows "a.b - ".
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            this.startTime = "";
            this.endTime = "";
            creationTimeTv.setText("");
        } else {
            this.startTime = startTime;
            this.endTime = endTime;
            creationTimeTv.setText(startTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
        }
        filterDialog.dismiss();
    }

    /**
     * 选择器确认按钮点击
     *
     * @param view 点击的视图
     */
    private void onPickerConfirm(View view) {
        // returnData passes the wheel's current position to the listener given to the builder,
        // onBusinessTypeSelected, before the picker closes.
        pickerView.returnData();
        pickerView.dismiss();
    }

    /**
     * 选择器取消按钮点击
     *
     * @param view 点击的视图
     */
    private void onPickerCancel(View view) {
        pickerView.dismiss();
    }

    /**
     * 业务类型点击回调
     */
    private void onBusinessTypeClick() {
        showBusinessTypePicker();
    }

    // 标题栏点击监听接口实现
    @Override
    public void onLeftClick() {
        finish();
    }

    @OnClick({R.id.select_business_type_layout, R.id.select_creation_time_layout, R.id.reset_tv, R.id.confirm_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_business_type_layout:
                onBusinessTypeClick();
                break;
            case R.id.select_creation_time_layout:
                showFilterDialog();
                break;
            case R.id.reset_tv:
                onResetClick();
                break;
            case R.id.confirm_tv:
                onConfirmClick();
                break;
            default:
                break;
        }
    }

    /**
     * 重置按钮点击回调
     */
    private void onResetClick() {
        // Clears only local state and labels; the caller's filters change only after confirm.
        businessType = "";
        startTime = "";
        endTime = "";
        creationTimeTv.setText("");
        businessTypeTv.setText("");
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    /**
     * 确认按钮点击回调
     */
    private void onConfirmClick() {
        // Result code 100 is the only one AgencyBusinessActivity accepts. classType is echoed back
        // so the result goes to the tab that opened this screen.
        Intent intent = new Intent();
        intent.putExtra("businessType", businessType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("classType", classType);
        setResult(100, intent);
        finish();
    }

}
