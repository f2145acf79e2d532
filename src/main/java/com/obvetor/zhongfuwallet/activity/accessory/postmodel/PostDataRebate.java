/*
 * Carries one rebate amount for one copartner under one template.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;

public class PostDataRebate implements Serializable {

    /**
     * 模板id
     */
    private String proceedsTemplateDetailId;
    /**
     * 被调佣人的id
     */
    private String copartnerId;
    /**
     * 返佣金额
     */
    private Double backAmount;

    /**
     * backAmount is a boxed Double, unlike the primitive amounts in PostReach and PostProfit. It
     * is null until set, and unboxing it then throws NullPointerException.
     */
    public Double getBackAmount() {
        return backAmount;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public void setBackAmount(Double backAmount) {
        this.backAmount = backAmount;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }
}
