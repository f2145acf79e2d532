/*
 * Saves the fee-rate rules as a JSON body and loads a page of existing rules, both as asynchronous
 * OkGo requests tagged with RatePermissionActivity's class name. A body code of 1 is the only
 * success. After a save it leads to onModifySuccess, and after a load it passes non-null data to
 * onRulesLoaded. Failures that carry a server message show it as a long toast.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.mypermission.RatePermissionActivity;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GRules;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.lzy.okgo.OkGo;

/**
 * 费率设置Presenter
 */

public class RatePermissionPresenter extends MvpPresenter<RatePermissionActivity> {

    /**
     * Posts the caller's JSON string unchanged as the request body, so it must already be in the
     * shape RATE_RULES_UPDATE expects. Nothing here builds or checks it. There is no onFinish
     * override, so the view hears only of a confirmed save and gets no end-of-request call.
     */
    public void saveRules(String json) {
        OkGo.<GModel>post(ApiUrls.RATE_RULES_UPDATE)
                .tag(getView().getLocalClassName())
                .upJson(json)
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        Throwable e = response.getException();
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            // Only an ApiException has an error bean to read a message from.
                            ToastUtils2.showLong(MyApplication.getAppContext(), apiException.getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {
                        // A code other than 1 shows the server message and skips onModifySuccess.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        getView().onModifySuccess();
                    }
                });
    }

    /**
     * Loads one page of rules, sending pageNum and pageSize as query parameters.
     */
    public void loadRules(int pageNum, int pageSize) {
        OkGo.<GRules>get(ApiUrls.RATE_RULES_LIST)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GRules>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onLoadFail is called whenever the request ends, including right after
                        // onRulesLoaded on success. The view therefore gets it as an
                        // end-of-loading signal, not only on failure.
                        getView().onLoadFail();
                    }

                    @Override
                    public void onError(Response<GRules> response) {
                        super.onError(response);
                        Throwable e = response.getException();
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            ToastUtils2.showLong(MyApplication.getAppContext(), apiException.getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GRules> response) {
                        // A non-1 code shows the message and skips onRulesLoaded, and null data
                        // below skips it silently.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        if (response.body().getData() == null) {
                            return;
                        }

                        getView().onRulesLoaded(response.body().getData());
                    }
                });
    }
}
