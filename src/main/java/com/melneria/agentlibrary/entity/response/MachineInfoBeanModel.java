/*
 * Wraps a public, mutable ArrayList of MachineInfoBean; the getter hands back that same list
 * object.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.ArrayList;

public class MachineInfoBeanModel {
    public ArrayList<MachineInfoBean> list;

    public ArrayList<MachineInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<MachineInfoBean> list) {
        this.list = list;
    }
}
