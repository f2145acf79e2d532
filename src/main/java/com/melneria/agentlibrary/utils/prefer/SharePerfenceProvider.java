/*
 * Stores and reads app settings in one private SharedPreferences file named "melneriaAgentLib",
 * through a single shared instance. Either getInstance overload opens the file on first use and
 * stores it in a static field, and every read and write method works on that field. Strings,
 * booleans and a first-launch flag are stored directly. Serializable objects are turned into bytes
 * with Java serialization and then into Base64 text, so they can be stored as strings and read
 * back by the same key.
 */
package com.melneria.agentlibrary.utils.prefer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.axl.android.frameworkbase.utils.AppLogger;
import com.melneria.agentlibrary.GlobalApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class SharePerfenceProvider {

    /**
     * Created together with preferences on the first getInstance call, whichever overload it is;
     * later calls return this object and ignore any context they are given.
     */
    private static SharePerfenceProvider instance;
    /**
     * Shared by every method below; the null checks make reads return their defaults and writes do
     * nothing if it was never opened.
     */
    private static SharedPreferences preferences;

    private static final String PREFES_DEFAULT_VALUE = "";

    public static SharePerfenceProvider getInstance() {
        if (instance == null) {
            // The no-argument overload takes its context from GlobalApp, so it works before any
            // caller has passed a Context.
            preferences = GlobalApp.Companion.getAppContext().getSharedPreferences("melneriaAgentLib",
                    Context.MODE_PRIVATE);
            instance = new SharePerfenceProvider();
        }
        return instance;
    }

    /**
     * 初始化对象
     */
    public static SharePerfenceProvider getInstance(Context context) {
        if (instance == null) {
            preferences = context.getSharedPreferences("melneriaAgentLib", Context.MODE_PRIVATE);
            instance = new SharePerfenceProvider();
        }
        return instance;
    }

    /**
     * 清除所有数据
     */
    public void clearPrefs() {

        if (preferences != null) {
            // commit() writes synchronously, so the file is empty when this returns, unlike the
            // apply() used by the simple writers.
            preferences.edit().clear().commit();
        }

    }

    public void writePrefs(String key, String value) {
        try {
            if (preferences != null) {
                // apply() queues the write to run in the background; the exception is only logged,
                // so the caller gets no signal of failure.
                preferences.edit().putString(key, value).apply();
            }
        } catch (Exception e) {
            AppLogger.e("eeeor", "AESEncryptor ocure error:" + e.getMessage());
        }
    }

    public String readPrefs(String key) {
        if (preferences != null) {
            // A missing key yields "", so callers can't tell an absent key from a stored empty
            // string.
            return preferences.getString(key, PREFES_DEFAULT_VALUE);
        }
        return "";
    }

    public void writeBooleanPrefs(String key, boolean value) {
        try {
            if (preferences != null) {
                preferences.edit().putBoolean(key, value).apply();
            }
        } catch (Exception e) {
            AppLogger.e("eeeor", "writeBooleanPrefs ocure error:" + e.getMessage());
        }
    }

    public boolean readBooleanPrefs(String key) {
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * 查询数据内容
     */
    public void getAll() {
        Map<String, ?> map = null;
        if (preferences != null) {
            map = preferences.getAll();
        } else {
            return;
        }
        // Only the key names and their count are logged, never the stored values.
        Set<String> items = map.keySet();
        AppLogger.d("t________size ", items.size() + "");
        for (String key : items) {
            AppLogger.d("t________", key);
        }
    }

    /**
     * App是否第一次启动
     */
    public boolean isAppFirstLogin() {
        boolean b = false;
        try {
            if (preferences != null) {
                // A missing key defaults to true, so a fresh install reports a first launch; if
                // preferences is null the result stays false.
                b = preferences.getBoolean("isFirstIn", true);
            }
        } catch (Exception e) {
            AppLogger.e("error", e.getMessage());
        }
        return b;
    }

    public void setAppFirstLogin(boolean value) {
        try {
            if (preferences != null) {
                preferences.edit().putBoolean("isFirstIn", value).apply();
            }
        } catch (Exception e) {
            AppLogger.e("error", e.getMessage());
        }
    }


    /**
     * 通过键读取序列化对象bean
     *
     * @param key 键
     * @return 序列化对象bean
     */
    public Object getBean(String key) {
        Object result = null;
        try {
            // The empty default acts as the "absent" marker, so a key that was never written
            // returns null without attempting to decode it.
            String redStr = preferences.getString(key, PREFES_DEFAULT_VALUE);

            if (redStr.equals(PREFES_DEFAULT_VALUE)) {
                return null;
            }
            byte[] base64 = Base64.decode(redStr.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream bis = new ObjectInputStream(bais);
            // Any decode or deserialization failure, including a class that can't be found, is
            // caught below and the method returns null.
            result = bis.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 通过键保存序列化对象bean
     *
     * @param key 键
     * @param obj 需要被序列化的对象  obj必须继承Serializable类
     */
    public void putBean(String key, Object obj) {
        // Non-Serializable objects are rejected with an unchecked exception; only an IOException
        // from serializing is swallowed.
        if (obj instanceof Serializable) {// obj 必须实现Serializable接口，否则会出现异常

            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // The serialized bytes become Base64 text so they fit in a string preference, and
                // commit() saves them before this returns.
                String putStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                preferences.edit().putString(key, putStr).commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }

    }
}
