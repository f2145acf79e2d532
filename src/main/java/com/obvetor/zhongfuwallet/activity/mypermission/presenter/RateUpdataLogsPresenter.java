/*
 * Loads one page of fee-rate change logs for RateUpdataLogsActivity, filtered by copartnerName,
 * through an asynchronous OkGo GET tagged with the activity's class name. A body code of 1 with
 * non-null data goes to onLogsLoaded. A different code, or an ApiException, shows a long toast
 * instead.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.mypermission.RateUpdataLogsActivity;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GRateUpdataLogsModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.lzy.okgo.OkGo;

/**
 * 费率更改日志Presenter
 */

public class RateUpdataLogsPresenter extends MvpPresenter<RateUpdataLogsActivity> {

    /**
     * copartnerName, pageNum and pageSize are all sent as query parameters, with copartnerName
     * passed through as given.
     */
    public void loadUpdateLogs(String copartnerName, int pageNum, int pageSize) {
        OkGo.<GRateUpdataLogsModel>get(ApiUrls.RATE_UPDATE_LOGS)
                .params("copartnerName", copartnerName)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GRateUpdataLogsModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onLoadFail runs at the end of every request, after success as well as
                        // failure, so the view receives it as its stop-loading signal.
                        getView().onLoadFail();
                    }

                    @Override
                    public void onError(Response<GRateUpdataLogsModel> response) {
                        super.onError(response);
                        Throwable e = response.getException();
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            // Only an ApiException has a server message; other errors rely on the
                            // base onError.
                            ToastUtils2.showLong(MyApplication.getAppContext(), apiException.getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GRateUpdataLogsModel> response) {
                        // A code other than 1 shows the server message instead of logs.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        // Null data returns without any call to the view and without a toast.
                        if (response.body().getData() == null) {
                            return;
                        }

                        getView().onLogsLoaded(response.body().getData());
                    }
                });
    }
}
