/*
 * Shows a sheet pinned to the bottom of the screen holding card number, amount and a date range,
 * with controls to reset, confirm, close, pick dates and scan. Values passed to the constructor
 * are copied into the views in initViews, and the time strings are shown cut at the first space.
 * The scan and manual buttons set a static flag on ReplacethemachineActivity and then call
 * PermissionUtils for the camera: its onStop callback starts BarcodeActivity for result on the
 * hosting activity, and its onStart callback shows a MessageDialog that can open the app settings.
 * Confirm hands the field texts and the stored range to ConfirmListener without closing the sheet.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.BarcodeActivity;
import com.obvetor.zhongfuwallet.activity.temp.ReplacethemachineActivity;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.UriUtils;

public class ScanDialog extends Dialog {


    /**
     * The range sent on confirm; it comes from the initial values, a picker result, or empty
     * strings after a reset, and stays null if none of these happened.
     */
    private String startTime;
    private String endTime;
    private String cardNoInfo;
    private String amountInfo;

    private Context context;
    private TextView timeRangeText;
    private TextView cardNoText;
    private TextView amountText;
    private ImageView scanIcon;
    private ImageView manualIcon;
    private LinearLayout resetLayout;
    private LinearLayout confirmLayout;
    private DateRangeDialog timePicker;


    private ImageView closeIcon;
    private ConfirmListener listener;
    private MessageDialog tipDialog;
    /**
     * The range passed in by the caller, used only when both values are non-empty.
     */
    private String initialStart;
    private String initialEnd;

    public ScanDialog(Context context, String initialStart, String initialEnd, String cardNo, String Archcurrency, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.initialStart = initialStart;
        this.initialEnd = initialEnd;
        this.cardNoInfo = cardNo;
        this.amountInfo = Archcurrency;
    }

    /**
     * 设置确认监听器
     *
     * @param listener 确认按钮回调
     */
    public void onOnclickListener(ConfirmListener listener) {
        this.listener = listener;
    }


    /**
     * 打开扫码界面（先请求相机权限）
     */
    private void openScanner() {

        // The context must be a FragmentActivity, or this cast throws.
        PermissionUtils.requestPermissions((FragmentActivity) context, new StatusCallback() {
            @Override
            public void onStop() {
                // The scan result goes back to the hosting activity under request code 101, not to
                // this dialog.
                Intent intent = new Intent(context, BarcodeActivity.class);
                ((FragmentActivity) context).startActivityForResult(intent, 101);
            }

            @Override
            public void onStart() {
                // Cancelling this tip dialog opens the app settings, as wired in showTipDialog.
                showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onReset() {}
        }, Manifest.permission.CAMERA);
    }

    /**
     * 显示时间范围选择器
     */
    private void showTimePicker() {
        // Any previous picker is dismissed before a new one replaces it, so timePicker only ever
        // holds the latest one.
        if (timePicker != null) {
            timePicker.dismiss();
        }

        String currentYear = DateUtils.getCurrentYear();
        // The upper limit is today's month and day two years ahead; for a current year Y it is
        // Y+2, while the lower limit is fixed.
        int max = Integer.parseInt(currentYear) + 2;
        String nowTime = max + "-" + DateUtils.getTwoDigitMonth() + "-" + DateUtils.getTwoDigitDay();
        // The picker is preset with the current startTime and endTime; null or empty values make
        // it preselect only today as the end.
        timePicker = new DateRangeDialog(context, startTime, endTime, "2021-06-01", nowTime, false, 2131820804);
        // onTimeSelected matches the two-string signature of DateSelectedListener.
        timePicker.onOnclickListener(this::onTimeSelected);

        // This DateRangeDialog constructor leaves its themeRes at 0, so its onCreate sets no
        // animation and the slide animation set here stays in effect.
        Window window = timePicker.getWindow();
        if (window != null) {
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
        }
        timePicker.show();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        timeRangeText = findViewById(R.id.time_range_text);
        cardNoText = findViewById(R.id.card_number_edit);
        amountText = findViewById(R.id.amount_edit);

        scanIcon = findViewById(R.id.scan_icon);
        manualIcon = findViewById(R.id.manual_icon);
        resetLayout = findViewById(R.id.reset_layout);
        confirmLayout = findViewById(R.id.confirm_layout);
        closeIcon = findViewById(R.id.icon_close);
        // 重置按钮点击
        resetLayout.setOnClickListener(this::onResetClick);
        closeIcon.setOnClickListener(this::onCloseClick);
        // 时间范围点击
        timeRangeText.setOnClickListener(this::onTimeClick);
        // 扫码按钮点击
        scanIcon.setOnClickListener(this::onScanClick);
        // 手动输入按钮点击
        manualIcon.setOnClickListener(this::onManualClick);
        // 确认按钮点击
        confirmLayout.setOnClickListener(this::onConfirmClick);

        // 初始化默认值
        if (!TextUtils.isEmpty(initialStart) && !TextUtils.isEmpty(initialEnd)) {
            // The full strings are kept for confirm; only the part before the first space is
            // shown, joined by '-' without the spaces that onTimeSelected uses.
            this.startTime = initialStart;
            this.endTime = initialEnd;
            String start = initialStart.split(" ")[0];
            String end = initialEnd.split(" ")[0];
            timeRangeText.setText(start + "-" + end);
        }

        if (!TextUtils.isEmpty(cardNoInfo)) {
            cardNoText.setText(cardNoInfo);
        }

        if (!TextUtils.isEmpty(amountInfo)) {
            amountText.setText(amountInfo);
        }
    }

    /**
     * 时间选择回调
     */
    private void onTimeSelected(String start, String end) {
        // Both empty means the picker was cleared: the prompt text comes back and empty strings
        // will be sent on confirm.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            startTime = "";
            endTime = "";
            timeRangeText.setText("请选择起止时间");
        } else {
            startTime = "" + start;
            endTime = "" + end;
            timeRangeText.setText(start + " - " + end);
        }
        // DateRangeDialog's callback does not dismiss it, so it is closed here after each
        // selection.
        timePicker.dismiss();
    }

    private void onResetClick(View v) {
        resetFields();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onTimeClick(View v) {
        showTimePicker();
    }

    private void onScanClick(View v) {
        // Scan sets the static flag to true and manual sets it to false; both then run the same
        // permission request and scanner.
        ReplacethemachineActivity.isStart = true;
        openScanner();
    }

    private void onManualClick(View v) {
        ReplacethemachineActivity.isStart = false;
        openScanner();

    }

    /**
     * Reads the field texts at click time, so values filled in through setInfoText are included;
     * the sheet stays open.
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            listener.onConfirm(cardNoText.getText().toString(), amountText.getText().toString(), startTime, endTime);
        }
    }

    /**
     * 重置输入内容
     */
    private void resetFields() {
        // Clears the range to empty strings rather than null, and blanks the range text instead of
        // showing the picker prompt.
        startTime = "";
        endTime = "";
        cardNoInfo = "";
        amountInfo = "";

        cardNoText.setText("");
        amountText.setText("");
        timeRangeText.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427548);
        setCanceledOnTouchOutside(true);

        // 设置窗口大小
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setWindowAnimations(2131820802);
        // initViews needs the layout set above.
        initViews();
    }

    /**
     * 设置文本（卡号或金额）
     */
    public void setInfoText(boolean isCardNo, String value) {
        // Must be called after onCreate, since initViews assigns the text views.
        if (isCardNo) {
            cardNoText.setText(value);
        } else {
            amountText.setText(value);
        }
    }

    /**
     * 显示提示框（权限相关）
     */
    public void showTipDialog(String msg) {
        // An existing tip dialog is closed and reused with the new message instead of creating
        // another one.
        if (tipDialog != null) {
            tipDialog.close();
        }

        if (tipDialog != null) {
            tipDialog.setMessage(msg);
        } else {
            tipDialog = new MessageDialog(context, msg);
        }

        // The listener is set again on each call; cancel opens the app's settings page, and
        // confirm only closes the tip dialog.
        tipDialog.setOnBtnOnClickListener(new MessageDialog.ButtonClickListener() {
            @Override
            public void onCancel(View view) {
                UriUtils.openAppSettings(context);
            }

            @Override
            public void onConfirm(View view) {}
        });
        tipDialog.showDialog();
    }

    /**
     * 确认按钮回调接口
     */
    public interface ConfirmListener {
        /**
         * startTime and endTime are yyyy-MM-dd strings from the picker, empty after a reset or a
         * cleared pick, the initial strings as given, or null if none was ever set.
         */
        void onConfirm(String cardNo, String amount, String startTime, String endTime);
    }
}
