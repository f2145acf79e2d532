/*
 * Fills each item_business row of a recycler list from one business record in the base adapter's
 * items list, looking up views with holder.findView. Each bind writes the business type, the
 * expiration and creation times with hyphens turned into dots, the merchant name with its id, and
 * the SN codes. It also sets a row click handler that forwards the record's id, as a string, and
 * the bound position to the listener given through setOnItemClickListener. Until a listener is
 * set, a click does nothing.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.business.model.GBussinessModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;

public class BusinessAdapter extends BaseRecyclerAdapter2<GBussinessModel.DataDTO.RowsDTO> {
    Context context;
    public BusinessAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_business;
    }
    /**
     * Null until setOnItemClickListener is called; the listener type is the one declared by
     * AccessoryListAdapter2.
     */
    private AccessoryListAdapter2.AccessoryItemClickListener listener;

    /**
     * The id is turned into a string by concatenation, so an id of 42 reaches the listener as
     * "42".
     */
    private void onItemClick(GBussinessModel.DataDTO.RowsDTO rowsDTO,int position, View view) {
        if (listener != null) {
            listener.onItemClick(view, ""+rowsDTO.getId(), position);
        }
    }
    @Override
    public void bindItem(BaseViewHolder2 holder, int pos) {
        GBussinessModel.DataDTO.RowsDTO rowsDTO = items.get(pos);
        TextView business_top_txt = holder.findView(R.id.business_top_txt);
        business_top_txt.setText(rowsDTO.getBusinessTypeName());
        TextView business_txt = holder.findView(R.id.business_txt);
        // replaceAll takes a regex, but "-" has no special meaning there, so each hyphen becomes a
        // dot: "2020-01-31" shows as "2020.01.31" inside the parentheses.
        business_txt.setText("(截止："+rowsDTO.getExpirationTime().replaceAll("-",".")+")");
        TextView mechant_txt = holder.findView(R.id.mechant_txt);
        String name;
        // A name of 8 or more characters puts the bracketed merchant id on its own line, as
        // "name\n(id)"; a shorter name keeps it inline, as "name(id)".
        if (rowsDTO.getMerName().length()>=8){
            name = rowsDTO.getMerName()+"\n"+"("+rowsDTO.getMerId()+")";
        }else {
            name = rowsDTO.getMerName()+"("+rowsDTO.getMerId()+")";
        }
        mechant_txt.setText(name);
        TextView sn_no_txt = holder.findView(R.id.sn_no_txt);
        String finalName1 = rowsDTO.getSnCode();
        // Breaks the line after each full-width comma, so every SN code is shown.
        if (finalName1.contains("，")){
            finalName1 = rowsDTO.getSnCode().replace("，","，\n");
        }
        sn_no_txt.setText(finalName1);
        TextView time_txt = holder.findView(R.id.time);
        time_txt.setText(rowsDTO.getCreateTime().replaceAll("-","."));
        // The lambda captures this bind's record and position. A recycled view gets a new handler
        // on its next bind, so a click always reports the row currently shown.
        holder.itemView.setOnClickListener(v -> onItemClick(rowsDTO,pos,v));

    }
    /**
     * 设置接口监听器
     *
     */
    public void setOnItemClickListener(AccessoryListAdapter2.AccessoryItemClickListener listener) {
        this.listener = listener;
    }


}
