/*
 * Shows message-centre notices as cards with group name and icon, title, content, time and an
 * unread dot, and passes taps to a NoticeActionListener. bindItem sets the card margins, fills the
 * views from the row at that position and attaches a click that goes through onItemClick, which
 * needs the row's biz meta to get a notice id. Rows come from the items list of
 * BaseRecyclerAdapter2 and use adapter_message_center_layout.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.adapter.base.BaseRecyclerAdapter2;
import com.obvetor.zhongfuwallet.adapter.base.BaseViewHolder2;
import com.obvetor.zhongfuwallet.dto.MessageCentreDTO;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.GlideUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;

public class MessageCenterAdapter extends BaseRecyclerAdapter2<MessageCentreDTO.DataDTO.RowsDTO> {

    Context context;

    public MessageCenterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * With no listener a tap does nothing; with a listener but a null biz meta it shows a toast
     * and returns, so onNoticeAction always gets its notice id from a non-null meta, along with
     * the create time and position.
     */
    private void onItemClick(MessageCentreDTO.DataDTO.RowsDTO juniorListModel, int position, View view) {
        if (itemActionListener != null) {
            if (juniorListModel.getBizMeta() == null){
                ToastUtils2.showShort(context, "公告id为空！");
                return;
            }
            itemActionListener.onNoticeAction(view, juniorListModel.getBizMeta().getNoticeId(),
                    juniorListModel.getCreateTime(), position);
        }
    }

    @Override
    public void bindItem(BaseViewHolder2 holder, int position) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.findView(R.id.card).getLayoutParams();

        // Horizontal margins come from 12.5 and vertical spacing from 10; position 0 also gets the
        // 10 value on top while later rows get 0, so cards are separated only by each one's bottom
        // margin.
        int margin = DensityUtils.dp2px(context, 12.5f);
        int marginTop = DensityUtils.dp2px(context, 10);
        if (position == 0) {
            lp.setMargins(margin, marginTop, margin, marginTop);

        } else {
            lp.setMargins(margin, 0, margin, marginTop);
        }

        MessageCentreDTO.DataDTO.RowsDTO messageCentreDTO = items.get(position);
        // The same card view whose margins were set above; it also takes the click.
        LinearLayout itemLayout = holder.findView(R.id.card);
        TextView newsPrompt = holder.findView(R.id.news_prompt);
        ImageView ivUnread = holder.findView(R.id.iv_unread);
        ImageView newsImage = holder.findView(R.id.news_image);
        TextView congen = holder.findView(R.id.title);
        TextView time = holder.findView(R.id.time);
        TextView content = holder.findView(R.id.content);
        // isRead 0 shows the dot; any other value makes it INVISIBLE, which keeps its space so the
        // text does not shift.
        ivUnread.setVisibility(messageCentreDTO.getIsRead() == 0 ? View.VISIBLE : View.INVISIBLE);
        newsPrompt.setText(messageCentreDTO.getBizGroupName());
        time.setText(messageCentreDTO.getCreateTime());
        congen.setText(messageCentreDTO.getTitle());
        content.setText(messageCentreDTO.getContent());

        // An empty or null icon URL skips loading and leaves the image view unchanged.
        if (!TextUtils.isEmpty(messageCentreDTO.getBizGroupIcon())) {
            GlideUtils.loadImage(context, messageCentreDTO.getBizGroupIcon(), newsImage);
        }

        itemLayout.setOnClickListener(v -> onItemClick(messageCentreDTO, position, v));
    }

    private NoticeActionListener itemActionListener;

    public void setItemActionListener(NoticeActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_message_center_layout;
    }


    public interface NoticeActionListener {

        void onNoticeAction(View view, String noticeId, String createTime, int position);
    }


}
