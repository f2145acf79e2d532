/*
 * Filter screen that reads the current filter values from its launch intent, shows them in text
 * fields, checkboxes and labels, and lets the user change them through checkboxes, typed text, a
 * date-range dialog, an options picker, a barcode scan and a template screen. Checkbox listeners
 * and text watchers keep merInfo, snCode, jtools and tradingTypes in step with the views. The
 * picker, dialog and activity-result callbacks update the date, status and template fields, so
 * submitResult only has to copy fields into the result intent. initData must find the views and
 * load the intent before the checkbox listeners are attached, so the initial checks do not add
 * codes a second time.
 */
package com.obvetor.zhongfuwallet.activity.earnings;

import android.Manifest;
import android.app.Activity;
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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.BarcodeActivity;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.StatusTexts;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import com.alibaba.fastjson.JSON;

public class ScreeningFreeCashBackActivity extends BaseActivity {


    EditText merInfoEdit;

    EditText snCodeEdit;


    CheckBox jtoolAllCheckBox;

    CheckBox jtoolTypeOneCheckBox;

    CheckBox jtoolTypeTwoCheckBox;

    CheckBox jtoolTypeFourCheckBox;

    CheckBox tradeDefaultCheckBox;

    CheckBox tradeTypeZeroCheckBox;

    CheckBox tradeTypeThreeSixCheckBox;

    CheckBox tradeTypeTwoCheckBox;

    CheckBox tradeTypeOneCheckBox;

    CheckBox tradeTypeFiveCheckBox;


    TextView templateText;

    TextView creditStatusText;

    LinearLayout filterLayout;

    TextView tradeDateText;

    TextView creditDateText;


    ImageView scanImage;

    private DateRangeDialog dateDialog;

    private boolean isToday;

    private ArrayList<String> dateOptions = new ArrayList<>();

    private ArrayList<String> settleTypeOptions = new ArrayList<>();

    private ArrayList<String> creditStatusOptions = new ArrayList<>();


    /**
     * Current filter values, each written to the result intent under a matching key in
     * submitResult; creditStatus -1 means no status filter, and the picker maps 全部 to -1, 待入账 to 0
     * and 已入账 to 1.
     */
    String merInfo = "";
    String templateId = "";
    String templateName = "";
    String transStartTime = "";
    String transEndTime = "";
    int creditStatus = -1;
    String creditStartTime = "";
    String creditEndTime = "";
    String snCode = "";


    /**
     * Selected checkbox codes, one string per code. A listener adds a code when its box is checked
     * and removes the first occurrence of that code when the box is unchecked.
     */
    ArrayList<String> jtools = new ArrayList<>();
    ArrayList<String> tradingTypes = new ArrayList<>();



