/*
 * Lists proceeds templates by name and reports the tapped row to a listener. Each bind sets the
 * row's name and attaches a SingleClickListener to the row layout. That listener passes the row's
 * template id and name to the OnTemplateSelectListener set through setListener; if none is set,
 * taps do nothing.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.ReveDTO;

/**
 * 模版选择
 */
public class TemplateSelectAdapter extends BaseRecyclerAdapter2<ReveDTO.DataDTO> {
    Context context;
    /**
     * Read when a tap happens rather than at bind time, so a listener set after rows are shown
     * still receives their taps.
     */
    private OnTemplateSelectListener listener;

    public TemplateSelectAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ReveDTO.DataDTO data = items.get(position);
        RelativeLayout relativeLayout = holder.findView(2131230858);
        //模版名称
        TextView nameText = holder.findView(2131232205);
        //设置内容
        nameText.setText(data.getProceedsTemplateIdName());
        //整体布局点击事件
        relativeLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The null check lets the adapter work before or without a setListener call.
                if (listener != null) {
                    listener.onTemplateSelected(data.getProceedsTemplateId(),data.getProceedsTemplateIdName());
                }
            }
        });
    }



    /**
     * Receives the template id first, then its display name, both as ReveDTO.DataDTO returns them.
     */
    public interface OnTemplateSelectListener {
        void onTemplateSelected(String templateId,String templateName);
    }

    /**
     * Replaces any earlier listener; passing null turns selection off.
     */
    public void setListener(OnTemplateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return 2131427647;
    }
}
