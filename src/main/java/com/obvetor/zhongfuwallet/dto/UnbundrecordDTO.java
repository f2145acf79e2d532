/*
 * Maps a paged JSON list of records with a merchant name and id, a remark, a device type, a
 * creation time, a serial code and a status. Gson binds each field by its annotated key, the
 * paging block holds a total and a rows list, and every method simply reads or writes one field.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnbundrecordDTO {

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        @SerializedName("total")
        private int total;
        /**
         * Null when the key is missing; the getter returns this list itself, so changes made
         * through it affect this object.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            /**
             * Text fields stay null when their keys are absent or null in a row.
             */
            @SerializedName("merName")
            private String merName;
            @SerializedName("remark")
            private String remark;
            /**
             * Held as a String, so the id is kept exactly as sent, including any leading zeros.
             */
            @SerializedName("merId")
            private String merId;
            /**
             * An int code; a missing key reads as 0.
             */
            @SerializedName("machineType")
            private int machineType;
            /**
             * Typed String here, whereas UnbundDTO reads its "createTime" key as Object, so a JSON
             * number in this position is converted to its text form rather than to a Double.
             */
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("snCode")
            private String snCode;
            /**
             * Absent or null becomes 0, so 0 cannot be told apart from a missing status.
             */
            @SerializedName("status")
            private int status;

            public String getMerName() {
                return merName;
            }

            public String getRemark() {
                return remark;
            }

            public String getMerId() {
                return merId;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getStatus() {
                return status;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            /**
             * Stores any int without a range check.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
