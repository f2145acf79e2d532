/*
 * Lets the user choose one of three machine types, one of three comparison operators and a
 * percentage value from 0 to 100, then hands the choice back to the screen that launched it.
 * initData reads the title, wires the views, restores the previous choice from the launching
 * Intent and only then attaches the checkbox listeners, so restoring boxes does not rewrite the
 * fields. The fields machineType, liveType and liveNum are shared state: listeners set them as
 * boxes are ticked, onClick validates them, and returnResult copies them into the result Intent.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.view.TitlebarView;

public class ToolactivationRateLooklowerScreeningActivity extends BaseActivity implements View.OnClickListener {
    String title;
    /**
     * Codes used throughout: 0 means none chosen; machineBox1, machineBox2 and machineBox4 set 1,
     * 2 and 4.
     */
    int machineType=0;//机器类型
    /**
     * 0 means none, 1 is greater-than; the meaning of 2 and 3 depends on the title (see
     * applyCheckedState and the listeners).
     */
    int liveType=0;//活跃类型
    /**
     * Stays null until restored or confirmed; reset sets it back to null.
     */
    String liveNum=null;//变量
    TextView labelText;
    CheckBox machineBox2;
    CheckBox machineBox1;
    CheckBox machineBox4;
    CheckBox greaterBox;
    CheckBox lessBox;
    CheckBox equalBox;
    EditText valueInput;
    TextView resetButton;
    TextView confirmButton;
    @Override
    protected int getLayoutId() {
        return 2131427418;
    }

    /**
     * Writes the extras into the launching Intent itself, so any extras it already carried, such
     * as the title, go back with the result; -1 is Activity.RESULT_OK.
     */
    private void returnResult() {
        Intent i = getIntent();
        i.putExtra("machineType", machineType);
        i.putExtra("liveType", liveType);
        i.putExtra("liveNum", liveNum);
        setResult(-1, i);
        finish();
    }

    /**
     * 从Intent取出筛选并应用到UI、CheckBox、EditText
     */
    private void restoreFilters() {
        // Defaults of 0 mean a first launch with no extras restores an empty filter.
        machineType = getIntent().getIntExtra("machineType",0);
        liveType = getIntent().getIntExtra("liveType",0);
        liveNum = getIntent().getStringExtra("liveNum");
        if (machineType== 0) {
            machineBox2.setChecked(false);
            machineBox1.setChecked(false);
            machineBox4.setChecked(false);
        }
        if(liveType == 0) {
            greaterBox.setChecked(false);
            lessBox.setChecked(false);
            equalBox.setChecked(false);
        }
        // applyCheckedState unticks every box before ticking the one matching the codes, so it
        // alone decides the final box state here.
        applyCheckedState();
        // An empty or absent value leaves the input as laid out instead of writing null or an
        // empty string.
        if(!TextUtils.isEmpty(liveNum)) {
            valueInput.setText(liveNum);
        }
    }

    /**
     * 重置选择
     */
    private void resetFilters() {
        // Unticking fires the checkbox listeners, but they act only on a tick, so the fields are
        // cleared explicitly below.
        greaterBox.setChecked(false);
        lessBox.setChecked(false);
        equalBox.setChecked(false);
        machineBox2.setChecked(false);
        machineBox1.setChecked(false);
        machineBox4.setChecked(false);
        machineType = 0;
        liveType = 0;
        // The text watcher treats empty text as valid and leaves it unchanged.
        valueInput.setText("");
        liveNum=null;
    }

    /**
     * 应用"选中状态" */
    private void applyCheckedState() {
        machineBox2.setChecked(false);
        machineBox1.setChecked(false);
        machineBox4.setChecked(false);
        greaterBox.setChecked(false);
        lessBox.setChecked(false);
        equalBox.setChecked(false);
        // An unknown machine code leaves all three machine boxes unticked.
        if (machineType == 1){
            machineBox2.setChecked(false);
            machineBox1.setChecked(true);
            machineBox4.setChecked(false);
        }else if (machineType == 2){
            machineBox2.setChecked(true);
            machineBox1.setChecked(false);
            machineBox4.setChecked(false);
        }else if (machineType == 4){
            machineBox2.setChecked(false);
            machineBox1.setChecked(false);
            machineBox4.setChecked(true);
        }
        if(liveType == 1) {//大于
            greaterBox.setChecked(true);
            lessBox.setChecked(false);
            equalBox.setChecked(false);
        } else if(liveType ==2){
            // Any title other than the two exact strings leaves all operator boxes unticked for
            // codes 2 and 3.
            if(title.equals("激活率筛选")){
                greaterBox.setChecked(false);
                lessBox.setChecked(true);
                equalBox.setChecked(false);
            }else if(title.equals("活跃率筛选")){
                greaterBox.setChecked(false);
                lessBox.setChecked(false);
                equalBox.setChecked(true);
            }
        } else if(liveType ==3){
            if(title.equals("激活率筛选")){
                greaterBox.setChecked(false);
                lessBox.setChecked(false);
                equalBox.setChecked(true);
            }else if(title.equals("活跃率筛选")){
                greaterBox.setChecked(false);
                lessBox.setChecked(true);
                equalBox.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131231920://重置
                resetFilters();
                break;

            case 2131231077://确定
                // The value is trimmed, so input of only spaces counts as empty.
                liveNum=valueInput.getText().toString().trim();
                // Unticking a box never resets its code in the listeners, so the code is cleared
                // here when no box of the group is ticked.
                if(!machineBox2.isChecked()&&!machineBox1.isChecked()&&!machineBox4.isChecked()){
                    machineType=0;
                }
                if(!greaterBox.isChecked()&&!lessBox.isChecked()&&!equalBox.isChecked()){
                    liveType=0;
                }
                // Only two combinations are accepted: all three parts set, or none set, which
                // returns a cleared filter.
                if(machineType!= 0&&liveType !=0&&!TextUtils.isEmpty(liveNum)){
                    returnResult();
                }else if(machineType== 0&&liveType ==0&&TextUtils.isEmpty(liveNum)){
                    returnResult();
                }else if(machineType!= 0&&liveType ==0&&TextUtils.isEmpty(liveNum)){
                    showToast("请选择变量");
                }else if(machineType!= 0&&liveType !=0&&TextUtils.isEmpty(liveNum)){
                    showToast("请填写变量值");
                }else if(machineType!= 0&&liveType ==0&&!TextUtils.isEmpty(liveNum)){
                    showToast("请选择变量");
                }else if(machineType== 0&&liveType !=0&&TextUtils.isEmpty(liveNum)){
                    showToast("请选择产品类型");
                }else if(machineType== 0&&liveType ==0&&!TextUtils.isEmpty(liveNum)){
                    showToast("请选择产品类型");
                }else if(machineType== 0&&liveType !=0&&!TextUtils.isEmpty(liveNum)){
                    showToast("请选择产品类型");
                }
                break;
        }
    }
    @Override
    protected void initData() {
        // The title must be present because it is compared with equals below and in the listeners.
        title=getIntent().getStringExtra("title");
        TitlebarView titleBar = findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titleBar.setTitle(title);
        titleBar.setRightTextColor(getResources().getColor(2131034356));
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        labelText = findViewById(2131232469);
        machineBox2 = findViewById(2131231881);
        machineBox1 = findViewById(2131231878);
        machineBox4 = findViewById(2131231875);
        greaterBox = findViewById(2131231873);
        lessBox = findViewById(2131231879);
        equalBox = findViewById(2131231876);
        valueInput = findViewById(2131231181);
        resetButton = findViewById(2131231920);
        confirmButton = findViewById(2131231077);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        valueInput.addTextChangedListener(new DecimalRangeTextWatcher(valueInput));
        // Any title other than the activation-rate one gets the activity-rate labels.
        if(title.equals("激活率筛选")){
            labelText.setText("激活率");
            greaterBox.setText("激活率＞");
            lessBox.setText("激活率＜");
            equalBox.setText("激活率＝");
        }else {
            labelText.setText("活跃率");
            greaterBox.setText("活跃率＞");
            lessBox.setText("活跃率＜");
            equalBox.setText("活跃率＝");
        }
        // Must run after the views are found and before the listeners are attached, so ticking
        // restored boxes does not fire them.
        restoreFilters();
        // Each listener makes its group act like radio buttons: a tick records its code and
        // unticks the other two, whose own listeners ignore the untick.
        greaterBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    liveType=1;
                    lessBox.setChecked(false);
                    equalBox.setChecked(false);
                }
            }
        });
        lessBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Under the activity-rate title the less-than box records 3, and the equal box
                // below records 2.
                if(isChecked){
                    if(title.equals("激活率筛选")){
                        liveType=2;
                        greaterBox.setChecked(false);
                        equalBox.setChecked(false);
                    }else if(title.equals("活跃率筛选")){
                        liveType=3;
                        greaterBox.setChecked(false);
                        equalBox.setChecked(false);
                    }
                }
            }
        });
        equalBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if(title.equals("激活率筛选")){
                        liveType=3;
                        lessBox.setChecked(false);
                        greaterBox.setChecked(false);
                    }else if(title.equals("活跃率筛选")){
                        liveType=2;
                        lessBox.setChecked(false);
                        greaterBox.setChecked(false);
                    }
                }
            }
        });
        machineBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    machineType=2;
                    machineBox1.setChecked(false);
                    machineBox4.setChecked(false);
                }
            }
        });
        machineBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    machineType=1;
                    machineBox2.setChecked(false);
                    machineBox4.setChecked(false);
                }
            }
        });
        machineBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    machineType=4;
                    machineBox1.setChecked(false);
                    machineBox2.setChecked(false);
                }
            }
        });
    }
    /**
     * Runs on every edit; each setText call re-enters onTextChanged, so the corrected text is
     * checked again by the same rules.
     */
    private class DecimalRangeTextWatcher implements TextWatcher {
        private EditText editText;
        /**
         * Maximum digits kept after the decimal point.
         */
        private int decimalPlaces = 2; // 设置小数位置为2位

        public DecimalRangeTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //判断小数点后两位
            if (s.toString().contains(".")) {
                // Counts digits after the first dot; for 12.345 that is 6-1-2=3, which exceeds 2,
                // so the text is cut to index 2+2+1 and becomes 12.34 with the cursor at the end.
                if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + decimalPlaces + 1);
                    editText.setText(s);
                    editText.setSelection(editText.getText().length());
                }
            }
            // 判断第一位是否为“.”
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // 判断输入框第一位数字是否为“0”
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
            // Text that does not parse as a number is ignored by the empty catch.
            if(!TextUtils.isEmpty(s.toString())){
                try{
                    //判断最大值
                    double number = Double.parseDouble(s.toString());
                    // Above 100 the last character is dropped; typing 101 shows the toast and
                    // leaves 10, while exactly 100 is kept.
                    if (number > 100) {
                        showToast("取值范围在0-100之间！");
                        editText.setText(s.subSequence(0, s.length() - 1));
                        editText.setSelection(editText.getText().length());
                    }
                }catch (Exception e){

                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
