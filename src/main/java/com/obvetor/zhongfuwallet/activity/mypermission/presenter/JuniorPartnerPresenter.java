/*
 * Fetches one page of a rule's junior partners and unbinds a partner from a rule, each as an
 * asynchronous OkGo request whose callbacks report back to JuniorPartnerActivity. Both requests
 * use the JUNIOR_PARTNER endpoint, GET for the list and DELETE for the unbinding, and both tag the
 * request with the activity's class name. In each, a body code of 1 is the only success. Any other
 * code, or an ApiException, shows a long toast with the server message, and finishLoading is
 * called when the request ends, whatever the outcome.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.mypermission.JuniorPartnerActivity;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GJuniorPartnerModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.lzy.okgo.OkGo;

/**
 * 我的权益-----》下级合伙人界面Presenter
 */

public class JuniorPartnerPresenter extends MvpPresenter<JuniorPartnerActivity> {

    /**
     * Sends ruleId, pageNum and pageSize as query parameters. Data reaches the view only through
     * showJuniorList, so a failed or empty page never calls it.
     */
    public void loadPartnerList(String ruleId, int pageNum, int pageSize) {
        OkGo.<GJuniorPartnerModel>get(ApiUrls.JUNIOR_PARTNER)
                .params("ruleId", ruleId)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GJuniorPartnerModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after onSuccess or onError, so the view is told
                        // loading has ended whichever branch ran.
                        getView().finishLoading();
                    }

                    @Override
                    public void onError(Response<GJuniorPartnerModel> response) {
                        super.onError(response);
                        Throwable e = response.getException();
                        // Only an ApiException carries an error bean with a server message, so
                        // other exceptions get no toast here.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            ToastUtils2.showLong(MyApplication.getAppContext(), apiException.getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GJuniorPartnerModel> response) {
                        // A code other than 1 means the server refused the request even though
                        // HTTP succeeded. Its message is shown and showJuniorList is skipped.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        // A success code with null data returns silently, without a toast or a
                        // view call.
                        if (response.body().getData() == null) {
                            return;
                        }

                        getView().showJuniorList(response.body().getData());
                    }
                });
    }

    /**
     * Issues a DELETE on the same endpoint as the list, naming the binding by copartnerId and
     * ruleId. onRemoveSuccess is called only when the body code is 1.
     */
    public void bindCopartnerRule(String copartnerId, String ruleId) {
        OkGo.<GModel>delete(ApiUrls.JUNIOR_PARTNER)
                .tag(getView().getLocalClassName())
                .params("copartnerId", copartnerId)
                .params("ruleId", ruleId)
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // As with the list load, this runs after success and failure alike.
                        getView().finishLoading();
                    }

                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        Throwable e = response.getException();
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            ToastUtils2.showLong(MyApplication.getAppContext(), apiException.getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        getView().onRemoveSuccess();
                    }
                });
    }
}
