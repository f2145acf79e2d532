/*
 * Collects a set of record filters: it reads the current filter from the launching Intent and
 * shows it in check boxes, text fields and pickers. As the user edits, it keeps the chosen values
 * in fields, and on confirm it writes them back onto that same Intent as the activity result.
 * initData binds the views, calls initArguments to load state, and only then attaches the change
 * listeners, so restoring check boxes does not touch the code lists. A template screen (request
 * 101) and a barcode scanner (request 111) report back through onActivityResult. Date ranges and
 * status choices come from dialogs whose callbacks update the same fields.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.ScreenTemplatActivity;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.StatusTexts;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

public class ScreeningDataActivity extends BaseActivity {

    /**
     * Each of these four boxes stands for one code in jtoolList: zero "0", one "1", two "2", four
     * "4".
     */
    CheckBox jtoolZeroBox;
    CheckBox jtoolOneBox;
    CheckBox jtoolFourBox;
    CheckBox jtoolTwoBox;
    /**
     * The trading-type boxes map to codes in tradingTypeList: all "99", zero "0", one "1", two
     * "2", five "5", and tradeThreeSixBox to both "3" and "6".
     */
    CheckBox tradeAllBox;
    CheckBox tradeZeroBox;
    CheckBox tradeThreeSixBox;
    CheckBox tradeTwoBox;
    CheckBox tradeOneBox;
    CheckBox tradeFiveBox;
    TextView templateText;
    TextView settleStatusText;
    TextView creditStatusText;
    LinearLayout timeTypeLayout;
    TextView transTimeText;
    TextView cashBackDateText;
    ImageView scanImage;
    EditText merInfoEdit;
    EditText snCodeEdit;
    private DateRangeDialog dateDialog;
    private OptionsPickerView pickerView;
    private ArrayList<String> pickerItems = new ArrayList<>();
    /**
     * Filled by showOptionsPicker each time a picker opens and read by index in its select
     * callback, so the order of entries must match the label-to-code mapping there.
     */
    private ArrayList<String> settleOptions = new ArrayList<>();
    private ArrayList<String> creditOptions = new ArrayList<>();

    /**
     * When true, a transaction range equal to today on both ends is shown as "今天", and reset shows
     * "今天" instead of "请选择".
     */
    private boolean isToday;
    /**
     * Value 2 hides timeTypeLayout in initData.
     */
    private int timerType;

    String merInfo = "";
    String templateId = "", templateName = "";
    String startTransTime = "", endTransTime = "";
    /**
     * 99 means no restriction and matches the "全部" picker entry; the other picker entries give 0
     * and 1, plus 2 for credit.
     */
    int settleStatus = 99, creditStatus = 99;
    String startCashBackDate = "", endCashBackDate = "", snCode = "";
    /**
     * Selected codes are sent back as string lists; the check-box listeners add and remove
     * entries, and initArguments replaces both lists with the ones from the Intent.
     */
    ArrayList<String> jtoolList = new ArrayList<>(), tradingTypeList = new ArrayList<>();

    String pageTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screening_data;
    }

    /**
     * Checks the box for a restored code and ignores unknown codes; it runs before the listeners
     * exist, so jtoolList is not changed.
     */
    private void checkJtoolItem(String code) {

        switch (code) {

            case "0":
                jtoolZeroBox.setChecked(true);
                break;
            case "1":
                jtoolOneBox.setChecked(true);
                break;
            case "2":
                jtoolTwoBox.setChecked(true);
                break;
            case "4":
                jtoolFourBox.setChecked(true);
                break;
        }
    }

    /**
     * Both "3" and "6" check the same box, matching onTradeThreeSixChanged, which adds and removes
     * the pair together.
     */
    private void checkTradingTypeItem(String code) {
        switch (code) {
            case "99":
                tradeAllBox.setChecked(true);
                break;
            case "0":
                tradeZeroBox.setChecked(true);
                break;
            case "3":
            case "6":
                tradeThreeSixBox.setChecked(true);
                break;
            case "2":
                tradeTwoBox.setChecked(true);
                break;
            case "1":
                tradeOneBox.setChecked(true);
                break;
            case "5":
                tradeFiveBox.setChecked(true);
                break;
        }
    }

    @Override
    protected void initData() {

        merInfoEdit = findViewById(R.id.merinfo_edit);
        snCodeEdit = findViewById(R.id.sn_code_edit);
        jtoolZeroBox = findViewById(R.id.jtools_zero_checkbox);
        jtoolOneBox = findViewById(R.id.jtools_one_checkbox);
        jtoolFourBox = findViewById(R.id.jtools_four_checkbox);
        jtoolTwoBox = findViewById(R.id.jtools_two_checkbox);
        tradeAllBox = findViewById(R.id.trade_all_checkbox);
        tradeZeroBox = findViewById(R.id.trade_zero_checkbox);
        tradeThreeSixBox = findViewById(R.id.trade_three_six_checkbox);
        tradeTwoBox = findViewById(R.id.trade_two_checkbox);
        tradeOneBox = findViewById(R.id.trade_one_checkbox);
        tradeFiveBox = findViewById(R.id.trade_five_checkbox);
        templateText = findViewById(R.id.template_text);
        settleStatusText = findViewById(R.id.settlement_text);
        creditStatusText = findViewById(R.id.credit_status_text);
        timeTypeLayout = findViewById(R.id.time_type_layout);
        transTimeText = findViewById(R.id.trans_time_text);
        cashBackDateText = findViewById(R.id.cash_back_date_text);
        scanImage = findViewById(R.id.scan_image);

        TitlebarView titlebarView = findViewById(R.id.title);

        // Must run after the views are found, since it writes into them, and before the listeners
        // below are set, so its setChecked calls leave the loaded lists as they are.
        initArguments();

        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.drawable.left_back);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle(pageTitle);
        titlebarView.setRightTextColor(getResources().getColor(R.color.main_color));
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                // Back leaves without setResult, so the caller receives no filter.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        templateText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The chosen template comes back through onActivityResult under request code 101.
                ActivityNavigator.with(activity).to(ScreenTemplatActivity.class)
                        .putString("title", "流量费返现收益模板")
                        .requestCode(101)
                        .start();
            }
        });

        transTimeText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateRangeDialog(1);
            }
        });

        cashBackDateText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateRangeDialog(2);
            }
        });

        settleStatusText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // showOptionsPicker appends the labels, so the list is emptied first; otherwise
                // each opening would show the entries again.
                settleOptions.clear();

                showOptionsPicker(2);

                // showOptionsPicker replaces pickerView, so show is called on the new picker.
                pickerView.show();
            }
        });

        creditStatusText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Emptied for the same reason as settleOptions, since the picker appends the
                // credit labels.
                creditOptions.clear();

                showOptionsPicker(3);

                pickerView.show();

            }
        });

        scanImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestCameraAndScan();
            }
        });

        if (timerType == 2) {

            timeTypeLayout.setVisibility(View.GONE);

        }

        // 交易类型初始化
        if (tradeAllBox.isChecked() && tradingTypeList.size() == 0) {

            // A checked "all" box with an empty list would send no trading type, so "99" is seeded
            // to match the box.
            tradingTypeList.clear();
            tradingTypeList.add("99");
        }
        // Listeners are attached only now; from here every check change adds or removes codes.
        tradeAllBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeAllChanged(compoundButton, b));
        tradeZeroBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeZeroChanged(compoundButton, b));
        tradeThreeSixBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeThreeSixChanged(compoundButton, b));
        tradeTwoBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeTwoChanged(compoundButton, b));
        tradeOneBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeOneChanged(compoundButton, b));
        tradeFiveBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeFiveChanged(compoundButton, b));

        // 机具初始化
        if (jtoolZeroBox.isChecked() && jtoolList.size() == 0) {

            // initArguments checks jtoolZeroBox when the loaded list is empty, but no listener
            // exists at that point, so this adds the matching "0".
            jtoolList.clear();
            jtoolList.add("0");
        }

        jtoolZeroBox.setOnCheckedChangeListener((compoundButton, b) -> onJtoolZeroChanged(compoundButton, b));
        jtoolOneBox.setOnCheckedChangeListener((compoundButton, b) -> onJtoolOneChanged(compoundButton, b));
        jtoolFourBox.setOnCheckedChangeListener((compoundButton, b) -> onJtoolFourChanged(compoundButton, b));
        jtoolTwoBox.setOnCheckedChangeListener((compoundButton, b) -> onJtoolTwoChanged(compoundButton, b));

        snCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps snCode in step with the field, including text set from a scan or by reset.
                snCode = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        merInfoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps merInfo in step with the field, including text restored from the Intent or
                // cleared by reset.
                merInfo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initAfterLayout() {

    }

    private void requestCameraAndScan() {
        // onStart shows a message asking to enable camera permission in settings; onStop opens
        // BarcodeActivity, whose result returns under request code 111.
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {

                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onStop() {

                Intent intent = new Intent(ScreeningDataActivity.this, BarcodeActivity.class);

                startActivityForResult(intent, 111);

            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111) {

            if (data == null) {

                return;
            }

            Bundle bundle = data.getExtras();

            if (bundle == null) {
                return;
            }

            // result_type 1 carries the decoded text in result_string; 2 means decoding failed and
            // only a toast is shown; other values are ignored.
            if (bundle.getInt("result_type") == 1) {

                snCode = bundle.getString("result_string");

                // Setting the text also runs the field's watcher, which assigns snCode again with
                // the same value; the cursor is then placed at the end.
                snCodeEdit.setText(snCode);

                snCodeEdit.setSelection(String.valueOf(snCode).length());

            } else if (bundle.getInt("result_type") == 2) {

                showToast("解析条码失败");
            }

        } else if (requestCode == 101) {

            if (data == null) {

                return;
            }

            // Both extras are taken as returned, and the label shows the name.
            templateId = data.getStringExtra("id");
            templateName = data.getStringExtra("name");

            templateText.setText(templateName);
        }

    }

    /**
     * Writes the filter back onto the launching Intent, so extras not set here, such as title and
     * timerType, travel back unchanged.
     */
    private void returnFilterResult() {

        Intent intent = getIntent();

        // These keys are the ones initArguments reads, so the caller can pass this result back in
        // to reopen the screen with the same choices.
        intent.putExtra("merInfo", merInfo);
        intent.putExtra("proceedsTemplateId", templateId);
        intent.putExtra("proceedsTemplateName", templateName);
        intent.putExtra("startTransTime", startTransTime);
        intent.putExtra("endTransTime", endTransTime);
        intent.putExtra("startCashBackCreditDate", startCashBackDate);
        intent.putExtra("endCashBackCreditDate", endCashBackDate);
        intent.putExtra("snCode", snCode);
        intent.putExtra("creditStatus", creditStatus);
        intent.putExtra("monthSettleStatus", settleStatus);
        intent.putStringArrayListExtra("jtools", jtoolList);
        intent.putStringArrayListExtra("tradingtype", tradingTypeList);

        // Confirm is the only path that sets a result; reset changes local state only.
        setResult(RESULT_OK, intent);

        finish();

    }

    /**
     * Loads the filter state from the launching Intent. Missing int extras fall back to 99 (no
     * restriction) for both statuses and to 0 for timerType.
     */
    private void initArguments() {

        isToday = getIntent().getBooleanExtra("isToDay", false);

        pageTitle = getIntent().getStringExtra("title");
        timerType = getIntent().getIntExtra("timerType", 0);
        settleStatus = getIntent().getIntExtra("monthSettleStatus", 99);
        creditStatus = getIntent().getIntExtra("creditStatus", 99);

        startTransTime = getIntent().getStringExtra("startTransTime");
        endTransTime = getIntent().getStringExtra("endTransTime");

        startCashBackDate = getIntent().getStringExtra("startCashBackCreditDate");
        endCashBackDate = getIntent().getStringExtra("endCashBackCreditDate");

        snCode = getIntent().getStringExtra("snCode");
        merInfo = getIntent().getStringExtra("merInfo");

        tradingTypeList = getIntent().getStringArrayListExtra("tradingtype");
        jtoolList = getIntent().getStringArrayListExtra("jtools");

        templateId = getIntent().getStringExtra("proceedsTemplateId");
        templateName = getIntent().getStringExtra("proceedsTemplateName");

        // The labels come from StatusTexts for the loaded codes, so a default 99 still gets a
        // label.
        settleStatusText.setText(StatusTexts.getSettlementCycleText(settleStatus));
        creditStatusText.setText(StatusTexts.getAccountStatusText(creditStatus));

        if (!TextUtils.isEmpty(snCode)) {

            snCodeEdit.setText(snCode);
        }

        if (!TextUtils.isEmpty(merInfo)) {

            merInfoEdit.setText(merInfo);
        }

        // An empty machine list checks jtoolZeroBox as the default; initData adds the matching "0"
        // later.
        if (jtoolList.size() == 0) {

            jtoolZeroBox.setChecked(true);
        }

        for (String code : jtoolList) {

            checkJtoolItem(code);
        }

        for (String code : tradingTypeList) {

            checkTradingTypeItem(code);
        }

        if (!TextUtils.isEmpty(startTransTime) && !TextUtils.isEmpty(endTransTime)) {

            // A value of exactly 19 characters is cut at its first space and keeps the leading
            // part, so both the label and the values later returned hold only that part; shorter
            // values pass unchanged.
            if (startTransTime.length() == 19)
                startTransTime = startTransTime.split(" ")[0];

            if (endTransTime.length() == 19)
                endTransTime = endTransTime.split(" ")[0];

            if (isToday) {

                // Both ends are compared with the part of DateUtils.getNowDateTime() before its
                // first space; only when both match is the range shown as "今天".
                if (startTransTime.equals(DateUtils.getNowDateTime().split(" ")[0]) && endTransTime.equals(DateUtils.getNowDateTime().split(" ")[0])) {

                    transTimeText.setText("今天");

                } else {

                    transTimeText.setText(startTransTime + " - " + endTransTime);
                }

            } else {

                transTimeText.setText(startTransTime + " - " + endTransTime);
            }

        }

        // The cash-back range is shown only when both ends are present; with just one end the
        // label keeps its layout text.
        if (!TextUtils.isEmpty(startCashBackDate) && !TextUtils.isEmpty(endCashBackDate)) {

            if (startCashBackDate.length() == 19)
                startCashBackDate = startCashBackDate.split(" ")[0];

            if (endCashBackDate.length() == 19)
                endCashBackDate = endCashBackDate.split(" ")[0];


            cashBackDateText.setText(startCashBackDate + " - " + endCashBackDate);

        }

        // The template label is restored only when both id and name are present.
        if (!TextUtils.isEmpty(templateId) && !TextUtils.isEmpty(templateName)) {

            templateText.setText(templateName);
        }

    }

    /**
     * Builds a new picker for the given type and stores it in pickerView: 1 fills month labels, 2
     * settlement choices and 3 credit choices. The type 2 and 3 lists are appended to, so callers
     * clear them first.
     */
    private void showOptionsPicker(int type) {

        Dialog dialog = (pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 indexes the list the picker was given. For example, settlement index 1
                // is "日结", so settleStatus becomes 0 and the label shows "日结".
                if (type == 2) {

                    if (settleOptions.get(options1).equals("全部")) {

                        settleStatus = 99;

                    } else if (settleOptions.get(options1).equals("日结")) {

                        settleStatus = 0;

                    } else if (settleOptions.get(options1).equals("月结")) {

                        settleStatus = 1;

                    }

                    settleStatusText.setText(settleOptions.get(options1));

                }

                // For example, credit index 3 is "已冲正", which gives creditStatus 2 and that label.
                if (type == 3) {

                    if (creditOptions.get(options1).equals("全部")) {

                        creditStatus = 99;

                    } else if (creditOptions.get(options1).equals("待入账")) {

                        creditStatus = 0;

                    } else if (creditOptions.get(options1).equals("已入账")) {

                        creditStatus = 1;

                    } else if (creditOptions.get(options1).equals("已冲正")) {

                        creditStatus = 2;

                    }
                    creditStatusText.setText(creditOptions.get(options1));

                }

            }
        })
                .setTextColorCenter(getResources().getColor(R.color.main_color))
                .setLayoutRes(R.layout.picker_select_title, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        final TextView cancelView = v.findViewById(R.id.pickerview_cancel);
                        TextView submitView = v.findViewById(R.id.pickerview_submit);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Cancel only dismisses, so the earlier choice stays.
                                pickerView.dismiss();

                            }
                        });
                        submitView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Confirm calls returnData, which fires onOptionsSelect for the
                                // current wheel position and applies it.
                                pickerView.returnData();
                                pickerView.dismiss();

                            }
                        });

                    }
                })
                .build()).getDialog();

        // The picker dialog is placed full width at the bottom, with a slide animation and a light
        // dim of 0.1.
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }

        }

        if (type == 1) {
            // Month labels come from DateUtils.getLastSixMonths for the current year-month.
            pickerItems = (ArrayList<String>) DateUtils.getLastSixMonths(DateUtils.getCurrentYearMonth());

            pickerView.setPicker(pickerItems);
        }

        if (type == 2) {

            settleOptions.add("全部");
            settleOptions.add("日结");
            settleOptions.add("月结");

            pickerView.setPicker(settleOptions);

        }

        if (type == 3) {

            creditOptions.add("全部");
            creditOptions.add("待入账");
            creditOptions.add("已入账");
            creditOptions.add("已冲正");

            pickerView.setPicker(creditOptions);

        }

        Logger.debug("cardItem2=" + JSON.toJSONString(settleOptions));

    }

    /**
     * Dismisses any open date dialog and builds a new one seeded with the current range: 1 edits
     * the transaction time and 2 the cash-back date. The chosen range comes back through
     * onTransTimePicked or onCashBackDatePicked.
     */
    private void showDateRangeDialog(int type) {

        if (dateDialog != null) {

            dateDialog.dismiss();
        }

        if (type == 1) {

            this.dateDialog = new DateRangeDialog(activity, startTransTime, endTransTime, false, R.style.dialog1);

            this.dateDialog.onOnclickListener((startTime, endTime) -> onTransTimePicked(startTime, endTime));

        } else if (type == 2) {

            this.dateDialog = new DateRangeDialog(activity, startCashBackDate, endCashBackDate, false, R.style.dialog1);

            this.dateDialog.onOnclickListener((startTime, endTime) -> onCashBackDatePicked(startTime, endTime));

        }

        this.dateDialog.show();
    }

    /**
     * Each check-box handler adds its code when checked and removes one matching entry when
     * unchecked.
     */
    private void onTradeAllChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            tradingTypeList.add("99");

        } else {

            tradingTypeList.remove("99");
        }

    }

    private void onTradeZeroChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            tradingTypeList.add("0");

        } else {

            tradingTypeList.remove("0");
        }

    }

    /**
     * Adds or removes "3" and "6" together, matching checkTradingTypeItem.
     */
    private void onTradeThreeSixChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            tradingTypeList.add("3");
            tradingTypeList.add("6");

        } else {

            tradingTypeList.remove("3");
            tradingTypeList.remove("6");
        }

    }

    private void onTradeTwoChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            tradingTypeList.add("2");

        } else {

            tradingTypeList.remove("2");
        }

    }

    private void onTradeOneChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            tradingTypeList.add("1");

        } else {

            tradingTypeList.remove("1");
        }

    }

    private void onTradeFiveChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            tradingTypeList.add("5");

        } else {

            tradingTypeList.remove("5");
        }

    }

    /**
     * The machine handlers do the same for jtoolList codes.
     */
    private void onJtoolZeroChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            jtoolList.add("0");

        } else {

            jtoolList.remove("0");
        }

    }

    private void onJtoolOneChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            jtoolList.add("1");

        } else {

            jtoolList.remove("1");
        }

    }

    private void onJtoolFourChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            jtoolList.add("4");

        } else {

            jtoolList.remove("4");
        }

    }

    private void onJtoolTwoChanged(CompoundButton button, boolean isChecked) {

        if (isChecked) {

            jtoolList.add("2");

        } else {

            jtoolList.remove("2");
        }

    }

    /**
     * If both ends are empty, the range is cleared and shown as "全部". Otherwise both values are
     * stored as given, even when only one is non-empty, and shown as "start - end". The dialog
     * closes either way.
     */
    private void onTransTimePicked(String startTime, String endTime) {

        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {

            startTransTime = "";
            endTransTime = "";

            transTimeText.setText("全部");

        } else {

            startTransTime = startTime;
            endTransTime = endTime;

            transTimeText.setText(startTransTime + " - " + endTransTime);

        }

        dateDialog.dismiss();

    }

    /**
     * Follows the same rule as onTransTimePicked, applied to the cash-back range.
     */
    private void onCashBackDatePicked(String startTime, String endTime) {

        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {

            startCashBackDate = "";
            endCashBackDate = "";

            cashBackDateText.setText("全部");

        } else {

            startCashBackDate = startTime;
            endCashBackDate = endTime;

            cashBackDateText.setText(startCashBackDate + " - " + endCashBackDate);

        }

        dateDialog.dismiss();

    }

    /**
     * Both buttons reach this method through ScreeningDataActivity_ViewBinding.
     */
    @OnClick({R.id.reset_button, R.id.confirm_button})
    public void onClick(View view) {

        if (view.getId() == R.id.reset_button) {

            resetFilters();

        } else if (view.getId() == R.id.confirm_button) {

            returnFilterResult();

        }

    }

    /**
     * Restores defaults without closing. setChecked fires the listeners, which add and remove
     * codes; the lists are then cleared and set to "0" and "99", so only the defaults remain
     * whatever the listeners did.
     */
    private void resetFilters() {

        jtoolZeroBox.setChecked(true);
        jtoolOneBox.setChecked(false);
        jtoolTwoBox.setChecked(false);
        jtoolFourBox.setChecked(false);

        tradeAllBox.setChecked(true);
        tradeZeroBox.setChecked(false);
        tradeThreeSixBox.setChecked(false);
        tradeTwoBox.setChecked(false);
        tradeOneBox.setChecked(false);
        tradeFiveBox.setChecked(false);

        jtoolList.clear();
        jtoolList.add("0");

        tradingTypeList.clear();
        tradingTypeList.add("99");

        transTimeText.setText(isToday ? "今天" : "请选择");

        cashBackDateText.setText("请选择");

        startTransTime = "";
        endTransTime = "";
        startCashBackDate = "";
        endCashBackDate = "";

        settleStatusText.setText("请选择");
        settleStatus = 99;

        templateText.setText("请选择");
        templateId = "";
        templateName = "";

        creditStatusText.setText("请选择");
        creditStatus = 99;

        // Clearing the fields runs their watchers, which already set snCode and merInfo to empty;
        // the assignments below do the same directly.
        snCodeEdit.setText("");
        merInfoEdit.setText("");

        snCode = "";
        merInfo = "";

    }

}
