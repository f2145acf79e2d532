/*
 * Checked exception carrying a failed reply: the raw body becomes the exception message, and it is
 * also parsed into an ErrorBean for screens to read.
 */
package com.obvetor.zhongfuwallet.core.net.exception;

import com.obvetor.zhongfuwallet.core.net.json.GsonUtils;

/**
 * A reply whose code is not a success code; JsonConvert throws it with the raw body, and screens show
 * the message of its error bean.
 */
public class ApiException extends Exception {

    /**
     * The envelope of the failed reply.
     */
    public static class ErrorBean {
        public int code;
        public String message;
    }

    private final ErrorBean errorBean;

    public ApiException(String rawBody) {
        super(rawBody);
        ErrorBean bean = null;
        try {
            // If the parse throws a RuntimeException or yields null, bean stays null. The fallback
            // then has code 0 and the raw body as its message, so getErrorBean never returns null.
            bean = GsonUtils.fromJsonClass(rawBody, ErrorBean.class);
        } catch (RuntimeException e) {
            // not JSON: the raw text is the message
        }
        if (bean == null) {
            bean = new ErrorBean();
            bean.message = rawBody;
        }
        errorBean = bean;
    }

    public ErrorBean getErrorBean() {
        return errorBean;
    }
}
