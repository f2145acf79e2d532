/*
 * Base LogPrinter whose five level methods send each non-null message as its own android.util.Log
 * line, under the tag from getTag, which is "FLog" unless a subclass changes it; json and saveFile
 * are left to subclasses.
 */
package com.obvetor.zhongfuwallet.log.impl;

import android.util.Log;

import com.obvetor.zhongfuwallet.log.api.LogPrinter;

public abstract class BaseLogPrinter implements LogPrinter {
    /**
     * Per-thread counter, so each thread cycles through the prefixes on its own, starting at 0.
     */
    private static ThreadLocal<Integer> tagIndex = new ThreadLocal<Integer>() {
        @Override
        protected Integer initialValue() {
            return 0;
        }
    };
    private static final String[] tagPrefixes = new String[]{
            "-F-",
            "-E-",
            "-N-"
    };
    protected String tag = "FLog";
    protected boolean enabled = false;

    /**
     * Returns the next prefix in turn and advances: on a fresh thread the calls give "-F-", "-E-",
     * "-N-", then the index resets to 0 and "-F-" comes again.
     */
    protected static String nextTagPrefix() {
        if (tagIndex.get() >= tagPrefixes.length)
            tagIndex.set(0);
        String tagPrefix = tagPrefixes[tagIndex.get()];
        tagIndex.set(tagIndex.get() + 1);
        return tagPrefix;
    }

    @Override
    public void debug(String... messages) {
        printLog(Log.DEBUG, getTag(), messages);
    }

    @Override
    public void info(String... messages) {
        printLog(Log.INFO, getTag(), messages);
    }

    @Override
    public void error(String... messages) {
        printLog(Log.ERROR, getTag(), messages);
    }

    @Override
    public void verbose(String... messages) {
        printLog(Log.VERBOSE, getTag(), messages);
    }

    @Override
    public void warn(String... messages) {
        printLog(Log.WARN, getTag(), messages);
    }


    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTag() {
        return this.tag;
    }



    protected void printLog(int logType, String tag, String... messages) {
        for (String msg : messages) {
            if (msg != null) {
                Log.println(logType, tag, msg);
            }
        }
    }
}
