/*
 * Lists device unbind requests in layout_item_unbind rows. Each row shows the SN code, the
 * merchant id and name, the application time and a status image. The status decides the image and
 * whether a reason line is visible. Null merchant fields and a null reason are shown as "-".
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.UnbundrecordDTO;

public class UnbindRecordAdapter extends BaseRecyclerAdapter2<UnbundrecordDTO.DataDTO.RowsDTO> {
    Context context;

    public UnbindRecordAdapter(Context context) {
        super(context);
        this.context= context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_unbind;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int pos) {
        UnbundrecordDTO.DataDTO.RowsDTO rowsDTO = items.get(pos);
        TextView  sn_no = holder.findView(R.id.sn_no);
        TextView  m_no = holder.findView(R.id.m_no);
        TextView  m_name = holder.findView(R.id.m_name);
        TextView  apply_tiime = holder.findView(R.id.time);
        TextView msg= holder.findView(R.id.msg);
        ImageView img= holder.findView(R.id.img);
        sn_no.setText("机具SN号："+rowsDTO.getSnCode());
        // Only null is replaced by "-"; an empty id still prints the label with nothing after it.
        if (rowsDTO.getMerId() ==null){
            m_no.setText("商户号："+"-");
        }else {
            m_no.setText("商户号："+rowsDTO.getMerId());
        }
        if (rowsDTO.getMerName() ==null){
            m_name.setText("商户名称："+"-");
        }else {
            m_name.setText("商户名称："+rowsDTO.getMerName());
        }

        apply_tiime.setText("申请时间："+rowsDTO.getCreateTime());
        // Status -1 shows the reason line and the refuse image, 1 hides the reason and shows the
        // pass image, and 2 hides it and shows the audits image. Any other status leaves the
        // visibility and image of the previous bind.
        if (rowsDTO.getStatus() == -1){
            msg.setVisibility(View.VISIBLE);

            msg.setText("原因："+rowsDTO.getRemark());
            // This check replaces the text set just above, so a null remark ends up as "-" instead
            // of the word null.
            if (rowsDTO.getRemark()==null){
                msg.setText("原因："+"-");
            }else {
                msg.setText("原因："+rowsDTO.getRemark());
            }

            img.setBackgroundResource(R.drawable.untie_refuse);

        }else if (rowsDTO.getStatus() == 1){
            msg.setVisibility(View.GONE);
            img.setBackgroundResource(R.drawable.untie_pass);

        }else  if (rowsDTO.getStatus() == 2){
            msg.setVisibility(View.GONE);
            img.setBackgroundResource(R.drawable.untie_audits);
        }

    }
}
