/*
 * Shows earnings-template choices in templat_list_item rows, one checkbox per row, with a header
 * block only above the first row. Taps report the view and position through a
 * MachineDistributionAdapter.ItemClickListener. The adapter never changes the check state itself,
 * so each checkbox shows whatever isCheck returns at bind time.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.earnings.model.TemplatMdoel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;

/**
 * 收益模板专用
 */

public class TemplateListAdapter extends BaseRecyclerAdapter2<TemplatMdoel> {
    private MachineDistributionAdapter.ItemClickListener listener;


    Context context;
    public TemplateListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.templat_list_item;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        TemplatMdoel templatMdoel = items.get(position);
        RelativeLayout item = holder.findView(R.id.item);
        LinearLayout type = holder.findView(R.id.type);
        TextView templat_name = holder.findView(R.id.templat_name);
        CheckBox templat = holder.findView(R.id.templat);

        //只有第一项显示
        if (position == 0) {
            type.setVisibility(View.VISIBLE);
        } else {
            type.setVisibility(View.GONE);
        }

        templat_name.setText(templatMdoel.getName());
        // Set again on every bind, so the checkbox only changes when the model's flag changes and
        // the row is bound again.
        templat.setChecked(templatMdoel.isCheck());

        item.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null){
                    // Reports the position captured at bind time, and a null listener leaves the
                    // tap with no effect.
                    listener.onItemClick(view,position);
                }
            }
        });
    }

    public void setRecyclerViewOnItemClickListener(MachineDistributionAdapter.ItemClickListener listener) {
        this.listener = listener;
    }
}
