/*
 * Two callbacks that pass a keyboard-entered value and a selected value as strings.
 */
package com.melneria.agentlibrary.present.listener;

public interface KeyBoardListener {
    void sendKeyboardValue(String keyboardValue);
    void sendSellectValue(String sellectValue);
}
