/*
 * Plain holder for one template change record, keeping the old and new template, remark, device
 * code, state and two time strings. state is a primitive int, so a record whose state was never
 * set reads as 0. Every other field starts as null, and nothing here validates or formats the
 * values.
 */
package com.obvetor.zhongfuwallet.activity.temp.model;

public class TempRecordModel {

    private String newTemp;
    private String oldTemp;
    private String remark;
    private String snCode;
    private int state;

    public String getApplyTime() {
        return applyTime;
    }

    private String applyTime;

    public String getTime() {
        return time;
    }

    private String time;

    public String getNewTemp() {
        return newTemp;
    }

    public String getOldTemp() {
        return oldTemp;
    }

    public String getRemark() {
        return remark;
    }

    public String getSnCode() {
        return snCode;
    }

    public int getState() {
        return state;
    }

    public void setNewTemp(String newTemp) {
        this.newTemp = newTemp;
    }

    public void setOldTemp(String oldTemp) {
        this.oldTemp = oldTemp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
}
