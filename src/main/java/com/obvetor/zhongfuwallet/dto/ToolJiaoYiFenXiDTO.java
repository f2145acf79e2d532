/*
 * Holds transaction-analysis figures for one machine type: an average amount, an average per-card
 * count, a total and a last-month average. All four figures are Strings set together by the
 * constructor. Only the machine type is numeric, so the figures are returned as stored and need
 * parsing before any comparison or sum.
 */
package com.obvetor.zhongfuwallet.dto;

//交易分析
public class ToolJiaoYiFenXiDTO {
    private int machineType;
    private String mposAverageTransAmount;
    private String mposAverageCardTransNum;
    private String totalAmount;
    private String lastMonthAverageTransCountAmount;

    /**
     * This is the only constructor, so all five values are fixed at creation and can change
     * afterwards only through the setters. Argument order matters because the four trailing
     * parameters are all Strings, and a swapped pair still compiles.
     */
    public ToolJiaoYiFenXiDTO(int machineType, String mposAverageTransAmount, String mposAverageCardTransNum, String totalAmount, String lastMonthAverageTransCountAmount) {
        this.machineType = machineType;
        this.mposAverageTransAmount = mposAverageTransAmount;
        this.mposAverageCardTransNum = mposAverageCardTransNum;
        this.totalAmount = totalAmount;
        this.lastMonthAverageTransCountAmount = lastMonthAverageTransCountAmount;
    }

    public String getLastMonthAverageTransCountAmount() {
        return lastMonthAverageTransCountAmount;
    }

    public int getMachineType() {
        return machineType;
    }

    public String getMposAverageCardTransNum() {
        return mposAverageCardTransNum;
    }

    public String getMposAverageTransAmount() {
        return mposAverageTransAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setLastMonthAverageTransCountAmount(String lastMonthAverageTransCountAmount) {
        this.lastMonthAverageTransCountAmount = lastMonthAverageTransCountAmount;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public void setMposAverageCardTransNum(String mposAverageCardTransNum) {
        this.mposAverageCardTransNum = mposAverageCardTransNum;
    }

    public void setMposAverageTransAmount(String mposAverageTransAmount) {
        this.mposAverageTransAmount = mposAverageTransAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
