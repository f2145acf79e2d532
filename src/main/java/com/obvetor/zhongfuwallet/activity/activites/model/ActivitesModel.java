/*
 * Plain mutable data holder for one activity entry and its list of per-item rows, with no logic
 * beyond setters and getters. Nothing is checked or defaulted beyond Java's own defaults, so unset
 * int and boolean fields read as 0 and false, and unset strings and the list read as null.
 */
package com.obvetor.zhongfuwallet.activity.activites.model;

import java.util.List;

public class ActivitesModel{

    private String name;
    private int id;
    private boolean standardStatus;
    private String machinesAndTools;
    private String accessory;
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * changes made through either side show in the other.
     */
    private List<Child> childList;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStandardStatus(boolean standardStatus) {
        this.standardStatus = standardStatus;
    }

    public void setMachinesAndTools(String machinesAndTools) {
        this.machinesAndTools = machinesAndTools;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public void setChildList(List<Child> childList) {
        this.childList = childList;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isStandardStatus() {
        return standardStatus;
    }

    public String getMachinesAndTools() {
        return machinesAndTools;
    }

    public String getAccessory() {
        return accessory;
    }

    public List<Child> getChildList() {
        return childList;
    }

    /**
     * Static nested class, so rows can be created without an outer ActivitesModel instance, for
     * example by a reflective mapper.
     */
    public static class Child {

        private int status;
        private String snCode;
        private String cycle;
        /**
         * Assessment and cumulative amounts are kept as text and never parsed here, while
         * cashBackAmount below is a double, so any code that compares or sums them must convert
         * first.
         */
        private String assessmentAmount;
        private String cumulativeAmount;
        private String time;
        private double cashBackAmount;
        /**
         * Held as a String here, whereas the stage bean in GActivitesModel holds its stageMark as
         * an Integer.
         */
        private String stageMark;
        /**
         * Like status, a bare int with no constants defined in this class; 0 is what it reads if
         * never set.
         */
        private int claimStatus;

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public void setAssessmentAmount(String assessmentAmount) {
            this.assessmentAmount = assessmentAmount;
        }

        public void setCumulativeAmount(String cumulativeAmount) {
            this.cumulativeAmount = cumulativeAmount;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setCashBackAmount(double cashBackAmount) {
            this.cashBackAmount = cashBackAmount;
        }

        public void setStageMark(String stageMark) {
            this.stageMark = stageMark;
        }

        public void setClaimStatus(int claimStatus) {
            this.claimStatus = claimStatus;
        }

        public int getStatus() {
            return status;
        }

        public String getSnCode() {
            return snCode;
        }

        public String getCycle() {
            return cycle;
        }

        public String getAssessmentAmount() {
            return assessmentAmount;
        }

        public String getCumulativeAmount() {
            return cumulativeAmount;
        }

        public String getTime() {
            return time;
        }

        public double getCashBackAmount() {
            return cashBackAmount;
        }

        public String getStageMark() {
            return stageMark;
        }

        public int getClaimStatus() {
            return claimStatus;
        }
    }
}
