/*
 * Shows a list of SimCardModel entries, one text row each, and reports row taps to a single
 * optional listener. The base adapter holds the data. onCreateViewHolder inflates a row, and the
 * holder's constructor wires the tap once. onBindViewHolder fills in the name for the item at each
 * position.
 */
package com.melneria.agentlibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.response.SimCardModel;

public class SimCardAdapter extends com.axl.android.frameworkbase.view.BaseRecyclerAdapter<SimCardModel,SimCardAdapter.ViewHolder> {

    /**
     * Optional. While it is null, row taps are ignored. It can be set or replaced at any time,
     * because each tap reads the field afresh.
     */
    private OnRecyclerViewItemClickListener<SimCardModel> mListener;

    public void setmListener(OnRecyclerViewItemClickListener<SimCardModel> mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.BindData(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_list_activity, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBankName;

        public ViewHolder(View itemView){
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tv_bankName);
            itemView.setOnClickListener(view1 -> {
                if(mListener != null) {
                    mListener.onItemClick(view1, getItem(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
        public void BindData(SimCardModel simCardModel){
            tvBankName.setText(simCardModel.getSimCardName());
        }
    }
}
