/*
 * Holds one listed member: its id, name, mobile number, registration time, the time it joined the
 * list, and a rule id, all as strings. Two boolean flags record whether the row is selected and
 * whether it is marked for removal.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

//黑/白名单管理数据实体
public class WhiteMangerModel {
    private String createTime;//加入名单时间
    /**
     * Both flags start false and are kept apart from the server fields. Selecting a row and
     * marking it for removal are independent, so setting one leaves the other unchanged.
     */
    private boolean isCheck;//是否已选择
    private boolean isRemove;//是否标记为移除
    private String merId;//merID
    private String merName;//名称
    private String mobile;//电话号码
    private String registerTime;//注册时间
    private String ruleId;//ruleID

    public String getCreateTime() {
        return createTime;
    }

    public String getMerId() {
        return merId;
    }

    public String getMerName() {
        return merName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegisterTime() {
        return registerTime;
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

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
