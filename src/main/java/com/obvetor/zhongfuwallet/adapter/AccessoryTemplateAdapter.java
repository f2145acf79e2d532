/*
 * Binds accessory template rows, each showing a status with a matching color and a type line built
 * from the terminal model and the template name. A tap on a row goes to an optional
 * AccessoryTemplateClickListener with the row's proceeds-template detail id and its position.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.accessory.model.GAcessoryTemplateList;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.StatusTexts;

public class AccessoryTemplateAdapter extends BaseRecyclerAdapter2<GAcessoryTemplateList.DataBean.RowsBean> {
    Context context;
    private AccessoryTemplateClickListener listener;

    public AccessoryTemplateAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void bindItem(BaseViewHolder2 holder, int positon) {
        Logger.debug("isSelf");

        // Hides the linej view only when binding the last position in items.
        if (positon == items.size()-1) {
            holder.findView(R.id.linej).setVisibility(View.GONE);
        }
        GAcessoryTemplateList.DataBean.RowsBean item = items.get(positon);
        TextView status = holder.findView(R.id.status);
        // An isUse of 1 picks '已配置' with public_texe_color6, and any other value picks '未配置' with
        // public_select_btn.
        status.setText(item.getIsUse()==1?"已配置":"未配置");
        status.setTextColor(context.getResources().getColor(item.getIsUse()==1?R.color.public_texe_color6:R.color.public_select_btn));

        TextView tv_code = holder.findView(R.id.type);
        // Only rows whose isDirectCopartner is not 1 get public_select_btn as the type color. Rows
        // with 1 keep whatever color the view already has.
        if (item.getIsDirectCopartner() != 1) {
            tv_code.setTextColor(context.getResources().getColor(R.color.public_select_btn));
        }

        // If StatusTexts maps the machine type to M and the template name is T, the text is
        // "M(T)"; the empty string adds nothing.
        tv_code.setText(StatusTexts.getTerminalModel(item.getMachineType())+ "" + "(" + item.getTemplateName() + ")");
        holder.findView(R.id.ll_main).setOnClickListener(v -> onRowClicked(item, positon, v));
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_accessory_template;
    }
    public void setOnItemClickListener(AccessoryTemplateClickListener listener) {
        this.listener = listener;
    }

    public interface AccessoryTemplateClickListener {
        void onItemClick(View view, String code, int position);
    }

    /**
     * Ignored when no listener is registered; otherwise it reports getProceedsTemplateDetailId as
     * the code.
     */
    private void onRowClicked(GAcessoryTemplateList.DataBean.RowsBean bean, int positon, View view) {

        if(listener != null){
            listener.onItemClick(view, bean.getProceedsTemplateDetailId(), positon);
        }
    }
}
