/*
 * Holds a response envelope whose data is a list of DataBean rows. Several row fields are typed
 * Object, so they keep whatever runtime type was stored and are returned unchanged. The Double and
 * String fields are also returned exactly as stored. Both classes implement Serializable, and no
 * method validates or converts anything.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;
import java.util.List;

public class GProfitSharingOptions implements Serializable {

    private Integer code;
    private String message;
    private List<DataBean> data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list reference, or null before setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * id, productName, settlementType and both trans limits are Object. Read them with an
         * instanceof check or a cast that matches the stored type, since a wrong cast throws
         * ClassCastException.
         */
        private Object id;
        private String level;
        /**
         * proceedsCost and rewardAmount are Double, so either may be null. Unboxing a null one
         * into double throws NullPointerException.
         */
        private Double proceedsCost;
        private String proceedsGradeId;
        private String proceedsProjectId;
        private Object productName;
        private String projectType;
        private Double rewardAmount;
        private Object settlementType;
        /**
         * Nothing compares the two limits, so a lower limit above the upper limit is stored as
         * given.
         */
        private Object transLowerLimit;
        private Object transUpperLimit;

        public Object getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public Double getProceedsCost() {
            return proceedsCost;
        }

        public String getProceedsGradeId() {
            return proceedsGradeId;
        }

        public String getProceedsProjectId() {
            return proceedsProjectId;
        }

        public Object getProductName() {
            return productName;
        }

        public String getProjectType() {
            return projectType;
        }

        public Double getRewardAmount() {
            return rewardAmount;
        }

        public Object getSettlementType() {
            return settlementType;
        }

        public Object getTransLowerLimit() {
            return transLowerLimit;
        }

        public Object getTransUpperLimit() {
            return transUpperLimit;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setProceedsCost(Double proceedsCost) {
            this.proceedsCost = proceedsCost;
        }

        public void setProceedsGradeId(String proceedsGradeId) {
            this.proceedsGradeId = proceedsGradeId;
        }

        public void setProceedsProjectId(String proceedsProjectId) {
            this.proceedsProjectId = proceedsProjectId;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public void setRewardAmount(Double rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setSettlementType(Object settlementType) {
            this.settlementType = settlementType;
        }

        public void setTransLowerLimit(Object transLowerLimit) {
            this.transLowerLimit = transLowerLimit;
        }

        public void setTransUpperLimit(Object transUpperLimit) {
            this.transUpperLimit = transUpperLimit;
        }
    }
}
