/*
 * Lets the user pick filters for a list of service providers and hands them back to the calling
 * screen. loadIntentData seeds the fields and labels from the launching intent. The type and
 * certification rows open a shared option picker whose choice lands in onOptionSelected, and the
 * time row opens a date-range dialog. The direct-subordinate row starts another screen whose reply
 * comes back through onActivityResult, and the text watcher mirrors the phone field into a field.
 * Confirm packs the fields into an intent with result code 100, under the keys the intent was read
 * with, so the caller can reopen the screen in the same state.
 */
package com.obvetor.zhongfuwallet.activity.accessory;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.AccessorylowerActivity;
import com.obvetor.zhongfuwallet.common.base.MyActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.util.DateRangePicker;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

/**
 * Acts as its own title-bar listener, where the back arrow finishes with no result, and as the
 * text watcher for the phone field.
 */
public class ScreenAccessoryActivity extends MyActivity implements TitlebarView.OnViewClickListener, TextWatcher {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.partnerTypeTv)
    TextView partnerTypeTv;
    //服务商姓名
    @BindView(R.id.partnerNameTv)
    TextView partnerNameTv;

    /**
     * 服务商手机号
     */
    @BindView(R.id.partnerMobileNumber)
    EditText partnerMobileNumber;
    /**
     * 时间（开始时间，结束时间）
     */
    @BindView(R.id.time)
    TextView time;
    //认证状态
    @BindView(R.id.certificationStatus)
    TextView certificationStatus;
    private DateRangeDialog dateDialog;

    /**
     * 筛选的服务商类型
     */
    private int partnerType;
    /**
     * Type from the previous picker selection. It starts at 0 and changes only in
     * onOptionSelected, which compares against it to drop a picked provider when the type changes.
     */
    private int lastPartnerType;
    /**
     * Name and code of the provider picked in the lower-level screen. Both must be non-empty for
     * loadIntentData to show them instead of 请选择.
     */
    private String partnerName = "";
    private String partnerNumber = "";
    private String partnerPhoneNumber = "";
    /**
     * Range bounds. After a picker choice they hold the day plus 00:00:00 or 23:59:59; they are
     * empty when there is no range.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Read from extra "owen", replaced by "owerid" from the lower-level reply, and returned under
     * "owen".
     */
    private String owerId = "";
    /**
     * Empty means all, "0" means not certified, and any other non-empty value is shown as
     * certified.
     */
    private String certifyStatus = "";
    /**
     * Read from the intent and passed on only to the lower-level screen; Submit does not return
     * it.
     */
    private int platformLevel;

    /**
     * Built anew each time the option list opens.
     */
    private DateRangePicker optionsDialog;

    // 数据
    private ArrayList<String> optionList = new ArrayList<>();
    //选择的数据下标
    private int selectedOptionIndex = 0;
    //判断筛选的类型
    private int isStatusMode;


    @Override
    public int getLayoutId() {
        return 2131427360;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initTitlebar();

        loadIntentData();

        // The listener is attached after loadIntentData fills the phone field, so that setText
        // does not reach onTextChanged; partnerPhoneNumber already holds the intent value.
        partnerMobileNumber.addTextChangedListener(this);
    }

    @Override
    public void initListeners() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is matched. Name and code are joined with no separator, e.g. name
        // "A" and code "7" show as "A7".
        if (resultCode == 102) {
            partnerName = data.getStringExtra("realName");
            partnerNumber = data.getStringExtra("recommendCode");
            owerId = data.getStringExtra("owerid");
            partnerNameTv.setText(partnerName + partnerNumber);
        }
    }

    @OnClick({R.id.partnerSelect, R.id.partnerLower, R.id.confirm, R.id.reset, R.id.time,R.id.certificationStatus})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.partnerSelect://服务商类型选择
                // The mode must be set before the picker opens, because showOptionPicker and
                // onOptionSelected both branch on it.
                isStatusMode = 0;
                resetOptions();
                break;
            case R.id.partnerLower://服务商直属下级
                // Passes the current type and level to the lower-level list; its reply arrives in
                // onActivityResult.
                ActivityNavigator.with(ScreenAccessoryActivity.this).putExtra("deletehis", 2)
                        .putExtra("partnerType", partnerType)
                        .putExtra("platformLevel", platformLevel)
                        .to(AccessorylowerActivity.class).requestCode(102).start();
                break;
            case R.id.confirm:
                Submit();
                break;
            case R.id.reset://重置所有筛选
                reset();
                break;
            case R.id.time:
                showDateRangePicker();
                break;
            case R.id.certificationStatus:
                isStatusMode = 1;
                resetOptions();
                break;
        }
    }


    /**
     * 外层标题栏
     */
    private void initTitlebar() {
        // Looked up again by id, and this activity is registered so that onLeftClick handles the
        // back arrow.
        titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("服务商列表筛选");
        titlebarView.setOnViewClick(this);
    }


    /**
     * 加载意图数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }
        // Missing extras come back as null strings and 0 ints. The labels below treat null like
        // empty through TextUtils.isEmpty.
        certifyStatus = intent.getStringExtra("certifyStatus");
        owerId = intent.getStringExtra("owen");
        partnerType = intent.getIntExtra("partnerType", 0);
        platformLevel = intent.getIntExtra("platformLevel", 0);
        partnerName = intent.getStringExtra("partnerName");
        partnerNumber = intent.getStringExtra("partnerNumber");
        partnerPhoneNumber = intent.getStringExtra("partnerPhoneNumber");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        //筛选的服务商类型
        partnerTypeTv.setText(partnerType == 0 ? "全部" : "直属下级");
        //服务商名称选择
        partnerNameTv.setText(TextUtils.isEmpty(partnerName) || TextUtils.isEmpty(partnerNumber) ? "请选择" : partnerName + partnerNumber);
        //服务商手机号
        partnerMobileNumber.setText(!TextUtils.isEmpty(partnerPhoneNumber) ? partnerPhoneNumber : "");
        //开始时间，结束时间
        time.setText(TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime) ? "请选择时间" : startTime + " - " + endTime);
        // The reverse of onOptionSelected's mapping: empty gives 全部, "0" gives 未认证, and anything
        // else gives 已认证.
        certificationStatus.setText(TextUtils.isEmpty(certifyStatus) ? "全部" : certifyStatus.equals("0") ? "未认证" : "已认证");
    }


    /**
     * 选择服务商类型或认证状态的列表
     */
    private void showOptionPicker() {
        // Two rows for provider type and three for certification, chosen by isStatusMode.
        optionList.clear();
        if (isStatusMode == 0) {
            optionList.add("全部");
            optionList.add("直属下级");
        } else {
            optionList.add("全部");
            optionList.add("未认证");
            optionList.add("已认证");
        }
        // A new picker is built on every open. The highlighted row is the last index chosen in
        // either mode, or the first row when that index is past the list it is shown with.
        optionsDialog = new DateRangePicker<>();
        // The listener's last two arguments are ignored.
        optionsDialog.setListener((index, one, two) ->
                onOptionSelected(index, one, two));
        optionsDialog.showOptions(this, selectedOptionIndex < optionList.size() ? selectedOptionIndex : 0, 2131427776, optionList);
    }

    /**
     * 显示 日期选择器
     */
    private void showDateRangePicker() {
        // Closes any dialog still held, then builds a new one seeded with the current start and
        // end.
        if (dateDialog != null) {
            dateDialog.dismiss();

        }
        dateDialog = new DateRangeDialog(activity, startTime, endTime, false, 2131820804);

        dateDialog.onOnclickListener((String dateStart, String dateEnd) -> {
            onDateRangeSelected(dateStart, dateEnd);

        });
        Window window = dateDialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
        }
        dateDialog.show();
    }

    /**
     * 点击Dialog中的选项
     *
     * @param index 选项下标
     * @param one   未使用
     * @param two   未使用
     */
    private void onOptionSelected(int index, int one, int two) {
        // One index is kept for the next open in either mode.
        selectedOptionIndex = index;
        if (isStatusMode == 0) {
            if (optionList.get(index).equals("全部")) {
                partnerType = 0;
            } else if (optionList.get(index).equals("直属下级")) {
                partnerType = 1;
            }

            // A changed type clears the picked provider, since that provider was picked from a
            // list opened with the old type.
            if (!(partnerType == lastPartnerType)) {
                partnerNameTv.setText("");
                partnerName = "";
                partnerNumber = "";

            }
            lastPartnerType = partnerType;
            //服务商类型
            partnerTypeTv.setText(optionList.get(index));
        } else {
            // Labels map to "", "0" and "1", the values loadIntentData decodes.
            if (optionList.get(index).equals("全部")) {
                certifyStatus="";
            } else if (optionList.get(index).equals("未认证")) {
                certifyStatus ="0";
            } else {
                certifyStatus ="1";
            }
            certificationStatus.setText(optionList.get(index));
        }

    }


    /**
     * 选择之后的时间
     *
     * @param dateStart 开始时间
     * @param dateEnd   结束时间
     */
    private void onDateRangeSelected(String dateStart, String dateEnd) {
        // Both empty clears the range. Otherwise a day "D" becomes "D 00:00:00" and "D 23:59:59",
        // so the range covers whole days while the label shows only the days.
        if (TextUtils.isEmpty(dateStart) && TextUtils.isEmpty(dateEnd)) {
            //开始时间，结束时间
            startTime = "";
            endTime = "";
            time.setText("请选择时间");
        } else {
            //开始时间，结束时间
            startTime = dateStart + " 00:00:00";
            endTime = dateEnd + " 23:59:59";
            time.setText(dateStart + " - " + dateEnd);
        }
        // Closes the dialog after either branch.
        dateDialog.dismiss();
    }


    /**
     * Opens the picker for the mode onClick has just set.
     */
    private void resetOptions() {
        optionList.clear();
        showOptionPicker();
    }


    /**
     * 重置
     */
    private void reset() {
        // Clears every filter value. The phone field's setText("") also resets partnerPhoneNumber
        // through onTextChanged, while lastPartnerType and selectedOptionIndex keep their values.
        owerId = "";
        partnerType = 0;
        partnerName = "";
        partnerNumber = "";
        partnerPhoneNumber = "";
        certifyStatus="";
        startTime = "";
        endTime = "";
        //筛选的服务商类型
        partnerTypeTv.setText("");
        //服务商名称选择
        partnerNameTv.setText("");
        //服务商手机号
        partnerMobileNumber.setText("");
        //开始时间，结束时间
        time.setText("请选择时间");
        //认证状态
        certificationStatus.setText("全部");
    }


    /**
     * 点击了确定按钮
     */
    private void Submit() {
        // A bare 10-character day string, as may arrive from the intent, gets the whole-day times
        // appended. Values from onDateRangeSelected are already longer, and empty strings have
        // length 0, so both pass unchanged.
        if (startTime.length() == 10) {
            startTime = startTime + " 00:00:00";
        }
        if (endTime.length() == 10) {
            endTime = endTime + " 23:59:59";
        }

        Intent intent = new Intent();
        intent.putExtra("owen", owerId);
        intent.putExtra("partnerType", partnerType);
        intent.putExtra("partnerName", partnerName);
        intent.putExtra("partnerNumber", partnerNumber);
        intent.putExtra("partnerPhoneNumber",partnerPhoneNumber);
        intent.putExtra("certifyStatus",certifyStatus);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        // Code 100 carries every filter under the keys loadIntentData reads.
        setResult(100, intent);
        finish();
    }

    @Override
    public void onLeftClick() {
        // Finishes without setResult, so the caller receives no filter data.
        finish();
    }

    @Override
    public Object getExtraView() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Keeps partnerPhoneNumber equal to the field's text after each change, including changes
        // made by setText.
        partnerPhoneNumber = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
