/*
 * Binds a partner's activation statistics into a list row that only displays figures, with no
 * click handling and no direct/subordinate switching. From the base adapter's items list it fills
 * the partner's name(code) and phone and, for MPOS, EPOS and TPOS in turn, the formatted
 * activation rate, the historical activated-device count and the total stock count, each beside a
 * fixed caption. The view ids are the same ones ActivationRateAdapter uses for these fields, while
 * getLayoutId names this adapter's own row layout.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.JiHuoFnXiList;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.weight.IconFontTextView;

/**
 * 只查看激活率
 */
public class ActivationStatAdapter2 extends BaseRecyclerAdapter2<JiHuoFnXiList.DataDTO.RowsDTO> {
    Context context;

    /**
     * Passes the Context to BaseRecyclerAdapter2, which owns the items list that bindItem reads.
     */
    public ActivationStatAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // position indexes directly into the base adapter's items list, so it must be within that
        // list's bounds.
        JiHuoFnXiList.DataDTO.RowsDTO data = items.get(position);
        LinearLayout storeAllLayout = holder.findView(2131231576);
        LinearLayout storeItemLayout = holder.findView(2131231753);
        //合伙人名称
        TextView storeNameText = holder.findView(2131231729);
        //手机号
        TextView storePhoneText = holder.findView(2131232480);
        //mpos激活率
        TextView mposActivationRateText = holder.findView(2131232426);
        //激活率
        TextView mposActivationRateLabel = holder.findView(2131232516);
        //历史激活机具
        TextView mposActivationNumText = holder.findView(2131232430);
        //激活机具文本
        TextView mposActivationNumTotalLabel = holder.findView(2131232520);
        //总库存机具
        TextView mposActivationTotalText = holder.findView(2131232450);
        //总库存机具
        TextView mposActivationTotalLabel = holder.findView(2131231687);
        //epos激活率
        TextView eposActivationRateText = holder.findView(2131232424);
        //激活率
        TextView eposActivationRateLabel = holder.findView(2131232514);
        //历史激活机具
        TextView eposActivationNumText = holder.findView(2131232428);
        //激活机具文本
        TextView eposActivationNumTotalLabel = holder.findView(2131232518);
        //总库存机具
        TextView eposActivationTotalText = holder.findView(2131232448);
        //总库存机具
        TextView eposActivationTotalLabel = holder.findView(2131231205);
        //tpos激活率
        TextView tposActivationRateText = holder.findView(2131232425);
        //激活率
        TextView tposActivationRateLabel = holder.findView(2131232515);
        //历史激活机具
        TextView tposActivationNumText = holder.findView(2131232429);
        //激活机具文本
        TextView tposActivationNumTotalLabel = holder.findView(2131232519);
        //总库存机具
        TextView tposActivationTotalText = holder.findView(2131232449);
        //总库存机具
        TextView tposActivationTotalLabel = holder.findView(2131232314);

        //设置显示内容
        //合伙人名称(编号)
        storeNameText.setText(data.getCopartnerName() + "(" + data.getCopartnerCode() + ")");
        //设置手机号
        storePhoneText.setText(data.getCopartnerPhone());
        //MPOS方面
        //拿到激活率
        mposActivationRateText.setText(MoneyUtils.formatDouble(Double.valueOf(data.getMposActivationRate())));
        //文本
        mposActivationRateLabel.setText("截止昨日激活率");
        //激活机具
        mposActivationNumText.setText(String.valueOf(data.getMposActivationNum()));
        //激活机具统一文本
        mposActivationNumTotalLabel.setText("历史激活机具");
        //总库存机具
        mposActivationTotalText.setText(String.valueOf(data.getMposTotalNum()));
        // Captions are written in code on each bind, replacing any text the layout gives these
        // views; rates are converted with Double.valueOf and formatted by MoneyUtils.formatDouble,
        // and counts go through String.valueOf so setText does not treat them as resource ids.
        mposActivationTotalLabel.setText("总库存机具");
        //EPOS方面
        //拿到激活率
        eposActivationRateText.setText(MoneyUtils.formatDouble(Double.valueOf(data.getEposActivationRate())));
        //文本
        eposActivationRateLabel.setText("截止昨日激活率");
        //激活机具
        eposActivationNumText.setText(String.valueOf(data.getEposActivationNum()));
        //激活机具统一文本
        eposActivationNumTotalLabel.setText("历史激活机具");
        //总库存机具
        eposActivationTotalText.setText(String.valueOf(data.getEposTotalNum()));
        // EPOS follows the same rate, count and stock pattern as MPOS; only the getters and view
        // ids differ.
        eposActivationTotalLabel.setText("总库存机具");
        //TPOS方面
        //拿到激活率
        tposActivationRateText.setText(MoneyUtils.formatDouble(Double.valueOf(data.getTposActivationRate())));
        //文本
        tposActivationRateLabel.setText("截止昨日激活率");
        //激活机具
        tposActivationNumText.setText(String.valueOf(data.getTposActivationNum()));
        //激活机具统一文本
        tposActivationNumTotalLabel.setText("历史激活机具");
        //总库存机具
        tposActivationTotalText.setText(String.valueOf(data.getTposTotalNum()));
        // TPOS completes the third block; this bind changes no visibility, so whatever visibility
        // the layout sets for each block stays in place.
        tposActivationTotalLabel.setText("总库存机具");

    }

    @Override
    public int getLayoutId() {
        // Row layout inflated by the base adapter; it must contain every id looked up in bindItem.
        return 2131427644;
    }
}
