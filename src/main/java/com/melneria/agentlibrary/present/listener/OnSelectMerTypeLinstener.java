/*
 * Reports a chosen merchant type as its number, name and JSON string together.
 */
package com.melneria.agentlibrary.present.listener;

public interface OnSelectMerTypeLinstener {
    void selectedMerTypeInfo(String typeNum, String typeName, String typeJson);
}
