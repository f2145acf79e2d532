/*
 * Serializable generic envelope of a numeric code, a message and a typed data payload, read
 * through getters.
 */
package com.obvetor.zhongfuwallet.common.okhttp.model;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints each field on its own tab-indented line, rendering data with its own toString.
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + message + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
