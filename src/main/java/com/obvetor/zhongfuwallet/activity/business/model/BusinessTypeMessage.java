/*
 * Carries a business type, a start time and an end time as strings, plus an int class type,
 * settable either field by field or all at once through the four-argument constructor.
 */
package com.obvetor.zhongfuwallet.activity.business.model;

public class BusinessTypeMessage {

    private String businessType;
    private String startTime;
    private String endTime;
    private int  classType;

    public String getBusinessType() {
        return businessType;
    }

    public int getClassType() {
        return classType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    /**
     * Leaves classType at 0 and the three strings null.
     */
    public BusinessTypeMessage() {}

    /**
     * classType comes first, ahead of the strings and unlike the field order: new
     * BusinessTypeMessage(1, t, s, e) sets classType to 1 and businessType to t.
     */
    public BusinessTypeMessage(int classType, String businessType, String startTime, String endTime) {
        this.businessType = businessType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.classType=classType;
    }
}
