/*
 * Gson maps a paged JSON response onto an envelope with code, message and data, a DataDTO holding
 * a rows list and a total, and a RowsDTO per entry. Each entry carries business and copartner
 * names and phones, a merchant id, a machine type, two counts, a head icon, and create and last
 * times. Values flow only from the parser out through the getters; nothing is computed, checked or
 * cross-linked. All three types are Serializable, so a parsed page can travel through Java
 * serialization as one object graph.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SilenceMerVO implements Serializable {

    @SerializedName("code")
    private int code;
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

    public static class DataDTO implements Serializable {
        @SerializedName("rows")
        private List<RowsDTO> rows;
        @SerializedName("total")
        private int total;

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
         * Unlike the rows in ReplaceDTO, every field here is a String or an int, with no
         * Object-typed values, so a JSON object or array in any field makes parsing fail instead
         * of arriving as a map or list.
         */
        public static class RowsDTO implements Serializable {
            @SerializedName("businessName")
            private String businessName;
            @SerializedName("businessPhone")
            private String businessPhone;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("headIcon")
            private String headIcon;
            @SerializedName("id")
            private String id;
            /**
             * Kept as raw text like createTime, with no date parsing.
             */
            @SerializedName("lastTime")
            private String lastTime;
            /**
             * An int that reads 0 when missing, so 0 cannot mark an unknown machine type.
             */
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("merId")
            private String merId;
            /**
             * With silenceMerNum, an int count that reads 0 both when sent as 0 and when the key
             * is missing. A fractional number such as 2.5 makes the Gson parse fail.
             */
            @SerializedName("noDealNum")
            private int noDealNum;
            @SerializedName("silenceMerNum")
            private int silenceMerNum;

            public String getBusinessName() {
                return businessName;
            }

            public String getBusinessPhone() {
                return businessPhone;
            }

            public String getCopartnerId() {
                return copartnerId;
            }

            public String getCopartnerName() {
                return copartnerName;
            }

            public String getCopartnerPhone() {
                return copartnerPhone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public String getId() {
                return id;
            }

            public String getLastTime() {
                return lastTime;
            }

            public int getMachineType() {
                return machineType;
            }

            public String getMerId() {
                return merId;
            }

            public int getNoDealNum() {
                return noDealNum;
            }

            public int getSilenceMerNum() {
                return silenceMerNum;
            }

            /**
             * Setters only assign; they accept null and any int, including negative counts.
             */
            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public void setBusinessPhone(String businessPhone) {
                this.businessPhone = businessPhone;
            }

            public void setCopartnerId(String copartnerId) {
                this.copartnerId = copartnerId;
            }

            public void setCopartnerName(String copartnerName) {
                this.copartnerName = copartnerName;
            }

            public void setCopartnerPhone(String copartnerPhone) {
                this.copartnerPhone = copartnerPhone;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setNoDealNum(int noDealNum) {
                this.noDealNum = noDealNum;
            }

            public void setSilenceMerNum(int silenceMerNum) {
                this.silenceMerNum = silenceMerNum;
            }
        }
    }
}
