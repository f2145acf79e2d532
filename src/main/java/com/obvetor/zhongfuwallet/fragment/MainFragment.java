/*
 * Drives the home tab. initData loads the partner id, runs the version check once and then calls
 * loadAll, which pull-to-refresh repeats without the version check. The public methods
 * (showSummary, showBanner, updateBusinessNum, checkUpdate and the rest) take the reply objects
 * from MainPresenter and fill the views. The message list is fetched here directly with OkGo and
 * RxJava. String events on EventBus let other screens ask for a theme refresh, a message reload or
 * a business-count reload. apkDownloadUrl and apkSavePath carry state from checkUpdate to
 * downloadApk, and the dialog fields keep at most one update or call dialog open.
 */
package com.obvetor.zhongfuwallet.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.kproduce.roundcorners.RoundRelativeLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.maning.updatelibrary.InstallUtils;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryListActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GLoginInfo;
import com.obvetor.zhongfuwallet.activity.business.AgencyBusinessActivity;
import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.activity.msgcenter.MessageCenterActivity;
import com.obvetor.zhongfuwallet.activity.msgcenter.MessageCenterDetailsActivity;
import com.obvetor.zhongfuwallet.activity.other.AgreementActivity;
import com.obvetor.zhongfuwallet.activity.other.BusinessAnalysisActivity;
import com.obvetor.zhongfuwallet.activity.other.BusinessEarlyWarningActivity;
import com.obvetor.zhongfuwallet.activity.other.BusinessdevelopmentActivity;
import com.obvetor.zhongfuwallet.activity.other.EquipmentManagementActivity;
import com.obvetor.zhongfuwallet.activity.other.FeedbackActivity;
import com.obvetor.zhongfuwallet.activity.other.MerchantExpansionActivity;
import com.obvetor.zhongfuwallet.activity.resultsummary.ResultSummaryActivity;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.common.mvp.BaseMvpFragment;
import com.obvetor.zhongfuwallet.dialog.ConfirmDialog;
import com.obvetor.zhongfuwallet.dialog.HorizontalProgressDialog;
import com.obvetor.zhongfuwallet.dialog.NoticeDialog;
import com.obvetor.zhongfuwallet.dialog.VersionDialog;
import com.obvetor.zhongfuwallet.dto.CarouselDTO;
import com.obvetor.zhongfuwallet.dto.GNoticeDTO;
import com.obvetor.zhongfuwallet.dto.GVersonDTO;
import com.obvetor.zhongfuwallet.dto.IntDataModel;
import com.obvetor.zhongfuwallet.dto.MessageCentreDTO;
import com.obvetor.zhongfuwallet.dto.SummaryDTO;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.dto.VersonDTO;
import com.obvetor.zhongfuwallet.fragment.presenter.MainPresenter;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.ClickDebounce;
import com.obvetor.zhongfuwallet.util.FileUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.PhoneConstants;
import com.obvetor.zhongfuwallet.util.QrCodeUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ThemeStatusUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.util.VersionUtils;
import com.obvetor.zhongfuwallet.weight.ShareDialog;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Home tab: user header, banner, this month's summary, the two latest messages with the unread
 * count, the pending-business count and the shortcuts. The version check runs first; the daily
 * notice follows it when there is nothing to update.
 */
public class MainFragment extends BaseMvpFragment<MainPresenter> {
    /**
     * Unread messages of the last message load; the message center reads it before offering
     * "mark all read".
     */
    public static int unreadNoticeCount = 0;

    TextView text;
    SwipeRefreshLayout refreshLayout;
    NestedScrollView nestScroview;
    TextView mTvMonthtrans;
    TextView mTvNewmonth;
    TextView mTvAllmerchant;
    BannerViewPager banner;
    ImageView shareInvitationLin;
    ImageView focus_on;
    RoundRelativeLayout incomeLin;
    ImageView themImg1;
    ImageView themImg2;
    ImageView themImg3;
    ImageView themImg4;
    TextView message;
    TextView messageTime;
    TextView message2;
    TextView message2Time;
    TextView messageNum;
    ImageView headerImg;
    ImageView headericon;
    TextView title;
    TextView businessNum;

