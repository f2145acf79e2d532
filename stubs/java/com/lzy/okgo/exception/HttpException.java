// Stand-in for OkGo 3's com.lzy.okgo.exception.HttpException (not served): a reply with HTTP 404 or 5xx.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
