/*
 * Repeats BulklisttionDto field for field and accessor for accessor, including the unannotated
 * isCheck and position. The two are still distinct types, so an instance of one cannot be cast or
 * assigned to the other, and code that moves data between them has to copy each field. Like
 * BulklisttionDto, it does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

public class BulklisttionDtos {

    @SerializedName("copartnerId")
    private String copartnerId;

        /**
         * No annotation, so Gson's default naming maps it to the key "isCheck". It stays false
         * when that key is absent.
         */
        private boolean isCheck;

        /**
         * Defaults to 0 whether or not it was ever set.
         */
        private int position;

    @SerializedName("createTime")
    private String createTime;
    @SerializedName("id")
    private String id;
    @SerializedName("loanSeparation")
    private String loanSeparation;
    @SerializedName("machineType")
    private int machineType;
    @SerializedName("merId")
    private String merId;
    @SerializedName("merName")
    private String merName;
    @SerializedName("proceedsTemplateId")
    private String proceedsTemplateId;
    @SerializedName("proceedsTemplateName")
    private String proceedsTemplateName;
    @SerializedName("snCode")
    private String snCode;

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getLoanSeparation() {
        return loanSeparation;
    }

    public int getMachineType() {
        return machineType;
    }

    public String getMerId() {
        return merId;
    }

    public String getMerName() {
        return merName;
    }

    public int getPosition() {
        return position;
    }

    public String getProceedsTemplateId() {
        return proceedsTemplateId;
    }

    public String getProceedsTemplateName() {
        return proceedsTemplateName;
    }

    public String getSnCode() {
        return snCode;
    }

    /**
     * Under JavaBeans naming the boolean property exposed by isCheck and setCheck is check.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoanSeparation(String loanSeparation) {
        this.loanSeparation = loanSeparation;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    /**
     * Stores any int given, including negative values, without a range check.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setProceedsTemplateId(String proceedsTemplateId) {
        this.proceedsTemplateId = proceedsTemplateId;
    }

    public void setProceedsTemplateName(String proceedsTemplateName) {
        this.proceedsTemplateName = proceedsTemplateName;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }
}
