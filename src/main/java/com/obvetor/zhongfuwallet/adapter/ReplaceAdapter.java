/*
 * Renders ReplaceDTO rows in adapter_replace. Each row shows the bank name, a status label with a
 * matching background image, a masked card number in a font loaded from assets, and the create
 * time. Tapping the row layout opens ReplaceDetailsActivity, passing the whole row as the "item"
 * extra. That only compiles because the row type is accepted by Intent.putExtra as Serializable or
 * Parcelable.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.other.ReplaceDetailsActivity;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.ReplaceDTO;

public class ReplaceAdapter extends BaseRecyclerAdapter2<ReplaceDTO.DataDTO.RowsDTO> {
    Context mContext;

    public ReplaceAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_replace;
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        // The font is created from the asset file on every bind. Typeface.createFromAsset throws
        // if the file at this path cannot be loaded.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN Alternate Bold.ttf");
        ReplaceDTO.DataDTO.RowsDTO rowsDTO = items.get(position);
        RelativeLayout replace_cash_bg = holder.findView(R.id.replace_cash_bg);
        LinearLayout adapter_replace_layout = holder.findView(R.id.adapter_replace_layout);
        TextView replace_cannel_name = holder.findView(R.id.replace_cannel_name);
        TextView replace_cash_status = holder.findView(R.id.replace_cash_status);
        TextView replace_cash_bank = holder.findView(R.id.replace_cash_bank);
        replace_cash_bank.setTypeface(typeface);
        TextView replace_cash_time = holder.findView(R.id.replace_cash_time);


        replace_cannel_name.setText(rowsDTO.getBankName());
        // Status 0 to 3 select the label and background, and codes 2 and 3 share one background.
        // Any other code writes neither, so a recycled view keeps its previous label and image.
        if (rowsDTO.getStatus() == 0) {
            replace_cash_status.setText("审核中");
            replace_cash_bg.setBackgroundResource(R.mipmap.replace_proceeds);
        }else if (rowsDTO.getStatus() == 1){
            replace_cash_status.setText("已通过");
            replace_cash_bg.setBackgroundResource(R.mipmap.replace_proceeds_3);
        }else if (rowsDTO.getStatus() == 2){
            replace_cash_status.setText("未通过");
            replace_cash_bg.setBackgroundResource(R.mipmap.replace_proceeds_2);
        }else if (rowsDTO.getStatus() == 3){
            replace_cash_status.setText("已失效");
            replace_cash_bg.setBackgroundResource(R.mipmap.replace_proceeds_2);
        }

        String bankCardNo = rowsDTO.getBankCardNo();
        // A null or empty card number leaves the card text as it was.
        if (TextUtils.isEmpty(bankCardNo)) {
        } else {
            // The first four and last four characters are kept around a fixed mask, so
            // "1234567890123456" shows as "1234 ****  ****  3456". From four to seven characters
            // the two parts overlap, so "12345" gives "1234 ****  ****  2345". Fewer than four
            // characters leave the text unchanged.
            if (bankCardNo.length() >=4) {
                String substring = bankCardNo.substring(bankCardNo.length()-4, bankCardNo.length());
                String substring1 = bankCardNo.substring(0, 4);
                replace_cash_bank.setText(substring1+" ****  ****  "+substring);
            }
        }
        replace_cash_time.setText(rowsDTO.getCreateTime());

        adapter_replace_layout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(mContext, ReplaceDetailsActivity.class);
                // The whole row object goes to the detail screen under the key "item".
                intent.putExtra("item",rowsDTO);
                mContext.startActivity(intent);
            }
        });

    }


}
