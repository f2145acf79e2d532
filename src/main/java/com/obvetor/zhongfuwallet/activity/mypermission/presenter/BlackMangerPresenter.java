/*
 * Serves the black-list screen with two requests: a paged GET of the members on the list for a
 * permission id, and a POST that removes chosen partners. A reply with code 1 reaches the view as
 * showBlackList or confirmRemove. Any other code becomes a toast of the server message. Both
 * requests carry the activity's class name as their tag and call onLoadFailed on the view from
 * onFinish, whatever the result.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.presenter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.activity.mypermission.BlackMangerActivity;
import com.obvetor.zhongfuwallet.activity.mypermission.model.GBlackMangerModel;
import com.obvetor.zhongfuwallet.activity.mypermission.postmodel.RemoveBlackModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.log.Logger;

//黑名单管理页面提供的数据请求接口
public class BlackMangerPresenter extends MvpPresenter<BlackMangerActivity> {
    //加载黑名单列表
    public void loadBlackMembers(String authId, int startPage, int pageSize){
        GetRequest<GBlackMangerModel> getRequest = OkGo.<GBlackMangerModel>get(ApiUrls.BLACK_LIST);
        // The page number arrives as startPage but is sent as pageNum.
        getRequest.params("authId",authId)//权限ID
                .params("pageNum",startPage)//页码
                .params("pageSize",pageSize)//每页条数
                .tag(getView().getLocalClassName())//标志位
                .execute(new ResponseCallback<GBlackMangerModel>(){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows onSuccess and onError alike, so the view hears
                        // onLoadFailed after a good page too.
                        getView().onLoadFailed();
                    }

                    @Override
                    public void onError(Response<GBlackMangerModel> response) {
                        super.onError(response);
                        // Only an ApiException has a server message to show; other errors add no
                        // toast here.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);//错误信息
                        }
                    }

                    @Override
                    public void onSuccess(Response<GBlackMangerModel> response) {
                        if(response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());//错误信息
                            return;
                        }
                        // A code-1 reply with null data stops here, so showBlackList never gets
                        // null.
                        if(response.body().getData() == null) return;
                        getView().showBlackList(response.body().getData());
                    }
                });
    }

    //移除黑名单上的合伙人
    public void removeBlackMembers(RemoveBlackModel blackModel){
        // Logs the same JSON that the next line builds again for the body, shaped as
        // {"authId":...,"copartnerIds":[...]}. fastjson leaves out any field that is null.
        Logger.debug("json=" + JSON.toJSONString(blackModel));
        // Posts to REMOVE_BLACK; the add screen sends this same model type to ADD_BLACK_SUBMIT.
        PostRequest<GModel> postRequest = OkGo.<GModel>post(ApiUrls.REMOVE_BLACK).tag(getView().getLocalClassName());
        postRequest.upJson(JSON.toJSONString(blackModel)).execute(new ResponseCallback<GModel>(){
            @Override
            public void onFinish() {
                super.onFinish();
                getView().onLoadFailed();
            }

            @Override
            public void onError(Response<GModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);//错误信息
                }
            }

            @Override
            public void onSuccess(Response<GModel> response) {
                // Any code other than 1 skips confirmRemove, so the view is told to confirm only
                // after the server accepts the removal.
                if(response.body().getCode() != 1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());//错误信息
                    return;
                }
                getView().confirmRemove();
            }
        });
    }
}
