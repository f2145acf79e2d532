/*
 * Requests line-chart data for a TransactionFragment from ApiUrls.HOMEPAGE_DATA_LINER through OkGo
 * GET calls that carry switchType and machineType query parameters. Each load method builds the
 * same request, parses the reply as GcurveDataNewModel, and differs only in the view setter that
 * receives the data list. On success, a code other than 1 shows the server message as a long
 * toast, a null data list ends the callback silently, and any other list goes to the view. Errors
 * go to DialogCallback first, and a toast is added only for ApiException failures. Each method
 * reads getView() at once, so the presenter needs its view attached before any load.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.resultsummary.fragment.TransactionFragment;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GcurveDataNewModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.toast.ToastUtil;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.DialogCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

/**
 * 折线图的数据请求
 */

public class CurveDataPresenter extends MvpPresenter<TransactionFragment> {

      /**
     * 获取交易数据
     */
    public void loadTransactionCurve(int machineType,int switchType) {
        // The request is tagged with the view's tag so it can be cancelled as a group with the
        // view; the casts back to GetRequest keep the builder type across the chained calls.
        GetRequest request = (GetRequest) OkGo.get(ApiUrls.HOMEPAGE_DATA_LINER).tag(getView().getTag());
        // switchType is added before machineType, which is the reverse of the argument order. For
        // example, loadTransactionCurve(2, 1) sends switchType=1 and machineType=2.
        request = (GetRequest) request.params("switchType",switchType);
        request = (GetRequest) request.params("machineType",machineType);

        // The dialog callback is built from the fragment's context field, which is read when the
        // request is made, not when the reply arrives.
        request.execute(new DialogCallback<GcurveDataNewModel>(getView().context) {
            @Override
            public void onSuccess(Response<GcurveDataNewModel> response) {
                // Any code other than 1 counts as a failure: the body's message is toasted and the
                // view gets nothing. The comparison unboxes getCode(), so the body must carry a
                // code.
                if (response.body().getCode()!=1) {
                    ToastUtil.showLong(MyApplication.getAppContext(), response.body().getMessage());
                    return;
                }
                // A null list ends here with no toast and no view call. An empty list is not
                // caught here and still reaches the view.
                if (response.body().getData()==null){
                    return;
                }
                // The view receives the same list instance the response body holds, not a copy.
                getView().setEposData(response.body().getData());
            }

            @Override
            public void onStart(Request<GcurveDataNewModel, ? extends Request> request) {
                // This only delegates to DialogCallback and adds nothing before the request
                // starts.
                super.onStart(request);
            }

            @Override
            public void onError(Response<GcurveDataNewModel> response) {
                // The superclass's error handling runs before the optional toast below.
                super.onError(response);
                // Only ApiException failures show a toast, taken from its error bean's message.
                // Other exceptions get nothing beyond what DialogCallback does.
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * 获取交易数据
     */
    public void loadMachineCurve(int machineType,int switchType) {
        // This uses the same endpoint, tag and parameter order as loadTransactionCurve. Only the
        // setter that receives the data differs.
        GetRequest request = (GetRequest) OkGo.get(ApiUrls.HOMEPAGE_DATA_LINER).tag(getView().getTag());
        request = (GetRequest) request.params("switchType",switchType);
        request = (GetRequest) request.params("machineType",machineType);

        // The callback's context is again taken from the view at call time.
        request.execute(new DialogCallback<GcurveDataNewModel>(getView().context) {
            @Override
            public void onSuccess(Response<GcurveDataNewModel> response) {
                // A code other than 1 toasts the message and leaves the view as it was.
                if (response.body().getCode()!=1) {
                    ToastUtil.showLong(MyApplication.getAppContext(), response.body().getMessage());
                    return;
                }
                // A null list returns quietly, but an empty list passes on to setMposData.
                if (response.body().getData()==null){
                    return;
                }
                // Successful data goes to setMposData instead of setEposData.
                getView().setMposData(response.body().getData());
            }

            @Override
            public void onStart(Request<GcurveDataNewModel, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<GcurveDataNewModel> response) {
                // Default handling runs first, and then the ApiException check.
                super.onError(response);
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }
        });
    }

    /**
     * 获取交易数据
     */
    public void loadPartnerCurve(int mpos,int type) {
        // Here mpos fills machineType and type fills switchType. For example, loadPartnerCurve(3,
        // 0) sends switchType=0 and machineType=3.
        GetRequest request = (GetRequest) OkGo.get(ApiUrls.HOMEPAGE_DATA_LINER).tag(getView().getTag());
        request = (GetRequest) request.params("switchType",type);
        request = (GetRequest) request.params("machineType",mpos);
        // This is the same parsing and success checks as the other two loads, with the result
        // routed elsewhere.
        request.execute(new DialogCallback<GcurveDataNewModel>(getView().context) {
            @Override
            public void onSuccess(Response<GcurveDataNewModel> response) {
                // Any code other than 1 stops here after toasting the server message.
                if (response.body().getCode()!=1) {
                    ToastUtil.showLong(MyApplication.getAppContext(), response.body().getMessage());
                    return;
                }
                // A null list returns with no feedback to the user.
                if (response.body().getData()==null){
                    return;
                }
                // The list goes to setChartData. This is the only step that differs from the other
                // two callbacks.
                getView().setChartData(response.body().getData());
            }

            @Override
            public void onStart(Request<GcurveDataNewModel, ? extends Request> request) {
                // This only calls DialogCallback's own start handling.
                super.onStart(request);
            }

            @Override
            public void onError(Response<GcurveDataNewModel> response) {
                super.onError(response);
                // Failures that are not ApiException produce no toast from this method.
                if (response.getException() instanceof ApiException) {
                    ToastUtil.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                }
            }
        });
    }
}
