/*
 * Replaces the base screen's open-ended shop-photo grid with four fixed slots. Each slot is an
 * ImageBean whose fileId starts empty and later holds the picked file's path. checkImages refuses
 * the upload until no slot is empty, and then the base class sends the slots in list order.
 */
package com.melneria.agentlibrary.activity.simple

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.adapter.AllImageAdapter
import com.melneria.agentlibrary.entity.ImageBean

/**
 * 商户图片上传 for ordinary merchants (grade "2"): one slot per required photo, each filled by a
 * tap; every slot must hold a photo before the upload of ImageUploadActivity runs.
 */
class AllImageUploadActivity : ImageUploadActivity() {

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // Cleared first so that a second call does not double the four slots.
        images.clear()
        images.add(ImageBean("", R.mipmap.icon_photo_add, "3", "营业执照", ""))
        images.add(ImageBean("", R.mipmap.icon_photo_add, "4", "门店门头照", ""))
        images.add(ImageBean("", R.mipmap.icon_photo_add, "5", "门店内部经营场景照：柜台", ""))
        images.add(ImageBean("", R.mipmap.icon_photo_add, "10", "门店照片", ""))
        val allAdapter = AllImageAdapter(this) { position, _ ->
            images[position].fileId = ""
            // Deleting empties the slot's path instead of removing the slot, so the four image
            // types keep their positions and their labels.
            adapter!!.notifyDataSetChanged()
        }
        allAdapter.setList(images)
        allAdapter.setOnItemClickListener { position, _ -> pickPhoto(position) }
        return allAdapter
    }

    override fun checkImages(): Boolean {
        for (bean in images) {
            // The first empty slot in list order names the missing photo; with nothing picked yet,
            // the message asks for 营业执照.
            if (TextUtils.isEmpty(bean.fileId)) {
                showToast("请上传" + bean.imageText)
                return false
            }
        }
        return true
    }
}
