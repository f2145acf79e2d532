/*
 * Loads the list of replacement templates for one trading channel and passes it to the attached
 * ReplaceTemplateActivity. loadTemplates sends the channel as the "type" query parameter through a
 * DialogCallback tagged with the view. A response code other than 1 shows the server's message, a
 * null data field ends handling silently, and only an ApiException failure produces an error
 * toast.
 */
package com.obvetor.zhongfuwallet.activity.temp.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.temp.ReplaceTemplateActivity;
import com.obvetor.zhongfuwallet.activity.temp.model.GReplacetemplate;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.toast.ToastUtil;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.DialogCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class ReplaceTemplatePresenter extends MvpPresenter<ReplaceTemplateActivity> {

    public void loadTemplates(int tradingChannel) {

        // Tagging the request with the view lets it be cancelled by that tag.
        OkGo.<GReplacetemplate>get(ApiUrls.REPLACE_TEMPLATE_LIST)
                .tag(getView())
                .params("type", tradingChannel)
                .execute(new DialogCallback<GReplacetemplate>(getView()) {
                    @Override
                    public void onError(Response<GReplacetemplate> response) {
                        super.onError(response);
                        // Any non-ApiException failure is left to DialogCallback's default
                        // handling.
                        if (response.getException() instanceof ApiException) {
                            ToastUtil.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }

                    @Override
                    public void onSuccess(Response<GReplacetemplate> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtil.showLong(MyApplication.getAppContext(), response.body().getMessage());
                        } else {
                            // A successful response with no data is ignored, so onTemplatesLoaded
                            // is only called with a non-null data field.
                            if (response.body().getData() == null) {
                                return;
                            }
                            ReplaceTemplatePresenter.this.getView().onTemplatesLoaded(response.body());

                        }
                    }

                    @Override
                    public void onStart(Request<GReplacetemplate, ? extends Request> request) {
                        super.onStart(request);

                    }

                });
    }


}
