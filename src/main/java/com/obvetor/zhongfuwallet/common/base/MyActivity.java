/*
 * Base screen that creates its presenter lazily through createPresenter() and attaches it when it
 * implements Presenter. On destroy it cancels the screen's tagged requests, detaches the presenter
 * and drops it. onCreate stores the context and saved state first, so initAfterLayout can pass
 * that state to initData.
 */
package com.obvetor.zhongfuwallet.common.base;

import android.content.Context;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.common.mvp.MvpView;
import com.obvetor.zhongfuwallet.common.mvp.Presenter;

/**
 * Activity + MVP base: the screen's presenter is created on first use and attached to the screen,
 * and detached when the screen is destroyed. After the layout is set and the views are bound,
 * {@link #initData(Bundle)} runs, then {@link #initListeners()}. Presenters tag their requests with
 * the screen's local class name; those requests are cancelled with the screen.
 */
public abstract class MyActivity<P> extends BaseActivity implements MvpView<P> {

    /**
     * The screen itself, as the context its presenter's callbacks use.
     */
    public Context context;

    private P presenter;
    private Bundle savedState;

    @Override
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void initListeners() {
    }

    /**
     * Screens without a presenter keep this default.
     */
    @Override
    public P createPresenter() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        // With the default createPresenter() this stays null, so every call tries again and
        // returns null. A presenter that does not implement Presenter is kept but never attached
        // or detached.
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter instanceof Presenter) {
                ((Presenter<Object>) presenter).attachView(this);
            }
        }
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        // Both fields are set before super.onCreate so that they are already in place if
        // initAfterLayout runs from inside that call.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initAfterLayout() {
        initData(savedState);
        initListeners();
    }

    public void showLoading() {
        showProgress();
    }

    public void dismissLoading() {
        dismissProgress();
    }

    /**
     * Cancels the requests tagged with this screen's local class name.
     */
    public void cancelRequests() {
        // Only requests whose tag equals getLocalClassName(), the class name relative to the app
        // package, are cancelled; requests with any other tag keep running.
        OkGo.getInstance().cancelTag(getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        // Cancelling first means no tagged request is still pending when the presenter loses its
        // view.
        cancelRequests();
        if (presenter instanceof Presenter) {
            ((Presenter<?>) presenter).detachView();
        }
        presenter = null;
        super.onDestroy();
    }
}
