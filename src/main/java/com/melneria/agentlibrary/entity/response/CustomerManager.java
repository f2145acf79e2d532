/*
 * Plain holder of one manager's id and display name, with public fields that the getters and
 * setters also reach.
 */
package com.melneria.agentlibrary.entity.response;

/**
 * 客户经理信息
 */
public class CustomerManager {
    public String id;
    public String customerManagerName;

    public String getCustomerManagerName() {
        return customerManagerName;
    }

    public String getId() {
        return id;
    }

    public void setCustomerManagerName(String customerManagerName) {
        this.customerManagerName = customerManagerName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
