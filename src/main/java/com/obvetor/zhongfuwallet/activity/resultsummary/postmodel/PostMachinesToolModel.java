/*
 * Serializable pair of a machine type and a switch type, with plain getters and setters; both are
 * boxed Integers, so an unset value reads back as null.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.postmodel;

import java.io.Serializable;

public class PostMachinesToolModel implements Serializable {
    private Integer machineType;
    private Integer switchType;

    public Integer getMachineType() {
        return machineType;
    }

    public Integer getSwitchType() {
        return switchType;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public void setSwitchType(Integer switchType) {
        this.switchType = switchType;
    }
}
