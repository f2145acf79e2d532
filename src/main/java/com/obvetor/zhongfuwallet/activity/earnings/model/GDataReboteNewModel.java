/*
 * Holds a mutable three-level value tree. The outer object has an integer code, a message and one
 * DataDTO, which holds a total count and a list of RowsDTO records. Each RowsDTO carries string
 * identifiers and times, two boxed Integer codes, an int flag and one double amount. Every getter
 * returns its stored field and every setter overwrites it, with no checks, defaults or copies, and
 * all three classes implement Serializable.
 */
package com.obvetor.zhongfuwallet.activity.earnings.model;

import java.io.Serializable;
import java.util.List;

public class GDataReboteNewModel implements Serializable {

    /**
     * Null until set, like data and every String field below, so callers must check for null
     * before unboxing.
     */
    private Integer code;
    private String message;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO  implements Serializable{

        /**
         * Kept independently of rows; nothing in this class ties it to rows.size().
         */
        private Integer total;
        private List<RowsDTO> rows;

        public Integer getTotal() {
            return total;
        }

        /**
         * Returns the stored list reference, so in-place changes by a caller alter this object.
         */
        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO implements Serializable{

            private String snCode;
            private String transTime;
            private String serialNo;
            private String merId;
            private String merName;
            private Integer machineType;
            private String proceedsTemplateName;
            /**
             * Boxed, so an absent status reads as null rather than 0; code that switches on it or
             * unboxes it must handle null first.
             */
            private Integer creditStatus;
            private String creditTime;
            private String activityEndTime;
            /**
             * Primitive int that defaults to 0 when never set. By contrast, the Integer repeatFlag
             * of the row class in GFreezecashListModel starts as null.
             */
            private int repeatFlag;
            /**
             * Stored as binary double, so values such as 0.1 are not held exactly; round before
             * display or before summing for output.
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

            public Integer getCreditStatus() {
                return creditStatus;
            }

            public String getCreditTime() {
                return creditTime;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public int getRepeatFlag() {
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

            public void setCreditStatus(Integer creditStatus) {
                this.creditStatus = creditStatus;
            }

            public void setCreditTime(String creditTime) {
                this.creditTime = creditTime;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setRepeatFlag(int repeatFlag) {
                this.repeatFlag = repeatFlag;
            }

            public void setActivationRealProfit(double activationRealProfit) {
                this.activationRealProfit = activationRealProfit;
            }
        }
    }
}
