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

/**
 * Unlike the fragment presenters, requests here are tagged with the activity itself rather than a
 * tag it supplies.
 */
public class ResultSummaryPresenter extends MvpPresenter<ResultSummaryActivity> {

    /**
     * Every failure path calls onLoadFailed: transport error, non-1 code and null data. The
     * activity can therefore rely on getting either showPerformanceSummary or onLoadFailed.
     */
    public void loadPerformanceSummary() {
        d.d.a.a_2.<GPerformanceSummary>f(ApiUrls.PERFORMANCE_SUMMARY)
                .tag(getView())
                .execute(new ResponseCallback<GPerformanceSummary>() {
                    @Override
                    public void c(Response<GPerformanceSummary> response) {
                        super.c(response);
                        // onLoadFailed is called before the toast, so the activity reacts even
                        // when the error is not an ApiException and no toast is shown.
                        getView().onLoadFailed();
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void d(Response<GPerformanceSummary> response) {
                        if (response.body().getCode() != 1) {
                            getView().onLoadFailed();
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        // Here null data counts as a failure with its own message, unlike the
                        // other loaders, which ignore it.
                        if (response.body().getData() == null) {
                            getView().onLoadFailed();
                            ToastUtils2.showLong(MyApplication.getAppContext(), "数据异常！");
                            return;
                        }

                        getView().showPerformanceSummary(response.body().getData());
                    }

                    @Override
                    public void e(d.d.a.j.e.d_2<GPerformanceSummary, ? extends d.d.a.j.e.d_2> request) {
                        super.e(request);
                    }
                });
    }

    /**
     * The model is serialized to JSON and sent as the body of a q request. The other loaders use f
     * with query parameters.
     */
    public void uploadSummaryList(PosSummaryListModel posSummaryListModel) {
        d.d.a.a_2.<GSummaryListModel>q(ApiUrls.SUMMARY_LIST)
                .tag(getView())
                .upJson_2(d.a.a.a_2.toJSONString(posSummaryListModel))
                .execute(new ResponseCallback<GSummaryListModel>() {
                    // This hook calls onRequestError on top of the base behaviour.
                    @Override
                    public void a() {
                        super.a();
                        getView().onRequestError();
                    }

                    @Override
                    public void c(Response<GSummaryListModel> response) {
                        super.c(response);

                        // Errors here only toast when they are an ApiException. No failure
                        // callback reaches the activity from this path.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void d(Response<GSummaryListModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        // Null data on success is dropped silently, so onSummaryListLoaded is
                        // never called with null.
                        if (response.body().getData() == null)
                            return;

                        getView().onSummaryListLoaded(response.body().getData());
                    }

                    @Override
                    public void e(d.d.a.j.e.d_2<GSummaryListModel, ? extends d.d.a.j.e.d_2> request) {
                        super.e(request);
                    }
                });
    }
}
