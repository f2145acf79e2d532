/*
 * Lets the user pick filters for the modification-record list and returns them to the screen that
 * opened it. initData reads the record and machine types from the launching intent and shows only
 * the filter rows that pair uses. It also wires the time, scan, reset and confirm buttons and the
 * status radio group. The date range arrives from DateRangeDialog through onTimeSelected. The SN
 * field can be filled by scanning, which starts after the camera permission request. Confirm
 * writes every field into the launching intent and finishes with RESULT_OK.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ModifytherecordscreeningActivity extends BaseActivity {


    /**
     * Types passed in by the list screen. They choose the title and which filter rows are visible.
     */
    int recordType;
    int machineType;

    RadioGroup statusGroup;
    RadioButton allRadio, firstRadio, secondRadio, thirdRadio;
    RelativeLayout timeLayout,merInfoLayout,snLayout;


    EditText merInfoEdit,snEdit;
    TextView timeText, resetButton, confirmButton;
    ImageView scanButton;

    private DateRangeDialog timePickerDialog;

    /**
     * Status returned to the list. The radio group listener keeps it in step with the checked
     * button, and 2 belongs to the first button.
     */
    int applyStatus = 2;
    /**
     * Date range as delivered by the dialog, without a time of day. The list screen appends the
     * times.
     */
    String applyStartTime = "";
    String applyEndTime = "";
    String extraText = "";
    /**
     * Last scanned code, copied into the SN field. Confirm returns the field's text, not this
     * value.
     */
    String scannedSn = "";//扫描sn

    @Override
    protected int getLayoutId() {
        return 2131427434;
    }

    @Override
    protected void initData() {

        recordType = getIntent().getIntExtra("type", 0);
        machineType = getIntent().getIntExtra("machineType", 0);
        TitlebarView title = (TitlebarView) this.findViewById(R.id.title);
        title.setTitleSize(18);
        title.setLeftDrawable(2131558414);
        title.setBackgroundResource(com.luck.picture.lib.R.color.white);
        title.setRightTextColor(getResources().getColor(2131034356));

        if (machineType == 1) {
            title.setTitle("MPOS修改记录筛选");
        } else if (machineType == 4) {
            title.setTitle("EPOS修改记录筛选");
        } else if (machineType == 2) {
            title.setTitle("TPOS修改记录筛选");
        }

        title.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        statusGroup = (RadioGroup) findViewById(R.id.radioGroup);
        allRadio = (RadioButton) findViewById(R.id.rb_oneone);
        firstRadio = (RadioButton) findViewById(R.id.rb_onetwo);
        secondRadio = (RadioButton) findViewById(R.id.rb_onethree);
        thirdRadio = (RadioButton) findViewById(R.id.rb_onefour);

        timeLayout = (RelativeLayout) findViewById(R.id.rl_time);
        merInfoLayout = (RelativeLayout) findViewById(R.id.rl_name);
        snLayout = (RelativeLayout) findViewById(R.id.rl_sn);
        merInfoEdit = (EditText) findViewById(R.id.edt_name);
        snEdit = (EditText) findViewById(R.id.et_sn);
        timeText = (TextView) findViewById(R.id.tv_time);
        scanButton= (ImageView) findViewById(R.id.iv_scan);
        resetButton = (TextView) findViewById(R.id.tv_reset);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);


        // Row visibility matches the filters the list screen sends. SN shows only for machine type
        // 1 with record type 1, merchant info for record type 1, and neither for record type 2.
        // Other record types keep the layout's own visibility.
        if (machineType==1){
            if (recordType==1){
                merInfoLayout.setVisibility(View.VISIBLE);
                snLayout.setVisibility(View.VISIBLE);
            }else if (recordType==2){
                merInfoLayout.setVisibility(View.GONE);
                snLayout.setVisibility(View.GONE);
            }

        }else {
            if (recordType==1){
                merInfoLayout.setVisibility(View.VISIBLE);
                snLayout.setVisibility(View.GONE);
            }else if (recordType==2){
                merInfoLayout.setVisibility(View.GONE);
                snLayout.setVisibility(View.GONE);
            }
        }

        timeLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showTimePicker();
            }
        });
        scanButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                requestCameraAndScan();
            }
        });
        resetButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Restores the date range, status and merchant text to their defaults. Checking
                // the first button also fires the status listener, which sets applyStatus to 2
                // again.
                timeText.setText("请选择修改时间");
                applyStartTime = "";
                applyEndTime = "";
                applyStatus = 2;
                merInfoEdit.setText("");
                allRadio.setChecked(true);
            }
        });
        confirmButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Reuses the launching intent, so the type extras it carries go back together with
                // the filter values. The keys must match what the list screen reads, including
                // lowercase "sncode".
                Intent intent = getIntent();

                intent.putExtra("applyStartTime", applyStartTime);
                intent.putExtra("applyEndTime", applyEndTime);
                intent.putExtra("applyStatus", applyStatus);
                intent.putExtra("merInfo", merInfoEdit.getText().toString().trim());
                intent.putExtra("sncode", snEdit.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four buttons, in layout order, to the status codes 2, 0, 1 and -1. Any
                // other id leaves applyStatus unchanged.
                switch (checkedId) {
                    case R.id.rb_oneone:
                        applyStatus = 2;
                        break;
                    case R.id.rb_onetwo:
                        applyStatus = 0;

                        break;
                    case R.id.rb_onethree:
                        applyStatus = 1;

                        break;
                    case R.id.rb_onefour:
                        applyStatus = -1;

                        break;
                }
            }
        });
    }

    /**
     * 选择时间范围
     */
    private void showTimePicker() {

        // Dismissing the earlier dialog first leaves only one open. The new dialog is given the
        // current range.
        if (timePickerDialog != null) {
            timePickerDialog.dismiss();
        }
        timePickerDialog = new DateRangeDialog(activity, applyStartTime, applyEndTime, false, 2131820804);
        timePickerDialog.onOnclickListener((startTime, endTime) -> {
            onTimeSelected(startTime, endTime);
        });

        timePickerDialog.show();

    }

    private void onTimeSelected(String startTime, String endTime) {
        applyStartTime = "";
        applyEndTime = "";
        applyStartTime = startTime;
        applyEndTime = endTime;
        // Shows the range as "start-end", or the placeholder text when both ends are empty, as
        // after a reset.
        if (startTime.equals("") && applyEndTime.equals("")) {
            timeText.setText("请选择修改时间");
        } else {
            timeText.setText(applyStartTime + "-" + applyEndTime);
        }

        timePickerDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the scan started from requestCameraAndScan. A result_type of 1 carries
        // the scanned text and 2 shows a decode-failure toast. A missing intent or bundle, or any
        // other type, is ignored.
        if (requestCode == 111) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {//没有返回值的情况
                return;
            }
            //扫描返回信息
            if (bundle.getInt("result_type") == 1) {
                scannedSn = bundle.getString("result_string");
                snEdit.setText(scannedSn);
                // Moves the cursor to the end of the inserted code.
                snEdit.setSelection(String.valueOf(scannedSn).length());
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }

    /**
     * 申请相机权限后扫码
     */
    private void requestCameraAndScan() {
        // Requests the camera permission through PermissionUtils. On onStop the scanner starts
        // under request 111; on onStart a dialog asks the user to enable the camera permission in
        // settings.
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onReset() {

            }

            @Override
            public void onStop() {
                Intent intent = new Intent(ModifytherecordscreeningActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }
        }, Manifest.permission.CAMERA);
    }
}
