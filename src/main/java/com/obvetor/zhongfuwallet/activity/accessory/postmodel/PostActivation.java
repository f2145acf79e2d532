/*
 * Holds one activation amount set for one copartner under one template and one item id.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;

public class PostActivation implements Serializable {

    /**
     * 款项id
     */
    private String proceedsProjectId;
    /**
     * 模板id
     */
    private String proceedsTemplateDetailId;
    /**
     * 激活金额
     */
    private double rewardAmount;
    /**
     * 被调佣人的id
     */
    private String copartnerId;

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsProjectId() {
        return proceedsProjectId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    /**
     * rewardAmount is a primitive double, so it is never null and reads 0.0 when the setter was
     * not called. An unset amount and an amount of zero therefore look the same to a reader.
     */
    public double getRewardAmount() {
        return rewardAmount;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsProjectId(String proceedsProjectId) {
        this.proceedsProjectId = proceedsProjectId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
