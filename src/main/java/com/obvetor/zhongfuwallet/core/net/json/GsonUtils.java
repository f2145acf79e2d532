/*
 * Parses JSON through one shared Gson instance that has custom Integer, int and String adapters.
 * The three public methods differ only in whether they take a reader or a string, and a Class or a
 * Type.
 */
package com.obvetor.zhongfuwallet.core.net.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.obvetor.zhongfuwallet.core.gson.adapter.IntegerTypeAdapter;
import com.obvetor.zhongfuwallet.core.gson.adapter.StringTypeAdapter;

import java.lang.reflect.Type;

public class GsonUtils {

    /**
     * 懒加载静态内部类实现单例模式
     */
    private static class GsonHolder {
        /**
         * The holder is initialized, and this Gson built, only on the first getGson call; JVM
         * class initialization makes that thread-safe without locks. Lenient mode also accepts
         * relaxed JSON, such as unquoted names or single-quoted strings.
         */
        private static Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .registerTypeAdapter(String.class, new StringTypeAdapter())
                .setLenient()
                .create();
    }

    private static Gson getGson() {
        return GsonHolder.gson;
    }

    public static <T> T fromJsonReader(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, type);
    }

    public static <T> T fromJsonClass(String json, Class<T> type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, type);
    }

    /**
     * This method declares no exceptions, but Gson's JsonSyntaxException is unchecked and still
     * propagates.
     */
    public static <T> T fromJsonType(String json, Type type) {
        return getGson().fromJson(json, type);
    }

}