    /**
     * Rebuilt on every showOptionsPicker call; the confirm and cancel handlers in the custom
     * layout read this field, so it must hold the picker now on screen.
     */
    private OptionsPickerView pickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screening_free_cashback;
    }


    /**
     * Checks the box for one tool code taken from the intent and ignores unknown codes; it runs
     * before the listeners exist, so only the view changes, not jtools.
     */
    private void setJtoolChecked(String status) {
        switch (status) {
            case "0":
                jtoolAllCheckBox.setChecked(true);
                break;
            case "1":
                jtoolTypeOneCheckBox.setChecked(true);
                break;
            case "2":
                jtoolTypeTwoCheckBox.setChecked(true);
                break;
            case "4":
                jtoolTypeFourCheckBox.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a trade code to its box; codes 3 and 6 share one box, and 99 checks the default box.
     */
    private void setTradeTypeChecked(String status) {
        switch (status) {
            case "0":
                tradeTypeZeroCheckBox.setChecked(true);
                break;
            case "1":
                tradeTypeOneCheckBox.setChecked(true);
                break;
            case "2":
                tradeTypeTwoCheckBox.setChecked(true);
                break;
            case "3":
            case "6":
                tradeTypeThreeSixCheckBox.setChecked(true);
                break;
            case "5":
                tradeTypeFiveCheckBox.setChecked(true);
                break;
            case "99":
                tradeDefaultCheckBox.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the camera permission: the onStart callback shows a hint about enabling it in
     * settings, and the onStop callback opens the barcode screen with request code 111, which
     * onActivityResult reads.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(ScreeningFreeCashBackActivity.this, BarcodeActivity.class);
                //自定义条码扫码页面
                startActivityForResult(intent, 111);
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA);
    }


    /**
     * Puts the current fields onto the launching intent itself, under the same keys loadIntentData
     * reads (the trade list key is "tradingtype"), then returns it with RESULT_OK and closes, so a
     * caller can pass the result straight back in when it opens this screen again.
     */
    private void submitResult() {
        Intent intent = getIntent();
        intent.putExtra("merInfo", merInfo);
        intent.putExtra("proceedsTemplateId", templateId);
        intent.putExtra("proceedsTemplateName", templateName);
        intent.putExtra("transStartTime", transStartTime);
        intent.putExtra("transEndTime", transEndTime);
        intent.putExtra("creditStartTime", creditStartTime);
        intent.putExtra("creditEndTime", creditEndTime);
        intent.putExtra("snCode", snCode);
        intent.putExtra("creditStatus", creditStatus);

        intent.putStringArrayListExtra("jtools", jtools);
        intent.putStringArrayListExtra("tradingtype", tradingTypes);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Copies filter values from the launch intent into the fields and shows them in the views. It
     * runs inside initData before any checkbox listener or text watcher is set, so the setChecked
     * and setText calls here do not add codes to jtools or tradingTypes.
     */
    private void loadIntentData() {
        isToday = getIntent().getBooleanExtra("isToDay", false);
        creditStatus = getIntent().getIntExtra("creditStatus", -1);
        transStartTime = getIntent().getStringExtra("transStartTime");
        transEndTime = getIntent().getStringExtra("transEndTime");
        creditStartTime = getIntent().getStringExtra("creditStartTime");
        creditEndTime = getIntent().getStringExtra("creditEndTime");
        snCode = getIntent().getStringExtra("snCode");

        tradingTypes = getIntent().getStringArrayListExtra("tradingtype");
        jtools = getIntent().getStringArrayListExtra("jtools");

        templateId = getIntent().getStringExtra("proceedsTemplateId");
        templateName = getIntent().getStringExtra("proceedsTemplateName");


        if (creditStatus != -1) {
            creditStatusText.setText(StatusTexts.getAccountStatusText(creditStatus));
        }
        if (!TextUtils.isEmpty(snCode)) {
            snCodeEdit.setText(snCode);
        }
        String intentMerInfo = getIntent().getStringExtra("merInfo");
        if (!TextUtils.isEmpty(intentMerInfo)) {
            merInfo = intentMerInfo;
            merInfoEdit.setText(merInfo);
        }

        // No tool code passed in means no tool filter, so the all box is checked; jtools stays
        // empty until initData adds 0 for it.
        if (jtools.size() == 0) {
            jtoolAllCheckBox.setChecked(true);
        }

        for (String jtool : jtools) {
            setJtoolChecked(jtool);
        }
        for (String tradingType : tradingTypes) {
            setTradeTypeChecked(tradingType);
        }


        if (!TextUtils.isEmpty(transStartTime) && !TextUtils.isEmpty(transEndTime)) {
            // A 19-character value holds a date, a space and a time; only the text before the
            // first space is kept, so the label and the date dialog work with dates alone.
            if (transStartTime.length() == 19) {
                transStartTime = transStartTime.split(" ")[0];
            }
            if (transEndTime.length() == 19) {
                transEndTime = transEndTime.split(" ")[0];
            }
            if (isToday) {
                // Shows "今天" only when both ends equal today's date part from
                // DateUtils.getNowDateTime().
                if (transStartTime.equals(DateUtils.getNowDateTime().split(" ")[0]) && transEndTime.equals(DateUtils.getNowDateTime().split(" ")[0])) {
                    tradeDateText.setText("今天");
                } else {
                    tradeDateText.setText(transStartTime + " - " + transEndTime);
                }
            } else {
                tradeDateText.setText(transStartTime + " - " + transEndTime);
            }
        }
        // Same trimming as for the trade range, but the credit label never shows 今天.
        if (!TextUtils.isEmpty(creditStartTime) && !TextUtils.isEmpty(creditEndTime)) {
            if (creditStartTime.length() == 19) {
                creditStartTime = creditStartTime.split(" ")[0];
            }
            if (creditEndTime.length() == 19) {
                creditEndTime = creditEndTime.split(" ")[0];
            }
            creditDateText.setText(creditStartTime + " - " + creditEndTime);
        }
        // The template label changes only when both the id and the name arrived.
        if (!TextUtils.isEmpty(templateId) && !TextUtils.isEmpty(templateName)) {
            templateText.setText(templateName);
        }
    }


    /**
     * Builds a new options picker whose list depends on type: 1 gives recent months, 2 settlement
     * kinds, 3 credit status. Only type 3 changes a field on selection. The caller must show the
     * picker after this returns.
     */
    private void showOptionsPicker(final int type) {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options, int option2, int options3, View v) {


                // Matches the chosen label text; for example index 2 in 全部, 待入账, 已入账 gives 已入账, so
                // creditStatus becomes 1 and that label is copied to creditStatusText.
                if (type == 3) {
                    //入账状态
                    if (creditStatusOptions.get(options).equals("全部"))
                        creditStatus = -1;
                    else if (creditStatusOptions.get(options).equals("待入账"))
                        creditStatus = 0;
                    else if (creditStatusOptions.get(options).equals("已入账"))
                        creditStatus = 1;
                    creditStatusText.setText(creditStatusOptions.get(options));
                }
            }
        }).setTextColorCenter(getResources().getColor(R.color.green_stander)).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own confirm and cancel views. Confirm calls
                // returnData, which passes the current selection to the select listener above, and
                // then closes the picker; cancel closes it without changing anything.
                final TextView tvAdd = (TextView) v.findViewById(R.id.tv_ct);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 确认点击事件
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();

                    }
                });
            }
        }).build();

        // Stretches the picker container to full width at the bottom and, when the dialog has a
        // window, slides it in from the bottom with a light dim of 0.1.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        if (type == 1) {
            dateOptions = (ArrayList<String>) DateUtils.getLastSixMonths(DateUtils.getCurrentYearMonth());
            pickerView.setPicker(dateOptions);
        }
        if (type == 2) {
            settleTypeOptions.add("全部");
            settleTypeOptions.add("日结");
            settleTypeOptions.add("月结");
            pickerView.setPicker(settleTypeOptions);
        }
        if (type == 3) {
            // creditStatusOptions is appended to here; the click handler clears it before each
            // call, so it holds exactly these three labels and the indexes match the mapping in
            // onOptionsSelect.
            creditStatusOptions.add("全部");
            creditStatusOptions.add("待入账");
            creditStatusOptions.add("已入账");
            pickerView.setPicker(creditStatusOptions);
        }

        Logger.debug("cardItem2=" + JSON.toJSONString(settleTypeOptions));
    }


    /**
     * 打开交易时间或者入账时间日期选择器
     *
     * @param type 1：交易时间  2：入账时间
     */
    private void showDateRangePicker(int type) {
        // Closes any dialog still open before the field is replaced, so the date callbacks always
        // dismiss the dialog that is currently shown.
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        // Each dialog opens on the range already stored, so reopening it shows the previous
        // choice; type 1 edits the trade range and type 2 the credit range.
        if (type == 1) {
            //交易时间
            dateDialog = new DateRangeDialog(activity, transStartTime, transEndTime, false, R.style.Theme_CheckPointPlan);

            dateDialog.onOnclickListener((start, end) -> onTradeDateSelected(start, end));
        } else if (type == 2) {
            //入账时间
            dateDialog = new DateRangeDialog(activity, creditStartTime, creditEndTime, false, R.style.Theme_CheckPointPlan);

            dateDialog.onOnclickListener((s, e) -> {
                onCreditDateSelected(s, e);
            });
        }

        dateDialog.show();
    }

    /**
     * Each trade and tool handler adds its code when checked and removes one occurrence when
     * unchecked; setChecked fires these handlers only when the checked state actually changes.
     */
    private void onDefaultTradeChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            tradingTypes.add("99");
        } else {
            tradingTypes.remove("99");
        }
    }

    private void onTradeTypeZeroChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            tradingTypes.add("0");
        } else {
            tradingTypes.remove("0");
        }
    }

    /**
     * One box stands for both codes 3 and 6, so they are added and removed together.
     */
    private void onTradeThreeSixChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            tradingTypes.add("3");
            tradingTypes.add("6");
        } else {
            tradingTypes.remove("3");
            tradingTypes.remove("6");
        }
    }

    private void onTradeTypeTwoChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            tradingTypes.add("2");
        } else {
            tradingTypes.remove("2");
        }
    }

    private void onTradeTypeOneChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            tradingTypes.add("1");
        } else {
            tradingTypes.remove("1");
        }
    }

    private void onTradeTypeFiveChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            tradingTypes.add("5");
        } else {
            tradingTypes.remove("5");
        }
    }

    private void onJtoolAllChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            jtools.add("0");
        } else {
            jtools.remove("0");
        }
    }

    private void onJtoolTypeOneChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            jtools.add("1");
        } else {
            jtools.remove("1");
        }
    }

    private void onJtoolTypeFourChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            jtools.add("4");
        } else {
            jtools.remove("4");
        }
    }

    private void onJtoolTypeTwoChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            jtools.add("2");
        } else {
            jtools.remove("2");
        }
    }

    /**
     * Both ends empty means the whole range was chosen: the fields are cleared and the label shows
     * 全部. Otherwise both ends are stored as given. The dialog closes in either case.
     */
    private void onTradeDateSelected(String start, String end) {
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            //全选
            transStartTime = "";
            transEndTime = "";
            tradeDateText.setText("全部");
        } else {
            transStartTime = start;
            transEndTime = end;
            tradeDateText.setText(transStartTime + " - " + transEndTime);
        }
        dateDialog.dismiss();
    }


    /**
     * Same handling as the trade range, applied to the credit range fields and label.
     */
    private void onCreditDateSelected(String start, String end) {
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            //全选
            creditStartTime = "";
            creditEndTime = "";
            creditDateText.setText("全部");
        } else {
            creditStartTime = start;
            creditEndTime = end;
            creditDateText.setText(creditStartTime + " - " + creditEndTime);
        }
        dateDialog.dismiss();
    }


    @Override
    protected void initAfterLayout() {

    }

    /**
     * Reached through the click listeners that ScreeningFreeCashBackActivity_ViewBinding attaches
     * to these two views.
     */
    @OnClick({R.id.tv_reset, R.id.btn_commit})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reset) {
            //重置
            resetFilters();
        } else if (view.getId() == R.id.btn_commit) {
            //提交选择的查询条件到调用出
            submitResult();
        }

    }

    /**
     * Restores the default filter: all tools, trade code 99, and no dates, template, status,
     * serial or merchant text. The boxes are set first because their listeners fire and edit the
     * lists. Clearing the lists afterwards and then adding 0 and 99 leaves each list with exactly
     * one code, whatever it held before.
     */
    private void resetFilters() {
        //默认值全部或全选
        jtoolAllCheckBox.setChecked(true);
        jtoolTypeOneCheckBox.setChecked(false);
        jtoolTypeFourCheckBox.setChecked(false);
        jtoolTypeTwoCheckBox.setChecked(false);

        tradeDefaultCheckBox.setChecked(true);

        tradeTypeZeroCheckBox.setChecked(false);
        tradeTypeThreeSixCheckBox.setChecked(false);
        tradeTypeTwoCheckBox.setChecked(false);
        tradeTypeOneCheckBox.setChecked(false);
        tradeTypeFiveCheckBox.setChecked(false);

        jtools.clear();
        jtools.add("0");

        tradingTypes.clear();
        tradingTypes.add("99");

        // With the today flag set, the empty trade range is labelled 今天 instead of 请选择.
        tradeDateText.setText(isToday ? "今天" : "请选择");
        creditDateText.setText("请选择");
        transStartTime = "";
        transEndTime = "";
        creditStartTime = "";
        creditEndTime = "";


        templateText.setText("请选择");
        templateId = "";
        templateName = "";

        creditStatusText.setText("请选择");
        creditStatus = -1;

        // Setting the empty texts also fires the watchers, which already set snCode and merInfo to
        // empty; the assignments below give the same values.
        snCodeEdit.setText("");
        merInfoEdit.setText("");
        snCode = "";
        merInfo = "";


    }

    @Override
    protected void initData() {
        merInfoEdit = findViewById(R.id.et_merInfo);
        snCodeEdit = findViewById(R.id.et_snCode);
        jtoolAllCheckBox = findViewById(R.id.checkbox_jtool_all);
        jtoolTypeOneCheckBox = findViewById(R.id.checkbox_jtool_type_one);
        jtoolTypeFourCheckBox = findViewById(R.id.checkbox_jtool_type_four);
        jtoolTypeTwoCheckBox = findViewById(R.id.checkbox_jtool_type_two);
        tradeDefaultCheckBox = findViewById(R.id.checkbox_trade_default);
        tradeTypeZeroCheckBox = findViewById(R.id.checkbox_trade_type_zero);
        tradeTypeThreeSixCheckBox = findViewById(R.id.checkbox_trade_type_three_six);
        tradeTypeTwoCheckBox = findViewById(R.id.checkbox_trade_type_two);
        tradeTypeOneCheckBox = findViewById(R.id.checkbox_trade_type_one);
        tradeTypeFiveCheckBox = findViewById(R.id.checkbox_trade_type_five);
        templateText = findViewById(R.id.tv_template);
        creditStatusText = findViewById(R.id.tv_settle_status);
        filterLayout = findViewById(R.id.ll_filter);
        tradeDateText = findViewById(R.id.tv_trade_date);
        creditDateText = findViewById(R.id.tv_credit_date);
        scanImage = findViewById(R.id.iv_scan);

        TitlebarView titlebarView = findViewById(R.id.title);
        // loadIntentData must run after every view above is found and before the listeners below
        // are attached.
        loadIntentData();
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(R.drawable.arrow_layleft);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("冻结返现筛选");
        titlebarView.setRightTextColor(getResources().getColor(R.color.green_stander));

        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        templateText.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the template list with request code 101; onActivityResult reads the chosen
                // id and name from its result.
                ActivityNavigator.with(activity).to(ScreenTemplatActivity.class)
                        .putExtra("title", "流量费返现收益模板")
                        .requestCode(101)
                        .start();
            }
        });
        tradeDateText.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateRangePicker(1);
            }
        });
        creditDateText.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateRangePicker(2);
            }
        });
        creditStatusText.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Cleared before each build so the labels appended in showOptionsPicker do not
                // pile up across openings.
                creditStatusOptions.clear();
                showOptionsPicker(3);
                pickerView.show();
            }
        });

        scanImage.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestCameraPermission();
            }
        });

        tradeDefaultCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onDefaultTradeChanged(compoundButton, b));
        // Runs after the listener is attached. If the box is already checked but no trade code
        // came in, 99 is added here by hand, because no change event fires for a box that is
        // already checked.
        if (tradeDefaultCheckBox.isChecked()) {
            if (tradingTypes.size() == 0) {
                tradingTypes.clear();
                tradingTypes.add("99");
            }
        }

        tradeTypeZeroCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeTypeZeroChanged(compoundButton, b));
        tradeTypeThreeSixCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeThreeSixChanged(compoundButton, b));
        tradeTypeTwoCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeTypeTwoChanged(compoundButton, b));
        tradeTypeOneCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeTypeOneChanged(compoundButton, b));
        tradeTypeFiveCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onTradeTypeFiveChanged(compoundButton, b));

        jtoolAllCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onJtoolAllChanged(compoundButton, b));
        // Same for tools: when loadIntentData checked the all box because no tool code came in,
        // code 0 is added here.
        if (jtoolAllCheckBox.isChecked()) {
            if (jtools.size() == 0) {
                jtools.clear();
                jtools.add("0");
            }
        }

        jtoolTypeOneCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onJtoolTypeOneChanged(compoundButton, b));
        jtoolTypeFourCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onJtoolTypeFourChanged(compoundButton, b));
        jtoolTypeTwoCheckBox.setOnCheckedChangeListener((compoundButton, b) -> onJtoolTypeTwoChanged(compoundButton, b));

        // Keeps snCode in step with every change to the text, including text set from a scan
        // result or by the reset.
        snCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
                merInfo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Request 111 returns from the barcode screen: result_type 1 carries the scanned text, 2 means
     * the code could not be read, and any other value is ignored. Request 101 returns the chosen
     * template id and name.
     */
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
            if (bundle.getInt("result_type") == 1) {
                snCode = bundle.getString("result_string");
                snCodeEdit.setText(snCode);
                // Moves the cursor to the end of the scanned text.
                snCodeEdit.setSelection(String.valueOf(snCode).length());

            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        } else if (requestCode == 101) {
            if (data != null) {
                templateId = data.getStringExtra("id");
                templateName = data.getStringExtra("name");

                templateText.setText(templateName);
            }
        }
    }

}
