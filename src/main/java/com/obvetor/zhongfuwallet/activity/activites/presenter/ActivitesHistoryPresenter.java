/*
 * Fetches the activity history page and hands it to the history screen. loadHistory serializes the
 * request object to JSON, posts it, and in the success callback shows the server message in a
 * toast when the code is not 1, does nothing when data is null, and otherwise binds data to the
 * view. onFinish always tells the view that loading has completed, and onError shows a toast only
 * for ApiException failures.
 */
package com.obvetor.zhongfuwallet.activity.activites.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.activites.ActivitesHistoryActivity;
import com.obvetor.zhongfuwallet.activity.activites.model.GActivitesModel;
import com.obvetor.zhongfuwallet.activity.activites.postmodel.PostActivites;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class ActivitesHistoryPresenter extends MvpPresenter<ActivitesHistoryActivity> {


    /**
     * 加载活动历史列表数据
     */
    public void loadHistory(PostActivites postActivites) {
        // fastjson turns the filter object into the JSON request body sent below.
        String json = JSON.toJSONString(postActivites);
        // Tagging with the view's class name lets OkGo cancel every request from this screen by
        // that tag.
        OkGo.<GActivitesModel>post(ApiUrls.ACTIVITES_HISTORY_LIST)
                .tag(getView().getLocalClassName())
                .upJson(json)
                .execute(new ResponseCallback<GActivitesModel>() {

                    @Override
                    public void onSuccess(Response<GActivitesModel> response) {
                        // A non-1 code ends handling after the toast, so the view receives no
                        // data, but onFinish still runs.
                        if (response.body().getCode()!=1){
                            ToastUtils2.showLong(MyApplication.getAppContext(),response.body().getMessage());
                            return;
                        }
                        // With code 1 but no data, the request ends quietly: no bind and no toast.
                        if (response.body().getData()==null){
                            return;
                        }
                        getView().bindHistoryData(response.body().getData());
                    }

                    @Override
                    public void onStart(Request<GActivitesModel, ? extends Request> request) {
                        // Only the base behaviour runs here; no loading indicator is shown for
                        // this request.
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after either onSuccess or onError, so the view's
                        // load-complete state is reset on both paths.
                        getView().onLoadComplete();
                    }

                    @Override
                    public void onError(Response<GActivitesModel> response) {
                        super.onError(response);
                        Throwable t = response.getException();
                        // Only ApiException errors get a toast here; other exception types get
                        // only what the base callback does.
                        if (t instanceof ApiException) {
                            ApiException e = (ApiException) t;
                            ToastUtils2.showLong(MyApplication.getAppContext(), e.getErrorBean().message);
                        }
                    }
                });
    }
}
