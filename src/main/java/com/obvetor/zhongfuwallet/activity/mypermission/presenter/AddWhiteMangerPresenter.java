/*
 * Issues the white-list requests of the add screen: a filtered, paged GET of members that can be
 * added, and a POST of the chosen member ids. Filters that are null or empty are sent as null.
 * Both requests are tagged with the activity's class name and treat only code 1 as success,
 * toasting the server message otherwise. Each calls onLoadFailed on the view from onFinish.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.mypermission.AddWhiteMangerActivity;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GAddWhiteMangerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.postmodel.AddWhiteManggerModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;

//添加白名单的presenter 数据请求
public class AddWhiteMangerPresenter extends MvpPresenter<AddWhiteMangerActivity> {
    /**
     * Posts the chosen ids wrapped in an AddWhiteManggerModel. On code 1 the view gets
     * onAddSuccess, and onFinish follows in every case.
     */
    public void addWhiteMembers(AddWhiteManggerModel manggerModel){
        PostRequest<GModel> postRequest = OkGo.<GModel>post(ApiUrls.ADD_WHITE_SUBMIT).tag(getView().getLocalClassName());
        // The JSON body is just {"merIds":[...]}. If merIds was never set, fastjson leaves the key
        // out and the body is an empty object.
        postRequest.upJson(JSON.toJSONString(manggerModel)).execute(new ResponseCallback<GModel>(){
            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo runs onFinish after onSuccess or onError, so onLoadFailed also follows a
                // successful add.
                getView().onLoadFailed();
            }

            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    // Only ApiException failures have a server message to show; other exceptions
                    // produce no toast here.
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);//错误信息
                }
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                if(response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());//错误信息
                    return;
                }
                getView().onAddSuccess();
            }
        });
    }

    /**
     * Loads one page of addable members, filtered by member info, a start and end time, and an SN
     * code; any filter may be null or empty.
     */
    public void loadWhiteMembers(String merInfo,String startTime, String endTime,String snCode,int pageNum,int pageSize){
        GetRequest<GAddWhiteMangerModel> getRequest = OkGo.<GAddWhiteMangerModel>get(ApiUrls.ADD_WHITE_LIST);
        // TextUtils.isEmpty is true for both null and "", so either becomes a null parameter
        // value. For example, merInfo "" and merInfo null are sent the same way.
        getRequest.params("merInfo", TextUtils.isEmpty(merInfo) ? null : merInfo)
                .params("startTime",TextUtils.isEmpty(startTime) ? null : startTime)
                .params("endTime",TextUtils.isEmpty(endTime) ? null : endTime)
                .params("snCode",TextUtils.isEmpty(snCode) ? null : snCode)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .tag(getView().getLocalClassName())//标志位
                .execute(new ResponseCallback<GAddWhiteMangerModel>(){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onError(Response<GAddWhiteMangerModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);//错误信息
                        }
                    }

                    @Override
                    public void onSuccess(Response<GAddWhiteMangerModel> response) {
                        if(response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());//错误信息
                            return;
                        }
                        // With code 1 but no data, onListLoaded is skipped, so the view is never
                        // passed null.
                        if(response.body().getData() == null) return;
                        getView().onListLoaded(response.body().getData());
                    }
                });
    }
}
