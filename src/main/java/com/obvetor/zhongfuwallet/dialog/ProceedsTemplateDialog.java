/*
 * A bottom sheet lists proceeds template names in a vertical RecyclerView, built from the list
 * given to the constructor. onCreate sets the layout, sizes the window to full width at the bottom
 * with a slide animation, and then calls initViews, which needs the layout in place to find its
 * views. The close icon is the only registered click source, and tapping it dismisses the dialog.
 * The interface set through setOnBtnOnClickListener declares no methods.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.RulesModel;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProceedsTemplateDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private List<RulesModel.proceedsTemplates> templates;
	private RecyclerView recyclerView;
	private ImageView closeButton;

	public ProceedsTemplateDialog(Context context, List<RulesModel.proceedsTemplates> templates, int themeResId) {
		super(context, themeResId);
		this.context = context;
		this.templates = templates;
	}

	private void initViews(){
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		closeButton = (ImageView) findViewById(R.id.close_btn);

		closeButton.setOnClickListener(this);

		// The adapter is built on the templates list reference passed to the constructor, with one
		// template_item_lay row per entry.
		CommonAdapter<RulesModel.proceedsTemplates> adapter = new CommonAdapter<RulesModel.proceedsTemplates>
				(context, R.layout.template_item_lay, templates) {
			@Override
			public void onBindViewHolder(ViewHolder holder, int position) {
				super.onBindViewHolder(holder, position);
			}

			@Override
			protected void convert(ViewHolder holder, RulesModel.proceedsTemplates item, int position) {
				// TextUtils.isEmpty is true for both null and "", so an unnamed template shows
				// "-".
				holder.setText(R.id.text_template_name, TextUtils.isEmpty(item.getProceedsTemplateName()) ? "-" : item.getProceedsTemplateName());
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.proceeds_template_lay);
		setCanceledOnTouchOutside(true);

		// Copies the existing window attributes before overriding size and gravity, so the theme's
		// other window settings are kept.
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

	/**
	 * Checks the id because this dialog is the click listener; only the close icon is registered
	 * with it.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.close_btn) {
			dismiss();
		}
	}

	public void setOnBtnOnClickListener(OnBtnClickListener listener) {
		this.listener = listener;
	}

	private OnBtnClickListener listener;
	public interface OnBtnClickListener {

	}

}
