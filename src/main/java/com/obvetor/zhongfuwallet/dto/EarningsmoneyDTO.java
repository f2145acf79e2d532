/*
 * Parsed form of a reply whose "data" is a bare number rather than an object, bound by Gson
 * through @SerializedName.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

public class EarningsmoneyDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private double data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public double getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(double data) {
        this.data = data;
    }
}