    /**
     * Set by checkUpdate from the reply's path and read by downloadApk; while it is still empty,
     * downloadApk refuses to start.
     */
    private String apkDownloadUrl = "";
    /**
     * Filled in initBundle as the app cache directory plus a fixed apk name, so every download
     * writes to the same path.
     */
    private String apkSavePath = "";
    /**
     * Each dialog field is kept so that a new dialog can first dismiss the one still showing.
     */
    private VersionDialog updateDialog;
    private HorizontalProgressDialog progressDialog;
    private ConfirmDialog callDialog;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onEvent receives nothing before this line runs.
        EventBus.getDefault().register(this);
        apkSavePath = FileUtils.getAppCacheDir(getActivity()) + "/zfAndroid.apk";
        // A swipe reloads user info, summary, banner, business count and messages, but not the
        // version check or the notice.
        refreshLayout.setOnRefreshListener(this::loadAll);
        // Swipe refresh is enabled only at scrollY 0, so pulling down inside a scrolled page
        // scrolls it back instead of refreshing.
        nestScroview.getViewTreeObserver().addOnScrollChangedListener(
                () -> refreshLayout.setEnabled(nestScroview.getScrollY() == 0));
        // Both badges start hidden and appear only once updateBusinessNum or showMessages finds a
        // count above zero.
        businessNum.setVisibility(View.GONE);
        messageNum.setVisibility(View.GONE);
        refreshTheme();
    }

    @Override
    protected void initData() {
        getPresenter().loadCopartnerId();
        // Its result decides whether the daily notice is loaded right away or only after the
        // update dialog is answered (see checkUpdate).
        getPresenter().checkVersion();
        loadAll();
    }

    private void loadAll() {
        getPresenter().loadUserInfo();
        getPresenter().loadSummary();
        getPresenter().loadCarousel();
        getPresenter().loadIntDataAndShow();
        loadMessages();
    }

    void onClick(View view) {
        // Returns early when ClickDebounce reports a too-quick click, so one tap opens one screen.
        if (ClickDebounce.isFastClick()) return;
        Activity activity = getActivity();
        int id = view.getId();
        if (id == R.id.shareInvitationLin) {
            // Reads the code that saveLoginInfo stored and encodes the web index link carrying it
            // as a 600 by 600 QR code for the share dialog.
            String recommendCode = SpUtils.getString("recommendCode");
            Bitmap poster = QrCodeUtils.encodeQrCode(ApiUrls.WEB_BASE_URL + "#/index?recommendCode=" + recommendCode,
                    600, 600, Color.WHITE, Color.BLACK);
            new ShareDialog(activity).show(id, poster);
        } else if (id == R.id.focus_on) {
            ActivityNavigator.with(activity).to(MessageCenterActivity.class).start();
        } else if (id == R.id.call_phone || id == R.id.consult) {
            showCallDialog();
        } else if (id == R.id.feed_back) {
            ActivityNavigator.with(activity).to(FeedbackActivity.class).start();
        } else if (id == R.id.protocol) {
            ActivityNavigator.with(activity).to(AgreementActivity.class).start();
        } else if (id == R.id.rlAllmerchant || id == R.id.merchantMnumber) {
            ActivityNavigator.with(activity).to(BusinessdevelopmentActivity.class).start();
        } else if (id == R.id.collections) {
            ActivityNavigator.with(activity).to(MerchantExpansionActivity.class).start();
        } else if (id == R.id.deal) {
            // 业务办理: the count is marked handled and hidden, then the to-do list opens.
            getPresenter().loadIntDataAndRefresh();
            ActivityNavigator.with(activity).putInt("selectIndex", 0).to(AgencyBusinessActivity.class).start();
        } else if (id == R.id.faultreport) {
            ActivityNavigator.with(activity).to(BusinessEarlyWarningActivity.class).start();
        } else if (id == R.id.account) {
            ActivityNavigator.with(activity).to(ResultSummaryActivity.class).start();
        } else if (id == R.id.platform_proportion) {
            ActivityNavigator.with(activity).to(BusinessAnalysisActivity.class).start();
        } else if (id == R.id.equipment_management) {
            ActivityNavigator.with(activity).to(EquipmentManagementActivity.class).start();
        } else if (id == R.id.accessory_list) {
            ActivityNavigator.with(activity).to(AccessoryListActivity.class).start();
        }
    }

    /** The latest messages: the first two are shown, the unread ones of the page are counted. */
    private void loadMessages() {
        // Asks for page 1 with size 99, so the unread count covers only the messages on that page.
        // The session cookie saved in SpUtils is sent as a header.
        OkGo.<String>get(ApiUrls.MESSAGE_LIST)
                .params("pageNum", 1)
                .params("pageSize", 99)
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        MessageCentreDTO dto = JSON.parseObject(response.body(), MessageCentreDTO.class);
                        // Only code 1 with data counts as success; any other reply returns here
                        // and leaves the shown messages and badge as they were.
                        if (dto == null || dto.getCode() == null || dto.getCode() != 1 || dto.getData() == null) {
                            return;
                        }
                        showMessages(dto.getData().getRows());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors are only printed, and the views keep their
                        // previous content.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showMessages(List<MessageCentreDTO.DataDTO.RowsDTO> rows) {
        // A null list is treated as empty: the badge hides and the first line reads 暂无消息.
        if (rows == null) {
            rows = new ArrayList<>();
        }
        int unread = 0;
        // Example: isRead values 0, 1, 0 give unread 2, so the badge shows "2"; a count of 120
        // would show "99+".
        for (MessageCentreDTO.DataDTO.RowsDTO row : rows) {
            if (row.getIsRead() == 0) {
                unread++;
            }
        }
        unreadNoticeCount = unread;
        messageNum.setText(unread > 99 ? "99+" : String.valueOf(unread));
        messageNum.setVisibility(unread == 0 ? View.GONE : View.VISIBLE);
        // Row 0 fills the first line and row 1 the second; with only one row, the second line and
        // its time are blanked.
        message.setText(rows.size() > 0 ? rows.get(0).getTitle() : "暂无消息");
        messageTime.setText(rows.size() > 0 ? rows.get(0).getCreateTime() : "");
        message2.setText(rows.size() > 1 ? rows.get(1).getTitle() : "");
        message2Time.setText(rows.size() > 1 ? rows.get(1).getCreateTime() : "");
    }

    public void saveLoginInfo(GLoginInfo.DataBean data) {
        // Each value is written both to SpUtils and to the UserInfo singleton, so the two stay in
        // step.
        SpUtils.putString("account", data.getAccount());
        SpUtils.putString("realName", data.getRealName());
        SpUtils.putString("recommendCode", data.getRecommendCode());
        UserInfo.getInstance().setAccount(data.getAccount());
        UserInfo.getInstance().setRealName(data.getRealName());
        UserInfo.getInstance().setRecommendCode(data.getRecommendCode());
        // A null certify status or platform level leaves the previously stored value in place.
        if (data.getCertifyStatus() != null) {
            SpUtils.putInt("isCertify", data.getCertifyStatus());
            UserInfo.getInstance().setIsCertify(data.getCertifyStatus());
        }
        if (data.getPlatformLevel() != null) {
            SpUtils.putInt("platformLevel", data.getPlatformLevel());
            UserInfo.getInstance().setPlatformLevel(data.getPlatformLevel());
        }
        // The header name falls back from nickname to real name to account; for example, an empty
        // nickname and a real name "A" show "A".
        if (!TextUtils.isEmpty(data.getNickname())) {
            title.setText(data.getNickname());
        } else if (!TextUtils.isEmpty(data.getRealName())) {
            title.setText(data.getRealName());
        } else {
            title.setText(data.getAccount());
        }
        text.setText("推荐码：" + data.getRecommendCode());
        // Without a head-icon URL, the current image is left as it is.
        if (!TextUtils.isEmpty(data.getHeadIcon())) {
            Glide.with(this).load(data.getHeadIcon()).centerCrop().into(headericon);
        }
    }

    public void showAnnouncement(GNoticeDTO notice) {
        // An empty or missing list shows nothing, so no dialog is opened.
        if (notice.getData() == null || notice.getData().isEmpty()) {
            return;
        }
        NoticeDialog dialog = new NoticeDialog(getActivity(), notice.getData(), 2131820804);
        dialog.setNoOnclickListener(new NoticeDialog.NoticeClickListener() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }

            @Override
            public void onNoticeSelected(View view, int position) {
                dialog.dismiss();
                // position indexes notice.getData(), so the tapped item's title and msg are passed
                // to the details screen after the dialog closes.
                ActivityNavigator.with(getActivity()).putString("title", notice.getData().get(position).getTitle())
                        .putString("details", notice.getData().get(position).getMsg()).to(MessageCenterDetailsActivity.class).start();
            }
        });
        dialog.show();
    }

    public void finishRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void showSummary(SummaryDTO summary) {
        SummaryDTO.DataBean data = summary.getData();
        // A reply without data leaves the previous figures on screen.
        if (data == null) {
            return;
        }
        mTvMonthtrans.setText(MoneyUtils.format(data.getToMonthTransAmount()));
        // Null counts are shown as 0 rather than "null".
        mTvNewmonth.setText(String.valueOf(data.getToMonthMerNum() == null ? 0 : data.getToMonthMerNum()));
        mTvAllmerchant.setText(String.valueOf(data.getToMonthSnCodeNum() == null ? 0 : data.getToMonthSnCodeNum()));
    }

    public void hideBusinessNum() {
        businessNum.setVisibility(View.GONE);
    }

    public void updateBusinessNum(IntDataModel model) {
        // Null data counts as 0, which hides the badge; for example, 3 shows "3".
        int num = model.getData() == null ? 0 : model.getData();
        businessNum.setText(String.valueOf(num));
        businessNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A newer version opens the update dialog; otherwise (or when the user declines an optional
     * update) the daily notice is loaded.
     */
    public void checkUpdate(GVersonDTO version) {
        GVersonDTO.DataBean data = version.getData();
        // Missing data or version number, or an installed version code at or above the server's,
        // skips the dialog and loads the notice. For example, installed 12 against server 13 opens
        // the dialog.
        if (data == null || data.getVersionNo() == null
                || VersionUtils.getVersionCode(getActivity()) >= data.getVersionNo()) {
            getPresenter().loadNotice();
            return;
        }
        apkDownloadUrl = data.getPath();
        List<String> msg = new ArrayList<>();
        String content = data.getVersionDescription() == null ? "" : data.getVersionDescription();
        // Description lines are separated by '&': "a&b" becomes ["a", "b"], and the first line is
        // also set as the dialog content.
        for (String line : content.split("&")) {
            msg.add(line);
        }
        VersonDTO versonDTO = new VersonDTO();
        versonDTO.setVersonName(data.getVersionName());
        versonDTO.setMsg(msg);
        List<VersonDTO> list = new ArrayList<>();
        list.add(versonDTO);
        // Dismissing the old dialog first keeps a repeated check from stacking two update dialogs.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        // A null update type is passed to VersionDialog as 0.
        updateDialog = new VersionDialog(getActivity(), list, data.getUpdateType() == null ? 0 : data.getUpdateType(), 2131820804);
        updateDialog.setContent(msg.get(0));
        // Accepting starts downloadApk; declining loads the notice, so the notice waits until the
        // update prompt is answered.
        updateDialog.setYesOnclickListener(this::downloadApk);
        updateDialog.setNoOnclickListener(() -> getPresenter().loadNotice());
        updateDialog.show();
    }

    private void downloadApk() {
        // The URL must be non-empty and contain "http"; otherwise a toast reports a bad apk
        // address and nothing is downloaded.
        if (TextUtils.isEmpty(apkDownloadUrl) || !apkDownloadUrl.contains("http")) {
            ToastUtils2.showLong(getActivity(), "apk地址错误！");
            return;
        }
        // Both storage permissions are requested first, and the download is started from the
        // callback's onStop.
        PermissionUtils.requestPermissions((FragmentActivity) getActivity(), new StatusCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                // InstallUtils downloads apkDownloadUrl to apkSavePath and reports progress to
                // showProgress.
                InstallUtils.with(getActivity())
                        .setApkUrl(apkDownloadUrl)
                        .setApkPath(apkSavePath)
                        .setCallBack(new InstallUtils.DownloadCallBack() {
                            @Override
                            public void onStart() {
                                showProgress(0);
                            }

                            @Override
                            public void onLoading(long totalSize, long downloadSize) {
                                // Percent is downloaded over total, times 100: 500 of 2000 bytes
                                // gives 25.0.
                                showProgress(downloadSize * 100.0f / totalSize);
                            }

                            @Override
                            public void onFail(Exception e) {
                                ToastUtils2.showLong(getActivity(), "下载失败,请重启APP后再次尝试！");
                            }

                            @Override
                            public void onComplete(String path) {
                                // The progress dialog closes before installation starts.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // Installs from the path that InstallUtils reports on completion.
                                InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils2.showLong(getActivity(), "正在安装程序");
                                    }

                                    @Override
                                    public void onFail(Exception e) {
                                        ToastUtils2.showLong(getActivity(), "安装失败,请重启APP后再次尝试！");
                                    }
                                });
                            }

                            @Override
                            public void cancle() {
                                ToastUtils2.showLong(getActivity(), "下载取消");
                            }
                        })
                        .startDownload();
            }

            @Override
            public void onReset() {
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void showProgress(float percent) {
        // The dialog is created and shown on the first call only; later calls just move its bar.
        if (progressDialog == null) {
            progressDialog = new HorizontalProgressDialog(getActivity(), 2131820804);
            progressDialog.show();
        }
        progressDialog.setProgress(percent);
    }

    private void showCallDialog() {
        // Any earlier dialog is dismissed, so repeated taps leave only one open.
        if (callDialog != null) {
            callDialog.dismiss();
        }
        callDialog = new ConfirmDialog(getActivity(), PhoneConstants.SERVICE_PHONE, false, false, "取消", "立即拨打");
        callDialog.setOnBtnOnClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onRightClick(View view) {
                callDialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PhoneConstants.SERVICE_PHONE)));
            }

            @Override
            public void onLeftClick(View view) {
                callDialog.dismiss();
            }
        });
        callDialog.show();
    }

    /** The banner placeholder background stays until the carousel request ends. */
    public void hideLoadingView() {
        banner.setBackground(null);
    }

    public void showBanner(CarouselDTO carousel) {
        // Old views are removed first, so each refresh shows a single image and an empty reply
        // leaves the banner blank.
        banner.removeAllViews();
        if (carousel.getData() == null || carousel.getData().isEmpty()) {
            return;
        }
        // Only the first carousel entry is shown, center-cropped and filling the banner (-1 is
        // MATCH_PARENT in both directions).
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.addView(image, new BannerViewPager.LayoutParams(-1, -1));
        Glide.with(this).load(carousel.getData().get(0).getImgUrl()).into(image);
    }

    /** Without a partner id the session is no good: back to the login screen. */
    public void checkLoginState() {
        if (!TextUtils.isEmpty(UserInfo.getInstance().getId())) {
            return;
        }
        // Stored user data is cleared before the login screen opens.
        SpUtils.clearUserData();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the current task, so Back cannot return to the
        // home tab.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void refreshTheme() {
        // The four theme images and the header image all share one visibility taken from
        // ThemeStatusUtils.
        int visibility = ThemeStatusUtils.isThemeEnabled() ? View.VISIBLE : View.GONE;
        themImg1.setVisibility(visibility);
        themImg2.setVisibility(visibility);
        themImg3.setVisibility(visibility);
        themImg4.setVisibility(visibility);
        headerImg.setVisibility(visibility);
    }

    /**
     * Delivered on the main thread because every branch touches views; strings that match no
     * branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("reflashThem".equals(event)) {
            refreshTheme();
        } else if ("flashNotice".equals(event)) {
            loadMessages();
        } else if ("callbackFrontDesk".equals(event)) {
            getPresenter().loadIntDataAndShow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep calling
        // onEvent.
        EventBus.getDefault().unregister(this);
    }
}
