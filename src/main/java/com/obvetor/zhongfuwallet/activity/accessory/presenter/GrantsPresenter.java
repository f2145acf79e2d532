/*
 * Serves the grants fragment with two calls: fetching grant data for a given allowance cost,
 * allowance template and proceeds template detail, and submitting an allowance. loadGrants is a
 * GET with three query parameters, and its code-1 data goes to showGrades. submitAllowance POSTs
 * the fastjson-serialized allowance and passes any non-null body to handleResult without checking
 * its code. Both show the loading indicator in onStart, dismiss it in onFinish and show a toast
 * with ApiException messages on failure. The two requests carry different tags: the hosting
 * activity's class name for the load and the fragment's own tag for the submit.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.GrantsFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GGrantsModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAllowance;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

public class GrantsPresenter extends MvpPresenter<GrantsFragment> {

    /**
     * The three strings are sent as query parameters under the same names, exactly as passed.
     */
    public void loadGrants(String allowanceEffectiveCost, String allowanceTemplateId, String proceedsTemplateDetailId) {
        // The tag comes from the fragment's host activity. getActivity() must therefore return
        // non-null, meaning the fragment has to be attached when this runs.
        GetRequest<GGrantsModel> request = OkGo.<GGrantsModel>get(ApiUrls.GRANTS)
                .tag(getView().getActivity().getLocalClassName())
                .params("allowanceEffectiveCost", allowanceEffectiveCost, new boolean[0])
                .params("allowanceTemplateId", allowanceTemplateId, new boolean[0])
                .params("proceedsTemplateDetailId", proceedsTemplateDetailId, new boolean[0]);

        request.execute(new ResponseCallback<GGrantsModel>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(Response<GGrantsModel> response) {
                // Code 1 is success. Any other code shows the server message and skips showGrades,
                // and a code-1 reply with null data is skipped too.
                if (response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                } else {
                    if (response.body().getData() == null) {
                        return;
                    }

                    getView().showGrades(response.body().getData());
                }
            }

            @Override
            public void onError(Response<GGrantsModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onStart(Request<GGrantsModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }


    /**
     * This request is tagged with the fragment's tag rather than the activity name used by
     * loadGrants, so cancelling one tag does not stop the other request.
     */
    public void submitAllowance(PostAllowance postAllowance) {
        PostRequest<GModel> request = OkGo.<GModel>post(ApiUrls.ALLOWANCE_SUBMIT)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(postAllowance));

        request.execute(new ResponseCallback<GModel>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                // The reply's code is not checked here; handleResult receives the whole body and
                // decides between success and failure.
                if (response.body() == null) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), "发生意外错误，请稍后尝试！");
                } else {
                    getView().handleResult(response.body());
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

            @Override
            public void onStart(Request<GModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }
}
