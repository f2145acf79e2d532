/*
 * Request body for adding junior partners: the chosen partner ids plus the rule id of the template
 * to give them. AddJuniorPartnerPresenter posts it as JSON.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.postmodel;

import java.util.List;

//添加下级合伙人提交的数据模型
public class AddJuniorPartnerModel {
    private List<?> copartnerIds;//已选下级合伙人IDS
    private  String ruleId;//ruleId标识 即选择给这些合伙人使用什么样的分润模板

    public List<?> getCopartnerIds() {
        return copartnerIds;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setCopartnerIds(List<?> copartnerIds) {
        this.copartnerIds = copartnerIds;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }
}
