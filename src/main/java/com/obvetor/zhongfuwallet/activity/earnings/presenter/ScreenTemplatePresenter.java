/*
 * Loads the template list for ScreenTemplatActivity with one GET request and hands the result to
 * the view. The view shows a loading indicator in onStart and dismisses it in onFinish. Between
 * those calls, onSuccess binds the data only when the response code is 1 and data is present, and
 * onError shows a toast for ApiException failures.
 */
package com.obvetor.zhongfuwallet.activity.earnings.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.earnings.ScreenTemplatActivity;
import com.obvetor.zhongfuwallet.activity.earnings.model.GTemplatModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

public class ScreenTemplatePresenter extends MvpPresenter<ScreenTemplatActivity> {
    public void loadTemplates() {

        // Tagging the request with the activity's class name groups it under that tag in OkGo, so
        // it can be found and cancelled by that tag.
        GetRequest request=OkGo.get(ApiUrls.TEMPLATE_LIST).tag(getView().getLocalClassName());
        request.execute(new ResponseCallback<GTemplatModel>() {
            // Runs on every completion, success or error, so dismissLoading always pairs with the
            // showLoading below.
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onError(Response<GTemplatModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GTemplatModel> response) {
                // Any code other than 1 counts as failure: the server's message is shown as a
                // toast and nothing is bound.
                if (response.body().getCode()!=1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(),response.body().getMessage());
                    return;
                }
                // A success code with null data binds nothing, and onFinish still clears the
                // loading indicator.
                if(response.body().getData()==null)
                {
                    return;
                }
                else
                {
                    getView().bindTemplates(response.body().getData());
                }
            }

            @Override
            public void onStart(Request<GTemplatModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }
}
