/*
 * Holds the machine list as a List of MachineInfoBean under the name machineList; it is null until
 * set.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

public class MachineListModel {

    private List<MachineInfoBean> machineList;

    public List<MachineInfoBean> getMachineList() {
        return machineList;
    }

    public void setMachineList(List<MachineInfoBean> machineList) {
        this.machineList = machineList;
    }
}
