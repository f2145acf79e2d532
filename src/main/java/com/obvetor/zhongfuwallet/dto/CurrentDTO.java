/*
 * Holds a paged list response: an int code, a message and a DataDTO of rows plus an int total, all
 * bound by @SerializedName. Each RowsDTO carries startSnCode and endSnCode strings, a machineNum
 * count, machineType and transferType int codes, from and to strings, an operatorName, a serialNo
 * and a transferTime string. Unlike the Serializable response classes beside it, none of these
 * three classes implements Serializable, so Java serialization of an instance would fail.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentDTO {


    /**
     * code : 200
     * message : 操作成功
     */

    @SerializedName("code")
    private int code;
    /**
     * Null when the data key is missing or JSON null; check before calling getRows().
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
         * total : 16
         */

        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * Read from its own key and never checked against rows.size(); a missing key gives 0.
         */
        @SerializedName("total")
        private int total;

        /**
         * Returns the live list Gson built, or null if rows was absent.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * One record. machineNum comes straight from the server and is not computed from
         * startSnCode and endSnCode, so the three values can disagree without anything here
         * noticing.
         */
        public static class RowsDTO {
            /**
             * endSnCode : HB92406
             * machineNum : 1
             * machineType : 1
             * startSnCode : HB92406
             * transferTime : 2021-10-27 15:46:51
             * transferType : 1
             */

            @SerializedName("endSnCode")
            private String endSnCode;
            @SerializedName("from")
            private String from;
            @SerializedName("machineNum")
            private int machineNum;
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("operatorName")
            private String operatorName;
            @SerializedName("serialNo")
            private String serialNo;
            @SerializedName("startSnCode")
            private String startSnCode;
            @SerializedName("to")
            private String to;
            /**
             * Kept as the raw string; parse it before sorting or comparing records by time.
             */
            @SerializedName("transferTime")
            private String transferTime;
            /**
             * An int code whose meaning is not defined in this class; a missing key yields 0.
             */
            @SerializedName("transferType")
            private int transferType;

            /**
             * Getters and setters read or write one field each, with no copying or checks.
             */
            public String getEndSnCode() {
                return endSnCode;
            }

            public String getFrom() {
                return from;
            }

            public int getMachineNum() {
                return machineNum;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getStartSnCode() {
                return startSnCode;
            }

            public String getTo() {
                return to;
            }

            public String getTransferTime() {
                return transferTime;
            }

            public int getTransferType() {
                return transferType;
            }

            public void setEndSnCode(String endSnCode) {
                this.endSnCode = endSnCode;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public void setMachineNum(int machineNum) {
                this.machineNum = machineNum;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setStartSnCode(String startSnCode) {
                this.startSnCode = startSnCode;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public void setTransferTime(String transferTime) {
                this.transferTime = transferTime;
            }

            public void setTransferType(int transferType) {
                this.transferType = transferType;
            }
        }
    }
}
