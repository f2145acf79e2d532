package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.activites.model.ActivitesModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.util.MoneyUtil;

import java.util.List;

/**
 * Each row shows an activity with a nested list of its assessment periods; taps on a period's
 * option button go to ActivitesChildClickListener.
 */
public class ActivitesAdapter2 extends BaseRecyclerAdapter2<ActivitesModel> {

    Context context;
    private ActivitesChildClickListener listener;

    public ActivitesAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int positon) {
        final ActivitesModel item = items.get(positon);
        RecyclerView recycler = holder.findView(R.id.recycler);
        TextView title = holder.findView(R.id.title);
        TextView content = holder.findView(R.id.tools);
        TextView content2 = holder.findView(R.id.content2);
        title.setText(item.getName());
        content.setText(item.getMachinesAndTools());
        content2.setText(item.getAccessory());
        // A new layout manager and child adapter are built on every bind, so nested state is never
        // reused between rows.
        setupChildList(recycler, item.getChildList());
    }

    public void setupChildList(RecyclerView recycler, List<ActivitesModel.Child> childList) {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<ActivitesModel.Child>(context, R.layout.item_activites_child2, childList) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ActivitesModel.Child child, int position) {

                LinearLayout ll_main = (LinearLayout) holder.getView(R.id.ll_child);

                
                // Only the last child gets the rounded bottom background, and since it is never
                // reset, a recycled child view can keep it.
                if (position == childList.size() - 1) {
                    ll_main.setBackgroundResource(R.drawable.shape_bg_white_20);
                }

                holder.setText(R.id.cycle_time, child.getCycle() +"\t" + child.getTime());
                holder.setText(R.id.tv_status, child.getStatus()==1?"已达标":"未达标");
                holder.setText(R.id.amount, child.getAssessmentAmount());

                holder.setText(R.id.profitAmount, child.getCumulativeAmount());

                holder.setText(R.id.stage5, "¥"+MoneyUtil.formatMoney(child.getCashBackAmount()));
                // Claim status 1 shows the default label; 2 means already claimed and 3 means
                // ended, and both use the second colour.
                int textColor = 2131558457;
                String str = "领取";
                if (child.getClaimStatus() == 2) {
                    str = "已领取";
                    textColor = 2131558458;
                } else if (child.getClaimStatus() == 3) {
                    str = "已结束";
                    textColor = 2131558458;
                }
                // The primary button style is used only when the target is met and the reward is
                // still unclaimed.
                if (child.getStatus() == 1 && child.getClaimStatus() == 1) {
                    holder.setBackgroundRes(R.id.lyOption, R.drawable.shape_bg_primary_5);
                    holder.setImageResource(R.id.tvOption, 2131558457);
                } else {
                    holder.setImageResource(R.id.tvOption, textColor);
                    holder.setBackgroundRes(R.id.lyOption, R.drawable.shape_bg_gray2_5);
                }

                holder.setText(R.id.lyOption, str);
                // The click reports the child from this row's list and its index within that
                // nested list, not the outer row position.
                holder.getView(R.id.lyOption).setOnClickListener(v -> onChildClicked(childList, position , v));
            }
        });
    }

    private void onChildClicked(List<ActivitesModel.Child> childList, int position , View view) {

        if(listener != null){
            listener.onChildClick(view, childList.get(position), position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activites;
    }

    public void setOnChildClickListener(ActivitesChildClickListener listener) {
        this.listener = listener;
    }

    public interface ActivitesChildClickListener {
        void onChildClick(View view, ActivitesModel.Child child, int position);
    }
}
