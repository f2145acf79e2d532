/*
 * A bottom-anchored dialog collects a value-added rate, a value-added withdrawal fee, or both,
 * depending on the rules object's added type, and hands them to a listener. Two text watchers trim
 * the fields as the user types: the rate keeps at most three decimals and the fee two, a lone "."
 * becomes "0.", and a leading zero not followed by "." collapses the text to "0". onCreate must
 * run first, because initViews finds the views there and hides the row the type does not use. On
 * confirm, bounds are parsed from the rules strings, each falling back to 0 when empty or the
 * literal "null". The entered values are checked against them, passed to the listener if one is
 * set, and the dialog then dismisses.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.RulesModel;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

public class AddValueFeeDialog extends Dialog implements View.OnClickListener {

	private EditText rateInput;
	private EditText feeInput;
	private TextView resetButton;
	private TextView confirmButton;
	private AddValueListener listener;
	private RulesModel rules;
	private Context context;
	private LinearLayout rateLayout;
	private LinearLayout feeLayout;

	private boolean rateEnabled = true;
	private boolean feeEnabled = true;

	public AddValueFeeDialog(Context context, RulesModel userInfoModel, int themeResId) {
		super(context, themeResId);
		this.rules = userInfoModel;
		this.context = context;
	}

	/**
	 * Rate-field watcher; it edits the text in onTextChanged, and each setText call runs the
	 * watcher again on the corrected string.
	 */
	private class RateTextWatcher implements TextWatcher {
		private EditText input;
		private int decimalLimit = 3;

		public RateTextWatcher(EditText input) {
			this.input = input;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 自动处理小数点
			if (s.toString().contains(".")) {
				// Counts the characters after the dot. For "1.2345": length 6, dot at 1, 6-1-1 = 4
				// > 3, so the text is cut to subSequence(0, 5) = "1.234" and the cursor is moved
				// to the end.
				if (s.length() - 1 - s.toString().indexOf(".") > decimalLimit) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + decimalLimit + 1);
					input.setText(s);
					input.setSelection(s.length());
				}
			}
			// substring(0) returns the whole trimmed string, so this matches only when the field
			// is exactly "."; it becomes "0." with the cursor after both characters.
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				input.setText(s);
				input.setSelection(2);
			}

			// Uses the possibly corrected s from above. "05" starts with 0, and its second
			// character is not ".", so the field becomes "0" with the cursor at 1; "0.5" passes
			// unchanged.
			if (s.toString().startsWith("0")
					&& s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					input.setText(s.subSequence(0, 1));
					input.setSelection(1);
					return;
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	}

	/**
	 * Same rules as the rate watcher but with two decimals, so "3.145" is cut to "3.14".
	 */
	private class FeeTextWatcher implements TextWatcher {
		private EditText input;
		private int decimalLimit = 2;

		public FeeTextWatcher(EditText input) {
			this.input = input;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 自动处理小数点
			if (s.toString().contains(".")) {
				if (s.length() - 1 - s.toString().indexOf(".") > decimalLimit) {
					s = s.toString().subSequence(0,
							s.toString().indexOf(".") + decimalLimit + 1);
					input.setText(s);
					input.setSelection(s.length());
				}
			}
			if (s.toString().trim().substring(0).equals(".")) {
				s = "0" + s;
				input.setText(s);
				input.setSelection(2);
			}

			if (s.toString().startsWith("0")
					&& s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					input.setText(s.subSequence(0, 1));
					input.setSelection(1);
					return;
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {


		}
	}

	/**
	 * A null rate means the field was left empty and counts as passing, which lets type 3 submit
	 * only a fee. The bounds are inclusive: with min 0.5 and max 1.0, a rate of 1.0 passes and
	 * 1.01 shows the toast and returns false.
	 */
	private boolean checkRateRange(Double rate, double maxRate, double minRate) {
		if (rate == null) return true;
		if (rate > maxRate || rate < minRate) {
			ToastUtils2.showShort(MyApplication.getAppContext(), "增值费率不在范围内！");
			return false;
		}
		return true;
	}

	/**
	 * Fee counterpart of checkRateRange: null passes, and a value outside the inclusive bounds
	 * shows a toast and returns false.
	 */
	private boolean checkFeeRange (Double fee, double maxFee, double minFee) {
		if (fee == null) return true;
		if (fee > maxFee || fee < minFee) {
			ToastUtils2.showShort(MyApplication.getAppContext(), "增值提现费不在范围内！");
			return false;
		}
		return true;
	}

	/**
	 * Must run after setContentView. Type 1 hides the fee row, type 2 hides the rate row, and any
	 * other value shows both; the hints concatenate the raw rule strings.
	 */
	private void initViews(){
		rateLayout = (LinearLayout) findViewById(R.id.ll_rate);
		feeLayout = (LinearLayout) findViewById(R.id.ll_fee);
		rateInput = (EditText) findViewById(R.id.edit_rate);
		feeInput = (EditText) findViewById(R.id.edit_fee);
		confirmButton = (TextView) findViewById(R.id.confirm);
		resetButton = (TextView) findViewById(R.id.reset);

		confirmButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);

		rateInput.addTextChangedListener(new RateTextWatcher(rateInput));
		feeInput.addTextChangedListener(new FeeTextWatcher(feeInput));

		if (rules.getAddedType() == 1) {
			feeLayout.setVisibility(View.GONE);
			rateInput.setHint("范围："+rules.getLowCopartnerRate()+"-"+rules.getMaxCopartnerRate());
			setInputEnabled(rateInput, true);
		} else if (rules.getAddedType() == 2) {
			rateLayout.setVisibility(View.GONE);
			feeInput.setHint("范围："+rules.getLowCopartnerFee()+"-"+rules.getMaxCopartnerFee());
			setInputEnabled(feeInput, true);
		} else {
			rateInput.setHint("范围："+rules.getLowCopartnerRate()+"-"+rules.getMaxCopartnerRate());
			feeInput.setHint("范围："+rules.getLowCopartnerFee()+"-"+rules.getMaxCopartnerFee());
			setInputEnabled(rateInput, true);
			setInputEnabled(feeInput, true);
		}
	}

	/**
	 * Only focusability is toggled, so with false the field can no longer take focus or typing.
	 */
	private void setInputEnabled(EditText input, boolean enabled) {
		input.setFocusableInTouchMode(enabled);
		input.setFocusable(enabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_value_fee_dialog_lay);
		setCanceledOnTouchOutside(true);

		// Copies the current window attributes before overriding them, so the theme's other
		// settings are kept while the window is pinned to the bottom at full width and 365 dp
		// tall, converted to pixels.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.copyFrom(getWindow().getAttributes());
		params.gravity = Gravity.BOTTOM;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = DensityUtils.dp2px(context, 365);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(params);

		// 设置动画
		getWindow().setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);

		initViews();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			// An empty or "null" bound becomes 0. If the maximum is missing, maxRate is 0, so any
			// positive rate fails the range check.
			double minRate = Double.parseDouble(!TextUtils.isEmpty(rules.getLowCopartnerRate()) && !"null".equals(rules.getLowCopartnerRate()) ? rules.getLowCopartnerRate() : "0");
			double maxRate = Double.parseDouble(!TextUtils.isEmpty(rules.getMaxCopartnerRate()) && !"null".equals(rules.getMaxCopartnerRate()) ? rules.getMaxCopartnerRate() : "0");
			double minFee = Double.parseDouble(!TextUtils.isEmpty(rules.getLowCopartnerFee()) && !"null".equals(rules.getLowCopartnerFee()) ? rules.getLowCopartnerFee() : "0");
			double maxFee = Double.parseDouble(!TextUtils.isEmpty(rules.getMaxCopartnerFee()) && !"null".equals(rules.getMaxCopartnerFee()) ? rules.getMaxCopartnerFee() : "0");
			// An empty field becomes null, which the branches below read as "not entered".
			// Double.parseDouble accepts the watcher's "0." and gives 0.0.
			Double rate = TextUtils.isEmpty(rateInput.getText().toString()) ? null :  Double.parseDouble(rateInput.getText().toString());
			Double fee = TextUtils.isEmpty(feeInput.getText().toString()) ? null : Double.parseDouble(feeInput.getText().toString());

			if (rules.getAddedType() == 1) {
				if (rate == null) {
					ToastUtils2.showShort(context, "请输入增值费率！");
					return;
				}
				if (!checkRateRange(rate,  maxRate, minRate)) return;
				if (listener != null) {
					listener.onAddValue(v, rate, null);
				}
			} else if (rules.getAddedType() == 2){
				if (fee == null) {
					ToastUtils2.showShort(context, "请输入增值提现费！");
					return;
				}
				if (!checkFeeRange(fee, maxFee, minFee)) return;
				if (listener != null) {
					listener.onAddValue(v, null,  fee);
				}
			} else if (rules.getAddedType() == 3) {
				// Type 3 needs at least one value; both range checks pass on null, so the listener
				// may receive one null argument.
				if (rate == null && fee == null) {
					ToastUtils2.showShort(context, "请输入增值费率或增值提现费！");
					return;
				}
				if (!checkRateRange(rate,  maxRate, minRate)) return;
				if (!checkFeeRange(fee, maxFee, minFee)) return;
				if (listener != null) {
					listener.onAddValue(v, rate, fee);
				}
			}
			// Reached after a branch passes validation, or when the added type is none of 1, 2 or
			// 3.
			dismiss();
		} else if (v.getId() == R.id.reset) {
			// Clearing the text runs the watchers on an empty string, which matches none of their
			// rules.
			rateInput.setText("");
			feeInput.setText("");
		}
	}

	/**
	 * The argument that does not apply to the added type is null: fee for type 1, rate for type 2,
	 * and either one in type 3 when left empty.
	 */
	public interface AddValueListener {
		void onAddValue(View view, Double rate, Double fee);
	}

	public void setOnBtnOnClickListener(AddValueListener listener) {
		this.listener = listener;
	}

}
