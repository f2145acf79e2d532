/*
 * Runs the "me" tab of a wallet app: the user's profile, wallet amounts for each machine type,
 * shortcuts to related screens, and the in-app update flow. initBundle wires it up by registering
 * with EventBus and asking MePresenter for user info, wallet details and a silent version check;
 * the public methods showUserInfo, showWalletDetails, handleVersionResult, onWithdrawalResult and
 * finishRefresh take those results. The selected machineType (1, 2 or 4) is shared state. It picks
 * which wallet entry is shown, which visibility flags the eye buttons use, and what is passed to
 * the detail and withdrawal screens. An update moves from the update dialog through a
 * storage-permission request to InstallUtils, whose callback drives a progress dialog and then the
 * install.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.maning.updatelibrary.InstallUtils;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.MyPermissionActivity;
import com.obvetor.zhongfuwallet.activity.other.AboutUsActivity;
import com.obvetor.zhongfuwallet.activity.other.AgreementActivity;
import com.obvetor.zhongfuwallet.activity.other.EditInfoActivity;
import com.obvetor.zhongfuwallet.activity.other.FeedbackActivity;
import com.obvetor.zhongfuwallet.activity.other.FreezeDetailsActivity;
import com.obvetor.zhongfuwallet.activity.other.MyDebitCardActivity;
import com.obvetor.zhongfuwallet.activity.other.MyTemplateActivity;
import com.obvetor.zhongfuwallet.activity.other.MyWarningActivity;
import com.obvetor.zhongfuwallet.activity.other.SettingActivity;
import com.obvetor.zhongfuwallet.activity.other.WalletdetailsActivity;
import com.obvetor.zhongfuwallet.activity.other.WithdrawalActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.dialog.ConfirmDialog;
import com.obvetor.zhongfuwallet.dialog.HorizontalProgressDialog;
import com.obvetor.zhongfuwallet.dialog.VersionDialog;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.dto.GVersonDTO;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.dto.UserInfoDTO;
import com.obvetor.zhongfuwallet.dto.VersonDTO;
import com.obvetor.zhongfuwallet.dto.WalletDTO;
import com.obvetor.zhongfuwallet.dto.WalletDetailsDTO;
import com.obvetor.zhongfuwallet.fragment.presenter.MePresenter;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.AuthCheckUtils;
import com.obvetor.zhongfuwallet.util.ClickDebounce;
import com.obvetor.zhongfuwallet.util.FileUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.NotificationChannelHelper;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.PhoneConstants;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.StarTransformationMethod;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.util.VersionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife binds the views below, and a single onClick method handles every tappable view. Each
 * view is only valid once the layout is inflated, so all view access happens from initBundle
 * onward.
 */
public class MeFragment extends BaseMvpFragment<MePresenter> {
    @BindView(R.id.top_lly)
    LinearLayout top_lly;

