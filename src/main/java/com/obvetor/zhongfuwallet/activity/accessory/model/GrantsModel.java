/*
 * Holds a two-level view model: a GrantsModel with a fold flag and a list of GrantsChildModel
 * rows. Each row has its own open flag, an upsideDown flag, string ids and numeric amounts. The
 * outer constructor takes both of its values at once, while each child is filled through setters.
 * Unlike the response models in the same package, neither class implements Serializable.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.util.List;

public class GrantsModel {
    /**
     * 折叠状态
     */
    private boolean isOpen;
    /**
     * 列表
     */
    private List<GrantsChildModel> childModelList;

    /**
     * Stores the given list reference directly, so later changes the caller makes to that list
     * show through getChildModelList. A null list is accepted.
     */
    public GrantsModel(boolean isOpen, List<GrantsChildModel> childModelList) {
        this.isOpen = isOpen;
        this.childModelList = childModelList;
    }

    public List<GrantsChildModel> getChildModelList() {
        return childModelList;
    }

    /**
     * The getter is isOpen and the setter is setOpen, the usual boolean bean pattern, and both
     * work on the isOpen field.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setChildModelList(List<GrantsChildModel> childModelList) {
        this.childModelList = childModelList;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * Static nested class, so children are built without an outer instance. Each child keeps its
     * own isOpen flag, separate from the parent's.
     */
    public static class GrantsChildModel {
        /**
         * Both flags are primitive boolean, so they start false until set.
         */
        private boolean isOpen; //打开状态
        private boolean upsideDown; //设值倒挂

        private String name; //数据名称
        private String proceedsProjectId; //id
        private String stageId; //阶段ID
        private String ruleId; //升级规则ID
        private String allowanceTemplateId; //模板ID

        /**
         * Unlike the other amounts, this one is a String, so it is stored and returned as text
         * with no numeric check.
         */
        private String allowanceEffectiveCost;
        private Double allowanceRate; //直推津贴
        /**
         * Primitive double, so it defaults to 0.0 and can never be null, while the other rates
         * here are Double and read null until set.
         */
        private double allowanceRateUpper; //直推津贴上限
        private Double loginAllowanceRate; //间推津贴
        private Double rewardAmount; //升级奖励
        private Double backAmount; //升级返款
        /**
         * Nothing here compares the lower and upper limits, so any pair is kept as given,
         * including a lower value above the upper one.
         */
        private Double transLowerLimit; //交易范围下限
        private Double transUpperLimit; //交易范围上限

        public String getAllowanceEffectiveCost() {
            return allowanceEffectiveCost;
        }

        public Double getAllowanceRate() {
            return allowanceRate;
        }

        public double getAllowanceRateUpper() {
            return allowanceRateUpper;
        }

        public String getAllowanceTemplateId() {
            return allowanceTemplateId;
        }

        public Double getBackAmount() {
            return backAmount;
        }

        public Double getLoginAllowanceRate() {
            return loginAllowanceRate;
        }

        public String getName() {
            return name;
        }

        public String getProceedsProjectId() {
            return proceedsProjectId;
        }

        public Double getRewardAmount() {
            return rewardAmount;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getStageId() {
            return stageId;
        }

        public Double getTransLowerLimit() {
            return transLowerLimit;
        }

        public Double getTransUpperLimit() {
            return transUpperLimit;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public boolean isUpsideDown() {
            return upsideDown;
        }

        public void setAllowanceEffectiveCost(String allowanceEffectiveCost) {
            this.allowanceEffectiveCost = allowanceEffectiveCost;
        }

        public void setAllowanceRate(Double allowanceRate) {
            this.allowanceRate = allowanceRate;
        }

        /**
         * Takes a primitive double, so passing a null Double unboxes it and throws
         * NullPointerException.
         */
        public void setAllowanceRateUpper(double allowanceRateUpper) {
            this.allowanceRateUpper = allowanceRateUpper;
        }

        public void setAllowanceTemplateId(String allowanceTemplateId) {
            this.allowanceTemplateId = allowanceTemplateId;
        }

        public void setBackAmount(Double backAmount) {
            this.backAmount = backAmount;
        }

        public void setLoginAllowanceRate(Double loginAllowanceRate) {
            this.loginAllowanceRate = loginAllowanceRate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setProceedsProjectId(String proceedsProjectId) {
            this.proceedsProjectId = proceedsProjectId;
        }

        public void setRewardAmount(Double rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public void setTransLowerLimit(Double transLowerLimit) {
            this.transLowerLimit = transLowerLimit;
        }

        public void setTransUpperLimit(Double transUpperLimit) {
            this.transUpperLimit = transUpperLimit;
        }

        public void setUpsideDown(boolean upsideDown) {
            this.upsideDown = upsideDown;
        }
    }

}
