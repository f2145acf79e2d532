/*
 * Drives the activity screen with two requests. loadActivites posts the JSON-serialized filter
 * object, binds the data page to the view when the code is 1 and data is non-null, shows the
 * server message otherwise, and always ends the view's load-more state in onFinish. submitStage
 * sends an SN code and a stage mark as query parameters, brackets the call with the view's loading
 * indicator, and on a code of 1 shows the caller's message in a dialog. Both tag their requests
 * with the view's class name and show a toast for ApiException errors.
 */
package com.obvetor.zhongfuwallet.activity.activites.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.activites.ActivitesActivity;
import com.obvetor.zhongfuwallet.activity.activites.model.GActivitesModel;
import com.obvetor.zhongfuwallet.activity.activites.postmodel.PostActivites;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.common.okhttp.model.LzyResponse;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class ActivitesPresenter extends MvpPresenter<ActivitesActivity> {


    /**
     * 加载活动列表数据
     */
    public void loadActivites(PostActivites postActivites) {
        // The filter object is turned into the request body by fastjson.
        String json = JSON.toJSONString(postActivites);
        // Same endpoint pattern and response type as the history request, but with the list URL.
        OkGo.<GActivitesModel>post(ApiUrls.ACTIVITES_LIST)
                .tag(getView().getLocalClassName())
                .upJson(json)
                .execute(new ResponseCallback<GActivitesModel>() {

                    @Override
                    public void onSuccess(Response<GActivitesModel> response) {
                        // A non-1 code shows the server message and skips binding; finishLoadMore
                        // still runs afterwards in onFinish.
                        if (response.body().getCode()!=1){
                            ToastUtils2.showLong(MyApplication.getAppContext(),response.body().getMessage());
                            return;
                        }
                        // Code 1 with null data leaves the list as it was, with no toast.
                        if (response.body().getData()==null){
                            return;
                        }
                        getView().bindActivitesData(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GActivitesModel, ? extends Request> request) {
                        // No loading indicator for list loads; the load-more control gives the
                        // feedback instead.
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and after error alike, so the load-more state never
                        // stays stuck.
                        getView().finishLoadMore();
                    }

                    @Override
                    public void onError(Response<GActivitesModel> response) {
                        super.onError(response);
                        // Only ApiException failures produce a toast from this method.
                        Throwable t = response.getException();
                        if (t instanceof ApiException) {
                            ApiException e = (ApiException) t;
                            ToastUtils2.showLong(MyApplication.getAppContext(), e.getErrorBean().message);
                        }
                    }
                });
    }


    /**
     * 按机具SN和阶段标识提交请求，成功后展示提示信息
     */
    public void submitStage(String snCode, String stageMark, String message) {
        // A GET with stageMark and snCode as query parameters, using the raw LzyResponse envelope
        // because only its code and message are read.
        OkGo.<LzyResponse>get(ApiUrls.ACTIVITES_STAGE_SUBMIT)
                .tag(getView().getLocalClassName())
                .params("stageMark", stageMark)
                .params("snCode", snCode)
                .execute(new ResponseCallback<LzyResponse>() {

                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // Fields are read directly, not through getters; a non-1 code shows the
                        // server message and no dialog.
                        if (response.body().code != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().message);
                            return;
                        }
                        // The dialog shows the text passed in by the caller, not anything from the
                        // response.
                        getView().showMessageDialog(message);
                    }

                    @Override
                    public void onStart(Request<LzyResponse, ? extends Request> request) {
                        super.onStart(request);
                        // The loading indicator starts here and is dismissed in onFinish, which
                        // runs after both success and error.
                        getView().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Paired with showLoading above; OkGo calls onFinish on both the success
                        // and the error path.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        super.onError(response);
                        Throwable t = response.getException();
                        // Only ApiException failures get a toast, the same handling as in
                        // loadActivites.
                        if (t instanceof ApiException) {
                            ApiException e = (ApiException) t;
                            ToastUtils2.showLong(MyApplication.getAppContext(), e.getErrorBean().message);
                        }
                    }
                });

    }


}
