/*
 * Holds a mutable value tree: an outer object with a code, a message and one DataBean, which has a
 * total and a list of RowsBean records. Each RowsBean has the same fields as the row class in
 * GDataReboteNewModel, except that creditStatus is absent and repeatFlag is a boxed Integer
 * instead of an int. Getters return the stored fields and setters overwrite them without checks or
 * copies, and every class implements Serializable.
 */
package com.obvetor.zhongfuwallet.activity.earnings.model;

import java.io.Serializable;
import java.util.List;

public class GFreezecashListModel implements Serializable {

    private Integer code;
    private String message;
    /**
     * Null until setData is called; getData hands back the same instance, not a copy.
     */
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean  implements Serializable{

        /**
         * Stored as given and not recomputed from rows, so it can differ from the list's size.
         */
        private Integer total;
        /**
         * getRows returns this list reference itself, so callers that sort or filter it in place
         * change the model's contents.
         */
        private List<RowsBean> rows;

        public Integer getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean   implements Serializable{

            private String snCode;
            private String transTime;
            private String serialNo;
            private String merId;
            private String merName;
            private Integer machineType;
            private String proceedsTemplateName;
            private String creditTime;
            private String activityEndTime;
            /**
             * Boxed Integer, so it can be null; unboxing a null value, for example by assigning it
             * to an int or comparing it with a literal, throws NullPointerException.
             */
            private Integer repeatFlag;
            /**
             * Primitive double, so a row that never had it set reports 0.0, not null.
             */
            private double activationRealProfit;

            public String getSnCode() {
                return snCode;
            }

            public String getTransTime() {
                return transTime;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getMerId() {
                return merId;
            }

            public String getMerName() {
                return merName;
            }

            public Integer getMachineType() {
                return machineType;
            }

            public String getProceedsTemplateName() {
                return proceedsTemplateName;
            }

            public String getCreditTime() {
                return creditTime;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public Integer getRepeatFlag() {
                return repeatFlag;
            }

            public double getActivationRealProfit() {
                return activationRealProfit;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public void setTransTime(String transTime) {
                this.transTime = transTime;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public void setProceedsTemplateName(String proceedsTemplateName) {
                this.proceedsTemplateName = proceedsTemplateName;
            }

            public void setCreditTime(String creditTime) {
                this.creditTime = creditTime;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            /**
             * Accepts null, and getRepeatFlag then returns that null.
             */
            public void setRepeatFlag(Integer repeatFlag) {
                this.repeatFlag = repeatFlag;
            }

            public void setActivationRealProfit(double activationRealProfit) {
                this.activationRealProfit = activationRealProfit;
            }
        }
    }
}
