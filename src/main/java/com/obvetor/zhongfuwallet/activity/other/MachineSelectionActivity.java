/*
 * Collects filter values for the machine list and returns them to the caller with result code 101.
 * The start and end SN codes can be typed or scanned, and scanTarget records which field a scan
 * result fills. The template comes from RevenuescreeningActivity and the date range from
 * DateRangeDialog. Confirm refuses a start date later than the end date, then returns the trimmed
 * SN codes, template id and dates. The "logo" and "type" extras only pick the title.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * 机具筛选
 * 机具划拨
 * 机具收回
 */
public class MachineSelectionActivity extends BaseActivity {

    EditText startSnEdit;
    EditText endSnEdit;
    ImageView startScanButton;
    ImageView endScanButton;
    RelativeLayout templateLayout;
    TextView templateNameText;
    TextView dateRangeText;
    LinearLayout resetButton;
    LinearLayout confirmLayout;
    /**
     * The returned SN codes are read from the edit fields through the getters; these two fields
     * are only cleared by resetFilter.
     */
    String startSnCode = "";
    String endSnCode = "";
    /**
     * Set from the template screen's result; the name beside it is only for display.
     */
    String proceedsTemplateId = "";
    /**
     * Stay empty until a range is picked; an empty pick from the dialog clears both again.
     */
    String activityStartDate = "";
    String activityEndDate = "";
    String proceedsTemplateName = "";
    String logo = "";
    String scanResult = "";
    /**
     * Only one dialog exists at a time; a previous one is dismissed before a new one is built.
     */
    private DateRangeDialog dateDialog;
    int type;
    int machineType;
    /**
     * Stays 0 until a scan button is pressed; with 0 a scan result fills neither field.
     */
    int scanTarget; // 1=start, 2=end

    /**
     * Asks for camera permission. The onStart callback shows a message about enabling the camera
     * permission, and onStop opens the barcode scanner with request code 111.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {

            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(MachineSelectionActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onReset() {

            }


        }, Manifest.permission.CAMERA);
    }

    private void showDateRangeDialog() {
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // Seeded with the current dates so the dialog reopens on the last chosen range.
        dateDialog = new DateRangeDialog(activity, activityStartDate, activityEndDate, false, 2131820804);
        dateDialog.onOnclickListener((startDate, endDate) -> onDateRangeSelected(startDate, endDate));
        dateDialog.show();
    }

    private void onDateRangeSelected(String startDate2, String endDate2) {
        // Clears the dates only when both are empty; if just one is empty it is stored and shown
        // as it is.
        if (TextUtils.isEmpty(startDate2) && TextUtils.isEmpty(endDate2)) {
            activityStartDate = "";
            activityEndDate = "";
            dateRangeText.setText("请选择起止时间");
        } else {
            activityStartDate = startDate2;
            activityEndDate = endDate2;
            dateRangeText.setText(activityStartDate + " - " + activityEndDate);
        }
        dateDialog.dismiss();
    }

    /**
     * Clears the stored filter values and the visible fields, restoring the date placeholder.
     */
    private void resetFilter() {
        startSnCode = "";
        endSnCode = "";
        proceedsTemplateId = "";
        activityStartDate = "";
        activityEndDate = "";
        startSnEdit.setText("");
        endSnEdit.setText("");
        templateNameText.setText("");
        dateRangeText.setText("请选择起止时间");
    }

    /**
     * Trimmed, so leading or trailing spaces typed or scanned are not sent.
     */
    public String getEndSnCode() {
        return endSnEdit.getText().toString().trim();
    }

    public String getStartSnCode() {
        return startSnEdit.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 from the template screen; the request code is not checked here.
        if (resultCode == 101) {
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateIdName");
            templateNameText.setText(proceedsTemplateName);
        }

        // Request 111 is the scanner: missing data or extras are ignored, result_type 1 carries
        // the code and 2 means decoding failed.
        if (requestCode == 111) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                scanResult = bundle.getString("result_string");
                if (scanTarget == 1) {
                    startSnEdit.setText(scanResult);
                    // Moves the cursor to the end of the scanned text.
                    startSnEdit.setSelection(String.valueOf(scanResult).length());
                } else if (scanTarget == 2) {
                    endSnEdit.setText(scanResult);
                    endSnEdit.setSelection(String.valueOf(scanResult).length());
                }
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return 2131427422;
    }

    @Override
    protected void initAfterLayout() {
    }

    @Override
    protected void initData() {
        // "1" gives the transfer titles; any other value gives the recall titles.
        logo = getIntent().getStringExtra("logo");//判断是否是机具划拨
        type = getIntent().getIntExtra("type", 0);
        machineType = getIntent().getIntExtra("machineType", 0);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        if (logo.equals("1")) {
            // Types 0, 1 and 2 each get their own title; any other type leaves the title unset.
            if (type == 0) {
                titlebarView.setTitle("MPOS机具划拨筛选");
            } else if (type == 1) {
                titlebarView.setTitle("EPOS机具划拨筛选");
            } else if (type == 2) {
                titlebarView.setTitle("TPOS机具划拨筛选");
            }
        } else {
            if (type == 0) {
                titlebarView.setTitle("MPOS机具召回筛选");
            } else if (type == 1) {
                titlebarView.setTitle("EPOS机具召回筛选");
            } else if (type == 2) {
                titlebarView.setTitle("TPOS机具召回筛选");
            }
        }

        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            // The right title-bar button does nothing on this screen.
            @Override
            public void onRightClick() {

            }
        });

        startSnEdit = findViewById(R.id.edittext_machine_code_begin);
        endSnEdit = findViewById(R.id.edittext_machine_code_end);
        startScanButton = findViewById(R.id.image_red_scan);
        endScanButton = findViewById(R.id.image_two_scan);
        templateLayout = findViewById(R.id.relativelayout_sreening_template);
        templateNameText = findViewById(R.id.textview_screening_template);
        dateRangeText = findViewById(R.id.textview_start_time);
        resetButton = findViewById(R.id.linearlayout_reset);
        confirmLayout = findViewById(R.id.linearlayout_confirm);

        startScanButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Set before the permission request so the later scan result goes into the start
                // field.
                scanTarget = 1;
                requestCameraPermission();
            }
        });

        endScanButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                scanTarget = 2;
                requestCameraPermission();
            }
        });

        dateRangeText.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showDateRangeDialog();
            }
        });

        templateLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Its result comes back through the resultCode 101 branch of onActivityResult.
                Intent intent = new Intent(MachineSelectionActivity.this, RevenuescreeningActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, 101);
            }
        });

        resetButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                resetFilter();
            }
        });

        confirmLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // DateUtils.isLaterThan decides whether the start date is after the end date; if
                // so a toast shows and the screen stays open.
                if (DateUtils.isLaterThan(activityStartDate, activityEndDate)) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), "开始时间不能大于结束时间！");
                    return;
                }
                // Result code 101 matches the check in
                // MachineDistributionActivity.onActivityResult, which copies these five extras and
                // refreshes.
                Intent intent = new Intent();
                intent.putExtra("startSnCode", getStartSnCode());
                intent.putExtra("endSnCode", getEndSnCode());
                intent.putExtra("proceedsTemplateId", proceedsTemplateId);
                intent.putExtra("activityStartDate", activityStartDate);
                intent.putExtra("activityEndDate", activityEndDate);
                setResult(101, intent);
                finish();
            }
        });
    }
}
