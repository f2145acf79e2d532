// Stand-in for the Tencent face SDK's converter base (not served): converts to any generic type too.
package com.tencent.cloud.huiyansdkface.http;

import java.lang.reflect.Type;

public abstract class ResponseConverter implements TypeAdapter {
    @Override
    public abstract <T> String toJson(T src);

    abstract <T> T fromJson(String json, Type type);

    @Override
    public <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }
}
