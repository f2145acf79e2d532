/*
 * Gson target for a reply whose data is a list of authority entries, each pairing an id with a
 * switch value kept as a string.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the partner's authorities: each authority id and its switch, "0" meaning off.
 */
public class AuthDto {

    /**
     * Primitive, so a reply without code reads as 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<DataDTO> data;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {

        @SerializedName("authorityId")
        private String authorityId;
        /**
         * Kept as a String, so compare it with equals rather than ==; a missing key leaves null.
         */
        @SerializedName("switchStatus")
        private String switchStatus;

        public String getAuthorityId() {
            return authorityId;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setAuthorityId(String authorityId) {
            this.authorityId = authorityId;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }
    }
}
