/*
 * Gson target for a reply envelope whose data is a primitive boolean, read through isData.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the wallet check before a withdrawal: data is false when the account is barred from
 * withdrawing.
 */
public class WalletDTO {

    @SerializedName("code")
    private int code;
    /**
     * Primitive, so a reply with no data key reads as false, the same as an explicit false.
     */
    @SerializedName("data")
    private boolean data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Named isData, the bean form for a boolean getter.
     */
    public boolean isData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
