/*
 * Shows Z code application records in zcode_apply_list_item rows. Each row has the apply time, an
 * approval status with its own color, the product type, device model, earnings template, SN and
 * remark, each prefixed with a Chinese label. Rows have no click handling.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.ZapplyDTO;

/**
 * z码申请列表
 */
public class ZapplyListAdapter extends BaseRecyclerAdapter2<ZapplyDTO.DataDTO.RowsDTO> {
    Context context;

    public ZapplyListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ZapplyDTO.DataDTO.RowsDTO rowsDTO = items.get(position);
        TextView time = holder.findView(R.id.time);//时间
        TextView state = holder.findView(R.id.state);//状态
        TextView product_type = holder.findView(R.id.product_type);//产品类型
        TextView model = holder.findView(R.id.model);//机具
        TextView template_name = holder.findView(R.id.template_name);//收益模板
        TextView sn_code = holder.findView(R.id.sn_code);//机具编号
        TextView remarks = holder.findView(R.id.remarks);//备注

        time.setText("申请时间："+rowsDTO.getApplyTime());
        // Statuses 2, 0 and 1 each set their own label and text color together, and any other
        // status leaves both unchanged.
        if (rowsDTO.getStatus() == 2) {
            state.setText("未通过");
            state.setTextColor(context.getResources().getColor(R.color.color_RED_f2));
        } else if (rowsDTO.getStatus() == 0) {
            state.setText("待审批");
            state.setTextColor(context.getResources().getColor(R.color.color_ffac52));
        } else if (rowsDTO.getStatus() == 1) {
            state.setText("已通过");
            state.setTextColor(context.getResources().getColor(R.color.color_04ce52));
        }

        // Machine types 1, 2 and 4 map to MPOS, TPOS and EPOS, and any other type leaves the
        // product-type text unchanged.
        if (rowsDTO.getMachineType() == 1) {
            product_type.setText("产品类型：MPOS");
        } else if (rowsDTO.getMachineType() == 2) {
            product_type.setText("产品类型：TPOS");
        } else if (rowsDTO.getMachineType() == 4) {
            product_type.setText("产品类型：EPOS");
        }

        // String concatenation turns a null field into the text "null", so a missing remark shows
        // its label followed by null.
        model.setText("机具型号："+rowsDTO.getSnModel());
        template_name.setText("收益模板：" +rowsDTO.getProceedsTemplateName());
        sn_code.setText("机具SN：" + rowsDTO.getSnCode());
        remarks.setText("备注：" + rowsDTO.getRemark());
    }

    @Override
    public int getLayoutId() {
        return    R.layout.zcode_apply_list_item;
    }
}
