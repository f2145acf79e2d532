/*
 * Describes one profit-sharing template: its business type, id, name and description, the lowest
 * and highest rate and capped fee a junior partner may be given, and a list of the sub-templates
 * it holds. The nested class carries the id and name of each of those sub-templates. All values
 * are stored as given, with no checks between them.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

import java.util.List;

//分润模板数据实体
public class RulesModel{
    private Integer addedType;//分润模板对应的业务类型
    /**
     * The bounds are strings, so any comparison needs parsing by the caller, such as whether a
     * rate lies between lowCopartnerRate and maxCopartnerRate. Nothing here keeps the low value at
     * or below the max.
     */
    private String lowCopartnerFee;//下级合伙人费率模版最小封顶手续费
    private String lowCopartnerRate;//下级合伙人费率模板最小费率
    private String maxCopartnerFee;//下级合伙人费率模版最大封顶手续费
    private String maxCopartnerRate;//下级合伙人费率模版最大费率
    /**
     * Null until setProceedsTemplates is called. The getter returns the same list object that was
     * set, so changes made through it show up here.
     */
    private List<proceedsTemplates> proceedsTemplates;//分润模板数组
    private String ruleDesc;//分润模板描述
    private String ruleId;//分润模板ID
    private String ruleName;//分润模板名称

    public Integer getAddedType() {
        return addedType;
    }

    public String getLowCopartnerFee() {
        return lowCopartnerFee;
    }

    public String getLowCopartnerRate() {
        return lowCopartnerRate;
    }

    public String getMaxCopartnerFee() {
        return maxCopartnerFee;
    }

    public String getMaxCopartnerRate() {
        return maxCopartnerRate;
    }

    public List<proceedsTemplates> getProceedsTemplates() {
        return proceedsTemplates;
    }

    public String getRuleDesc() {
        return ruleDesc;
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

    public void setLowCopartnerFee(String lowCopartnerFee) {
        this.lowCopartnerFee = lowCopartnerFee;
    }

    public void setLowCopartnerRate(String lowCopartnerRate) {
        this.lowCopartnerRate = lowCopartnerRate;
    }

    public void setMaxCopartnerFee(String maxCopartnerFee) {
        this.maxCopartnerFee = maxCopartnerFee;
    }

    public void setMaxCopartnerRate(String maxCopartnerRate) {
        this.maxCopartnerRate = maxCopartnerRate;
    }

    public void setProceedsTemplates(List<proceedsTemplates> proceedsTemplates) {
        this.proceedsTemplates = proceedsTemplates;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    /**
     * One entry of the proceedsTemplates list, holding only a template id and name.
     */
    public static class proceedsTemplates {
        private String proceedsTemplateId;//模板ID
        private String proceedsTemplateName;//模板名称

        public String getProceedsTemplateId() {
            return proceedsTemplateId;
        }

        public String getProceedsTemplateName() {
            return proceedsTemplateName;
        }

        public void setProceedsTemplateId(String proceedsTemplateId) {
            this.proceedsTemplateId = proceedsTemplateId;
        }

        public void setProceedsTemplateName(String proceedsTemplateName) {
            this.proceedsTemplateName = proceedsTemplateName;
        }
    }
}
