/*
 * Carries one rate value for one copartner under one template, tied to one product id and one rate
 * item id.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;

public class PostRate implements Serializable {
    /**
     * 费率项目id
     */
    private String rateProjectId;
    /**
     * 返现费率
     */
    private double rateCost;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 被调佣人的id
     */
    private String copartnerId;
    /**
     * 当前模板id
     */
    private String proceedsTemplateDetailId;

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * rateCost is a primitive double stored exactly as given, with no rounding or range check, and
     * it reads 0.0 until set. Unlike the Double rate fields in PostAccessoryAdd it cannot be null,
     * so passing a null Double to setRateCost throws NullPointerException.
     */
    public double getRateCost() {
        return rateCost;
    }

    public String getRateProjectId() {
        return rateProjectId;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRateCost(double rateCost) {
        this.rateCost = rateCost;
    }

    public void setRateProjectId(String rateProjectId) {
        this.rateProjectId = rateProjectId;
    }
}
