/*
 * Shows a transaction filter screen whose fields are restored from the launching intent and sent
 * back to it. initData finds the views and calls readIntentExtras to load the caller's values into
 * the fields and widgets. Only after that does it attach the check-box, text and click listeners,
 * so restoring state does not add list entries a second time. From then on each widget edit
 * updates its field: the time range, the device number, the settlement and credit status codes,
 * and the jtools and tradingTypes code lists. Reset puts everything back to the "全部" defaults.
 * Confirm copies the fields into the intent, sets RESULT_OK and finishes.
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
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.StatusTexts;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;
import com.alibaba.fastjson.JSON;

public class ScreeningTradingActivity extends BaseActivity {


    CheckBox jtoolsZeroBox;
    CheckBox jtoolsOneBox;
    CheckBox jtoolsFourBox;
    CheckBox jtoolsTwoBox;
    CheckBox tradeTypeAllBox;
    CheckBox tradeTypeZeroBox;
    CheckBox tradeTypeThreeSixBox;
    CheckBox tradeTypeTwoBox;
    CheckBox tradeTypeOneBox;
    CheckBox tradeTypeFiveBox;
    TextView monthSettleView;
    TextView creditStatusView;
    TextView transTimeView;
    /**
     * 机具编号输入
     */
    EditText snCodeEdit;
    /**
     * 扫码
     */
    ImageView scanImage;
    /**
     * 交易筛选布局
     */
    LinearLayout filterLayout;
    /**
     * 时间选择
     */

    private DateRangeDialog timePickerDialog;

    /**
     * A new picker is built on every showOptionsPicker call and stored here, so the confirm and
     * cancel buttons in its custom layout reach the dialog that is currently open.
     */
    private OptionsPickerView optionsPicker;
    //选项1
    private ArrayList<String> optionList = new ArrayList<>();
    /**
     * Label lists for the settlement and credit pickers. showOptionsPicker appends to them, so
     * each click handler clears its list first; otherwise the labels would repeat on every
     * opening.
     */
    private ArrayList<String> monthSettleOptions = new ArrayList<>();
    private ArrayList<String> creditStatusOptions = new ArrayList<>();
    /**
     * Status codes returned to the caller. The picker stores 99 for the "全部" label, 0/1 for the
     * settlement labels and 0/1/2 for the credit labels.
     */
    int creditStatus = 99;
    int monthSettleStatus = 99;
    String snCode = "";
    /**
     * Bounds of the chosen range; empty strings mean no time filter and are sent back that way.
     */
    String transStartTime = "";
    String transEndTime = "";
    /**
     * Selected code lists. readIntentExtras replaces both with the caller's lists, and the
     * check-box lambdas read these fields on each toggle, so they always act on the current list
     * objects.
     */
    ArrayList<String> jtools = new ArrayList<>();
    ArrayList<String> tradingTypes = new ArrayList<>();
    String title = "";
    /**
     * Launch mode read from the intent; the value 2 hides the filter layout.
     */
    private int timerType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_screening_trading;
    }


    @Override
    protected void initData() {
        // All views must be found before readIntentExtras runs, because it sets their text and
        // check state.
        snCodeEdit = (EditText) findViewById(R.id.ed_sncode);
        jtoolsZeroBox = findViewById(R.id.boxJools0);
        jtoolsOneBox = findViewById(R.id.boxJtools1);
        jtoolsFourBox = findViewById(R.id.boxJtools4);
        jtoolsTwoBox = findViewById(R.id.boxJtools2);
        tradeTypeAllBox = findViewById(R.id.boxTrading99);
        tradeTypeZeroBox = findViewById(R.id.boxTrading0);
        tradeTypeThreeSixBox = findViewById(R.id.boxTrading36);
        tradeTypeTwoBox = findViewById(R.id.boxTrading2);
        tradeTypeOneBox = findViewById(R.id.boxTrading1);
        tradeTypeFiveBox = findViewById(R.id.boxTrading5);
        monthSettleView = findViewById(R.id.startTime);
        creditStatusView = findViewById(R.id.boxMonthSettle);
        /**
         * 交易筛选布局
         */
        filterLayout = findViewById(R.id.layout_info);
        transTimeView = findViewById(R.id.tv_trans_time);
        scanImage = findViewById(R.id.iv_scan);
        TitlebarView mTitle = findViewById(R.id.title);
        // Runs before any listener is attached, so its setChecked calls only restore the boxes and
        // leave jtools and tradingTypes exactly as received.
        readIntentExtras();
        mTitle.setTitleSize(18);
        mTitle.setLeftDrawable(R.mipmap.har_back_n);
        mTitle.setBackgroundResource(R.color.white);
        mTitle.setTitle(title);
        mTitle.setRightTextColor(getResources().getColor(R.color.main_color));
        mTitle.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        transTimeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showTimePicker();
            }
        });
        monthSettleView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                monthSettleOptions.clear();

                // Builds a fresh picker holding the three settlement labels, then shows it; the
                // same pattern with type 3 follows for credit status.
                showOptionsPicker(2);
                optionsPicker.show();
            }
        });
        creditStatusView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                creditStatusOptions.clear();

                showOptionsPicker(3);
                optionsPicker.show();
            }
        });
        scanImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openScanner();
            }
        });
        if (timerType == 2) {
            filterLayout.setVisibility(View.GONE);
        }
        // From here on each box adds its code when checked and removes one occurrence of it when
        // unchecked. Checking a specific type does not uncheck this box, so "99" can sit alongside
        // other codes.
        tradeTypeAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                tradingTypes.add("99");
            } else {

                tradingTypes.remove("99");
            }
        });
        // restoreCheckBoxes ticked the "all" box for an empty list before this listener existed,
        // so the code is added by hand. For example, an empty incoming list ends up as ["99"].
        if (tradeTypeAllBox.isChecked() && tradingTypes.size() == 0) {
            tradingTypes.clear();
            tradingTypes.add("99");
        }
        tradeTypeZeroBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                tradingTypes.add("0");
            } else {

                tradingTypes.remove("0");

            }
        });
        // One box stands for two codes: checking adds "3" and "6", and unchecking removes both.
        tradeTypeThreeSixBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tradingTypes.add("3");
                tradingTypes.add("6");

            } else {

                tradingTypes.remove("3");
                tradingTypes.remove("6");

            }
        });

        tradeTypeTwoBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tradingTypes.add("2");
            } else {

                tradingTypes.remove("2");

            }
        });

        tradeTypeOneBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tradingTypes.add("1");
            } else {

                tradingTypes.remove("1");

            }
        });

        tradeTypeFiveBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tradingTypes.add("5");
            } else {

                tradingTypes.remove("5");

            }
        });
        jtoolsZeroBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                jtools.add("0");
            } else {

                jtools.remove("0");

            }
        });
        // Same repair as for trade types: an empty incoming jtools list ends up as ["0"] with its
        // box ticked.
        if (jtoolsZeroBox.isChecked() && jtools.size() == 0) {
            jtools.clear();
            jtools.add("0");
        }
        jtoolsOneBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                jtools.add("1");
            } else {

                jtools.remove("1");

            }
        });

        jtoolsFourBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                jtools.add("4");
            } else {

                jtools.remove("4");

            }
        });

        jtoolsTwoBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                jtools.add("2");

            } else {

                jtools.remove("2");

            }
        });
        snCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires both for typed input and for the setText calls in onActivityResult and
                // resetFilters, so snCode follows the field in every case.
                snCode = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initAfterLayout() {

    }

    /**
     * Reached through the binding class, which routes both the reset and the confirm view here.
     */
    @OnClick({R.id.tv_reset, R.id.tv_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_reset) {
            resetFilters();
        } else if (id == R.id.tv_right) {
            returnResult();
        }
    }

    /**
     * Maps one incoming trade-type code to its box. "3" and "6" share a box, and any other code is
     * ignored.
     */
    private void checkTradeTypeBox(String s) {
        switch (s) {
            case "99":
                tradeTypeAllBox.setChecked(true);
                break;
            case "0":
                tradeTypeZeroBox.setChecked(true);
                break;
            case "3":
            case "6":
                tradeTypeThreeSixBox.setChecked(true);
                break;
            case "1":
                tradeTypeOneBox.setChecked(true);
                break;
            case "2":
                tradeTypeTwoBox.setChecked(true);
                break;
            case "5":
                tradeTypeFiveBox.setChecked(true);
                break;
        }
    }

    /**
     * Maps one tool code to its box; any code other than 0, 1, 4 or 2 leaves every box unchanged.
     */
    private void checkJtoolBox(String s) {
        switch (s) {
            case "0":
                jtoolsZeroBox.setChecked(true);
                break;
            case "1":
                jtoolsOneBox.setChecked(true);
                break;
            case "4":
                jtoolsFourBox.setChecked(true);
                break;
            case "2":
                jtoolsTwoBox.setChecked(true);
                break;
        }
    }

    private void openScanner() {
        // In the onStart callback a dialog asks for camera permission to be enabled in settings.
        // In onStop BarcodeActivity is opened with request code 111, which onActivityResult
        // matches.
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(ScreeningTradingActivity.this, BarcodeActivity.class);
                startActivityForResult(intent, 111);
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner request is handled. A missing intent or missing extras leaves the
        // current code unchanged.
        if (requestCode == 111) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            // result_type 1 carries the decoded text in result_string; result_type 2 means
            // decoding failed, and a toast reports it.
            if (bundle.getInt("result_type") == 1) {
                snCode = bundle.getString("result_string");

                snCodeEdit.setText(snCode);
                // Moves the cursor to the end of the scanned text.
                snCodeEdit.setSelection(String.valueOf(snCode).length());
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }

    private void returnResult() {
        // Reuses the launching intent, so its other extras, such as title and timerType, go back
        // too. The keys match the ones readIntentExtras reads, so the same values can be passed in
        // again to restore this screen.
        Intent intent = getIntent();
        intent.putExtra("startTransTime", transStartTime);
        intent.putExtra("endTransTime", transEndTime);
        intent.putExtra("snCode", snCode);
        intent.putExtra("monthSettleStatus", monthSettleStatus);
        intent.putExtra("creditStatus", creditStatus);
        intent.putStringArrayListExtra("jtools", jtools);
        intent.putStringArrayListExtra("tradingtype", tradingTypes);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 重置方法
     */
    private void resetFilters() {
        // 重置复选框
        jtoolsZeroBox.setChecked(true);
        // The listeners are attached by now, so each setChecked call here may add or remove codes
        // in the lists.
        jtoolsOneBox.setChecked(false);
        jtoolsFourBox.setChecked(false);
        jtoolsTwoBox.setChecked(false);

        tradeTypeAllBox.setChecked(true);
        tradeTypeZeroBox.setChecked(false);
        tradeTypeThreeSixBox.setChecked(false);
        tradeTypeTwoBox.setChecked(false);
        tradeTypeOneBox.setChecked(false);
        tradeTypeFiveBox.setChecked(false);
        // 清空列表
        jtools.clear();
        // Clearing and re-adding leaves the lists at exactly ["0"] and ["99"], whatever the
        // listeners did above; for example, an unchecked zero box being checked would otherwise
        // add a second "0".
        jtools.add("0");
        tradingTypes.clear();
        tradingTypes.add("99");
        // 重置文本
        transTimeView.setText("请选择交易时间");
        // Empty times and status 99 are the same no-filter values that the intent defaults and the
        // pickers use.
        transStartTime = "";
        transEndTime = "";

        monthSettleView.setText("请选择");
        monthSettleStatus = 99;
        creditStatusView.setText("请选择");
        creditStatus = 99;
        snCodeEdit.setText("");
        snCodeEdit.setHint("请输入机具编号");
        snCode = "";

    }

    private void readIntentExtras() {
        // When the extras are absent, title, the times and snCode come back null, while both
        // statuses default to 99.
        title = getIntent().getStringExtra("title");
        timerType = getIntent().getIntExtra("timerType", 0);

        monthSettleStatus = getIntent().getIntExtra("monthSettleStatus", 99);
        creditStatus = getIntent().getIntExtra("creditStatus", 99);
        transStartTime = getIntent().getStringExtra("startTransTime");
        transEndTime = getIntent().getStringExtra("endTransTime");
        snCode = getIntent().getStringExtra("snCode");
        tradingTypes = getIntent().getStringArrayListExtra("tradingtype");
        jtools = getIntent().getStringArrayListExtra("jtools");
        // StatusTexts turns each status code into its display label.
        creditStatusView.setText(StatusTexts.getAccountStatusText(creditStatus));
        monthSettleView.setText(StatusTexts.getSettlementCycleText(monthSettleStatus));
        if (!TextUtils.isEmpty(snCode)) {
            snCodeEdit.setText(snCode);
        }
        // Unchecks every box, then ticks the default for any empty list; the loops below tick the
        // box for each received code.
        restoreCheckBoxes();
        for (String toolsBox : jtools) {

            checkJtoolBox(toolsBox);

        }
        for (String typeBox : tradingTypes) {
            checkTradeTypeBox(typeBox);
        }
        if (!TextUtils.isEmpty(transStartTime) && !TextUtils.isEmpty(transEndTime)) {
            // A 19-character date-time value is cut at its first space, keeping only the date
            // part, which is what both the label and the dialog then use.
            if (transStartTime.length() == 19) {
                transStartTime = transStartTime.split(" ")[0];
            }
            if (transEndTime.length() == 19) {
                transEndTime = transEndTime.split(" ")[0];
            }
            transTimeView.setText(transStartTime + " - " + transEndTime);
        }

    }

    private void showTimePicker() {
        // 先关闭之前的Dialog
        if (timePickerDialog != null) {
            timePickerDialog.dismiss();
        }

        // 创建新的Dialog
        timePickerDialog = new DateRangeDialog(activity, transStartTime, transEndTime, true, R.style.AlertDialogStyle);

        // 设置回调
        timePickerDialog.onOnclickListener((startDate, endDate) -> {
            onTimeRangeSelected(startDate, endDate);
        });

        timePickerDialog.show();
    }

    /**
     * 显示自定义选择器对话框
     *
     * @param type 选择器类型：1 月份，2 结算周期，3 入账状态
     */
    private void showOptionsPicker(int type) {
        // 使用非泛型OptionsPickerBuilder构建选择器
        Dialog commonDialog = (optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The library passes the chosen row index. The label at that index in the list
                // built below is mapped to a code, for example index 2 in the settlement list is
                // "月结", giving monthSettleStatus 1. The view then shows the label.
                if (type == 2) {
                    if (monthSettleOptions.get(options1).equals("全部")) {
                        monthSettleStatus = 99;
                    } else if (monthSettleOptions.get(options1).equals("日结")) {
                        monthSettleStatus = 0;
                    } else if (monthSettleOptions.get(options1).equals("月结")) {
                        monthSettleStatus = 1;
                    }
                    monthSettleView.setText(monthSettleOptions.get(options1));
                }
                if (type == 3) {
                    if (creditStatusOptions.get(options1).equals("全部")) {
                        creditStatus = 99;
                    } else if (creditStatusOptions.get(options1).equals("待入账")) {
                        creditStatus = 0;
                    } else if (creditStatusOptions.get(options1).equals("已入账")) {
                        creditStatus = 1;
                    } else if (creditStatusOptions.get(options1).equals("已冲正")) {
                        creditStatus = 2;
                    }
                    creditStatusView.setText(creditStatusOptions.get(options1));
                }
            }
        }).setTextColorCenter(getResources().getColor(R.color.main_color))
                .setLayoutRes(R.layout.dialog_bottom_selector, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the highlighted row to the
                                // OnOptionsSelectListener above; the dialog then closes.
                                optionsPicker.returnData();
                                optionsPicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without touching any status.
                                optionsPicker.dismiss();
                            }
                        });
                    }
                })
                .build())
                .getDialog();

        // Makes the picker container full width and pinned to the bottom, with a light dim behind
        // it.
        if (commonDialog != null) {
            // 设置弹窗容器属性，从底部弹出全宽度
            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPicker.getDialogContainerLayout().setLayoutParams(params);

            // 设置Dialog的Window属性
            android.view.Window window = commonDialog.getWindow();
            if (window != null) {
                // 从底部进入和退出的动画
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                window.setGravity(Gravity.BOTTOM);
                // 设置较浅的背景遮罩
                window.setDimAmount(0.1f);

            }
        }


        // Type 1 fills optionList with the months that DateUtils returns; the listener above maps
        // only types 2 and 3.
        if (type == 1) {
            optionList = (ArrayList<String>) DateUtils.getLastSixMonths(DateUtils.getCurrentYearMonth());
            optionsPicker.setPicker(optionList);
        }
        // The order in which labels are appended fixes the index-to-code mapping used by the
        // listener.
        if (type == 2) {
            //结算周期
            monthSettleOptions.add("全部");

            monthSettleOptions.add("日结");

            monthSettleOptions.add("月结");
            optionsPicker.setPicker(monthSettleOptions);

        }
        if (type == 3) {

            //入账状态
            creditStatusOptions.add("全部");

            creditStatusOptions.add("待入账");

            creditStatusOptions.add("已入账");

            creditStatusOptions.add("已冲正");

            optionsPicker.setPicker(creditStatusOptions);
        }
        Logger.debug("cardItem2=" + JSON.toJSONString(monthSettleOptions));
    }

    /**
     * Called while no listeners are attached, so unchecking here changes only the boxes and not
     * the lists.
     */
    private void restoreCheckBoxes() {
        // 取消全部勾选
        jtoolsZeroBox.setChecked(false);
        jtoolsOneBox.setChecked(false);
        jtoolsFourBox.setChecked(false);
        jtoolsTwoBox.setChecked(false);

        tradeTypeAllBox.setChecked(false);
        tradeTypeZeroBox.setChecked(false);
        tradeTypeThreeSixBox.setChecked(false);
        tradeTypeTwoBox.setChecked(false);
        tradeTypeOneBox.setChecked(false);
        tradeTypeFiveBox.setChecked(false);
        if (jtools.size() == 0) {
            jtoolsZeroBox.setChecked(true);
        }
        if (tradingTypes.size() == 0) {
            tradeTypeAllBox.setChecked(true);
        }
    }

    private void onTimeRangeSelected(String startTime, String endTime) {

        // 处理选择的时间范围
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            transStartTime = "";
            transEndTime = "";
            transTimeView.setText("全部");
        } else {


            // Any other case, including one side empty, stores both values as given.
            transStartTime = startTime;
            transEndTime = endTime;
            transTimeView.setText(transStartTime + " - " + transEndTime);
        }
        // The dialog stays open until a range has been handled here.
        timePickerDialog.dismiss();
    }
}
