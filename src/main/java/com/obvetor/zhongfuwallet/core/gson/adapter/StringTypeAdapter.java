/*
 * Gson adapter that turns any JSON value into a Java String on read, and writes strings back as
 * JSON strings or null.
 */
package com.obvetor.zhongfuwallet.core.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a String that the server may send as text, a number or a boolean (kept as written) or null;
 * an object or array is kept as its JSON text.
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.BOOLEAN) {
            // true and false become the strings "true" and "false".
            return String.valueOf(in.nextBoolean());
        }
        if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
            // Streams.parse consumes the whole object or array, so the reader ends up after it.
            // toString gives compact JSON, so { "a" : 1 } becomes {"a":1}. When written back, that
            // value is a quoted string, not an object.
            return Streams.parse(in).toString();
        }
        return in.nextString();
    }
}
