/*
 * Shows a grid of shop photos capped at selectMax, which defaults to 9. While fewer images than
 * the cap are present, one extra trailing cell shows an add icon. Tapping that cell calls
 * onAddPicClickListener, and an image's delete icon calls DeleteShopImgListener with the position
 * and image type. The adapter never adds or removes list entries itself, so the callers change the
 * list. Images load through Glide from the URL when it starts with "http", otherwise from the file
 * id, or from the local id when the file id is empty.
 */
package com.melneria.agentlibrary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class ShopImageAdapter extends RecyclerView.Adapter<ShopImageAdapter.ViewHolder> {
    /**
     * The add cell uses TYPE_CAMERA and every photo uses TYPE_PICTURE; both inflate the same
     * layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * setList swaps this reference without calling any notify method, so the grid reflects a new
     * list only after a notify call.
     */
    private List<ImageBean> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private DeleteShopImgListener deleteImgListener;

    /**
     * 删除照片点击事件
     */
    public interface DeleteShopImgListener {
        void deleteShopImgListener(int position, String imgType);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public ShopImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, DeleteShopImgListener deleteImgListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.deleteImgListener = deleteImgListener;
    }

    /**
     * The add cell is the position just past the last image; with 3 images it sits at position 3.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public int getItemCount() {
        // With 3 images and a cap of 9 the count is 4, one of them the add cell; with 9 images it
        // is 9 and the add cell disappears.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * Returns the live list, so changes made through it affect the adapter directly.
     */
    public List<ImageBean> getList() {
        return list;
    }

    public void setList(List<ImageBean> list) {
        this.list = list;
    }

    /**
     * Changing the cap does not notify; the item count and add cell update on the next refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //未达到最大数量时，显示继续添加的图标
        int viewType  = getItemViewType(position);
        if (viewType  == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.icon_photo_add);
            // The delete icon is made INVISIBLE rather than GONE, so the add cell keeps the same
            // layout size as a photo cell.
            holder.mImg.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            holder.del.setVisibility(View.INVISIBLE);
        } else {
            //删除了照片获得图片的类型
            holder.del.setVisibility(View.VISIBLE);
            holder.del.setOnClickListener(view -> {

                // The click is ignored when the holder no longer has an adapter position;
                // otherwise the listener gets the position from this bind and that image's type,
                // and removing it is up to the listener.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    deleteImgListener.deleteShopImgListener(position, list.get(position).getImageType());
                }
            });
            ImageBean media = list.get(position);
            String imgUrl = media.getUrl();
            // Cleared on every bind so a recycled cell shows no stale text.
            holder.tv_duration.setText("");
            // Center-crop, a color placeholder while loading, and disk caching of both source and
            // transformed images.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.app_background)//等待的时候显示
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Any URL starting with "http", including "https", loads remotely; other entries
            // prefer a non-empty file id and otherwise fall back to the local id.
            if (imgUrl.startsWith("http")) {
                Glide.with(holder.itemView.getContext())
                        .load(imgUrl)
                        .apply(options)
                        .into(holder.mImg);
            } else {
                if (!TextUtils.isEmpty(media.getFileId())){
                    Glide.with(holder.itemView.getContext())
                            .load(media.getFileId())//本地路径为bitmap时这里load修改为用bitmap加载
                            .apply(options)
                            .into(holder.mImg);
                }else {
                    Glide.with(holder.itemView.getContext())
                            .load(media.getLocalId())//本地路径为bitmap时这里load修改为用bitmap加载
                            .apply(options)
                            .into(holder.mImg);
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_shop_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Static, so it holds only the three view references and no adapter state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        View del;
        TextView tv_duration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            del = view.findViewById(R.id.iv_del);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);

        }
    }
}
