/*
 * Binds a list of ReveOwnerDTO template entries into item_accessory_select rows that show the
 * template name. A tap on a row goes to an optional TemplateSelectListener with the entry's id and
 * name.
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
import com.obvetor.zhongfuwallet.dto.ReveOwnerDTO;

public class TemplateAdapter3 extends BaseRecyclerAdapter2<ReveOwnerDTO.DataDTO> {
    private TemplateSelectListener listener;
    Context context;

    public TemplateAdapter3(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void bindItem(BaseViewHolder2 holder, int positon) {
        ReveOwnerDTO.DataDTO item = items.get(positon);
        RelativeLayout main = holder.findView(R.id.main);
        TextView content = holder.findView(R.id.template_name);
        content.setText(item.getTemplateName());

        // Clicks pass through BaseFragment.SingleClickListener. The listener is read at click
        // time, so one set after binding is still used, and with none set the tap does nothing.
        main.setOnClickListener(new BaseFragment.SingleClickListener(){

            @Override
            public void onSingleClick(View v) {
                if(listener != null){
                    listener.onTemplateSelected(item.getId(), item.getTemplateName());
                }
            }
        });
    }
    public void setOnTemplateSelectListener(TemplateSelectListener listener) {
        this.listener = listener;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_accessory_select;
    }

    /**
     * The content argument receives the template name that the row displays.
     */
    public interface TemplateSelectListener {
        void onTemplateSelected(String id, String content);
    }
}
