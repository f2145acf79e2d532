/*
 * Lifecycle contract: MyActivity calls attachView when it creates the presenter and detachView
 * when the screen is destroyed.
 */
package com.obvetor.zhongfuwallet.common.mvp;

/**
 * A presenter is attached to its view when the view creates it, and detached when the view goes.
 */
public interface Presenter<V> {

    void attachView(V view);

    void detachView();
}
