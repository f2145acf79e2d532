/*
 * Gson adapter whose read accepts numeric strings, blanks and decimals as well as numbers, and
 * whose write emits a JSON number or null.
 */
package com.obvetor.zhongfuwallet.core.gson.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an Integer that the server may send as a number, a numeric string, an empty string or null;
 * empty and null read as null (0 for an int field, which Gson leaves at its default).
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also returns a JSON number token as its text, so 12 and "12" are read alike.
        // Surrounding spaces are trimmed, so " 12 " gives 12.
        String text = in.nextString().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            try {
                // Decimals are truncated toward zero: "12.7" gives 12 and "-3.9" gives -3. Values
                // beyond int range saturate, so "3000000000" gives 2147483647. Anything Double
                // cannot parse ends in a JsonSyntaxException.
                return (int) Double.parseDouble(text);
            } catch (NumberFormatException e2) {
                throw new JsonSyntaxException("not an integer: " + text, e2);
            }
        }
    }
}
