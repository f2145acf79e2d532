/*
 * Holds one merchant record with status fields and a list of MerchantIncomeItem machines, as
 * mutable fields with getters and setters. Most String fields start as the empty string, so an
 * instance built with the no-argument constructor returns "" rather than null from those getters;
 * id, copartnerId and machines start null. The full constructor overwrites every field, with null
 * when given null.
 */
package com.obvetor.zhongfuwallet.dto;

import java.util.List;

public class MerchantIncome {
    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly, bypassing the setters.
     */
    Long id;
    String copartnerId;
    String status = "";
    String other = "";
    String merchantName = "";
    String returnMsg = "";
    String machineId = "";
    String incomingStatus = "";//入账状态
    String agentId = ""; /// 推广ID
    String merchantId = ""; //合作商商户ID
    String merFullName = ""; //合作商商户全名
    String merMobile = ""; // 合作商商户手机号
    /**
     * Starts null, not empty, so callers must null-check before iterating. The getter and setter
     * pass this list by reference, so outside changes to it show up here.
     */
    List<MerchantIncomeItem> machines = null;
    //商户类型
    String merchantType = "";
    String repeateRegister = "";//是否需要重复注册

    /**
     * Takes fifteen parameters, thirteen of them Strings, in field declaration order. Swapping two
     * String arguments still compiles, so the order must match exactly; passing null replaces the
     * "" defaults.
     */
    public MerchantIncome(Long id, String copartnerId, String status, String other, String merchantName, String returnMsg, String machineId, String incomingStatus, String agentId, String merchantId, String merFullName, String merMobile, List<MerchantIncomeItem> machines, String merchantType, String repeateRegister) {
        this.id = id;
        this.copartnerId = copartnerId;
        this.status = status;
        this.other = other;
        this.merchantName = merchantName;
        this.returnMsg = returnMsg;
        this.machineId = machineId;
        this.incomingStatus = incomingStatus;
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.merFullName = merFullName;
        this.merMobile = merMobile;
        this.machines = machines;
        this.merchantType = merchantType;
        this.repeateRegister = repeateRegister;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getCopartnerId() {
        return copartnerId;
    }

    public Long getId() {
        return id;
    }

    public String getIncomingStatus() {
        return incomingStatus;
    }

    public String getMachineId() {
        return machineId;
    }

    public List<MerchantIncomeItem> getMachines() {
        return machines;
    }

    public String getMerFullName() {
        return merFullName;
    }

    public String getMerMobile() {
        return merMobile;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getOther() {
        return other;
    }

    public String getRepeateRegister() {
        return repeateRegister;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setCopartnerId(String copartnerId) {
        this.copartnerId = copartnerId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIncomingStatus(String incomingStatus) {
        this.incomingStatus = incomingStatus;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setMachines(List<MerchantIncomeItem> machines) {
        this.machines = machines;
    }

    public void setMerFullName(String merFullName) {
        this.merFullName = merFullName;
    }

    public void setMerMobile(String merMobile) {
        this.merMobile = merMobile;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setRepeateRegister(String repeateRegister) {
        this.repeateRegister = repeateRegister;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared explicitly because defining the full constructor removes Java's implicit
     * no-argument one; this constructor keeps the field defaults intact.
     */
    public MerchantIncome() {
    }
}
