/*
 * Holds one machine entry of a MerchantIncome: a card id, a machine id and a take-machine value,
 * all Strings that start null.
 */
package com.obvetor.zhongfuwallet.dto;

public class MerchantIncomeItem {
    private String cardId;
    private String machineId;
    private String takeMachine;

    public String getCardId() {
        return cardId;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getTakeMachine() {
        return takeMachine;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setTakeMachine(String takeMachine) {
        this.takeMachine = takeMachine;
    }

    /**
     * The only constructor takes no arguments, so every field stays null until its setter is
     * called.
     */
    public MerchantIncomeItem() {
    }
}
