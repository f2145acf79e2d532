/*
 * Renders rate-setting log entries from TemplateDetailsDTO into layout_rate_setting_log_item rows.
 * Each row shows the product name and two percentages formatted through NumberUtils.formatAmount.
 * The first row gets a larger top margin than the rows after it. No click handling is attached.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.NumberUtils;

public class RateSettingLogAdapter extends BaseRecyclerAdapter2<TemplateDetailsDTO.DataDTO.rateSettingLogVOSBean> {
    Context context;

    public RateSettingLogAdapter(Context context) {
        super(context);
        this.context= context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_rate_setting_log_item;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int pos) {
        TemplateDetailsDTO.DataDTO.rateSettingLogVOSBean rateSettingLogVOSBean = items.get(pos);
        LinearLayout parent = holder.findView(R.id.biankuang);
        TextView benji_txt = holder.findView(R.id.benji_txt);
        TextView platform_txt = holder.findView(R.id.wallet_type_txt);
        TextView rate_txt = holder.findView(R.id.rate_txt);

        // The dp values are converted to pixels for the current screen density: 12.5dp on the
        // sides, 13.5dp above the first row and 6dp below every row.
        int padding0 = DensityUtils.dip2px(context, 12.5f);
        int padding12 = DensityUtils.dip2px(context, 13.5f);
        int padding6  = DensityUtils.dip2px(context, 6f);

        // The cast works only while the biankuang view is the item's root, because only the root
        // carries RecyclerView.LayoutParams. The params are changed in place. Both branches set
        // all four margins, so a recycled first row loses its extra top margin when it is bound at
        // a later position.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) parent.getLayoutParams();
        if (pos == 0) {
            layoutParams.setMargins(padding0, padding12, padding0, padding6);
        } else {
            layoutParams.setMargins(padding0, 0, padding0, padding6);
        }

        platform_txt.setText(rateSettingLogVOSBean.getProductName());
        // The "%" is appended after formatting, so the text shows whatever formatAmount returns
        // for the cost, followed by a percent sign.
        rate_txt.setText("本级分润成本："+ NumberUtils.formatAmount(rateSettingLogVOSBean.getRateCost())+"%");
        benji_txt.setText("本级分润比例："+NumberUtils.formatAmount(rateSettingLogVOSBean.getRateRatio())+"%");

    }
}
