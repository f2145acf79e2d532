/*
 * Filter screen for a transaction analysis list. It fills its controls from the launching Intent's
 * extras, lets the user change them, and on submit validates the choices and returns them under
 * the same extra keys with result code 101. The filter options are a product-type toggle group,
 * three comparison pickers with numeric inputs, a single sort code shared by three sort columns,
 * and an optional partner chosen through a search screen. The activity fields hold the current
 * filter and are the only source for the returned Intent, so every handler that changes the UI
 * also updates the matching field.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.annotation.SuppressLint;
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

/**
 * The extra keys read in getTitleData match the keys written on submit, so a caller can feed the
 * previous result straight back in to reopen the screen in the same state.
 */
public class TransactionAnalysisScreenActivity extends BaseActivity {
    @BindView(R.id.title)
    TitlebarView titlebarView;
    @BindView(R.id.tran_tv)
    TextView tranTv;
    @BindView(R.id.tran_arrow)
    ImageView tranArrow;
    @BindView(R.id.swipe_tv)
    TextView swipeTv;
    @BindView(R.id.swipe_arrow)
    ImageView swipeArrow;
    @BindView(R.id.average_tv)
    TextView averageTv;
    @BindView(R.id.average_arrow)
    ImageView averageArrow;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.btn3)
    TextView btn3;
    @BindView(R.id.sort_tv_1)
    TextView sortTv1;
    @BindView(R.id.sort_tv_2)
    TextView sortTv2;
    @BindView(R.id.sort_tv_3)
    TextView sortTv3;
    @BindView(R.id.image_sort_1)
    ImageView image_sort_1;
    @BindView(R.id.image_sort_2)
    ImageView image_sort_2;
    @BindView(R.id.image_sort_3)
    ImageView image_sort_3;
    @BindView(R.id.swipe_variable)
    EditText swipeVariable;
    @BindView(R.id.tran_variable)
    EditText tranVariable;
    @BindView(R.id.average_variable)
    EditText averageVariable;
    @BindView(R.id.settlement)
    TextView settlement;
    @BindView(R.id.partnerInformation)
    LinearLayout partnerInformation;


    /**
     * Option labels for the three comparison pickers. A picker's selected position p is stored as
     * type p + 1, and getTitleData reads the label back with type - 1, so the order of entries
     * added in initView fixes what each stored type means.
     */
    private ArrayList<String> transferList = new ArrayList<>();
    private ArrayList<String> swibeList = new ArrayList<>();
    private ArrayList<String> averageList = new ArrayList<>();
    /**
     * Rebuilt on every picker open by toOptionsPicker. The finish and cancel buttons in its custom
     * layout reach it through this field.
     */
    private OptionsPickerView pvOptions;

    /**
     * When true, the partner selector row is hidden. It is only read from the Intent and never
     * changed here.
     */
    private boolean lowerOrder;
    /**
     * Values: -1 means no sort. 2 and 3 belong to the first column, 4 and 5 to the second, and 6
     * and 7 to the third. The even code is shown with the ascending icon and the odd code with the
     * descending icon.
     */
    private int sort = -1;// 排列规则
    /**
     * Each comparison type is -1 when unset, otherwise 1 to 3 as the picker position plus one.
     */
    private int tranType = -1; // 台均交易
    private int swipeType = -1; // 台均刷卡
    private int averageType = -1; // 笔均交易
    /**
     * Stored as 2, 1 or 4 for buttons 1, 2 and 3 (see toggleMachineType), or -1 when no button is
     * selected.
     */
    private int machineType = -1; //产品类型
    /**
     * These can become null when the Intent lacks the extra. Every later read goes through
     * TextUtils.isEmpty, which treats null as empty.
     */
    private String tran_variable = "";
    private String swipe_variable = "";
    private String average_variable = "";
    /**
     * Partner display name, code and id, set from the Intent or from the partner search result,
     * and shown together in settlement.
     */
    private String names = "";
    private String dpayId = "";
    private String owerId = "";
    /**
     * Zero-based index of the selected product button, or -1. toggleMachineType compares against
     * it so that a second tap on the same button deselects it.
     */
    private int index = -1;// 单选按钮


    @Override
    protected int getLayoutId() {
        // Layout resource id returned as a raw integer for BaseActivity to inflate.
        return 2131427484;
    }

    @Override
    protected void initData() {
        super.initData();
        // initView must run first because it fills the option lists, which getTitleData indexes
        // when restoring labels.
        initView();
        getTitleData();
    }

    /**
     * Restores the full filter state from the launching Intent's extras: comparison labels and
     * input focusability, the product button, input values, partner text and the sort column
     * display.
     */
    private void getTitleData() {
        Intent intentData = getIntent();
        // With no Intent every field keeps its -1 or empty default and the view stays in its
        // initial state.
        if (intentData == null) return;
        sort = intentData.getIntExtra("sortRule", -1);
        lowerOrder = intentData.getBooleanExtra("lower", false);
        tranType = intentData.getIntExtra("tranType", -1);
        averageType = intentData.getIntExtra("averageType", -1);
        swipeType = intentData.getIntExtra("swipeType", -1);
        machineType = intentData.getIntExtra("machineType", -1);
        tran_variable = intentData.getStringExtra("tranVariableValue");
        swipe_variable = intentData.getStringExtra("swipeVariableValue");
        average_variable = intentData.getStringExtra("averageVariableValue");
        owerId = intentData.getStringExtra("owerid");
        names = intentData.getStringExtra("partnerName");
        dpayId = intentData.getStringExtra("partnerNumber");

        // A restored type re-enables touch focus on its input, as a picker selection does. This
        // lets the user edit the value without reopening the picker. A type of 2 shows the second
        // label, for example.
        if (tranType > 0) {
            tranTv.setText(transferList.get(tranType - 1));
            tranVariable.setFocusableInTouchMode(true);
            tranVariable.setFocusable(true);
        }
        if (swipeType > 0) {
            swipeTv.setText(swibeList.get(swipeType - 1));
            swipeVariable.setFocusableInTouchMode(true);
            swipeVariable.setFocusable(true);
        }
        if (averageType > 0) {
            averageTv.setText(averageList.get(averageType - 1));
            averageVariable.setFocusableInTouchMode(true);
            averageVariable.setFocusable(true);
        }
        // Maps the stored machineType back to a button index: 2 gives button 1, 4 gives button 3,
        // and any other positive value gives button 2. Because index is still -1 here,
        // toggleMachineType selects rather than deselects. For example, machineType 4 becomes
        // button 3, which sets machineType 4 and index 2.
        if (machineType > 0) {
            int btnIndex = 1;
            if (machineType == 4) {
                btnIndex = 3;
            } else if (machineType != 2) {
                btnIndex = 2;
            }
            toggleMachineType(btnIndex);
        }

        // The transaction and average values pass through NumberUtils.formatWithScale before
        // display, while the swipe-count value is shown unchanged.
        if (!TextUtils.isEmpty(tran_variable)) {
            tranVariable.setText(NumberUtils.formatWithScale(tran_variable));
        }
        if (!TextUtils.isEmpty(swipe_variable)) {
            swipeVariable.setText(swipe_variable);
        }
        if (!TextUtils.isEmpty(average_variable)) {
            averageVariable.setText(NumberUtils.formatWithScale(average_variable));
        }
        // Partner selection is available only when the screen is not opened for a lower level.
        partnerInformation.setVisibility(lowerOrder ? View.GONE : View.VISIBLE);

        //设置下级信息
        if (!TextUtils.isEmpty(owerId)) {
            // Partner text is shown only when an owner id came in. A missing name is shown as "-"
            // followed by the code.
            settlement.setText((names == null ? "-" : names) + dpayId);
        }

        // Applies the sort code to the three column labels and icons. The active column shows a
        // direction label and icon, and the other two show the neutral label and icon.
        if (sort == -1) {
            sortTv1.setText("排序");
            sortTv2.setText("排序");
            sortTv3.setText("排序");
            image_sort_1.setImageResource(2131558676);
            image_sort_2.setImageResource(2131558676);
            image_sort_3.setImageResource(2131558676);
        } else if (sort == 2) {
            sortTv1.setText("由底到高");
            sortTv2.setText("排序");
            sortTv3.setText("排序");
            image_sort_1.setImageResource(2131558649);
            image_sort_2.setImageResource(2131558676);
            image_sort_3.setImageResource(2131558676);
        } else if (sort == 3) {
            sortTv1.setText("由高到低");
            sortTv2.setText("排序");
            sortTv3.setText("排序");
            image_sort_1.setImageResource(2131558658);
            image_sort_2.setImageResource(2131558676);
            image_sort_3.setImageResource(2131558676);
        } else if (sort == 4) {
            sortTv2.setText("由底到高");
            sortTv1.setText("排序");
            sortTv3.setText("排序");
            image_sort_1.setImageResource(2131558676);
            image_sort_2.setImageResource(2131558649);
            image_sort_3.setImageResource(2131558676);
        } else if (sort == 5) {
            sortTv2.setText("由高到低");
            sortTv1.setText("排序");
            sortTv3.setText("排序");
            image_sort_1.setImageResource(2131558676);
            image_sort_2.setImageResource(2131558658);
            image_sort_3.setImageResource(2131558676);
        } else if (sort == 6) {
            sortTv3.setText("由底到高");
            sortTv1.setText("排序");
            sortTv2.setText("排序");
            image_sort_1.setImageResource(2131558676);
            image_sort_2.setImageResource(2131558676);
            image_sort_3.setImageResource(2131558649);
        } else if (sort == 7) {
            sortTv3.setText("由高到低");
            sortTv1.setText("排序");
            sortTv2.setText("排序");
            image_sort_1.setImageResource(2131558676);
            image_sort_2.setImageResource(2131558676);
            image_sort_3.setImageResource(2131558658);
        }
    }


    /**
     * Builds and shows a bottom-sheet picker for one comparison. change 1 is the transaction
     * comparison, 2 the swipe-count comparison and any other value the average comparison. The
     * choice callback stores position + 1 as the type, sets the label and makes the matching input
     * focusable.
     */
    private void toOptionsPicker(int change) {
        pvOptions = new OptionsPickerBuilder(TransactionAnalysisScreenActivity.this, (options1, options2, options3, view) -> {
            if (change == 1) {
                // Picking the first entry (options1 = 0) stores tranType 1. getTitleData later
                // uses that value to look up transferList.get(0).
                tranType = options1 + 1;
                tranVariable.setFocusableInTouchMode(true);
                tranVariable.setFocusable(true);
                tranTv.setText(transferList.get(options1));
            } else if (change == 2) {
                swipeType = options1 + 1;
                swipeVariable.setFocusableInTouchMode(true);
                swipeVariable.setFocusable(true);
                swipeTv.setText(swibeList.get(options1));
            } else {
                averageType = options1 + 1;
                averageVariable.setFocusableInTouchMode(true);
                averageVariable.setFocusable(true);
                averageTv.setText(averageList.get(options1));
            }
        }).setTextColorCenter(getResources().getColor(2131034356)).setLayoutRes(2131427778, v -> {
            TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            TextView tvCancel = (TextView) v.findViewById(R.id.left_cancel);
            tvFinish.setOnClickListener(view -> {
                // returnData pushes the current wheel position into the selection callback above,
                // and then the sheet is closed. Cancel only closes, so the stored type stays
                // unchanged.
                pvOptions.returnData();
                pvOptions.dismiss();
            });
            tvCancel.setOnClickListener(view -> {
                pvOptions.dismiss();
            });
        }).setLineSpacingMultiplier(2.5f).build();


        // Stretches the picker container to full width at the bottom and sets its window
        // animation, gravity and a light dim. The dialog may be absent, so both it and its window
        // are null-checked.
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        // The data list passed here must match the list that the selection callback indexes for
        // the same change value, or the label would come from the wrong list.
        pvOptions.setPicker(change == 1 ? transferList : change == 2 ? swibeList : averageList);
        // Resets the arrow that onClick turned to 270 degrees when the picker opened, whether the
        // sheet closes through finish or cancel.
        pvOptions.setOnDismissListener(o -> {
            if (change == 1) {
                tranArrow.setRotation(0);
            } else if (change == 2) {
                swipeArrow.setRotation(0);
            } else {
                averageArrow.setRotation(0);
            }

        });
        pvOptions.show(); //显示pickerview
    }

    /**
     * Sets up the title bar with a back action, fills the three option lists in the order the
     * stored types depend on, and attaches a decimal-limiting watcher to each numeric input.
     */
    private void initView() {
        titlebarView.setTitleSize(18);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        //初始化数据
        transferList.add("台均交易>");
        transferList.add("台均交易<");
        transferList.add("台均交易=");
        swibeList.add("台均刷卡笔数>");
        swibeList.add("台均刷卡笔数<");
        swibeList.add("台均刷卡笔数=");
        averageList.add("笔均交易>");
        averageList.add("笔均交易<");
        averageList.add("笔均交易=");

        // Each input gets its own watcher instance, because the watcher writes its corrections
        // back into the EditText it was built with.
        tranVariable.addTextChangedListener(new DecimalTextWatcher(tranVariable));
        swipeVariable.addTextChangedListener(new DecimalTextWatcher(swipeVariable));
        averageVariable.addTextChangedListener(new DecimalTextWatcher(averageVariable));
    }

    /**
     * Receives the partner chosen on the search screen that is started with request code 102. It
     * replaces the name, code and id, which submit will return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only result code 102 with data is accepted. Any other result leaves the current partner
        // unchanged.
        if (resultCode == 102) {
            names = data.getStringExtra("realName");
            dpayId = data.getStringExtra("recommendCode");
            owerId = data.getStringExtra("owerid");
            settlement.setText((names == null ? "-" : names) + dpayId);
        }
    }

    /**
     * One handler for every clickable control. It updates the filter fields and their display,
     * opens pickers or the partner search, resets everything, or validates and returns the result.
     */
    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.tran_tv, R.id.swipe_tv, R.id.reset, R.id.submit, R.id.tran_variable
            , R.id.swipe_variable, R.id.partnerInformation, R.id.average_tv, R.id.average_variable, R.id.sort_layout_1, R.id.sort_layout_2, R.id.sort_layout_3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                toggleMachineType(1);
                break;
            case R.id.btn2:
                toggleMachineType(2);
                break;
            case R.id.btn3:
                toggleMachineType(3);
                break;
            case R.id.tran_tv:
                // The arrow turns to 270 degrees while the picker is open. The picker's dismiss
                // listener turns it back.
                tranArrow.setRotation(270);
                toOptionsPicker(1);
                break;
            case R.id.swipe_tv:
                swipeArrow.setRotation(270);
                toOptionsPicker(2);
                break;
            case R.id.average_tv:
                averageArrow.setRotation(270);
                toOptionsPicker(3);
                break;
            case R.id.sort_layout_1:
                // Each column cycles through three states on repeated taps: neutral (-1), then
                // descending (3), then ascending (2), then neutral again. Both other columns are
                // set to the neutral icon on every step.
                if (sort == -1 || sort == 3 || sort == 2) {
                    if (sort == -1) {
                        sortTv1.setText("由高到底");
                        sortTv2.setText("排序");
                        sortTv3.setText("排序");
                        image_sort_1.setImageResource(2131558658);
                        sort = 3;
                    } else if (sort == 3) {
                        sortTv1.setText("由底到高");
                        sortTv2.setText("排序");
                        sortTv3.setText("排序");
                        image_sort_1.setImageResource(2131558649);
                        sort = 2;
                    } else if (sort == 2) {
                        sortTv1.setText("排序");
                        sortTv2.setText("排序");
                        sortTv3.setText("排序");
                        image_sort_1.setImageResource(2131558676);
                        sort = -1;
                    }
                    image_sort_2.setImageResource(2131558676);
                    image_sort_3.setImageResource(2131558676);
                } else {
                    // Tapping this column while another column holds the sort always starts here
                    // at descending (3), and both other columns are reset. Sort columns are
                    // exclusive, because all three share one sort field.
                    sort = -1;
                    sortTv1.setText("由高到底");
                    sortTv2.setText("排序");
                    sortTv3.setText("排序");
                    image_sort_1.setImageResource(2131558658);
                    sort = 3;
                    image_sort_2.setImageResource(2131558676);
                    image_sort_3.setImageResource(2131558676);
                }
                break;
            case R.id.sort_layout_2:
                if (sort == -1 || sort == 5 || sort == 4) {
                    if (sort == -1) {
                        sortTv2.setText("由高到底");
                        sortTv1.setText("排序");
                        sortTv3.setText("排序");
                        image_sort_2.setImageResource(2131558658);
                        sort = 5;
                    } else if (sort == 5) {
                        sortTv2.setText("由底到高");
                        sortTv1.setText("排序");
                        sortTv3.setText("排序");
                        image_sort_2.setImageResource(2131558649);
                        sort = 4;
                    } else if (sort == 4) {
                        sortTv2.setText("排序");
                        sortTv1.setText("排序");
                        sortTv3.setText("排序");
                        image_sort_2.setImageResource(2131558676);
                        sort = -1;
                    }
                    image_sort_1.setImageResource(2131558676);
                    image_sort_3.setImageResource(2131558676);
                } else {
                    sort = -1;
                    sortTv2.setText("由高到底");
                    sortTv1.setText("排序");
                    sortTv3.setText("排序");
                    image_sort_2.setImageResource(2131558658);
                    sort = 5;
                    image_sort_1.setImageResource(2131558676);
                    image_sort_3.setImageResource(2131558676);
                }
                break;
            case R.id.sort_layout_3:
                if (sort == -1 || sort == 7 || sort == 6) {
                    if (sort == -1) {
                        sortTv3.setText("由高到底");
                        sortTv1.setText("排序");
                        sortTv2.setText("排序");
                        image_sort_3.setImageResource(2131558658);
                        sort = 7;
                    } else if (sort == 7) {
                        sortTv3.setText("由底到高");
                        sortTv1.setText("排序");
                        sortTv2.setText("排序");
                        image_sort_3.setImageResource(2131558649);
                        sort = 6;
                    } else if (sort == 6) {
                        sortTv3.setText("排序");
                        sortTv1.setText("排序");
                        sortTv2.setText("排序");
                        image_sort_3.setImageResource(2131558676);
                        sort = -1;
                    }
                    image_sort_1.setImageResource(2131558676);
                    image_sort_2.setImageResource(2131558676);
                } else {
                    sort = -1;
                    sortTv3.setText("由高到底");
                    sortTv1.setText("排序");
                    sortTv2.setText("排序");
                    image_sort_3.setImageResource(2131558658);
                    sort = 7;
                    image_sort_1.setImageResource(2131558676);
                    image_sort_2.setImageResource(2131558676);
                }
                break;
            // The value inputs only warn when tapped before a comparison is chosen. Typing is
            // prevented by their non-focusable state, which clearAll sets and the picker lifts.
            case R.id.tran_variable:
                if (tranType < 0) {
                    ToastUtils2.showShort(activity, "请先选择变量！");
                }
                break;
            case R.id.swipe_variable:
                if (swipeType < 0) {
                    ToastUtils2.showShort(activity, "请先选择变量！");
                }
                break;
            case R.id.average_variable:
                if (averageType < 0) {
                    ToastUtils2.showShort(activity, "请先选择变量！");
                }
                break;
            case R.id.partnerInformation:
                // Opens partner search for a result with request code 102. The user's platform
                // level is passed along, and onActivityResult handles the reply.
                ActivityNavigator.with(TransactionAnalysisScreenActivity.this)
                        .putString("title", "合伙人信息搜索")
                        .putInt("deletehis", 2)
                        .putInt("partnerType", 0)
                        .putInt("platformLevel", UserInfo.getInstance().getPlatformLevel())
                        .to(AccessorylowerActivity.class)
                        .requestCode(102).start();
                break;
            case R.id.reset:
                clearAll();
                break;
            case R.id.submit:
                // Reads the inputs at submit time, so values typed after the last picker change
                // are included. Empty text becomes "".
                String tranText = tranVariable.getText().toString();
                tran_variable = TextUtils.isEmpty(tranText) ? "" : tranText;
                String swipeText = swipeVariable.getText().toString();
                swipe_variable = TextUtils.isEmpty(swipeText) ? "" : swipeText;
                String averageText = averageVariable.getText().toString();
                average_variable = TextUtils.isEmpty(averageText) ? "" : averageText;
                // When nothing is set at all, validation is skipped and the all-cleared filter is
                // returned. After a reset this lets the caller drop its filters.
                if (machineType == -1 && tranType == -1 && TextUtils.isEmpty(tran_variable) && swipeType == -1 && TextUtils.isEmpty(swipe_variable) && averageType ==-1 && TextUtils.isEmpty(average_variable) && sort == -1) {

                } else {
                    // Once any filter is set, a product type becomes mandatory. Then there must be
                    // a sort or comparison, and every chosen comparison type needs a value.
                    if (machineType < 0) {
                        ToastUtils2.showShort(activity, "请选择产品类型！");
                        return;
                    }
                    // Because machineType is set at this point, this fires only when the product
                    // type is the sole choice made.
                    if (sort == -1 && tranType == -1 && TextUtils.isEmpty(tran_variable) && swipeType == -1 && TextUtils.isEmpty(swipe_variable) && averageType == -1 && TextUtils.isEmpty(average_variable)) {
                        ToastUtils2.showShort(activity, "请选择台均交易变量、台均刷卡笔数变量或笔均交易变量！");
                        return;
                    }
                    // A comparison with a chosen type but an empty value is rejected. A value
                    // without a type is allowed through the earlier check and returned with type
                    // -1.
                    if (tranType != -1 && TextUtils.isEmpty(tran_variable)) {
                        ToastUtils2.showShort(activity, "请输入台均交易变量值！");
                        return;
                    }
                    if (swipeType != -1 && TextUtils.isEmpty(swipe_variable)) {
                        ToastUtils2.showShort(activity, "请输入台均刷卡笔数变量值！");
                        return;
                    }
                    if (averageType != -1 && TextUtils.isEmpty(average_variable)) {
                        ToastUtils2.showShort(activity, "请输入笔均交易变量值！");
                        return;
                    }
                }
                //数据返回
                Intent intent = new Intent();
                // Result extras use the same keys getTitleData reads, so passing this Intent back
                // in restores the screen.
                intent.putExtra("machineType", machineType);
                intent.putExtra("sortRule", sort);
                intent.putExtra("tranType", tranType);
                intent.putExtra("swipeType", swipeType);
                intent.putExtra("averageType", averageType);
                intent.putExtra("tranVariableValue", tran_variable);
                intent.putExtra("swipeVariableValue", swipe_variable);
                intent.putExtra("averageVariableValue", average_variable);
                intent.putExtra("owerid", owerId);
                intent.putExtra("partnerName", names);
                intent.putExtra("partnerNumber", dpayId);
                // Result code 101 tells the caller that filter data is attached. Backing out
                // through the title bar finishes without setting it.
                setResult(101, intent);
                finish();
                break;
        }
    }

    //产品类型选择
    private void toggleMachineType(int btnIndex) {
        // Button 1 maps to machineType 2, button 2 to 1, and button 3 to 4. All three buttons are
        // first styled as selected or unselected for btnIndex. If the tapped button was already
        // selected, the branches below undo that styling and clear the selection.
        machineType = btnIndex == 1 ? 2 : btnIndex == 2 ? 1 : 4;
        btn1.setBackgroundResource(btnIndex == 1 ? 2131165375 : 2131165716);
        btn2.setBackgroundResource(btnIndex == 2 ? 2131165375 : 2131165716);
        btn3.setBackgroundResource(btnIndex == 3 ? 2131165375 : 2131165716);
        btn1.setTextColor(btnIndex == 1 ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034569));
        btn2.setTextColor(btnIndex == 2 ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034569));
        btn3.setTextColor(btnIndex == 3 ? getResources().getColor(com.luck.picture.lib.R.color.white) : getResources().getColor(2131034569));
        // Tapping button 1 twice: the first tap sets machineType 2 and index 0, and the second
        // sees index 0, so it sets machineType -1 and index -1 and restores the unselected look.
        if (btnIndex == 1) {
            if (index == 0) {
                machineType = -1;
                index = -1;
                btn1.setBackgroundResource(2131165716);
                btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn1.setTextColor(getResources().getColor(2131034569));
                return;
            }
            index = 0;
        } else if (btnIndex == 2) {
            if (index == 1) {
                machineType = -1;
                index = -1;
                btn2.setBackgroundResource(2131165716);
                btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn2.setTextColor(getResources().getColor(2131034569));
                return;
            }
            index = 1;
        }
        if (btnIndex == 3) {
            if (index == 2) {
                machineType = -1;
                index = -1;
                btn3.setBackgroundResource(2131165716);
                btn3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                btn3.setTextColor(getResources().getColor(2131034569));
                return;
            }
            index = 2;
        }
    }

    //清除所有
    private void clearAll() {
        // Returns every filter field to its unset value and the UI to its neutral state. Resetting
        // index means the next product tap selects instead of deselecting.
        index = -1;
        sort = -1;
        sortTv1.setText("排序");
        sortTv2.setText("排序");
        sortTv3.setText("排序");
        image_sort_1.setImageResource(2131558676);
        image_sort_2.setImageResource(2131558676);
        image_sort_3.setImageResource(2131558676);
        tranType = -1;
        swipeType = -1;
        averageType=-1;
        machineType=-1;
        tran_variable = "";
        swipe_variable = "";
        average_variable = "";
        names = "";
        dpayId = "";
        owerId = "";
        //重置样式
        btn1.setBackgroundResource(2131165716);
        btn2.setBackgroundResource(2131165716);
        btn3.setBackgroundResource(2131165716);

        btn1.setTextColor(getResources().getColor(2131034569));
        btn2.setTextColor(getResources().getColor(2131034569));
        btn3.setTextColor(getResources().getColor(2131034569));
        tranTv.setText("");
        swipeTv.setText("");
        averageTv.setText("");
        // Clearing the inputs runs through each DecimalTextWatcher with empty text, which matches
        // none of its correction rules.
        tranVariable.setText("");
        swipeVariable.setText("");
        averageVariable.setText("");
        settlement.setText("");
        // Inputs become non-focusable again until a comparison is picked, matching the warning in
        // onClick.
        tranVariable.setFocusableInTouchMode(false);
        tranVariable.setFocusable(false);
        swipeVariable.setFocusableInTouchMode(false);
        swipeVariable.setFocusable(false);
        averageVariable.setFocusableInTouchMode(false);
        averageVariable.setFocusable(false);
    }

    /**
     * Keeps a numeric input to at most two decimal places. It turns a lone "." into "0." and cuts
     * text that starts with 0 and is not followed by "." back to "0". Corrections are written back
     * with setText, which runs this watcher again on the corrected text.
     */
    private class DecimalTextWatcher implements TextWatcher {
        private EditText mEditText;
        /**
         * Limit on digits after the decimal point. The onTextChanged parameter of the same name
         * hides it, so the code reads this.count.
         */
        private int count = 2;    //设置小数点后最多输入N位

        public DecimalTextWatcher(EditText editText) {
            this.mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            //判断是否有小数点
            if (charSequence.toString().contains(".")) {
                // Truncates to the limit. For "12.345" the point is at index 2, so 6 - 1 - 2 = 3 >
                // 2 and the text becomes subSequence(0, 5), giving "12.34".
                if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > this.count) {
                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + this.count + 1);
                    // setText here re-enters onTextChanged with the truncated text, which passes
                    // the check. The outer call then continues its later checks on the truncated
                    // local copy.
                    mEditText.setText(charSequence);
                    mEditText.setSelection(charSequence.length());
                }
            }
            //如果第一个字符是"."自动补全0
            if (charSequence.toString().trim().substring(0).equals(".")) {
                // Only a text that is exactly "." is changed: it becomes "0.", and the cursor is
                // placed after the point at position 2.
                charSequence = "0" + charSequence;
                mEditText.setText(charSequence);
                mEditText.setSelection(2);
            }

            //如果最开始输入0，小数点默认在第一个0后面
            if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                // A leading 0 may only be followed by ".". For example, "05" is cut back to "0",
                // so integer values cannot carry leading zeros.
                if (!charSequence.toString().substring(1, 2).equals(".")) {
                    mEditText.setText(charSequence.subSequence(0, 1));
                    mEditText.setSelection(1);

                }
            }
        }

        /**
         * All corrections happen in onTextChanged, so this callback and beforeTextChanged have
         * nothing to do.
         */
        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
