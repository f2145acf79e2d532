/*
 * Gson target for a reply envelope whose data is a single boxed Integer count.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply whose data is a count, e.g. the number of pending businesses.
 */
public class IntDataModel {

    @SerializedName("code")
    private Integer code;
    /**
     * Both code and data are boxed, so either is null when its key is absent; unboxing a null one
     * throws NullPointerException.
     */
    @SerializedName("data")
    private Integer data;
    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public Integer getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
