/*
 * Prepares JSON text for logging. formatJson parses an array or an object, optionally shortens
 * every string value with maskString while walking nested arrays and objects recursively, and
 * pretty-prints with four-space indentation. Numbers, booleans and nulls are left unchanged.
 */
package com.tencent.cloud.huiyansdkface.http;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对日志Json字段中部分日志进行遮罩
 */
public class LogJsonUtil {

    /**
     * Strings are replaced by index, and nested containers are edited in place because they belong
     * to the same parsed tree.
     */
    private static void maskJsonArray(JSONArray jsonArray, int length) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            Object valueObject = jsonArray.get(i);
            if (valueObject instanceof String) {
                // 遮罩字符串日志
                jsonArray.put(i, maskString((String) valueObject, length));
            } else if (valueObject instanceof JSONArray) {
                // 递归调用遮罩JsonArray内部日志
                maskJsonArray((JSONArray) valueObject, length);
            } else if (valueObject instanceof JSONObject) {
                // 递归调用遮罩JsonObject内部日志
                maskJsonObject((JSONObject) valueObject, length);
            }
        }
    }

    private static void maskJsonObject(JSONObject jsonObject, int length) throws JSONException {
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            Object valueObject = jsonObject.opt(key);
            if (valueObject instanceof String) {
                // 遮罩字符串日志
                jsonObject.put(key, maskString((String) valueObject, length));
            } else if (valueObject instanceof JSONArray) {
                // 递归调用遮罩JsonArray内部日志
                maskJsonArray((JSONArray) valueObject, length);
            } else if (valueObject instanceof JSONObject) {
                // 递归调用遮罩JsonObject内部日志
                maskJsonObject((JSONObject) valueObject, length);
            }
        }
    }

    /**
     * 对日志字段进行遮罩
     *
     * @param src      遮罩字段
     * @param maskSize 遮罩长度
     */
    public static Object maskString(String src, int maskSize) {
        if (src.length() > maskSize) {
            // Keeps maskSize/2 characters at each end: a 20-character value with maskSize 10
            // becomes its first 5 characters, ".....10omitted.........", and its last 5. An odd
            // maskSize rounds down, and maskSize 0 leaves only the dots and the length.
            int logRealMask = maskSize / 2;
            return src.substring(0, logRealMask) + "....." + (src.length() - logRealMask - logRealMask) + "omitted........." + src.substring(src.length() - logRealMask);
        }
        return src;
    }

    /**
     * 判断Json格式，并进行遮罩
     *
     * @param json     Json判断字符串
     * @param needMask 是否需要遮罩
     * @param maskSize 如果遮罩则长度为多少
     */
    public static String formatJson(String json, boolean needMask, int maskSize) throws JSONException {
        // Text starting with neither bracket is returned trimmed and unparsed; malformed JSON
        // throws JSONException, and a null json throws NullPointerException.
        String trim = json.trim();
        if (trim.startsWith("[")) {
            JSONArray array = new JSONArray(trim);
            if (needMask) {
                maskJsonArray(array, maskSize);
            }
            trim = array.toString(4);
        } else if (trim.startsWith("{")) {
            JSONObject jsonObject = new JSONObject(trim);
            if (needMask) {
                maskJsonObject(jsonObject, maskSize);
            }
            trim = jsonObject.toString(4);
        }
        return trim;
    }
}
