/*
 * Shows frozen-terminal notices, one row per TerminalFrozen. Each message is a template with the
 * placeholders "machineid" and "frozenmoney". BindData replaces them with the item's machine id
 * and frozen amount, then gives the inserted text a color, bold style and a 60-pixel size through
 * spans. A row click goes to the listener from setmListener.
 */
package com.melneria.agentlibrary.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.response.TerminalFrozen;

import com.orhanobut.logger.Logger;

/**
 * @description: 终端开通业务的冻结弹窗
 */
public class OpenFrozenServiceAdapter extends com.axl.android.frameworkbase.view.BaseRecyclerAdapter<TerminalFrozen, OpenFrozenServiceAdapter.ViewHolder> {

    private OnRecyclerViewItemClickListener<TerminalFrozen> mListener;

    public void setmListener(OnRecyclerViewItemClickListener<TerminalFrozen> mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Delegates everything to BindData, which returns early on a null item and leaves the view
        // as it was.
        holder.BindData(getItem(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terminal_frozen, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_openServiceNotice;

        public ViewHolder(View view) {
            super(view);
            tv_openServiceNotice = view.findViewById(R.id.tv_openServiceNotice);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(v, getItem(getAdapterPosition()), getAdapterPosition());
                }
            });
        }

        /**
         * @description: 冻结信息绑定
         **/
        public void BindData(TerminalFrozen terminalFrozen) {
            // A null item leaves the TextView showing its previous content.
            if (terminalFrozen == null) {
                return;
            }
            try {
                // The whole message is lowercased so the placeholders match in any case, but the
                // shown text then stays lowercase outside the inserted values.
                String msg = terminalFrozen.getMsg().toLowerCase();
                String machineId = terminalFrozen.getMachineId();
                String frozenMoney = terminalFrozen.getFrozenMoney();

                // indexM is found in the original message and the span covers machineId's length.
                // Example: msg "id machineid has frozenmoney", machineId "A1B2" gives 3..7; after
                // replacement, "frozenmoney" is at 12 in "id A1B2 has frozenmoney", so frozenMoney
                // "50.00" spans 12..17.
                int indexM = msg.indexOf("machineid");
                int indexMLength = indexM + machineId.length();
                // replace swaps every occurrence, but only the first occurrence of each
                // placeholder gets styled.
                String replaceMsg = msg.replace("machineid", machineId);

                int indexF = replaceMsg.indexOf("frozenmoney");
                int indexFLength = indexF + frozenMoney.length();
                String replaceFrozenMoneys = replaceMsg.replace("frozenmoney", frozenMoney);

                SpannableStringBuilder mBuilder = new SpannableStringBuilder();
                mBuilder.append(replaceFrozenMoneys);
                // 单独设置部分文本字体的颜色
                mBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0707")), indexM, indexMLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // If a placeholder is absent, indexOf returns -1 and setSpan throws, which is
                // caught below and leaves the text unset.
                mBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0707")), indexF, indexFLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 单独设置部分文本字体的样式 此处为加粗
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexM, indexMLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexF, indexFLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 单独设置部分文本字体的大小 此处为60
                mBuilder.setSpan(new AbsoluteSizeSpan(60), indexM, indexMLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mBuilder.setSpan(new AbsoluteSizeSpan(60), indexF, indexFLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 显示
                tv_openServiceNotice.setText(mBuilder);
            } catch (Exception e) {
                // Any failure, including a null message, id or amount, is only logged; the
                // TextView keeps whatever it showed before.
                Logger.e(e.getMessage());
            }

        }
    }
}
