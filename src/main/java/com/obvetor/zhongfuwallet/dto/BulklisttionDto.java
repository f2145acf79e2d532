/*
 * Holds one row with the same ten @SerializedName fields as BulklistDTO.RowsDTO, plus two fields
 * with no annotation: isCheck and position. It has only getters and setters, and unlike the
 * response classes it does not implement Serializable. Writing it with ObjectOutputStream
 * therefore throws NotSerializableException.
 */
package com.obvetor.zhongfuwallet.dto;

import com.google.gson.annotations.SerializedName;

public class BulklisttionDto {

    @SerializedName("copartnerId")
    private String copartnerId;

    private boolean isCheck;

    /**
     * Starts at 0, so a position that was never set reads the same as one set to 0.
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
     * The getter and setter follow the JavaBeans boolean pattern, so bean-based tools see the
     * property as check, not isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Assigns without this because the parameter name, check, differs from the field name.
     */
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
     * Any int is stored, including negatives; nothing checks it against a list size.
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
