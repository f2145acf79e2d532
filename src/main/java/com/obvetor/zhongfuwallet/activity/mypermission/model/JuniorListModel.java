/*
 * Holds one list entry's fields as plain mutable state, with the same fields as
 * GJuniorPartnerModel.DataDTO.RowsDTO minus realName, plus isCheck and isRemove flags. Accessors
 * store and return values with no checks.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

public class JuniorListModel {
    private String copartnerId;
    private String copartnerName;
    private String mobile;
    private String recommendCode;
    /**
     * A primitive int that defaults to 0. Setting it from a boxed Integer throws
     * NullPointerException when that Integer is null.
     */
    private int certifyStatus;
    private String headIcon;
    private String ruleId;
    private String createBy;
    private String createTime;
    /**
     * Both flags start false on a new instance and change only through setCheck and setRemove. No
     * other setter resets them, so a reused instance keeps its earlier flag values.
     */
    private boolean isCheck;
    private boolean isRemove;

    public int getCertifyStatus() {
        return certifyStatus;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getCopartnerName() {
        return copartnerName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public String getRuleId() {
        return ruleId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setCertifyStatus(int certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setCopartnerName(String copartnerName) {
        this.copartnerName = copartnerName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
