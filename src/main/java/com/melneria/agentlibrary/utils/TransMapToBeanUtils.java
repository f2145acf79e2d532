/*
 * Converts through a Gson JSON tree. Keys with no field of the same name are dropped, and fields
 * with no key keep Gson's default. mapToObject makes the same call.
 */
package com.melneria.agentlibrary.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Turns the signed parameter map of a request into the request model the service takes: each
 * entry fills the model's field of the same name.
 */
public class TransMapToBeanUtils {
    private static final Gson GSON = new Gson();

    public static Object mapToBean(Map<String, ?> map, Class<?> beanClass) {
        return GSON.fromJson(GSON.toJsonTree(map), beanClass);
    }

    public static Object mapToObject(Map<String, ?> map, Class<?> beanClass) {
        return mapToBean(map, beanClass);
    }
}
