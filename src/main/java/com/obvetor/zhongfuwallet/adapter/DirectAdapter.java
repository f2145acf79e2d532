/*
 * Binds each DirectDTO row to the adapter_direct layout. The row text is the real name and the
 * recommend code joined by two spaces. A tap hands the row's name, code and id, not its position,
 * to an optional OnItemClickListener that the host sets.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.DirectDTO;

public class DirectAdapter extends BaseRecyclerAdapter2<DirectDTO.DataDTO.RowsDTO> {
    Context mContext;

    public DirectAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_direct;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        DirectDTO.DataDTO.RowsDTO rowsDTO = items.get(position);
        RelativeLayout adapter_direct_bg = holder.findView(R.id.adapter_direct_bg);
        TextView adapter_direct_text_1 = holder.findView(R.id.adapter_direct_text_1);

        // Java string concatenation builds this, so a row with name A and code 7 reads "A  7", and
        // a null field appears as the text null.
        adapter_direct_text_1.setText(rowsDTO.getRealName() + "  " + rowsDTO.getRecommendCode());

        // The row is captured when the item is bound, so a tap reports the values this view was
        // last bound with.
        adapter_direct_bg.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Until setOnItemClickListener is called, taps on the row do nothing.
                if (listener != null) {
                    listener.onItemClick(rowsDTO.getRealName(),rowsDTO.getRecommendCode(), rowsDTO.getId());
                }
            }
        });
    }

    /**
     * Only one listener is held; each call to the setter replaces the previous one.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        /**
         * The row's id is passed as the third argument.
         */
        void onItemClick(String realName,String recommendCode,String recommendId);
    }
}
