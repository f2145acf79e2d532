/*
 * Serializable holder for a query range given as start and end time strings, plus a machine type
 * and a switch type, read and written only through plain getters and setters with no checks. The
 * boxed Integer fields stay null until they are set.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.postmodel;

import java.io.Serializable;

public class PosSummaryListModel implements Serializable {


    private String endTime;
    private Integer machineType;
    private String startTime;
    private Integer switchType;

    public String getEndTime() {
        return endTime;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getSwitchType() {
        return switchType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSwitchType(Integer switchType) {
        this.switchType = switchType;
    }
}
