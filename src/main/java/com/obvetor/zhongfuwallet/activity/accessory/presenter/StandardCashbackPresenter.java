/*
 * Saves a reach-standard cash-back setting by posting a PostReach as JSON. The response body goes
 * to the fragment's handleSaveResult. A missing body or an ApiException produces a long toast
 * instead, and onFinish dismisses the view's loading once the request ends.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.StandardCashbackFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostReach;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class StandardCashbackPresenter extends MvpPresenter<StandardCashbackFragment> {

    /**
     * fastjson serializes the whole PostReach as the request body. The request carries the view's
     * tag so OkGo can cancel it by that tag.
     */
    public void submitReach(PostReach postReach) {
        OkGo.<GModel>post(ApiUrls.REACH_STANDARD_SAVE)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(postReach))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        // Only an ApiException yields a toast with the server error bean's
                        // message; other failures are not reported here.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {


                        // No code check is made. Any non-null body is passed on, so
                        // handleSaveResult must tell success from failure itself.
                        if (response.body() == null) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }

                        getView().handleSaveResult(response.body());
                    }

                    // Unlike the other presenters, no loading is shown on start, yet onFinish() still
                    // dismisses it when the request ends.
                    @Override
                    public void onStart(Request<GModel, ? extends Request> postRequest) {
                        super.onStart(postRequest);
                    }
                });
    }
}
