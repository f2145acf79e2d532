/*
 * A bottom sheet filters a list by keyword, date range and one of four type tabs, and reports the
 * choices to a FilterListener on confirm. Dates are kept as full timestamps: the picker's day
 * strings are padded to the start and end of the day, while the range label shows only the day
 * part. filterType is shared by the tab handlers, resetFields and updateTabStyles, which repaints
 * every tab from it. The camera icon requests camera permission through the host, which must be a
 * FragmentActivity, and starts a barcode screen for a result. Confirm only calls the listener and
 * leaves the dialog open.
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
import android.view.ViewGroup;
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
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.UriUtils;

public class DateFilterDialog extends Dialog {
	private Context context;
	private TextView rangeText;
	private TextView infoText;
	private LinearLayout resetLayout;
	private LinearLayout confirmLayout;
	private ImageView closeIcon;
	private DateRangeDialog datePicker;
	private String startDate;
	private String endDate;
	private String keyword;
	/**
	 * Tab codes: -2 for all, 0 for the first tab, 1 for the second and -1 for the third. The
	 * constructor overwrites the default.
	 */
	private int filterType = -2;
	private ImageView cameraIcon;
	private MessageDialog tipDialog;
	private TextView tabAll;
	private TextView tabFirst;
	private TextView tabSecond;
	private TextView tabThird;

	private String initialStart;
	private String initialEnd;

	public DateFilterDialog(Context context, String initialStart, String initialEnd, String keyword, int type, int themeResId) {
		super(context, themeResId);
		this.context = context;
		this.initialStart = initialStart;
		this.initialEnd = initialEnd;
		this.keyword = keyword;
		this.filterType = type;
	}

	private void initViews() {
		tabAll = (TextView) findViewById(R.id.all);
		tabFirst = (TextView) findViewById(R.id.deposit);
		tabSecond = (TextView) findViewById(R.id.withdrawal);
		tabThird = (TextView) findViewById(R.id.transfer);

		rangeText = (TextView) findViewById(R.id.date_type);
		infoText = (TextView) findViewById(R.id.info);
		cameraIcon = (ImageView) findViewById(R.id.camera);
		resetLayout = (LinearLayout) findViewById(R.id.ll_reset);
		confirmLayout = (LinearLayout) findViewById(R.id.ll_confirm);
		closeIcon = (ImageView) findViewById(R.id.close_btn);

		resetLayout.setOnClickListener(this::onResetLayoutClick);
		closeIcon.setOnClickListener(this::onCloseClick);
		rangeText.setOnClickListener(this::onDateClick);
		cameraIcon.setOnClickListener(this::onCameraIconClick);
		confirmLayout.setOnClickListener(this::onConfirmClick);

		// The initial range is applied only when both ends are given. split(" ")[0] drops the time
		// part, so a stored "day 00:00:00" shows as just the day.
		if (!TextUtils.isEmpty(initialStart) && !TextUtils.isEmpty(initialEnd)) {
			startDate = initialStart;
			endDate = initialEnd;
			String start = startDate.split(" ")[0];
			String end = endDate.split(" ")[0];
			rangeText.setText(start + "-" + end);
		}

		if (!TextUtils.isEmpty(keyword)) {
			infoText.setText(keyword);
		}

		tabAll.setOnClickListener(v -> onTabAllClick(v));
		tabFirst.setOnClickListener(v -> onTabFirstClick(v));
		tabSecond.setOnClickListener(v -> onTabSecondClick(v));
		tabThird.setOnClickListener(v -> onTabThirdClick(v));

		// Paints the tabs from the constructor's type, so the passed-in tab starts highlighted; a
		// type outside the four codes leaves every tab unhighlighted.
		updateTabStyles();
	}

	/**
	 * Any earlier picker is dismissed and replaced. The picker gets only the day part of each
	 * stored value; empty or null values pass through as they are.
	 */
	private void showDatePicker() {
		if (datePicker != null) {
			datePicker.dismiss();
		}

		String tmpStartDate = !TextUtils.isEmpty(startDate) ? startDate.split(" ")[0] : startDate;
		String tmpEndDate = !TextUtils.isEmpty(endDate) ? endDate.split(" ")[0] : endDate;

		datePicker = new DateRangeDialog(context, tmpStartDate, tmpEndDate, false, R.style.picker_view_slide_anim3);
		datePicker.onOnclickListener((start, end) -> onDatePicked(start, end));
		Window window = datePicker.getWindow();
		if (window != null) {
			window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
			window.setGravity(Gravity.BOTTOM);
		}
		datePicker.show();
	}

	private void onDatePicked(String start, String end) {
		// Both ends empty clears the range and restores the placeholder. Otherwise start is padded
		// with " 00:00:00" and end with " 23:59:59", so the whole end day is included.
		if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
			startDate = "";
			endDate = "";
			rangeText.setText("请选择起止时间");
		} else {
			this.startDate = start + " 00:00:00";
			this.endDate = end + " 23:59:59";
			rangeText.setText(start + " - " + end);
		}
		datePicker.dismiss();
	}

	private void onResetLayoutClick(View v) {
		resetFields();
	}

	private void onCloseClick(View v) {
		dismiss();
	}

	private void onDateClick(View v) {
		showDatePicker();
	}

	private void onCameraIconClick(View v) {
		ReplacethemachineActivity.isStart = true;
		requestCameraPermission();
	}

	/**
	 * Sends the keyword as currently shown in infoText, not the keyword field, together with the
	 * stored timestamps and tab code.
	 */
	private void onConfirmClick(View v) {
		if (filterListener != null) {
			filterListener.onFilter(infoText.getText().toString(), startDate, endDate, filterType);
		}
	}

	private void onTabAllClick(View v) {
		filterType = -2;
		updateTabStyles();
	}

	private void onTabFirstClick(View v) {
		filterType = 0;
		updateTabStyles();
	}

	private void onTabSecondClick(View v) {
		filterType = 1;
		updateTabStyles();
	}

	private void onTabThirdClick(View v) {
		filterType = -1;
		updateTabStyles();
	}

	/**
	 * Works in two passes: every tab is first reset to the unselected colour and background, then
	 * only the tab matching filterType is highlighted.
	 */
	private void updateTabStyles() {
		// 先重置所有选项卡为未选中样式
		tabAll.setTextColor(context.getResources().getColor(R.color.color50));
		tabFirst.setTextColor(context.getResources().getColor(R.color.color50));
		tabSecond.setTextColor(context.getResources().getColor(R.color.color50));
		tabThird.setTextColor(context.getResources().getColor(R.color.color50));
		tabAll.setBackgroundResource(R.drawable.tab_merchant_left_green_checked_selector);
		tabFirst.setBackgroundResource(R.drawable.tab_merchant_left_green_checked_selector);
		tabSecond.setBackgroundResource(R.drawable.tab_merchant_left_green_checked_selector);
		tabThird.setBackgroundResource(R.drawable.tab_merchant_left_green_checked_selector);

		// 根据当前状态设置选中选项卡的样式
		switch (filterType) {
			case -2:
				tabAll.setTextColor(context.getResources().getColor(R.color.white));
				tabAll.setBackgroundResource(R.mipmap.transaction_btn_normal_shape);
				break;
			case 0:
				tabFirst.setTextColor(context.getResources().getColor(R.color.white));
				tabFirst.setBackgroundResource(R.mipmap.transaction_btn_normal_shape);
				break;
			case 1:
				tabSecond.setTextColor(context.getResources().getColor(R.color.white));
				tabSecond.setBackgroundResource(R.mipmap.transaction_btn_normal_shape);
				break;
			case -1:
				tabThird.setTextColor(context.getResources().getColor(R.color.white));
				tabThird.setBackgroundResource(R.mipmap.transaction_btn_normal_shape);
				break;
		}
	}

	/**
	 * Returns to the "all" tab and empties every field; the range label becomes empty rather than
	 * the placeholder that onDatePicked uses.
	 */
	private void resetFields() {
		filterType = -2;
		startDate = "";
		endDate = "";
		keyword = "";
		infoText.setText("");
		rangeText.setText("");
		updateTabStyles();
	}


	private void requestCameraPermission() {
		// Casting context throws ClassCastException unless the dialog was built with a
		// FragmentActivity. onStart shows the settings prompt and onStop opens the scanner.
		PermissionUtils.requestPermissions((FragmentActivity) context, new StatusCallback() {
			@Override
			public void onReset() {

			}

			@Override
			public void onStart() {
				showTipDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
			}

			@Override
			public void onStop() {
				// 启动二维码扫描界面
				Intent intent = new Intent(context, BarcodeActivity.class);
				((FragmentActivity) context).startActivityForResult(intent, 101);
			}

		}, Manifest.permission.CAMERA);
	}

	/**
	 * One MessageDialog is reused: an open one is closed, its message replaced, and its buttons
	 * rebound, so confirm opens this app's settings screen.
	 */
	public void showTipDialog(String message) {
		if (tipDialog != null) {
			tipDialog.close();
		}
		// 提示Dialog
		if (tipDialog != null) {
			tipDialog.setMessage(message);
		} else {
			tipDialog = new MessageDialog(context, message);
		}

		tipDialog.setOnBtnOnClickListener(new MessageDialog.ButtonClickListener() {
			@Override
			public void onConfirm(View view) {
				UriUtils.openAppSettings(context);
			}

			@Override
			public void onCancel(View view) {
			}
		});

		tipDialog.showDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_dialog);
		setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(params);

		// 设置动画
		getWindow().setWindowAnimations(R.style.common_dialog_popwindow_anim);

		initViews();
	}

	public interface FilterListener {
		void onFilter(String keyword, String start, String end, int type);
	}

	/**
	 * Without this call, confirm reports nothing.
	 */
	public void onOnclickListener(FilterListener listener) {
		this.filterListener = listener;
	}

	private FilterListener filterListener;

	/**
	 * Valid only after onCreate, because infoText is assigned in initViews.
	 */
	public void setInfoText(String keyword) {
		infoText.setText(keyword);
	}

}
