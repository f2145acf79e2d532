/*
 * Returns a new, empty RequestTracker on every call, so no tags are shared between screens.
 */
package com.obvetor.zhongfuwallet.common.mvp;

/**
 * Hands each screen its own RequestTracker.
 */
public class RequestTrackerFactory {

    public static RequestTracker create() {
        return new RequestTracker();
    }
}
