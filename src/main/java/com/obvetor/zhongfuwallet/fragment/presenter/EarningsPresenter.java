/*
 * Loads earnings totals and today's profit share for the earnings fragment with OkGo GET requests,
 * passing each accepted result to the view's show methods. Both requests are tagged with the host
 * activity's local class name, so they can be handled as a group by that tag. A reply is accepted
 * only when its body code is 1. Any other code toasts the server message, and a transport error
 * toasts a fixed bad-network message.
 */
package com.obvetor.zhongfuwallet.fragment.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.dto.EarningsmoneyDTO;
import com.obvetor.zhongfuwallet.dto.TodayFenRunDTO;
import com.obvetor.zhongfuwallet.fragment.EarningsFragment;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

/**
 * The view is read both when a request is built and inside its callbacks, so the fragment and its
 * activity must still be attached when a reply arrives.
 */
public class EarningsPresenter extends MvpPresenter<EarningsFragment> {
    //获取收益
    public void loadEarnings(String type, String time, final String copartnerId, final SwipeRefreshLayout swipeRefreshLayout, final boolean isShowLoading) {
        // type "1" asks for all earnings, "0" for those of the month in time ("yyyy-MM").
        OkGo.<EarningsmoneyDTO>get(ApiUrls.EARNINGS_MONEY)
                .params("type", type)
                .params("time", time)
                .tag(this.getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<EarningsmoneyDTO>() {
                    // OkGo calls onFinish after either onSuccess or onError, so the loader and the
                    // refresh spinner are reset here once, whatever the outcome.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog is dismissed only when onStart showed it for this call, which
                        // keeps showLoading and dismissLoading paired.
                        if (isShowLoading) {
                            getView().dismissLoading();
                        }
                        // The spinner is stopped even when isShowLoading is false, for example
                        // after a pull-to-refresh, so the caller must pass a non-null layout.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Response<EarningsmoneyDTO> response) {
                        super.onError(response);
                        ToastUtils2.showLong(getView().getActivity(), "您当前的网络状况不佳,请检查网络或者重试");
                    }

                    @Override
                    public void onSuccess(Response<EarningsmoneyDTO> response) {
                        // Code 1 is the only success code here; any other value toasts the
                        // server's message and the view receives nothing.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        getView().showEarnings(response.body());
                    }

                    @Override
                    public void onStart(Request<EarningsmoneyDTO, ? extends Request> request) {
                        // The loader is shown before the base onStart runs, so it is already
                        // visible by the time the request is sent.
                        if (isShowLoading) {
                            getView().showLoading();
                        }
                        super.onStart(request);
                    }
                });
    }


    //今日分润
    public void loadTodayFenRun() {
        OkGo.<TodayFenRunDTO>get(ApiUrls.TODAY_FEN_RUN)
                .tag(this.getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<TodayFenRunDTO>() {
                    @Override
                    public void onError(Response<TodayFenRunDTO> response) {
                        super.onError(response);
                        ToastUtils2.showLong(getView().getActivity(), "您当前的网络状况不佳,请检查网络或者重试");
                    }

                    @Override
                    public void onSuccess(Response<TodayFenRunDTO> response) {
                        // Same rule as loadEarnings: a non-1 code toasts the server message and
                        // stops.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            return;
                        }
                        // A success reply without data is dropped silently, so the view keeps
                        // whatever it showed before.
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showTodayFenRun(response.body().getData());
                    }
                });
    }
}
