/*
 * Holds one machine type's activation figures, all set at once through the constructor. The rate
 * and the two counts are kept as Strings, so they are returned exactly as given and need parsing
 * before any arithmetic.
 */
package com.obvetor.zhongfuwallet.dto;

//激活累计、分类激活、本月激活
public class ToolJiHuoDTO {
    /**
     * Int code for the machine type; no codes are defined in this class.
     */
    private int machineType;
    private String mposActivationRate;
    private String mposActivationNum;
    private String mposTotalNum;

    /**
     * This is the only constructor, so every instance is built through it, and null arguments are
     * stored as passed.
     */
    public ToolJiHuoDTO(int machineType, String mposActivationRate, String mposActivationNum, String mposTotalNum) {
        this.machineType = machineType;
        this.mposActivationRate = mposActivationRate;
        this.mposActivationNum = mposActivationNum;
        this.mposTotalNum = mposTotalNum;
    }

    public int getMachineType() {
        return machineType;
    }

    public String getMposActivationNum() {
        return mposActivationNum;
    }

    public String getMposActivationRate() {
        return mposActivationRate;
    }

    public String getMposTotalNum() {
        return mposTotalNum;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public void setMposActivationNum(String mposActivationNum) {
        this.mposActivationNum = mposActivationNum;
    }

    public void setMposActivationRate(String mposActivationRate) {
        this.mposActivationRate = mposActivationRate;
    }

    public void setMposTotalNum(String mposTotalNum) {
        this.mposTotalNum = mposTotalNum;
    }
}
