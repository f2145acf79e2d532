/*
 * Static logging facade over one shared LogPrinter, created as a DefaultLogPrinter. debug and json
 * pick a mode number that dispatch maps to a printer method; modes 2 to 6 are the android.util.Log
 * priorities, 8 is JSON output and 9 is saving to a file. printLong writes long bodies in pieces
 * at the error level.
 */
package com.obvetor.zhongfuwallet.log;

import android.util.Log;

import com.obvetor.zhongfuwallet.log.api.LogPrinter;
import com.obvetor.zhongfuwallet.log.impl.DefaultLogPrinter;

public class Logger {
    private static LogPrinter printer = new DefaultLogPrinter();

    public static void debug(String... message) {
        dispatch(Log.DEBUG, message);
    }

    public static void json(String... message) {
        // Mode 8 selects the JSON branch in dispatch, which catches and prints any exception the
        // printer throws.
        dispatch(8, message);
    }


    public static void printLong(String url, String data) {
        // Nothing is logged when url or data is null or empty.
        if (url == null || url.length() == 0) {
            return;
        }
        if (data == null || data.length() == 0) {
            return;
        }
        // Data longer than 3072 chars is logged 3072 chars at a time and then the remainder, while
        // data of exactly 3072 chars goes out in one call. url is passed as the first message, not
        // as the tag, so each chunk gets its own url line before it.
        long xSize =3072l;
        if (data.length() > xSize) {
            while (data.length() > xSize) {
                String logContent = data.substring(0, (int) xSize);
                data = data.replace(logContent, "");
                printer.error(url, logContent);
            }
            printer.error(url, data);
        } else {
            printer.error(url, data);
        }
    }


    /**
     * log 打印
     *
     * @return 打印
     */
    public static LogPrinter getPrinter() {
        if (printer == null) {
            printer = new DefaultLogPrinter();
        }
        return printer;
    }

    /**
     * 控制分发
     *
     * @param mode    分发的方法
     * @param message 数据
     */
    private static void dispatch(int mode, String... message) {

        switch (mode) {
            case Log.VERBOSE:
                printer.verbose(message);
                break;

            case Log.DEBUG:
                printer.debug(message);
                break;

            case Log.INFO:
                printer.info(message);
                break;

            case Log.WARN:
                printer.warn(message);
                break;

            case Log.ERROR:
                printer.error(message);
                break;

            // 8：格式化 json 打印
            case 8:
                try {
                    printer.json(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // 9：存入本地
            case 9:
                try {
                    printer.saveFile(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 可以控制 log 打印
     *
     * @param enable 是否打印
     */
    public static void setEnabled(boolean enable) {
        getPrinter().setEnabled(enable);
    }
}
