/*
 * Shows a login back amount that can be masked or unmasked, and lets the user edit a back amount
 * that must stay within a lower and upper limit, sending each accepted change through the
 * presenter. initBundle reads the arguments into static fields shared by every instance, and into
 * per-instance copies used for the checks. It fills the views and, unless the login amount is
 * negative, wires up the keyboard, focus and editability. Gaining focus records the previous value
 * and attaches a decimal watcher. Losing focus validates the entry, restores the old text or
 * submits, and handleResponse then colours the field from the server code.
 */
package com.obvetor.zhongfuwallet.activity.accessory.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostDataRebate;
import com.obvetor.zhongfuwallet.activity.accessory.presenter.DataRebatePresenter;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.toast.ToastUtil;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.KeyboardUtils;
import com.obvetor.zhongfuwallet.util.MaskedPasswordTransformationMethod;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.NumberUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataRebateFragment extends BaseMvpFragment<DataRebatePresenter> {
    /**
     * Starts true and onClick flips it before applying it, so the first tap passes false and
     * installs HideReturnsTransformationMethod.
     */
    private boolean passwordVisible = true;
    @BindView(R.id.no_data_lin)
    LinearLayout noDataLin;
    @BindView(R.id.is_open)
    ImageView isOpen;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.value)
    EditText value;
    private List<String> options = null;
    private String copartnerId;

    private String proceedsTemplateDetailId;
    private PostDataRebate postData;
    /**
     * Set only by setValueError, and it decides whether the field text is drawn red.
     */
    private boolean valueError = false;

    /**
     * Static, so these values are shared across instances; backAmount is overwritten on each
     * accepted edit and is the value submitted.
     */
    public static Double loginBackAmount, backAmount, transUpperLimit, transLowerLimit;
    // This instance's own values from its arguments, used for its checks and copies.
    private Double ownLoginBackAmount, ownTransUpperLimit, ownTransLowerLimit;

    @Override
    public int getLayoutId() {
        return 2131427584;
    }

    @Override
    protected void initData() {

    }

    @Override
    public DataRebatePresenter createPresenter() {
        return new DataRebatePresenter();
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            copartnerId = bundle.getString("id");
            proceedsTemplateDetailId = bundle.getString("proceedsTemplateDetailId");
            // Bundle.getDouble returns 0.0 for a missing key, so absent amounts read as zero
            // rather than null.
            loginBackAmount = bundle.getDouble("loginBackAmount");
            backAmount = bundle.getDouble("backAmount");
            transUpperLimit = bundle.getDouble("transUpperLimit");
            transLowerLimit = bundle.getDouble("transLowerLimit");
            ownLoginBackAmount = loginBackAmount;
            ownTransUpperLimit = transUpperLimit;
            ownTransLowerLimit = transLowerLimit;
            // A negative amount is displayed as 0.00; for example, -1 is formatted as 0.00.
            content.setText(MoneyUtils.format(loginBackAmount < 0.00 ? 0.00 : loginBackAmount));
            // A negative login amount shows the no-data panel and returns before the keyboard,
            // focus and editability setup, although EventBus has already been registered.
            if (loginBackAmount < 0.00) {
                noDataLin.setVisibility(View.VISIBLE);
                return;
            } else {
                // -1.00 means there is no saved back amount, so the field shows the placeholder
                // text in a different colour instead of a number.
                if (backAmount != -1.00) {
                    value.setTextColor(getActivity().getResources().getColor(2131034557));
                    value.setText(MoneyUtils.format(backAmount));
                    value.setHint("范围:(" + NumberUtils.formatMoney(transLowerLimit) + "-" + NumberUtils.formatMoney(transUpperLimit) + ")");
                } else {
                    value.setTextColor(getActivity().getResources().getColor(2131034356));
                    value.setText("请输入");
                    value.setHint("范围:(" + NumberUtils.formatMoney(transLowerLimit) + "-" + NumberUtils.formatMoney(transUpperLimit) + ")");
                }
            }
        }

        initInputMethodManager();
        registerKeyboardListener();
        // The field can take focus, and so be edited, only while the activity's editMode flag is
        // false.
        setEditable(value, !AccessoryTemplateActivity.editMode);
        setValueFocusListener();
    }

    private Double lastValue = null;
    private EditText focusedEditText = null;
    private EditText changedEditText = null;

    /**
     * 注册键盘弹出监听
     */
    private void registerKeyboardListener() {
        KeyboardUtils.attach(getActivity(), new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                // Clearing focus here fires the focus listener with hasFocus false, so dismissing
                // the keyboard runs the range check and the submit.
                hideKeyboard();
            }
        });
    }

    private void setValueFocusListener() {
        value.setOnFocusChangeListener((v, hasFocus) -> {
            onValueFocusChanged(v, hasFocus);
        });
    }

    /**
     * Rewrites the text as it is typed so that it stays a money amount: at most two decimals, at
     * most four digits without a dot, no leading zero unless a dot follows, and a lone dot becomes
     * "0.". Each setText re-enters onTextChanged with the new text.
     */
    private class DecimalTextWatcher implements TextWatcher {
        //小数位数
        private int decimalDigits = 2;
        private EditText editText;

        public DecimalTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.toString().contains(".")) {
                // For example, "12.345" has 3 digits after the dot, which is more than 2, so it is
                // cut to "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalDigits + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                // "05" becomes "0", and the return skips the length check, while "0.5" passes
                // through unchanged.
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
            if (!s.toString().contains(".")) {
                // For example, "12345" is cut to "1234" with the cursor at the end.
                if (s.toString().length() > 4) {
                    editText.setText(s.subSequence(0, 4));
                    editText.setSelection(editText.length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void onValueFocusChanged(View v, boolean hasFocus) {
        // Recorded on both branches, so the focus-loss branch works on the same field that gained
        // focus.
        focusedEditText = (EditText) v;
        if (hasFocus) {
            EditText editText = (EditText) v;
            focusedEditText = editText;
            String text = focusedEditText.getText().toString();
            // The placeholder is cleared so that typing starts from empty and it is never parsed
            // as a number.
            if (!TextUtils.isEmpty(text) && text.equals("请输入")) {
                text = "";
                focusedEditText.setText("");
            }
            focusedEditText.setCursorVisible(true);
            // The value shown before editing; null means none, and focus loss falls back to it.
            lastValue = !TextUtils.isEmpty(text) ? Double.valueOf(text) : null;
            Logger.debug("获得焦点 服务器得到的值" + backAmount + "  现在输入框显示的值=" + lastValue);
            // The watcher is attached on every focus gain, not once at setup.
            focusedEditText.addTextChangedListener(new DecimalTextWatcher(focusedEditText));
        } else {
            if (null == focusedEditText) return;
            focusedEditText.setCursorVisible(false);
            focusedEditText.clearFocus();
            Double currentValue = null;
            // Empty text and the placeholder both count as no entry and leave currentValue null.
            if (!TextUtils.isEmpty(focusedEditText.getText().toString()) && !focusedEditText.getText().toString().equals("请输入")) {
                currentValue = Double.valueOf(focusedEditText.getText().toString());
                //设置的值范围
                if (currentValue > ownTransUpperLimit) {
                    Logger.debug("输入完成后值=" + currentValue + "过高  " +
                            "输入框之前的值=" + lastValue);
                    focusedEditText.setText(lastValue != null ? NumberUtils.formatMoney(lastValue) : "请输入");
                    ToastUtils2.showShort(context, "下级奖励成本过高！");
                    return;
                } else if (currentValue < ownTransLowerLimit) {
                    Logger.debug("输入完成后值=" + currentValue + "过低  " +
                            "输入框之前的值=" + lastValue);
                    focusedEditText.setText(lastValue != null ? NumberUtils.formatMoney(lastValue) : "请输入");
                    ToastUtils2.showShort(context, "下级奖励成本过低！");
                    return;
                }
            }
            Logger.debug("失去焦点  输入完成后的新值" + currentValue + "  输入框之前的值=" + lastValue);
            // When nothing was entered, either the placeholder and range hint come back, or the
            // previous value is shown again.
            if (null == currentValue) {
                if (lastValue == null) {
                    focusedEditText.setText("请输入");
                    focusedEditText.setHint("范围:(" + NumberUtils.formatMoney(ownTransLowerLimit) + "-" + NumberUtils.formatMoney(ownTransUpperLimit) + ")");
                } else {
                    focusedEditText.setText(NumberUtils.formatMoney(lastValue));
                }
                return;
            }

            // Formatted strings are compared so that an entry that formats the same as before
            // causes no request.
            if (lastValue != null && NumberUtils.formatMoney(lastValue).equals(NumberUtils.formatMoney(currentValue))) {
                return;
            }

            // The change is marked, the edited field is remembered, and the new amount is stored
            // in the shared static before it is submitted.
            valueChanged = true;
            changedEditText = focusedEditText;
            backAmount = currentValue;
            submitBackAmount();
        }
    }

    /**
     * Turning focusability off stops the field from gaining focus, so it cannot be typed into.
     */
    private void setEditable(EditText editText, boolean editable) {
        editText.setFocusableInTouchMode(editable);
        editText.setFocusable(editable);
    }

    private InputMethodManager inputMethodManager;

    private void initInputMethodManager() {
        // This relies on the base class's context, and it runs only on the initBundle path that
        // does not return early.
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void useLoginBackAmount() {
        // A negative login amount means there is no amount to copy, so the field is left
        // unchanged.
        if (ownLoginBackAmount < 0) {
            return;
        }
        // The amount is copied into the field and marked as changed, but no request is sent from
        // here.
        valueChanged = true;
        backAmount = ownLoginBackAmount;
        value.setText(NumberUtils.formatMoney(backAmount));
        value.setTextColor(getActivity().getResources().getColor(2131034557));
    }

    /**
     * Static and shared; this class only ever sets it to true.
     */
    public static boolean valueChanged = false;//模板是否有改动

    @OnClick({ R.id.is_open})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.is_open) {
            togglePasswordVisibility(content, passwordVisible = !passwordVisible);
        }
    }

    private void togglePasswordVisibility(TextView tv, boolean isVisible) {
        tv.setTypeface(Typeface.SANS_SERIF);
        if (isVisible) {
            tv.setTransformationMethod(new MaskedPasswordTransformationMethod());
        } else {
            tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // The icon follows the same flag as the transformation method.
        isOpen.setImageResource(isVisible ? 2131558422 : 2131558421);
    }

    private void setValueError(boolean error) {
        this.valueError = error;
        // A server error turns the text red; any other case restores the normal colour.
        value.setTextColor(valueError ? getResources().getColor(com.melneria.agentlibrary.R.color.red) : getResources().getColor(2131034557));
    }

    private void hideKeyboard() {
        if (null != focusedEditText) {
            // Clearing focus afterwards also fires the focus-loss validation.
            if (null != inputMethodManager && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);
            }
            focusedEditText.setCursorVisible(false);
            focusedEditText.clearFocus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initBundle.
        EventBus.getDefault().unregister(this);
    }

    //提交投资人单独的返点率
    private void submitBackAmount() {
        // A new request is built for each submit, from the shared backAmount and the ids read from
        // the arguments.
        postData = new PostDataRebate();
        postData.setBackAmount(backAmount);
        postData.setCopartnerId(copartnerId);
        postData.setProceedsTemplateDetailId(proceedsTemplateDetailId);
        getPresenter().submitDataRebate(postData);
    }

    public void handleResponse(GModel gModel) {
        // Code 9099 shows the message and marks the field red, code 1 clears the error colour, and
        // any other code only shows the message.
        if (gModel.getCode() == 9099) {
            ToastUtil.showLong(MyApplication.getAppContext(), gModel.getMessage());
            setValueError(true);
        } else if (gModel.getCode() == 1) {
            setValueError(false);
        } else {
            ToastUtil.showLong(MyApplication.getAppContext(), gModel.getMessage());
        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly; messages other than
     * these two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String message) {
        if (message.equals("useThisLevel")) {
            useLoginBackAmount();
        } else if (message.equals("edit")) {
            setEditable(value, !AccessoryTemplateActivity.editMode);
        }
    }
}
