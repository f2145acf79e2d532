/*
 * Pairs a template id with the id of the copartner whose commission is adjusted; both are Strings
 * that stay null until set, and neither is checked.
 */
package com.obvetor.zhongfuwallet.activity.accessory.postmodel;

import java.io.Serializable;

public class PostAccessoryTemplateDetails implements Serializable {
    /**
     * 模板id
     */
    private String proceedsTemplateDetailId;
    /**
     * 被调佣人id
     */
    private String copartnerId;

    public String getCopartnerId() {
        return copartnerId;
    }

    public String getProceedsTemplateDetailId() {
        return proceedsTemplateDetailId;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setProceedsTemplateDetailId(String proceedsTemplateDetailId) {
        this.proceedsTemplateDetailId = proceedsTemplateDetailId;
    }
}
