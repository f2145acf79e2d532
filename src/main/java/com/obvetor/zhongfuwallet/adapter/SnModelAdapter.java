/*
 * Shows ToolsDTO.DataDTO entries by their SN model and reports the tapped entry's id and model to
 * an SnSelectListener. Rows come from the items list of BaseRecyclerAdapter2 and use
 * adapter_sn_model_layout.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dto.ToolsDTO;

public class SnModelAdapter extends BaseRecyclerAdapter2<ToolsDTO.DataDTO> {

    Context context;

    public SnModelAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ToolsDTO.DataDTO bean = this.items.get(position);
        RelativeLayout layoutContent = holder.findView(R.id.layout_sn_model);
        TextView snModel = holder.findView(R.id.sn_model);
        snModel.setText(bean.getSnModel());
        layoutContent.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The listener field is read at tap time, so a listener set after binding still
                // gets the tap; with none set the tap is ignored.
                if (snSelectListener != null) {
                    snSelectListener.onSnSelected(bean.getId(), bean.getSnModel());
                }
            }
        });
    }

    private SnSelectListener snSelectListener;

    public void setSnSelectListener(SnSelectListener listener) {
        this.snSelectListener = listener;
    }

    public interface SnSelectListener {
        void onSnSelected(String id, String snModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_sn_model_layout;
    }

}
