/*
 * Drives the forgot-password screen's two server calls: requesting an SMS code and resetting the
 * password. Each request is tagged with the view's class name and shows loading on start. Each
 * clears the view's disposables on finish and shows the server message as a long toast when the
 * body code is not 1 or the failure is an ApiException. A successful SMS request hands the body
 * back to the view, and a successful reset toasts the message and closes the page. Every callback
 * calls getView(), so the view must still be attached when responses arrive.
 */
package com.obvetor.zhongfuwallet.activity.login.presenter;

import android.net.Uri;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.login.ForgetPassActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.login.model.GSmsCodeModel;
import com.obvetor.zhongfuwallet.activity.login.postmodel.PGetSmsCodeModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

public class ForgetPassPresenter extends MvpPresenter<ForgetPassActivity> {

    /**
     * Posts the model as JSON to the SMS endpoint. isFromResend is captured by the callback and
     * handed back unchanged, so the view knows which kind of send produced this result.
     */
    public void sendSmsCode(PGetSmsCodeModel model, final boolean isFromResend) {
        OkGo.<GSmsCodeModel>post(ApiUrls.SMS_CODE)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(model))
                .execute(new ResponseCallback<GSmsCodeModel>() {

                    @Override
                    public void onFinish() {
                        // onFinish runs after either success or error, so the view's disposables
                        // are cleared whatever the outcome.
                        super.onFinish();
                        getView().clearDisposables();
                    }

                    @Override
                    public void onError(Response<GSmsCodeModel> response) {
                        super.onError(response);
                        // Failures of any other exception type show no toast; only the superclass
                        // handling runs for them.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GSmsCodeModel> response) {
                        // A body code of 1 means success. Any other value, e.g. 0, shows the
                        // server message and returns before the view is notified.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        getView().handleSmsResponse(response.body(), isFromResend);
                    }

                    @Override
                    public void onStart(Request<GSmsCodeModel, ? extends Request> request) {
                        super.onStart(request);
                        getView().showLoading();
                    }
                });
    }

    //重置密码
    public void resetPassword(String account, String code, String newPwd) {

        //添加请求信息
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("account", account);
        jsonObject.put("code", code);
        jsonObject.put("newPwd", newPwd);

        // The reset goes out as a PUT with account, code and new password in the query string.
        // Each value is passed through Uri.encode, so characters such as & or spaces cannot split
        // the parameters.
        PutRequest<GModel> request = OkGo.<GModel>put(ApiUrls.RESET_PASSWORD + "?account=" + Uri.encode(account) + "&code=" + Uri.encode(code) + "&newPwd=" + Uri.encode(newPwd))
                .tag(getView().getLocalClassName());

        request.execute(new ResponseCallback<GModel>() {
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
                // On success the server message is shown too, through the application context, so
                // the toast stays up after closePage ends the screen.
                ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                getView().closePage();
            }

            @Override
            public void onStart(Request<GModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }


}
