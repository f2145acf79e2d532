/*
 * Response envelope for the activity list and history requests: a result code and message wrap a
 * data page, the page holds a total and rows, and each row holds a list of per-stage records. The
 * presenters read getCode() first and only pass getData() to the view when the code is 1 and data
 * is non-null. Every class in the tree implements Serializable so the whole object graph can be
 * serialized together, and every scalar is a boxed type so absent values stay null instead of
 * turning into 0.
 */
package com.obvetor.zhongfuwallet.activity.activites.model;

import java.io.Serializable;
import java.util.List;

public class GActivitesModel implements Serializable {

    /**
     * Boxed Integer, so an absent code is null; callers compare it with 1, which unboxes it, so
     * the value must be present before that comparison.
     */
    private Integer code;
    /**
     * The payload is only meaningful when code is 1; otherwise message carries the text the
     * presenters show in a toast.
     */
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Must be Serializable as well, since serializing the outer model walks into this field.
     */
    public static class DataBean implements Serializable {

        /**
         * A count sent alongside rows; nothing here derives it from rows.size() or keeps the two
         * in step.
         */
        private Integer total;
        private List<RowsBean> rows;

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One row per machine, identified by snCode.
         */
        public static class RowsBean implements Serializable {

            private Integer machineType;
            private String merName;
            private String snCode;
            /**
             * The stage records for this machine; null when the response omits the list, so check
             * it before iterating.
             */
            private List<ReachStandardReadyAppVOListBean> reachStandardReadyAppVOList;

            public Integer getMachineType() {
                return machineType;
            }

            public void setMachineType(Integer machineType) {
                this.machineType = machineType;
            }

            public String getMerName() {
                return merName;
            }

            public void setMerName(String merName) {
                this.merName = merName;
            }


            public String getSnCode() {
                return snCode;
            }

            public void setSnCode(String snCode) {
                this.snCode = snCode;
            }

            public List<ReachStandardReadyAppVOListBean> getReachStandardReadyAppVOList() {
                return reachStandardReadyAppVOList;
            }

            public void setReachStandardReadyAppVOList(List<ReachStandardReadyAppVOListBean> reachStandardReadyAppVOList) {
                this.reachStandardReadyAppVOList = reachStandardReadyAppVOList;
            }

            /**
             * One stage of the activity for a machine, with its time window, target amount, the
             * amount reached and the cash-back received.
             */
            public static class ReachStandardReadyAppVOListBean implements Serializable {

                private Integer stageMark;
                private String stageName;
                private String activityStartTime;
                /**
                 * Amounts are boxed Doubles, so each may be null and must be checked before
                 * arithmetic or formatting.
                 */
                private Double stageReachStandardAmount;
                private Double machineTransAmount;
                private String activityEndTime;
                private Double receiveCashBackAmount;
                /**
                 * Two separate status codes with no constants defined here; their values come
                 * straight from the response.
                 */
                private Integer stageStatus;
                private Integer reachStandardStatus;

                public Integer getStageMark() {
                    return stageMark;
                }

                public void setStageMark(Integer stageMark) {
                    this.stageMark = stageMark;
                }

                public String getStageName() {
                    return stageName;
                }

                public void setStageName(String stageName) {
                    this.stageName = stageName;
                }

                public String getActivityStartTime() {
                    return activityStartTime;
                }

                public void setActivityStartTime(String activityStartTime) {
                    this.activityStartTime = activityStartTime;
                }

                public Double getStageReachStandardAmount() {
                    return stageReachStandardAmount;
                }

                public void setStageReachStandardAmount(Double stageReachStandardAmount) {
                    this.stageReachStandardAmount = stageReachStandardAmount;
                }

                public Double getMachineTransAmount() {
                    return machineTransAmount;
                }

                public void setMachineTransAmount(Double machineTransAmount) {
                    this.machineTransAmount = machineTransAmount;
                }

                public String getActivityEndTime() {
                    return activityEndTime;
                }

                public void setActivityEndTime(String activityEndTime) {
                    this.activityEndTime = activityEndTime;
                }

                public Double getReceiveCashBackAmount() {
                    return receiveCashBackAmount;
                }

                public void setReceiveCashBackAmount(Double receiveCashBackAmount) {
                    this.receiveCashBackAmount = receiveCashBackAmount;
                }

                public Integer getStageStatus() {
                    return stageStatus;
                }

                public void setStageStatus(Integer stageStatus) {
                    this.stageStatus = stageStatus;
                }

                public Integer getReachStandardStatus() {
                    return reachStandardStatus;
                }

                public void setReachStandardStatus(Integer reachStandardStatus) {
                    this.reachStandardStatus = reachStandardStatus;
                }
            }
        }
    }
}
