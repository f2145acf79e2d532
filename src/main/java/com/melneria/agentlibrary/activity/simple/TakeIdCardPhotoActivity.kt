/*
 * Collects three identity-card photos for a merchant being added: the portrait side, the emblem
 * side and a hand-held shot. Results are kept in SharedInfo, so reopening the screen restores
 * earlier progress. Tapping an image slot sets the photoType field and opens a camera-or-gallery
 * popup. The picked image comes back through onActivityResult, which uses photoType to choose the
 * handling. Portrait and emblem images are posted with a signed parameter map for recognition, and
 * on success the recognized fields, the image path and an auth flag go to SharedInfo, which the
 * next button checks before finishing.
 */
package com.melneria.agentlibrary.activity.simple

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.axl.android.frameworkbase.net.HttpEngine
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.net.utils.RxSchedulersHelper
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.melneria.agentlibrary.GlideApp
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.HandCardRepModel
import com.melneria.agentlibrary.entity.response.IDCardRepModel
import com.melneria.agentlibrary.present.inter.AuthenticationService
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.ImageHelper
import com.melneria.agentlibrary.utils.ImgCompressUtils
import com.melneria.agentlibrary.utils.PhotoBitmap
import com.melneria.agentlibrary.utils.PhotoHelper
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import java.io.File
import java.util.TreeMap

class TakeIdCardPhotoActivity : ToolBarActivity() {
    /**
     * Request codes passed to ActivityCompat.requestPermissions when a storage permission is
     * missing.
     */
    private val READ_EXTERNAL_STORAGE_REQUEST_CODE = 103
    private val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104
    private var resultCode: Int = 0
    /**
     * file and imagePath hold the newest selection's compressed image. They are set in
     * onActivityResult, and the recognition callbacks read imagePath when the server answers, not
     * when the request was sent.
     */
    private var file: File? = null
    var imagePath = ""
    private var transIntent: Intent? = null
    /**
     * Replaced by a new empty list before every popup, so the picker starts with nothing
     * preselected. The non-null assertions in startTakePhoto rely on this.
     */
    private var selectList: MutableList<LocalMedia>? = null
    /**
     * Slot for the current selection: 1 is the emblem side, 2 the portrait side and 3 the
     * hand-held photo. The click handlers set it and onActivityResult reads it.
     */
    private var photoType = 0

    /**
     * No extras are read; the screen takes all its state from SharedInfo.
     */
    override fun getBundleExtras(extras: Bundle) {

    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_take_idcard_photo
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(R.string.home_add_merchant)
    }

