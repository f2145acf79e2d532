/*
 * Base callback for OkGo requests that adds the stored cookie to every request and converts
 * responses with JsonConvert. The target type comes from the type argument that a concrete
 * subclass declares; it is found by reflection on the first conversion and cached in entityType.
 */
package com.obvetor.zhongfuwallet.net.callback;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public abstract class ResponseCallback<T> extends AbsCallback<T> {
    private Type entityType;
    private Class<T> entityClass;

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        int code = response.code();
        if (!(response.getException() instanceof SocketTimeoutException)
                && !(response.getException() instanceof SocketException)
                && response.getException() instanceof ApiException) {

        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Sends the value saved under "cookie" in SpUtils as the cookie header on each request.
        request.headers("cookie", SpUtils.getString("cookie"));
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (entityType == null) {
            if (entityClass != null) {
                return new JsonConvert<T>(entityClass).convertResponse(response);
            } else {
                // 从子类的泛型参数取得实体类型
                Type genType = getClass().getGenericSuperclass();
                // getClass() returns the concrete subclass, so for new
                // DialogCallback<LzyResponse<Foo>>(ctx) {} the argument read here is
                // LzyResponse<Foo>. The subclass must state a concrete type argument for this
                // lookup to find one.
                entityType = ((ParameterizedType) genType).getActualTypeArguments()[0];
            }
        }
        JsonConvert<T> jsonConvert = new JsonConvert<T>(entityType);
        // Logs the response's toString summary rather than its body, which JsonConvert reads next.
        Logger.printLong("=====",response.toString());
        return jsonConvert.convertResponse(response);
    }
}
