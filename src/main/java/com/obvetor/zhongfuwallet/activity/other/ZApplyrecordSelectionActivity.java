/*
 * Collects filter criteria for a list of application records and returns them to the calling
 * screen as Intent extras. The user picks a machine type with four mutually exclusive check boxes,
 * a tools model from ToolsmodelActivity, an SN code typed or scanned with BarcodeActivity after a
 * camera permission request, an audit status from a bottom options picker, and a creation date
 * range from a DateRangeDialog. Each choice is held in a String field that stays null while unset.
 * Confirming rejects reversed date ranges, then returns every field with result code 101; reset
 * clears the fields and their labels.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfuwallet.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

/**
 * View fields are bound once in initData, so every handler and callback below assumes initData has
 * already run.
 */
public class ZApplyrecordSelectionActivity extends BaseActivity {
    RelativeLayout toolsLayout;
    RelativeLayout auditStatusLayout; // 审核状态
    TextView toolsNameText;
    TextView auditStatusText;
    LinearLayout resetLayout;
    LinearLayout confirmLayout;
    ImageView scanImage;
    EditText snCodeEdit;
    CheckBox allCheck;
    CheckBox mposCheck;
    CheckBox eposCheck;
    CheckBox tposCheck;
    TextView createDateText;

    /**
     * Filter values sent back on confirm, where null means the criterion is unset; auditStartDate
     * and auditEndDate are never assigned anything but null in this class, so they are returned as
     * null.
     */
    String toolsId = null;
    String machineType = null;
    String status = null;
    /**
     * Filled from a scan result, but confirm reads the SN code from snCodeEdit, not from this
     * field.
     */
    String snCode = null;
    String createStartDate = null;
    String createEndDate = null;
    String auditStartDate = null;
    String auditEndDate = null;

    /**
     * Replaced on every showPicker call; the sure and cancel handlers read this field, so they act
     * on the picker built most recently.
     */
    private OptionsPickerView pickerView;
    /**
     * Cleared by the audit status click handler and refilled by showPicker(1); the picker's
     * selected index is looked up in this list.
     */
    private ArrayList<String> auditStatusList = new ArrayList<>(); // 审核状态
    private ArrayList<String> machineTypeList = new ArrayList<>(); // 机具类型
    /**
     * Kept so a reopened date dialog can dismiss the previous one and onDateRangeSelected can
     * close the current one.
     */
    private DateRangeDialog dateRangeDialog; // 日期筛选弹窗

    @Override
    protected int getLayoutId() {
        return 2131427500;
    }

    @Override
    protected void initData() {
        // The left title button finishes without calling setResult, so the caller gets the default
        // cancelled result and no filter extras.
        TitlebarView title = (TitlebarView) findViewById(com.obvetor.zhongfuwallet.R.id.title);
        title.setTitleSize(18);
        title.setRightTextSize(16);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setTitle("申请记录筛选");
        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Views are bound by raw resource ids from the layout returned by getLayoutId; this must
        // come before any listener is set below.
        snCodeEdit = (EditText) findViewById(2131231725);
        scanImage = (ImageView) findViewById(2131230961);
        toolsLayout = (RelativeLayout) findViewById(2131231539);
        auditStatusLayout = (RelativeLayout) findViewById(2131232715);
        toolsNameText = (TextView) findViewById(2131232451);
        auditStatusText = (TextView) findViewById(2131232540);
        resetLayout = (LinearLayout) findViewById(2131231601);
        confirmLayout = (LinearLayout) findViewById(2131231603);
        allCheck = (CheckBox) findViewById(2131230936);
        mposCheck = (CheckBox) findViewById(2131230937);
        eposCheck = (CheckBox) findViewById(2131230938);
        tposCheck = (CheckBox) findViewById(2131230939);
        createDateText = (TextView) findViewById(2131231055);
        // 机具类型单选
        allCheck.setOnCheckedChangeListener((buttonView, isChecked) -> handleAllCheck(buttonView, isChecked));
        // Each handler acts only when its box becomes checked; updateCheckBoxes unchecks the other
        // boxes, and the listener calls that fire with false are ignored.
        mposCheck.setOnCheckedChangeListener((buttonView, isChecked) -> handleMposCheck(buttonView, isChecked));
        eposCheck.setOnCheckedChangeListener((buttonView, isChecked) -> handleEposCheck(buttonView, isChecked));
        tposCheck.setOnCheckedChangeListener((buttonView, isChecked) -> handleTposCheck(buttonView, isChecked));

        // The scan icon only asks for the camera permission; the scanner itself is started from
        // the permission callback in requestCameraPermission.
        scanImage.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestCameraPermission();
            }
        });
