/*
 * Holds the view through a WeakReference so the presenter does not keep it alive. getView returns
 * null once the view is detached or collected, so callers must check it.
 */
package com.obvetor.zhongfuwallet.common.mvp;

import java.lang.ref.WeakReference;

public class MvpPresenter<V extends MvpView> implements Presenter<V> {
    private WeakReference<V> viewRef;

    @Override
    public void detachView() {
        if (viewRef.get() != null) {
            viewRef.clear();
        }
        viewRef = null;
    }

    @Override
    public void attachView(V v) {
        viewRef = new WeakReference<>(v);
    }

    protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
