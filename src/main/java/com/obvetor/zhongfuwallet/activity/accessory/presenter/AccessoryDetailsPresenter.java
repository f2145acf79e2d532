/*
 * Fetches one accessory's details and its related info from the server and hands the results to
 * the details screen. Each method builds an OkGo GET that carries the accessory id as the "id"
 * query parameter, tags it with the activity's class name and runs it through a ResponseCallback.
 * The callback shows the loading indicator at start and passes a code-1 body's data to a view
 * method. Any other code, or an ApiException failure, becomes a toast with the message, and the
 * indicator is dismissed at the end. The two calls share no state and can run in any order.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryDetailsActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAccessoryDetails;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.common.okhttp.model.LzyResponse;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

public class AccessoryDetailsPresenter extends MvpPresenter<AccessoryDetailsActivity> {

    /**
     * The result goes to showRecommendCount. A code-1 reply whose data is null is ignored
     * silently, so the view is left unchanged apart from the indicator being dismissed.
     */
    public void loadAccessoryDetails(String acessoryId) {
        // The tag is the activity's class name, so both requests from this presenter share one tag
        // for OkGo's tag-based cancellation.
        GetRequest<GAccessoryDetails> getRequest = OkGo.<GAccessoryDetails>get(ApiUrls.ACCESSORY_DETAILS)
                .tag(getView().getLocalClassName())
                .params("id", acessoryId, new boolean[0]);

        // Loading is shown in onStart and hidden in onFinish, so the spinner spans the
        // whole request whether it succeeds or fails.
        getRequest.execute(new ResponseCallback<GAccessoryDetails>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(Response<GAccessoryDetails> response) {
                // Code 1 marks success. Any other code, for example 0, shows the server's message
                // and skips the view update.
                if (response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                } else {
                    if (response.body().getData() == null) {
                        return;
                    }

                    getView().showRecommendCount(response.body().getData());
                }

            }

            @Override
            public void onError(Response<GAccessoryDetails> response) {
                super.onError(response);
                // Only an ApiException carries an error bean with a message to show, so other
                // failure types get no toast here.
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onStart(Request<GAccessoryDetails, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }

    /**
     * Follows the same flow as loadAccessoryDetails against the info endpoint. The body is the
     * generic LzyResponse, read through its public fields, and its data goes to setMobile.
     */
    public void loadAccessoryInfo(String acessoryId) {
        GetRequest<LzyResponse> getRequest = OkGo.<LzyResponse>get(ApiUrls.ACCESSORY_INFO)
                .tag(getView().getLocalClassName())
                .params("id", acessoryId, new boolean[0]);

        getRequest.execute(new ResponseCallback<LzyResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(Response<LzyResponse> response) {
                if (response.body().code != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().message);
                } else {
                    if (response.body().data == null) {
                        return;
                    }

                    getView().setMobile(response.body().data);
                }
            }

            @Override
            public void onError(Response<LzyResponse> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onStart(Request<LzyResponse, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }
}
