/*
 * Sends the two rate-increase requests for the rate-increase fragment. A GET fetches the rate list
 * for a product, rate project and template detail, and a POST saves a PostRate as JSON. In both,
 * onStart shows the view's loading indicator, onFinish hides it, and onSuccess or onError decides
 * between updating the view and showing a long toast. The list goes back through setRateList, and
 * a save result goes back through handleResult.
 */
package com.obvetor.zhongfuwallet.activity.accessory.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.fragment.RateIncreaseFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.accessory.model.GRateListModel;
import com.obvetor.zhongfuwallet.activity.accessory.postmodel.PostRate;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class RateIncreasePresenter extends MvpPresenter<RateIncreaseFragment> {

    /**
     * All three ids are sent as query parameters. The view's tag is attached so OkGo can cancel
     * this request by that tag along with the view's others.
     */
    public void loadRateList(String productId, String rateProjectId, String proceedsTemplateDetailId) {

        OkGo.<GRateListModel>get(ApiUrls.RATE_INCREASE_LIST)
                .tag(getView().getTag())
                .params("productId", productId)
                .params("rateProjectId", rateProjectId)
                .params("proceedsTemplateDetailId", proceedsTemplateDetailId)
                .execute(new ResponseCallback<GRateListModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs once the request ends whichever way it went, so the loading shown
                        // in onStart() is always dismissed.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Response<GRateListModel> response) {
                        super.onError(response);
                        // A toast appears only when the failure is an ApiException, using its
                        // error bean's message. Other failures show nothing here.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GRateListModel> response) {
                        // Any code other than 1 shows the server's message and leaves the current
                        // list untouched.
                        if (response.body().getCode()!=1) {

                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                        }else{
                            // Code 1 with no data ends quietly, so setRateList never receives
                            // null.
                            if(response.body().getData()==null){
                                return;
                            }
                            getView().setRateList(response.body().getData());
                        }
                    }

                    @Override
                    public void onStart(Request<GRateListModel, ? extends Request> postRequest) {
                        super.onStart(postRequest);
                        getView().showLoading();
                    }
                });
    }

    /**
     * The PostRate is sent as a JSON body built by fastjson. type is not part of the request; the
     * callback keeps it and passes it unchanged to handleResult with the response body.
     */
    public void submitRate(PostRate postRate,int type) {
        OkGo.<GModel>post(ApiUrls.RATE_INCREASE_SAVE)
                .tag(getView().getTag())
                .upJson(JSON.toJSONString(postRate))
                .execute(new ResponseCallback<GModel>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the loading shown in onStart once the save ends, whichever way it
                        // ended.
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


                        // The response code is not inspected here. Every non-null body is handed
                        // to handleResult, and a missing body alone gets the generic error toast.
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
