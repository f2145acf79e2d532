/*
 * Contract a screen implements to supply its layout id and its presenter.
 */
package com.obvetor.zhongfuwallet.common.mvp;

/**
 * A screen driven by a presenter: it names its layout and creates its own presenter.
 */
public interface MvpView<P> {

    P createPresenter();

    int getLayoutId();
}
