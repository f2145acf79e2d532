/*
 * Loads the accessory template list for its screen. The filter object is serialized with fastjson
 * and POSTed, and a successful result with non-null rows goes to the view's onListLoaded. Server
 * codes other than 1, and ApiException failures, become toasts. The view's firstLoad flag decides
 * whether a loading dialog is shown, while onFinish calls both dismissLoading and finishLoading
 * after every request.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryTemplateListActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateList;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAcessoryTemplateList;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

public class AccessoryTemplateListPresenter extends MvpPresenter<AccessoryTemplateListActivity> {

    /**
     * Unlike loadAccessoryList, no paging values go in the URL; anything the server needs travels
     * in the serialized body.
     */
    public void loadTemplateList(PostAcessoryTemplateList postAcessoryTemplateList) {

        PostRequest<GAcessoryTemplateList> request = OkGo.<GAcessoryTemplateList>post(ApiUrls.ACCESSORY_TEMPLATE_LIST)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(postAcessoryTemplateList));

        request.execute(new ResponseCallback<GAcessoryTemplateList>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
                getView().finishLoading();
            }

            @Override
            public void onSuccess(Response<GAcessoryTemplateList> response) {
                if (response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                } else {
                    // Null data or null rows skip the update silently, so the list view keeps what
                    // it already shows.
                    if (response.body().getData() == null || response.body().getData().getRows() == null) {
                        return;
                    }

                    getView().onListLoaded(response.body().getData());
                }
            }

            @Override
            public void onError(Response<GAcessoryTemplateList> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onStart(Request<GAcessoryTemplateList, ? extends Request> request) {
                super.onStart(request);
                // Once firstLoad is cleared, later loads run without the dialog and rely on
                // finishLoading in onFinish.
                if (getView().firstLoad) {
                    getView().showLoading();
                }
            }
        });
    }
}
