/*
 * Collects filter criteria for a machine list and returns them to the calling screen as extras
 * under result code 101. The criteria are a serial-number range, storage and expiry date ranges, a
 * subordinate, an owner, a proceeds template and three status choices. Status pickers and date
 * dialogs write straight into fields of this activity. Subordinate, owner, template and barcode
 * choices come back from child screens through onActivityResult. initData finds every view and
 * attaches its handler, resetFilters restores defaults, and the confirm button checks date order,
 * packs the fields into an Intent and finishes.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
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
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.dialog.DateRangeDialog;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;
import com.obvetor.zhongfuwallet.listener.StatusCallback;

import java.util.ArrayList;

public class ScreeningmachineActivity extends BaseActivity {
    EditText etSnCodeStart, etSnCodeEnd;
    ImageView btnScanStart, btnScanEnd;

    RelativeLayout layoutStorageTime;
    TextView tvStorageTime;

    RelativeLayout layoutExpireTime;
    TextView tvExpireTime;

    RelativeLayout layoutSubordinate;
    TextView tvSubordinate;

    RelativeLayout layoutProceedsTemplate;
    TextView tvProceedsTemplate;

    RelativeLayout layoutOwner;
    TextView tvOwner;

    RelativeLayout layoutStockStatus;
    TextView tvStockStatus;

    RelativeLayout layoutActivationStatus;
    TextView tvActivationStatus;

    RelativeLayout layoutDueStatus;
    TextView tvDueStatus;

    LinearLayout btnReset, btnConfirm;
    /**
     * Shared between showOptionsPicker and the three status click handlers; it is rebuilt on every
     * open, so it holds the picker for whichever status row was tapped last.
     */
    private OptionsPickerView optionsPicker;
    /**
     * Held so a dialog left from an earlier open can be dismissed before a new one is made, and so
     * applyDateRange can close the one that answered.
     */
    private DateRangeDialog dateRangeDialog;
    /**
     * Read from the launching Intent's type extra; it selects the title and is forwarded to the
     * owner, subordinate and template screens.
     */
    int machineType;
    int scanTarget; // 1 表示扫起始码，2 表示扫结束码

    /**
     * Fallback values for the serial range, used on confirm when the text boxes are empty; this
     * class only ever sets them to null, so an empty box sends null.
     */
    String snCodeStart = null;
    String snCodeEnd = null;
    /**
     * Null at start and after reset; once the dialog is confirmed with both ends blank they become
     * empty strings instead.
     */
    String storageStartTime = null;
    String storageEndTime = null;
    String expireStartTime = null;
    String expireEndTime = null;
    /**
     * Ids handed back by the owner, subordinate and template screens; proceedsTemplateId starts as
     * an empty string, while resetFilters sets it to null.
     */
    String ownerId = null;
    String subordinateId = null;
    String proceedsTemplateId="";

    /**
     * Status codes sent with the result, 0 meaning all for each: stock uses 1 awaiting shipment
     * and 2 shipped, activation uses 1 not activated and 2 activated, and due uses 2 not expired
     * and 1 expired.
     */
    int stockStatus = 0;
    int activationStatus = 0;
    int dueStatus = 0;

    private int platformLevel;
    String proceedsTemplateName = "";

    /**
     * Option labels for each picker; showOptionsPicker appends to them, so each click handler must
     * clear its list first or the labels would repeat on every open.
     */
    private ArrayList<String> stockStatusOptions = new ArrayList<>();
    private ArrayList<String> activationStatusOptions = new ArrayList<>();
    private ArrayList<String> dueStatusOptions = new ArrayList<>();

    /**
     * Last decoded barcode text; its length places the cursor after the text inserted into the
     * box.
     */
    String scanResult = "";

    /**
     * Requests camera permission through PermissionUtils before scanning; the tapping button must
     * set scanTarget first, because the scan result handler reads it to decide which box to fill.
     */
    private void requestCameraPermission() {
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                // The onStart path shows a hint telling the user to enable camera access under the
                // app settings.
                showMessageDialog("在设置-应用中开启相机应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                // The onStop path opens the barcode screen; request code 111 is what
                // onActivityResult matches to read the scan.
                Intent grayscaleIntent = new Intent(ScreeningmachineActivity.this, BarcodeActivity.class);
                startActivityForResult(grayscaleIntent, 111);
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * @param pickerType 1-在库 2-激活 3-机具有效期
     */
    private void showOptionsPicker(final int pickerType) {
        // Builds the picker without showing it; the caller clears the matching list, calls this
        // method, then calls optionsPicker.show(). The select listener maps the chosen label back
        // to a code by comparing text, so the labels compared here must equal those added below.
        // For example, index 1 of the due list is 未过期 (not expired), which sets dueStatus to 2.
        optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (pickerType == 1) {
                    if (stockStatusOptions.get(options1).equals("全部")) {
                        stockStatus = 0;
                    } else if (stockStatusOptions.get(options1).equals("待出库")) {
                        stockStatus = 1;
                    } else if (stockStatusOptions.get(options1).equals("已出库")) {
                        stockStatus = 2;
                    }
                    tvStockStatus.setText(stockStatusOptions.get(options1));
                }

                if (pickerType == 2) {
                    if (activationStatusOptions.get(options1).equals("全部")) {
                        activationStatus = 0;
                    } else if (activationStatusOptions.get(options1).equals("未激活")) {
                        activationStatus = 1;
                    } else if (activationStatusOptions.get(options1).equals("已激活")) {
                        activationStatus = 2;
                    }
                    tvActivationStatus.setText(activationStatusOptions.get(options1));
                }

                if (pickerType == 3) {
                    if (dueStatusOptions.get(options1).equals("全部")) {
                        dueStatus = 0;
                    } else if (dueStatusOptions.get(options1).equals("未过期")) {
                        // The due codes run opposite to the display order: not expired is 2 and
                        // expired is 1, whereas in the other two pickers the second option is 1.
                        dueStatus = 2;
                    } else if (dueStatusOptions.get(options1).equals("已过期")) {
                        dueStatus = 1;
                    }
                    tvDueStatus.setText(dueStatusOptions.get(options1));
                }
            }
        }).setTextColorCenter(getResources().getColor(R.color.colorPrimary_no_alpha))
                .setLayoutRes(R.layout.layout_options_picker_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The layout's own header replaces the library buttons, so returnData must
                        // be called explicitly for a selection to reach onOptionsSelect.
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvComplete = (TextView) v.findViewById(R.id.tv_completed);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // tv_cancel is the picker's 完成 (its layout shows that word):
                                // it applies the highlighted option; tv_completed shows 取消.
                                optionsPicker.returnData();
                                optionsPicker.dismiss();
                            }
                        });

                        tvComplete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing without returnData leaves the status field and its label
                                // unchanged.
                                optionsPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        // Stretches the dialog content to full width, pinned to the bottom with zero side margins.
        Dialog mDialog = optionsPicker.getDialog();
        if (null != mDialog) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;

            optionsPicker.getDialogContainerLayout().setLayoutParams(params);

            // The slide animation, bottom gravity and light 0.1 dim make the picker read as a
            // bottom sheet over the form.
            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }

        // The options are filled after build; onOptionsSelect later uses its index to read these
        // same lists.
        if (pickerType == 1) {
            stockStatusOptions.add("全部");
            stockStatusOptions.add("待出库");
            stockStatusOptions.add("已出库");
            optionsPicker.setPicker(stockStatusOptions);
        }
        if (pickerType == 2) {
            activationStatusOptions.add("全部");
            activationStatusOptions.add("未激活");
            activationStatusOptions.add("已激活");
            optionsPicker.setPicker(activationStatusOptions);
        }
        if (pickerType == 3) {
            dueStatusOptions.add("全部");
            dueStatusOptions.add("未过期");
            dueStatusOptions.add("已过期");
            optionsPicker.setPicker(dueStatusOptions);
        }
    }

    /**
     * Opens a range dialog seeded with the current bounds of the storage range (true) or the
     * expiry range (false), after dismissing any dialog still held.
     */
    private void showDateRangeDialog(boolean isStorage) {
        if (dateRangeDialog != null) {
            dateRangeDialog.dismiss();
        }

        if (isStorage) {
            dateRangeDialog = new DateRangeDialog(activity, storageStartTime, storageEndTime, false, R.style.MyDialog);
        } else {
            dateRangeDialog = new DateRangeDialog(activity, expireStartTime, expireEndTime, false, R.style.MyDialog);
        }

        // The lambda captures isStorage, so one dialog class serves both rows.
        dateRangeDialog.onOnclickListener((startDate, endDate) -> {
            applyDateRange(isStorage, startDate, endDate);
        });
        dateRangeDialog.show();
    }

    /**
     * If both ends are blank, the range becomes two empty strings and the label shows the 请选择
     * (please select) placeholder. Otherwise both ends are stored as given and shown joined by " -
     * ". A range with only one blank end still takes the second branch, so the label shows the
     * other end beside a lone dash.
     */
    private void applyDateRange(boolean isStorage, String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            if (isStorage) {
                storageStartTime = "";
                storageEndTime = "";
                tvStorageTime.setText("请选择");
            } else {
                expireStartTime = "";
                expireEndTime = "";
                tvExpireTime.setText("请选择");
            }
        } else {
            if (isStorage) {
                storageStartTime = startDate;
                storageEndTime = endDate;
                tvStorageTime.setText(startDate + " - " + endDate);
            } else {
                expireStartTime = startDate;
                expireEndTime = endDate;
                tvExpireTime.setText(startDate + " - " + endDate);
            }
        }
        // Closes the dialog held in dateRangeDialog, which is the one that delivered the callback.
        dateRangeDialog.dismiss();
    }

    /**
     * Trimmed, so a box holding only spaces counts as empty on confirm.
     */
    public String getSnCodeEnd() {
        return etSnCodeEnd.getText().toString().trim();
    }

    public String getSnCodeStart() {
        return etSnCodeStart.getText().toString().trim();
    }

    /**
     * Returns each filter field to null or 0 and each label to its placeholder. Date labels show
     * please select, status labels show 全部 (all) to match code 0, and the person and template
     * labels go blank.
     */
    public void resetFilters() {
        snCodeStart = null;
        snCodeEnd = null;

        storageStartTime = null;
        storageEndTime = null;
        expireStartTime = null;
        expireEndTime = null;

        subordinateId = null;
        ownerId = null;
        proceedsTemplateId = null;

        stockStatus = 0;
        activationStatus = 0;
        dueStatus = 0;

        etSnCodeStart.setText("");
        etSnCodeEnd.setText("");
        tvExpireTime.setText("请选择");
        tvStorageTime.setText("请选择");
        tvSubordinate.setText("");
        tvOwner.setText("");
        tvProceedsTemplate.setText("");
        tvStockStatus.setText("全部");
        tvActivationStatus.setText("全部");
        tvDueStatus.setText("全部");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101) {
            // The template screen returns both an id and the name to display.
            proceedsTemplateId = data.getStringExtra("proceedsTemplateId");
            proceedsTemplateName = data.getStringExtra("proceedsTemplateIdName");
            tvProceedsTemplate.setText(proceedsTemplateName);
        }
        if (resultCode == 102) {
            // The subordinate and owner screens return the same three extras; the label joins the
            // name and recommendCode with no separator.
            String subordinateName = data.getStringExtra("realName");
            String subordinateMobile = data.getStringExtra("recommendCode");
            subordinateId = data.getStringExtra("owerid");
            tvSubordinate.setText(subordinateName + subordinateMobile);
        }
        if (resultCode == 103) {
            String ownerName = data.getStringExtra("realName");
            String ownerMobile = data.getStringExtra("recommendCode");
            ownerId = data.getStringExtra("owerid");
            tvOwner.setText(ownerName + ownerMobile);
        }

        // Scan results are read from the extras bundle; if there is no Intent or no bundle,
        // nothing changes.
        if (requestCode == 111) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // 扫码结果：1 成功，2 失败
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                scanResult = result;
                // scanTarget, set by the tapped scan button, picks which box receives the text; a
                // value other than 1 or 2 fills neither.
                if (scanTarget == 1) {
                    etSnCodeStart.setText(result);
                    etSnCodeStart.setSelection(String.valueOf(scanResult).length());
                } else if (scanTarget == 2) {
                    etSnCodeEnd.setText(result);
                    etSnCodeEnd.setSelection(String.valueOf(scanResult).length());
                }
            } else if (bundle.getInt("result_type") == 2) {
                showToast("解析条码失败");
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_machine;
    }

    @Override
    protected void initAfterLayout() {

    }

    /**
     * Reads the platform level and the machine type, sets up the title bar, then finds each view
     * and attaches its click handler; every handler and helper above relies on the views found
     * here.
     */
    @Override
    protected void initData() {
        platformLevel = UserInfo.getInstance().getPlatformLevel();
        machineType = getIntent().getIntExtra("type", 0);

        TitlebarView mTitleBar = findViewById(R.id.title);
        mTitleBar.setTitleSize(18);
        mTitleBar.setRightTextSize(16);
        mTitleBar.setLeftDrawable(R.drawable.back_blue);
        mTitleBar.setBackgroundResource(R.color.white);

        // Type 0, 1 and 2 give the MPOS, EPOS and TPOS titles; any other value leaves the title
        // unset.
        if (machineType == 0) {
            mTitleBar.setTitle("MPOS机具管理筛选");
        } else if (machineType == 1) {
            mTitleBar.setTitle("EPOS机具管理筛选");
        } else if (machineType == 2) {
            mTitleBar.setTitle("TPOS机具管理筛选");
        }

        TitlebarView.OnViewClickListener listener = new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

        };

        mTitleBar.setOnViewClick(listener);

        etSnCodeStart = findViewById(R.id.et_sn_code_start);
        etSnCodeEnd = findViewById(R.id.et_sn_code_end);
        btnScanStart = findViewById(R.id.btn_scan_start);
        btnScanEnd = findViewById(R.id.btn_scan_end);

        layoutStockStatus = findViewById(R.id.layout_stock_status);
        tvStockStatus = findViewById(R.id.tv_stock_status);

        layoutActivationStatus = findViewById(R.id.layout_activation_status);
        tvActivationStatus = findViewById(R.id.tv_activation_status);

        layoutDueStatus = findViewById(R.id.layout_due_status);
        tvDueStatus = findViewById(R.id.tv_due_status);

        // Each scan button records its target before the permission request, since the result
        // arrives later in onActivityResult.
        btnScanStart.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                scanTarget = 1;
                requestCameraPermission();
            }
        });

        btnScanEnd.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                scanTarget = 2;
                requestCameraPermission();
            }
        });

        // Each status row clears its list before rebuilding, so showOptionsPicker does not add a
        // second copy of the labels.
        layoutStockStatus.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                stockStatusOptions.clear();
                showOptionsPicker(1);
                optionsPicker.show();
            }
        });

        layoutActivationStatus.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                activationStatusOptions.clear();
                showOptionsPicker(2);
                optionsPicker.show();
            }
        });

        layoutDueStatus.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dueStatusOptions.clear();
                showOptionsPicker(3);
                optionsPicker.show();
            }
        });

        layoutStorageTime = findViewById(R.id.layout_storage_time);
        tvStorageTime = findViewById(R.id.tv_storage_time);
        layoutExpireTime = findViewById(R.id.layout_expire_time);
        tvExpireTime = findViewById(R.id.tv_expire_time);

        layoutStorageTime.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateRangeDialog(true);
            }
        });

        layoutExpireTime.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDateRangeDialog(false);
            }
        });

        layoutSubordinate = findViewById(R.id.layout_subordinate);
        tvSubordinate = findViewById(R.id.tv_subordinate);
        // The subordinate and owner rows open the same selection screen, told apart by partnerType
        // 1 or 0 and by the resultCode extra 102 or 103 that onActivityResult branches on.
        layoutSubordinate.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent personintent = new Intent(ScreeningmachineActivity.this, AccessorylowerActivity.class);
                personintent.putExtra("deletehis", 1);
                personintent.putExtra("type", machineType);
                personintent.putExtra("partnerType", 1);
                personintent.putExtra("platformLevel", platformLevel);
                personintent.putExtra("resultCode", 102);
                startActivityForResult(personintent, 102);
            }
        });

        layoutProceedsTemplate = findViewById(R.id.layout_proceeds_template);
        tvProceedsTemplate = findViewById(R.id.tv_proceeds_template);
        layoutProceedsTemplate.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the template screen for the current machine type, under request code 101.
                Intent intent = new Intent(ScreeningmachineActivity.this, RevenuescreeningActivity.class);
                intent.putExtra("type", machineType);
                startActivityForResult(intent, 101);
            }
        });

        layoutOwner = findViewById(R.id.layout_owner);
        tvOwner = findViewById(R.id.tv_owner);
        layoutOwner.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent ownerintent = new Intent(ScreeningmachineActivity.this, AccessorylowerActivity.class);
                ownerintent.putExtra("type", machineType);
                ownerintent.putExtra("deletehis", 1);
                ownerintent.putExtra("partnerType", 0);
                ownerintent.putExtra("platformLevel", platformLevel);
                ownerintent.putExtra("resultCode", 103);
                startActivityForResult(ownerintent, 103);
            }
        });

        btnReset = findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                resetFilters();
            }
        });

        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Confirm stops with a toast saying the start time cannot be later than the end
                // time if DateUtils reports either range's start after its end; nothing is
                // returned in that case.
                if (DateUtils.isLaterThan(storageStartTime,storageEndTime)){
                    ToastUtils2.showLong(MyApplication.getAppContext(),"开始时间不能大于结束时间！");

                    return;
                }
                if (DateUtils.isLaterThan(expireStartTime,expireEndTime)){
                    ToastUtils2.showLong(MyApplication.getAppContext(),"开始时间不能大于结束时间！");

                    return;
                }

                Intent intent = new Intent();

                // A typed serial wins; an empty box falls back to the field, which is null in this
                // class.
                if (getSnCodeStart().equals("")) {
                    intent.putExtra("snCodestar", snCodeStart);
                } else {
                    intent.putExtra("snCodestar", getSnCodeStart());
                }

                if (getSnCodeEnd().equals("")) {
                    intent.putExtra("snCodeend", snCodeEnd);
                } else {
                    intent.putExtra("snCodeend", getSnCodeEnd());
                }

                // The date bounds go out exactly as held: null if never set or after reset, and
                // empty strings if cleared through the dialog.
                intent.putExtra("storagestartime",storageStartTime);
                intent.putExtra("storageendtime",storageEndTime);
                intent.putExtra("expirestartime",expireStartTime);
                intent.putExtra("expireendtime",expireEndTime);
                intent.putExtra("owner", ownerId);
                intent.putExtra("subordinate", subordinateId);
                intent.putExtra("proceedsTemplateId", proceedsTemplateId);
                intent.putExtra("stockStatus", stockStatus);
                intent.putExtra("activationStatus", activationStatus);
                intent.putExtra("dueStatus", dueStatus);

                // The caller receives result code 101; the three status codes travel as ints and
                // the other filters as strings.
                setResult(101, intent);

                finish();
            }
        });

    }
}
