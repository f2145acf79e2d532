/*
 * Abstract base for RecyclerView item events whose methods all have empty bodies, so a subclass
 * overrides only the events it handles. Each receives the touched view, the item data of type T
 * and its position. Some methods also receive an entered string, a name with its EditText, or a
 * Boolean state. The two onItemClick overloads are separate, so overriding one leaves the other
 * empty.
 */
package com.melneria.agentlibrary.present.listener;

import android.view.View;
import android.widget.EditText;

public abstract class OnRecyclerViewItemChildViewClickListener<T> {
    public void onItemTypeClick(View view, T data, int position) {
    }
    public void onAmountClick(View view, T data, int position, String amountString) {
    }

    public void onItemClick(View view, T data, int position) {
    }

    public void onItemClick(View view, T data, int position, String name, EditText value) {
    }

    public void onItemimClick(View view, T data, int position) {
    }
    public void onItemIsFoucsClick(View view, T data, int position, Boolean isFoucs) {
    }
    public void onItemSwitch2Click(View view, T data, int position, Boolean isBox) {
    }
    public void onItemSwitchClick(View view, T data, int position, Boolean isBox) {
    }

    public void onSimClick(View view, T data, int position, String amountString) {

    }
}
