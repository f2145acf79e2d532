/*
 * Opens with the caller's current filter taken from the extras, lets the user change it, and
 * returns it with RESULT_OK, so the caller can pass what it got back when it reopens this screen.
 * Dates come from DateRangeDialog through onDateRangeSelected, which stores them as empty strings
 * rather than null. The SN can also be filled by BarcodeActivity, which is started from the
 * permission callback's onStop with request code 111.
 */
package com.obvetor.zhongfuwallet.activity.mypermission;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.BarcodeActivity;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

/**
 * Filter for the merchant rate value-add whitelist: SN (typed or scanned), merchant name and an
 * added-time range. Search hands the filter back to the caller as the result extras "sncode",
 * "name", "startTime" and "endTime".
 */
public class ScreenWhiteMangerActivity extends MyActivity {
    TitlebarView titlebarView;
    EditText sncode;
    EditText name;
    TextView startTimeTv;
    TextView endTimeTv;

    /**
     * An empty string means no bound on that side. The result carries these fields rather than the
     * TextViews, so the placeholder labels never reach the caller.
     */
    private String startTime = "";
    private String endTime = "";
    private DateRangeDialog dateRangeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_white_manger;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getStringExtra("sncode") != null) sncode.setText(intent.getStringExtra("sncode"));
        if (intent.getStringExtra("name") != null) name.setText(intent.getStringExtra("name"));
        // Called even when the extras are absent: null dates become empty strings and the labels
        // show their placeholders.
        onDateRangeSelected(intent.getStringExtra("startTime"), intent.getStringExtra("endTime"));
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_time || id == R.id.end_time) {
            // Both date fields open the same dialog. Any open dialog is dismissed first, and the
            // new one starts from the current range.
            if (dateRangeDialog != null) dateRangeDialog.dismiss();
            dateRangeDialog = new DateRangeDialog(context, startTime, endTime, false, 2131820803);
            dateRangeDialog.onOnclickListener(this::onDateRangeSelected);
            dateRangeDialog.show();
        } else if (id == R.id.tv_scan_sn) {
            PermissionUtils.requestPermissions(this, new StatusCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                    // The scanner's reply comes back to onActivityResult under request code 111.
                    startActivityForResult(new Intent(context, BarcodeActivity.class), 111);
                }

                @Override
                public void onReset() {
                }
            }, Manifest.permission.CAMERA);
        } else if (id == R.id.lin_back) {
            finish();
        } else {
            Intent data = new Intent();
            data.putExtra("sncode", sncode.getText().toString().trim());
            data.putExtra("name", name.getText().toString().trim());
            data.putExtra("startTime", startTime);
            data.putExtra("endTime", endTime);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void onDateRangeSelected(String start, String end) {
        startTime = start == null ? "" : start;
        endTime = end == null ? "" : end;
        startTimeTv.setText(TextUtils.isEmpty(startTime) ? "开始时间" : startTime);
        endTimeTv.setText(TextUtils.isEmpty(endTime) ? "结束时间" : endTime);
        // Dismissing here closes the picker once a range is chosen; when called from initData the
        // dialog is still null, so nothing is dismissed.
        if (dateRangeDialog != null) dateRangeDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner answers result_type 1 with the scanned text in result_string.
        if (requestCode == 111 && data != null && data.getExtras() != null
                && data.getExtras().getInt("result_type") == 1) {
            sncode.setText(data.getExtras().getString("result_string"));
        }
    }
}
