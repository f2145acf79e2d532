/*
 * Carries one profit-share amount for one copartner under one template and one item id.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;

public class PostProfit implements Serializable {

    /**
     * 款项id
     */
    private String proceedsProjectId;
    /**
     * 所得奖励
     */
    private double proceedsCost;
    /**
     * 调佣模板id
     */
    private String proceedsTemplateDetailId;
    /**
     * 被调佣人的id
     */
    private String copartnerId;

    public String getCopartnerId() {
        return copartnerId;
    }

    /**
     * proceedsCost is a primitive double that defaults to 0.0 and cannot be null. The nested entry
     * in PostAccessoryAdd holds the same name as a Double, so passing a null from there to
     * setProceedsCost throws NullPointerException on unboxing.
     */
    public double getProceedsCost() {
        return proceedsCost;
    }

    public String getProceedsProjectId() {
        return proceedsProjectId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsCost(double proceedsCost) {
        this.proceedsCost = proceedsCost;
    }

    public void setProceedsProjectId(String proceedsProjectId) {
        this.proceedsProjectId = proceedsProjectId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }
}
