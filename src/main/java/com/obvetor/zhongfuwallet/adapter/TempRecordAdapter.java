/*
 * Binds template-adjustment application records: apply time, old and new template, SN, adjust
 * time, an approval state with its own text colour, and an optional remark. It only displays data
 * and sets no listeners.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.temp.model.TempRecordModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;

public class TempRecordAdapter extends BaseRecyclerAdapter2<TempRecordModel> {
    Context context8;
    public TempRecordAdapter(Context context) {
       super(context);
       this.context8=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adjust_style_record;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        TempRecordModel bean = items.get(position);
        LinearLayout ll_resson = holder.findView(R.id.ll_resson);
        TextView remark = holder.findView(R.id.remark);
        TextView time = holder.findView(R.id.apply_time);
        TextView state = holder.findView(R.id.state);
        TextView oldtemp = holder.findView(R.id.oldtemp);
        TextView newtemp = holder.findView(R.id.newtemp);
        TextView sn = holder.findView(R.id.sn);
        TextView adjustTime = holder.findView(com.obvetor.zhongfuwallet.R.id.time);
        time.setText("申请时间："+bean.getApplyTime());
        oldtemp.setText(bean.getOldTemp());
        newtemp.setText(bean.getNewTemp());
        sn.setText(bean.getSnCode());
        // TextUtils.isEmpty treats null and "" alike, so a missing adjust time shows "-".
        adjustTime.setText(TextUtils.isEmpty(bean.getTime())?"-":bean.getTime());
        // State 0 is pending (待审批) and 1 is approved (已通过). Any other value is shown as rejected
        // (未通过).
        if (bean.getState() == 0){

            state.setTextColor(Color.parseColor("#FF6634"));
            state.setText("待审批");
        } else if (bean.getState() == 1){

            state.setTextColor(Color.parseColor("#12B27B"));
            state.setText("已通过");
        }
        else {

            state.setTextColor(Color.parseColor("#FF3C3D"));
            state.setText("未通过");
        }
        // Visibility is set in both branches because holders are reused. A null or empty remark
        // hides the whole reason row.
        if (TextUtils.isEmpty(bean.getRemark()) ){
            ll_resson.setVisibility(View.GONE);
        }else {
            ll_resson.setVisibility(View.VISIBLE);
            remark.setText(bean.getRemark());
        }
    }
}
