/*
 * Lists wallet balance changes in layout_wallet_item rows. Each bind turns the record's fundsType
 * code into a label, prints the change time, and signs and colors the amount by changeType. For
 * adjustment entries that have remarks, it shows a link that opens a modal dialog with the remark
 * text. The dialog is built by showRemarkDialog and kept in the dialog field until its confirm
 * button closes it.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.dto.WalletlistDTO;
import com.obvetor.zhongfuwallet.util.MoneyUtils;

public class WalletListAdapter extends BaseRecyclerAdapter2<WalletlistDTO.DataDTO.RowsDTO> {
    Context context;

    public WalletListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_wallet_item;
    }

    /**
     * Holds the most recently opened remark dialog; each showRemarkDialog call replaces it, and
     * the confirm handler dismisses whatever this field holds.
     */
    Dialog dialog;

    /**
     * Inflates delete_dialog as the content, makes the dialog non-cancelable so only the confirm
     * button closes it, centers it and shows it. The description is filled after show(); that
     * works because the inflated view is already attached as the content.
     */
    private void showRemarkDialog(String str) {
        dialog = new Dialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.delete_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the window sizes
        // itself to its content.
        window.setLayout(-2, -2);
        dialog.show();
        TextView desc = (TextView) view.findViewById(R.id.desc);
        desc.setText(str);
        TextView confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int pos) {
        WalletlistDTO.DataDTO.RowsDTO rowsDTO = items.get(pos);
        LinearLayout biankuang = holder.findView(R.id.biankuang);
        TextView mark_txt = holder.findView(R.id.mark_txt);
        TextView wallet_type_txt = holder.findView(R.id.wallet_type_txt);
        // The remark link shows only for fundsType 7 or 8 with non-empty remarks; every other case
        // hides it, so recycled rows never keep a stale link.
        if (rowsDTO.getFundsType() == 7 || rowsDTO.getFundsType() == 8) {
            if (!TextUtils.isEmpty(rowsDTO.getRemarks())) {
                mark_txt.setVisibility(View.VISIBLE);
            } else {
                mark_txt.setVisibility(View.GONE);
            }
        } else {
            mark_txt.setVisibility(View.GONE);
        }

        // The server-supplied label is used first. The chain below overrides it for every code it
        // lists, so only unlisted codes such as 18 or 25 keep it. If the server text is empty and
        // the code is unlisted, the view keeps the text from its previous bind.
        if (!TextUtils.isEmpty(rowsDTO.getFundsTypeTxt())) {
            wallet_type_txt.setText(rowsDTO.getFundsTypeTxt());
        }

        if (rowsDTO.getFundsType() == 1) {
            wallet_type_txt.setText("分润日结");
        } else if (rowsDTO.getFundsType() == 2) {
            wallet_type_txt.setText("分润月结");

        } else if (rowsDTO.getFundsType() == 14) {
            wallet_type_txt.setText("分润冲正");

        } else if (rowsDTO.getFundsType() == 3) {
            wallet_type_txt.setText("提现费月结");

        } else if (rowsDTO.getFundsType() == 4) {
            wallet_type_txt.setText("提现费日结");

        } else if (rowsDTO.getFundsType() == 15) {
            wallet_type_txt.setText("提现费冲正");

        } else if (rowsDTO.getFundsType() == 5) {
            wallet_type_txt.setText("津贴月结");

        } else if (rowsDTO.getFundsType() == 6) {
            wallet_type_txt.setText("津贴日结");

        } else if (rowsDTO.getFundsType() == 16) {
            wallet_type_txt.setText("津贴冲正");

        } else if (rowsDTO.getFundsType() == 7) {
            wallet_type_txt.setText("调账入账");

        } else if (rowsDTO.getFundsType() == 8) {
            wallet_type_txt.setText("调账出账");

        } else if (rowsDTO.getFundsType() == 9) {
            wallet_type_txt.setText("创业金-借出");

        } else if (rowsDTO.getFundsType() == 10) {
            wallet_type_txt.setText("创业金-还款");

        } else if (rowsDTO.getFundsType() == 11) {
            wallet_type_txt.setText("首次激活奖励");

        } else if (rowsDTO.getFundsType() == 12) {
            wallet_type_txt.setText("重复激活奖励");

        } else if (rowsDTO.getFundsType() == 17) {
            wallet_type_txt.setText("到期激活奖励");

        } else if (rowsDTO.getFundsType() == 19) {
            // Codes 19, 20, 29, 30 and 31 are rendered through Html.fromHtml so the SN code in
            // parentheses shows in the #FF6634 color after the plain label.
            wallet_type_txt.setText(Html.fromHtml("</font>未激活扣款<font color='#FF6634'>(" + rowsDTO.getSnCode() + ")</font>"));

        } else if (rowsDTO.getFundsType() == 13) {
            wallet_type_txt.setText("达标奖励");

        } else if (rowsDTO.getFundsType() == 20) {
            wallet_type_txt.setText(Html.fromHtml("</font>未达标扣款<font color='#FF6634'>(" + rowsDTO.getSnCode() + ")</font>"));

        } else if (rowsDTO.getFundsType() == 21) {
            wallet_type_txt.setText("提现");

        } else if (rowsDTO.getFundsType() == 22) {
            wallet_type_txt.setText("提现返回");
        } else if (rowsDTO.getFundsType() == 23) {
            wallet_type_txt.setText("流量费返现日结");
        } else if (rowsDTO.getFundsType() == 24) {
            wallet_type_txt.setText("流量费返现月结");
        } else if (rowsDTO.getFundsType() == 26) {
            wallet_type_txt.setText("增值分润日结");
        } else if (rowsDTO.getFundsType() == 27) {
            wallet_type_txt.setText("增值分润月结");
        } else if (rowsDTO.getFundsType() == 28) {
            wallet_type_txt.setText("增值分润冲正");
        } else if (rowsDTO.getFundsType() == 29) {
            wallet_type_txt.setText(Html.fromHtml("</font>未达标扣回返现<font color='#FF6634'>(" + rowsDTO.getSnCode() + ")</font>"));
        } else if (rowsDTO.getFundsType() == 30) {
            wallet_type_txt.setText(Html.fromHtml("</font>投诉扣回激活返现<font color='#FF6634'>(" + rowsDTO.getSnCode() + ")</font>"));
        } else if (rowsDTO.getFundsType() == 31) {
            wallet_type_txt.setText(Html.fromHtml("</font>投诉扣回达标返现<font color='#FF6634'>(" + rowsDTO.getSnCode() + ")</font>"));
        }

        TextView time_txt = holder.findView(R.id.time_txt);
        time_txt.setText(rowsDTO.getChangeTime());
        TextView price_txt_p = holder.findView(R.id.price_txt_p);
        // changeType 1 adds a "+" sign and the mainText color, and 2 adds a "-" sign and the
        // chongzhi_color. Any other value leaves the amount text and color from the previous bind.
        if (rowsDTO.getChangeType() == 1) {
            price_txt_p.setText("+" + MoneyUtils.format(rowsDTO.getChangeAmount()) + "元");
            price_txt_p.setTextColor(context.getResources().getColor(R.color.mainText));
        } else if (rowsDTO.getChangeType() == 2) {
            price_txt_p.setText("-" + MoneyUtils.format(rowsDTO.getChangeAmount()) + "元");
            price_txt_p.setTextColor(context.getResources().getColor(R.color.chongzhi_color));
        }
        // The click handler passes this row's remarks to the dialog. It is set on every row, but a
        // GONE view cannot be clicked, so it only fires when the link is shown.
        mark_txt.setOnClickListener(new BaseFragment.SingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                showRemarkDialog(rowsDTO.getRemarks());
            }
        });

    }


}
