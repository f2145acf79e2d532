/*
 * Runs a screen where merchant images and a hand-drawn signature are collected and uploaded one by
 * one. Photos picked from the gallery or camera come back through onActivityResult and are
 * compressed on an IO thread by compressWithRx into photoString, with the signature string kept as
 * the last entry. Submitting through onClick may first call deleteImage when a merchant detail was
 * passed in, and then calls requestUpdate, which re-invokes itself from its success callback to
 * send photoString[i] for i = 0 up to the end. The fields i, photoString, isDeleteImage and
 * requestEnable are shared by these steps and carry over between submits.
 */
package com.melneria.agentlibrary.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.adapter.GridImageAdapter
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel
import com.melneria.agentlibrary.entity.response.SignInfoModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogShowHelper
import com.obvetor.zhongfuwallet.manager.FullyGridLayoutManager
import com.melneria.agentlibrary.utils.ImageHelper
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_data_update.*

import java.util.TreeMap

/**
 * 补件
 */
class DataUpdateActivity : ToolBarActivity(), View.OnClickListener, () -> Unit {

  /**
   * Request code for SignNameActivity; its result is read back from preferences in
   * onActivityResult.
   */
  private val REQUEST_BRANCH = 100
  /**
   * Index into photoString of the image requestUpdate sends next; it is reset to 0 only when the
   * selection is rebuilt, so a failed upload is retried from the same index on the next submit.
   */
  private var i: Int = 0
  private var account = ""
  private var merchantName = ""
  private var sdkName = ""
  /**
   * Sent as "1" only with the final entry of photoString and as "0" with every other entry.
   */
  private var lastImage = ""
  private var adapter: GridImageAdapter? = null
  private val chooseMode = PictureMimeType.ofImage()
  private var errorSign: Int = 0
  private var selectList: List<LocalMedia> = ArrayList()
  private var photos: MutableList<String> = ArrayList()

  /****
   * 需要把签名一起传递过去
   */
  private var photoString: ArrayList<String> = ArrayList()
  /**
   * Preferences holder that supplies the account and the saved signature JSON.
   */
  private var prefe: SharePerfenceProvider? = null
  private var signInfoModel: SignInfoModel? = null

  /**
   * Submitting is refused while this is empty, so a signature must be captured first.
   */
  private var signString = ""
  private var result = ""
  private var themeId: Int = 0
  private val READ_EXTERNAL_STORAGE_REQUEST_CODE = 103//读SD卡请求码
  private val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104//写SD卡请求码
  /**
   * Set once the delete call succeeds and never cleared, so later submits on this screen skip
   * straight to uploading.
   */
  private var isDeleteImage = false
  /**
   * When present, existing images are deleted before the new ones are uploaded.
   */
  private var merchantDetailBean: QueryDetailsRepModel.DataBean.MerchantDetailBean? = null
  /**
   * Guards against overlapping submits: onClick clears it before any request starts, and every
   * early exit and every network callback sets it back to true.
   */
  var requestEnable = true
  override fun getContentViewLayoutID(): Int {
    return R.layout.activity_data_update
  }

  override fun initToolBar() {
    mToolbar.setCenterTitle(getString(R.string.add_data_update))
  }

  /**
   * Reads the merchant name, the "other" value and an optional serialized merchant detail;
   * extras!! throws if the activity was started without extras.
   */
  override fun getBundleExtras(extras: Bundle?) {
    merchantName = extras!!.getString("agent_merchantName")
    sdkName = extras.getString("other")
    if (extras.getSerializable("MerchantDetailBean") != null) {
      merchantDetailBean =
          extras.getSerializable("MerchantDetailBean") as QueryDetailsRepModel.DataBean.MerchantDetailBean
    }
  }

