/*
 * Lets the user set a filter for replacing machines: a start and end SN code, typed or scanned,
 * and an activity start and end date chosen in a picker. The two scan buttons share one camera
 * flow. Each button first sets scanTarget, and onActivityResult reads it to decide which box gets
 * the scanned string. Confirm checks the date order, then returns the trimmed SN codes and both
 * date strings with result code 101 and closes. Reset clears the fields and the date labels.
 */
package com.obvetor.zhongfuwallet.activity.temp;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.other.BarcodeActivity;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.TimePickerDialog;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ReplacetheMachineSelectionActivity extends BaseActivity {

    EditText start_snCode;                          //开始sn码
    EditText end_snCode;                            //结束sn码
    ImageView start_scan;                           //开始扫一扫
    ImageView end_scan;                             //结束扫一扫
    RelativeLayout startscan_layout;                //开始扫一扫布局
    TextView startscan_text;                        //开始扫一扫文字
    TextView endscan_text;                          //结束扫一扫文字
    RelativeLayout startdate_layout;                //活动开始日期布局
    RelativeLayout enddate_layout;                  //活动结束日期布局
    TextView startdate_text;                        //活动开始日期文字
    TextView enddate_text;                          //活动结束日期文字
    LinearLayout reset_layout;                      //重置按钮布局
    LinearLayout ok_layout;                         //确认按钮布局

    int machineType;                                //机具类型



    /**
     * resetFilter clears these two strings, but the SN codes returned on confirm are read from the
     * EditTexts through the getters, not from these fields.
     */
    String start_sncode = "";
    String end_sncode = "";

    /**
     * These hold "yyyy-MM-dd" text written by the picker callbacks. They stay empty until a date
     * is picked and go back to empty on reset.
     */
    String startDate = "";      //添加机具活动的开始日期
    String endDate = "";        //添加机具活动的结束日期

    /**
     * One picker instance serves both date rows. Each tap replaces its listener before showing it,
     * so the picked date goes to whichever row was tapped last.
     */
    TimePickerDialog pvCustomTime = null;              //选择时间

    /**
     * Keeps the last successfully scanned string.
     */
    String infoStr = "";

    @Override
    protected int getLayoutId() {
        return 2131427422;
    }

    @Override
    protected void initData() {
        pvCustomTime = new TimePickerDialog();
        // The extra defaults to 0 when missing. Only 2 and 4 give this screen a title below.
        machineType = getIntent().getIntExtra("machineType", 0);
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        if (machineType==2){
            titlebarView.setTitle("传统机更换机具活动");
        }else if (machineType==4){
            titlebarView.setTitle("电签机更换机具活动");
        }
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {//左按钮
                finish();
            }

            @Override
            public void onRightClick() {//右文字
            }
        });
        start_snCode  = findViewById(2131232123);
        end_snCode = findViewById(2131231198);
        start_scan = findViewById(2131230959);
        end_scan = findViewById(2131230960);

        startscan_layout = findViewById(2131232071);
        startscan_layout.setVisibility(View.GONE);
        if (endscan_text != null) {
            endscan_text.setVisibility(View.GONE);
        }
        startscan_text = findViewById(2131232498);

        startdate_layout = findViewById(2131231549);
        enddate_layout = findViewById(2131231544);
        startdate_text = findViewById(2131232501);
        enddate_text = findViewById(2131232410);

        reset_layout = findViewById(2131231601);
        ok_layout = findViewById(2131231603);

        start_scan.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // scanTarget must be set before startScan, because the scan result arrives later
                // in onActivityResult and has no other way to tell which box it belongs to.
                scanTarget = 1;
                startScan();
            }
        });
        end_scan.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                scanTarget = 2;
                startScan();
            }
        });

        startdate_layout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The listener is set again on every tap so the same picker writes startDate here
                // and endDate in the row below.
                pvCustomTime.setListener((date, v1) -> {
                    startDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    startdate_text.setText(startDate);
                });
                pvCustomTime.show(ReplacetheMachineSelectionActivity.this, 2131427850);

            }
        });

        enddate_layout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pvCustomTime.setListener((date, v1) -> {
                    endDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                    enddate_text.setText(endDate);
                });
                pvCustomTime.show(ReplacetheMachineSelectionActivity.this, 2131427850);

            }
        });

        reset_layout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                resetFilter();
            }
        });

        ok_layout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // A start date later than the end date shows a toast and keeps the screen open.
                // How empty dates compare depends on DateUtils.isLaterThan.
                if (DateUtils.isLaterThan(startDate,endDate)) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), "开始时间不能大于结束时间！");
                    return;
                }

                Intent it = new Intent();
                it.putExtra("startSnCode", getStartSnCode());
                it.putExtra("endSnCode", getEndSnCode());
                it.putExtra("activityStartDate", startDate);
                it.putExtra("activityEndDate", endDate);

                // The caller gets these extras under result code 101, not RESULT_OK, so its own
                // check must match 101.
                setResult(101,it);

                finish();
            }
        });
    }



    private void startScan(){
        // Asks for camera permission through PermissionUtils. In the callback, onStart shows a
        // hint to enable the camera permission in settings, and onStop opens BarcodeActivity with
        // request code 111, which onActivityResult matches.
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");//用户禁止授权提醒

            }

            @Override
            public void onStop() {
                Intent it = new Intent(ReplacetheMachineSelectionActivity.this, BarcodeActivity.class);
                startActivityForResult(it, 111);
            }

            @Override
            public void onReset() {


            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * The date labels return to the "请选择" placeholder. scanTarget is left as it is, so a later
     * scan still goes to the last chosen box.
     */
    private void resetFilter(){
        start_sncode = "";
        end_sncode = "";
        startDate = "";
        endDate = "";
        start_snCode.setText("");
        end_snCode.setText("");
        startdate_text.setText("请选择");
        enddate_text.setText("请选择");
    }

    /**
     * Stays 0 until a scan button is tapped. With 0, a scan result fills neither box.
     */
    int scanTarget;     //扫码结果填入的输入框：1开始sn码，2结束sn码
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 with data is handled. A result_type of 1 fills the target box, 2 shows
        // a parse-failure toast, and any other value is ignored.
        if (requestCode == 111 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                infoStr = bundle.getString("result_string");
                if (scanTarget==1){
                    start_snCode.setText(infoStr);
                    // Moves the cursor to the end of the scanned text so further typing appends to
                    // it.
                    start_snCode.setSelection(String.valueOf(infoStr).length());
                }else if (scanTarget==2){
                    end_snCode.setText(infoStr);
                    end_snCode.setSelection(String.valueOf(infoStr).length());
                }
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }

    /**
     * The getters trim surrounding whitespace. These trimmed values are what confirm puts into the
     * result.
     */
    public String getEndSnCode() {
        return end_snCode.getText().toString().trim();
    }

    public String getStartSnCode() {
        return start_snCode.getText().toString().trim();
    }
}
