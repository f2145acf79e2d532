/*
 * Binds each expiring-activity row of a RecyclerView list: the machine SN with a terminal-type
 * suffix, the proceeds template name, the days left and the activity start time. Rows come from
 * the items list held by BaseRecyclerAdapter2. Tapping a row's content opens
 * MachinedetailsActivity for that machine, using the context kept from the constructor.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.MachinedetailsActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.ActivityExpireVO;

public class ActivityExpireAdapter extends BaseRecyclerAdapter2<ActivityExpireVO.DataDTO.RowsDTO> {
    /**
     * Kept so the click listener can build and start the detail Intent.
     */
    Context context6;
    public ActivityExpireAdapter(Context context) {
        super(context);
        this.context6=context;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_active_express;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        ActivityExpireVO.DataDTO.RowsDTO item = items.get(position);
        LinearLayout ll_content = holder.findView(R.id.ll_content);
        TextView machine = holder.findView(R.id.machine);
        TextView proceeds = holder.findView(R.id.proceeds);
        TextView day = holder.findView(com.melneria.agentlibrary.R.id.day);
        TextView time = holder.findView(com.obvetor.zhongfuwallet.R.id.time);
        // The type code picks the SN suffix: 2 gives TPOS, 4 gives EPOS and 1 gives MPOS. For
        // example, type 4 with SN "X9" shows "X9(EPOS)".
        if (item.getType() == 2) {
            machine.setText(item.getSnCode() + "(TPOS)");
        }else if (item.getType() == 4) {
            machine.setText(item.getSnCode() + "(EPOS)");
        }else if (item.getType() == 1) {
            machine.setText(item.getSnCode() + "(MPOS)");
        }
        proceeds.setText(item.getProceedsTemplateName());
        // Concatenation makes a String, so setText never reads the day count as a resource id. A
        // value of 30 shows as "30天".
        day.setText(item.getExpireDay()+ "天");
        // A null or empty start time shows "-". Otherwise each hyphen becomes a dot, so yyyy-MM-dd
        // displays as yyyy.MM.dd.
        if (item.getActivityStartTime() != null && !item.getActivityStartTime().equals("")){
            time.setText(item.getActivityStartTime().replaceAll("-","."));
        }else {
            time.setText("-");
        }
        ll_content.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The machineType and snCode extras identify the machine. The item they come from
                // is captured by this bind.
                Intent intent=new Intent(context6, MachinedetailsActivity.class);
                intent.putExtra("machineType",item.getType());
                intent.putExtra("snCode",item.getSnCode());
                context6.startActivity(intent);
            }
        });
    }
}
