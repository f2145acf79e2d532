/*
 * Carries one allowance setting, an effective reward amount and a total reward percentage, for one
 * copartner under one template.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;

public class PostAllowance implements Serializable {

    /**
     * 有效奖励金额
     */
    private double allowanceEffectiveCost;
    /**
     * 总奖励百分比
     */
    private double allowanceRate;
    /**
     * 被调佣人的id
     */
    private String copartnerId;

    /**
     * 模板id
     */
    private String proceedsTemplateDetailId;

    /**
     * Both amounts are primitive doubles that read 0.0 until set, so a missing value cannot be
     * told from zero. The percentage has no range check, and passing a null Double to either
     * setter throws NullPointerException on unboxing.
     */
    public double getAllowanceEffectiveCost() {
        return allowanceEffectiveCost;
    }

    public double getAllowanceRate() {
        return allowanceRate;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public void setAllowanceEffectiveCost(double allowanceEffectiveCost) {
        this.allowanceEffectiveCost = allowanceEffectiveCost;
    }

    public void setAllowanceRate(double allowanceRate) {
        this.allowanceRate = allowanceRate;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }
}
