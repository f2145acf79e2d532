/*
 * Loads data for the "me" fragment: wallet figures for a machine type, user info, wallet details
 * and a version check that can be started automatically or by the user. Each request is an OkGo
 * GET tagged with the host activity's local class name. Its reply goes to one view method only
 * when the body code is accepted. User info and the version check also send the "cookie" string
 * kept in SharedPreferences. The isAuto flag given to checkVersionForUpdate decides whether a "no
 * data" version reply is reported to the user, and it is passed on to the view.
 */
package com.obvetor.zhongfuwallet.fragment.presenter;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.common.mvp.MvpPresenter;
import com.obvetor.zhongfuwallet.dto.GVersonDTO;
import com.obvetor.zhongfuwallet.dto.UserInfoDTO;
import com.obvetor.zhongfuwallet.dto.WalletDTO;
import com.obvetor.zhongfuwallet.dto.WalletDetailsDTO;
import com.obvetor.zhongfuwallet.fragment.MeFragment;
import com.obvetor.zhongfuwallet.net.callback.ResponseCallback;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.lzy.okgo.OkGo;

public class MePresenter extends MvpPresenter<MeFragment> {
    //获取钱包数据
    public void loadWallet(int type) {
        // The int type is sent as the "machineType" query parameter, so the wallet figures depend
        // on the machine type chosen by the caller.
        OkGo.<WalletDTO>get(ApiUrls.WALLET)
                .tag(this.getView().getActivity().getLocalClassName())
                .params("machineType", type)
                .execute(new ResponseCallback<WalletDTO>() {
                    @Override
                    public void onError(Response<WalletDTO> response) {
                        super.onError(response);
                        ToastUtils2.showLong(getView().getActivity(), "您当前的网络状况不佳,请检查网络或者重试");
                    }

                    @Override
                    public void onSuccess(Response<WalletDTO> response) {
                        // Only code 1 reaches onWithdrawalResult, which receives the whole body
                        // rather than its data.
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }

                        getView().onWithdrawalResult(response.body());

                    }
                });
    }

    //获取用户信息
    public void loadUserInfo() {
        OkGo.<UserInfoDTO>get(ApiUrls.USER_INFO)
                .headers("cookie", SpUtils.getString("cookie"))
                .tag(this.getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<UserInfoDTO>() {
                    @Override
                    public void onError(Response<UserInfoDTO> response) {
                        // Failures here are silent: no toast, and the view keeps its previous user
                        // info.
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<UserInfoDTO> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            return;
                        }
                        // The view is called only when the reply has data; a code-1 reply without
                        // data changes nothing.
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showUserInfo(response.body());
                    }
                });
    }

    //获取钱包详情
    public void loadWalletDetails() {
        OkGo.<WalletDetailsDTO>get(ApiUrls.WALLET_DETAILS)
                .tag(this.getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<WalletDetailsDTO>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // finishRefresh runs in onFinish, so the view's refresh state ends after
                        // success and after failure alike.
                        getView().finishRefresh();
                    }

                    @Override
                    public void onError(Response<WalletDetailsDTO> response) {
                        super.onError(response);
                        ToastUtils2.showLong(getView().getActivity(), "您当前的网络状况不佳,请检查网络或者重试");
                    }

                    @Override
                    public void onSuccess(Response<WalletDetailsDTO> response) {
                        if (response.body().getCode() != 1) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            return;
                        }
                        // Null data on a code-1 reply is dropped without a message.
                        if (response.body().getData() == null) {
                            return;
                        }
                        getView().showWalletDetails(response.body().getData());
                    }
                });
    }


    //检查版本更新
    public void checkVersionForUpdate(final boolean isAuto) {
        OkGo.<GVersonDTO>get(ApiUrls.VERSION)
               .params("os", 0)
                  .headers("cookie", SpUtils.getString("cookie"))
                .tag(this.getView().getActivity().getLocalClassName())
                .execute(new ResponseCallback<GVersonDTO>() {

                    @Override
                    public void onError(Response<GVersonDTO> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<GVersonDTO> response) {
                        // Codes 0 and 1 are both accepted; any other code toasts the server
                        // message, even when isAuto is true.
                        if (response.body().getCode().intValue() != 1 && response.body().getCode().intValue() != 0) {
                            ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() == null) {
                            // Missing data is reported only for a user-started check that got code
                            // 0. For example, isAuto false with code 0 toasts the message; isAuto
                            // true with code 0, or any isAuto with code 1, returns silently.
                            if (!isAuto && response.body().getCode().intValue() == 0) {
                                ToastUtils2.showLong(getView().getActivity(),response.body().getMessage());
                            }
                            return;
                        }
                        // The isAuto flag is passed through so the view can treat automatic and
                        // manual checks differently.
                        getView().handleVersionResult(response.body(), isAuto);
                    }
                });
    }

}
