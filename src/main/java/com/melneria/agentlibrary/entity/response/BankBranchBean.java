/*
 * Wraps a list of BankTestBean entries under one data field, which is null until set.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

public class BankBranchBean {


    private List<BankTestBean> data;

    public List<BankTestBean> getData() {
        return data;
    }

    public void setData(List<BankTestBean> data) {
        this.data = data;
    }
}
