/*
 * Binds each AccessoryModel to one path_2_item row that shows its real name and recommend code,
 * and passes row taps to one OnAccessoryClickListener held in a field. The listener can be set or
 * replaced at any time, and until one is set, taps do nothing.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.accessory.model.AccessoryModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;

/**
 * 辅路2
 */

public class AccessoryListAdapter extends BaseRecyclerAdapter2<AccessoryModel> {
    private OnAccessoryClickListener listener;

    Context context;

    public AccessoryListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        AccessoryModel accessoryModel = items.get(position);
        RelativeLayout item = holder.findView(R.id.item);

        TextView name = holder.findView(R.id.name);
        // Two spaces separate the name from the code, so name "A" with code "123" shows as "A
        // 123".
        name.setText(accessoryModel.getRealName() + "  " + accessoryModel.getRecommendCode());

        item.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The field is read when the tap happens, not at bind time, so a listener
                // registered after the rows were bound still gets taps.
                if (listener != null) {
                    // Hands over three plain strings rather than the model, in the order of
                    // OnAccessoryClickListener.onItemClick.
                    listener.onItemClick(accessoryModel.getRealName(), accessoryModel.getRecommendCode(), accessoryModel.getOwerid());
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.path_2_item;

    }

    public interface OnAccessoryClickListener {
        void onItemClick(String realName, String recommendCode, String owerid);
    }

    public void setOnItemClickListener(OnAccessoryClickListener listener) {
        this.listener = listener;
    }

}
