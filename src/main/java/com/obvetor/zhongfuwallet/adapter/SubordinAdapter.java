/*
 * Lists subordinates as a real name and a recommend code separated by two spaces, and reports a
 * tap on a row to an optional SubordinItemClickListener with that row's name, code and id. Until
 * setOnItemClickListener is called, the listener is null and taps do nothing.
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
import com.obvetor.zhongfuwallet.dto.SubordinDTO;

public class SubordinAdapter extends BaseRecyclerAdapter2<SubordinDTO.DataBean.RowsBean> {
    Context context5;
    public SubordinAdapter(Context context){
        super(context);
        context5 = context;
    }

    private SubordinItemClickListener listener;
    @Override
    public int getLayoutId() {
        return R.layout.item_subordin;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        SubordinDTO.DataBean.RowsBean row = items.get(position);
        RelativeLayout relativeLayout = holder.findView(R.id.r_layout);
        TextView nameAndCode = holder.findView(R.id.tv_name_and_code);
        nameAndCode.setText(row.getRealName()+"  "+row.getRecommendCode());
        relativeLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives clicks on rows already shown.
                if (listener!=null){
                    listener.onItemClick(row.getRealName(),row.getRecommendCode(),row.getId());
                }

            }
        });

    }
    public void setOnItemClickListener(SubordinItemClickListener listener){
        this.listener = listener;
    }
    /**
     * Callback that receives the tapped row's real name, recommend code and id as strings.
     */
    public interface SubordinItemClickListener{
        void onItemClick(String name,String code,String id);
    }
}
