/*
 * Callback reporting when a refresh starts, stops or resets.
 */
package com.obvetor.zhongfuwallet.listener;

public interface StatusCallback {//监听刷新类型
    /**
     * 刷新开始
     */
    void onStart();
    /**
     * 刷新停止
     */
    void onStop();
    /**
     * 刷新重置
     */
    void onReset();
}
