/*
 * Loads the paged accessory list and the login info for the accessory list screen.
 * loadAccessoryList POSTs an optional filter as JSON to a URL that embeds the page number and page
 * size, and hands a non-empty result to onListLoaded. loadLoginInfo GETs the login info and hands
 * it to onLoginInfoLoaded. Both tag their requests with the activity's class name. Each shows a
 * toast with the server message when the code is not 1, or with the ApiException message on
 * failure. The list request reads the view's firstLoad flag to decide whether to show the loading
 * dialog.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryListActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryListModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GLoginInfo;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAcessory;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

public class AccessoryListPresenter extends MvpPresenter<AccessoryListActivity> {


    /**
     * Page and page size go into the path, not the body. For example, page 2 with pageSize 10
     * posts to ACCESSORY_LIST + "/2/10".
     */
    public void loadAccessoryList(int page, int pageSize, PostAcessory postAcessory) {

        // A null filter still sends an empty JSON object "{}", so the POST always has a JSON body.
        String json = "{}";
        if (postAcessory != null) {
            json = JSON.toJSONString(postAcessory);
        }

        PostRequest<GAcessoryListModel> request = OkGo.<GAcessoryListModel>post(ApiUrls.ACCESSORY_LIST + "/" + page + "/" + pageSize)
                .tag(getView().getLocalClassName())
                .upJson(json);

        request.execute(new ResponseCallback<GAcessoryListModel>() {
            @Override
            public void onFinish() {
                // Runs after both success and failure and resets both indicators, the dialog and
                // the list's own loading state, even when onStart showed no dialog.
                super.onFinish();
                getView().dismissLoading();
                getView().finishLoading();
            }

            @Override
            public void onSuccess(Response<GAcessoryListModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                } else {
                    // Missing data and a null rows list are both treated as nothing to show, so
                    // the view keeps its current list.
                    if (response.body().getData() == null || response.body().getData().getRows() == null) {
                        return;
                    }

                    getView().onListLoaded(response.body().getData());
                }
            }

            @Override
            public void onError(Response<GAcessoryListModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            @SuppressLint("NewApi")
            @Override
            public void onStart(Request<GAcessoryListModel, ? extends Request> request) {
                super.onStart(request);
                // The dialog appears only while firstLoad is set, so later page requests load
                // without it.
                if (getView().firstLoad) {
                    getView().showLoading();
                }
            }
        });
    }


    /**
     * Unlike the list load, this request neither shows nor dismisses any loading indicator, and a
     * code-1 reply with null data is skipped silently.
     */
    public void loadLoginInfo() {

        GetRequest<GLoginInfo> request = OkGo.<GLoginInfo>get(ApiUrls.ACCESSORY_LOGIN_INFO)
                .tag(getView().getLocalClassName());

        request.execute(new ResponseCallback<GLoginInfo>() {
            @Override
            public void onSuccess(Response<GLoginInfo> response) {
                if (response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                } else {
                    if (response.body().getData() == null) {
                        return;
                    }

                    getView().onLoginInfoLoaded(response.body().getData());
                }
            }

            @Override
            public void onError(Response<GLoginInfo> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }
        });
    }

}
