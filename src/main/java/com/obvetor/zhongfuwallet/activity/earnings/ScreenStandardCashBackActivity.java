/*
 * Filter screen for standard cash-back earnings. It is started with the current filter values as
 * intent extras, shows them, lets the user change them, and sends them back to the caller with
 * result code 102 on confirm. All state lives in the private fields: the SN text watcher and the
 * scanner result set snCode, the template screen sets templateId and templateName, the option
 * picker sets stageStatus or creditStatus, and the four check boxes add or remove codes in
 * toolList. initData must load the extras before the check box listeners are attached. Reset
 * restores the defaults without leaving the screen.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.BarcodeActivity;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.util.DateRangePicker;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

/**
 * Serves as its own title bar click listener and as the TextWatcher on the SN field.
 */
public class ScreenStandardCashBackActivity extends MyActivity implements TitlebarView.OnViewClickListener, TextWatcher {

    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.edit_sn)
    EditText edit_sn;
    @BindView(R.id.tv_revenue_template)
    TextView revenueTemplateTv;
    @BindView(R.id.tv_claim_status)
    TextView claimStatusTv;
    @BindView(R.id.tv_entry_status)
    TextView entryStatusTv;

    /**
     * The four tool boxes map to codes as btn1 to "0", btn2 to "1", btn3 to "4" and btn4 to "2",
     * so btn3 and btn4 are not in numeric order.
     */
    @BindView(R.id.btn1)
    CheckBox btn1;
    @BindView(R.id.btn2)
    CheckBox btn2;
    @BindView(R.id.btn3)
    CheckBox btn3;
    @BindView(R.id.btn4)
    CheckBox btn4;

    /**
     * -1 means all; 0 and 1 are the two entry states named in entryStatusText.
     */
    private int creditStatus = -1;
    private int machineType = 0;
    private String templateId;
    private String templateName;
    private String snCode = "";
    /**
     * 0 means all; 1 to 3 follow the claim options of loadPickerOptions case 1 in the same order,
     * so a picker position is stored unchanged.
     */
    private int stageStatus = 0;

    private DateRangePicker filterPicker;
    /**
     * Rebuilt each time a picker opens; the chosen position indexes into this list.
     */
    private ArrayList<String> pickerOptions = new ArrayList<>();
    private int pickerIndex = 0;

    /**
     * Codes of the ticked tool boxes, returned as the jtools extra; loadIntentData replaces it
     * with the caller's list.
     */
    private ArrayList<String> toolList = new ArrayList<>();

    @SuppressLint("CheckResult")
    private void openScanner() {
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(activity, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_screen_back;
    }

    /**
     * Gives the label for a creditStatus value; any value other than -1, 0 or 1 gives an empty
     * label.
     */
    private String entryStatusText(int creditStatus) {
        switch (creditStatus) {
            case 0:
                return "待入账";
            case 1:
                return "已入账";
            case -1:
                return "全部";
            default:
                return "";
        }
    }

    /**
     * Gives the label for a stageStatus value; anything outside 0 to 3 gives an empty label.
     */
    private String claimStatusText(int stageStatus) {
        switch (stageStatus) {
            case 0:
                return "全部";
            case 1:
                return "未领取";
            case 2:
                return "已领取";
            case 3:
                return "活动结束";
            default:
                return "";
        }
    }

    /**
     * Copies the caller's filter extras into the fields and widgets; without an intent every field
     * keeps its default.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        creditStatus = intent.getIntExtra("creditStatus", -1);
        machineType = intent.getIntExtra("machineType", 0);
        templateId = intent.getStringExtra("proceedsTemplateId");
        templateName = intent.getStringExtra("proceedsTemplateName");
        snCode = intent.getStringExtra("snCode");
        stageStatus = intent.getIntExtra("stageStatus", 0);
        // Replaces the default empty list with the caller's list, which the loop below and the box
        // listeners then work on.
        toolList = getIntent().getStringArrayListExtra("jtools");

        if (!TextUtils.isEmpty(snCode)) {
            edit_sn.setText(snCode);
        }
        revenueTemplateTv.setText(templateName);
        claimStatusTv.setText(claimStatusText(stageStatus));
        entryStatusTv.setText(entryStatusText(creditStatus));

        // Clears every box first, then ticks one box per code in the list; setCheckedByCode
        // ignores unknown codes.
        resetCheckBoxes();
        for (String code : toolList) {
            setCheckedByCode(code);
        }
    }

    /**
     * Unchecks all four boxes and, when the tool list is empty, ticks btn1 as the default. When
     * this runs from loadIntentData the listeners are not attached yet, so these changes leave
     * toolList untouched.
     */
    private void resetCheckBoxes() {
        btn1.setChecked(false);
        btn2.setChecked(false);
        btn3.setChecked(false);
        btn4.setChecked(false);
        if (toolList.size() == 0) {
            btn1.setChecked(true);
        }
    }

    /**
     * A switch on a String compares with equals, so codes must match exactly; for example "4"
     * ticks btn3.
     */
    private void setCheckedByCode(String code) {
        switch (code) {
            case "0":
                btn1.setChecked(true);
                break;
            case "1":
                btn2.setChecked(true);
                break;
            case "4":
                btn3.setChecked(true);
                break;
            case "2":
                btn4.setChecked(true);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        loadIntentData();
        bindCheckListeners();
        edit_sn.addTextChangedListener(this);
    }

    /**
     * One handler for all six clickable views, wired up by the binding class.
     */
    @OnClick({R.id.iv_scan, R.id.btn_confirm, R.id.rel_revenue, R.id.rel_entry_status, R.id.reset_id_, R.id.rel_claim_status})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                openScanner();
                break;
            case R.id.btn_confirm:
                confirmFilters();
                break;
            case R.id.reset_id_:
                resetFilters();
                break;
            case R.id.rel_revenue:
                // Opens the template list with request code 101; the chosen id and name come back
                // in onActivityResult.
                ActivityNavigator.with(activity).to(ScreenTemplatActivity.class).putString("title", "达标返现收益模板").requestCode(101).start();
                break;
            case R.id.rel_entry_status:
                // Position 2 selects the entry status options and the matching branch of
                // onPickerSelected.
                resetAndShowPicker(2);
                break;
            case R.id.rel_claim_status:
                resetAndShowPicker(1);
                break;
        }
    }

    private void initTitleBar() {
        titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.mipmap.chevron_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("达标返现筛选");
        titlebarView.setOnViewClick(this);
    }

    /**
     * Each box adds its code to toolList when ticked and removes it when cleared; remove(Object)
     * drops only the first equal entry.
     */
    private void bindCheckListeners() {
        btn1.setOnCheckedChangeListener((buttonView, isChecked) -> onBtn1Checked(buttonView, isChecked));
        btn2.setOnCheckedChangeListener((buttonView, isChecked) -> onBtn2Checked(buttonView, isChecked));
        btn3.setOnCheckedChangeListener((buttonView, isChecked) -> onBtn3Checked(buttonView, isChecked));
        btn4.setOnCheckedChangeListener((buttonView, isChecked) -> onBtn4Checked(buttonView, isChecked));
    }

    private void onBtn1Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            toolList.add("0");
        } else {
            toolList.remove("0");
        }
    }

    private void onBtn2Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            toolList.add("1");
        } else {
            toolList.remove("1");
        }
    }

    /**
     * btn3 stands for code "4", not "3".
     */
    private void onBtn3Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            toolList.add("4");
        } else {
            toolList.remove("4");
        }
    }

    private void onBtn4Checked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            toolList.add("2");
        } else {
            toolList.remove("2");
        }
    }

    /**
     * Fills pickerOptions for the requested filter and shows a new picker over them: position 0
     * lists machine kinds, 1 claim states and 2 entry states. The listener captures the
     * pickerIndex parameter, not the field, so the choice lands in the matching branch of
     * onPickerSelected.
     */
    private void loadPickerOptions(int pickerIndex) {
        pickerOptions.clear();
        switch (pickerIndex) {
            case 0:
                pickerOptions.add("全部");
                pickerOptions.add("MPOS");
                pickerOptions.add("TPOS");
                pickerOptions.add("自备机");
                pickerOptions.add("EPOS");
                break;
            case 1:
                pickerOptions.add("全部");
                pickerOptions.add("未领取");
                pickerOptions.add("已领取");
                pickerOptions.add("活动结束");
                break;
            case 2:
                pickerOptions.add("全部");
                pickerOptions.add("待入账");
                pickerOptions.add("已入账");
                break;
        }
        filterPicker = new DateRangePicker<>();
        filterPicker.setListener((picker, begin, end) -> onPickerSelected(pickerIndex, picker, begin, end));
        filterPicker.showOptions(this, 0, R.layout.widget_date_filter, pickerOptions);
    }

    /**
     * picker is taken as the chosen position in pickerOptions. Claim positions equal stageStatus
     * codes directly. Entry positions shift down by one: 0 gives -1 (all), 1 gives 0 and 2 gives
     * 1.
     */
    private void onPickerSelected(int pickerIndex, int picker, int begin, int end) {
        switch (pickerIndex) {
            case 0:
                machineType = picker;
                break;
            case 1:
                stageStatus = picker;
                claimStatusTv.setText(claimStatusText(stageStatus));
                break;
            case 2:
                creditStatus = picker - 1;
                if (picker == 0) {
                    creditStatus = -1;
                }
                entryStatusTv.setText(entryStatusText(creditStatus));
                break;
        }
    }

    private void resetAndShowPicker(int pickerIndex) {
        pickerOptions.clear();
        loadPickerOptions(pickerIndex);
    }

    /**
     * Restores the defaults a fresh screen would show and keeps the screen open; nothing is
     * returned until confirm.
     */
    private void resetFilters() {
        creditStatus = -1;
        machineType = 0;
        templateId = "";
        templateName = "";
        snCode = "";
        stageStatus = 0;

        // These setChecked calls fire the box listeners, which edit toolList. The clear below
        // throws those edits away, so the list ends as exactly ["0"], matching the ticked btn1.
        btn1.setChecked(true);
        btn2.setChecked(false);
        btn3.setChecked(false);
        btn4.setChecked(false);

        toolList.clear();
        toolList.add("0");

        // Also fires onTextChanged, which sets snCode to the empty text again.
        edit_sn.setText("");
        revenueTemplateTv.setText(templateName);
        claimStatusTv.setText(claimStatusText(stageStatus));
        entryStatusTv.setText(entryStatusText(creditStatus));
    }

    /**
     * Returns the current filters under the same extra keys the screen reads in loadIntentData,
     * then closes.
     */
    private void confirmFilters() {
        Intent intent = new Intent();
        intent.putExtra("creditStatus", creditStatus);
        intent.putStringArrayListExtra("jtools", toolList);
        intent.putExtra("proceedsTemplateId", templateId);
        intent.putExtra("snCode", snCode);
        intent.putExtra("stageStatus", stageStatus);
        setResult(102, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the scanner request. result_type 1 carries the decoded text, and 2 means decoding
        // failed, which is shown as a toast.
        if (requestCode == 111) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                snCode = bundle.getString("result_string");
                // setText triggers onTextChanged, which assigns snCode again from the field;
                // setSelection then puts the cursor after the text.
                edit_sn.setText(snCode);
                edit_sn.setSelection(String.valueOf(snCode).length());
            } else if (bundle.getInt("result_type") == 2) {
                ToastUtils2.showLong(activity, "解析条码失败");
            }
        } else if (requestCode == 101) {
            if (data == null) {
                return;
            }
            templateId = data.getStringExtra("id");
            templateName = data.getStringExtra("name");
            revenueTemplateTv.setText(templateName);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps snCode in step with every edit, so both typed and scanned codes reach the
        // confirmed result.
        snCode = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
