/*
 * Carries the parsed reply of a withdrawal request; Gson fills code, data and message by their
 * keys, and callers read them through the getters.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a withdrawal request: data is the id of the withdrawal made.
 */
public class WithdrawalnowDTO {

    /**
     * A reply without code leaves this primitive at 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private String data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
