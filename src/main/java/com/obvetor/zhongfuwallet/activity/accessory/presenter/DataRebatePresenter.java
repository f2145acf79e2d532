/*
 * Submits a data rebate form from its fragment and returns the server's reply to it. The form is
 * serialized with fastjson and POSTed under the fragment's tag, with the loading indicator shown
 * in onStart and dismissed in onFinish. A non-null body with any result code goes to
 * handleResponse, which is left to interpret it. A null body, or an ApiException failure, becomes
 * a long toast. Toasts here go through ToastUtil rather than the ToastUtils2 helper that the other
 * presenters in this package use.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.DataRebateFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostDataRebate;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.toast.ToastUtil;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;

public class DataRebatePresenter extends MvpPresenter<DataRebateFragment> {

    public void submitDataRebate(PostDataRebate postDataRebate) {
        PostRequest<GModel> request = OkGo.<GModel>post(ApiUrls.DATA_REBATE)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(postDataRebate));

        request.execute(new ResponseCallback<GModel>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                // Only a missing body is caught; server error codes pass on unchanged inside the
                // body to handleResponse.
                if (response.body() == null) {
                    ToastUtil.showLong(MyApplication.getAppContext(), "发生意外错误，请稍后尝试！");
                } else {
                    getView().handleResponse(response.body());
                }
            }

            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtil.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onStart(Request<GModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }
}
