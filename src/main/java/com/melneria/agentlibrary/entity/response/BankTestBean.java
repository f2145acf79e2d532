/*
 * Holds a bank name and an id as public fields that the accessors also reach, with a toString for
 * display or logging.
 */
package com.melneria.agentlibrary.entity.response;

public class BankTestBean{
    public String bankName;
    public String id;

    public String getBankName() {
        return bankName;
    }

    public String getId() {
        return id;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // For example, name "A" and id "7" print as BankTestBean{bankName='A', id='7'}, and null
        // fields print as null.
        return "BankTestBean{" +
                "bankName='" + bankName + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
