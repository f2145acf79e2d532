/*
 * Collects merchant-list filter criteria for one of three device kinds and hands them back to the
 * screen that opened it. The "type" extra (0, 1 or 2) sets transactionType (1, 4 or 2) and picks
 * the title. The loan-separation row is hidden when transactionType is 1, and the audit-status row
 * when type is 0. Two option pickers, a date-range dialog, a barcode scan and two
 * AccessorylowerActivity lookups each write into stored filter fields. Confirm packs those fields
 * with the trimmed text inputs into an Intent returned under result code 101, and reset restores
 * the defaults.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import java.util.ArrayList;

public class MerchantsscreeningActivity extends BaseActivity {

    EditText merchantNameEdit;
    EditText merchantNumberEdit;
    TextView auditStatusText;
    TextView loanSeparationText;
    EditText snCodeEdit;
    ImageView scanButton;
    TextView ownerText;
    TextView subPartnerText;
    TextView dateRangeText;
    LinearLayout resetButton;
    LinearLayout confirmButton;
    RelativeLayout auditStatusLayout;
    RelativeLayout loanSeparationLayout;
    RelativeLayout ownerLayout;
    RelativeLayout subPartnerLayout;
    TextView auditStatusLabel;
    String placeholderText = "";
    /**
     * Derived in initData from activityType: 0 gives 1, 1 gives 4, 2 gives 2, and any other type
     * leaves it at 0.
     */
    int transactionType;
    //状态
    int auditStatus = -2;
    /**
     * 0 means no loan-separation filter; the picker stores 2 for 借贷分离 and 1 for 借贷不分离, and this
     * value is sent as the loanSeparation extra.
     */
    int loanSeparation = 0;
    String scannedCode = "";//扫描到的sn
    /**
     * Set from the recommendCode returned with result code 103; an empty string means no
     * sub-partner is chosen.
     */
    String subPartnerCode = "";
    String startTime = "";
    String endTime = "";
    /**
     * Set from the recommendCode returned with result code 102 and sent as the owner extra.
     */
    String ownerCode = "";//编号
    String extraText = "";
    int activityType;
    /**
     * Both pickers are rebuilt from scratch each time their row is tapped, so these fields always
     * hold the most recently built instance.
     */
    private OptionsPickerView auditStatusPicker, loanSeparationPicker;
    /**
     * Cleared by the row's click handler before each rebuild, because the builder method appends
     * the six labels again on every call.
     */
    private ArrayList<String> auditStatusOptions = new ArrayList<>();
    private ArrayList<String> loanSeparationOptions = new ArrayList<>();
    /**
     * Kept so that an earlier date dialog can be dismissed before a new one replaces it.
     */
    private DateRangeDialog dateRangeDialog;
    private int platformLevel;//当前服务商代理商级别

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected void initData() {
        platformLevel = UserInfo.getInstance().getPlatformLevel();
        activityType = getIntent().getIntExtra("type", 0);
        // Example: type 1 sets transactionType to 4, which keeps the loan-separation row visible;
        // a type outside 0 to 2 leaves transactionType at 0 and also shows that row.
        if (activityType == 0) {
            transactionType = 1;
        }
        if (activityType == 1) {
            transactionType = 4;
        }
        if (activityType == 2) {
            transactionType = 2;
        }
        TitlebarView titlebarView = findViewById(com.obvetor.zhongfuwallet.R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setRightTextColor(getResources().getColor(com.melneria.agentlibrary.R.color.colorAccent));
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        if (activityType == 0) {
            titlebarView.setTitle("MPOS商户管理筛选");
        } else if (activityType == 1) {
            titlebarView.setTitle("EPOS商户管理筛选");
        } else if (activityType == 2) {
            titlebarView.setTitle("TPOS商户管理筛选");
        }

        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Looked up ahead of the other views because its visibility depends on the transactionType
        // just computed.
        loanSeparationLayout = findViewById(R.id.loan_separation_layout);
        if (transactionType == 1) {
            //一代标识(包含不分离的)--则不进行分离的筛选
            loanSeparationLayout.setVisibility(View.GONE);
        } else {
            loanSeparationLayout.setVisibility(View.VISIBLE);
        }
        loanSeparationText = findViewById(R.id.loan_separation_text);
        merchantNameEdit = findViewById(R.id.merchant_name_edit);
        merchantNumberEdit = findViewById(R.id.merchant_number_edit);
        snCodeEdit = findViewById(R.id.sn_code_edit);
        scanButton = findViewById(R.id.scan_button);
        auditStatusLayout = findViewById(R.id.audit_status_layout);

        ownerLayout = findViewById(R.id.owner_layout);
        subPartnerLayout = findViewById(R.id.sub_partner_layout);
        auditStatusText = findViewById(R.id.audit_status_text);
        ownerText = findViewById(R.id.owner_text);
        subPartnerText = findViewById(R.id.sub_partner_text);
        dateRangeText = findViewById(R.id.date_range_text);
        auditStatusLabel = findViewById(R.id.audit_status_label);
        resetButton = findViewById(R.id.reset_button);
        confirmButton = findViewById(R.id.confirm_button);

        scanButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Scanning starts with a camera-permission request; the scanner itself is opened
                // from the permission callback.
                requestCameraPermission();
            }
        });

        // Label and row are hidden together for type 0, so auditStatus then stays at -2 unless
        // reset or changed elsewhere.
        if (activityType == 0) {
            auditStatusLayout.setVisibility(View.GONE);
            auditStatusLabel.setVisibility(View.GONE);
        } else {
            auditStatusLabel.setVisibility(View.VISIBLE);
            auditStatusLayout.setVisibility(View.VISIBLE);
        }

        loanSeparationLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without this clear, the picker would list 全部, 借贷分离 and 借贷不分离 once more for every
                // earlier tap.
                loanSeparationOptions.clear();
                //显示状态的切换
                showLoanSeparationPicker();
                // show must follow the helper call, since the helper replaces loanSeparationPicker
                // with a newly built instance.
                loanSeparationPicker.show();
            }
        });
        auditStatusLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                auditStatusOptions.clear();
                //显示状态的切换
                showAuditStatusPicker();
                auditStatusPicker.show();
            }
        });

        ownerLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The owner lookup starts with request code 102 and also passes 102 as a
                // resultCode extra; onActivityResult matches the returned result code 102, not the
                // request code.
                Intent intent = new Intent(MerchantsscreeningActivity.this, AccessorylowerActivity.class);
                intent.putExtra("deletehis", 2);
                intent.putExtra("type", activityType);
                intent.putExtra("partnerType", 1);
                intent.putExtra("platformLevel", platformLevel);
                intent.putExtra("resultCode", 102);
                startActivityForResult(intent, 102);
            }
        });

        subPartnerLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Same lookup as the owner row, but with deletehis 1, partnerType 0 and code 103,
                // so its result fills subPartnerCode.
                Intent intent = new Intent(MerchantsscreeningActivity.this, AccessorylowerActivity.class);
                intent.putExtra("type", activityType);
                intent.putExtra("deletehis", 1);
                intent.putExtra("partnerType", 0);
                intent.putExtra("platformLevel", platformLevel);
                intent.putExtra("resultCode", 103);
                startActivityForResult(intent, 103);
            }
        });

        dateRangeText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateRangeDialog();
            }
        });

        resetButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                resetFilters();
            }
        });

        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Text inputs are read and trimmed only at confirm time; picker and lookup values
                // come from the stored fields, so an untouched row sends its default (-2, 0 or an
                // empty string).
                Intent intent = new Intent();
                intent.putExtra("mername", merchantNameEdit.getText().toString().trim());
                intent.putExtra("mernumber", merchantNumberEdit.getText().toString().trim());
                intent.putExtra("auditStatus", auditStatus);
                intent.putExtra("loanSeparation", loanSeparation);
                intent.putExtra("snCode", snCodeEdit.getText().toString().trim());
                intent.putExtra("owner", ownerCode);
                intent.putExtra("suborpartner", subPartnerCode);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                // The caller sees result code 101 only here; leaving through the title-bar back
                // arrow finishes without setting a result.
                setResult(101, intent);
                finish();
            }
        });
    }

    /**
     * Builds a bottom-aligned single-column picker whose selection is matched by label text: 全部
     * gives -2, 待提交 9, 审核中 0, 审核成功 1, 审核失败 -1 and 已解绑 2. The chosen label is then shown in
     * auditStatusText.
     */
    private void showAuditStatusPicker() {
        // 状态切换
        auditStatusPicker = new OptionsPickerBuilder(MerchantsscreeningActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (auditStatusOptions.get(options1).equals("全部")) {
                    auditStatus = -2;
                } else if (auditStatusOptions.get(options1).equals("待提交")) {
                    auditStatus = 9;
                } else if (auditStatusOptions.get(options1).equals("审核中")) {
                    auditStatus = 0;
                } else if (auditStatusOptions.get(options1).equals("审核成功")) {
                    auditStatus = 1;
                } else if (auditStatusOptions.get(options1).equals("审核失败")) {
                    auditStatus = -1;
                } else if (auditStatusOptions.get(options1).equals("已解绑")) {
                    auditStatus = 2;
                }
                String textInfo = auditStatusOptions.get(options1);
                auditStatusText.setText(textInfo);
            }
        })
                .setTextColorCenter(getResources().getColor(2131034356)) // 设置选中项文字颜色
                .setLayoutRes(2131427776, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData delivers the current wheel position to
                                // onOptionsSelect before the dialog closes; the cancel button only
                                // dismisses, so auditStatus keeps its earlier value.
                                auditStatusPicker.returnData();
                                auditStatusPicker.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //关闭弹窗的操作
                                auditStatusPicker.dismiss();
                            }
                        });
                    }
                }).build();
        // The layout changes apply only when the picker is hosted in a dialog: the container is
        // stretched to full width, pinned to the bottom, and slides in over a light dim.
        Dialog mDialog = auditStatusPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            auditStatusPicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//设置dialog动画
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f); // 设置背景透明度（0~1）
            }
        }
        // The order of these labels fixes the index-to-label mapping read by the select listener;
        // they are added after build but before setPicker hands them over.
        auditStatusOptions.add("全部");
        auditStatusOptions.add("待提交");
        auditStatusOptions.add("审核中");
        auditStatusOptions.add("审核成功");
        auditStatusOptions.add("审核失败");
        auditStatusOptions.add("已解绑");
        auditStatusPicker.setPicker(auditStatusOptions); //设置数据
    }

    /**
     * The new dialog is seeded with the current startTime and endTime, so it reopens on the range
     * chosen before.
     */
    private void showDateRangeDialog() {
        if (dateRangeDialog != null) {
            dateRangeDialog.dismiss();
        }
        dateRangeDialog = new DateRangeDialog(activity, startTime, endTime, false, 2131820804);
        dateRangeDialog.onOnclickListener((startDate, endDate) -> onDateRangeSelected(startDate, endDate));
        dateRangeDialog.show();
    }

    /**
     * Same construction as the audit-status picker, with the three labels mapped to 0, 2 and 1 and
     * the chosen label shown in loanSeparationText.
     */
    private void showLoanSeparationPicker() {
        // 状态切换
        loanSeparationPicker = new OptionsPickerBuilder(MerchantsscreeningActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (loanSeparationOptions.get(options1).equals("全部")) {
                    loanSeparation = 0;
                } else if (loanSeparationOptions.get(options1).equals("借贷分离")) {
                    loanSeparation = 2;
                } else if (loanSeparationOptions.get(options1).equals("借贷不分离")) {
                    loanSeparation = 1;
                }
                String textInfo = loanSeparationOptions.get(options1);
                loanSeparationText.setText(textInfo);
            }
        })
                .setTextColorCenter(getResources().getColor(2131034356)) // 设置选中项文字颜色
                .setLayoutRes(2131427776, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loanSeparationPicker.returnData();
                                loanSeparationPicker.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //关闭弹窗的操作
                                loanSeparationPicker.dismiss();
                            }
                        });
                    }
                }).build();
        Dialog mDialog = loanSeparationPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            loanSeparationPicker.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//设置dialog动画
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.1f); // 设置背景透明度（0~1）
            }
        }
        loanSeparationOptions.add("全部");
        loanSeparationOptions.add("借贷分离");
        loanSeparationOptions.add("借贷不分离");
        loanSeparationPicker.setPicker(loanSeparationOptions); //设置数据
    }

    /**
     * When both ends are empty, the range is cleared and the 请选择 placeholder returns. Otherwise
     * both ends are stored and shown as "start - end", even when only one is set; the + "" turns a
     * null end into the text "null".
     */
    private void onDateRangeSelected(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            startTime = "";
            endTime = "";
            dateRangeText.setText("请选择");
        } else {
            startTime = startDate + "";
            endTime = endDate + "";
            dateRangeText.setText((startTime + " - " + endTime));
        }
        // The dialog is closed here after its values are taken, rather than by the dialog itself.
        dateRangeDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return 2131427459;
    }

    @Override
    protected void initAfterLayout() {

    }

    /**
     * CAMERA is the only permission requested, and the scan result comes back under request code
     * 111.
     */
    private void requestCameraPermission() {
        //调用相机的权限
        PermissionUtils.requestPermissions((FragmentActivity) activity,
                //添加监听
                new StatusCallback() {

                    @Override
                    public void onStart() {
                        // onStart shows the settings hint in a message dialog; the scanner opens
                        // only from onStop, under request code 111.
                        MerchantsscreeningActivity.this.showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
                    }

                    @Override
                    public void onStop() {
                        Intent c_intent = new Intent(MerchantsscreeningActivity.this, BarcodeActivity.class);
                        startActivityForResult(c_intent, 111);

                    }

                    @Override
                    public void onReset() {
                    }
                }, "android.permission.CAMERA");
    }

    /**
     * Returns every stored filter to the defaults used at startup and clears the matching inputs,
     * so a confirm right after reset sends -2, 0 and empty strings.
     */
    private void resetFilters() {
        //重置筛选条件
        auditStatus = -2;
        loanSeparation = 0;
        scannedCode = "";//扫描到的sn
        ownerCode = "";
        subPartnerCode = "";
        startTime = "";
        endTime = "";
        loanSeparationText.setText("请选择");
        merchantNameEdit.setText("");
        merchantNumberEdit.setText("");
        snCodeEdit.setText("");
        ownerText.setText("");
        subPartnerText.setText("");
        dateRangeText.setText("请选择");
    }

    /**
     * Lookup results are told apart by resultCode (102 for owner, 103 for sub-partner), and the
     * scan by requestCode 111. The displayed text joins realName and recommendCode with no
     * separator, while only the code is kept for the filter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 102) {
            String realNameone = intent.getStringExtra("realName");
            String recommendCode = intent.getStringExtra("recommendCode");
            ownerCode = recommendCode;
            ownerText.setText(realNameone + recommendCode);
        }
        if (resultCode == 103) {
            String realNameone = intent.getStringExtra("realName");
            String recommendCode = intent.getStringExtra("recommendCode");
            subPartnerCode = recommendCode;
            subPartnerText.setText(realNameone + recommendCode);
        }
        // result_type 1 fills the SN field with the scanned string and type 2 shows a
        // parse-failure toast; a missing intent or extras leaves everything unchanged.
        if (requestCode == 111) {
            if (intent == null) {
                return;
            }
            //处理扫描结果（在界面上显示）
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                scannedCode = result;
                snCodeEdit.setText(result);
                // Places the cursor after the inserted scan text.
                snCodeEdit.setSelection(String.valueOf(result).length());
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }
    }
}
