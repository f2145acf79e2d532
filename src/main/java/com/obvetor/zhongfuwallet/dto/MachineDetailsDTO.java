/*
 * Reads a JSON reply with Gson whose data is a single object, not a list, describing one record
 * with identifiers, owner fields, times and int status codes. The time fields are kept as the
 * strings the server sent, and no date parsing happens here. Every int field falls back to 0 when
 * its key is missing, so a missing status cannot be told apart from a status of 0, and nothing in
 * this class gives meaning to particular status values. Setters only assign, so the class can also
 * be filled by hand.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

public class MachineDetailsDTO {
    @SerializedName("code")
    private int code;
    /**
     * Null when the reply has no data key, so any getData().getX() chain needs a null check first.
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
     * Static nested class, so Gson can create it without an enclosing MachineDetailsDTO instance;
     * it is the whole record, with no paging wrapper.
     */
    public static class DataDTO {
        @SerializedName("activateStatus")
        private int activateStatus;
        @SerializedName("activationTime")
        private String activationTime;
        @SerializedName("activityEndTime")
        private String activityEndTime;
        @SerializedName("boundStatus")
        private int boundStatus;
        @SerializedName("boundTime")
        private String boundTime;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("dueStatus")
        private int dueStatus;
        @SerializedName("iccId")
        private String iccId;
        @SerializedName("inventoryStatus")
        private int inventoryStatus;
        /**
         * Read from its own key, apart from the int type field below; nothing here keeps the two
         * consistent.
         */
        @SerializedName("machineType")
        private String machineType;
        @SerializedName("owner")
        private String owner;
        @SerializedName("ownerName")
        private String ownerName;
        @SerializedName("posNo")
        private String posNo;
        @SerializedName("proceedsTemplate")
        private String proceedsTemplate;
        @SerializedName("snCode")
        private String snCode;
        @SerializedName("subordinate")
        private String subordinate;
        /**
         * Int like the status fields, so a missing key reads as 0.
         */
        @SerializedName("type")
        private int type;

        public int getActivateStatus() {
            return activateStatus;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public int getBoundStatus() {
            return boundStatus;
        }

        public String getBoundTime() {
            return boundTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDueStatus() {
            return dueStatus;
        }

        public String getIccId() {
            return iccId;
        }

        public int getInventoryStatus() {
            return inventoryStatus;
        }

        public String getMachineType() {
            return machineType;
        }

        public String getOwner() {
            return owner;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getPosNo() {
            return posNo;
        }

        public String getProceedsTemplate() {
            return proceedsTemplate;
        }

        public String getSnCode() {
            return snCode;
        }

        public String getSubordinate() {
            return subordinate;
        }

        public int getType() {
            return type;
        }

        /**
         * Setters assign without validation; any int, negative ones included, is stored as given.
         */
        public void setActivateStatus(int activateStatus) {
            this.activateStatus = activateStatus;
        }

        public void setActivationTime(String activationTime) {
            this.activationTime = activationTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setBoundStatus(int boundStatus) {
            this.boundStatus = boundStatus;
        }

        public void setBoundTime(String boundTime) {
            this.boundTime = boundTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDueStatus(int dueStatus) {
            this.dueStatus = dueStatus;
        }

        public void setIccId(String iccId) {
            this.iccId = iccId;
        }

        public void setInventoryStatus(int inventoryStatus) {
            this.inventoryStatus = inventoryStatus;
        }

        public void setMachineType(String machineType) {
            this.machineType = machineType;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setPosNo(String posNo) {
            this.posNo = posNo;
        }

        public void setProceedsTemplate(String proceedsTemplate) {
            this.proceedsTemplate = proceedsTemplate;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setSubordinate(String subordinate) {
            this.subordinate = subordinate;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
