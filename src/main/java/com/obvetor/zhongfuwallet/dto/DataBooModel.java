/*
 * Gson target for a reply envelope whose data is a single boxed Boolean.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the proceeds template query: data tells whether the template was found.
 */
public class DataBooModel {

    @SerializedName("code")
    private int code;
    /**
     * Boxed, so a missing or JSON null data stays null; unboxing it straight into a boolean would
     * throw NullPointerException, so test for null first.
     */
    @SerializedName("data")
    private Boolean data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public Boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
