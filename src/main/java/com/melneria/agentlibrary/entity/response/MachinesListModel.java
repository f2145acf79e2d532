/*
 * Record of one machine row: cardId, takeMachine and machineId as public strings, reachable both
 * directly and through getters and setters.
 */
package com.melneria.agentlibrary.entity.response;

public class MachinesListModel {
    public String cardId;
    public String takeMachine;
    public String machineId;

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
     * Prints all three fields in declaration order, writing the word null for unset ones, so they
     * stay visible in the text.
     */
    @Override
    public String toString() {
        return "MachinesListModel{" +
                "cardId='" + cardId + '\'' +
                ", takeMachine='" + takeMachine + '\'' +
                ", machineId='" + machineId + '\'' +
                '}';
    }
}
