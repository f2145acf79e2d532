/*
 * Shows a list of BankTestBean rows, each displaying its bankName, and passes a tap on a whole row
 * to one registered listener. The listener gets the tapped item and its current adapter position.
 * Rows are inflated in onCreateViewHolder and filled by onBindViewHolder through the holder's
 * BindData, with items taken from the base adapter's getItem.
 */
package com.melneria.agentlibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.axl.android.frameworkbase.view.BaseRecyclerAdapter;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.response.BankTestBean;
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemChildViewClickListener;

public class AgentChooseAdapter extends BaseRecyclerAdapter<BankTestBean, AgentChooseAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBankName;

        public ViewHolder(View view) {
            super(view);
            tvBankName = view.findViewById(R.id.tv_bankName);
            // The click handler is set once per holder, not on each bind, so it reads the position
            // at tap time and reports whatever item the row holds then.
            view.setOnClickListener(v -> {
                // Taps are dropped while no listener is registered.
                if (null != mOnRecyclerViewItemChildViewClickListener) {
                    mOnRecyclerViewItemChildViewClickListener.onItemClick(v, getItem(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

        public void BindData(BankTestBean item) {
            tvBankName.setText(item.bankName);

        }
    }

    private OnRecyclerViewItemChildViewClickListener mOnRecyclerViewItemChildViewClickListener;

    public AgentChooseAdapter() {
    }


    public void setmOnRecyclerViewItemChildViewClickListener(OnRecyclerViewItemChildViewClickListener<BankTestBean> adapterObjectOnRecyclerViewItemChildViewClickListener) {
        this.mOnRecyclerViewItemChildViewClickListener = adapterObjectOnRecyclerViewItemChildViewClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.BindData(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_list_activity, parent, false));
    }
}
