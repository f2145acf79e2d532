/*
 * Builds a filter screen for fee-share records and returns the chosen filters to the screen that
 * opened it. Two text views each open a bottom options picker that sets an integer status code. A
 * scan button asks for camera permission and then starts a barcode screen whose result fills the
 * SN field. Four check boxes add or remove tool codes in a shared list. The title bar's right
 * button packs every filter into the launching intent and finishes with RESULT_OK.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

public class ScreeningFeeActivity extends BaseActivity {
    /**
     * Rebuilt on every settle-type or credit-status click; the finish and cancel buttons inside
     * the picker layout call back into this field, so it must hold the current picker before those
     * buttons are tapped.
     */
    private OptionsPickerView pickerView;
    /**
     * Not read or written anywhere in this class.
     */
    private ArrayList<String> pickerItems = new ArrayList<>();
    /**
     * Holds the labels currently shown in the settle-type picker; the select callback looks up the
     * chosen index in this same list, so it must match what was passed to setPicker.
     */
    private ArrayList<String> monthSettleOptions = new ArrayList<>();
    private ArrayList<String> creditStatusOptions = new ArrayList<>();
    TextView settleTypeView,creditStatusView;
    ImageView scanButton;
    EditText snInput;
    CheckBox zeroToolBox,oneToolBox,fourToolBox,twoToolBox;

    int creditStatus = 99;//99全部,0待出账,1已出账,2已冲正
    int monthSettleStatus = 99;//99全部,0日结,1月结
    String snCode = "";
    /**
     * Sent back as "transTime" on confirm; no control on this screen changes it from its initial
     * value.
     */
    String transTime = "6";
    /**
     * Tool codes for the checked boxes, in the order they were checked, e.g. checking the one and
     * four boxes gives ["1","4"], and unchecking the one box then leaves ["4"].
     */
    ArrayList<String> jtools = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screening_fee;
    }

    /**
     * The onStop path starts the barcode screen with request code 111, which must match the check
     * in onActivityResult for the scan result to be read back.
     */
    private void requestCameraPermission(){
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent in = new Intent(ScreeningFeeActivity.this, BarcodeActivity.class);
                startActivityForResult(in,111);
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Type 2 builds the settle-type picker and type 3 the credit-status picker. Any other value
     * builds a picker with no items. The option list is appended to here, so callers clear it
     * first; otherwise each click would add the labels again.
     */
    private void showOptionsPicker(int type) {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (type == 2){
                    // For example, choosing index 2 of the settle list picks the third label and
                    // sets monthSettleStatus to 1, as in the code table on the field.
                    if (monthSettleOptions.get(options1).equals("全部")) {
                        monthSettleStatus = 99;
                    } else if (monthSettleOptions.get(options1).equals("日结")) {
                        monthSettleStatus = 0;
                    } else if (monthSettleOptions.get(options1).equals("月结")) {
                        monthSettleStatus = 1;
                    }
                    settleTypeView.setText(monthSettleOptions.get(options1));
                }
                if (type == 3){
                    if (creditStatusOptions.get(options1).equals("全部")) {
                        creditStatus = 99;
                    } else if (creditStatusOptions.get(options1).equals("待出账")) {
                        creditStatus = 0;
                    } else if (creditStatusOptions.get(options1).equals("已出账")) {
                        creditStatus = 1;
                    } else if (creditStatusOptions.get(options1).equals("已冲正")) {
                        creditStatus = 2;
                    }
                    creditStatusView.setText(creditStatusOptions.get(options1));
                }
            }
        }).setTextColorCenter(getResources().getColor(R.color.text_blue))
                .setLayoutRes(R.layout.pickerview_self_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel position to the select
                                // listener above, so the status fields and view text change only
                                // on finish, not on cancel.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .build();
        // The layout and window settings are applied only when the picker owns a dialog. They
        // stretch its container to full width at the bottom with no side margins.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // The items are set after build, so the picker built above shows only the labels added
        // here.
        if (type == 2){
            monthSettleOptions.add("全部");
            monthSettleOptions.add("日结");
            monthSettleOptions.add("月结");
            pickerView.setPicker(monthSettleOptions);
        }
        if (type == 3){
            creditStatusOptions.add("全部");
            creditStatusOptions.add("待出账");
            creditStatusOptions.add("已出账");
            creditStatusOptions.add("已冲正");
            pickerView.setPicker(creditStatusOptions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the scan request are handled. The extras must carry result_type 1 for
        // success or 2 for a failed parse. A missing key reads as 0, and 0 and any other value are
        // ignored.
        if(requestCode==111 && data != null){
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            if (extras.getInt("result_type") == 1) {
                // The scanned value replaces snCode and is shown in snInput, whose text is read
                // again on confirm, so later typing is returned too.
                snCode = extras.getString("result_string");
                snInput.setText(snCode);
                // Moves the cursor to the end of the scanned text so further typing appends to it.
                snInput.setSelection(String.valueOf(snCode).length());
            } else if (extras.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }

    @Override
    protected void initData() {
        TitlebarView titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.heise_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("提现费分润筛选");
        titlebarView.setRightText("确认筛选");
        titlebarView.setRightTextColor(getResources().getColor(R.color.text_blue));
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                // The launching intent is reused as the result, so any extras it already carried
                // are returned along with the filter values.
                Intent intent = getIntent();
                intent.putExtra("transTime",transTime);
                // The field's current text wins over any earlier scan, since snCode is overwritten
                // here just before sending.
                snCode = snInput.getText().toString();
                intent.putExtra("snCode",snCode);
                intent.putExtra("monthSettleStatus",monthSettleStatus);
                intent.putExtra("creditStatus",creditStatus);
                intent.putStringArrayListExtra("jtools",jtools);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        settleTypeView = (TextView) findViewById(R.id.settleTypeView);
        settleTypeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing before the call keeps the picker at three labels no matter how often it
                // is opened.
                monthSettleOptions.clear();
                showOptionsPicker(2);
                pickerView.show();
            }
        });
        creditStatusView = (TextView) findViewById(R.id.creditStatusView);
        creditStatusView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Same clearing as for the settle picker, keeping four labels per opening.
                creditStatusOptions.clear();
                showOptionsPicker(3);
                pickerView.show();
            }
        });
        scanButton = (ImageView) findViewById(R.id.scanButton);
        scanButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestCameraPermission();
            }
        });
        snInput = (EditText) findViewById(R.id.snInput);
        zeroToolBox = (CheckBox) findViewById(R.id.zeroToolBox);
        oneToolBox = (CheckBox) findViewById(R.id.oneToolBox);
        fourToolBox = (CheckBox) findViewById(R.id.fourToolBox);
        twoToolBox = (CheckBox) findViewById(R.id.twoToolBox);

        // Each box adds its code when checked and removes one matching code when unchecked.
        // remove(Object) drops only the first equal string, so jtools holds at most one copy per
        // box as long as events alternate.
        zeroToolBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    jtools.add("0");
                }else{
                    jtools.remove("0");
                }
            }
        });
        // A box already checked when the layout is inflated fires no listener, because the
        // listener was set afterwards. This step seeds jtools with "0" in that case, replacing
        // anything in the list.
        if (zeroToolBox.isChecked()){
            jtools.clear();
            jtools.add("0");
        }

        oneToolBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    jtools.add("1");
                }else{
                    jtools.remove("1");
                }
            }
        });

        // Note that this box maps to code "4" and the next one to "2"; the order of boxes does not
        // follow the codes.
        fourToolBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    jtools.add("4");
                }else{
                    jtools.remove("4");
                }
            }
        });

        twoToolBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    jtools.add("2");
                }else{
                    jtools.remove("2");
                }
            }
        });
    }
}
