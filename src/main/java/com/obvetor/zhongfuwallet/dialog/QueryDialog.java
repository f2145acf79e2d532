/*
 * Full-height bottom dialog for query filters: search text, remark, date range, plus a scan
 * button. The constructor only stores the initial values, and onCreate builds the views and
 * applies those values through initViews, so view-touching methods such as setRemark need the
 * dialog to have been shown once. Dates are picked in a DateRangeDialog and held as day-start and
 * day-end strings. Confirm passes remark, times and input to the QueryListener without dismissing.
 * The context is cast to Activity and FragmentActivity, so it must be a FragmentActivity.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.BarcodeActivity;
import com.obvetor.zhongfuwallet.activity.temp.ReplacethemachineActivity;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.UriUtils;

public class QueryDialog extends Dialog {
    private Context context;
    private EditText inputView;
    private String startTime;
    private String endTime;
    private QueryDialog.QueryListener listener;
    private View maskView;
    private DateRangeDialog pickerDialog;
    private TextView dateRangeView;

    private MessageDialog tipDialog;
    private TextView remarkView;
    private ImageView scanIcon;
    private LinearLayout resetLayout;
    private LinearLayout confirmLayout;
    private ImageView closeIcon;

    private String initialStart;
    private String initialEnd;
    private String initialRemark;
    private String initialInput;

    /**
     * Values are only stored here; initViews applies them after onCreate.
     */
    public QueryDialog(Context context, String startTime, String endTime, String customerNo, String searchText, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.initialStart = startTime;
        this.initialEnd = endTime;
        this.initialRemark = customerNo;
        this.initialInput = searchText;
    }

    private void requestCameraPermission() {
        // PermissionUtils reports through StatusCallback: onStart shows a tip that leads to app
        // settings, and onStop launches BarcodeActivity.
        PermissionUtils.requestPermissions((FragmentActivity) context, new StatusCallback() {
            @Override
            public void onStart() {
                showTip("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                // Started from the host activity with request code 101, so the scan result arrives
                // in that activity's onActivityResult, not in this dialog.
                Intent intent = new Intent(context, BarcodeActivity.class);
                ((FragmentActivity) context).startActivityForResult(intent, 101);
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA);
    }

    private void showDatePicker() {
        // Dismisses any earlier picker before a new one is built, so at most one picker this
        // dialog created is showing.
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }

        // Only the part before the first space of each stored time is passed, so "D 00:00:00"
        // becomes "D". Empty or null values are passed unchanged.
        pickerDialog = new DateRangeDialog(context, !TextUtils.isEmpty(startTime) ? startTime.split(" ")[0] : startTime, !TextUtils.isEmpty(endTime) ? endTime.split(" ")[0] : endTime, false, 2131820803);
        pickerDialog.onOnclickListener((startTime, endTime) -> {
            onDateRangeSelected(startTime, endTime);
        });

        Window window = pickerDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
        }
        // The mask stays visible while the picker is open, and the dismiss listener hides it
        // however the picker closes.
        maskView.setVisibility(View.VISIBLE);
        pickerDialog.show();
        pickerDialog.setOnDismissListener(dialog -> maskView.setVisibility(View.GONE));
    }

    private void initViews() {
        maskView = findViewById(R.id.viewMask);

        inputView = (EditText) findViewById(R.id.edtInput);
        dateRangeView = (TextView) findViewById(R.id.edtDate);

        remarkView = (TextView) findViewById(R.id.edtRemarks);
        scanIcon = (ImageView) findViewById(R.id.ivScan);
        resetLayout = (LinearLayout) findViewById(R.id.resetLayout);
        confirmLayout = (LinearLayout) findViewById(R.id.confirmLayout);
        closeIcon = (ImageView) findViewById(R.id.ivClose);

        resetLayout.setOnClickListener(view -> onResetClick(view));
        closeIcon.setOnClickListener(view -> onCloseClick(view));
        dateRangeView.setOnClickListener(view -> onDateClick(view));
        scanIcon.setOnClickListener(view -> onScanClick(view));
        confirmLayout.setOnClickListener(view -> onConfirmClick(view));

        // The stored range is restored only when both ends are present; this text joins them with
        // "-" and no spaces, unlike a fresh pick.
        if (!TextUtils.isEmpty(initialStart) && !TextUtils.isEmpty(initialEnd)) {
            startTime = initialStart;
            endTime = initialEnd;
            dateRangeView.setText(initialStart.split(" ")[0] + "-" + initialEnd.split(" ")[0]);
        }
        if (!TextUtils.isEmpty(initialRemark)) {
            remarkView.setText(initialRemark);
        }
        if (!TextUtils.isEmpty(initialInput)) {
            inputView.setText(initialInput);
        }
    }

    private void onDateRangeSelected(String startDate, String endDate) {
        // Only when both dates are empty is the range cleared. Otherwise the times are widened to
        // whole days: "D1" and "D2" become "D1 00:00:00" and "D2 23:59:59". If only one is empty,
        // the result is a bare " 00:00:00" or " 23:59:59".
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            startTime = "";
            endTime = "";

            dateRangeView.setText("请选择起止时间");
        } else {
            startTime = startDate + " 00:00:00";
            endTime = endDate + " 23:59:59";

            dateRangeView.setText(startDate + " - " + endDate);
        }

        // Dismissing the picker also fires its dismiss listener, which hides the mask.
        pickerDialog.dismiss();
    }

    private void onResetClick(View view) {
        resetFields();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onDateClick(View view) {
        showDatePicker();
    }

    private void onScanClick(View view) {
        // The static flag is set on every tap, before the permission request.
        ReplacethemachineActivity.isStart = true;
        requestCameraPermission();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // startTime and endTime are null if no range was ever set and "" after a reset or a
            // cleared pick. The dialog stays open after confirming.
            listener.onQuery(remarkView.getText().toString(), startTime, endTime, inputView.getText().toString());
        }
    }

    /**
     * Clears initialRemark too, and the date view is left blank rather than showing the "请选择起止时间"
     * prompt. The listener is not told of the reset.
     */
    private void resetFields() {
        startTime = "";
        endTime = "";
        initialRemark = "";

        remarkView.setText("");
        dateRangeView.setText("");
        inputView.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_query);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the screen height minus the status bar: a 2400 px screen with an 80 px status
        // bar gives 2320 px, so the sheet fills everything below the status bar.
        lp.height = (DensityUtils.getScreenHeight((Activity) context) - DensityUtils.getStatusBarHeight((Activity) context));
        lp.gravity = Gravity.BOTTOM;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(2131820802);

        initViews();
    }

    public void onOnclickListener(QueryDialog.QueryListener listener) {
        this.listener = listener;
    }

    /**
     * remarkView exists only after onCreate, so calling this before the first show throws
     * NullPointerException.
     */
    public void setRemark(String remark) {
        remarkView.setText(remark);
    }

    /**
     * Reuses one MessageDialog: an open one is closed, then given the new text, and the button
     * listener is set again on every call. Its cancel button opens this app's settings, and
     * confirm does nothing.
     */
    public void showTip(String text) {
        if (tipDialog != null) {
            tipDialog.close();
        }
        if (tipDialog != null) {
            tipDialog.setMessage(text);
        } else {
            tipDialog = new MessageDialog(context, text);
        }
        tipDialog.setOnBtnOnClickListener(new MessageDialog.ButtonClickListener() {
            @Override
            public void onCancel(View v) {
                UriUtils.openAppSettings(context);
            }

            @Override
            public void onConfirm(View v) {

            }

        });
        tipDialog.showDialog();
    }

    /**
     * Times are the formatted day-bound strings, or "" or null when no range is set.
     */
    public interface QueryListener {
        void onQuery(String remark, String startTime, String endTime, String input);
    }
}
