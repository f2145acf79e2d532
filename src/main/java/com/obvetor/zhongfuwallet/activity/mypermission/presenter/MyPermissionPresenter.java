/*
 * Drives the my-permissions screen: it loads the permission list, loads the rate-permission
 * switches and turns one authority switch on or off, each through an asynchronous OkGo request
 * tagged with the activity's class name. Every callback set calls finishLoading when its request
 * ends, and a body code of 1 is the only success. The list load calls queryStatus on every path
 * that does not show data. The switch request calls revertSwitch whenever the change is not
 * confirmed, so the view is asked to undo the toggle.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.mypermission.MyPermissionActivity;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GMyPermissionModel;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GRatePermission;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.lzy.okgo.OkGo;

/**
 * 我的权益-----》我的权益界面Presenter
 */

public class MyPermissionPresenter extends MvpPresenter<MyPermissionActivity> {

    /**
     * On success the data goes to showPermissionList. A network error, a rejected code and null
     * data each call queryStatus instead.
     */
    public void loadMyPermissions(int pageNum, int pageSize) {
        OkGo.<GMyPermissionModel>get(ApiUrls.MY_PERMISSION)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GMyPermissionModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().finishLoading();
                    }

                    @Override
                    public void onError(Response<GMyPermissionModel> response) {
                        super.onError(response);
                        // queryStatus runs before the toast and for every exception type, not only
                        // ApiException.
                        getView().queryStatus();
                        Throwable e = response.getException();
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            ToastUtils2.showLong(MyApplication.getAppContext(), apiException.getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GMyPermissionModel> response) {
                        if (response.body().getCode() != 1) {
                            // A rejected code calls queryStatus first, then shows the server
                            // message.
                            getView().queryStatus();
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        // Null data also falls back to queryStatus, so the view is told on every
                        // path where no list arrived.
                        if (response.body().getData() == null) {
                            getView().queryStatus();
                            return;
                        }

                        getView().showPermissionList(response.body().getData());
                    }
                });
    }

    /**
     * 加载费率权益 （权益开关）
     */
    public void loadRatePermission() {
        // Fetches the rate-permission switches and passes the whole response body, not just its
        // data, to showRatePermissions.
        OkGo.<GRatePermission>get(ApiUrls.RATE_PERMISSION)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GRatePermission>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The view's loading state ends here for this request too, after success
                        // or failure.
                        getView().finishLoading();
                    }

                    @Override
                    public void onError(Response<GRatePermission> response) {
                        super.onError(response);
                        Throwable e = response.getException();
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            ToastUtils2.showLong(MyApplication.getAppContext(), apiException.getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GRatePermission> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        GRatePermission body = response.body();
                        // The body is still checked for null data first; if data is missing the
                        // view gets no call at all.
                        if (body.getData() == null) {
                            return;
                        }

                        getView().showRatePermissions(body);
                    }
                });
    }

    /**
     * Changes one authority's switch. switchStatus is sent as a plain int, so what each value
     * means is up to the caller.
     */
    public void switchAuthority(String authorityId, int switchStatus) {
        // The parameters are concatenated onto the URL rather than added with params(). For
        // example, authorityId A7 and switchStatus 1 give PERMISSION_SWITCH followed by
        // ?authorityId=A7&switchStatus=1.
        OkGo.<GModel>put(ApiUrls.PERMISSION_SWITCH + "?authorityId=" + authorityId + "&switchStatus=" + switchStatus)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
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

                        // revertSwitch runs for any exception, after the optional toast, so the
                        // view is asked to revert on every error and not only on an ApiException.
                        getView().revertSwitch();
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {
                        if (response.body().getCode() != 1) {
                            // A rejected code asks the view to revert the switch before showing
                            // the server message.
                            getView().revertSwitch();
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        // On success the switch is left as set and the view is only flagged to
                        // refresh. Nothing is reloaded from here.
                        getView().markFrontDeskRefresh();
                    }
                });
    }
}
