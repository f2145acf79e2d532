/*
 * Records one change to a partner's rate: the business type, the rate and capped fee before and
 * after the change, the partner changed, the time, and the template involved. Every field is
 * stored as given through a getter and setter, with no checks or conversions.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

//费率操作记录数据实体
public class RateUpdataModel{
    /**
     * All numeric fields use boxed types, so each starts as null and a getter can return null.
     * Unboxing such a value into int or double throws NullPointerException.
     */
    private Integer addedType;//操作业务类型
    private Double afterFee;//操作后的封顶费用
    private Double afterRate;//操作后的费率
    private Double beforeFee;//操作前的封顶费用
    private Double beforeRate;//操作前的费率
    private String copartnerName;//被操作的下级合伙人
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String createTime;//操作时间
    private String ruleId;//分润模板ID
    private String ruleName;//分润模板名称

    public Integer getAddedType() {
        return addedType;
    }

    public Double getAfterFee() {
        return afterFee;
    }

    public Double getAfterRate() {
        return afterRate;
    }

    public Double getBeforeFee() {
        return beforeFee;
    }

    public Double getBeforeRate() {
        return beforeRate;
    }

    public String getCopartnerName() {
        return copartnerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setAddedType(Integer addedType) {
        this.addedType = addedType;
    }

    public void setAfterFee(Double afterFee) {
        this.afterFee = afterFee;
    }

    public void setAfterRate(Double afterRate) {
        this.afterRate = afterRate;
    }

    public void setBeforeFee(Double beforeFee) {
        this.beforeFee = beforeFee;
    }

    public void setBeforeRate(Double beforeRate) {
        this.beforeRate = beforeRate;
    }

    public void setCopartnerName(String copartnerName) {
        this.copartnerName = copartnerName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
