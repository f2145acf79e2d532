/*
 * Binds each bulk-setting entry to one row of the adapter_bulk layout and passes taps on a row to
 * an optional listener. bindItem reads the entry by position from the base adapter's items. The
 * host registers an ItemClickListener through setRecyclerViewOnItemClickListener, and each later
 * tap is forwarded to it with the row position.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.BulklisttionDto;

/**
 * 批量设置
 */
public class BulkListAdapter extends BaseRecyclerAdapter2<BulklisttionDto> {
    Context context;

    /**
     * Null until setRecyclerViewOnItemClickListener is called, so taps before that do nothing.
     */
    private ItemClickListener itemClickListener;

    public BulkListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_bulk;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, final int position) {
        BulklisttionDto bulklisttionDto = items.get(position);
        LinearLayout background =holder.findView(2131231002);
        LinearLayout mshebei =holder.findView(R.id.mshebei);
        CheckBox select = holder.findView(R.id.select);
        TextView merchant_name =holder.findView(R.id.merchant_name);
        TextView shangjia_id =holder.findView(R.id.shangjia_id);
        TextView number =holder.findView(R.id.number);
        TextView time =holder.findView(com.obvetor.zhongfuwallet.R.id.time);

        // Only machine type 1 shows the mshebei block and every other value hides it. Both
        // branches are needed because a recycled row may still show the block from an earlier
        // item.
        if(bulklisttionDto.getMachineType()==1){
            mshebei.setVisibility(View.VISIBLE);
        }else {
            mshebei.setVisibility(View.GONE);
        }
        merchant_name.setText(bulklisttionDto.getMerName());
        shangjia_id.setText(bulklisttionDto.getMerId());
        number.setText(bulklisttionDto.getSnCode());
        time.setText(bulklisttionDto.getCreateTime());
        // The box only mirrors isCheck from the model; nothing in this adapter writes a change
        // back to the item.
        select.setChecked(bulklisttionDto.isCheck());



        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // position it was last bound to.
        background.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }


    public void setRecyclerViewOnItemClickListener(ItemClickListener listener) {

        this.itemClickListener = listener;

    }

    public interface ItemClickListener {
        void onItemClick(View view, int postion);

    }

}
