/*
 * Fetches standard cash-back figures for StandardCashBackActivity. loadCashBackTotal posts to the
 * total endpoint and loadCashBackList posts to the list endpoint, each sending a
 * PostStandardCashBack serialized as JSON. The two calls are independent, and neither depends on
 * the other having run. Each callback follows one pattern: code 1 with data goes to showTotal or
 * showList, any other code shows the server message as a toast, an ApiException error shows its
 * message, and onFinish calls onRequestFailed on the view.
 */
package com.obvetor.zhongfuwallet.activity.earnings.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.earnings.StandardCashBackActivity;
import com.obvetor.zhongfuwallet.activity.earnings.model.GStandardCashBackModel;
import com.obvetor.zhongfuwallet.activity.earnings.model.GStandardCashBackTotalModel;
import com.obvetor.zhongfuwallet.activity.earnings.postmodel.PostStandardCashBack;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

public class StandardCashBackPresenter  extends MvpPresenter<StandardCashBackActivity> {

    public void loadCashBackTotal(PostStandardCashBack model) {
        // Both requests use the activity's class name as their tag, so cancelling by that tag
        // stops both.
        PostRequest request=OkGo.post(ApiUrls.STANDARD_CASH_BACK_TOTAL).tag(getView().getLocalClassName());
        request.upJson(JSON.toJSONString(model)).execute(new ResponseCallback<GStandardCashBackTotalModel>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after onSuccess or onError, so onRequestFailed runs once per
                // request whatever the outcome.
                getView().onRequestFailed();
            }

            @Override
            public void onError(Response<GStandardCashBackTotalModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GStandardCashBackTotalModel> response) {
                // Code 1 is the only success code; for any other value the server message is shown
                // and showTotal is skipped.
                if (response.body().getCode()!=1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(),response.body().getMessage());
                    return;
                }
                if(response.body().getData()==null)
                {
                    return;
                }
                else
                {
                    getView().showTotal(response.body().getData());
                }
            }

            @Override
            public void onStart(Request<GStandardCashBackTotalModel, ? extends Request> request) {
                // Unlike the template presenter, no loading indicator is shown when the request
                // starts.
                super.onStart(request);
            }
        });
    }



    /**
     * Requests one page of cash-back entries, chosen by the pageNum and pageSize set on the model.
     */
    public void loadCashBackList(PostStandardCashBack model) {
        PostRequest request=OkGo.post(ApiUrls.STANDARD_CASH_BACK_LIST).tag(getView().getLocalClassName());
        request.upJson(JSON.toJSONString(model)).execute(new ResponseCallback<GStandardCashBackModel>() {
            @Override
            public void onFinish() {
                super.onFinish();
                getView().onRequestFailed();
            }

            @Override
            public void onError(Response<GStandardCashBackModel> response) {
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }

            @Override
            public void onSuccess(Response<GStandardCashBackModel> response) {
                // Same rule as the total request: a code other than 1 shows the message as a toast
                // and leaves the list untouched.
                if (response.body().getCode()!=1) {
                    ToastUtils2.showLong(MyApplication.getAppContext(),response.body().getMessage());
                    return;
                }
                // Null data with code 1 leaves the view unchanged, apart from the onRequestFailed
                // call in onFinish.
                if(response.body().getData()==null)
                {
                    return;
                }
                else
                {
                    getView().showList(response.body().getData());
                }
            }

            @Override
            public void onStart(Request<GStandardCashBackModel, ? extends Request> request) {
                super.onStart(request);
            }
        });
    }

}
