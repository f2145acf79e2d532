package com.obvetor.zhongfuwallet.net.callback;

import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.SpUtils;

import d.d.a.j.e.d_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Adds the stored cookie to every request and turns the response into T, taking the entity type
 * from the subclass's generic argument.
 */
public abstract class ResponseCallback<T> extends d.d.a.d.a_2<T> {
    private Type entityType;
    private Class<T> entityClass;

    @Override
    public void c(Response<T> response) {
        super.c(response);
        int code = response.code();
        if (!(response.getException() instanceof SocketTimeoutException)
                && !(response.getException() instanceof SocketException)
                && response.getException() instanceof ApiException) {

        }
    }

    @Override
    public void e(d_2<T, ? extends d_2> request) {
        super.e(request);
        // Sends the value saved under "cookie" on every request made through this callback.
        request.headers("cookie", SpUtils.getString("cookie"));
    }

    @Override
    public T f(okhttp3.Response response) throws Throwable {
        if (entityType == null) {
            if (entityClass != null) {
                // entityClass is never assigned here, so this branch runs only if a subclass sets
                // it.
                return new JsonConvert<T>(entityClass).f(response);
            } else {
                // 从子类的泛型参数取得实体类型
                Type genType = getClass().getGenericSuperclass();
                // This works only when the callback is an anonymous or concrete subclass with a
                // type argument, such as new ResponseCallback<Foo>(){}. A raw subclass throws
                // ClassCastException. The result is cached for later responses.
                entityType = ((ParameterizedType) genType).getActualTypeArguments()[0];
            }
        }
        JsonConvert<T> jsonConvert = new JsonConvert<T>(entityType);
        Logger.printLong("=====",response.toString());
        return jsonConvert.f(response);
    }
}
