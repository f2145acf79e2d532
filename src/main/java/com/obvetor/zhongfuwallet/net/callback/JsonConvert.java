/*
 * Turns an OkHttp response into the object type a caller asked for, taken from either a Class or a
 * Type given at construction. Plain classes and other non-generic types are streamed into Gson,
 * while String, JSONObject and JSONArray read the whole body as text. A parameterized LzyResponse
 * type gets special handling: a Void payload goes through SimpleResponse, and any other payload is
 * checked against a set of accepted result codes, with other codes turned into an ApiException.
 */
package com.obvetor.zhongfuwallet.net.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.obvetor.zhongfuwallet.core.net.exception.ApiException;
import com.obvetor.zhongfuwallet.core.net.json.GsonUtils;
import com.obvetor.zhongfuwallet.common.okhttp.model.LzyResponse;
import com.obvetor.zhongfuwallet.common.okhttp.model.SimpleResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON转换器
 */
public class JsonConvert<T> implements Converter<T> {

    /**
     * Exactly one of entityType and entityClass is set, depending on which constructor was used.
     */
    private Type entityType;
    private Class<T> entityClass;

    public JsonConvert(Type type) {
        this.entityType = type;
    }

    public JsonConvert(Class<T> type) {
        this.entityClass = type;
    }

    /**
     * The JsonReader wraps the body stream but is read only by the Gson branch; the text branches
     * consume the body with string(), which also closes it.
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T t = GsonUtils.fromJsonReader(jsonReader, rawType);
            if (t instanceof LzyResponse) {
                int lzyCode = ((LzyResponse) t).code;
            }
            response.close();
            return t;
        }
    }

    /**
     * The body is read once into msg because the LzyResponse branch may parse the same text twice.
     */
    private T parseParameterized(Response response, ParameterizedType rawType) throws Exception {
        if (rawType == null) {
            return null;
        }
        if (response.body()==null)return null;
        String msg = new String(response.body().string());
        Type rawClazz = rawType.getRawType();
        // Only the first type argument is used; for example, Foo for LzyResponse<Foo>.
        Type typeArgument = rawType.getActualTypeArguments()[0];
        if (rawClazz != LzyResponse.class) {
            T t = GsonUtils.fromJsonType(msg, rawType);
            response.close();
            return t;
        } else {
            LzyResponse result;
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = GsonUtils.fromJsonClass(msg, SimpleResponse.class);
                result = simpleResponse.toLzyResponse();
                response.close();
                return (T) result;
            } else {
                // The first parse against the raw LzyResponse class leaves data untyped. Only when
                // data is non-null, not equal to "" and not a String is the text parsed again with
                // the full type, so data gets its real element type. For
                // {"code":200,"data":{"id":1}} the second parse runs; for "data":"ok" the first
                // result is kept.
                result = GsonUtils.fromJsonClass(msg, LzyResponse.class);
                if(null!=result.data&&!result.data .equals("") && (!(result.data instanceof String))){
                        result = GsonUtils.fromJsonType(msg, rawType);
                }
                response.close();
                int code = result.code;
                // Codes 0, 200, 2 and -2 are accepted; any other code, such as 500, throws an
                // ApiException carrying the whole body text.
                if (code == 0 || code == 200 || code == 2 || code == -2) {
                    return (T) result;
                } else {
                    throw new ApiException(msg);
                }
            }
        }
    }

    /**
     * Handles Type values that are neither a Class nor a ParameterizedType by streaming the body
     * straight into Gson.
     */
    private T parseType(Response response, Type typeOfT) throws Exception {
        if (typeOfT == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = GsonUtils.fromJsonReader(jsonReader, typeOfT);
        response.close();
        return t;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (entityType == null) {
            if (entityClass != null) {
                return parseClass(response, entityClass);
            }
            Type genType = JsonConvert.class.getGenericSuperclass();
            entityType = ((ParameterizedType) genType).getActualTypeArguments()[0];

        }
        // The kind of Type picks the parser: ParameterizedType, Class, or anything else.
        if (entityType instanceof ParameterizedType) {
            return parseParameterized(response, (ParameterizedType) entityType);
        } else if (entityType instanceof Class) {
            return parseClass(response, (Class) entityType);
        } else {
            return parseType(response, entityType);
        }
    }
}
