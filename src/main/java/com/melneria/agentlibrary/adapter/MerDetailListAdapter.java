/*
 * Shows the entries of a merchant application status list, one row per StatusBean. The type picks
 * the row's title and icon, and the status picks the action text. A click anywhere on the row goes
 * to the listener from setmListener with the item and its position. All strings are looked up
 * through the context given to the constructor.
 */
package com.melneria.agentlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel;
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel.StatusBean;

/**
 * @description: 申请入网中的列表
 */
public class MerDetailListAdapter extends com.axl.android.frameworkbase.view.BaseRecyclerAdapter<QueryMerStatusRepModel.StatusBean, MerDetailListAdapter.ViewHolder> {

    /**
     * Supplied by the constructor and used for every string lookup in onBindViewHolder, so it must
     * be non-null before binding.
     */
    private Context mContext;
    private OnRecyclerViewItemClickListener<StatusBean> mListener;

    public MerDetailListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmListener(OnRecyclerViewItemClickListener<StatusBean> mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StatusBean item = getItem(position);
        // Only status 0 and 1 set the action text; any other status leaves whatever text the
        // recycled holder last showed.
        if (item.getStatus() == 0) {
            holder.tvGoLook.setText(mContext.getResources().getString(R.string.calocitta));
        } else if (item.getStatus() == 1) {
            holder.tvGoLook.setText(mContext.getResources().getString(R.string.go_look));
        }
        // Types 1, 2 and 3 each set a title and icon; any other type keeps the recycled holder's
        // previous title and icon.
        switch (item.getType()) {
            case 1:
                holder.tvType.setText(mContext.getResources().getString(R.string.add_base_info));
                holder.ivBase.setImageResource(R.mipmap.icon_information);
                break;
            case 2:
                holder.tvType.setText(mContext.getResources().getString(R.string.title_machine_info_text));
                holder.ivBase.setImageResource(R.mipmap.icon_jiesuan);
                break;
            case 3:
                holder.tvType.setText(mContext.getResources().getString(R.string.add_merchant_img));
                holder.ivBase.setImageResource(R.mipmap.icon_imgchange);
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_list, parent, false));

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivArrows;//箭头
        private TextView tvType;//类型
        private TextView tvGoLook;
        private ImageView ivBase;

        public ViewHolder(View view) {
            super(view);
            ivArrows = view.findViewById(R.id.iv_arrows);
            tvType = view.findViewById(R.id.tv_type);
            tvGoLook = view.findViewById(R.id.tv_go_look);
            ivBase = view.findViewById(R.id.iv_base);
            // Registered once per holder; the item and position are read at click time, and a null
            // listener makes the click do nothing.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(view, getItem(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

    }

}
