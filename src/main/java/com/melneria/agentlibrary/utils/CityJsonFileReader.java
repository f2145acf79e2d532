/*
 * Reads a whole file from the app's assets into one String.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityJsonFileReader {

    /**
     * Copies the stream into memory in 1024-byte chunks and decodes it with the platform default
     * charset. On IOException the trace is printed and whatever was read so far is returned, which
     * may be an empty string.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }
}
