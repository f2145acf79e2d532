/*
 * Holds nine string fields, each with a plain getter and setter and no checks, so any field may be
 * null or empty and nothing ties one field to another.
 */
package com.obvetor.zhongfuwallet.activity.business.model;

/**
 * Only the implicit no-argument constructor exists, so every field starts null until its setter
 * runs. Unlike GBussinessModel, it does not implement Serializable, so it cannot be passed as a
 * serializable Intent extra.
 */
public class AgenBusinessModel {
    private String serviceProvider;
    private String businessName;
    private String merchantInformation;
    private String number;
    private String sn;
    private String time;
    private String content;
    private String deadline;
    private String remark;

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getMerchantInformation() {
        return merchantInformation;
    }

    public void setMerchantInformation(String merchantInformation) {
        this.merchantInformation = merchantInformation;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
