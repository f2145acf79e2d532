/*
 * Drives the junior-partner add screen through two requests: a GET of partners available for a
 * template's rule id, and a POST that submits the chosen ones. Replies with code 1 reach the view
 * through onListLoaded or onAddSuccess, and any other code is shown as a toast. Both requests are
 * tagged with the activity's class name, and onFinish calls onLoadFailed on the view once either
 * request is done.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.mypermission.AddJuniorPartnerActivity;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GADDJuniorPartnerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.postmodel.AddJuniorPartnerModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;

//添加下级合伙人的presenter
public class AddJuniorPartnerPresenter extends MvpPresenter<AddJuniorPartnerActivity> {
    //添加下级合伙人
    public void addJuniorPartners(AddJuniorPartnerModel juniorPartnerModel){
        // Tagging by class name groups this POST with the list request, so OkGo can cancel both
        // with one tag.
        PostRequest<GModel> postRequest = OkGo.<GModel>post(ApiUrls.ADD_JUNIOR_PARTNER_SUBMIT).tag(getView().getLocalClassName());
        // fastjson writes the body from the getters as copartnerIds and ruleId. The ids list is
        // List<?>, so each element is written as whatever type it holds: strings stay strings and
        // numbers stay numbers.
        postRequest.upJson(JSON.toJSONString(juniorPartnerModel)).execute(new ResponseCallback<GModel>(){
            @Override
            public void onFinish() {
                // onFinish follows both onSuccess and onError, so onLoadFailed is called
                // after a successful add as well.
                super.onFinish();
                getView().onLoadFailed();
            }

            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
                // Only ApiException failures carry a server message here; other exceptions show no
                // toast from this override.
                if (response.getException() instanceof ApiException) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);//错误信息
                }
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                // Code 1 is the only success code. On any other code onAddSuccess is skipped,
                // though onFinish still runs.
                if(response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());//错误信息
                    return;
                }
                getView().onAddSuccess();
            }
        });
    }

    //加载可添加的下级合伙人 只按ruleId查询 不分页
    public void loadJuniorPartners(String ruleId,int pageNum,int pageSize){
        GetRequest<GADDJuniorPartnerModel> getRequest = OkGo.<GADDJuniorPartnerModel>get(ApiUrls.ADD_JUNIOR_PARTNER_LIST);
        getRequest.params("ruleId",ruleId)
                .tag(getView().getLocalClassName())//标志位
                .execute(new ResponseCallback<GADDJuniorPartnerModel>(){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onError(Response<GADDJuniorPartnerModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);//错误信息
                        }
                    }

                    @Override
                    public void onSuccess(Response<GADDJuniorPartnerModel> response) {
                        if(response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());//错误信息
                            return;
                        }
                        // A code-1 reply with null data stops here, so onListLoaded is never
                        // handed null.
                        if(response.body().getData() == null) return;
                        getView().onListLoaded(response.body().getData());
                    }
                });
    }
}
