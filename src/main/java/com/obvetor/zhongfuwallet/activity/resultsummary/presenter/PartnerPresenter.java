/*
 * Requests partner figures for PartnerFragment from ApiUrls.PARTNER_DATA through a DialogCallback
 * built from the fragment's context. The data is passed to setPartners only when the reply code is
 * 1 and the data is present.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.resultsummary.fragment.PartnerFragment;
import com.obvetor.zhongfuwallet.activity.resultsummary.model.GPartnerModel;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.net.callback.DialogCallback;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.base.Request;

public class PartnerPresenter extends MvpPresenter<PartnerFragment> {

    /**
     * Unlike the other presenters in this package, this request sends only switchType and no
     * machineType parameter.
     */
    public void loadPartnerData(int switchType) {

        OkGo.<GPartnerModel>get(ApiUrls.PARTNER_DATA)
                .tag(getView().getTag())
                .params("switchType", switchType)
                .execute(new DialogCallback<GPartnerModel>(getView().context) {
                    @Override
                    public void onError(Response<GPartnerModel> response) {
                        super.onError(response);
                        // Server-side errors arrive as ApiException and show their message; other
                        // failures get no toast here.
                        if (response.getException() instanceof ApiException) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), ((ApiException) response.getException()).getErrorBean().message);
                        }
                    }
                    @Override
                    public void onSuccess(Response<GPartnerModel> response) {
                        // A code other than 1 shows the server message. A null payload with code 1
                        // is skipped silently, so setPartners is not called and the fragment keeps
                        // its previous data.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(MyApplication.getAppContext(), response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null)
                            return;
                        getView().setPartners(response.body().getData());
                    }
                    @Override
                    public void onStart(Request<GPartnerModel, ? extends Request> request) {
                        super.onStart(request);
                    }
                });
    }
}
