/*
 * Drives ResultSummaryActivity with two requests. loadPerformanceSummary fetches the overall
 * summary and calls onLoadFailed on every failure path, so the activity is told about each
 * failure. uploadSummaryList posts a PosSummaryListModel as JSON and passes non-null data to
 * onSummaryListLoaded. Both tag the request with the activity object itself, not with a tag value
 * taken from it. Both use ResponseCallback, so no dialog callback is built here.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.resultsummary.ResultSummaryActivity;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GPerformanceSummary;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GSummaryListModel;
import com.obvetor.zhongfuwallet.activity.resultsummary.postmodel.PosSummaryListModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class ResultSummaryPresenter extends MvpPresenter<ResultSummaryActivity> {

    /**
     * There are three failure paths, and each calls onLoadFailed before its toast: a thrown error,
     * a code other than 1, and a code-1 reply with null data.
     */
    public void loadPerformanceSummary() {
        OkGo.<GPerformanceSummary>get(ApiUrls.PERFORMANCE_SUMMARY)
                .tag(getView())
                .execute(new ResponseCallback<GPerformanceSummary>() {
                    @Override
                    public void onError(Response<GPerformanceSummary> response) {
                        super.onError(response);
                        getView().onLoadFailed();
                        // Only ApiException failures add a toast; onLoadFailed above runs for
                        // every error.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GPerformanceSummary> response) {
                        if (response.body().getCode() != 1) {
                            getView().onLoadFailed();
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        // Unlike the other presenters, missing data counts as a failure here and
                        // is shown to the user with a fixed message.
                        if (response.body().getData() == null) {
                            getView().onLoadFailed();
                            ToastUtils2.showLong(MyApplication.getAppContext(), "数据异常！");
                            return;
                        }

                        getView().showPerformanceSummary(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GPerformanceSummary, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    /**
     * fastjson turns the whole model into the request body, so the JSON keys follow the model's
     * properties as fastjson reads them.
     */
    public void uploadSummaryList(PosSummaryListModel posSummaryListModel) {
        OkGo.<GSummaryListModel>post(ApiUrls.SUMMARY_LIST)
                .tag(getView())
                .upJson(JSON.toJSONString(posSummaryListModel))
                .execute(new ResponseCallback<GSummaryListModel>() {
                    // OkGo calls onFinish after onSuccess or onError, so onRequestError runs once
                    // at the end of every upload, whatever the outcome.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onRequestError();
                    }

                    @Override
                    public void onError(Response<GSummaryListModel> response) {
                        super.onError(response);

                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GSummaryListModel> response) {
                        // A code other than 1 shows the server message. A null payload returns
                        // quietly without calling onSummaryListLoaded, though onFinish still
                        // follows.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        if (response.body().getData() == null)
                            return;

                        getView().onSummaryListLoaded(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GSummaryListModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }
}
