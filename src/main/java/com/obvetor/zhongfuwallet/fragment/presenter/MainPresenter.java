/*
 * Drives the home fragment with a set of independent OkGo requests: login info, a one-time notice,
 * a summary, carousel banners, business counts, a version check and the partner id. Each result
 * goes to one matching view method. Every request is tagged with the host activity's local class
 * name. Some requests also send the "cookie" string kept in SharedPreferences. Shared state is
 * read and written through SpUtils: the "noticeShow" flag gates the notice request, and
 * loadCopartnerId stores the partner id under "copartnerId" and in the UserInfo singleton.
 * checkVersion calls loadNotice itself when the version reply fails or carries an unexpected code.
 */
package com.obvetor.zhongfuwallet.fragment.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.GLoginInfo;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.dto.CarouselDTO;
import com.obvetor.zhongfuwallet.dto.CopartnerIdModel;
import com.obvetor.zhongfuwallet.dto.GNoticeDTO;
import com.obvetor.zhongfuwallet.dto.GVersonDTO;
import com.obvetor.zhongfuwallet.dto.IntDataModel;
import com.obvetor.zhongfuwallet.dto.SummaryDTO;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.fragment.MainFragment;
import com.obvetor.zhongfuwallet.net.callback.DialogCallback;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.DateUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.lzy.okgo.OkGo;

public class MainPresenter extends MvpPresenter<MainFragment> {

    //获取用户信息
    public void loadUserInfo() {
        OkGo.<GLoginInfo>get(ApiUrls.LOGIN_INFO)
                .tag(this.getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<GLoginInfo>() {
                    @Override
                    public void onError(Response<GLoginInfo> response) {
                        super.onError(response);
                        // Only server-side ApiException failures are shown, using the error bean's
                        // message and the application context. Other failures, such as timeouts,
                        // produce no message.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GLoginInfo> response) {
                        // A body code other than 1 toasts the server message; a code of 1 with
                        // null data is ignored, and only real data reaches saveLoginInfo.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(),response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().saveLoginInfo(response.body().getData());

                    }
                });
    }

