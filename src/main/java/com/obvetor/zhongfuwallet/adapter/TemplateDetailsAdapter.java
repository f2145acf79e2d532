/*
 * Lists the activation reward items of one template, each row showing the activation kind and its
 * reward in yuan.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.TemplateDetailsDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

/**
 * 模板详情
 */
public class TemplateDetailsAdapter extends BaseRecyclerAdapter2<TemplateDetailsDTO.DataDTO.ActivationTemplateAppVOSDTO> {
    Context context;

    public TemplateDetailsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_templatelist_details;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, final int position) {
        TemplateDetailsDTO.DataDTO.ActivationTemplateAppVOSDTO activationTemplateAppVOSDTO = items.get(position);
        LinearLayout background =holder.findView(2131230868);
        TextView adapter_password =holder.findView(R.id.adapter_password);
        TextView adapter_id =holder.findView(R.id.adapter_id);
        // Only the last row gets the bordered background and the others get plain white. Both
        // branches are needed because rows are recycled.
        if(position ==(items.size()-1)){
            background.setBackgroundResource(R.drawable.white_border);
        }else {
            background.setBackgroundResource(com.luck.picture.lib.R.color.white);
        }
        // projectType 0 shows first activation, 1 shows repeat activation, and every other value
        // falls to expiry activation.
        adapter_password.setText(activationTemplateAppVOSDTO.getProjectType() == 0?"首次激活" :activationTemplateAppVOSDTO.getProjectType() ==1?"重复激活":"到期激活");
        // The amount goes through MoneyUtils.formatMoney and gets the 元 suffix appended.
        adapter_id.setText(MoneyUtils.formatMoney(activationTemplateAppVOSDTO.getRewardAmount()) +"元");
    }


}
