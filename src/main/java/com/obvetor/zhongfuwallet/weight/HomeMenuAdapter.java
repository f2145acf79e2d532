/*
 * Binds a list of menu entries, each an icon and a name, into rows inflated from item_home_menu
 * for a RecyclerView. The list passed to the constructor is kept by reference, so it decides
 * getItemCount and what each bind shows. A click on a row reports the row view and its bound
 * position to the listener held by the base adapter.
 */
package com.obvetor.zhongfuwallet.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.dto.HomeMenuItem;
import com.obvetor.zhongfuwallet.weight.recylerview.BaseRecyclerAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单列表适配器
 */
public class HomeMenuAdapter extends BaseRecyclerAdapter2<HomeMenuAdapter.MenuViewHolder> {

    private Context context;
    private List<HomeMenuItem> items = new ArrayList<>();


    public HomeMenuAdapter(Context context, List<HomeMenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final HomeMenuAdapter.MenuViewHolder holder, final int position) {
        HomeMenuItem item = items.get(position);
        holder.icon.setImageResource(item.getImgRes());
        holder.title.setText(item.getName());
        // The click handler is attached only if a listener was set before binding; rows bound
        // earlier get no handler, and the position reported is the one captured at bind time.
        if (null != onItemClickListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class MenuViewHolder extends RecyclerView.ViewHolder {
        SquareImageView icon;
        TextView title;

        MenuViewHolder(View view) {
            super(view);
            // Both ids must exist in item_home_menu, and the icon view must be a SquareImageView
            // or the cast fails.
            icon = (SquareImageView) view.findViewById(R.id.share_item_img);
            title = (TextView) view.findViewById(R.id.share_item_text);

        }

    }
}
