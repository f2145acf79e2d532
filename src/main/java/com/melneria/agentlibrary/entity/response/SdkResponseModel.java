package com.melneria.agentlibrary.entity.response;

import java.io.Serializable;

/**
 * What the library hands back to the host app when an onboarding or modify flow ends: status "1"
 * for a failure with returnMsg, the merchant's name and code, how far the entry got and the
 * caller's account and extra info.
 */
public class SdkResponseModel implements Serializable {

    private String status;
    private String returnMsg;
    private String merchantName;
    private String merchantCode;
    private String merchantStepProgess;
    private String account;
    private String other;

    public String getStatus() {
        return status;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantStepProgess() {
        return merchantStepProgess;
    }

    public String getAccount() {
        return account;
    }

    public String getOther() {
        return other;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantStepProgess(String merchantStepProgess) {
        this.merchantStepProgess = merchantStepProgess;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
