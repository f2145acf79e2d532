/*
 * Binds a list of ImageBean entries to image tiles, each with a caption and a thumbnail loaded
 * through Glide. The thumbnail source is chosen per item: a remote URL, else a file id, else a
 * local id. For type "53" items that have a file id, signature bytes supplied through
 * setSignBitMap take precedence. Taps on a tile go to an optional item-click listener, and the
 * delete button reports to the DeleteImgListener given at construction.
 */
package com.melneria.agentlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 替换图片和删除图片
 */
public class AllImageAdapter extends RecyclerView.Adapter<AllImageAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private List<ImageBean> list = new ArrayList<>();

    private LayoutInflater mInflater;
    private Context context;

    private DeleteImgListener deleteImgListener;
    protected OnItemClickListener mItemClickListener;
    /**
     * Stays null until setSignBitMap is called, and while null, type "53" items load from their
     * file id.
     */
    private byte[] signData = null;


    public AllImageAdapter(Context context, DeleteImgListener deleteImgListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.deleteImgListener = deleteImgListener;
    }

    @Override
    public int getItemCount() {
        // A null list, for example after setList(null), yields zero rows.
        return list == null ? 0 : list.size();
    }

    public List<ImageBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller has to refresh the
     * view.
     */
    public void setList(List<ImageBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setSignBitMap(byte[] signData) {
        this.signData = signData;
        // Rebinds every row so any visible type "53" tile picks up the new bytes.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.del.setVisibility(View.GONE);

        holder.del.setOnClickListener(v -> {
            // A position of -1 means the holder is no longer tied to an adapter row, so the click
            // is ignored. Otherwise the callback gets the position captured at bind time and that
            // item's image type.
            if (holder.getAdapterPosition() != -1)
                deleteImgListener.onDelPicClick(position, list.get(position).getImageType());
        });
        ImageBean imageBean = list.get(position);
        holder.tv_image_title.setText(imageBean.getImageText());

        String url = imageBean.getUrl();
        String imageType = imageBean.getImageType();
        // Thumbnails are center-cropped, show the app background colour while loading, and keep
        // both source and transformed images in the disk cache.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.app_background)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Only URLs starting with "http", which includes "https", load remotely. url is read with
        // no null check, so each item needs a non-null URL.
        if (url.startsWith("http")) {
            Glide.with(holder.itemView.getContext())
                    .load(url)
                    .apply(options)
                    .into(holder.mImg);
        } else {
            if (!TextUtils.isEmpty(imageBean.getFileId())) {
                // type "53" shows the signature bytes when they are set
                if ("53".equals(imageType)) {
                    if (signData != null) {
                        Glide.with(holder.itemView.getContext())
                                .load(signData)
                                .apply(options)
                                .into(holder.mImg);
                    } else {
                        Glide.with(holder.itemView.getContext())
                                .load(imageBean.getFileId())
                                .apply(options)
                                .into(holder.mImg);
                    }
                } else {
                    Glide.with(holder.itemView.getContext())
                            .load(imageBean.getFileId())
                            .apply(options)
                            .into(holder.mImg);
                }
            } else {
                // With no file id the local id is the source, so an item with url "" and fileId ""
                // loads getLocalId().
                Glide.with(holder.itemView.getContext())
                        .load(imageBean.getLocalId())
                        .apply(options)
                        .into(holder.mImg);
            }
        }
        // The tap handler is attached only when a listener is already set at bind time, so a
        // listener set later reaches a row only after that row is rebound. The position is read at
        // tap time and can be -1 if the row was removed.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                mItemClickListener.onItemClick(pos, v);
            });
        }


    }

    @Override
    public AllImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to its parent itself.
        View view = mInflater.inflate(R.layout.gv_filter_all_image,
                parent, false);
        return new AllImageAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        View del;
        TextView tv_image_title;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            del = view.findViewById(R.id.iv_del);
            tv_image_title = view.findViewById(R.id.tv_image_title);
        }
    }

    //删除图片回调
    public interface DeleteImgListener {
        void onDelPicClick(int position, String imageType);
    }

}
