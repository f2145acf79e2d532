/*
 * Shows one cell per LocalMedia in the shared list, plus an add cell while the list is below
 * selectMax. The cell type depends on position: the index equal to the list size is the add cell.
 * Binding an add cell wires onAddPicClick; binding a photo loads its path with Glide and wires the
 * delete mark and the item click. Deleting edits the list itself, refreshes the shifted cells and
 * calls onItemDeleted, so the screen sees the change through that same list.
 */
package com.melneria.agentlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.melneria.agentlibrary.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Grid of the chosen photos, with a trailing "add" cell until selectMax photos are chosen; the
 * delete mark removes a photo from the shared list and tells the screen.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * Both types inflate the same layout; the type only decides how a cell is bound.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * With the default of 9, eight photos show nine cells (one is the add cell) and nine photos
     * show nine photo cells.
     */
    private int selectMax = 9;
    private final Function0<Unit> onAddPicClick;
    private final Function0<Unit> onItemDeleted;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, Function0<Unit> onAddPicClick, Function0<Unit> onItemDeleted) {
        mInflater = LayoutInflater.from(context);
        this.onAddPicClick = onAddPicClick;
        this.onItemDeleted = onItemDeleted;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    /** The list is held by reference: the screen and the adapter share it. */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, three photos give four cells. A list at or above
        // selectMax shows all its photos and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is always last, at index list.size().
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_shop_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Cleared on every bind because holders are reused between cells.
        holder.tv_duration.setText("");
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.icon_photo_add);
            holder.mImg.setOnClickListener(v -> onAddPicClick.invoke());
            // INVISIBLE rather than GONE keeps the add cell's layout the same as a photo cell's.
            holder.del.setVisibility(View.INVISIBLE);
            return;
        }
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(v -> {
            // Reads the holder's position at click time rather than the bound position, because
            // earlier deletions shift cells without rebinding this one.
            int index = holder.getAdapterPosition();
            // Skips clicks on a holder that is being removed or whose position lies past the list.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells from the removed index on, so their click handlers and the add
                // cell follow the new positions.
                notifyItemRangeChanged(index, list.size() + 1);
                // Called after the list has changed, so the screen reads the new contents.
                onItemDeleted.invoke();
            }
        });
        holder.mImg.setOnClickListener(v -> {
            // With no listener set, taps on photos do nothing. The position can be NO_POSITION
            // while a removal is in progress.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
        LocalMedia media = list.get(position);
        // Uses the compressed copy when the picker made one.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        // centerCrop fills the cell and the app background colour shows while the file loads.
        // DiskCacheStrategy.ALL caches both the original and the resized image.
        Glide.with(holder.itemView.getContext())
                .load(path)
                .apply(new RequestOptions().centerCrop().placeholder(R.color.app_background)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.mImg);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        View del;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            del = view.findViewById(R.id.iv_del);
            tv_duration = view.findViewById(R.id.tv_duration);
        }
    }
}
