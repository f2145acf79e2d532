/*
 * Holds a paged list response: an int code, a message, and a DataDTO with a rows list and an int
 * total. Gson binds every field to the key in its @SerializedName. Each RowsDTO is one record made
 * of string times and ids, int counts and flags, and two double amounts. total is read from its
 * own key and is never checked against rows.size(), so the two can differ. All three levels
 * implement Serializable, so an instance can be serialized as one graph; a nested type without it
 * would make that fail.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CheckExpireSnVO implements Serializable {


    /**
     * code : 200
     * message : 操作成功
     */

    @SerializedName("code")
    private int code;
    /**
     * Null when the data key is missing or JSON null, so getData() needs a null check before
     * getRows() or getTotal().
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

    /**
     * rows and total arrive side by side; neither is computed from the other here.
     */
    public static class DataDTO implements Serializable {
        /**
         * total : 2
         */

        @SerializedName("rows")
        private List<RowsDTO> rows;
        /**
         * A primitive int, so an absent total reads as 0 even when rows holds entries.
         */
        @SerializedName("total")
        private int total;

        /**
         * Returns the list Gson built, not a copy, so changes made through it change this object;
         * it is null when the rows key is absent and empty when the server sends [].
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
         * One record. Every string keeps the server's text unchanged and is null when its key is
         * missing, while every int defaults to 0 in that case.
         */
        public static class RowsDTO implements Serializable {
            /**
             * activityEndTime : 2022-10-20
             * activityStartTime : 2022-09-21
             * eposNum : 1
             * machineTransAmount : 0
             * machineType : 1
             * mposNum : 0
             * proceedsTemplateName : 测试返现模板
             * reachStandardStatus : 0
             * residueDate : 3
             * stageMark : 2
             * stageReachStandardAmount : 0
             * tposNum : 0
             */

            @SerializedName("activityEndTime")
            private String activityEndTime;
            /**
             * The start and end times stay plain strings; no date parsing happens here, so any
             * comparison or arithmetic on them has to parse them first.
             */
            @SerializedName("activityStartTime")
            private String activityStartTime;
            @SerializedName("copartnerCode")
            private String copartnerCode;
            @SerializedName("copartnerId")
            private String copartnerId;
            @SerializedName("copartnerName")
            private String copartnerName;
            @SerializedName("copartnerPhone")
            private String copartnerPhone;
            @SerializedName("eposNum")
            private int eposNum;
            @SerializedName("headIcon")
            private String headIcon;
            /**
             * A double, so Gson accepts an integer or a decimal JSON number here; a sent 0 reads
             * back as 0.0.
             */
            @SerializedName("machineTransAmount")
            private double machineTransAmount;
            @SerializedName("machineType")
            private int machineType;
            @SerializedName("mposNum")
            private int mposNum;
            @SerializedName("proceedsTemplateId")
            private String proceedsTemplateId;
            @SerializedName("proceedsTemplateName")
            private String proceedsTemplateName;
            @SerializedName("reachStandardStatus")
            private int reachStandardStatus;
            /**
             * Despite the name this is an int, unlike the string time fields, so a missing key
             * yields 0.
             */
            @SerializedName("residueDate")
            private int residueDate;
            @SerializedName("snCode")
            private String snCode;
            @SerializedName("stageMark")
            private int stageMark;
            /**
             * Also a double, read the same way as machineTransAmount: a sent 0 becomes 0.0.
             */
            @SerializedName("stageReachStandardAmount")
            private double stageReachStandardAmount;
            @SerializedName("tposNum")
            private int tposNum;

            /**
             * Getters and setters below neither copy nor check anything; each reads or writes
             * exactly one field.
             */
            public String getActivityEndTime() {
                return activityEndTime;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public String getCopartnerCode() {
                return copartnerCode;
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

            public int getEposNum() {
                return eposNum;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public double getMachineTransAmount() {
                return machineTransAmount;
            }

            public int getMachineType() {
                return machineType;
            }

            public int getMposNum() {
                return mposNum;
            }

            public String getProceedsTemplateId() {
                return proceedsTemplateId;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public int getReachStandardStatus() {
                return reachStandardStatus;
            }

            public int getResidueDate() {
                return residueDate;
            }

            public String getSnCode() {
                return snCode;
            }

            public int getStageMark() {
                return stageMark;
            }

            public double getStageReachStandardAmount() {
                return stageReachStandardAmount;
            }

            public int getTposNum() {
                return tposNum;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public void setCopartnerCode(String copartnerCode) {
                this.copartnerCode = copartnerCode;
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

            public void setEposNum(int eposNum) {
                this.eposNum = eposNum;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public void setMachineTransAmount(double machineTransAmount) {
                this.machineTransAmount = machineTransAmount;
            }

            public void setMachineType(int machineType) {
                this.machineType = machineType;
            }

            public void setMposNum(int mposNum) {
                this.mposNum = mposNum;
            }

            public void setProceedsTemplateId(String proceedsTemplateId) {
                this.proceedsTemplateId = proceedsTemplateId;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setReachStandardStatus(int reachStandardStatus) {
                this.reachStandardStatus = reachStandardStatus;
            }

            public void setResidueDate(int residueDate) {
                this.residueDate = residueDate;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setStageMark(int stageMark) {
                this.stageMark = stageMark;
            }

            public void setStageReachStandardAmount(double stageReachStandardAmount) {
                this.stageReachStandardAmount = stageReachStandardAmount;
            }

            public void setTposNum(int tposNum) {
                this.tposNum = tposNum;
            }
        }
    }
}