    //获取公告信息
    public void loadNotice() {
        //公告只请求一次
        if (!SpUtils.getBoolean("noticeShow")) {
            // The flag must be true for the notice to be fetched. Because it is cleared before the
            // request is sent, a second call does nothing even if the first request fails, until
            // other code sets "noticeShow" back to true.
            return;
        }
        SpUtils.putBoolean("noticeShow", false);
        // The notice URL is the NOTICE base with today's date from DateUtils appended, so the
        // server can answer per day.
        OkGo.<GNoticeDTO>get(ApiUrls.NOTICE + DateUtils.getTodayDate())
                .tag(this.getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<GNoticeDTO>() {
                    @Override
                    public void onError(Response<GNoticeDTO> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GNoticeDTO> response) {
                        // Here the whole body goes to showAnnouncement, not just its data, once
                        // the code is 1.
                        if (response.body().getCode().intValue() != 1) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            return;
                        }
                        getView().showAnnouncement(response.body());
                    }
                });
    }

    //首页汇总信息
    public void loadSummary() {
        OkGo.<SummaryDTO>get(ApiUrls.SUMMARY)
                .tag(this.getView().getActivity().getLocalClassName())
                .headers("cookie", SpUtils.getString("cookie"))
                .execute(new ResponseCallback<SummaryDTO>() {
                    @Override
                    public void onFinish() {
                        // The refresh indicator is closed after both success and failure, because
                        // onFinish follows either path.
                        super.onFinish();
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Response<SummaryDTO> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<SummaryDTO> response) {
                        if (response.body().getCode().intValue() != 1) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            return;
                        }
                        getView().showSummary(response.body());

                    }
                });
    }

    //业务办理 提交数据后隐藏办理笔数
    public void loadIntDataAndRefresh() {
        // This is the only request here built with put() rather than get().
        OkGo.<IntDataModel>put(ApiUrls.BUSINESS_SUBMIT)
                .tag(this.getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<IntDataModel>() {
                    @Override
                    public void onError(Response<IntDataModel> response) {
                        // Failures of this submit are silent, and hideBusinessNum is not called on
                        // this path.
                        super.onError(response);
                    }


                    @Override
                    public void onSuccess(Response<IntDataModel> response) {
                        if (response.body().getCode().intValue() != 1) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage() == null ? "" : response.body().getMessage());
                        }
                        getView().hideBusinessNum();
                    }
                });
    }

    //检查版本更新
    public void checkVersion() {

        // The request goes through DialogCallback, which is built with the host activity rather
        // than the plain ResponseCallback used elsewhere. The "os" parameter is fixed at 0.
        OkGo.<GVersonDTO>get(ApiUrls.VERSION)
                .tag(this.getView().getActivity().getLocalClassName())
                .params("os", 0)
                .execute(new DialogCallback<GVersonDTO>(this.getView().getActivity()) {
                    @Override
                    public void onError(Response<GVersonDTO> response) {
                        super.onError(response);
                        // When the version check fails, the notice is loaded instead, so a failed
                        // check does not also suppress the announcement.
                        loadNotice();
                    }

                    @Override
                    public void onSuccess(Response<GVersonDTO> response) {
                        // Codes 0 and 1 both count as valid version replies and go to checkUpdate.
                        // For example, code 2 falls into this branch: it triggers loadNotice and
                        // toasts the message, or an empty string when the message is null.
                        if (response.body().getCode().intValue() != 1 && response.body().getCode().intValue() != 0) {
                            loadNotice();
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage() == null ? "" : response.body().getMessage());
                            return;
                        }
                        // On a valid reply loadNotice is not called here, so any notice after an
                        // update check is up to the view.
                        getView().checkUpdate(response.body());
                    }
                });
    }

    //获取轮播图
    public void loadCarousel() {
        OkGo.<CarouselDTO>get(ApiUrls.CAROUSEL)
                .tag(this.getView().getActivity().getLocalClassName())
                .headers("cookie", SpUtils.getString("cookie"))
                .execute(new ResponseCallback<CarouselDTO>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        //加载完毕隐藏 background
                            getView().hideLoadingView();
                    }

                    @Override
                    public void onError(Response<CarouselDTO> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }

                    }

                    @Override
                    public void onSuccess(Response<CarouselDTO> response) {
                        // A non-1 code is ignored without any toast, leaving the banner empty.
                        if (response.body().getCode() != 1) {
                            return;
                        }
                        getView().showBanner(response.body());
                    }
                });
    }

    //业务办理  首页上方显示办理的笔数
    public void loadIntDataAndShow() {
        OkGo.<IntDataModel>get(ApiUrls.BUSINESS_NUM)
                .tag(this.getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<IntDataModel>() {
                    @Override
                    public void onError(Response<IntDataModel> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<IntDataModel> response) {
                        if (response.body().getCode().intValue() != 1) {
                            // A non-1 code toasts the message, using an empty string when it is
                            // null, and leaves the count shown as it was.
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage() == null ? "" : response.body().getMessage());
                            return;
                        }
                        getView().updateBusinessNum(response.body());
                    }
                });
    }

    //获取合伙人id
    public void loadCopartnerId() {

        OkGo.<CopartnerIdModel>get(ApiUrls.COPARTNER_ID)
                .tag(this.getView().getActivity().getLocalClassName())
                .headers("cookie", SpUtils.getString("cookie"))
                .execute(new ResponseCallback<CopartnerIdModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<CopartnerIdModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                        // Any failure to get the partner id sends the view to checkLoginState,
                        // whether or not a toast was shown.
                        getView().checkLoginState();
                    }

                    @Override
                    public void onSuccess(Response<CopartnerIdModel> response) {
                        // Each of the three failure paths (error, non-1 code, null data) ends in
                        // checkLoginState, but only the success path stores an id.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            getView().checkLoginState();
                            return;
                        }
                        if (response.body().getData() == null) {
                            getView().checkLoginState();
                            return;
                        }
                        // The id is written both to the in-memory UserInfo singleton and to
                        // SharedPreferences under "copartnerId", so later reads from either place
                        // see the same value.
                        UserInfo.getInstance().setId(response.body().getData().getId());
                        SpUtils.putString("copartnerId", response.body().getData().getId());
                    }
                });

    }

}
