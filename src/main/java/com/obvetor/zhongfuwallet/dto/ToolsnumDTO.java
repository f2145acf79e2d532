/*
 * Gson target for a reply envelope whose nested DataDTO carries three machine counts as ints.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the machine counts: all, handed out and activated.
 */
public class ToolsnumDTO {

    /**
     * A missing code reads as 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data object; check before reading any count.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {

        /**
         * Each count is 0 when its key is missing, so an absent count and a true zero look the
         * same.
         */
        @SerializedName("total")
        private int total;
        @SerializedName("out")
        private int out;
        /**
         * Stored as sent; nothing here checks that activated or out stays within total.
         */
        @SerializedName("activated")
        private int activated;

        public int getTotal() {
            return total;
        }

        public int getOut() {
            return out;
        }

        public int getActivated() {
            return activated;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setOut(int out) {
            this.out = out;
        }

        public void setActivated(int activated) {
            this.activated = activated;
        }
    }
}
