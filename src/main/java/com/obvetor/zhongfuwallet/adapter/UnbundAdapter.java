package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.UnbundDTO;

/**
 * Shows the SN and template of each machine. The untie button hands the SN and type to the
 * listener set on this adapter.
 */
public class UnbundAdapter extends BaseRecyclerAdapter2<UnbundDTO.DataDTO.RowsDTO> {
    Context mContext;
    public UnbundAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return 2131427873;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        UnbundDTO.DataDTO.RowsDTO item = items.get(position);
        TextView mMtvTitle = holder.findView(R.id.mMtvTitle);
        mMtvTitle.setText("机具SN号 "+item.getSnCode());
        TextView mMtvTemplate = holder.findView(R.id.mMtvTemplate);
        mMtvTemplate.setText(item.getProceedsTemplate());
        TextView mMtvUntie = holder.findView(R.id.mMtvUntie);
        // Only the untie text is clickable, not the whole row.
        mMtvUntie.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With no listener set, tapping untie does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onSnItemClick(item.getSnCode(), item.getType());
                }
            }
        });
    }

    /**
     * 设置点击监听器
     */
    public void setItemClickListener(OnSnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private OnSnItemClickListener itemClickListener;


    /**
     * 机具条目的点击监听器
     */
    public interface OnSnItemClickListener {
        void onSnItemClick(String snCode, int type);
    }
}
