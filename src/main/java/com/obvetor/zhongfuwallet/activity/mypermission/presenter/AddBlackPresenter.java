/*
 * Sends the two black-list requests of the add screen: a paged GET of members that can be added
 * for a permission id, and a POST of the chosen partners. Replies come back to the view as
 * showList after a load and removeSelected after a submit. Any reply whose code is not 1 is shown
 * as a toast and goes no further. onFinish calls onLoadError on the view when either request ends.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.mypermission.AddBlackMangerActivity;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GADDBlackListModel;
import com.obvetor.zhongfuwallet.activity.mypermission.postmodel.RemoveBlackModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;

//添加黑名单的presenter 主要用于接口请求
public class AddBlackPresenter extends MvpPresenter<AddBlackMangerActivity> {
    //提交所选合伙人
    public void removeFromBlackList(RemoveBlackModel blackModel){
        // The OkGo tag is the activity's class name, so every request from this screen can be
        // cancelled together by that one tag.
        PostRequest<GModel> postRequest = OkGo.<GModel>post(ApiUrls.ADD_BLACK_SUBMIT).tag(getView().getLocalClassName());
        // fastjson builds the body from the getters as authId and copartnerIds and leaves out a
        // null field. For example, an unset authId sends only copartnerIds.
        postRequest.upJson(JSON.toJSONString(blackModel)).execute(new ResponseCallback<GModel>(){
            @Override
            public void onFinish() {
                // OkGo calls onFinish after onSuccess or onError, so onLoadError reaches the view
                // after a successful submit too.
                super.onFinish();
                getView().onLoadError();
            }

            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
                // Only an ApiException carries a server message to show; other failures get no
                // toast from this override.
                if (response.getException() instanceof ApiException) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);//错误信息
                }
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                // Only code 1 counts as success. For example, code 0 toasts the server message and
                // removeSelected is not called.
                if(response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());//错误信息
                    return;
                }
                getView().removeSelected();
            }
        });
    }

    //加载可加入黑名单的成员列表
    public void loadBlackList(String blackId,int pageNum,int pageSize){
        GetRequest<GADDBlackListModel> getRequest = OkGo.<GADDBlackListModel>get(ApiUrls.ADD_BLACK_LIST);
        // blackId is sent under the name authId, with pageNum and pageSize passed through
        // unchecked.
        getRequest.params("authId",blackId)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .tag(getView().getLocalClassName())//标志位
                .execute(new ResponseCallback<GADDBlackListModel>(){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onLoadError();
                    }

                    @Override
                    public void onError(Response<GADDBlackListModel> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);//错误信息
                        }
                    }

                    @Override
                    public void onSuccess(Response<GADDBlackListModel> response) {
                        if(response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());//错误信息
                            return;
                        }
                        //如果数据为空直接返回 不初始化列表
                        if(response.body().getData() == null) return;
                        getView().showList(response.body().getData());
                    }
                });
    }
}
