/*
 * A dialog that cannot be cancelled shows a horizontal progress bar with a percentage label that
 * slides along with the fill. onCreate sizes the window to the screen width minus 105 dp. It also
 * sets maxWidth (45 dp narrower still) and a 32 dp label offset. setProgress relies on these
 * fields and the views, so it must be called after the dialog has been created. The context must
 * be an Activity, because the screen-width lookup casts it.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.util.DensityUtils;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class HorizontalProgressDialog extends Dialog  {
	private ZzHorizontalProgressBar progressBar;
	private TextView percentText;
	private Context context;
	private int offset;
	private ProgressClickListener listener;

	public HorizontalProgressDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initViews(){
		percentText = (TextView) findViewById(R.id.progress_percent);
		progressBar = (ZzHorizontalProgressBar) findViewById(R.id.progress_bar);

		// Forwards bar taps to the listener, if one is set.
		progressBar.setOnClickListener(this::onBarClick);
	}

	private void onBarClick(View v) {
		if (listener != null) {
			listener.onProgressClick(progressBar);
		}
	}

	double maxWidth;
	/**
	 * The bar and label use the truncated integer, but the label is placed with the raw float.
	 * With maxWidth 600 px and progress 50.7: 6 × 50.7 = 304.2, cast to 304, then shifted left by
	 * offset.
	 */
	public void setProgress(float progress) {
		int pro = (int) progress;
		progressBar.setProgress(pro);
		percentText.setText(pro+"%");

		int progress2Px = (int) ((maxWidth / 100) * progress);
		percentText.setTranslationX(progress2Px - offset);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.horizontal_progress_lay);
		setCanceledOnTouchOutside(false);
		setCancelable(false);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		params.width = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dp2px(context, 105);
		maxWidth = DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dp2px(context, 105) - DensityUtils.dp2px(context, 45);
		offset = DensityUtils.dp2px(context, 32);
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(params);


		initViews();
	}

	public interface ProgressClickListener {
		void onProgressClick(ZzHorizontalProgressBar progressBar);
	}
}
