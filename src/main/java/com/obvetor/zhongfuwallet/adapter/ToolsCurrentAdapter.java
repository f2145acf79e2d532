/*
 * Binds a machine's transfer history, one record per row: the kind of transfer, its target and its
 * time.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.ToolsCurrentDTO;

public class ToolsCurrentAdapter extends BaseRecyclerAdapter2<ToolsCurrentDTO.DataDTO> {
    public ToolsCurrentAdapter(Context context) {
       super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_tools_current;
    }
    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ToolsCurrentDTO.DataDTO date = items.get(position);
        TextView transferType = holder.findView(R.id.transferType);
        TextView to = holder.findView(R.id.to);
        TextView transferTime = holder.findView(R.id.transferTime);
        // Codes 1 to 4 map to stock-in (入库), allocation (划拨), recall (召回) and merchant migration
        // (商户迁移). Any other code leaves the label's text as it was.
        if (date.getTransferType() == 1 ){
            transferType.setText("入库");
        }else if (date.getTransferType() == 2 ){
            transferType.setText("划拨");
        }else if (date.getTransferType() == 3 ){
            transferType.setText("召回");
        }else if (date.getTransferType() == 4 ){
            transferType.setText("商户迁移");
        }
        to.setText(date.getTo());
        transferTime.setText(date.getTransferTime());
    }
}
