package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.mypermission.model.RulesModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.util.DensityUtils;

/**
 * Binds one rule card with an HTML description. Three buttons all report to a single item-click
 * listener.
 */
public class RulesAdapter extends BaseRecyclerAdapter2<RulesModel> {
    Context mContext;
    public RulesAdapter(Context context   ) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return 2131427666;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        LinearLayout mLlRoot = holder.findView(R.id.ll_root);
        TextView tvTitle =holder.findView(R.id.tv_title);
        TextView content = holder.findView(R.id.content);

        TextView appeal = holder.findView(R.id.appeal);

        TextView mMtvDetails = holder.findView(R.id.mMtvDetails);

        TextView mMtvAgreement = holder.findView(R.id.mMtvAgreement);


        // The rule description is parsed as HTML, so tags in it are rendered rather than shown as
        // text.
        content.setText(Html.fromHtml(items.get(position).getRuleDesc()));
        tvTitle.setText(items.get(position).getRuleName());


        int dp6 = DensityUtils.dp2px(mContext, 6.0f);
        int dp10 = DensityUtils.dp2px(mContext, 10.0f);
        int dp12 = DensityUtils.dp2px(mContext, 12.0f);
        // Margins are set on both branches, so a recycled view always gets the right top margin:
        // 10dp for the first card and 0 for the rest.
        if (position==0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLlRoot.getLayoutParams();
            layoutParams.setMargins(dp12, dp10, dp12, dp6);
        }else{
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLlRoot.getLayoutParams();
            layoutParams.setMargins(dp12, 0, dp12, dp6);
        }


        // All three buttons send the same position. The listener tells them apart by the View
        // passed in.
        appeal.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clickListener != null) {
                    // The position is captured at bind time, not read when the click happens.
                    clickListener.onItemClick(v, position);
                }
            }
        });
        mMtvDetails.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
        mMtvAgreement.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });


    }

    // 点击监听器接口
    public interface OnItemClickListener {
        /**
         * The view is the clicked button: appeal, details or agreement.
         */
        void onItemClick(View view, int position);
    }

    private OnItemClickListener clickListener;
    // 设置点击监听器
    public void setRecyclerViewOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    // 选中监听器接口
    public interface OnItemCheckListener {
    }
    /**
     * This listener is stored but never read in this class, and its interface declares no methods.
     */
    private OnItemCheckListener checkListener;
    // 设置选中监听器
    public void setRecyclerViewOnItemCheckListener(OnItemCheckListener listener) {
        this.checkListener = listener;
    }

}
