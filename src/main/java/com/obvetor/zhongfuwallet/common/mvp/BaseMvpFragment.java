/*
 * Base fragment that ties a lazily created presenter, a request tracker, RxJava disposables, view
 * binding, a main-thread handler and a loading dialog to the fragment lifecycle. Data loading is
 * deferred: initData runs once onActivityCreated has marked the view ready and the fragment is
 * reported visible. onDestroyView resets that state so loading runs again for a new view. It also
 * detaches the presenter, unbinds views and cancels pending OkGo and tracked requests, then drops
 * the presenter and tracker so the next view gets fresh ones.
 */
package com.obvetor.zhongfuwallet.common.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obvetor.zhongfuwallet.dialog.MessageDialog;
import com.obvetor.zhongfuwallet.util.LoadingDialog2;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.util.UriUtils;

/**
 * Fragment + Mvp 基类
 */
public abstract class BaseMvpFragment<P extends Presenter> extends Fragment implements MvpView<P> {
    private CompositeDisposable disposables;
    private View rootView;

    /**
     * The container is created on the first add and kept; clearDisposables disposes everything
     * added to it.
     */
    public void addDisposable(Disposable b) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(b);
    }

    private P presenter;
    private RequestTracker requestTracker;
    protected LayoutInflater inflater;
    public Context context;


    /**
     * Built on first call from createPresenter and attached to this fragment, then cached until
     * onDestroyView sets it to null.
     */
    protected P getPresenter() {
        if (presenter == null) {
            presenter = (P) createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }


    protected RequestTracker getRequestTracker() {
        if (requestTracker == null) {
            requestTracker = RequestTrackerFactory.create();
        }
        return requestTracker;
    }

    private Unbinder unbinder;
    /**
     * 主线程 Handler，收到的消息交给 onMessage 处理
     */
    protected Handler handler;

    private boolean dataPending = true;
    private boolean viewCreated;
    private LoadingDialog2 loadingDialog;

    /**
     * Both flags must hold, so visibility before onActivityCreated, or a view that is never shown,
     * loads nothing. Clearing dataPending first makes repeated visibility calls load only once.
     */
    private void tryInitData() {
        if (dataPending && viewCreated) {
            dataPending = false;
            initData();
        }
    }

    private void resetLazyState() {
        dataPending = true;
        viewCreated = false;
    }

    protected abstract void initData();

    /**
     * Runs once the activity is created, after initViews, with the saved state.
     */
    public void initBundle(Bundle savedInstanceState) {
    }


    public void bindViews(View rootView) {
        // The returned Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ViewBinder.bind(this, rootView);
    }

    public void unbindViews(Unbinder unbinder) {
        ViewBinder.unbind(unbinder);
    }

    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.restartAnimation();
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view ready but does not call tryInitData itself. A fragment that is already
        // visible loads in onStart, which replays the visibility hint.
        viewCreated = true;
        initViews();
        initBundle(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the value set in onAttach with getContext().
        context = getContext();

        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onMessage(msg);
            }
        };
        loadingDialog = new LoadingDialog2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;
        // The root view is inflated only once; later calls reuse it and bind it again. With getLayoutId()
        // of zero or less and no cached view, rootView is null and the next line throws.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            bindViews(rootView);
            return rootView;
        }
        // A reused view may still belong to the previous container, and Android throws
        // IllegalStateException when a view that already has a parent is added again, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        bindViews(rootView);
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        resetLazyState();
        // getPresenter builds and attaches a presenter if none was created yet, and it is then
        // detached here.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        try {
            // Unbinding is wrapped so that a failure there still lets the request cancellation
            // below run.
            unbindViews(unbinder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //防止界面退出的时候仍然请求数据
        OkGo.getInstance().cancelTag(getActivity().getLocalClassName());
        getRequestTracker().cancelAll();
        presenter = null;
        requestTracker = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Replays a visible hint at start, so a fragment shown outside a pager, whose hint
        // defaults to true, still reaches tryInitData.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryInitData();
        }
    }

    /**
     * Shared by every fragment instance. It is created with the context of the first call, and
     * later calls only give it new text.
     */
    private static Toast toast;

    @SuppressLint("ShowToast")
    public void showToast(String msg) {
        try {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // If showing fails, for example off the main thread, a fresh toast is posted through
            // the main-thread handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private MessageDialog tipDialog = null;


    public void showTipDialog(String msg) {

        // One dialog per fragment is reused: an open one is closed, given the new message and
        // shown again. Confirming opens this app's settings screen.
        if (tipDialog != null) {
            tipDialog.close();
        }
        if (tipDialog != null) {
            tipDialog.setMessage(msg);
        } else {
            tipDialog = new MessageDialog(getActivity(), msg);
        }
        tipDialog.setOnBtnOnClickListener(new MessageDialog.ButtonClickListener() {
            @Override
            public void onConfirm(View v) {
                //跳转设置界面
                UriUtils.openAppSettings(getActivity());
            }

            @Override
            public void onCancel(View v) {
            }
        });
        tipDialog.showDialog();
    }


    protected <T> void onSuccess2(Response<T> result) {

    }

    protected <T> void onError2(Response<T> result) {

    }

    protected void postToast(final String message) {
        // Needs onCreate to have run, since handler is created there; the toast then shows on the
        // main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showShort(getActivity(), message);
            }
        });
    }

    /**
     * Does nothing by default; override it to react to messages sent to handler.
     */
    protected void onMessage(Message msg) {

    }

    public void initViews() {

    }

}
