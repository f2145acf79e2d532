/*
 * Holds one machine's home-page details as strings: pairs of a label text and a value for network,
 * machine number, SIM, type and cashback price, plus an image and four flag-like fields. Every
 * field starts with a non-null default, so a bean built by the no-arg constructor can be shown
 * before any setter runs.
 */
package com.melneria.agentlibrary.entity.response;

/**
 * 首页获取机具信息返回的model
 */
public class MachineInfoBean {

    /**
     * 提携网点
     */
    private String carryNetText = "";
    /**
     * Defaults to "0" rather than empty, unlike the other value fields.
     */
    private String carryValue = "0";

    /**
     * 机具编号
     */
    private String machineNoText = "";
    /**
     * Value shown against machineNoText; empty until set.
     */
    private String machineValue = "";
    private String machineImage = "";

    /**
     * 机具SIM编码
     */
    private String simNoText = "";
    private String simValue = "";

    /**
     * 机具类型
     */
    private String machineTypeText = "";
    private String machineTypeValue = "";

    /**
     * 扫码返现价格
     */
    private String returnMoneyText = "";
    /**
     * Value paired with returnMoneyText; stored as text, so any amount arithmetic needs parsing
     * first.
     */
    private String returnMoneyValue = "";


    /**
     * 是否为终端机 0-否 1-是
     */
    private String isZCMachine = "0";

    /**
     * 是否为98返现机具 0-否 1-是
     */
    private String isReturn98 = "0";


    /**
     * 交易后**元冻结
     */
    private String frozenAmt = "";

    /**
     * 是否为微行机具 0-不是微行机具 1-是微行机具
     */
    private String isCashbackMachine = "";


    /**
     * Leaves every field at its initializer: empty strings, except carryValue, isZCMachine and
     * isReturn98, which start at "0".
     */
    public MachineInfoBean(){

    }

    public String getCarryNetText() {
        return carryNetText;
    }

    /**
     * Setters store what they get, null included, which undoes the non-null defaults.
     */
    public void setCarryNetText(String carryNetText) {
        this.carryNetText = carryNetText;
    }

    public String getCarryValue() {
        return carryValue;
    }

    public void setCarryValue(String carryValue) {
        this.carryValue = carryValue;
    }

    public String getMachineNoText() {
        return machineNoText;
    }

    public void setMachineNoText(String machineNoText) {
        this.machineNoText = machineNoText;
    }

    public String getMachineValue() {
        return machineValue;
    }

    public void setMachineValue(String machineValue) {
        this.machineValue = machineValue;
    }

    public String getMachineImage() {
        return machineImage;
    }

    public void setMachineImage(String machineImage) {
        this.machineImage = machineImage;
    }

    public String getSimNoText() {
        return simNoText;
    }

    public void setSimNoText(String simNoText) {
        this.simNoText = simNoText;
    }

    public String getSimValue() {
        return simValue;
    }

    public void setSimValue(String simValue) {
        this.simValue = simValue;
    }

    public String getMachineTypeText() {
        return machineTypeText;
    }

    public void setMachineTypeText(String machineTypeText) {
        this.machineTypeText = machineTypeText;
    }

    public String getMachineTypeValue() {
        return machineTypeValue;
    }

    public void setMachineTypeValue(String machineTypeValue) {
        this.machineTypeValue = machineTypeValue;
    }

    public String getReturnMoneyText() {
        return returnMoneyText;
    }

    public void setReturnMoneyText(String returnMoneyText) {
        this.returnMoneyText = returnMoneyText;
    }

    public String getReturnMoneyValue() {
        return returnMoneyValue;
    }

    public void setReturnMoneyValue(String returnMoneyValue) {
        this.returnMoneyValue = returnMoneyValue;
    }

    /**
     * Returns "0" unless set, matching the 否 value in the field comment.
     */
    public String getIsZCMachine() {
        return isZCMachine;
    }

    public void setIsZCMachine(String isZCMachine) {
        this.isZCMachine = isZCMachine;
    }

    /**
     * Same 0/1 convention and "0" default as isZCMachine.
     */
    public String getIsReturn98() {
        return isReturn98;
    }

    public void setIsReturn98(String isReturn98) {
        this.isReturn98 = isReturn98;
    }

    /**
     * The amount is kept as text and is empty by default, so parse it with care.
     */
    public String getFrozenAmt() {
        return frozenAmt;
    }

    public void setFrozenAmt(String frozenAmt) {
        this.frozenAmt = frozenAmt;
    }

    /**
     * Starts empty, not "0", so a bean never set returns neither flag value and a caller testing
     * for "0" sees false.
     */
    public String getIsCashbackMachine() {
        return isCashbackMachine;
    }

    public void setIsCashbackMachine(String isCashbackMachine) {
        this.isCashbackMachine = isCashbackMachine;
    }
}
