/*
 * Carries two serializable boolean flags that are reachable both as public fields and through the
 * bean accessors, so either route reads and writes the same state.
 */
package com.melneria.agentlibrary.entity;

import java.io.Serializable;

public class ClickWhichOneMode implements Serializable {

    /**
     * Both flags are false until something sets them.
     */
    public boolean ClickOtherType;
    public boolean FastDebitRegardless;

    public boolean isClickOtherType() {
        return ClickOtherType;
    }

    public boolean isFastDebitRegardless() {
        return FastDebitRegardless;
    }

    public void setClickOtherType(boolean clickOtherType) {
        ClickOtherType = clickOtherType;
    }

    public void setFastDebitRegardless(boolean fastDebitRegardless) {
        FastDebitRegardless = fastDebitRegardless;
    }
}
