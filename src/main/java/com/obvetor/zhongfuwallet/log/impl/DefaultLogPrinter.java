/*
 * Formats messages and hands them to printLog with the tag from getTag. json re-serialises JSON
 * text with a two-space indent and logs each message in its own DEBUG call. saveFile logs all its
 * messages together in one INFO call.
 */
package com.obvetor.zhongfuwallet.log.impl;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The printer Logger uses: the plain levels of BaseLogPrinter, plus json, which indents each
 * message that holds a JSON object or array (other text prints as it is).
 */
public class DefaultLogPrinter extends BaseLogPrinter {

    @Override
    public void json(String... messages) throws Exception {
        for (String msg : messages) {
            // A null entry is skipped. Text that starts with a brace or bracket but is not valid
            // JSON throws JSONException, and the messages after it are not printed.
            if (msg == null) continue;
            String text = msg.trim();
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
            printLog(Log.DEBUG, getTag(), text);
        }
    }

    @Override
    public void saveFile(String... messages) throws Exception {
        printLog(Log.INFO, getTag(), messages);
    }
}
