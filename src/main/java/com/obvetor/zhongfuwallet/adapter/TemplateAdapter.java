/*
 * Lists templates and sends a tap either to the template's detail screen or, for an unconfigured
 * template, to a one-button notice. bindItem labels each row from isFlag, and the click handler
 * checks the same flag again when tapped.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.activity.other.TemplatedetailsActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dialog.ConfirmDialog;
import com.obvetor.zhongfuwallet.dto.MyTemplateDTO;

/**
 * 模板
 */
public class TemplateAdapter extends BaseRecyclerAdapter2<MyTemplateDTO.DataDTO.RowsDTO> {
    Context context;
    /**
     * Holds the notice currently shown so a new one can dismiss it first; null until the first
     * unconfigured tap.
     */
    ConfirmDialog dialog;

    public TemplateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_template;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, final int position) {
        MyTemplateDTO.DataDTO.RowsDTO item = items.get(position);
        RelativeLayout background = holder.findView(2131230858);
        TextView status = holder.findView(R.id.status);
        TextView name = holder.findView(R.id.names);
        name.setText(item.getTemplateName());
        // isFlag 2 marks an unconfigured template and shows "未配置"; every other value shows "查看".
        status.setText(items.get(position).getIsFlag() == 2 ? "未配置" : "查看");
        background.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The flag is read from the list at tap time, while the intent extras below use
                // the row captured at bind time.
                boolean flag = items.get(position).getIsFlag() == 2;
                if (flag) {
                    showUnconfiguredDialog();
                } else {
                    Intent intent = new Intent(context, TemplatedetailsActivity.class);
                    intent.putExtra("proceedsTemplateDetailId", item.getProceedsTemplateDetailId());
                    intent.putExtra("name", item.getTemplateName());
                    context.startActivity(intent);
                }

            }
        });


    }

    /**
     * Dismissing any earlier dialog before creating a new one keeps at most one notice from this
     * adapter open, even after repeated taps.
     */
    private void showUnconfiguredDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ConfirmDialog(context, "请先联系上级配置该模板！", true,
                true, "确定");
        dialog.setOnBtnOnClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The right button is the only one that closes the notice; the left callback is
                // empty.
                dialog.dismiss();
            }
        });
        dialog.boldContent();
        dialog.show();
    }
}
