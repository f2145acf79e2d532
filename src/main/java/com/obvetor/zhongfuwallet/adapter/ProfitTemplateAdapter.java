package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.MoneyUtils;
import com.obvetor.zhongfuwallet.util.NumberUtils;

/**
 * Binds one profit template row: product name, profit cost with its unit, an optional cap, and the
 * ratio.
 */
public class ProfitTemplateAdapter extends BaseRecyclerAdapter2<TemplateDetailsDTO.DataDTO.ProfitTemplateAppVOSDTO> {
    Context mContext;
    public ProfitTemplateAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return 2131427855;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        TemplateDetailsDTO.DataDTO.ProfitTemplateAppVOSDTO model = items.get(position);
        LinearLayout linear = holder.findView(R.id.relative);
        TextView mTvProductName = holder.findView(R.id.mTvProductName);
        TextView mTvFenrun = holder.findView(R.id.mTvFenrun);
        TextView mTvFenrunRatio = holder.findView(R.id.tv_fenrunRatio);
        TextView mTvFengding = holder.findView(R.id.mTvFengding);

        // Outer and top margins in pixels, converted from 12.5dp and 13.5dp.
        int round = DensityUtils.dpToPx(mContext, 12.5f);
        int top = DensityUtils.dpToPx(mContext, 13.5f);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) linear.getLayoutParams();
        // The margins are applied only when position is 0, so the first card gets the top inset.
        if (position==0) {
            layoutParams.setMargins(round, top, round, 0);
        }
        mTvProductName.setText(model.getProductName());
        mTvFenrun.setText("分润        ："+  model.getProfitCost()+getSettlementTypeUnit(model.getSettlementType()));
        // A cap of exactly 0.0 hides the capped-cost line. Any other value shows it formatted in
        // yuan.
        if (model.getCappedProfitCost()==0.0) {
            mTvFengding.setVisibility(View.GONE);
        }else{
            mTvFengding.setVisibility(View.VISIBLE);
            mTvFengding.setText( "封顶成本："+ MoneyUtils.format(model.getCappedProfitCost())+"元");
        }
        // Double.valueOf throws if getScaleProfitCost returns null or a non-numeric string.
        mTvFenrunRatio.setText("分润比例："+ NumberUtils.formatAmount(Double.valueOf(model.getScaleProfitCost()))+"%");
    }

    /**
     * Settlement type 3 is per transaction, shown as yuan per transaction. Every other type is
     * shown as a percentage.
     */
    private String getSettlementTypeUnit(int type) {
        switch (type){
            case 3:
                return "元/笔";
        }
        return "%";
    }
}
