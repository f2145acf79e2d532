/*
 * ResponseConverter backed by one Gson instance; fromJson accepts any Type, and its
 * JsonSyntaxException becomes a LOCAL -1 failure in ResponseCallback.
 */
package com.tencent.cloud.huiyansdkface.http;

import java.lang.reflect.Type;

public class GsonConverter extends ResponseConverter {

    private com.google.gson.Gson gson = new com.google.gson.Gson();

    @Override
    public <T> String toJson(T src) {
        return gson.toJson(src);
    }

    @Override
    final <T> T fromJson(String json, Type type) throws com.google.gson.JsonSyntaxException {
        return gson.fromJson(json, type);
    }
}
