/*
 * Builds a JSON body from the account and password, posts it with OkGo to ApiUrls.LOGIN and sends
 * each stage of the callback back to LoginActivity. onStart shows the loading view, onSuccess or
 * onError deals with the reply, and onFinish hides the loading view again. Every callback reaches
 * the activity through getView().
 */
package com.obvetor.zhongfuwallet.activity.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.dto.UserInfoDTO;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

/**
 * Presenter for the login screen: posts the account and password and hands the agent's profile to
 * the view. The session cookie of the reply is kept by SessionInterceptor.
 */
public class LoginPresenter extends MvpPresenter<LoginActivity> {

    public void login(String account, String password) {
        // fastjson object that is turned into a string for upJson, so the body sent is {"account":
        // ..., "password": ...}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", account);
        jsonObject.put("password", password);

        // The request is tagged with the activity's local class name, so OkGo can find or cancel
        // all requests of this screen by that tag.
        OkGo.<UserInfoDTO>post(ApiUrls.LOGIN)
                .tag(getView().getLocalClassName())
                .upJson(jsonObject.toJSONString())
                .execute(new ResponseCallback<UserInfoDTO>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both the success path and the error path, so the
                        // loading shown in onStart is dismissed here either way.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Response<UserInfoDTO> response) {
                        super.onError(response);
                        // Only an ApiException carries a server error bean with a message to show;
                        // any other exception gets no toast here and is left to the super handler.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<UserInfoDTO> response) {
                        // Any code other than 1, a wrong password among them, shows the server's
                        // message and the screen stays.
                        if (response.body().getCode() != 1 || response.body().getData() == null) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // The view gets the data part of the reply, the UserInfoDTO payload, not
                        // the wrapper with code and message.
                        getView().onLoginSuccess(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<UserInfoDTO, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }
}
