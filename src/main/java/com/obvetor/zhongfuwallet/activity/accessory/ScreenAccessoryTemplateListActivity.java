package com.obvetor.zhongfuwallet.activity.accessory;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Filter screen for partner income templates. It returns the chosen machine type index and use
 * status index with result code 100.
 */
public class ScreenAccessoryTemplateListActivity extends MyActivity implements TitlebarView.OnViewClickListener {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.configurationStatusTv)
    TextView configurationStatusTv;
    @BindView(R.id.btn1)
    CheckBox btn1;
    @BindView(R.id.btn2)
    CheckBox btn2;
    @BindView(R.id.btn3)
    CheckBox btn3;
    @BindView(R.id.btn4)
    CheckBox btn4;
    @BindView(R.id.btn5)
    CheckBox btn5;


    /**
     * 选择的列表
     */
    private String[] machineTypeOptions = {"全部", "MPOS","TPOS","自备机","EPOS"};
    private String[] useStatusOptions = {"全部", "已配置","未配置"};
    private OptionsPickerView machinePicker;

    private ArrayList<String> optionList = new ArrayList<>();

    //机器类型与使用状态的选中下标
    private int machineTypeIndex;
    private int useStatusIndex;

    @Override
    public int getLayoutId() {
        return 2131427363;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitlebar();
        bindCheckListeners();
        loadIntentData();
    }

    private void bindCheckListeners() {
        // The five checkboxes act as one single-choice group for machine type. Checking one
        // unchecks the rest through updateCheckedBox.
        btn1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onBtn1Checked(buttonView, isChecked);
        });

        btn2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onBtn2Checked(buttonView, isChecked);
        });

        btn3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onBtn3Checked(buttonView, isChecked);
        });

        btn4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onBtn4Checked(buttonView, isChecked);
        });

        btn5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onBtn5Checked(buttonView, isChecked);
        });
    }

    /**
     * type 1 is machine type and any other value is use status. The list is filled after the
     * builder runs but before setPicker, so the callback reads the filled list.
     */
    private void showPicker(int type) {
        machinePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            //返回的分别是三个级别的选中位置
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (type == 1) {
                    // The index is recovered by matching the label against the options array. An
                    // unmatched label keeps the previous index.
                    if (optionList.get(options1).equals(machineTypeOptions[0])) {
                        machineTypeIndex = 0;
                    } else if (optionList.get(options1).equals(machineTypeOptions[1])) {
                        machineTypeIndex = 1;
                    } else if(optionList.get(options1).equals(machineTypeOptions[2])) {
                        machineTypeIndex = 2;
                    }else if (optionList.get(options1).equals(machineTypeOptions[3])) {
                        machineTypeIndex = 3;
                    }else if (optionList.get(options1).equals(machineTypeOptions[4])) {
                        machineTypeIndex = 4;
                    }
                } else {
                    if (optionList.get(options1).equals(useStatusOptions[0])) {
                        useStatusIndex = 0;
                    } else if (optionList.get(options1).equals(useStatusOptions[1])) {
                        useStatusIndex = 1;
                    }else if (optionList.get(options1).equals(useStatusOptions[2])) {
                        useStatusIndex = 2;
                    }
                    // Only the use-status label is shown here. A machine-type pick does not update
                    // the checkboxes.
                    configurationStatusTv.setText(useStatusOptions[useStatusIndex]);
                }
            }
        })
                .setTextColorCenter(getResources().getColor(2131034356))
                .setLayoutRes(2131427776, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_submit);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(v1 -> confirm(v1));
                        ivCancel.setOnClickListener(v2 -> cancel(v2));
                    }

                    private void confirm(View v) {
                        // returnData triggers onOptionsSelect with the current selection. Cancel
                        // dismisses without reporting it.
                        machinePicker.returnData();
                        machinePicker.dismiss();
                    }

                    private void cancel(View v) {
                        machinePicker.dismiss();
                    }
                }).build();
        Dialog dialog = machinePicker.getDialog();
        if (dialog != null) {
            // Full-width container anchored to the bottom, with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            machinePicker.getDialogContainerLayout().setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Light dim of 0.1 behind the picker.
                window.setDimAmount(0.1f);//设置灰度
            }
        }
        if (type == 1) {
            Collections.addAll(optionList, machineTypeOptions);
        } else {
            Collections.addAll(optionList, useStatusOptions);
        }
        machinePicker.setPicker(optionList);
    }

    @Override
    public Object getExtraView() {
        return null;
    }

    @Override
    public void initListeners() {

    }

    /**
     * 外层标题栏
     */
    private void initTitlebar() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("服务商收益模板筛选");
        titlebarView.setOnViewClick(this);
    }

    /**
     * Only the check event acts. The uncheck fired by updateCheckedBox is ignored, which keeps it
     * from looping.
     */
    private void onBtn1Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            machineTypeIndex = 0;
            updateCheckedBox(0);

        }
    }

    private void onBtn2Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            machineTypeIndex = 1;
            updateCheckedBox(1);
        }
    }

    private void onBtn3Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            machineTypeIndex = 2;
            updateCheckedBox(2);
        }
    }

    private void onBtn4Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            machineTypeIndex = 3;
            updateCheckedBox(3);
        }
    }

    private void onBtn5Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            machineTypeIndex = 4;
            updateCheckedBox(4);
        }
    }

    /**
     * 2131231083 is a raw view id. It must equal the id bound in the view binding, and it opens
     * the use-status picker.
     */
    @OnClick({2131231083, R.id.confirm, R.id.reset})
    void onClick(View view) {
        switch (view.getId()) {
            case 2131231083:
                showMachinePicker(2);
                break;
            case R.id.confirm:
                submitResult();
                break;
            case R.id.reset:
                resetFilter();
                break;
        }
    }


    /**
     * The list is cleared first because showPicker appends to it. Without the clear, options would
     * repeat on each open.
     */
    private void showMachinePicker(int type) {
        optionList.clear();
        showPicker(type);
        machinePicker.show();
    }

    private void resetFilter() {
        machineTypeIndex = 0;
        useStatusIndex = 0;
        updateCheckedBox(0);
        configurationStatusTv.setText("全部");
    }

    /**
     * 提交确认，然后需要返回页面数据
     */
    private void submitResult() {

        Intent intent = new Intent();
        intent.putExtra("machineType", machineTypeIndex);
        intent.putExtra("isUse", useStatusIndex);
        setResult(100, intent);
        finish();
    }

    /**
     * All boxes are cleared first, then the matching one is checked. Each check runs its listener,
     * which calls this method again. An index outside 0 to 4 leaves every box unchecked.
     */
    private void updateCheckedBox(int index) {
        btn1.setChecked(false);
        btn2.setChecked(false);
        btn3.setChecked(false);
        btn4.setChecked(false);
        btn5.setChecked(false);
        if (index == 0) {

            btn1.setChecked(true);
        } else if (index == 1) {
            btn2.setChecked(true);
        }else if (index == 2) {
            btn3.setChecked(true);
        }else if (index == 3) {
            btn4.setChecked(true);
        }else if (index == 4) {
            btn5.setChecked(true);
        }
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }


        machineTypeIndex = intent.getIntExtra("machineType",0);
        useStatusIndex = intent.getIntExtra("isUse",0);
        // isUse is used directly as an array index, so a value outside 0 to 2 throws.
        configurationStatusTv.setText(useStatusOptions[useStatusIndex]);
        updateCheckedBox(machineTypeIndex);
    }


    @Override
    public void onBackClick() {
        finish();
    }

}
