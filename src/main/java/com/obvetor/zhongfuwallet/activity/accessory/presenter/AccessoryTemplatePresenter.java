/*
 * Handles the template screen's server calls: saving template details, switching a template detail
 * on or off, and checking a proceeds template detail's rate setting. Each method tags its request
 * with the activity's class name and shows the loading indicator in onStart. Each treats code 1 as
 * success and otherwise shows a toast with the server message or the ApiException message. Results
 * return through different view methods: onTemplateLoaded, onSaveSuccess and setHasRateSetting.
 * The save and status calls dismiss the indicator in onFinish. The rate-setting query instead
 * calls reloadTemplateDetails when it ends, so that view method runs after both success and
 * failure.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.AccessoryTemplateActivity;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateDetails;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostAccessoryTemplateDetails;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.common.okhttp.model.LzyResponse;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.dto.DataBooModel;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

public class AccessoryTemplatePresenter extends MvpPresenter<AccessoryTemplateActivity> {

    /**
     * Posts the details serialized with fastjson. It is the server's returned template data, not
     * the posted object, that goes to onTemplateLoaded.
     */
    public void saveTemplateDetails(PostAccessoryTemplateDetails templateDetails) {
        PostRequest<GAcessoryTemplateDetails> request = OkGo.<GAcessoryTemplateDetails>post(ApiUrls.ACCESSORY_TEMPLATE_DETAILS)
                .tag(getView().getLocalClassName())
                .upJson(JSON.toJSONString(templateDetails));

        request.execute(new ResponseCallback<GAcessoryTemplateDetails>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(Response<GAcessoryTemplateDetails> response) {
                // A non-1 code shows the server message, and a code-1 reply with null data is
                // dropped without telling the view.
                if (response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                } else {
                    if (response.body().getData() == null) {
                        return;
                    }

                    getView().onTemplateLoaded(response.body().getData());
                }
            }

            @Override
            public void onError(Response<GAcessoryTemplateDetails> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onStart(Request<GAcessoryTemplateDetails, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }

    /**
     * The id string is used as the request body exactly as given, with no fastjson serialization,
     * so the caller controls the body text.
     */
    public void updateTemplateStatus(String templateDetailsId, boolean isUse) {
        // The flag selects which of the two template endpoints receives the JSON body
        PostRequest<LzyResponse> request = OkGo.<LzyResponse>post(isUse ? ApiUrls.ACCESSORY_TEMPLATE_STATUS_ON : ApiUrls.ACCESSORY_TEMPLATE_STATUS_OFF)
                .tag(getView().getLocalClassName())
                .upJson(templateDetailsId);

        request.execute(new ResponseCallback<LzyResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoading();
            }

            @Override
            public void onSuccess(Response<LzyResponse> response) {
                if (response.body().code != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().message);
                } else {
                    // No data is read on success. The same isUse flag that chose the endpoint is
                    // passed back, so the view knows which state was applied.
                    getView().onSaveSuccess(isUse);
                }
            }

            @Override
            public void onError(Response<LzyResponse> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onStart(Request<LzyResponse, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }

    /**
     * The query parameters are the current user's id from the UserInfo singleton, sent as
     * copartnerId, and the proceeds template detail id.
     */
    public void queryProceedsTemplate(String proceedsTemplateId, String proceedsTemplateDetailId) {
        GetRequest<DataBooModel> request = OkGo.<DataBooModel>get(ApiUrls.PROCEEDS_TEMPLATE_QUERY)
                .tag(getView().getLocalClassName())
                .params("copartnerId", UserInfo.getInstance().getId(), new boolean[0])
                .params("proceedsTemplateDetailId", proceedsTemplateDetailId, new boolean[0]);

        request.execute(new ResponseCallback<DataBooModel>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both outcomes, so the template details are reloaded even when the
                // query failed or returned no data.
                getView().reloadTemplateDetails();
            }

            @Override
            public void onSuccess(Response<DataBooModel> response) {
                if (response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                } else {
                    // A code-1 reply with null data leaves setHasRateSetting uncalled, while
                    // reloadTemplateDetails still runs in onFinish.
                    if (response.body().getData() == null) {
                        return;
                    }

                    getView().setHasRateSetting(response.body().getData());
                }
            }

            @Override
            public void onError(Response<DataBooModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ApiException exception = (ApiException) response.getException();
                    ToastUtils2.showLong(MyApplication.getAppContext(), exception.getErrorBean().message);
                }
            }

            @Override
            public void onStart(Request<DataBooModel, ? extends Request> request) {
                super.onStart(request);
                getView().showLoading();
            }
        });
    }
}