    @BindView(R.id.t_f_certification)
    ImageView t_f_certification;
    @BindView(R.id.iv_mine_header)
    CircleImageView iv_mine_header;
    @BindView(R.id.me_nickname)
    TextView me_nickname;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id. referralCode)
    TextView referralCode;
    @BindView(R.id. versonName)
    TextView versonName;

    @BindView(R.id. canItBeUpdated)
    TextView canItBeUpdated;
    @BindView(R.id. headbg)
    ImageView headbg;


    @BindView(R.id. copy_btn)
    ImageView copy_btn;
    @BindView(R.id. withdrawalAmount)
    TextView withdrawalAmount;
    @BindView(R.id. frozenAmount)
    TextView frozenAmount;
    @BindView(R.id. withdrawalAmountEyes)
    ImageView withdrawalAmountEyes;
    @BindView(R.id. frozenAmountEyes)
    ImageView frozenAmountEyes;
     @BindView(R.id.tPosTv)
    TextView tPosTv;
    @BindView(R.id.ePosTv)
    TextView ePosTv;
    @BindView(R.id.bPosTv)
    TextView bPosTv;


    /**
     * Null until showUserInfo receives a response with code 1. The header and debit-card click
     * handlers check it before opening screens that need user data.
     */
    UserInfoDTO.DataDTO userInfoData;
    /**
     * apk下载地址
     */
    private String apkDownloadUrl = "";
    /**
     * Set in initBundle to the app cache directory plus "/zfAndroid.apk". InstallUtils writes the
     * downloaded package to this path.
     */
    public String apkSavePath="";
    /**
     * Copied from user info in showUserInfo. The click handlers treat 0 as not certified and 1 as
     * certified. It defaults to 0, so taps made before user info loads are routed to
     * AuthCheckUtils.checkCertify.
     */
    int certifyStatus;

    /**
     * There is one withdrawal/frozen pair of flags per machine type, and all start true. While a
     * flag is true, its amount uses HideReturnsTransformationMethod and the first icon; false
     * switches it to StarTransformationMethod and the second icon. Keeping them per type lets each
     * tab restore its own choice when refreshEyeIcons runs.
     */
    private boolean withdrawalAmountHidden = true;
    private boolean frozenAmountHidden = true;
    private boolean withdrawalAmountHiddenType4 = true;
    private boolean frozenAmountHiddenType4 = true;
    private boolean withdrawalAmountHiddenType1 = true;
    private boolean frozenAmountHiddenType1 = true;

    /**
     * Defaults to 2, so the T tab is selected first. It is compared with getMachineType() of each
     * wallet entry and also sent as the "machinetype" extra.
     */
    private int machineType = 2; // 1=B, 2=T, 4=E
    /**
     * Null until showWalletDetails first receives a non-empty list. updateMachineTabs uses null to
     * choose between fetching again and reusing this cache.
     */
    private List<WalletDetailsDTO.DataBean> walletDetailsList = null;

    /**
     * Starts empty and is filled from user info. The copy button puts this value on the clipboard,
     * so copying before user info loads copies an empty string.
     */
    String recommendCode = "";

    /**
     * Flips only the flag pair that belongs to the current machineType; isWithdrawal picks the
     * withdrawal or the frozen flag. Example: with machineType 4 and isWithdrawal false,
     * frozenAmountHiddenType4 goes from true to false, the frozen icon switches, and the text gets
     * a new StarTransformationMethod. Only one of the three blocks matches a given machineType.
     */
    private void toggleAmountVisibility(boolean isWithdrawal) {
        if (machineType == 2) {
            // T型机
            if (isWithdrawal) {
                withdrawalAmountHidden = !withdrawalAmountHidden;
                withdrawalAmountEyes.setImageResource(withdrawalAmountHidden ? 2131558487 : 2131558455);
                withdrawalAmount.setTransformationMethod(withdrawalAmountHidden ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());
            } else {
                frozenAmountHidden = !frozenAmountHidden;
                frozenAmountEyes.setImageResource(frozenAmountHidden ? 2131558487 : 2131558455);
                frozenAmount.setTransformationMethod(frozenAmountHidden ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());
            }
        } if (machineType == 1) {
            // B型机
            if (isWithdrawal) {
                withdrawalAmountHiddenType1 = !withdrawalAmountHiddenType1;
                withdrawalAmountEyes.setImageResource(withdrawalAmountHiddenType1 ? 2131558487 : 2131558455);
                withdrawalAmount.setTransformationMethod(withdrawalAmountHiddenType1 ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());
            } else {
                frozenAmountHiddenType1 = !frozenAmountHiddenType1;
                frozenAmountEyes.setImageResource(frozenAmountHiddenType1 ? 2131558487 : 2131558455);
                frozenAmount.setTransformationMethod(frozenAmountHiddenType1 ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());
            }
        } if (machineType == 4) {
            // E型机
            if (isWithdrawal) {
                withdrawalAmountHiddenType4 = !withdrawalAmountHiddenType4;
                withdrawalAmountEyes.setImageResource(withdrawalAmountHiddenType4 ? 2131558487 : 2131558455);
                withdrawalAmount.setTransformationMethod(withdrawalAmountHiddenType4 ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());
            } else {
                frozenAmountHiddenType4 = !frozenAmountHiddenType4;
                frozenAmountEyes.setImageResource(frozenAmountHiddenType4 ? 2131558487 : 2131558455);
                frozenAmount.setTransformationMethod(frozenAmountHiddenType4 ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());
            }
        }
    }
    /**
     * Changes only the views, never the flags, so each tab's saved choice survives. Callers follow
     * with refreshEyeIcons once amounts are present, which re-applies the saved state.
     */
    private void resetAmountVisibility() {
        // Reset both amounts to the default eye icon and plain text
        withdrawalAmountEyes.setImageResource(2131558487);
        withdrawalAmount.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        frozenAmountEyes.setImageResource(2131558487);
        frozenAmount.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    /**
     * Runs when the update dialog is confirmed. apkDownloadUrl is filled by showUpdateDialog. An
     * empty URL stops with a toast, and so does any URL without the substring "http".
     */
    @SuppressLint("CheckResult")
    private void downloadApk() {
        if (TextUtils.isEmpty(apkDownloadUrl)) {
            ToastUtils2.showLong(getActivity(), "apk地址不能为空！");
            return;
        }
        if (!apkDownloadUrl.contains("http")) {
            ToastUtils2.showLong(getActivity(), "apk地址错误！");
            return;
        }

        // Requests read and write storage through PermissionUtils. onStart shows a tip dialog, and
        // onStop is where the download starts. downloadCallback must already exist, which
        // initBundle ensures through initDownloadCallback.
        PermissionUtils.requestPermissions((FragmentActivity) context, new StatusCallback() {
            @Override
            public void onStart() {
                showTipDialog("在设置-应用中开启存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                // Notification channels are created before InstallUtils starts, so any download
                // notification has a channel to post to.
                NotificationChannelHelper.createNotificationChannels(getActivity());
                InstallUtils
                        .with(getActivity())
                        .setApkUrl(apkDownloadUrl)
                        .setApkPath(apkSavePath)
                        .setCallBack(downloadCallback)
                        .startDownload();
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Shared by initBundle, pull-to-refresh and the "updateUser" event, so all three reload user
     * info the same way.
     */
    private void refreshUserInfo() {
        getPresenter().loadUserInfo();
    }

    /**
     * First paints all three tabs as unselected, then highlights only the current one. This way
     * switching from any tab leaves exactly one highlighted.
     */
    private void updateMachineTabs() {
        // 默认所有按钮都为未选中状态
        tPosTv.setTextColor(getResources().getColor(2131034557));
        tPosTv.setBackgroundResource(2131165440);

        ePosTv.setTextColor(getResources().getColor(2131034557));
        ePosTv.setBackgroundResource(2131165440);

        bPosTv.setTextColor(getResources().getColor(2131034557));
        bPosTv.setBackgroundResource(2131165440);

        // Clears the previous tab's eye state from the views before the new tab's amounts are
        // shown.
        resetAmountVisibility();

        if (machineType == 2) {
            tPosTv.setTextColor(getResources().getColor(2131034356));
            tPosTv.setBackgroundResource(2131558609);
        } else if (machineType == 1) {
            bPosTv.setTextColor(getResources().getColor(2131034356));
            bPosTv.setBackgroundResource(2131558608);
        } else if (machineType == 4) {
            ePosTv.setTextColor(getResources().getColor(2131034356));
            ePosTv.setBackgroundResource(2131558607);
        }

        // Without a cache the presenter is asked to fetch, and showWalletDetails fills the amounts
        // and icons later. With a cache, the entry whose machine type matches is shown at once.
        // Example: entries of types 2 and 1 with machineType 1 show the second entry's amounts. If
        // no entry matches, the texts keep the previous tab's values.
        if (walletDetailsList == null) {
            getPresenter().loadWalletDetails();
        } else {
            for (int i = 0; i < walletDetailsList.size(); i++) {
                if (machineType == walletDetailsList.get(i).getMachineType()) {
                    withdrawalAmount.setText(MoneyUtils.format(walletDetailsList.get(i).getAbleExtractCash()));
                    frozenAmount.setText(MoneyUtils.format(walletDetailsList.get(i).getFreezeAmount()));
                }
            }
            refreshEyeIcons(); // 根据当前是否隐藏，刷新眼睛图标
        }
    }

    /**
     * Builds the single download listener used by every update attempt. initBundle calls this
     * before any download can begin.
     */
    private void initDownloadCallback() {
        //下载监听
        downloadCallback = new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                //开始下载
                updateProgress(0);
            }

            @Override
            public void onLoading(long totalSize, long downloadSize) {
                //下载中
                float progress = totalSize > 0 ? (float) downloadSize * 1.0f / totalSize * 100.0f : 0f;

                // At 100 or more the progress dialog is closed instead of being updated;
                // onComplete then moves on to installing.
                if (progress >= 100) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    updateProgress(progress);
                }
            }

            @Override
            public void onFail(Exception e) {
                //下载失败
                showExitDialog("下载失败,请重启APP后再次尝试！");
            }

            @Override
            public void onComplete(String path) {
                //下载完成
                installApk(path);
            }

            @Override
            public void cancle() {
                ToastUtils2.showLong(getActivity(), "下载取消");
            }
        };
    }



    /**
     * Re-applies the stored flags for the current machineType to both amounts and both icons. Any
     * value other than 1 or 2 falls to the type-4 flags.
     */
    private void refreshEyeIcons() {
        if (machineType == 1) {
            withdrawalAmountEyes.setImageResource(withdrawalAmountHiddenType1 ? 2131558487 : 2131558455);
            withdrawalAmount.setTransformationMethod(withdrawalAmountHiddenType1 ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());

            frozenAmountEyes.setImageResource(frozenAmountHiddenType1 ? 2131558487 : 2131558455);
            frozenAmount.setTransformationMethod(frozenAmountHiddenType1 ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());
        } else if (machineType == 2) {
            withdrawalAmountEyes.setImageResource(withdrawalAmountHidden ? 2131558487 : 2131558455);
            withdrawalAmount.setTransformationMethod(withdrawalAmountHidden ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());

            frozenAmountEyes.setImageResource(frozenAmountHidden ? 2131558487 : 2131558455);
            frozenAmount.setTransformationMethod(frozenAmountHidden ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());
        } else { // machineType == 4
            withdrawalAmountEyes.setImageResource(withdrawalAmountHiddenType4 ? 2131558487 : 2131558455);
            withdrawalAmount.setTransformationMethod(withdrawalAmountHiddenType4 ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());

            frozenAmountEyes.setImageResource(frozenAmountHiddenType4 ? 2131558487 : 2131558455);
            frozenAmount.setTransformationMethod(frozenAmountHiddenType4 ? HideReturnsTransformationMethod.getInstance() : new StarTransformationMethod());
        }
    }




    private void initListeners() {

        // The spinner colours come from library resource classes, not from this app's R.
        refreshLayout.setColorSchemeResources(com.melneria.agentlibrary.R.color.colorAccent,
                com.luck.picture.lib.R.color.white);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // The refresh gesture is re-enabled or disabled on every scroll change of the
        // NestedScrollView.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::onScrollChanged);
    }

    /**
     * Reloads both user info and wallet details. The spinner is stopped separately through
     * finishRefresh.
     */
    private void onRefresh() {
        refreshUserInfo();
        getPresenter().loadWalletDetails();
    }

    private void onScrollChanged() {
        // Swipe-to-refresh works only when the scroll view is at the very top. Dragging down while
        // scrolled therefore scrolls the content instead of starting a refresh.
        refreshLayout.setEnabled(scrollView.getScrollY() == 0);
    }


    /**
     * Set as the update dialog's confirm action. It only calls downloadApk, which makes its own
     * permission request.
     */
    private void onPermissionGranted() {
        downloadApk();
    }
    /**
     * 下载中，刷新进度
     *
     * @param percent 进度[0f,100f]
     */
    private void updateProgress(float percent) {
        // Percent runs from 0 to 100 and is passed on to showProgressDialog.
        showProgressDialog(percent);
    }




    /**
     * Shared by showCallDialog and showExitDialog. Each of them dismisses the previous dialog
     * first, so only one ConfirmDialog from this fragment is on screen at a time.
     */
    private ConfirmDialog tipDialog3;

    /**
     * The message text and the number dialed are separate: the right button dials
     * PhoneConstants.SERVICE_PHONE, and only when isCancelableOnTouch is false. The only caller
     * passes false, so confirming always dials. The left button just closes the dialog.
     */
    private void showCallDialog(String message, String cancel, String confirm, boolean isCancelableOnTouch) {
        if (tipDialog3 != null) {
            tipDialog3.dismiss();
            tipDialog3 = null;
        }
        tipDialog3 = new ConfirmDialog(context, message, false, false, cancel, confirm);
        tipDialog3.setOnBtnOnClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onRightClick(View view) {
                if (!isCancelableOnTouch) {
                    dialPhone(PhoneConstants.SERVICE_PHONE);
                }
                tipDialog3.dismiss();
            }

            @Override
            public void onLeftClick(View view) {
                tipDialog3.dismiss();
            }
        });
        tipDialog3.show();
    }



    /**
     * A one-button dialog whose content is shown in bold. Its left callback is empty.
     */
    private void showExitDialog(String message) {
        if (tipDialog3 != null) {
            tipDialog3.dismiss();
            tipDialog3 = null;
        }
        tipDialog3 = new ConfirmDialog(context, message, false, true, "确定");
        tipDialog3.setOnBtnOnClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onRightClick(View view) {
                tipDialog3.dismiss();
                // Posts the plain String "exit". This fragment's own subscriber takes
                // EventMessage, so EventBus does not deliver this event to it.
                EventBus.getDefault().post("exit");
            }

            @Override
            public void onLeftClick(View view) {
            }
        });
        tipDialog3.boldContent();
        tipDialog3.show();
    }


    /**
     * 显示进度条对话框
     */
    private void showProgressDialog(float percent) {
        if (progressDialog == null) {
            progressDialog = new HorizontalProgressDialog(getActivity(), 2131820804);
            progressDialog.show();
        }
        progressDialog.setProgress(percent);
    }

    /**
     * 显示App更新对话框
     */

    private VersionDialog updateDialog = null;
    /**
     * Null input or null data does nothing. Otherwise it stores the download URL and splits the
     * description on "&" into one line per item. Example: "a&b" becomes ["a","b"] and "a&" becomes
     * ["a"], because String.split drops trailing empty strings. Text without "&" becomes a single
     * item.
     */
    private void showUpdateDialog(final GVersonDTO version) {
        if (version != null && version.getData() != null) {
            String versionName = version.getData().getVersionName();
            String versionContent = version.getData().getVersionDescription();
            apkDownloadUrl = version.getData().getPath();

            List<VersonDTO> data = new ArrayList<>();
            List<String> msg = new ArrayList<>();
            if (versionContent.contains("&")) {
                for (int i = 0; i < versionContent.split("&").length; i++) {
                    msg.add(versionContent.split("&")[i]);
                }
            } else {
                msg.add(versionContent);
            }
            VersonDTO versonDTO = new VersonDTO();
            versonDTO.setVersonName(versionName);
            versonDTO.setMsg(msg);
            data.add(versonDTO);

            // Replaces any update dialog that is already open, so repeated checks do not stack
            // dialogs.
            if (updateDialog != null) {
                updateDialog.dismiss();
                updateDialog = null;
            }
            // The update type from the server is passed to VersionDialog. The dialog's main
            // content is set to the first line of the description.
            updateDialog = new VersionDialog(getActivity(), data, version.getData().getUpdateType(), 2131820804);
            updateDialog.setContent(msg.get(0));
            updateDialog.setYesOnclickListener(this::onPermissionGranted);
            updateDialog.show();
        }
    }


    @Override
    public MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public int getLayoutId() {
        return 2131427727;
    }

    /**
     * EventBus registration comes first, so "updateUser" events are caught while the first loads
     * are in flight. apkSavePath and the download callback are set before any download can start.
     * The startup version check passes true, which in handleVersion only toggles the badge and
     * shows no dialog or toast.
     */
    @Override
    public void initBundle(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Both amount fields use a bundled font loaded from assets.
        Typeface typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        withdrawalAmount.setTypeface(typeface1);
        frozenAmount.setTypeface(typeface1);
        apkSavePath= FileUtils.getAppCacheDir(getActivity()) + "/zfAndroid.apk";
        refreshUserInfo();
        initDownloadCallback();
        initListeners();
        getPresenter().loadWalletDetails();
        getPresenter().checkVersionForUpdate(true);
        versonName.setText(VersionUtils.getVersionName(MyApplication.getAppContext()));
    }



    @OnClick({R.id.withdrawalAmountEyes,R.id.frozenAmountEyes,R.id.aboutus_me,
            R.id.agreement_me,R.id.feedback_me,R.id.settings_me,R.id.myTemplate_me,R.id.Phone_me,2131231099,
            R.id.updateSystem,R.id.top_lly,R.id.tPosTv, R.id.ePosTv, R.id.bPosTv,R.id.FreezeDetails_me,R.id.WalletDetails_me,
            R.id.withdrawal_me,R.id.myDebitCard_me,R.id.myWarning_me,R.id.myPermission_me})
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    void onClick(View view) {
        // A fast repeated tap on any bound view is ignored before the switch, which prevents
        // double navigation or double requests.
        if (ClickDebounce.isFastClick()) return;
        switch (view.getId()) {
            case R.id.withdrawalAmountEyes:
                toggleAmountVisibility(true); // true表示可提现
                break;

            case R.id.frozenAmountEyes:
                toggleAmountVisibility(false); // false表示冻结金额
                break;
            // Copies recommendCode as plain text and confirms with a toast.
            case 2131231099:
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", recommendCode);
                clipboard.setPrimaryClip(clip);
                ToastUtils2.showLong(MyApplication.getAppContext(), "复制成功!");
                break;
            case R.id.updateSystem:
                // A manual check passes false, so handleVersion shows the update dialog or a
                // "latest version" toast.
                getPresenter().checkVersionForUpdate(false);
                break;
            case R.id.Phone_me:
                showCallDialog("400-000-0000", "取消", "立即拨打", false);
                break;
            case R.id.top_lly:
                // Status 0 sends the user to certification and returns. Status 1 with loaded user
                // data opens EditInfoActivity with the user info as an extra. Any other status
                // does nothing.
                int certifyStatus=this.certifyStatus;
                if (certifyStatus == 0) {
                    {AuthCheckUtils.checkCertify(getActivity());
                        return;}
                } else if (userInfoData != null&&certifyStatus == 1 ) {
                    {Intent intent = new Intent(getActivity(), EditInfoActivity.class);
                        intent.putExtra("userinfo", userInfoData);
                        startActivity(intent);}
                }
                break;
            case R.id.aboutus_me:
                ActivityNavigator.with((Activity) context).to(AboutUsActivity.class).start();
                break;
            case R.id.settings_me:
                ActivityNavigator.with((Activity) context).to(SettingActivity.class).start();
                break;
            case R.id.feedback_me:
                ActivityNavigator.with((Activity) context).to(FeedbackActivity.class).start();
                break;
            case R.id.agreement_me:
                ActivityNavigator.with((Activity) context).to(AgreementActivity.class).start();
                break;
            case R.id.myTemplate_me:
                ActivityNavigator.with((Activity) context).to(MyTemplateActivity.class).start();
                break;
            case R.id.myDebitCard_me:
                // Follows the same gate as the header. Certified users reach MyDebitCardActivity
                // with the real name as an extra.
                int certifyStatus1=this.certifyStatus;
                if (certifyStatus1 == 0) {
                    {AuthCheckUtils.checkCertify(getActivity());
                        return;}
                } else if (userInfoData != null&&certifyStatus1 == 1 ) {
                    {
                        ActivityNavigator.with((Activity) context).putExtra("realname", userInfoData.getRealName()).to(MyDebitCardActivity.class).start();
                    }
                }
                break;
            case R.id.myPermission_me:
                ActivityNavigator.with((Activity) context).to(MyPermissionActivity.class).start();
                break;
            case R.id.myWarning_me:
                ActivityNavigator.with((Activity) context).to(MyWarningActivity.class).start();
                break;
            case R.id.tPosTv:
                // Each tab sets machineType before updateMachineTabs, which reads it to highlight
                // the tab and pick amounts.
                machineType = 2;
                updateMachineTabs();
                break;
            case R.id.ePosTv:
                machineType = 4;
                updateMachineTabs();
                break;
            case R.id.bPosTv:
                machineType = 1;
                updateMachineTabs();
                break;
            case R.id.WalletDetails_me:
                ActivityNavigator.with(getActivity()).to(WalletdetailsActivity.class)
                        .putExtra("machinetype", machineType + "").start();
                break;
            case R.id.FreezeDetails_me:
                ActivityNavigator.with(getActivity()).to(FreezeDetailsActivity.class)
                        .putExtra("machinetype", machineType + "").start();

                break;
            case R.id.withdrawal_me:
                // Uncertified users are sent to certification. Otherwise the presenter checks the
                // wallet for the current type, and onWithdrawalResult decides whether to open the
                // withdrawal screen.
                if (this.certifyStatus==0) {
                    AuthCheckUtils.checkCertify(getActivity());
                    return;
                }
                getPresenter().loadWallet(machineType);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering matches the register call in initBundle. Active download notifications are
        // also cancelled.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NotificationChannelHelper.cancelNotifications();
    }

    private HorizontalProgressDialog progressDialog = null;

    @Override
    protected void initData() {

    }


    /**
     * Stores the response, then compares the installed version code with getVersionNo(). Example:
     * installed 12 and server 13 sets hasNewVersion, shows the badge, and on a manual check opens
     * the dialog. Installed 13 or higher hides the badge and only toasts on a manual check.
     */
    private void handleVersion(GVersonDTO updateInfo, boolean isMain) {
        if (updateInfo != null && updateInfo.getData() != null) {
            this.versionInfo = updateInfo;
            int currentVersionCode = VersionUtils.getVersionCode(getActivity());
            if (currentVersionCode < updateInfo.getData().getVersionNo()) {
                hasNewVersion = true;
                canItBeUpdated.setVisibility(View.VISIBLE);
                if (!isMain) {
                    showUpdateDialog(updateInfo);
                }
            } else {
                hasNewVersion = false;
                canItBeUpdated.setVisibility(View.GONE);
                if (!isMain) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), "当前已是最新版本!");
                }
            }
        }
    }

    private boolean hasNewVersion;
    private GVersonDTO versionInfo;
    private InstallUtils.DownloadCallBack downloadCallback;


    /**
     * Hands the file to the installer. It then sets the progress to 100 and cancels download
     * notifications whether or not the install callback has fired. An install failure shows the
     * exit dialog.
     */
    private void installApk(String apkPath) {
        InstallUtils.installAPK(getActivity(), apkPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils2.showLong(getActivity(), "正在安装程序");
            }

            @Override
            public void onFail(Exception e) {
                showExitDialog("安装失败,请重启APP后再次尝试！");
            }
        });
        updateProgress(100);
        NotificationChannelHelper.cancelNotifications();
    }

    /**
     * Delivered on the main thread. Only messages of type "updateUser" trigger a reload, for
     * example after the profile is edited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(EventMessage message) {
        if (message.getType().equals("updateUser")) {
            refreshUserInfo();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    public void dialPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Only code 1 counts as success; anything else shows the server message as a toast.
     */
    public void showUserInfo(UserInfoDTO o) {
        String msg = o.getMessage();
        if (o.getCode() == 1) {
            userInfoData = o.getData();
            certifyStatus=o.getData().getCertifyStatus();
            Glide.with(getActivity())
                    .load(o.getData().getHeadIcon())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_mine_header);
            // The certify status is also saved to SpUtils under "isCertify" and to the UserInfo
            // singleton, so other screens can read it without a new request.
            SpUtils.putInt("isCertify", certifyStatus);
            UserInfo.getInstance().setIsCertify(certifyStatus);

            // Chooses the display name in order: nickname, then real name, then account. Example:
            // an empty nickname with real name "X" shows "X".
            if (o.getData().getNickname() != null && !o.getData().getNickname().equals("")) {
                me_nickname.setText(o.getData().getNickname());
            } else if (o.getData().getRealName() != null && !o.getData().getRealName().equals("")) {
                me_nickname.setText(o.getData().getRealName());
            } else {
                me_nickname.setText(o.getData().getAccount());
            }
            // Only statuses 0 and 1 change the badge; any other value leaves the badge as it was.
            if (certifyStatus == 0) {
                t_f_certification.setImageResource(2131558717);
            } else if (certifyStatus == 1) {
                t_f_certification.setImageResource(2131558448);
            }
            recommendCode = o.getData().getRecommendCode();
            referralCode.setText("推荐码：" + recommendCode);
        } else {
            postToast(msg);
        }
    }

    /**
     * Ends both the loading indicator and the pull-to-refresh spinner.
     */
    public void finishRefresh() {
        dismissLoading();
        refreshLayout.setRefreshing(false);
    }
    public void handleVersionResult(GVersonDTO updateInfo, boolean isMain){
        // Response codes 1 and 0 are both handled as a usable version response. Any other code
        // only shows the server message.
        if (updateInfo.getCode() == 1||updateInfo.getCode() == 0) {
            handleVersion(updateInfo, isMain);
        } else {
            ToastUtils2.showLong(getActivity(), updateInfo.getMessage());
        }
    }


    /**
     * Code 1 with data true opens the withdrawal screen for the current machine type. Data false
     * means withdrawal is blocked for this account, and a toast says so. Any other code shows the
     * server message.
     */
    public void onWithdrawalResult(WalletDTO address) {
        if (address.getCode() == 1) {
            if (address.isData()) {
                ActivityNavigator.with((Activity) context).putExtra("machinetype", machineType + "").to(WithdrawalActivity.class).start();
            } else
                ToastUtils2.showLong(context, "账户已被禁止提现！");
        } else {
            ToastUtils2.showLong(context, address.getMessage());
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void showWalletDetails(List<WalletDetailsDTO.DataBean> data) {
        // A null or empty list is ignored, so the amounts already shown and the cached list stay
        // as they are.
        if (data == null || data.size() == 0) { return;}
        resetAmountVisibility();

        // The list is cached so later tab switches can show amounts without another request. If
        // several entries share a machine type, the last one wins.
        walletDetailsList = data;
        for (int i = 0; i < data.size(); i++) {
            if (machineType == data.get(i).getMachineType()) {
                withdrawalAmount.setText(MoneyUtils.format(data.get(i).getAbleExtractCash()));
                frozenAmount.setText(MoneyUtils.format(data.get(i).getFreezeAmount()));
            }
        }
        refreshEyeIcons(); // 确保显示正确的图标和明文/暗文状态
    }
}
