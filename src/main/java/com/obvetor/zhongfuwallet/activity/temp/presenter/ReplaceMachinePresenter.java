/*
 * Sends the two network requests behind the replace-machine screen and reports each result back to
 * the attached ReplacethemachineActivity. submitReplace posts a caller-built JSON body to the
 * template-transfer endpoint, and loadTemplateMachines fetches the device list for one template
 * id. Both tag the request with the view, show a DialogCallback, toast the server message when the
 * response code is not 1, and silently stop when the data field is null. On failure, only an
 * ApiException produces a toast, using its error bean message.
 */
package com.obvetor.zhongfuwallet.activity.temp.presenter;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.temp.ReplacethemachineActivity;
import com.obvetor.zhongfuwallet.activity.temp.model.GToolsReplaceDTO;
import com.obvetor.zhongfuwallet.activity.temp.model.GTransfer;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.toast.ToastUtil;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.DialogCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class ReplaceMachinePresenter extends MvpPresenter<ReplacethemachineActivity> {

    /**
     * The JSON is sent unchanged, so the caller must build the complete transfer body.
     */
    public void submitReplace(String json) {

        OkGo.<GTransfer>post(ApiUrls.TEMPLATE_TRANSFER)
                .tag(getView())
                .upJson(json)
                .execute(new DialogCallback<GTransfer>(getView()) {


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after either success or error, so the view can always stop its
                        // refresh indicator.
                        ReplaceMachinePresenter.this.getView().onRefreshComplete();

                    }

                    @Override
                    public void onError(Response<GTransfer> response) {
                        super.onError(response);
                        // Other exception types get no toast here beyond what DialogCallback's own
                        // onError does.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GTransfer> response) {
                        // A code of 1 means success; otherwise the server message is shown and the
                        // view is not called.
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLong(MyApplication.getAppContext(), response.body().getMessage());
                        } else {
                            if (response.body().getData() == null) {
                                return;
                            }
                            ReplaceMachinePresenter.this.getView().onMachineListLoaded(response.body());

                        }
                    }

                    @Override
                    public void onStart(Request<GTransfer, ? extends Request> request) {
                        super.onStart(request);

                    }

                });
    }


    public void loadTemplateMachines(String templateId) {

        // Asks only for the first page of up to 10 machines; there is no paging beyond it.
        OkGo.<String>get(ApiUrls.TOOLS_REPLACE_LIST)
                .tag(getView())
                .params("pageNum", 1)
                .params("pageSize", 10)
                .params("templateId", templateId)
                .execute(new DialogCallback<String>(getView()) {


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        // The body arrives as a string and is parsed here into GToolsReplaceDTO.
                        GToolsReplaceDTO gToolsReplaceDTO = new Gson().fromJson(response.body(), GToolsReplaceDTO.class);

                        // The same success rule applies: the view is only called when the code is
                        // 1 and data is present.
                        if (gToolsReplaceDTO.getCode() != 1) {
                            ToastUtil.showLong(MyApplication.getAppContext(), gToolsReplaceDTO.getMessage());
                        } else {
                            if (gToolsReplaceDTO.getData() == null) {
                                return;
                            }
                            ReplaceMachinePresenter.this.getView().onReplaceToolsResult(gToolsReplaceDTO);

                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                });
    }

}
