// Stand-in for the Tencent face SDK's http body converter contract (not served).
package com.tencent.cloud.huiyansdkface.http;

public interface TypeAdapter {
    <T> String toJson(T src);

    <T> T fromJson(String json, Class<T> type);
}
