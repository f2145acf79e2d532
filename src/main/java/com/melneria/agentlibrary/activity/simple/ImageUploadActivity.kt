/*
 * Reads the merchant's identity from the extras and shows the photos in a three-column grid built
 * by the overridable createAdapter. Entries are filled from the picker through pickPhoto and
 * onActivityResult. The next button runs checkImages. Then uploadImage sends images[uploadIndex]
 * and, on each success, calls itself for the next index until every entry is sent, after which
 * onUploaded runs. Subclasses change the slots, the check and the final step, and they share the
 * images list, adapter and pickIndex.
 */
package com.melneria.agentlibrary.activity.simple

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.adapter.ShopImageAdapter
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.ImageBean
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.ImageHelper
import com.melneria.agentlibrary.utils.ImgCompressUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.TreeMap

/**
 * 商户图片上传 for small merchants (grade "0"): the shop photos, picked into a grid, go one by one to
 * realMerchant/saveImageInfo (lastImage "1" on the last); then the merchant's detail opens, where
 * it is submitted for approval. AllImageUploadActivity does the same over a fixed list of photos.
 */
open class ImageUploadActivity : ToolBarActivity() {
    protected var isModify = false
    protected var merchantId = ""
    protected var merchantName = ""
    protected var account = ""
    protected var merchantGrade = ""
    protected var settleAccountType = ""
    protected val images = ArrayList<ImageBean>()
    /**
     * Set by initViewsAndEvents from createAdapter. Used by the delete callbacks and
     * onActivityResult to refresh the grid.
     */
    protected var adapter: RecyclerView.Adapter<*>? = null
    /** Index in images the next picked photo fills; -1 appends a shop photo. */
    protected var pickIndex = -1
    /**
     * Position of the photo being sent. startUpload resets it to 0, and it advances only after a
     * successful reply.
     */
    private var uploadIndex = 0

    override fun getBundleExtras(extras: Bundle) {
        isModify = extras.getBoolean("is_modify", false)
        merchantId = extras.getString("merchantId", "")
        merchantName = extras.getString("agent_merchantName", "")
        account = extras.getString("account", "")
        merchantGrade = extras.getString("agent_merchant_base_grade", "")
        settleAccountType = extras.getString("agent_merchant_settle_accounttype", "")
    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_image_upload

    override fun getLoadingTargetView(): View? = null

    override fun initToolBar() {
        mToolbar.setCenterTitle(R.string.home_add_merchant)
    }

    override fun initViewsAndEvents() {
        val rv = findViewById<RecyclerView>(R.id.rv_images)
        // Three photos per row.
        rv.layoutManager = GridLayoutManager(this, 3)
        findViewById<TextView>(R.id.tv_upload_tips).text = merchantName
        // Must be assigned before any cell can be tapped, since the callbacks made in
        // createAdapter dereference adapter with !!.
        adapter = createAdapter()
        rv.adapter = adapter
        findViewById<View>(R.id.btn_next).setOnClickListener { startUpload() }
    }

    protected open fun createAdapter(): RecyclerView.Adapter<*> {
        // The add cell always appends (index -1). Deleting removes the ImageBean outright, since
        // shop photos have no fixed slot.
        val shopAdapter = ShopImageAdapter(this, { pickPhoto(-1) }) { position, _ ->
            images.removeAt(position)
            adapter!!.notifyDataSetChanged()
        }
        shopAdapter.setList(images)
        return shopAdapter
    }

    protected fun pickPhoto(index: Int) {
        // Stored before the picker opens, because the chosen file arrives only later in
        // onActivityResult.
        pickIndex = index
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val media = PictureSelector.obtainMultipleResult(data)
            if (media.isEmpty()) return
            val path = media[0].compressPath ?: media[0].path
            // An index inside the list fills that slot. -1, or any index past the end, adds a new
            // 门店照片 entry with image type "10". For example, pickIndex 2 with two images appends a
            // third entry.
            if (pickIndex in images.indices) {
                images[pickIndex].fileId = path
            } else {
                images.add(ImageBean(path, R.mipmap.icon_photo_add, "10", "门店照片", ""))
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    /** True when every photo the screen asks for is there; a message says what is missing. */
    protected open fun checkImages(): Boolean {
        // Only emptiness is checked here, since every entry added through onActivityResult carries
        // a path.
        if (images.isEmpty()) {
            showToast("请上传门店照片")
            return false
        }
        return true
    }

    private fun startUpload() {
        if (!checkImages()) return
        // Restarting from 0 means a second tap after a failed upload sends every photo again,
        // including ones already accepted.
        uploadIndex = 0
        uploadImage()
    }

    private fun uploadImage() {
        val bean = images[uploadIndex]
        val treeMap = TreeMap<String, String>()
        treeMap["account"] = account.trim()
        treeMap["merchantName"] = merchantName.trim()
        // Marks the final request. With three photos, indexes 0 and 1 send "0" and index 2 sends
        // "1".
        treeMap["lastImage"] = if (uploadIndex == images.size - 1) "1" else "0"
        treeMap["imageType"] = bean.imageType
        // Signs the four entries above in key order. image and merchantId are added afterwards and
        // are not part of the signature.
        treeMap["sign"] = AppUtils.getAppMd5String(treeMap, "YOUR_SIGN_SECRET")
        // fileId holds a local path at this point: the file is decoded, compressed by
        // ImgCompressUtils and sent as the string ImageHelper.getImageStr makes.
        treeMap["image"] = ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(bean.fileId)))
        treeMap["merchantId"] = merchantId.trim()
        AddMerImpl.addMerCommit(DynamicUrlManager.getInstance().msgURL + "realMerchant/saveImageInfo",
                TransMapToBeanUtils.mapToBean(treeMap, AddMerCommitReqModel::class.java) as AddMerCommitReqModel)
                .subscribe(object : ProgressSubscriber<FirstAddMerRepModel>(this) {
                    override fun _onNext(m: FirstAddMerRepModel) {
                        if (m.isOk()) {
                            // The chain is sequential: the next upload starts only from this
                            // success callback. A failed reply stops the chain at the current
                            // photo, and later photos stay unsent.
                            uploadIndex++
                            if (uploadIndex < images.size) uploadImage() else onUploaded()
                        } else if (m.data != null && !TextUtils.isEmpty(m.data.bizMsg)) {
                            ToastUtils.showShort(mContext, m.data.bizMsg)
                        } else {
                            ToastUtils.showShort(mContext, m.returnMsg)
                        }
                    }

                    override fun _onError(message: String?) {
                        ToastUtils.showLong(mContext, message)
                        if (message == "请求失败，请稍后再试...") {
                            DynamicUrlManager.getInstance().setMsgURL()
                        }
                    }
                })
    }

    /**
     * Default last step: opens the merchant detail with the account, id and name, plus the
     * merchant code held in SharedInfo. Subclasses override it to do something else first.
     */
    protected open fun onUploaded() {
        val bundle = Bundle()
        bundle.putString("account", account)
        bundle.putString("merchantId", merchantId)
        bundle.putString("agent_merchantName", merchantName)
        bundle.putString("prefes_merchant_code", SharedInfo.merchantCode)
        openActivity(MerchantDetailActivity::class.java, bundle, true)
    }
}
