/*
 * Renders editable rows of MachineInfoBean, each with a machine-number field, a SIM field, two
 * labels and a scan icon, and forwards user actions to two listeners set from outside. Clicks on
 * the scan icon and on the tv_open label both go to the scan listener. Text edits in either field
 * go to the text-change listener, along with the row's item, position and current text. Listeners
 * are attached once per holder in its constructor, and bindData only pushes the item's values into
 * the views, so a recycled holder keeps its wiring and just gets new values.
 */
package com.melneria.agentlibrary.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.response.MachineInfoBean;
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemTextChangeListener;

public class TerminalAdapter extends com.axl.android.frameworkbase.view.BaseRecyclerAdapter<MachineInfoBean, TerminalAdapter.ViewHolder> {
    /**
     * Receives both the scan-icon clicks and the tv_open clicks. Callers can tell them apart by
     * the view argument, which is the whole row for the icon and the label itself for tv_open.
     */
    OnRecyclerViewItemClickListener<MachineInfoBean> mScanListener;
    /**
     * Called after every text change in either field: onSimClick for tv_chooseSimNo and
     * onAmountClick for et_importMachineNo.
     */
    OnRecyclerViewItemTextChangeListener<MachineInfoBean> mTextChangeListener;

    public OnRecyclerViewItemClickListener<MachineInfoBean> getmScanListener() {
        return mScanListener;
    }

    public OnRecyclerViewItemTextChangeListener<MachineInfoBean> getmTextChangeListener() {
        return mTextChangeListener;
    }

    public void setmScanListener(OnRecyclerViewItemClickListener<MachineInfoBean> mScanListener) {
        this.mScanListener = mScanListener;
    }

    public void setmTextChangeListener(OnRecyclerViewItemTextChangeListener<MachineInfoBean> mTextChangeListener) {
        this.mTextChangeListener = mTextChangeListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TerminalAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terminal_layout, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private final EditText et_importMachineNo ;
        private final EditText tv_chooseSimNo;
        private final TextView tv_machine_number;
        private final TextView tv_open;
        private final ImageView img_scan;

        public ViewHolder(View itemView) {
            super(itemView);
            img_scan = itemView.findViewById(R.id.img_scan);
            et_importMachineNo = itemView.findViewById(R.id.et_importMachineNo);
            tv_chooseSimNo = itemView.findViewById(R.id.tv_chooseSimNo);
            tv_machine_number = itemView.findViewById(R.id.tv_machine_number);
            tv_open = itemView.findViewById(R.id.tv_open);
            img_scan.setOnClickListener(view-> mScanListener.onItemClick(itemView,getItem(getAdapterPosition()),getAdapterPosition()));
            // the row's SIM label picks a card among the team's free ones (SimCardQueryActivity)
            tv_open.setOnClickListener(view-> mScanListener.onItemClick(view,getItem(getAdapterPosition()),getAdapterPosition()));
            tv_chooseSimNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read at the moment of the edit, so the item and index match
                    // the row's current place in the list, not the place it had when the holder
                    // was created.
                    mTextChangeListener.onSimClick(itemView,getItem(getAdapterPosition()),getAdapterPosition(),tv_chooseSimNo.getText().toString());
                }
            });

            et_importMachineNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mTextChangeListener.onAmountClick(itemView,getItem(getAdapterPosition()),getAdapterPosition(),et_importMachineNo.getText().toString());
                }
            });
        }

        /**
         * Each setText here also fires the matching afterTextChanged watcher, so binding a row
         * reports the bound machine and SIM values to the text-change listener as if the user had
         * typed them.
         */
        public void  bindData(MachineInfoBean data){
            et_importMachineNo.setText(data.getMachineValue());
            tv_chooseSimNo.setText(data.getSimValue());
            tv_machine_number.setText(data.getMachineNoText());
            tv_open.setText(data.getSimNoText());
        }
    }
}
