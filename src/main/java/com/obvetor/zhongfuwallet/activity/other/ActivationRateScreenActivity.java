/*
 * A filter screen that collects up to five settings and hands them back to the screen that opened
 * it: a product type (three toggle buttons), a greater/less/equal operator for either the
 * activation rate or the active rate, a threshold value from 0 to 100 with at most two decimals, a
 * sort order, and a partner. initData runs initView and then loadIntentData, which restores
 * earlier choices from the Intent extras. Clicks arrive through onClick: the operator comes from a
 * bottom picker, the partner from another screen started with request code 102, and confirm runs
 * submitFilters. submitFilters checks which combinations are filled in and, if one is accepted,
 * returnResult sends every value back with result code 101.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.util.NumberUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

public class ActivationRateScreenActivity extends BaseActivity {

    @BindView(R.id.title)
    TitlebarView titlebarView;

    private OptionsPickerView pickerView;

    //激活率,活跃率
    private ArrayList<String> options = new ArrayList<>();
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.activationRateTv)
    TextView activationRateTv;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.variable)
    EditText variable;

    //	0		激活率
    //	1		活跃率
    private int type;

    /**
     * Operator code, -1 when none is chosen. When isLive is set, 2 and 3 swap meaning:
     * onOptionSelected stores "<" as 3 and "=" as 2, and both label branches read the codes back
     * the same way.
     */
    private int activationRate=-1; //1大于，2小于，3等于
    /**
     * -1 when no product type is chosen; otherwise 2, 1 or 4, set from buttons 1, 2 and 3 by
     * selectMachineType.
     */
    private int machineType=-1;
    /**
     * -1 means no value; submitFilters reads it from the input box and returnResult sends it back.
     */
    private double variableValue=-1.00;  //变量值
    /**
     * The codes depend on type. For type 0 the toggle uses 3 and 2, and adjustSortRule widens them
     * to 4–7 by product type before returning. For type 1 it uses 2 for high-to-low and 1 for
     * low-to-high.
     */
    private int sortRule=-1;  //-1   排序  1 由底到高；2  由高到低

    @BindView(R.id.settlement)
    TextView settlement;

    /**
     * The three partner fields stay empty until loadIntentData restores them or the partner search
     * returns. getStringExtra can replace them with null.
     */
    private String partnerName = "";
    private String partnerNumber = "";
    private String owerId = "";

    private boolean isLive;//是否是活跃率

    /**
     * When set, the partner row is hidden.
     */
    private boolean lower;


    @Override
    protected int getLayoutId() {
        return 2131427383;
    }

    @BindView(R.id.activationRateTitle)
    TextView activationRateTitle;

    @BindView(R.id.partnerInformation)
    LinearLayout partnerInformation;

    /**
     * initView runs first so that the decimal watcher is already on the input before
     * loadIntentData writes the restored value into it.
     */
    @Override
    protected void initData() {
        super.initData();


        initView();
        loadIntentData();



    }

    /**
     * 初始化加载intent数据
     */
    private void loadIntentData() {

        Intent intent = getIntent();
        // Type 0 means activation rate and any other value means active rate. The three labels are
        // added in the order >, <, =, and picker positions index into this order.
        type = intent.getIntExtra("type", 0);
        if (type == 0) {
            options.add("激活率>");
            options.add("激活率<");
            options.add("激活率=");
        } else {
            options.add("活跃率>");
            options.add("活跃率<");
            options.add("活跃率=");
        }

        isLive = intent.getBooleanExtra("isLive", false);
        lower = intent.getBooleanExtra("lower", false);
        activationRate = intent.getIntExtra("activationRate", -1);
        machineType = intent.getIntExtra("machineType", -1);

        variableValue = intent.getDoubleExtra("variableValue", -1.00);
        sortRule = intent.getIntExtra("sortRule", -1);
        owerId = intent.getStringExtra("owerid");
        partnerName = intent.getStringExtra("partnerName");
        partnerNumber = intent.getStringExtra("partnerNumber");

        activationRateTitle.setText(type == 0 ? "激活率" : "活跃率");
        titlebarView.setTitle(type == 0 ? "激活率筛选" : "活跃率筛选");


        // Without isLive the stored code indexes the label list directly; for example, code 2
        // gives options[1], the "<" label.
        if (activationRate > 0) {    //1大于，2小于，3等于

            if (!isLive) {
                activationRateTv.setText(options.get(activationRate - 1));
            } else {
                // With isLive the label is built from the code (1 ">", 2 "=", anything else "<")
                // and always uses the activation-rate prefix.
                if (activationRate == 1) {
                    activationRateTv.setText("激活率>");
                } else if (activationRate == 2) {
                    activationRateTv.setText("激活率=");
                } else {
                    activationRateTv.setText("激活率<");
                }
            }

            // The input box only takes focus once an operator exists; resetFilters turns this off
            // again.
            variable.setFocusableInTouchMode(true);//输入框可以聚焦
            variable.setFocusable(true);//输入框可以聚焦
        }

        if (machineType>0) {
            // Reverses the mapping in selectMachineType: 4 goes to button 3, 2 to button 1, and
            // anything else to button 2. selectedButton is still -1 here, so the call selects the
            // button and does not toggle it off.
            selectMachineType(machineType==4?3:(machineType==2 ? 1 : 2));
        }

        if (variableValue>=0) {
            variable.setText(NumberUtils.formatMoney(variableValue));
        }

        partnerInformation.setVisibility(lower?View.GONE:View.VISIBLE);

        // The partner row shows the name, or "-" when the name is null, followed directly by the
        // partner number.
        if (!TextUtils.isEmpty(owerId)) {
            settlement.setText(((partnerName == null) ? "-" : partnerName) + partnerNumber);

        }


        if (type == 0) {

            // Folds the widened codes from adjustSortRule back into the two toggle states so the
            // sort cycle in onClick can continue. For example, 7 becomes 3 (high to low) and 4
            // becomes 2. Any other value leaves the sort label unchanged.
            if (sortRule == 3 || sortRule == 5|| sortRule == 7) {
                sortRule = 3;//由高到低
            }


            if (sortRule == 2 || sortRule == 4|| sortRule == 6) {
                sortRule = 2;//由底到高
            }

            if (sortRule == -1) {
                sortTv.setText("排序");
                image_sort.setImageResource(2131558676);
            } else if (sortRule == 3) {
                sortTv.setText("由高到低");
                image_sort.setImageResource(2131558658);
            } else if (sortRule == 2) {
                sortTv.setText("由底到高");
                image_sort.setImageResource(2131558649);
            }

        } else {

            // Type 1 codes are stored unwidened, so they are shown as they are.
            if (sortRule == -1) {
                sortTv.setText("排序");
                image_sort.setImageResource(2131558676);
            } else if (sortRule == 1) {
                sortTv.setText("由底到高");
                image_sort.setImageResource(2131558649);
            } else if (sortRule == 2) {
                sortTv.setText("由高到低");
                image_sort.setImageResource(2131558658);
            }
        }


    }

    /**
     * 激活率弹出框
     */
    private void showPicker() {
        // A new picker is built on every open. Its selection callback is onOptionSelected, and the
        // custom layout callback wires the confirm and cancel buttons.
        pickerView = new OptionsPickerBuilder(this,
                (options1, option2, options3, v) ->
                        onOptionSelected(options1, option2, options3, v))
                .setTextColorCenter(getResources().getColor(2131034356)) // Set the color of selected options between brackets
                .setLayoutRes(2131427778,
                        v -> setupPickerButtons(v))
                .setLineSpacingMultiplier(2.5f)  //set panel row spacing
                .build();

        Dialog mDialog = pickerView.getDialog();
        // The dialog only exists when the picker runs in dialog mode. In that case the content is
        // stretched to full width at the bottom, and the window slides in with a light dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.setPicker(options);
        // Dismissing the picker by any route puts the arrow back to its resting angle.
        pickerView.setOnDismissListener(i -> onPickerDismiss(i));
        pickerView.show();
    }

    /**
     * Only the first-level index is used. Both rate families share the same mapping, so for
     * example "<" gives 3 when isLive is set and 2 otherwise. A label that matches none of the
     * branches leaves activationRate as it was.
     */
    private void onOptionSelected(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置


        if (options.get(options1).equals("激活率>")) {
            activationRate = 1;
        } else if (options.get(options1).equals("激活率<")) {
            activationRate = isLive ? 3 : 2;
        } else if (options.get(options1).equals("激活率=")) {
            activationRate = isLive ? 2 : 3;
        } else if (options.get(options1).equals("活跃率>")) {
            activationRate = 1;
        } else if (options.get(options1).equals("活跃率<")) {
            activationRate = isLive ? 3 : 2;
        } else if (options.get(options1).equals("活跃率=")) {
            activationRate = isLive ? 2 : 3;
        }

        variable.setFocusableInTouchMode(true);//输入框可以聚焦
        variable.setFocusable(true);//输入框可以聚焦

        // Without isLive the chosen label is shown as it is; with isLive the label is rebuilt from
        // the code, as in loadIntentData.
        if (!isLive) {
            activationRateTv.setText(options.get(options1));
        } else {
            if (activationRate == 1) {
                activationRateTv.setText("激活率>");
            } else if (activationRate == 2) {
                activationRateTv.setText("激活率=");
            } else {
                activationRateTv.setText("激活率<");
            }

        }

    }


    /**
     * Looks up the confirm and cancel controls by id in the picker's custom layout.
     */
    private void setupPickerButtons(View v) {
        TextView ivSubmit = (TextView) v.findViewById(R.id.tvFinish);//确定
        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);//取消

        ivSubmit.setOnClickListener(v1 -> onPickerConfirm(v1));
        ivCancel.setOnClickListener(cirView -> onPickerCancel(cirView));
    }

    private void onPickerDismiss(Object o) {
        arrow.setRotation(0);
    }

    private void onPickerConfirm(View v1) {
        // returnData makes the picker call its selection callback (onOptionSelected) with the
        // current position, so this must come before dismiss. Cancel skips it and leaves the
        // operator unchanged.
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void onPickerCancel(View cirView) {
        pickerView.dismiss();
    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.activationRateTv, R.id.reset, R.id.confirm, R.id.variable, R.id.partnerInformation, R.id.sort})
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.btn1:
                selectMachineType(1);
                break;
            case R.id.btn2:
                selectMachineType(2);
                break;
            case R.id.btn3:
                selectMachineType(3);
                break;

            case R.id.activationRateTv://选择变量类型（大于，小于，等于）

                // The arrow stays rotated while the picker is open; onPickerDismiss resets it.
                arrow.setRotation(270);
                showPicker();


                break;

            case R.id.reset:  //重置

                resetFilters();

                break;

            case R.id.confirm://确认

                submitFilters();

                break;
            case R.id.partnerInformation:
                // The partner search returns through onActivityResult, which reads resultCode 102.
                ActivityNavigator.with(ActivationRateScreenActivity.this)
                        .putString("title", "服务商信息搜索")
                        .putInt("deletehis", 2)
                        .putInt("partnerType", 0)
                        .putInt("platformLevel", UserInfo.getInstance().getPlatformLevel())
                        .to(AccessorylowerActivity.class)
                        .requestCode(102)
                        .start();
                break;

            case R.id.sort:

                // Type 0 cycles -1 → 3 → 2 → -1, showing "排序", then high-to-low, then low-to-high.
                if (type == 0) {//激活率排序
                    if (sortRule == -1) {
                        sortTv.setText("由高到低");

                        image_sort.setImageResource(2131558658);
                        sortRule = 3;    //由高到低
                    } else if (sortRule == 3) {
                        sortTv.setText("由底到高");
                        image_sort.setImageResource(2131558649);
                        sortRule = 2;
                    } else if (sortRule == 2) {
                        sortTv.setText("排序");
                        image_sort.setImageResource(2131558676);
                        sortRule = -1;
                    }


                } else {//活跃率排序
                    // Type 1 cycles -1 → 2 → 1 → -1 with the same three labels.
                    if (sortRule == -1) {
                        sortTv.setText("由高到低");
                        image_sort.setImageResource(2131558658);
                        sortRule = 2;
                    } else if (sortRule == 2) {
                        sortTv.setText("由底到高");
                        image_sort.setImageResource(2131558649);
                        sortRule = 1;
                    } else if (sortRule == 1) {
                        sortTv.setText("排序");
                        image_sort.setImageResource(2131558676);
                        sortRule = -1;
                    }
                }

                break;

            case R.id.variable: //当输入框被点击时，需要弹框提示是否选择变量
                // Until an operator is chosen the input cannot take focus, so a tap only shows
                // this prompt.
                if (activationRate < 0) {
                    ToastUtils2.showShort(activity,"请先选择变量！");
                }

                break;
        }
    }

    /**
     * Clears every filter and partner field and restores the unselected look. Nothing is returned
     * until confirm is pressed.
     */
    private void resetFilters() {
        selectedButton = -1;
        activationRate = -1;
        machineType = -1;
        variableValue = -1;
        partnerName = "";
        partnerNumber = "";
        owerId = "";
        image_sort.setImageResource(2131558676);
        sortRule = -1;
        sortTv.setText("排序");

        btn1.setBackgroundResource(2131165716);
        btn2.setBackgroundResource(2131165716);
        btn3.setBackgroundResource(2131165716);

        btn1.setTextColor(getResources().getColor(2131034569));
        btn2.setTextColor(getResources().getColor(2131034569));
        btn3.setTextColor(getResources().getColor(2131034569));

        activationRateTv.setText("");
        variable.setText("");
        settlement.setText("");

        variable.setFocusableInTouchMode(false);//输入框不可聚焦
        variable.setFocusable(false);//输入框不可聚焦

    }



    /**
     * Holds 0–2 for the highlighted button and -1 for none. A second tap on the same button is
     * detected by comparing it with the index.
     */
    private int selectedButton = -1; // Track which button is selected    0：第一个按钮， 1：第二个按钮， 2：第三个按钮

    /**
     * index is 1–3 and maps to machineType 2, 1 or 4. The chosen button is highlighted first and
     * then un-highlighted if it was already selected. For example, tapping btn2 twice first gives
     * machineType 1 and selectedButton 1, then machineType -1 and selectedButton -1.
     */
    private void selectMachineType(int index) {
        // 根据点击的按钮设置 machineType
        machineType = (index == 1) ? 2 : (index == 2) ? 1 : 4;

        // 设置按钮背景
        btn1.setBackgroundResource(index == 1 ? 2131165375 : 2131165716);
        btn2.setBackgroundResource(index == 2 ? 2131165375 : 2131165716);
        btn3.setBackgroundResource(index == 3 ? 2131165375 : 2131165716);

        // 设置按钮文字颜色
        btn1.setTextColor(index == 1 ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034569));
        btn2.setTextColor(index == 2 ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034569));
        btn3.setTextColor(index == 3 ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034569));

        // 记录选中按钮的状态
        if (index == 1){
            if (selectedButton == 0) {
                machineType = -1;
                selectedButton = -1;

                btn1.setBackgroundResource(2131165716);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn1.setTextColor(getResources().getColor(2131034569));

            } else {
                selectedButton = 0;

            }
        }else if (index == 2){
            if (selectedButton == 1) {
                machineType = -1;
                selectedButton = -1;

                btn2.setBackgroundResource(2131165716);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setTextColor(getResources().getColor(2131034569));

            } else {
                selectedButton = 1;

            }
        }
        if (index == 3){
            if (selectedButton == 2){
                machineType = -1;
                selectedButton = -1;

                btn3.setBackgroundResource(2131165716);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setTextColor(getResources().getColor(2131034569));
            }else {
                selectedButton = 2;

            }
        }


    }


    private void submitFilters() {
        String var = variable.getText().toString();
        // An empty box becomes -1, which is the "no value" marker.
        variableValue = TextUtils.isEmpty(var) ? -1 : Double.parseDouble(var);

        // The checks run in order and the first match wins. A product type is required whenever
        // anything else is set, and an operator needs a value. Only the last four branches return
        // a result; the all-clear one returns every value as -1.
        if (machineType == -1 && (sortRule != -1 || activationRate != -1 || variableValue != -1)) {
            showToast("请选择产品类型！");
        } else if (machineType != -1 && sortRule == -1 && activationRate == -1 && variableValue == -1) {
            showToast("请选择变量！");
        } else if (machineType != -1 && sortRule == -1 && activationRate == -1 && variableValue == -1) {
            ToastUtils2.showShort(activity,"请选择变量！");
        } else if (machineType != -1 && sortRule == -1 && activationRate != -1 && variableValue == -1) {
            ToastUtils2.showShort(activity,"请输入变量值！");
        } else if (machineType != -1 && sortRule != -1 && activationRate != -1 && variableValue == -1) {
            ToastUtils2.showShort(activity,"请输入变量值！");
        } else if (machineType == -1 && sortRule == -1 && activationRate == -1 && variableValue == -1) { //全部都没选
            returnResult();
        } else if (machineType != -1 && sortRule != -1 && activationRate != -1 && variableValue != -1) {
            adjustSortRule();
            returnResult();
        } else if (machineType != -1 && sortRule != -1 && activationRate == -1 && variableValue == -1) { //选一个产品类型和排序标准
            adjustSortRule();
            returnResult();
        } else if (machineType != -1 && activationRate != -1 && variableValue != -1 && sortRule == -1) { //选一个产品类型和激活率等式
            returnResult();
        }
    }

    /**
     * Only applies to type 0. The sort code is widened by product type: machineType 2 gives 4 or
     * 5, 4 gives 6 or 7, and 1 keeps 2 or 3. Any code other than 2 becomes the descending one; for
     * example, machineType 4 with sortRule 3 gives 7.
     */
    private void adjustSortRule() {
        if (type == 0) {
            if (machineType == 2) {
                sortRule = (sortRule == 2) ? 4 : 5;  //4升序  5降序
            }
            if (machineType == 4) {
                sortRule = (sortRule == 2) ? 6 : 7;
            }
            if (machineType == 1) {
                sortRule = (sortRule == 2) ? 2 : 3;
            }
        }
    }








    @BindView(R.id.image_sort)
    ImageView image_sort;

    @BindView(R.id.sortTv)
    TextView sortTv;


    private void initView() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                // Back closes the screen without setting a result.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });




        //限制小数点后两位
        variable.addTextChangedListener(new DecimalTextWatcher(variable));

    }

    /**
     * The same extra keys are read by loadIntentData, so the caller can send these values straight
     * back on the next visit.
     */
    public void returnResult() {

        Intent intent = new Intent();
        intent.putExtra("activationRate", activationRate);
        intent.putExtra("machineType", machineType);
        intent.putExtra("variableValue", variableValue);
        intent.putExtra("owerid", owerId);
        intent.putExtra("sortRule", sortRule);
        intent.putExtra("partnerName", partnerName);
        intent.putExtra("partnerNumber", partnerNumber);

        setResult(101, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent is ignored. Only the result code is checked, not the request code.
        if (data == null) {
            return;
        }

        if (resultCode == 102) {
            partnerName = data.getStringExtra("realName");
            partnerNumber = data.getStringExtra("recommendCode");
            owerId = data.getStringExtra("owerid");
            settlement.setText(((partnerName == null) ? "-" : partnerName) + partnerNumber);

        }

    }


    /**
     * All the work happens in onTextChanged. Each setText fires the watcher again with the
     * corrected text, so the rules apply again to the new value.
     */
    private class DecimalTextWatcher implements TextWatcher {
        private EditText editText;
        private int maxDecimals = 2; // 设置最大小数位数

        public DecimalTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().contains(".")) {
                // Drops extra decimals, for example "12.345" becomes "12.34". s is reassigned so
                // the later checks see the shortened text.
                if (s.length() - 1 - s.toString().indexOf(".") > maxDecimals) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + maxDecimals + 1);
                    editText.setText(s);
                    editText.setSelection(editText.getText().length());
                }
            }
            // A lone "." becomes "0." with the cursor after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // A leading zero must be followed by a dot; for example "05" is cut back to "0".
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
            if (!TextUtils.isEmpty(s.toString())) {
                try {
                    double value = Double.parseDouble(s.toString());
                    // Values above 100 lose their last typed character, for example "1000" becomes
                    // "100". Text that cannot be parsed is left alone.
                    if (value > 100) {
                        ToastUtils2.showShort(activity,"取值范围在0-100之间！");
                        editText.setText(s.subSequence(0, s.length() - 1));
                        // 将光标移动到末尾
                        editText.setSelection(editText.getText().length());
                    }
                } catch (Exception e) {
                    // 忽略解析错误
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }


}
