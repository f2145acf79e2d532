/*
 * Sends the registration screen's two requests: asking for an SMS code and submitting the
 * registration. Both post fastjson-serialized models, tag the request with the view's class name,
 * show loading on start and clear the view's disposables on finish. A body code other than 1, or
 * an ApiException failure, shows the server message as a long toast. Success reports back to the
 * view through onSmsCodeResult or onRegisterSuccess. Every callback calls getView(), so the view
 * must still be attached when a response arrives.
 */
package com.obvetor.zhongfuwallet.activity.login.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.login.RegisterActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.login.model.GSmsCodeModel;
import com.obvetor.zhongfuwallet.activity.login.postmodel.PGetSmsCodeModel;
import com.obvetor.zhongfuwallet.activity.login.postmodel.PRegisterModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class RegisterPresenter extends MvpPresenter<RegisterActivity> {

    /**
     * Posts the model as JSON to the SMS endpoint. isFromReSend is captured by the callback and
     * returned with the result, so the view knows whether this answer belongs to a first send or a
     * resend.
     */
    public void sendSmsCode(PGetSmsCodeModel model, final boolean isFromReSend) {
        OkGo.<GSmsCodeModel>post(ApiUrls.SMS_CODE)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(model))
                .execute(new ResponseCallback<GSmsCodeModel>() {

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so disposables are cleared
                        // on every outcome.
                        super.onFinish();
                        getView().clearDisposables();
                    }

                    @Override
                    public void onError(Response<GSmsCodeModel> response) {
                        super.onError(response);
                        // Only ApiException failures carry a server message to show; other
                        // failures get no toast here beyond the superclass handling.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GSmsCodeModel> response) {
                        // Code 1 is the only success value. For any other code, e.g. 0, the
                        // message is toasted and onSmsCodeResult is skipped.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        getView().onSmsCodeResult(response.body(), isFromReSend);
                    }

                    @Override
                    public void onStart(Request<GSmsCodeModel, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }


    /**
     * Posts the PRegisterModel as JSON to the register endpoint and follows the same start, finish
     * and error handling as sendSmsCode.
     */
    public void register(PRegisterModel model) {

        // The register response reuses GModel because only its code and message are read.
        OkGo.<GModel>post(ApiUrls.REGISTER)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(model))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().clearDisposables();
                    }

                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // The server message is shown on success as well as failure, before the
                        // view is told that registration succeeded.
                        ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                        getView().onRegisterSuccess();
                    }

                    @Override
                    public void onStart(Request<GModel, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }
}
