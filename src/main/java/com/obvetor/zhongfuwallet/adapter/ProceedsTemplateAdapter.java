/*
 * Lists earnings templates by name in path_2_item rows and reports the tapped template's id and
 * name to an OnTemplateSelectListener. When no listener is set, taps are ignored.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.ReveDTO;

/**
 * 收益模板
 */

public class ProceedsTemplateAdapter extends BaseRecyclerAdapter2<ReveDTO.DataDTO> {
    Context context;
    private OnTemplateSelectListener listener;

    public ProceedsTemplateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // The click callback below captures this value, so each row reports the template it was
        // last bound with.
        final ReveDTO.DataDTO proceedsTemplateIdListDTO = items.get(position);
        RelativeLayout item = holder.findView(R.id.item);
        TextView str = holder.findView(R.id.name);
        str.setText(proceedsTemplateIdListDTO.getProceedsTemplateIdName());
        item.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (listener != null) {
                    // The id comes first and the name second, matching the parameter order of
                    // OnTemplateSelectListener.onItemClick.
                    listener.onItemClick(proceedsTemplateIdListDTO.getProceedsTemplateId(),proceedsTemplateIdListDTO.getProceedsTemplateIdName());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The same row layout as AccessoryListAdapter, so both depend on its item and name view
        // ids.
        return R.layout.path_2_item;

    }

    public interface OnTemplateSelectListener {
        void onItemClick(String id, String name);
    }

    public void setOnItemClickListener(OnTemplateSelectListener listener) {
        this.listener = listener;
    }
}
