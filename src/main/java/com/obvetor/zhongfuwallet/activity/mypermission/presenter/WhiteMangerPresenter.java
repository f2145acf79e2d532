/*
 * Loads a page of whitelist entries filtered by merInfo and removes one entry by merId. Both
 * requests go to the WHITE_LIST endpoint, using GET and DELETE, and are tagged with
 * WhiteMangerActivity's class name. Each callback set calls onLoadFailed when its request ends,
 * success included, and treats only a body code of 1 as success. Failures that carry a server
 * message show it as a long toast.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.mypermission.WhiteMangerActivity;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GWhiteMangerModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.lzy.okgo.OkGo;

/**
 * 白名单管理Presenter
 */

public class WhiteMangerPresenter extends MvpPresenter<WhiteMangerActivity> {

    /**
     * merInfo, pageNum and pageSize go out as query parameters. Data reaches the view only through
     * onDataLoaded.
     */
    public void loadWhiteList(String merInfo, int pageNum, int pageSize) {
        OkGo.<GWhiteMangerModel>get(ApiUrls.WHITE_LIST)
                .params("merInfo", merInfo)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .tag(getView().getLocalClassName())
                .execute(new ResponseCallback<GWhiteMangerModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This is called after onSuccess as well as after errors, so onLoadFailed
                        // serves as the end-of-request signal for the list.
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onError(Response<GWhiteMangerModel> response) {
                        super.onError(response);
                        Throwable e = response.getException();
                        // Only an ApiException carries a server message, so other errors show no
                        // toast here.
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            ToastUtils2.showLong(MyApplication.getAppContext(), apiException.getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GWhiteMangerModel> response) {
                        // A non-1 code shows the server message and skips onDataLoaded.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        // A success code with null data skips onDataLoaded without a toast.
                        if (response.body().getData() == null) {
                            return;
                        }

                        getView().onDataLoaded(response.body().getData());
                    }
                });
    }

    /**
     * Removing an entry sends only merId, as a parameter of the DELETE. The view learns of success
     * through onRemoveSuccess.
     */
    public void deleteWhite(String merId) {
        OkGo.<GModel>delete(ApiUrls.WHITE_LIST)
                .tag(getView().getLocalClassName())
                .params("merId", merId)
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // This is the same end-of-request call as in the list load, so the view
                        // gets onLoadFailed after every delete, even a successful one.
                        getView().onLoadFailed();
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
                        // A non-1 code shows the server message and skips onRemoveSuccess.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }

                        getView().onRemoveSuccess();
                    }
                });
    }
}
