package com.tencent.cloud.huiyansdkface.http;

import java.lang.reflect.Type;

public class GsonConverter extends ResponseConverter {

    /**
     * Delegates JSON conversion in both directions to this converter instance.
     */
    private com.tencent.cloud.huiyansdkface.h.a_2 gson = new com.tencent.cloud.huiyansdkface.h.a_2();

    @Override
    public <T> String toJson(T src) {
        return gson.y(src);
    }

    @Override
    final <T> T fromJson(String json, Type type) throws com.tencent.cloud.huiyansdkface.h.b_2 {
        return gson.d(json, type);
    }
}
