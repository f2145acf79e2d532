package com.melneria.agentlibrary.entity.response;

/**
 * One SIM card choice of the SIM card query screen.
 */
public class SimCardModel {
    private String SimCardName;

    public String getSimCardName() {
        return SimCardName;
    }

    public void setSimCardName(String simCardName) {
        SimCardName = simCardName;
    }
}