  override fun initViewsAndEvents() {
    prefe = SharePerfenceProvider.getInstance(mContext)
    initData()
    btn_next.setOnClickListener(this)
    // Keeps the submit button enabled only while the box is checked, and swaps its background to
    // match.
    check_box.setOnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        buttonView.isChecked = true
        btn_next.isEnabled = true
        btn_next.background = mContext.resources.getDrawable(R.drawable.button_background)
      } else {
        buttonView.isChecked = false
        btn_next.isEnabled = false
        btn_next.background =
            mContext.resources.getDrawable(R.drawable.button_80percent_background)
      }
    }
    img_print.setOnClickListener(this)
    tv_html.setOnClickListener(this)
    tv_net.setOnClickListener(this)
  }

  /**
   * Reads the account, sets up a 3-column grid limited to 9 images, and wires preview on item tap.
   */
  private fun initData() {
    account = prefe!!.readPrefs("account")
    tv_net.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
    themeId = R.style.picture_QQ_style
    val manager = FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
    updateRecyclerView.layoutManager = manager
    // The activity itself is passed as the function value the adapter holds (see invoke). The
    // trailing lambda rebuilds photos from the compressed paths in selectList and recompresses
    // them, resetting i so uploads restart from the first entry.
    adapter = GridImageAdapter(mContext, this, {
      photos = java.util.ArrayList()
      for (media in selectList) {
        photos.add(media.compressPath)
      }
      i = 0
      errorSign = 0
      compressWithRx(photos)

    })
    adapter!!.list = selectList
    adapter!!.selectMax = 9
    updateRecyclerView.adapter = adapter
    // Opens the external preview only when pictureToVideo returns 1 for the tapped item's type.
    adapter!!.setOnItemClickListener { position, v ->
      if (selectList.isNotEmpty()) {
        val media = selectList[position]
        val pictureType = media.pictureType
        val mediaType = PictureMimeType.pictureToVideo(pictureType)
        if (mediaType == 1) {
          PictureSelector.create(this)
              .themeStyle(themeId)
              .openExternalPreview(position, selectList)
        }
      }
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.btn_next -> {
        // Validation order: the signature is checked first, then at least one entry in
        // photoString, then whether a delete must come first. Each failing branch restores
        // requestEnable before showing a toast.
        if (BtnPreClickHelper.isFastClick()) {
          if (requestEnable) {
            requestEnable = false
            if (!TextUtils.isEmpty(signString)) {
              if (photoString.size > 0) {
                if (merchantDetailBean != null) {
                  // Once a delete has succeeded, a retry after a failed upload does not delete
                  // again and resumes at the current i.
                  if (isDeleteImage) {
                    // 删除完成之后
                    requestUpdate()
                  } else {
                    // 先删后上传
                    deleteImage()
                  }
                } else {
                  requestUpdate()
                }
              } else {
                requestEnable = true
                ToastUtils.showLong(mContext, getString(R.string.text_add_img))
              }
            } else {
              requestEnable = true
              ToastUtils.showLong(mContext, getString(R.string.sign_name))
            }
          } else {
            requestEnable = true
            ToastUtils.showLong(this, "点击太频繁,请稍后重试!")
          }
        }
      }
      R.id.img_print -> {
        if (BtnPreClickHelper.isFastClick()) {
          val intent = Intent(this, SignNameActivity::class.java)
          startActivityForResult(intent, REQUEST_BRANCH)
        }
      }
      //协议
      R.id.tv_html -> {
        if (BtnPreClickHelper.isFastClick()) {
          openActivity(LoadHtmlCerActivity::class.java)
        }
      }
      //帮助
      R.id.tv_net -> if (BtnPreClickHelper.isFastClick()) {
        DialogShowHelper.showTipsDialog(mContext)
      }
    }
  }

  /**
   * Uploads photoString[i], and on a "00" reply calls itself with i+1 until the last entry. With
   * three entries, the calls send lastImage "0", "0" and then "1", and only the final success
   * posts "add_merchant_success" on RxBus. onClick only calls this when photoString is not empty.
   */
  private fun requestUpdate() {
    if (i == photoString.size - 1) {
      lastImage = "1"
    } else {
      lastImage = "0"
    }
    // TreeMap keeps the keys sorted, so the signature is computed over account, lastImage and
    // merchantName in key order, before sign and image are added; the image itself is not part of
    // the signed fields.
    val treeMap: TreeMap<String, String> = TreeMap()
    treeMap["account"] = account
    treeMap["merchantName"] = merchantName
    treeMap["lastImage"] = lastImage
    var sign = AppUtils.getAppMd5String(map = treeMap, pass = "SIGN_KEY_PLACEHOLDER")
    treeMap["sign"] = sign
    treeMap["image"] = photoString[i]
    AppLogger.e("error", "result" + Gson().toJson(treeMap))
    AddMerImpl.addMerCommit(
        DynamicUrlManager.getInstance().msgURL.toString() + "realMerchant/saveImageInfo",
        TransMapToBeanUtils.mapToBean(
            treeMap,
            AddMerCommitReqModel::class.java
        ) as AddMerCommitReqModel
    ).subscribe(object :
        ProgressSubscriber<FirstAddMerRepModel>(this) {
      // The message URL is changed only when the error text equals that exact message; i is
      // unchanged, so the next submit resends the same image.
      override fun _onError(error: String) {
        requestEnable = true
        ToastUtils.showLong(mContext, error)
        if (error.contentEquals("请求失败，请稍后再试...")) {
          DynamicUrlManager.getInstance().setMsgURL()
        }
      }

      override fun _onNext(t: FirstAddMerRepModel) {
        requestEnable = true
        // Two levels of status: isOk for the transport reply, then bizCode "00" for the business
        // result; either failure shows a toast and stops the chain at the current i.
        if (t.isOk) {
          val code = t.data.bizCode
          if (code.contentEquals("00")) {
            if (i == photoString.size - 1) {
              RxBus.getInstance().post("add_merchant_success")
            } else {
              i += 1
              requestUpdate()
            }
          } else {
            ToastUtils.showLong(mContext, t.data.bizMsg)
          }
        } else {
          ToastUtils.showLong(mContext, t.returnMsg)
        }
      }
    })
  }

  /**
   * Asks the server to delete all images and video for this account and merchant name, signed like
   * requestUpdate. Only a "00" reply moves on to uploading; any other bizCode just re-enables the
   * button without a message.
   */
  private fun deleteImage() {
    val treeMap: TreeMap<String, String> = TreeMap()
    treeMap["account"] = account
    treeMap["merchantName"] = merchantName
    val sign = AppUtils.getAppMd5String(map = treeMap, pass = "SIGN_KEY_PLACEHOLDER")
    treeMap["sign"] = sign
    AddMerImpl.deleteImage(
        DynamicUrlManager.getInstance().msgURL.toString() + "merchant/deleteAllImageAndVideo",
        TransMapToBeanUtils.mapToBean(
            treeMap,
            DeleteImageVideoReqModel::class.java
        ) as DeleteImageVideoReqModel
    ).subscribe(object :
        ProgressSubscriber<FirstAddMerRepModel>(this) {
      override fun _onError(error: String) {
        requestEnable = true
        ToastUtils.showLong(mContext, error)
        if (error.contentEquals("请求失败，请稍后再试...")) {
          DynamicUrlManager.getInstance().setMsgURL()
        }
      }

      override fun _onNext(t: FirstAddMerRepModel) {
        requestEnable = true
        if (t.isOk) {
          val code = t.data.bizCode
          if (code.equals("00")) {
            isDeleteImage = true
            requestUpdate()
          }
        } else {
          ToastUtils.showLong(mContext, t.returnMsg)
        }
      }
    })
  }


  /**
   * 添加照片弹框
   */
  override fun invoke() {
    // Called through the function value held by GridImageAdapter; it opens the add-photo popup.
    clickAdd()
  }

  /**
   * Shows a bottom popup offering camera, gallery or cancel, and dims the activity window to half
   * opacity until the popup is dismissed. Any exception while building the popup is logged and
   * swallowed.
   */
  private fun clickAdd() {
    try {
      val popup: View = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null)
      val btn_camera: TextView = popup.findViewById(R.id.btn_camera) as TextView
      val btn_photo: TextView = popup.findViewById(R.id.btn_photo) as TextView
      val btn_cancel: TextView = popup.findViewById(R.id.btn_cancel) as TextView
      val window = PopupWindow(
          popup,
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
      window.setBackgroundDrawable(resources.getDrawable(android.R.color.transparent))
      window.isFocusable = true
      window.isOutsideTouchable = true

      // The popup is anchored to a freshly inflated view rather than to a view in this screen's
      // layout.
      var parent: View =
          LayoutInflater.from(this).inflate(R.layout.activity_order_manage_pay_detail, null)
      window.showAtLocation(parent, Gravity.BOTTOM, 0, 0)

      //设置背景半透明
      val lp: WindowManager.LayoutParams = getWindow().getAttributes()
      lp.alpha = 0.5f
      getWindow().setAttributes(lp)

      //添加pop窗口关闭事件
      window.setOnDismissListener {
        lp.alpha = 1f
        getWindow().setAttributes(lp)
      }

      //set click monitor
      //Camera
      btn_camera.setOnClickListener { v ->
        //request permission
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
          // When either permission is missing, both are requested and the camera is not opened on
          // this tap; the popup closes either way.
          ActivityCompat.requestPermissions(
              mContext as Activity,
              arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
              WRITE_EXTERNAL_STORAGE_REQUEST_CODE
          )
          ActivityCompat.requestPermissions(
              mContext as Activity,
              arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
              READ_EXTERNAL_STORAGE_REQUEST_CODE
          )
        } else {
          startOpenCamera()
        }
        window.dismiss()
      }

      //Photo
      btn_photo.setOnClickListener(View.OnClickListener { v ->
        //request permission
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
          //the permission was denied, and request permission
          ActivityCompat.requestPermissions(
              mContext as Activity,
              arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
              READ_EXTERNAL_STORAGE_REQUEST_CODE
          )
        } else {
          //the permission was permitted by user
          gotoPhoto()
        }
        // The popup is dismissed whether or not permission was already granted.
        window.dismiss()
      })

      //Cancel
      btn_cancel.setOnClickListener({ v ->
        //快速取消
        window.dismiss()
      })
    } catch (e: Exception) {
      e.printStackTrace()
      AppLogger.e("error", e.message)
    }
  }


  /**
   * 相册
   */
  private fun gotoPhoto() {
    // The current selectList is passed in, so images already chosen stay marked; the limit of 9
    // matches the adapter's selectMax, and the result returns with request code 188.
    PictureSelector.create(this)
        .openGallery(chooseMode) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofVideo()
        .theme(themeId) // 主题样式設置 具體可參考 values/styles
        .maxSelectNum(9) // 最大圖片選擇數量 int
        .minSelectNum(1) // 最小選擇數量 int
        .imageSpanCount(4) // 每行顯示個數 int
        .selectionMode(PictureConfig.MULTIPLE) // 多選 or 單選 PictureConfig.MULTIPLE : PictureConfig.SINGLE
        .previewImage(true) // 是否可預覽圖片 true or false
        .isZoomAnim(true) // 圖片列表點擊 縮放效果
        .compress(true) // 是否壓縮 true or false
        .synOrAsy(true) //同步true或異步false 壓縮
        .glideOverride(160, 160) // int glide 加載寬高，越小圖片加載越流暢，但會影響列表圖片濾鏡效果
        .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
        .selectionMedia(selectList) // 是否傳入已選圖片 List<LocalMedia> list
        .cropCompressQuality(20) // 裁剪壓縮質量 int
        .forResult(188) //結果回調 onActivityResult code
  }



  /**
   * 直接打開相機
   */
  private fun startOpenCamera() {
    // Takes a photo with the same 9-image limit, passes in the current selection, and returns
    // under the same request code 188 as the gallery.
    PictureSelector.create(this)
        .openCamera(chooseMode) // 單獨拍照，也可錄像或也可音頻 看你傳入的類型是圖片or視頻
        .theme(themeId) // 主題樣式設置 具體參考 values/styles
        .maxSelectNum(9) // 最大圖片選擇數量 int
        .minSelectNum(1) // 最小選擇數量 int
        .selectionMode(PictureConfig.MULTIPLE) // multiple or single 單選或多選
        .previewImage(true) // 是否可預覽圖片 true or false
        .compress(true) // 是否壓縮 true or false
        .glideOverride(160, 160) // int glide 加载宽高，越小图片加载越流畅，但会影响列表图片濾鏡效果
        .selectionMedia(selectList) // 是否傳入已選圖片 List<LocalMedia> list
        .previewEggs(false) // 預覽圖片時 是否增強左右滑动圖片體驗(圖片滑動一半即可看到上一張是否選中) true or false
        .cropCompressQuality(60) // 圖片裁剪壓縮質量 int
        .forResult(188) //结果回调 onActivityResult code
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results that are not RESULT_OK, such as a cancelled picker or signature screen, are ignored.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        188 -> {
          // Replaces the whole selection and starts compression again. Compression finishes
          // asynchronously, so photoString holds the previous contents until compressWithRx's
          // subscriber runs.
          selectList = PictureSelector.obtainMultipleResult(data)
          photos = java.util.ArrayList()
          for (media in selectList) {
            photos.add(media.compressPath)
          }
          i = 0
          errorSign = 0
          compressWithRx(photos)
          adapter!!.setList(selectList)
          adapter!!.notifyDataSetChanged()

        }
        REQUEST_BRANCH -> {
          // The signature screen hands its result back through the "agent_img_sign_str" preference
          // as JSON, not through the Intent. Its string is appended to photoString, and its bytes
          // are drawn into img_print.
          signInfoModel = Gson().fromJson(
              prefe!!.readPrefs("agent_img_sign_str"),
              SignInfoModel::class.java
          )
          if (signInfoModel != null) {
            signString = signInfoModel!!.signString
            photoString.add(signString)
            img_print.setImageBitmap(
                BitmapFactory.decodeByteArray(
                    signInfoModel!!.signByte,
                    0,
                    signInfoModel!!.signByte.size
                )
            )
          }
        }
      }
    }
  }

  /****
   * rxjava 实现图片压缩
   */
  private fun compressWithRx(photos: List<String>) {
    // observeOn(Schedulers.io()) moves the map step, where Luban loads and compresses every path,
    // onto an IO thread. The subscriber then runs on the main thread and replaces photoString with
    // one string per compressed file, in order, built with ImageHelper.getImageStr.
    Flowable.just(photos)
        .observeOn(Schedulers.io())
        .map {
          Luban.with(mContext)
              .load(it)
              .get()
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ list ->
          photoString = java.util.ArrayList()
          for (file in list) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            photoString.add(ImageHelper.getImageStr(bitmap))
          }
          // The signature is re-appended because photoString was just replaced. With two photos
          // and a signature, photoString has three entries and the signature is the one sent with
          // lastImage "1".
          if (!TextUtils.isEmpty(signString)) {
            photoString.add(signString)
          }
          AppLogger.e("error", "加密后的photoString   " + photoString.size + "===" + result)
        }, { e ->
          AppLogger.e("error", e.message)
        })
  }

  /**
   * Returns null, so the base activity is given no view to use as a loading target.
   */
  override fun getLoadingTargetView(): View? {
    return null
  }

}
