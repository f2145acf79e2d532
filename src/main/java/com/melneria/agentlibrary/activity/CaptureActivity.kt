/*
 * Camera scanning screen. The preview surface opens the camera through CameraManager, and a
 * CaptureActivityHandler decodes frames and calls handleDecode. The decoded text is trimmed. Text
 * containing '/' has its last segment looked up on the server through MerchantManagerImpl; any
 * other text is returned as it is. Each result that is handed back goes to the caller with result
 * code 100 under the extra "one_qrcode". onResume opens the camera right away if the surface
 * already exists; otherwise surfaceCreated opens it. onPause stops the handler and closes the
 * camera.
 */
package com.melneria.agentlibrary.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.axl.android.frameworkbase.ui.AbsBaseActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.view.statusbar.StatusBarCompat
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.camera.CameraManager
import com.obvetor.zhongfuwallet.decoding.CaptureActivityHandler
import com.obvetor.zhongfuwallet.decoding.InactivityTimer
import com.google.zxing.view.ViewfinderView
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.request.MerQrcodeReqModel
import com.melneria.agentlibrary.entity.response.QueryMerQrCodeRepModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import java.io.IOException
import java.util.TreeMap
import java.util.Vector

class CaptureActivity : AbsBaseActivity(), SurfaceHolder.Callback, com.obvetor.zhongfuwallet.scanning.activity.CaptureActivity {
    /**
     * Set in initCamera only after the camera driver opens, and cleared in onPause. getHandler
     * returns null while no camera is open.
     */
    private var mHandler: CaptureActivityHandler? = null

    /**
     * Tells onResume whether it can open the camera at once or must wait for surfaceCreated.
     * surfaceCreated sets it and surfaceDestroyed clears it.
     */
    private var hasSurface: Boolean = false
    /**
     * onResume resets this and characterSet to null before they are passed to a new
     * CaptureActivityHandler.
     */
    private var decodeFormats: Vector<BarcodeFormat>? = null
    private var characterSet: String? = null
    private var inactivityTimer: InactivityTimer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set again on each onResume, and true only when the ringer mode is normal.
     */
    private var playBeep: Boolean = false
    private var vibrate: Boolean = false
    /**
     * Flashlight state. The img_light click handler flips it.
     */
    var isOpen = false

    /**
     * Picks the prompt text: "1" asks for the barcode on the back of the device, "2" asks for the
     * QR code on the code plate, and any other value shows a generic prompt.
     */
    private var upIntoType: String? = null
    /**
     * Sent as the merchantCode parameter of the queryQrCode request.
     */
    private var merchantCode = ""

    override fun getBundleExtras(extras: Bundle) {
        upIntoType = extras.run {
            getString("upIntoType")
        }
        merchantCode = extras.run {
            getString("merchantCode")
        }

    }

    /**
     * 设置显示布局文件
     *
     * @return
     */
    override fun getContentViewLayoutID(): Int {
        // Keeps the display awake for as long as this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return R.layout.activity_capture
    }

    /**
     * 加载页面显示的数据
     */
    override fun initViewsAndEvents() {
        StatusBarCompat.translucentStatusBar(this, true, false)

        findViewById<ImageView>(R.id.img_back)?.setOnClickListener {
            this.finish()
        }
        initData()
        initView()
        // 初始化 CameraManager
        CameraManager.init(this.application)
        hasSurface = false
        inactivityTimer = InactivityTimer(this)
        if ("1" == upIntoType) {
            findViewById<TextView>(R.id.tv_notice).text = "请扫描机具背面的条形码"
        } else if ("2" == upIntoType) {
            findViewById<TextView>(R.id.tv_notice).text = "请扫描码牌上面的二维码"
        } else {
            findViewById<TextView>(R.id.tv_notice).text = "请扫描二维码/条形码"
        }
    }

    private fun initData() {

    }

    private fun initView() {
        findViewById<ImageView>(R.id.img_light)?.setBackgroundResource(R.mipmap.icon_flashlight_close)
        findViewById<ImageView>(R.id.img_light)?.setOnClickListener {
            // Each tap switches the torch, its icon and its caption together, so they stay in step
            // with isOpen.
            if (!isOpen) {  //判断手电筒是否开启
                CameraManager.get().openF()   //打开手电筒
                isOpen = true
                findViewById<ImageView>(R.id.img_light)?.setBackgroundResource(R.mipmap.icon_flashlight_open)
                findViewById<TextView>(R.id.tv_click_capture)?.text = getString(R.string.add_light_close)
                AppLogger.d("debug", "click light1")

            } else {
                CameraManager.get().stopF()   //关闭手电筒
                isOpen = false
                findViewById<ImageView>(R.id.img_light)?.setBackgroundResource(R.mipmap.icon_flashlight_close)
                findViewById<TextView>(R.id.tv_click_capture)?.text = getString(R.string.add_click_light)
                AppLogger.d("debug", "click light2")
            }
        }
    }

    override fun getLoadingTargetView(): View? {
        return null
    }


    override fun getHandler(): Handler? {
        return mHandler
    }

    override fun onResume() {
        super.onResume()
        val surfaceView = findViewById<View>(R.id.preview_view) as SurfaceView
        val surfaceHolder = surfaceView.holder
        // When the surface survived a pause, the camera can be reopened directly. Otherwise this
        // activity registers as the callback and surfaceCreated opens the camera.
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
        decodeFormats = null
        characterSet = null

        playBeep = true
        val audioService = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Silent and vibrate ringer modes suppress the beep; vibration stays enabled in every
        // mode.
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        initBeepSound()
        vibrate = true
    }

