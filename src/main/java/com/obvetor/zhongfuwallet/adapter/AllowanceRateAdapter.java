/*
 * Lists the allowance entries of a template, one row each showing the allowance type and its rate
 * as a percentage. The last row gets its own background resource, while every row above it gets
 * plain white.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;
import com.obvetor.zhongfuwallet.util.NumberUtils;

/**
 * 查看补贴模版
 */
public class AllowanceRateAdapter extends BaseRecyclerAdapter2<TemplateDetailsDTO.DataDTO.AllowanceTemplateAppVOSDTO> {
    Context context;

    public AllowanceRateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        TemplateDetailsDTO.DataDTO.AllowanceTemplateAppVOSDTO data = items.get(position);
        LinearLayout itemRootLayout  = holder.findView(2131230868);
        //补贴类型
        TextView typeText  = holder.findView(2131231725);
        //补贴比例
        TextView rateText = holder.findView(2131231760);

        //最后一项使用底部圆角背景
        if (position == items.size() - 1) {
            // items.size() - 1 picks the final row: with 4 entries, position 3 gets this
            // background and positions 0 to 2 get white. Both branches set a background so a
            // recycled view never keeps the wrong one.
            itemRootLayout.setBackgroundResource(2131165730);
        } else {
            itemRootLayout.setBackgroundResource(R.color.white);
        }
        //设置内容
        typeText.setText(data.getAllowanceType());
        // The rate is converted with Double.valueOf, formatted by NumberUtils.formatAmount, and
        // then "%" is appended to whatever formatAmount returns.
        rateText.setText(NumberUtils.formatAmount(Double.valueOf(data.getAllowanceRate()))+"%");
    }

    @Override
    public int getLayoutId() {
        return 2131427501;
    }
}
