/*
 * Binds each activity item to a card showing the merchant name, the assessed device and the
 * service provider. It then fills a nested list inside that card with the item's child stages.
 * bindItem reads the model from the base class's items and calls bindChildren. Every time a card
 * is bound, bindChildren gives the inner RecyclerView a new LinearLayoutManager and a new
 * CommonAdapter over the child list. Each child row shows its cycle and time, whether it reached
 * the target, the assessed and cumulative amounts, and a claim button whose label and icon follow
 * the child's claim status.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.activites.model.ActivitesModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;

import java.util.List;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 活动列表适配器
 */
public class ActivitesAdapter extends BaseRecyclerAdapter2<ActivitesModel> {

    /**
     * Context kept for building the inner layout managers and adapters in bindChildren.
     */
    Context context3;

    public ActivitesAdapter(Context context) {
        super(context);
        this.context3 = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_activites;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ActivitesModel model = items.get(position);
        RecyclerView rv_activites = holder.findView(R.id.rv_activites);
        TextView merName = holder.findView(R.id.tv_merchant_name);
        TextView tools = holder.findView(R.id.tv_tools);
        TextView service = holder.findView(R.id.tv_service);
        merName.setText("商户名称："+model.getName());
        tools.setText("考核机具："+model.getMachinesAndTools());
        service.setText("服务商："+model.getAccessory());

        bindChildren(rv_activites,model.getChildList());

    }
    public void bindChildren(RecyclerView recyclerView,List<ActivitesModel.Child> children){

        recyclerView.setLayoutManager(new LinearLayoutManager(context3));
        recyclerView.setAdapter(new CommonAdapter<ActivitesModel.Child>(context3,R.layout.item_activites_children,children) {
            @Override
            protected void convert(ViewHolder holder, ActivitesModel.Child child, int index) {
                LinearLayout ll_child = (LinearLayout) holder.getView(R.id.ll_child);
                // Only the last child gets the rounded-bottom background, so the final inner row
                // closes the card's shape.
                if (index == children.size() - 1) {
                    ll_child.setBackgroundResource(R.drawable.ext_round_bottom_12_f9f9f9);

                }
                holder.setText(R.id.tv_cycle,child.getCycle()+"\t"+child.getTime());
                // Status 1 shows the reached label in brown. Any other value, including 0, shows
                // the not-reached label in grey.
                holder.setText(R.id.tv_status,child.getStatus()==1?"已达标":"未达标");
                holder.setTextColor(R.id.tv_status, Color.parseColor(child.getStatus()==1?"#8F582B":"#B3B3B3"));
                holder.setText(R.id.assessment_amount,child.getAssessmentAmount());
                holder.setText(R.id.tv_cumulative,child.getCumulativeAmount());
                // The icon keeps this first value for claim status 2 and 3 and changes only in the
                // final branch. For example, status 1 gives the claim label with the second icon,
                // while status 3 gives the ended label with the first.
                int icon = 2131558458;
                String hintText = "领取";
                if (child.getClaimStatus()==2){
                    hintText = "已领取";
                }else if(child.getClaimStatus()==3){
                    hintText="已结束";
                }else {
                    icon = 2131558457;
                }

                holder.setBackgroundRes(R.id.btn_receive,R.drawable.bg_circle_red_10);
                holder.setImageResource(R.id.iv_receive,icon);
                holder.setText(R.id.tv_receive,hintText);
            }
        });
    }
}
