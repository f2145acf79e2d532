/*
 * Lists GReplacetemplate.DataDTO entries, showing each template name. A tap opens
 * ReplacethemachineActivity with the template id, name and machine type as extras. Binding looks
 * up adapter_direct_bg and adapter_direct_text_1, so whatever layout getLayoutId returns must
 * contain those two ids.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.temp.ReplacethemachineActivity;
import com.obvetor.zhongfuwallet.activity.temp.model.GReplacetemplate;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;

public class TemplateAdapter2 extends BaseRecyclerAdapter2<GReplacetemplate.DataDTO> {

    Context mContext;

    public TemplateAdapter2(Context context) {
        super(context);
        this.mContext= context;
    }

    @Override
    public int getLayoutId() {
        // This is a raw resource id rather than an R constant. It has to resolve to a layout that
        // holds the two views found in bindItem.
        return 2131427653;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        GReplacetemplate.DataDTO dataDTO = items.get(position);

        RelativeLayout adapter_direct_bg = holder.findView(R.id.adapter_direct_bg);
        TextView adapter_direct_text_1 = holder.findView(R.id.adapter_direct_text_1);

        adapter_direct_text_1.setText(dataDTO.getProceedsTemplateIdName());
        adapter_direct_bg.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The intent is started from mContext, so the Context given to the constructor
                // must be able to start activities.
                Intent intent = new Intent(mContext, ReplacethemachineActivity.class);
                // These extra keys must match the ones the target activity reads, even though
                // their names differ from the getters that supply the values.
                intent.putExtra("proceedsTemplateDetailId",dataDTO.getProceedsTemplateId());
                intent.putExtra("proceedsTemplateDetailName",dataDTO.getProceedsTemplateIdName());
                intent.putExtra("machineType",dataDTO.getMachineType());
                mContext.startActivity(intent);
            }
        });
    }
}
