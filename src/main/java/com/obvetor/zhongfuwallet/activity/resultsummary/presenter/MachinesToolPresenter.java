/*
 * Loads machine data from ApiUrls.MACHINES_TOOL_DATA for MachinesToolFragment. Its three methods
 * send the same GET request with switchType and machineType and route the data to setTposData,
 * setEposData or setMposData. Only the first method uses a DialogCallback built from the
 * fragment's context; the other two use a plain ResponseCallback. All three report server errors
 * through ToastUtils2 and follow the same rule: only code 1 with non-null data reaches the
 * fragment.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.resultsummary.fragment.MachinesToolFragment;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GMachimesToolModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.DialogCallback;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class MachinesToolPresenter extends MvpPresenter<MachinesToolFragment> {

    /**
     * The result feeds setTposData; this is the only request here wrapped in DialogCallback, so it
     * alone is given the fragment's context.
     */
    public void loadMachinesToolList(int machineType, int switchType) {
        OkGo.<GMachimesToolModel>get(ApiUrls.MACHINES_TOOL_DATA)
                .tag(getView().getTag())
                .params("switchType", switchType)
                .params("machineType", machineType)
                .execute(new DialogCallback<GMachimesToolModel>(getView().context) {

                    @Override
                    public void onError(Response<GMachimesToolModel> response) {
                        super.onError(response);
                        // Only ApiException failures produce a toast; other errors are left to the
                        // callback's base class.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GMachimesToolModel> response) {
                        // Any code other than 1 shows the server message and stops before the
                        // fragment is touched.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());

                            return;
                        }

                        // Null data is ignored with no message, leaving the fragment's current
                        // display in place.
                        if (response.body().getData() == null)
                            return;

                        getView().setTposData(response.body().getData());
                    }
                    @Override
                    public void onStart(Request<GMachimesToolModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }

    /**
     * Uses ResponseCallback, which takes no context, and passes the data to setEposData.
     */
    public void loadMachinesToolDetail(int machineType, int switchType) {

        OkGo.<GMachimesToolModel>get(ApiUrls.MACHINES_TOOL_DATA)
                .tag(getView().getTag())
                .params("switchType", switchType)
                .params("machineType", machineType)
                .execute(new ResponseCallback<GMachimesToolModel>() {

                    @Override
                    public void onError(Response<GMachimesToolModel> response) {
                        super.onError(response);

                        // The same ApiException-only toast rule applies with the plain callback.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GMachimesToolModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());

                            return;
                        }

                        if (response.body().getData() == null)
                            return;

                        getView().setEposData(response.body().getData());
                    }
                    @Override
                    public void onStart(Request<GMachimesToolModel, ? extends Request> request) {
                        // Keeps only the base class's start handling.
                        super.onStart(request);
                    }
                });
    }

    /**
     * Same request as loadMachinesToolDetail, but the data goes to setMposData.
     */
    public void loadMachinesToolStats(int machineType, int switchType) {

        OkGo.<GMachimesToolModel>get(ApiUrls.MACHINES_TOOL_DATA)
                .tag(getView().getTag())
                .params("switchType", switchType)
                .params("machineType", machineType)
                .execute(new ResponseCallback<GMachimesToolModel>() {

                    @Override
                    public void onError(Response<GMachimesToolModel> response) {
                        super.onError(response);

                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GMachimesToolModel> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());

                            return;
                        }

                        if (response.body().getData() == null)
                            return;

                        getView().setMposData(response.body().getData());
                    }
                    @Override
                    public void onStart(Request<GMachimesToolModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }
}