    override fun onPause() {
        super.onPause()
        // Decoding is stopped before closeDriver releases the camera. The handler is nulled so
        // that initCamera builds a new one on the next resume.
        if (mHandler != null) {
            mHandler!!.quitSynchronously()
            mHandler = null
        }
        CameraManager.get().closeDriver()
    }

    override fun onDestroy() {
        inactivityTimer!!.shutdown()
        super.onDestroy()
    }

    override fun handleDecode(result: Result, barcode: Bitmap?) {
        // Reports scanner activity to inactivityTimer before the result is handled.
        inactivityTimer!!.onActivity()
        playBeepSoundAndVibrate()
        try {
            var resultString: String = result.text
            // Strip leading and trailing whitespace/control characters
            var start = 0
            var end = resultString.length - 1
            var tempChar: Char
            var isCountinue = true
            while (start <= end) {
                tempChar = if (isCountinue)
                    resultString[start]
                else
                    resultString[end];
                if (tempChar.toInt() <= 32) {
                    if (isCountinue)
                        start++
                    else
                        end--
                } else if (isCountinue) {
                    isCountinue = false
                } else {
                    break
                }
            }
            resultString = resultString.subSequence(start, end + 1).toString()

            AppLogger.e("debug", "active scan Result:$resultString")

            if (!TextUtils.isEmpty(resultString)) {
                if (resultString.contains("/")) {
                    //是否为二维码标识
                    val index = resultString.lastIndexOf('/')
                    val qrCodeValue = resultString.substring(index + 1, resultString.length)
                    queryQrCodeValue(qrCodeValue)
                } else {
                    val intent = Intent()
                    intent.putExtra("one_qrcode", resultString)
                    setResult(100, intent)
                    this.finish()
                }
            }
        } catch (e: Exception) {
            // Any failure is only logged and the screen stays open, so scanning can continue.
            AppLogger.e("debug", e.message)
        }

    }

    private fun queryQrCodeValue(qrCodeValue: String) {
        // TreeMap keeps the keys sorted (authCode, merchantCode) when they are passed to
        // getAppMd5String. The sign entry is added after signing, so it is not part of the signed
        // input.
        val paramsMap = TreeMap<String, String>()
        paramsMap.put("merchantCode", merchantCode)
        paramsMap.put("authCode", qrCodeValue)
        val getSign = AppUtils.getAppMd5String(paramsMap, "YOUR_SIGN_KEY")
        paramsMap.put("sign", getSign)

        val model = MerchantManagerImpl()
        val netUrl = DynamicUrlManager.getInstance().getMsgURL() + "agent/queryQrCode"
        // Copies the three map entries, including sign, into the request model.
        val reqModel =  TransMapToBeanUtils.mapToBean(paramsMap,MerQrcodeReqModel::class.java) as MerQrcodeReqModel
        model.queryQrCodeValue(netUrl, reqModel)
            .subscribe(object : ProgressSubscriber<QueryMerQrCodeRepModel>(this) {
                // A failed request still returns the raw scanned value, so the caller gets result
                // code 100 either way.
                override fun _onError(message: String) {
                    val intent = Intent()
                    intent.putExtra("one_qrcode", qrCodeValue)
                    setResult(100, intent)
                    this@CaptureActivity.finish()
                }

                override fun _onNext(queryMerStatusRepModel: QueryMerQrCodeRepModel) {
                    // An OK response returns the server's qrCode, or the scanned value if qrCode
                    // is null. A non-OK response returns the scanned value.
                    if (queryMerStatusRepModel.isOk()) {
                        val intent = Intent()
                        intent.putExtra("one_qrcode", queryMerStatusRepModel?.data?.qrCode ?: qrCodeValue)
                        setResult(100, intent)
                        this@CaptureActivity.finish()
                    } else {
                        val intent = Intent()
                        intent.putExtra("one_qrcode", qrCodeValue)
                        setResult(100, intent)
                        this@CaptureActivity.finish()
                    }
                }

            })
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Prevents a second camera open if the callback fires again while the surface already
        // exists.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    private fun initCamera(surfaceHolder: SurfaceHolder) {
        // If opening fails, no handler is created, so no frames are decoded.
        try {
            CameraManager.get().openDriver(surfaceHolder)
        } catch (e: IOException) {
            return
        } catch (e: RuntimeException) {
            return
        }

        if (mHandler == null) {
            mHandler = CaptureActivityHandler(this, decodeFormats, characterSet)
        }
    }

    fun getViewfinderView(): ViewfinderView {
        return (findViewById<View>(R.id.viewfinder_view) as ViewfinderView)
    }

    /**
     * Looks up the viewfinder overlay on each call and asks it to redraw.
     */
    fun drawViewfinder() {
        val viewfinderView = findViewById<View>(R.id.viewfinder_view) as ViewfinderView
        viewfinderView?.drawViewfinder()
    }

    /**
     * Builds the player only once. Setting volumeControlStream to music lets the hardware volume
     * keys adjust the beep. If loading the raw resource fails, mediaPlayer stays null and
     * playBeepSoundAndVibrate skips the beep.
     */
    private fun initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnCompletionListener(beepListener)

            val fileDescriptor = resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
                fileDescriptor.close()
                mediaPlayer!!.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer!!.prepare()
            } catch (e: IOException) {
                mediaPlayer = null
            }

        }
    }

    /**
     * The beep and the vibration are checked separately, so either one can happen without the
     * other.
     */
    private fun playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer!!.start()
        }
        if (vibrate) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private val beepListener = MediaPlayer.OnCompletionListener { mediaPlayer -> mediaPlayer.seekTo(0) }

    companion object {

        /**
         * Vibration length in milliseconds, passed to Vibrator.vibrate.
         */
        private val VIBRATE_DURATION = 200L
        /**
         * Left and right channel volume on MediaPlayer's 0–1 scale.
         */
        private val BEEP_VOLUME = 0.10f
    }

}