    /**
     * Restores the name, the ID number and the three images from SharedInfo, then wires the click
     * handlers. A stored image path also sets that slot's auth flag to true and hides its hint
     * label, so an earlier accepted picture counts as verified without sending it again.
     */
    override fun initViewsAndEvents() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        findViewById<EditText>(R.id.tv_card_name).setText(SharedInfo.settleName)
        findViewById<TextView>(R.id.tv_id_card).setText(SharedInfo.settleIdNumber)
        // Glide shows the same drawable as placeholder and error image, so a slot with an empty or
        // failing path still shows its default picture.
        GlideApp.with(this).load(SharedInfo.settleIdCardBackPic)
                .placeholder(R.mipmap.icon_guohuimian)
                .error(R.mipmap.icon_guohuimian)
                .into(findViewById<ImageView>(R.id.take_id_card_back))
        if (!TextUtils.isEmpty(SharedInfo.settleIdCardBackPic)) {
            findViewById<TextView>(R.id.tv_guohui).setVisibility(View.GONE)
            SharedInfo.authIdCardBack = true
        }
        GlideApp.with(this).load(SharedInfo.settleIdCardFrontPic)
                .placeholder(R.mipmap.icon_touxiangmian)
                .error(R.mipmap.icon_touxiangmian)
                .into(findViewById<ImageView>(R.id.take_id_card_front))
        if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
            findViewById<TextView>(R.id.tv_touxiang).setVisibility(View.GONE)
            SharedInfo.authIdCardFront = true
        }
        GlideApp.with(this).load(SharedInfo.settleHandCardPic)
                .placeholder(R.mipmap.icon_shouchi)
                .error(R.mipmap.icon_shouchi)
                .into(findViewById<ImageView>(R.id.take_hand_id_card))
        if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
            findViewById<TextView>(R.id.tv_shouchi).setVisibility(View.GONE)
            SharedInfo.authHandCard = true
        }
        // Each slot handler acts only when BtnPreClickHelper.isFastClick() returns true.
        findViewById<ImageView>(R.id.take_id_card_back).setOnClickListener(View.OnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // 国徽面需在头像面识别通过后上传
                if (SharedInfo.authIdCardFront) {
                    photoType = 1
                    selectList = ArrayList()
                    startTakePhoto(photoType)
                } else {
                    ToastUtils.showShort(mContext, "请先上传身份证头像面照片")
                }

            }
        })

        findViewById<ImageView>(R.id.take_id_card_front).setOnClickListener(View.OnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // The portrait side has no precondition, unlike the emblem side.
                photoType = 2
                selectList = ArrayList()
                startTakePhoto(photoType)
            }
        })
        findViewById<ImageView>(R.id.take_hand_id_card).setOnClickListener(View.OnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // The hand-held photo is not gated on either card side here; the order is enforced
                // only by the next button.
                photoType = 3
                selectList = ArrayList()
                startTakePhoto(photoType)
            }
        })

        findViewById<Button>(R.id.btn_next).setOnClickListener(View.OnClickListener {
            if (BtnPreClickHelper.isFastClick()) {

                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: name, ID number, portrait image and its flag; then emblem image and flag;
                // then hand-held image; then hand-held flag. Example: portrait recognized, no
                // emblem image stored, so the second check fires and the screen stays open.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_card_name).text.toString()) ||
                        TextUtils.isEmpty(findViewById<TextView>(R.id.tv_id_card).text.toString()) ||
                        TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic) ||
                        !SharedInfo.authIdCardFront
                ) {
                    ToastUtils.showShort(mContext, "请上传身份证头像面照片")
                    return@OnClickListener
                }

                if (TextUtils.isEmpty(SharedInfo.settleIdCardBackPic) || !SharedInfo.authIdCardBack) {
                    ToastUtils.showShort(mContext, "请上传身份证国徽面照片")
                    return@OnClickListener
                }

                if (TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
                    ToastUtils.showShort(mContext, "请上传手持身份证照片")
                    return@OnClickListener
                }

                if (!SharedInfo.authHandCard) {
                    ToastUtils.showShort(mContext, "手持身份证验证失败，请确保手持身份证照片和本人为同一人")
                    return@OnClickListener
                }
                // Only the name is written back here because the field is editable; the trimmed
                // text replaces any recognized name. The ID number stays as recognition stored it.
                SharedInfo.settleName = findViewById<EditText>(R.id.tv_card_name).text.toString().trim()
                finish()
            }
        })

    }

    /**
     * Shows a bottom popup with camera, gallery and cancel choices. The slot being filled does not
     * travel through the picker; it is read back from photoType. Any exception while building the
     * popup is printed and no popup appears.
     */
    private fun startTakePhoto(type: Int) {
        try {
            val layoutInflater = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null)
            val btnCamera = layoutInflater.findViewById<TextView>(R.id.btn_camera)
            val btnPhoto = layoutInflater.findViewById<TextView>(R.id.btn_photo)
            val btnCancel = layoutInflater.findViewById<TextView>(R.id.btn_cancel)
            val popupWindow = PopupWindow(layoutInflater,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow.setBackgroundDrawable(resources
                    .getDrawable(android.R.color.transparent))
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.showAtLocation(LayoutInflater.from(this)
                    .inflate(R.layout.activity_take_idcard_photo, null), Gravity.BOTTOM, 0, 0)
            // Dims the activity window to half opacity while the popup is shown. The dismiss
            // listener restores full opacity, and every button calls dismiss, so the dim is undone
            // on each path.
            val params = window.attributes
            params.alpha = 0.5f
            window.attributes = params
            popupWindow.setOnDismissListener {
                params.alpha = 1.0f
                window.attributes = params
            }

            btnCamera.setOnClickListener {

                // The camera path needs both write and read storage permission. If either is
                // missing, both are requested and nothing opens on this tap. The popup still
                // closes, so the user taps the slot again after granting.
                if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Opens the picker's camera for images with the fresh selectList; the result
                    // arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                    PhotoHelper().startOpenCameraSingle(this@TakeIdCardPhotoActivity, PictureMimeType.ofImage(), 0, selectList!!)
                } else {
                    // 申请单个权限
                    ActivityCompat.requestPermissions(
                            mContext as Activity, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
                    ActivityCompat.requestPermissions(
                            mContext as Activity, arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE), READ_EXTERNAL_STORAGE_REQUEST_CODE)
                }
                popupWindow.dismiss()
            }
            btnPhoto.setOnClickListener {
                // The gallery needs only read permission. When it is missing, the popup closes
                // after the request and nothing opens, as on the camera path.
                if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            mContext as Activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            READ_EXTERNAL_STORAGE_REQUEST_CODE)
                } else {
                    PhotoHelper().gotoPhotoSingle(this@TakeIdCardPhotoActivity, PictureMimeType.ofImage(), 0, selectList!!)
                }

                popupWindow.dismiss()
            }
            btnCancel.setOnClickListener {
                popupWindow.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun takePicture(type: Int) {
        PhotoBitmap.setBitmap()
        val intent = Intent(this, CreditCardRectCameraActivity::class.java)
        intent.putExtra("type", type)
        startActivityForResult(intent, 2)
    }

    /**
     * Only picker results with RESULT_OK are handled; cancelled picks and other request codes
     * leave stored state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data)
            // 取压缩后的图片路径
            imagePath = selectList!![0].compressPath
            file = File(imagePath)
            // Types 1 and 2 go to recognition with isFront false and true. Type 3 is accepted
            // locally: its flag is set and the path stored without any server call.
            when (photoType) {
                1 // 识别国徽面
                -> dealWithFrontImgResult(false, file!!)
                2 -> dealWithFrontImgResult(true, file!!)
                3 // 手持身份证照片，直接保存
                -> {
                    SharedInfo.authHandCard = true
                    SharedInfo.settleHandCardPic = imagePath
                    GlideApp.with(this).load(file)
                            .placeholder(R.mipmap.icon_shouchi)
                            .error(R.mipmap.icon_shouchi)
                            .into(findViewById<ImageView>(R.id.take_hand_id_card))
                    findViewById<TextView>(R.id.tv_shouchi).setVisibility(View.GONE)
                }
            }
        }
    }

    private fun dealWithHandFrontImgResult(file: File?) {
        try {
            val nmap = TreeMap<String, String>()
            nmap["clientId"] = "agent_sdk"
            nmap["timestamp"] = System.currentTimeMillis().toString()

            val signature = AppUtils.getNewSignature(nmap, "YOUR_AGENTSDK_ENCRY_KEY")
            nmap["signature"] = signature
            val bitmap = BitmapFactory.decodeFile(file?.path)
            val newBm = ImgCompressUtils.compressImageSize(bitmap, 100)
            nmap["imageContent"] = ImageHelper.getImageStr(newBm)
            nmap["channel"] = ""


            HttpEngine.getInstance()
                    .createServices(AuthenticationService::class.java)
                    .getHandCardOCRInfo(DynamicUrlManager.getInstance().faceAuthURL + "identityAuth/unitied/handholdIdcard", nmap)
                    .compose(bindToLifecycle())
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(object : ProgressSubscriber<HandCardRepModel>(this@TakeIdCardPhotoActivity) {

                        override fun _onNext(handCardRepModel: HandCardRepModel) {
                            if (handCardRepModel.dealResult!!.isOk()) {
                                if (handCardRepModel.data!!.isPass_2()) {
                                    SharedInfo.authHandCard = true
                                    SharedInfo.settleHandCardPic = imagePath
                                    GlideApp.with(this@TakeIdCardPhotoActivity)
                                            .load(file)
                                            .placeholder(R.mipmap.icon_shouchi)
                                            .error(R.mipmap.icon_shouchi)
                                            .into(findViewById<View>(R.id.take_hand_id_card) as ImageView)
                                    findViewById<TextView>(R.id.tv_shouchi).setVisibility(View.GONE)

                                    showToast("识别通过")
                                    return
                                }
                            }
                            showToast("上传失败请重新上传," + "原因:" + handCardRepModel.dealResult!!.retMsg)
                        }

                        override fun _onError(e: String?) {
                            ToastUtils.showLong(mContext, e)
                            if (e!!.contentEquals("请求失败，请稍后再试...")) {
                                DynamicUrlManager.getInstance().setFaceAuthURL()
                            }
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sends one image for ID card recognition and records the side if recognition gives a usable
     * answer. isFront chooses the deciding field: a non-empty name for the portrait side, a
     * non-empty validDateBegin for the emblem side.
     */
    private fun dealWithFrontImgResult(isFront: Boolean, file: File?) {
        try {
            // TreeMap keeps parameters sorted by key. The signature is computed while the map
            // holds only clientId and timestamp; the signature, image and channel entries are
            // added afterwards.
            val nmap = TreeMap<String, String>()
            nmap["clientId"] = "agent_sdk"
            nmap["timestamp"] = System.currentTimeMillis().toString()

            val signature = AppUtils.getNewSignature(nmap, "YOUR_AGENTSDK_ENCRY_KEY")
            nmap["signature"] = signature
            // The file is decoded to a bitmap, passed to ImgCompressUtils.compressImageSize with
            // 100, and turned into a string by ImageHelper for the imageContent field.
            val bitmap = BitmapFactory.decodeFile(file?.path)
            val newBm = ImgCompressUtils.compressImageSize(bitmap, 100)

            nmap["imageContent"] = ImageHelper.getImageStr(newBm)
            nmap["channel"] = ""
            // The address is faceAuthURL read at call time plus a fixed path. The request is bound
            // to the activity lifecycle and passed through the io_main scheduler helper before
            // ProgressSubscriber handles it.
            HttpEngine.getInstance()
                    .createServices(AuthenticationService::class.java)
                    .getIdCardOCRInfo(DynamicUrlManager.getInstance().faceAuthURL + "identityAuth/unitied/ocrIdcard", nmap)
                    .compose(bindToLifecycle<IDCardRepModel>())
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(object : ProgressSubscriber<IDCardRepModel>(this@TakeIdCardPhotoActivity) {

                        override fun _onNext(idCardRepModel: IDCardRepModel) {
                            // If dealResult is not OK, retMsg is shown. If it is OK but the
                            // deciding field is empty, a side-specific retry toast appears and no
                            // flag or path changes.
                            if (idCardRepModel.dealResult!!.isOk()) {
                                if (isFront) {
                                    if (!TextUtils.isEmpty(idCardRepModel.data!!.name)) {
                                        // For a recognized portrait side, the name and number fill
                                        // both the form and SharedInfo, imagePath becomes the
                                        // front picture, the hint hides and the user is asked to
                                        // check the details.
                                        SharedInfo.authIdCardFront = true
                                        findViewById<EditText>(R.id.tv_card_name).setText(idCardRepModel.data!!.name)
                                        findViewById<TextView>(R.id.tv_id_card).setText(idCardRepModel.data!!.idNumber)
                                        SharedInfo.settleName = idCardRepModel.data!!.name
                                        SharedInfo.settleIdNumber = idCardRepModel.data!!.idNumber
                                        SharedInfo.settleIdCardFrontPic = imagePath
                                        GlideApp.with(this@TakeIdCardPhotoActivity)
                                                .load(file)
                                                .placeholder(R.mipmap.icon_touxiangmian)
                                                .error(R.mipmap.icon_touxiangmian)
                                                .into(findViewById<View>(R.id.take_id_card_front) as ImageView)
                                        findViewById<TextView>(R.id.tv_touxiang).setVisibility(View.GONE)

                                        showToast("请核对身份信息是否正确")
                                    } else {
                                        ToastUtils.showShort(mContext, "识别失败，请重新上传身份证头像面照片进行识别")
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(idCardRepModel.data!!.validDateBegin)) {
                                        // The emblem side stores the validity start and end dates
                                        // with its image; validDateEnd is copied as returned,
                                        // without its own check.
                                        SharedInfo.authIdCardBack = true
                                        SharedInfo.idcardEffectiveDate = idCardRepModel.data!!.validDateBegin
                                        SharedInfo.idcardExpiryDate = idCardRepModel.data!!.validDateEnd
                                        SharedInfo.settleIdCardBackPic = imagePath
                                        GlideApp.with(this@TakeIdCardPhotoActivity)
                                                .load(file)
                                                .placeholder(R.mipmap.icon_guohuimian)
                                                .error(R.mipmap.icon_guohuimian)
                                                .into(findViewById<View>(R.id.take_id_card_back) as ImageView)
                                        findViewById<TextView>(R.id.tv_guohui).setVisibility(View.GONE)
                                    } else {
                                        ToastUtils.showShort(mContext, "识别失败，请重新上传身份证国徽面照片进行识别")
                                    }
                                }
                            } else {
                                showToast("上传失败请重新上传," + "原因:" + idCardRepModel.dealResult!!.retMsg)
                            }
                        }

                        // Shows the error text. When it equals one fixed failure message,
                        // setFaceAuthURL is called on the manager that supplies faceAuthURL, which
                        // the next request reads when building its address.
                        override fun _onError(e: String?) {
                            ToastUtils.showLong(mContext, e)
                            if (e!!.contentEquals("请求失败，请稍后再试...")) {
                                DynamicUrlManager.getInstance().setFaceAuthURL()
                            }
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * No loading target view is given to the base class.
     */
    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Back finishes the activity and returns true to consume the key; other keys keep default
     * handling. Leaving this way keeps what SharedInfo already holds, but an edited name is saved
     * only by the next button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val result: Boolean
        //判断系统按键是否为 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            result = true
        } else {
            //其他按键不处理
            result = super.onKeyDown(keyCode, event)
        }
        return result
    }
}
