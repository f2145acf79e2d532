/*
 * Binds allowance rows from GrantsChildModel into item_stage rows. Each row has a category label
 * derived from the effective cost, the login allowance rate shown masked or plain by the item's
 * open flag, and a selectable allowance rate whose text and color reflect whether it is set and
 * whether the item is upside-down. Taps on the rate view pass through ClickDebounce before
 * reaching an optional GrantsItemClickListener. getItemId returns the position itself.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.accessory.model.GrantsModel;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.ClickDebounce;
import com.obvetor.zhongfuwallet.util.MaskedPasswordTransformationMethod;

public class GrantsAdapter extends BaseRecyclerAdapter2<GrantsModel.GrantsChildModel> {

    Context context;
    private GrantsItemClickListener listener;

    public GrantsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int positon) {
        GrantsModel.GrantsChildModel item = items.get(positon);
        initAdapterView(holder, item, positon);
    }
    /**
     * 设置子项基础UI
     */
    private void initAdapterView(BaseViewHolder2 holder, GrantsModel.GrantsChildModel item, int position) {
        Logger.debug( position+ "  initAdapterView=" + item.isUpsideDown());
        // parseDouble throws if the cost string is null or not numeric. A cost of 0.5 or more
        // labels the row '商圈', and a cost such as 0.3 labels it '非商圈'.
        double effectiveCost = Double.parseDouble(item.getAllowanceEffectiveCost());
        TextView type = holder.findView(R.id.type);
        TextView loginRate = holder.findView(com.umeng.cconfig.R.id.content);
        TextView stage5 = holder.findView(R.id.stage5);
        type.setText(effectiveCost >= 0.5 ? "商圈" : "非商圈");

        loginRate.setText(item.getLoginAllowanceRate()+"");
        // A null allowance rate shows the '请选择' prompt instead of a value.
        stage5.setText(item.getAllowanceRate()==null?"请选择":item.getAllowanceRate()+"");
        // Colors are checked in order: upside-down gives red, then a set rate gives text_blue, and
        // otherwise the color is public_texe_color6.
        stage5.setTextColor(item.isUpsideDown()?context.getResources().getColor(com.melneria.agentlibrary.R.color.red):item.getAllowanceRate()!=null?context.getResources().getColor(R.color.text_blue):context.getResources().getColor(R.color.public_texe_color6));

        boolean isOpen = item.isOpen();
        // When isOpen is true the login rate is masked with MaskedPasswordTransformationMethod;
        // otherwise it is shown as plain text.
        setpwd(loginRate, isOpen);
        if (items.size() == position) {
            View viewById = holder.findView(R.id.view);
            viewById.setVisibility(View.VISIBLE);
        }
        holder.findView(R.id.stage5).setOnClickListener(v -> onItemClicked(item, position, v));
    }

    /**
     * The debounce is checked only when a listener exists, and a repeated fast click returns
     * before reaching it.
     */
    private void onItemClicked(GrantsModel.GrantsChildModel bean, int position, View view) {

        if(listener != null){
            if(ClickDebounce.isFastClick()){
                return;
            }
            listener.onItemClick(view, bean, position);
        }
    }

    private void setpwd(TextView textView, boolean show) {
        Typeface face  = Typeface.SANS_SERIF;
        textView.setTypeface(face);
        if (show) {
            textView.setTransformationMethod(new MaskedPasswordTransformationMethod());
        } else {
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_stage;
    }
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setOnItemClickListener(GrantsItemClickListener listener) {
        this.listener = listener;
    }

    public interface GrantsItemClickListener {
        void onItemClick(View view, GrantsModel.GrantsChildModel bean, int position);
    }
}
