/*
 * Gson target for a reply envelope whose nested DataDTO carries three merchant counts as ints.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the merchant counts: all, direct and of sub-partners.
 */
public class NumbermerchantsDTO {

    /**
     * A missing code reads as 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the reply carries no data object; check before reading any count.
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
         * Ints default to 0 when a key is missing, and a JSON value with a fraction fails to parse
         * into them.
         */
        @SerializedName("totalMer")
        private int totalMer;
        @SerializedName("directMer")
        private int directMer;
        /**
         * Stored as sent; no check that the direct and sub counts add up to totalMer.
         */
        @SerializedName("subMer")
        private int subMer;

        public int getTotalMer() {
            return totalMer;
        }

        public int getDirectMer() {
            return directMer;
        }

        public int getSubMer() {
            return subMer;
        }

        public void setTotalMer(int totalMer) {
            this.totalMer = totalMer;
        }

        public void setDirectMer(int directMer) {
            this.directMer = directMer;
        }

        public void setSubMer(int subMer) {
            this.subMer = subMer;
        }
    }
}
