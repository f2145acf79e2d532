/*
 * Unlike the abstract click base, this interface makes implementers handle all four events: amount
 * and frozen-amount changes, item clicks with a name and EditText, and SIM text.
 */
package com.melneria.agentlibrary.present.listener;

import android.view.View;
import android.widget.EditText;

public interface OnRecyclerViewItemTextChangeListener<T> {
    void onAmountClick(View view, T data, int position, String amountString);

    void onFrozenAmtChange(View view, T data, int position, String amountString);

    void onItemClick(View view, T data, int position, String name, EditText value);

    void onSimClick(View view, T data, int position, String simString);
}
