/*
 * Serializable generic response with an error flag and a typed results payload.
 */
package com.obvetor.zhongfuwallet.common.okhttp.model;

import java.io.Serializable;

public class GankResponse<T> implements Serializable {
    private static final long serialVersionUID = -686453405647539973L;

    public boolean error;
    public T results;
}
