/*
 * Fetches commercial statistics for CommercialFragment. Three public methods send the same GET
 * request to ApiUrls.COMMERCIAL_DATA with the given switchType and machineType. They differ only
 * in which fragment setter receives the result: setChartData, setEposData or setMposData. Each
 * request is tagged with the fragment's tag and runs through a DialogCallback built from the
 * fragment's context. A reply counts as success only when its code is 1 and its data is non-null.
 * Any other code shows the server message in a long toast, and a null payload is dropped without
 * notice.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.resultsummary.fragment.CommercialFragment;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GCommercialModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.toast.ToastUtil;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.DialogCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class CommercialPresenter extends MvpPresenter<CommercialFragment> {

    /**
     * Hands the result to setChartData, which fills the base chart group; both ints are sent
     * unchanged as query parameters and no range is checked here.
     */
    public void loadCommercialStats(int machineType, int switchType) {
        // tag(...) files the request under the fragment's tag, which is the key OkGo uses to
        // cancel requests as a group.
        OkGo.<GCommercialModel>get(ApiUrls.COMMERCIAL_DATA)
                .tag(getView().getTag())
                .params("switchType", switchType)
                .params("machineType", machineType)
                .execute(new DialogCallback<GCommercialModel>(getView().context) {

                    @Override
                    public void onError(Response<GCommercialModel> response) {
                        super.onError(response);
                        // Only ApiException failures get a toast with the server's error message;
                        // other exceptions, such as network errors, get only what
                        // DialogCallback.onError does.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GCommercialModel> response) {
                        // Code 1 is the only success value; any other code, for example 0, shows
                        // the server's message and returns before the fragment is touched.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        // A code-1 reply without data returns silently, so the view keeps what it
                        // showed before.
                        if (response.body().getData() == null)
                            return;

                        getView().setChartData(response.body().getData());
                    }
                    @Override
                    public void onStart(Request<GCommercialModel, ? extends Request> request) {
                        // Adds nothing to DialogCallback's own start handling.
                        super.onStart(request);
                    }
                });
    }

    /**
     * Sends the same request as loadCommercialStats; the data goes to setEposData instead.
     */
    public void loadCommercialSummary(int machineType, int switchType) {

        OkGo.<GCommercialModel>get(ApiUrls.COMMERCIAL_DATA)
                .tag(getView().getTag())
                .params("switchType", switchType)
                .params("machineType", machineType)
                .execute(new DialogCallback<GCommercialModel>(getView().context) {

                    @Override
                    public void onError(Response<GCommercialModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GCommercialModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLong(MyApplication.getAppContext(), response.body().getMessage());

                            return;
                        }

                        if (response.body().getData() == null)
                            return;

                        getView().setEposData(response.body().getData());
                    }
                    @Override
                    public void onStart(Request<GCommercialModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    /**
     * Sends the same request again and delivers the data to setMposData; a caller that runs all
     * three methods makes three separate round trips to one endpoint, each with its own
     * DialogCallback.
     */
    public void loadCommercialDetail(int machineType, int switchType) {
        OkGo.<GCommercialModel>get(ApiUrls.COMMERCIAL_DATA)
                .tag(getView().getTag())
                .params("switchType", switchType)
                .params("machineType", machineType)
                .execute(new DialogCallback<GCommercialModel>(getView().context) {

                    @Override
                    public void onError(Response<GCommercialModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GCommercialModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLong(MyApplication.getAppContext(), response.body().getMessage());

                            return;
                        }

                        if (response.body().getData() == null)
                            return;

                        getView().setMposData(response.body().getData());
                    }
                    @Override
                    public void onStart(Request<GCommercialModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }
}
