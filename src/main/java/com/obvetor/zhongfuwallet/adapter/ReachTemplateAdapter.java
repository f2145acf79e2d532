/*
 * Binds template stages into rows of stage name and back amount, formatted by MoneyUtils and
 * suffixed with "元". The last row gets the bg_bg2_bottom drawable as its background and every
 * other row gets white.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

public class ReachTemplateAdapter extends BaseRecyclerAdapter2<TemplateDetailsDTO.DataDTO.ReachTemplateAppVOSDTO> {
    Context mContext;

    public ReachTemplateAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int i) {
        TemplateDetailsDTO.DataDTO.ReachTemplateAppVOSDTO reachTemplateAppVOSDTO = items.get(i);
        LinearLayout l1 = holder.findView(R.id.l1);
        TextView tvName = holder.findView(R.id.tvName);
        TextView tvAmount = holder.findView(2131231760);
        // Both branches set a background because a recycled former last row would otherwise keep
        // the bottom drawable. With 3 items only index 2 matches, and with a single item index 0
        // is also the last.
        if (i == items.size() - 1) {
            l1.setBackgroundResource(R.drawable.bg_bg2_bottom);
        } else {
            l1.setBackgroundResource(com.luck.picture.lib.R.color.white);
        }
        tvName.setText(reachTemplateAppVOSDTO.getStageName());
        tvAmount.setText(MoneyUtils.formatAmount(reachTemplateAppVOSDTO.getBackAmount()) + "元");

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reach_temp;
    }

}
