/*
 * Holds an outer object with a code, a message and one DataBean, which has a total and a list of
 * RowsBean records. Most accessors just store or return their field, with two kinds of exception.
 * First, getCreditTime and getReceiveTime return "-" in place of a null or empty value. Second,
 * setStageRealProfit and setSumTransAmount take an Integer and widen it into a double field. All
 * classes implement Serializable. Nothing is initialised, so data, rows and every boxed or String
 * field start as null.
 */
package com.obvetor.zhongfuwallet.activity.earnings.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class GStandardCashBackModel implements Serializable {

    /**
     * Null until setData runs; getData returns this same reference.
     */
    private DataBean data;

    private Integer code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {

        /**
         * Stored independently of rows and not checked against the list's size.
         */
        private Integer total;
        /**
         * Returned by reference from getRows, so changes made through the returned list show in
         * this object.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public static class RowsBean  implements Serializable {

            private String activityEndTime;
            private String activityStartTime;
            /**
             * Boxed Integer, unlike the double fields for stage, to-be-credited and total profit,
             * so it holds whole numbers only and is null when unset.
             */
            private Integer creditStageRealProfit;
            private Integer creditStatus;
            private String creditTime;
            private Integer machineType;
            private String merId;
            private String merName;
            private String proceedsTemplateName;
            private String serialNo;
            private String snCode;
            /**
             * A double field whose setter takes an Integer, so setStageRealProfit can only store
             * whole numbers; for example, 12 is stored as 12.0.
             */
            private double stageRealProfit;
            private Integer stageStatus;
            private double sumTransAmount;
            private double toBeCreditStageRealProfit;
            private double totalStageRealProfit;
            private String receiveInfo;
            private String receiveTime;
            private String reachStandardTime;
            /**
             * Primitive int defaulting to 0, so an unset count reads as zero.
             */
            private int reachStandardTransNum;
            private String stageName;


            public String getActivityEndTime() {
                return activityEndTime;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public Integer getCreditStageRealProfit() {
                return creditStageRealProfit;
            }

            public void setCreditStageRealProfit(Integer creditStageRealProfit) {
                this.creditStageRealProfit = creditStageRealProfit;
            }

            public Integer getCreditStatus() {
                return creditStatus;
            }

            public void setCreditStatus(Integer creditStatus) {
                this.creditStatus = creditStatus;
            }

            /**
             * Returns "-" when creditTime is null or has length 0, since TextUtils.isEmpty checks
             * both. For example, "" gives "-", but a stored " " is not empty and comes back
             * unchanged. The field itself keeps the raw value.
             */
            public String getCreditTime() {
                return TextUtils.isEmpty(creditTime) ? "-" : creditTime;
            }

            public void setCreditTime(String creditTime) {
                this.creditTime = creditTime;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public String getMerId() {
                return merId;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public String getMerName() {
                return merName;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public String getSnCode() {
                return snCode;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public double getStageRealProfit() {
                return stageRealProfit;
            }

            /**
             * Auto-unboxes the Integer and widens it to double, so 7 becomes 7.0; a null argument
             * throws NullPointerException before the field changes.
             */
            public void setStageRealProfit(Integer stageRealProfit) {
                this.stageRealProfit = stageRealProfit;
            }

            public Integer getStageStatus() {
                return stageStatus;
            }

            public void setStageStatus(Integer stageStatus) {
                this.stageStatus = stageStatus;
            }

            public double getSumTransAmount() {
                return sumTransAmount;
            }

            /**
             * Uses the same Integer-to-double widening as setStageRealProfit, so a fractional
             * amount cannot be passed in through this setter, and null throws NullPointerException
             * on unboxing.
             */
            public void setSumTransAmount(Integer sumTransAmount) {
                this.sumTransAmount = sumTransAmount;
            }

            public double getToBeCreditStageRealProfit() {
                return toBeCreditStageRealProfit;
            }

            public void setToBeCreditStageRealProfit(double toBeCreditStageRealProfit) {
                this.toBeCreditStageRealProfit = toBeCreditStageRealProfit;
            }

            public double getTotalStageRealProfit() {
                return totalStageRealProfit;
            }

            public void setTotalStageRealProfit(double totalStageRealProfit) {
                this.totalStageRealProfit = totalStageRealProfit;
            }

            public String getReceiveInfo() {
                return receiveInfo;
            }

            public void setReceiveInfo(String receiveInfo) {
                this.receiveInfo = receiveInfo;
            }

            /**
             * Applies the same substitution as getCreditTime: a null or empty receiveTime reads as
             * "-", so callers cannot tell those two cases apart through this getter.
             */
            public String getReceiveTime() {
                return TextUtils.isEmpty(receiveTime) ? "-" : receiveTime;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            /**
             * Unlike creditTime and receiveTime, this returns a null or empty value as stored,
             * with no "-" fallback.
             */
            public String getReachStandardTime() {
                return reachStandardTime;
            }

            public void setReachStandardTime(String reachStandardTime) {
                this.reachStandardTime = reachStandardTime;
            }

            public int getReachStandardTransNum() {
                return reachStandardTransNum;
            }

            public void setReachStandardTransNum(int reachStandardTransNum) {
                this.reachStandardTransNum = reachStandardTransNum;
            }

            public String getStageName() {
                return stageName;
            }

            public void setStageName(String stageName) {
                this.stageName = stageName;
            }
        }
    }
}
