/*
 * Carries one amount for one stage of a reach-standard rule, for one copartner under one template.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;

public class PostReach implements Serializable {

    /**
     * 达标数量的调佣金额
     */
    private double backAmount;
    /**
     * 被调佣人的id
     */
    private String copartnerId;
    /**
     * 模板id
     */
    private String proceedsTemplateDetailId;
    /**
     * 达标数量规则id
     */
    private String ruleId;
    /**
     * 档位id
     */
    private String stageId;

    /**
     * backAmount is a primitive double that reads 0.0 until set. ruleId and stageId are Strings,
     * and nothing checks that the stage belongs to the rule. PostAccessoryAdd's
     * ReachStandardSettingLogAddDTOSBean holds the same three values, but there the amount is a
     * Double that may be null.
     */
    public double getBackAmount() {
        return backAmount;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setBackAmount(double backAmount) {
        this.backAmount = backAmount;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }
}
