/*
 * Renders each business-handling record as one page of a com.youth.banner carousel. onCreateHolder
 * inflates the page layout, and BusinessBannerHolder looks up its text views once per page.
 * onBindView then fills them from an AgenBusinessModel: it gives every page an 11 dp left margin,
 * rewrites dashes in dates as dots, breaks the SN text after its first full-width comma, and hides
 * the remark section when there is no remark.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.MyApplication;
import com.obvetor.zhongfuwallet.activity.business.model.AgenBusinessModel;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 业务办理banner适配器
 */
public class BusinessBannerAdapter extends BannerAdapter<AgenBusinessModel, BusinessBannerAdapter.BusinessBannerHolder> {
    /**
     * The list is handed to BannerAdapter, which supplies each item, position and size to
     * onBindView.
     */
    public BusinessBannerAdapter(List<AgenBusinessModel> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BusinessBannerHolder holder, AgenBusinessModel data, int position, int size) {
        // The page's params are cast to RecyclerView.LayoutParams and changed in place;
        // DensityUtils.dp2px turns 11 dp into pixels using the application context.
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) (holder.itemView.getLayoutParams());
        //设置左边距
        layoutParams.setMargins(DensityUtils.dp2px(MyApplication.getAppContext(),11),0,0,0);
        //设置文本内容
        holder.nameText.setText(data.getBusinessName());
        // replaceAll treats "-" as a regular expression that matches a literal dash, so a deadline
        // of "a-b-c" shows as "(截止：a.b.c)".
        holder.deadlineText.setText( "(截止："+data.getDeadline().replaceAll("-",".")+")");
        holder.merchantInfoText.setText(data.getMerchantInformation());
        // Only the full-width comma "，" triggers the break; an ASCII comma leaves the SN on one
        // line.
        if (data.getSn().contains("，")) {
            // Only the first comma breaks the line, e.g. "A，B，C" shows "A，\nB，C";
            // "A，" shows "A，" followed by an empty second line.
            holder.snText.setText(data.getSn().split("，", 2)[0]+"，\n"+data.getSn().split("，", 2)[1]);
        } else {
            holder.snText.setText(data.getSn());
        }
        holder.providerText.setText(data.getServiceProvider());
        // The time gets the same dash-to-dot rewrite as the deadline, without the surrounding
        // label.
        holder.timeText.setText(data.getTime().replaceAll("-","."));
        holder.numberText.setText(data.getNumber());
        holder.contentText.setText(data.getContent());
        // TextUtils.isEmpty treats both null and "" as no remark. Both branches set visibility,
        // because holders are reused across pages.
        if (TextUtils.isEmpty(data.getRemark())) {
            holder.remarkLabel.setVisibility(View.GONE);
            holder.remarkLayout.setVisibility(View.GONE);
        } else {
            holder.remarkLabel.setVisibility(View.VISIBLE);
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remarkText.setText(data.getRemark());
        }
    }

    @Override
    public BusinessBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the page itself, while parent
        // still supplies the RecyclerView layout params that onBindView casts.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131427632,parent, false);
        return new BusinessBannerHolder(view);
    }


    /**
     * Holds a page's views so each bind avoids repeated findViewById calls; the ids are resolved
     * once per inflated page.
     */
    public class BusinessBannerHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView deadlineText;
        TextView merchantInfoText;
        TextView snText;
        TextView providerText;
        TextView timeText;
        TextView numberText;
        TextView contentText;
        TextView remarkLabel;
        TextView remarkText;
        LinearLayout remarkLayout;

        public BusinessBannerHolder(View view) {
            super(view);
            nameText = view.findViewById(2131230966);
            deadlineText = view.findViewById(2131231127);
            merchantInfoText = view.findViewById(2131231631);
            snText = view.findViewById(2131232091);
            providerText = view.findViewById(2131232058);
            timeText = view.findViewById(2131231103);
            numberText = view.findViewById(2131231760);
            contentText = view.findViewById(2131231090);
            remarkText = view.findViewById(2131231911);
            remarkLabel = view.findViewById(2131231913);
            remarkLayout = view.findViewById(2131231912);
        }
    }
}
