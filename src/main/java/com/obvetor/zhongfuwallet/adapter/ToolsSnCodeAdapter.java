/*
 * Binds a list of SN ranges, one per row, using only the start and end SN of each record.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.ToolsSnCodeDTO;

public class ToolsSnCodeAdapter extends BaseRecyclerAdapter2<ToolsSnCodeDTO.DataDTO> {
    Context context;
    public ToolsSnCodeAdapter(Context context) {
       super(context);
       this.context=context;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_sncode_layout;
    }
    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
         ToolsSnCodeDTO.DataDTO data = items.get(position);
        TextView tv_sn = holder.findView(R.id.tv_sn_range);
        // Both ends get an SN prefix, so a start of 100 and an end of 199 read "SN100 - SN199".
        tv_sn.setText("SN"+data.getStartSnCode()+" - SN"+data.getEndSnCode());
    }
}
