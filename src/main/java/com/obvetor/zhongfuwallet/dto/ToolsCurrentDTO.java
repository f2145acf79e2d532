/*
 * Gson binding for a JSON envelope whose data is a list of transfer records. Each record names a
 * source and a destination, with an int level for each, plus a serial number, a time string and an
 * int transfer type. Only the nested DataDTO holds record fields; the outer class carries the code
 * and message.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToolsCurrentDTO {
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<DataDTO> data;
    @SerializedName("message")
    private String message;

    public static class DataDTO {
        @SerializedName("from")
        private String from;
        @SerializedName("fromLevel")
        private int fromLevel;
        @SerializedName("serialNo")
        private String serialNo;
        @SerializedName("to")
        private String to;
        @SerializedName("toLevel")
        private int toLevel;
        /**
         * transferTime is kept as the raw string from the response, so sorting by time needs
         * parsing first. String order matches time order only when the format has a fixed width.
         */
        @SerializedName("transferTime")
        private String transferTime;
        /**
         * Int code; a missing key reads as 0, the same as a real 0.
         */
        @SerializedName("transferType")
        private int transferType;

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getFromLevel() {
            return fromLevel;
        }

        public void setFromLevel(int fromLevel) {
            this.fromLevel = fromLevel;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public int getToLevel() {
            return toLevel;
        }

        public void setToLevel(int toLevel) {
            this.toLevel = toLevel;
        }

        public String getTransferTime() {
            return transferTime;
        }

        public void setTransferTime(String transferTime) {
            this.transferTime = transferTime;
        }

        public int getTransferType() {
            return transferType;
        }

        public void setTransferType(int transferType) {
            this.transferType = transferType;
        }
    }
}
