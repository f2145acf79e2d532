/*
 * Adapter for a picture grid: positions 0 to list.size() - 1 show the chosen pictures, and while
 * fewer than selectMax are chosen, one extra cell at the end acts as the add button. Pictures load
 * through Glide from the best path each LocalMedia offers. The add cell calls addPicClickListener,
 * a delete button reports to itemDeleteListener, and a tap on a picture goes to itemClickListener.
 * setList stores a copy, so later changes to the caller's list do not show until setList is called
 * again.
 */
package com.obvetor.zhongfuwallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvetor.zhongfuwallet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback picture grid: the chosen pictures, each with a delete button, then an "add" cell while
 * fewer than selectMax are chosen.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Never null, since setList replaces null with an empty list; getData hands out this list
     * itself, not a copy.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * At 9 pictures the add cell disappears; setSelectMax changes this bound but does not redraw
     * the grid.
     */
    private int selectMax = 9;
    private final OnAddPicClickListener addPicClickListener;
    private final OnItemDeleteListener itemDeleteListener;
    /**
     * May stay null; the add listener from the constructor, by contrast, has to be non-null,
     * because the add cell calls it without a check.
     */
    private OnItemClickListener itemClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position, List<LocalMedia> list, int maxSize);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public GridImageAdapter(Context context, OnAddPicClickListener addPicClickListener, OnItemDeleteListener itemDeleteListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        this.itemDeleteListener = itemDeleteListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Does not announce the change, so the caller has to refresh the grid afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Unlike delete, this removes without announcing anything, and positions out of range are
     * ignored.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    /** Removes one picture and redraws the cells after it, whose positions moved. */
    public void delete(int position) {
        if (position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
        // The count includes the add cell: after deleting at 1 with 4 pictures left, cells 1 to 4
        // are redrawn, the last of them being the add cell.
        notifyItemRangeChanged(position, list.size() + 1 - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, 3 pictures give 4 cells, and 9 pictures give 9 cells with no
        // add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    private boolean isAddCell(int position) {
        // True only while the add cell exists, because once the list is full no position reaches
        // list.size().
        return position == list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isAddCell(position)) {
            // Holders are reused, so the add cell clears any old picture and hides the delete
            // button.
            holder.image.setImageDrawable(null);
            holder.delete.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed file comes first, then getAndroidQToPath when it is not empty, then
        // getPath.
        String path = media.isCompressed() ? media.getCompressPath()
                : !TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
        holder.add.setVisibility(View.GONE);
        holder.delete.setVisibility(View.VISIBLE);
        Glide.with(context).load(path).centerCrop().into(holder.image);
        holder.delete.setOnClickListener(v -> {
            // The position is read when the button is tapped, so it reflects moves since the bind;
            // NO_POSITION during a pending layout change makes the tap do nothing.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && itemDeleteListener != null) {
                // The listener gets the list as it was before the delete it asks for.
                itemDeleteListener.onItemDelete(index, new ArrayList<>(list), selectMax);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;
        final View add;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.iv_del);
            add = view.findViewById(R.id.tv_add);
        }
    }
}
