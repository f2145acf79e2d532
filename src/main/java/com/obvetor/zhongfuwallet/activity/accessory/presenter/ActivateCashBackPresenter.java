/*
 * Sends a cash-back activation request for its fragment and hands the raw response model back to
 * the fragment. The activation object is serialized with fastjson and POSTed, tagged with the
 * fragment's tag. Unlike the presenters that check the result code, onSuccess does not read a
 * code: any non-null body goes to onActivateResult, which decides what it means. A null body, or
 * an ApiException failure, produces a long toast.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.ActivateCashBackFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostActivation;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

public class ActivateCashBackPresenter extends MvpPresenter<ActivateCashBackFragment> {

    public void activate(PostActivation activation) {
        PostRequest<GModel> request = OkGo.<GModel>post(ApiUrls.ACTIVATE_CASH_BACK)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(activation));

        request.execute(new ResponseCallback<GModel>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                // Only a missing body is handled here; a body carrying an error code still reaches
                // onActivateResult.
                if (response.body() == null) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), "发生意外错误，请稍后尝试！");
                } else {
                    getView().onActivateResult(response.body());
                }
            }

            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            // No loading indicator is shown at start, yet onFinish still calls dismissLoading
            // after either outcome.
            @Override
            public void onStart(Request<GModel, ? extends Request> request) {
                super.onStart(request);
            }
        });
    }
}