// 选择机具型号
        toolsLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(ZApplyrecordSelectionActivity.this, ToolsmodelActivity.class);
                // The reply is picked up in onActivityResult only if its result code is 102 and it
                // carries toolsID and realName extras; the request code is not checked for it.
                startActivityForResult(intent, 102);
            }
        });
// 选择审核状态
        auditStatusLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // showPicker(1) appends the three labels, so without this clear each opening of
                // the picker would add three more entries.
                auditStatusList.clear();
                showPicker(1);
                pickerView.show();
            }
        });

// 选择申请时间
        createDateText.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDatePicker(); // 日期筛选弹窗
            }
        });
// 重置
        resetLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                resetFilter();
            }
        });
// 确定
        confirmLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Creation dates are checked first, then audit dates; on a reversed range a toast
                // is shown and the screen stays open with nothing returned.
                if (DateUtils.isLaterThan(createStartDate, createEndDate)) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), "开始时间不能大于结束时间！");
                    return;
                }
                if (DateUtils.isLaterThan(auditStartDate, auditEndDate)) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), "开始时间不能大于结束时间！");
                    return;
                }

                // Unset criteria are put as null values; the caller must check result code 101 to
                // read them.
                Intent intent = new Intent();
                intent.putExtra("machineType", machineType);
                intent.putExtra("toolsid", toolsId);
                intent.putExtra("status", status);
                // The sncode extra is added only when the trimmed text is non-empty, so a typed
                // code and a scanned one are handled alike and blank input leaves the key out.
                if (!snCodeEdit.getText().toString().trim().equals("")) {
                    intent.putExtra("sncode", snCodeEdit.getText().toString().trim());
                }
                intent.putExtra("createStartDate", createStartDate);
                intent.putExtra("createEndDate", createEndDate);
                intent.putExtra("auditStartDate", auditStartDate);
                intent.putExtra("auditEndDate", auditEndDate);
                setResult(101, intent);
                finish();
            }
        });


    }

    @Override
    protected void initAfterLayout() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the tools id for the confirm Intent and shows realName in the tools label.
        if (resultCode == 102) {
            toolsId = data.getStringExtra("toolsID");
            String realName = data.getStringExtra("realName");
            toolsNameText.setText(realName);
        }

        // 扫码回调
        if (requestCode == 111) {
            // Returns early when the scanner sends back no Intent or no extras.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 carries the decoded text in result_string and fills the SN field; 2
            // means the code could not be parsed; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                snCode = bundle.getString("result_string");
                snCodeEdit.setText(snCode);
                snCodeEdit.setSelection(String.valueOf(snCode).length());//将光标移至文字末尾
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    /**
     * Builds a new bottom picker each call; type 1 is audit status, type 2 machine type. On
     * selection the label is mapped to a code: for type 1, 待审批 gives "0", 已通过 "1", 未通过 "2", so
     * choosing index 1 sets status to "1" and shows 已通过.
     */
    private void showPicker(int type) {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (type == 1) {
                    if (auditStatusList.get(options1).equals("待审批")) {
                        status = "0";
                    } else if (auditStatusList.get(options1).equals("已通过")) {
                        status = "1";
                    } else if (auditStatusList.get(options1).equals("未通过")) {
                        status = "2";
                    }
                    auditStatusText.setText(auditStatusList.get(options1));
                } else if (type == 2) {
                    // Machine type labels map to the same codes the check boxes use: MPOS "1",
                    // EPOS "4", TPOS "2".
                    if (machineTypeList.get(options1).equals("MPOS")) {
                        machineType = "1";

                    } else if (machineTypeList.get(options1).equals("EPOS")) {
                        machineType = "4";
                    } else if (machineTypeList.get(options1).equals("TPOS")) {
                        machineType = "2";

                    }
                }

            }
        }).setTextColorCenter(getResources().getColor(2131034356))
                .setLayoutRes(2131427776, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: sure calls returnData, which
                        // passes the current selection to the OnOptionsSelectListener above, then
                        // dismisses; cancel only dismisses, so no field changes.
                        final TextView sure = (TextView) v.findViewById(2131232412);
                        final TextView cancel = (TextView) v.findViewById(2131231454);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                }).build();
        Dialog mDialog = pickerView.getDialog();

        if (mDialog != null) {

            // The picker container spans the full width at the bottom with no side margins; the
            // window is then set to slide in at the bottom with a light 0.1 dim.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // Options are set after build and before show; the audit status click handler calls show
        // only after this method returns.
        if (type == 1) {// 审核状态
            auditStatusList.add("待审批");
            auditStatusList.add("已通过");
            auditStatusList.add("未通过");
            pickerView.setPicker(auditStatusList);
        }


        if (type == 2) {
            machineTypeList.add("MPOS");
            machineTypeList.add("EPOS");
            machineTypeList.add("TPOS");
            pickerView.setPicker(machineTypeList);
        }
    }

    /**
     * onStart shows a message asking the user to enable the camera permission in settings, and
     * onStop opens the scanner with request code 111, which onActivityResult handles.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }


            @Override
            public void onStop() {

                Intent intent = new Intent(ZApplyrecordSelectionActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);

            }

            @Override
            public void onReset() {

            }

        }, Manifest.permission.CAMERA);
    }

    /**
     * Choosing "all" clears machineType to null, so no machine type filter is sent.
     */
    private void handleAllCheck(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            machineType = null;
            updateCheckBoxes(null);
        }
    }

    /**
     * MPOS is sent as machineType "1".
     */
    private void handleMposCheck(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            machineType = "1";
            updateCheckBoxes("1");
        }
    }

    /**
     * EPOS is sent as machineType "4".
     */
    private void handleEposCheck(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            machineType = "4";
            updateCheckBoxes("4");
        }
    }

    /**
     * TPOS is sent as machineType "2".
     */
    private void handleTposCheck(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            machineType = "2";
            updateCheckBoxes("2");
        }
    }


    /**
     * Only the creation date range is edited here; the dialog opens seeded with the current
     * createStartDate and createEndDate.
     */
    private void showDatePicker() {
// 如果对话框已存在，先关闭它
        if (dateRangeDialog != null) {
            dateRangeDialog.dismiss();
        }

        // 创建并设置新的 DateRangeDialog
        dateRangeDialog = new DateRangeDialog(
                activity, // 上下文
                createStartDate, // 初始开始日期
                createEndDate, // 初始结束日期
                false,
                2131820804 // 样式
        );

        // 设置点击监听器，获取选定的开始和结束日期
        dateRangeDialog.onOnclickListener((startDate, endDate) -> {
            onDateRangeSelected(startDate, endDate);
        });

        // 显示对话框
        dateRangeDialog.show();
    }

    /**
     * When both dates come back empty the range becomes empty strings, not null, so confirm sends
     * "" extras and the label shows the placeholder. Otherwise both values are stored as given:
     * start A and end B show "A - B", and if only the end is empty the label reads "A - ".
     */
    private void onDateRangeSelected(String startDate, String endDate) {
       if(TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)){
            // 如果开始和结束日期都为空，重置日期范围
            createStartDate = "";
            createEndDate = "";
            createDateText.setText("请选择日期范围");
        } else {
            // 更新成员变量和 TextView
           createStartDate = startDate;
            createEndDate = endDate;
            createDateText.setText(createStartDate + " - " + createEndDate);
        }
        // 关闭对话框
        dateRangeDialog.dismiss();
    }

    /**
     * Unchecks all four boxes, then checks the one matching the code: null or empty selects "all",
     * "1" MPOS, "4" EPOS, "2" TPOS; any other code leaves every box unchecked.
     */
    private void updateCheckBoxes(String type) {
        allCheck.setChecked(false);
        mposCheck.setChecked(false);
        eposCheck.setChecked(false);
        tposCheck.setChecked(false);

        if (TextUtils.isEmpty(type)) {
            allCheck.setChecked(true);
        } else if (type.equals("1")) {
            mposCheck.setChecked(true);
        } else if (type.equals("4")) {
            eposCheck.setChecked(true);
        } else if (type.equals("2")) {
            tposCheck.setChecked(true);

        }


    }

    /**
     * Clears every filter field and its label but does not finish the screen, so the user still
     * has to confirm to send the empty filter.
     */
    public void resetFilter() {
        machineType = null;
        toolsId = null;
        status = null;
        snCode = null;
        createStartDate = null;
        createEndDate = null;
        auditStartDate = null;
        auditEndDate = null;


        toolsNameText.setText("");
        auditStatusText.setText("");
        // machineType was just set to null, so this empties the SN field.
        snCodeEdit.setText(machineType);

        // Checking "all" here fires handleAllCheck, which sets machineType to null again.
        updateCheckBoxes(null);

        createDateText.setText("请选择日期范围");

    }
}
