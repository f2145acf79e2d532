/*
 * Holds a response envelope whose nested record carries eight integer counts, among them totals,
 * approval-state tallies and new entries for the day, week and month. The class only stores and
 * returns these values: it computes nothing, and the counts are not checked against one another.
 * isOk turns the status code into a success flag.
 */
package com.melneria.agentlibrary.entity.response;

import android.text.TextUtils;

public class MerTotalRepModel {


    /**
     * data : {"approvedMerchant":0,"thisWeekIncreased":0,"rejectedMerchant":0,"currentMonthIncreased":0,"todayIncreased":0,"submittingForApproval":0,"total":0,"approvingMerchant":0}
     * returnCode : 00
     * returnMsg : 请求成功！
     */

    private DataBean data;
    private String returnCode;
    private String returnMsg;

    public DataBean getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }


    /**
     * TextUtils.equals allows null, so a missing returnCode gives false instead of an exception.
     * Only the exact string "00" gives true.
     */
    public boolean isOk(){
        return TextUtils.equals("00",returnCode);
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * All eight counts are primitive ints that default to 0. A count that is never set therefore
     * reads as 0 and cannot be told apart from a real zero. Getters and setters only copy values,
     * so nothing keeps total consistent with the per-state counts.
     */
    public static class DataBean {
        /**
         * approvedMerchant : 0
         * thisWeekIncreased : 0
         * rejectedMerchant : 0
         * currentMonthIncreased : 0
         * todayIncreased : 0
         * submittingForApproval : 0
         * total : 0
         * approvingMerchant : 0
         */

        private int approvedMerchant;
        private int thisWeekIncreased;
        private int rejectedMerchant;
        private int currentMonthIncreased;
        private int todayIncreased;
        private int submittingForApproval;
        private int total;
        private int approvingMerchant;

        public int getApprovedMerchant() {
            return approvedMerchant;
        }

        public int getApprovingMerchant() {
            return approvingMerchant;
        }

        public int getCurrentMonthIncreased() {
            return currentMonthIncreased;
        }

        public int getRejectedMerchant() {
            return rejectedMerchant;
        }

        public int getSubmittingForApproval() {
            return submittingForApproval;
        }

        public int getThisWeekIncreased() {
            return thisWeekIncreased;
        }

        public int getTodayIncreased() {
            return todayIncreased;
        }

        public int getTotal() {
            return total;
        }

        public void setApprovedMerchant(int approvedMerchant) {
            this.approvedMerchant = approvedMerchant;
        }

        public void setApprovingMerchant(int approvingMerchant) {
            this.approvingMerchant = approvingMerchant;
        }

        public void setCurrentMonthIncreased(int currentMonthIncreased) {
            this.currentMonthIncreased = currentMonthIncreased;
        }

        public void setRejectedMerchant(int rejectedMerchant) {
            this.rejectedMerchant = rejectedMerchant;
        }

        public void setSubmittingForApproval(int submittingForApproval) {
            this.submittingForApproval = submittingForApproval;
        }

        public void setThisWeekIncreased(int thisWeekIncreased) {
            this.thisWeekIncreased = thisWeekIncreased;
        }

        public void setTodayIncreased(int todayIncreased) {
            this.todayIncreased = todayIncreased;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
