/*
 * A Serializable holder of eight text fields, each with a plain getter and setter and no checks.
 * It can therefore go into an Intent or Bundle as it is. A field that is never set stays null and
 * is handed on as null.
 */
package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/**
 * The settlement account a merchant already has, copied to the listener when the user syncs it.
 */
public class SellectInfoModel implements Serializable {

    /**
     * Kept as the text the server sends; nothing here checks or converts it.
     */
    private String settleAccountType;
    private String settleAccountName;
    private String settleAccount;
    /**
     * bankCode and bankName are set separately, so nothing here keeps them matching each other.
     */
    private String bankCode;
    private String bankName;
    /**
     * The branch, province and city are separate values; none is derived from another.
     */
    private String bankSubBranch;
    private String bankProvince;
    private String bankCity;

    public String getSettleAccountType() {
        return settleAccountType;
    }

    public String getSettleAccountName() {
        return settleAccountName;
    }

    public String getSettleAccount() {
        return settleAccount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankSubBranch() {
        return bankSubBranch;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setSettleAccountType(String settleAccountType) {
        this.settleAccountType = settleAccountType;
    }

    public void setSettleAccountName(String settleAccountName) {
        this.settleAccountName = settleAccountName;
    }

    public void setSettleAccount(String settleAccount) {
        this.settleAccount = settleAccount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankSubBranch(String bankSubBranch) {
        this.bankSubBranch = bankSubBranch;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }
}
