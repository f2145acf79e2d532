/*
 * Same row as MachinesListModel plus cashbackAmt, terminalType and isReturn98, all public strings
 * with matching getters and setters. Nothing checks or converts the values; an unset field stays
 * null.
 */
package com.melneria.agentlibrary.entity.response;

public class MachinesListString {
    public String cardId;
    public String cashbackAmt;
    public String takeMachine;
    public String machineId;
    public String terminalType;
    /**
     * isReturn98 here starts null, while MachineInfoBean's field of the same name defaults to "0";
     * code copying between the two should allow for that.
     */
    public String isReturn98;

    public String getCardId() {
        return cardId;
    }

    public String getCashbackAmt() {
        return cashbackAmt;
    }

    public String getIsReturn98() {
        return isReturn98;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getTakeMachine() {
        return takeMachine;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCashbackAmt(String cashbackAmt) {
        this.cashbackAmt = cashbackAmt;
    }

    public void setIsReturn98(String isReturn98) {
        this.isReturn98 = isReturn98;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public void setTakeMachine(String takeMachine) {
        this.takeMachine = takeMachine;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * Lists the six fields in declaration order, not getter order; an unset field prints as the
     * word null.
     */
    @Override
    public String toString() {
        return "MachinesListString{" +
                "cardId='" + cardId + '\'' +
                ", cashbackAmt='" + cashbackAmt + '\'' +
                ", takeMachine='" + takeMachine + '\'' +
                ", machineId='" + machineId + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", isReturn98='" + isReturn98 + '\'' +
                '}';
    }
}
