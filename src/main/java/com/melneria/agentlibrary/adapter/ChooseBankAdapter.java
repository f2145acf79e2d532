/*
 * Adapts a plain OnRecyclerViewItemClickListener to the child-view click listener that
 * AgentChooseAdapter uses, so a click passes the view, the BankTestBean and the position straight
 * through.
 */
package com.melneria.agentlibrary.adapter;

import android.view.View;

import com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener;
import com.melneria.agentlibrary.entity.response.BankTestBean;
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemChildViewClickListener;

/**
 * The bank chooser's list: the same bank-name rows as AgentChooseAdapter, with a plain row-click
 * listener.
 */
public class ChooseBankAdapter extends AgentChooseAdapter {

    public void setmListener(OnRecyclerViewItemClickListener<BankTestBean> listener) {
        // Each call installs a new wrapper, which replaces the previously set listener.
        setmOnRecyclerViewItemChildViewClickListener(new OnRecyclerViewItemChildViewClickListener<BankTestBean>() {
            @Override
            public void onItemClick(View view, BankTestBean data, int position) {
                listener.onItemClick(view, data, position);
            }
        });
    }
}
