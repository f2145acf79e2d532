/*
 * Sends the two profit-sharing requests for the transaction-share fragment. A GET fetches the
 * options for a proceeds project and template detail, and a POST saves a PostProfit as JSON. Both
 * callbacks work the same way: onStart shows the view's loading indicator, onSuccess or onError
 * decides what the user sees, and onFinish hides the indicator. Results go back to the view
 * through setProfitOptions and handleResult, and problems reach the user only as long toasts.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.TransactionShareFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GProfitSharingOptions;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostProfit;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class ProfitPresenter extends MvpPresenter<TransactionShareFragment> {

    /**
     * Both ids are sent as query parameters. The request is tagged with the view's tag, so OkGo
     * can cancel it by that tag together with the view's other requests.
     */
    public void loadProfitOptions(String proceedsProjectId, String proceedsTemplateDetailId) {

        OkGo.<GProfitSharingOptions>get(ApiUrls.PROFIT_SHARING_OPTIONS)
                .tag(getView().getTag())
                .params("proceedsProjectId", proceedsProjectId)
                .params("proceedsTemplateDetailId", proceedsTemplateDetailId)
                .execute(new ResponseCallback<GProfitSharingOptions>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Paired with showLoading in onStart(), so the indicator clears on success and
                        // on failure.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Response<GProfitSharingOptions> response) {
                        super.onError(response);
                        // Only an ApiException carries a server error bean, so only that case gets
                        // a toast with its message. Any other failure shows no toast here.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GProfitSharingOptions> response) {
                        // A code other than 1 is a business failure: the server's message is shown
                        // and the view is left as it was.
                        if (response.body().getCode()!=1) {

                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                        }else{
                            // A successful response with no data returns silently, so
                            // setProfitOptions is never called with null.
                            if(response.body().getData()==null){
                                return;
                            }
                            getView().setProfitOptions(response.body().getData());
                        }
                    }

                    @Override
                    public void onStart(Request<GProfitSharingOptions, ? extends Request> postRequest) {
                        super.onStart(postRequest);
                        getView().showLoading();
                    }
                });
    }

    /**
     * fastjson serializes the whole PostProfit and sends it as the JSON body. type plays no part
     * in the request; the callback captures it and hands it back to handleResult, so the view can
     * tell which submission the result belongs to.
     */
    public void submitProfit(PostProfit postProfit,int type) {
        OkGo.<GModel>post(ApiUrls.PROFIT_SHARING_SAVE)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(postProfit))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Also clears the loading shown for the save, after either success or
                        // error.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Response<GModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GModel> response) {


                        // Unlike loadProfitOptions, the code is not checked here. Any non-null
                        // body, success or failure, goes to handleResult, and only a missing body
                        // gets the generic error toast.
                        if (response.body() == null) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), "发生意外错误，请稍后尝试！");
                            return;
                        }

                        getView().handleResult(response.body(),type);
                    }

                    @Override
                    public void onStart(Request<GModel, ? extends Request> postRequest) {
                        super.onStart(postRequest);
                        getView().showLoading();
                    }
                });
    }
}
