/*
 * Holds merchantSum, serviceProviderSum, machineToolSum, monery and timer with plain accessors.
 * Unlike the other models, this class is not Serializable.
 */
package com.obvetor.zhongfuwallet.activity.resultsummary.model;

public class ResultSummaryModel {

    private int merchantSum;    //商户数
    private int serviceProviderSum;     //服务商数量
    private int machineToolSum;     //机具数量
    private double monery;//金额
    /**
     * timer is free text with no set format, and it reads null until it is set.
     */
    private String timer;


    public int getMachineToolSum() {
        return machineToolSum;
    }

    public int getMerchantSum() {
        return merchantSum;
    }

    public double getMonery() {
        return monery;
    }

    public int getServiceProviderSum() {
        return serviceProviderSum;
    }

    public String getTimer() {
        return timer;
    }

    public void setMachineToolSum(int machineToolSum) {
        this.machineToolSum = machineToolSum;
    }

    public void setMerchantSum(int merchantSum) {
        this.merchantSum = merchantSum;
    }

    public void setMonery(double monery) {
        this.monery = monery;
    }

    public void setServiceProviderSum(int serviceProviderSum) {
        this.serviceProviderSum = serviceProviderSum;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }
}
