package com.obvetor.zhongfuwallet.activity.login.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.login.RegisterActivity;
import com.obvetor.zhongfuwallet.activity.login.model.GResetPassModel;
import com.obvetor.zhongfuwallet.activity.login.model.GSmsCodeModel;
import com.obvetor.zhongfuwallet.activity.login.postmodel.PGetSmsCodeModel;
import com.obvetor.zhongfuwallet.activity.login.postmodel.PRegisterModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import d.d.a.j.e.d_2;

/**
 * Presenter for the register screen: requests an SMS code and submits the registration.
 */
public class RegisterPresenter extends MvpPresenter<RegisterActivity> {

    /**
     * isFromReSend is passed to the view's onSmsCodeResult unchanged.
     */
    public void sendSmsCode(PGetSmsCodeModel model, final boolean isFromReSend) {
        d.d.a.a_2.<GSmsCodeModel>q(ApiUrls.SMS_CODE)
                .tag(getView().getLocalClassName())
                .upJson(d.a.a.a_2.toJSONString(model))
                .execute(new ResponseCallback<GSmsCodeModel>() {

                    @Override
                    public void a() {
                        super.a();
                        getView().clearDisposables();
                    }

                    @Override
                    public void c(Response<GSmsCodeModel> response) {
                        super.c(response);
                        // Only ApiException failures surface a message; other errors rely on the
                        // base callback.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.show(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void d(Response<GSmsCodeModel> response) {
                        // Any code other than 1 is a failure; its message is shown and the view is
                        // not notified.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.show(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        getView().onSmsCodeResult(response.body(), isFromReSend);
                    }

                    @Override
                    public void e(d_2<GSmsCodeModel, ? extends d_2> request) {
                        super.e(request);
                        getView().showLoading();
                    }
                });
    }


    public void register(PRegisterModel model) {

        // The register response reuses GResetPassModel because only its code and message are read.
        d.d.a.a_2.<GResetPassModel>q(ApiUrls.REGISTER)
                .tag(getView().getLocalClassName())
                .upJson(d.a.a.a_2.toJSONString(model))
                .execute(new ResponseCallback<GResetPassModel>() {
                    @Override
                    public void a() {
                        super.a();
                        getView().clearDisposables();
                    }

                    @Override
                    public void c(Response<GResetPassModel> response) {
                        super.c(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.show(MyApplication.getContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void d(Response<GResetPassModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.show(MyApplication.getContext(), response.body().getMessage());
                            return;
                        }
                        // The success message is shown before onRegisterSuccess so it is visible
                        // even if the view moves on.
                        ToastUtils2.show(MyApplication.getContext(), response.body().getMessage());
                        getView().onRegisterSuccess();
                    }

                    @Override
                    public void e(d_2<GResetPassModel, ? extends d_2> request) {
                        super.e(request);
                        getView().showLoading();
                    }
                });
    }
}
