/*
 * Full-screen camera screen that captures a card photo with the android.hardware.Camera API and
 * returns it as a JPEG file URI. onCreate and onResume open and configure a camera through
 * initCamera, surfaceCreated attaches the preview and enables the two buttons, and onPause,
 * onDestroy and surfaceDestroyed release it. The isPreviewing flag drives the take button. While
 * previewing, a tap captures and the JPEG callback downscales the shot and stores it in
 * PhotoBitmap. The next tap writes that bitmap to a timestamped file in the directory from
 * getOutputMediaFile and finishes with RESULT_OK. A third control switches between back and front
 * cameras by reopening the camera.
 */
package com.melneria.agentlibrary.activity.simple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.utils.PhotoBitmap;
import com.melneria.agentlibrary.view.CameraUtils;
import com.melneria.agentlibrary.view.CreditCardCameraTopRectView;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 信用卡拍照
 */
public class CreditCardRectCameraActivity extends Activity implements
        SurfaceHolder.Callback, View.OnClickListener {
    private SurfaceView mySurfaceView = null;
    private SurfaceHolder mySurfaceHolder = null;
    /**
     * Null whenever the camera has been released; click and lifecycle paths check it or reopen it
     * through initCamera.
     */
    private Camera myCamera = null;
    private TextView takeTxt;
    private TextView cancelTxt;
    /**
     * True only while a live preview runs; false after a capture, which turns the next take tap
     * into the save step.
     */
    private boolean isPreviewing = false;
    private ImageView creditCard_front;
    private static final String IMG_PATH = "AGENTPOS";
    private File file;
    private Uri uri;
    /**
     * Filled by initCamera from getParameters; getCameraFocusable reads it, so it must only run
     * after that assignment.
     */
    private Camera.Parameters myParameters;
    /**
     * Read from the "type" extra with default 1; only the value 4 changes behaviour, in onCreate.
     */
    int type = 1;//信用卡类型
    int flag_camera = 0;//摄像头：0后置，1前置
    private String tag = CreditCardRectCameraActivity.class.getSimpleName();

    /**
     * 判断是否有相机
     *
     * @param context
     * @return
     */
    private boolean checkCameraHardware(Context context) {
        // getCameraId and getFrontCameraId return -1 when this reports no camera feature.
        if (context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * 处理拍照图片内容
     *
     * @param src
     * @param text
     * @return 与原图内容相同的新位图
     */
    public static Bitmap createBitmap(Bitmap src, String text) {

        // A null source is passed back as null without creating anything.
        if (src == null) {
            return src;
        }

        int w = src.getWidth();
        int h = src.getHeight();

        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        // draw src into
        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        if (text != null) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            int textSize = 35;

            // The tier comes from the width: w = 600 falls in 500..664 and gets 25, w = 176 gets
            // 9, and w = 175 gets 8.
            if (w >= 665) {
                textSize = 35;
            } else if (w < 665 && w >= 500) {
                textSize = 25;
            } else if (w < 500 && w >= 300) {
                textSize = 16;
            } else if (w < 300 && w >= 176) {
                textSize = 9;
            } else if (w < 176) {
                textSize = 8;
            }

            paint.setTextSize(textSize);
            Typeface font = Typeface.create("宋体", Typeface.BOLD_ITALIC);
            paint.setTypeface(font);
            paint.setTextAlign(Paint.Align.LEFT);

        }
        cv.save();// 保存
        cv.restore();// 恢复
        return newb;
    }

    /**
     * 获取相机聚焦模式
     *
     * @return
     */
    private String getCameraFocusable() {

        // Prefers continuous-picture focus, then auto; null tells initCamera to leave the focus
        // mode unchanged.
        List<String> focusList = myParameters.getSupportedFocusModes();
        if (focusList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else if (focusList.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return Camera.Parameters.FOCUS_MODE_AUTO;
        }
        return null;
    }

    /**
     * 获取公共的相机id
     *
     * @return
     */
    private int getCameraId() {
        if (!checkCameraHardware(this)) {
            return -1;
        }
        int cameraCount = 0;
        int cameraId = -1;
        cameraCount = Camera.getNumberOfCameras(); // get cameras number
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // The loop does not break, so with several back cameras the highest matching index wins;
        // -1 remains when none faces back.
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo); // get camerainfo
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) { // 后置摄像头
                cameraId = camIdx;
            }
        }
        return cameraId;
    }

    /**
     * @return 前置摄像头id
     */
    private int getFrontCameraId() {
        if (!checkCameraHardware(this)) {
            return -1;
        }
        int cameraCount = 0;
        int cameraId = -1;
        cameraCount = Camera.getNumberOfCameras(); // get cameras number
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Same scan as getCameraId, keeping the highest index of a front-facing camera, or -1.
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo); // get camerainfo
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = camIdx;
            }
        }
        return cameraId;
    }

    /**
     * 获取面积与800*972相差最小的尺寸
     *
     * @param sizeList
     * @return
     */
    private Camera.Size getMaxSize(List<Camera.Size> sizeList) {
        Camera.Size maxSize = null;
        // Target area is 800 * 972 = 777600. Given 640x480 (area 307200, diff 470400) and 1280x720
        // (area 921600, diff 144000), 1280x720 is chosen.
        int value = 800 * 972;
        if (sizeList != null && sizeList.size() > 0) {
            Integer minTemp = null;
            for (int i = 0; i < sizeList.size(); i++) {
                int temp = Math.abs(value - sizeList.get(i).height * sizeList.get(i).width);
                if (minTemp == null) {
                    minTemp = temp;
                    maxSize = sizeList.get(i);
                    continue;
                }
                // Using <= means a later size wins a tie with an earlier one.
                if (temp <= minTemp) {
                    minTemp = temp;
                    maxSize = sizeList.get(i);
                }
            }
        }
        return maxSize;
    }

    /**
     * Returns a directory, not a file; onClick creates the timestamped image inside it. Null means
     * the mounted-storage folders could not be created.
     */
    private File getOutputMediaFile() {

        File mediaStorageDir = null;
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // We can read and write the media
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), IMG_PATH);
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }

            // mkdirs creates ".nomedia" as a directory inside the image folder.
            File nomediaPath = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), IMG_PATH + "/.nomedia");
            if (!nomediaPath.exists()) {
                if (!nomediaPath.mkdirs()) {
                    return null;
                }
            }

        } else {
            // Storage not mounted: collects candidate roots, with the primary external storage
            // path inserted at index 0.
            List<String> files1 = CameraUtils.getSDCardPaths();

            File ext = Environment.getExternalStorageDirectory();
            if (ext != null) {
                files1.add(0, Environment.getExternalStorageDirectory().getAbsolutePath());
            }

            File rootDir = null;
            // No break, so the last candidate that has a DCIM folder decides rootDir.
            for (String path : files1) {
                File root = new File(path + "/DCIM");
                if (root.exists()) {
                    rootDir = new File(root.getAbsolutePath(), IMG_PATH);
                }
            }
            boolean mediaStorageDirCreaterResult = false;
            if (rootDir != null) {
                mediaStorageDirCreaterResult = rootDir.exists() ? true : rootDir.mkdirs();
            }
            // Fallback chain: DCIM/AGENTPOS, then AGENTPOS on the external storage root, then a
            // path built from the app files directory and package name.
            if (!mediaStorageDirCreaterResult) {
                rootDir = new File(Environment.getExternalStorageDirectory(), IMG_PATH);
                mediaStorageDirCreaterResult = rootDir.exists() ? true : rootDir.mkdirs();
            }
            if (!mediaStorageDirCreaterResult) {
                rootDir = new File(getFilesDir().getPath() + getPackageName() + "/" + IMG_PATH);
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
            }
            mediaStorageDir = rootDir;

        }
        return mediaStorageDir;
    }

    /**
     * 安全的或许Camera对象
     *
     * @return
     */
    public Camera getCameraInstance(int flag_camera) {
        Camera c = null;
        try {
            // The back camera id is checked first; when there is none, null is returned whatever
            // flag_camera says.
            int cameraId = getCameraId();
            if (cameraId >= 0) {
                if (flag_camera == 0) {
                    c = Camera.open(getCameraId()); // 打开摄像头
                } else {
                    c = Camera.open(getFrontCameraId()); // 打开前置摄像头
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            // If opening fails, one more attempt opens the back camera; a second failure is
            // swallowed and null is returned.
            Logger.e("getCameraInstance", e.toString());
            try {
                if (getCameraId() >= 0) {
                    c = Camera.open(getCameraId()); // 打开摄像头
                }

            } catch (Exception eInternal) {

            }
        }
        return c; // 打开后置摄像头 不能够得到Camera对象或者被占用或者不存在的 时候 返回null
    }

    /**
     * 初始化Camera
     */
    public void initCamera(int flag_camera) {
        try {
            // An already open camera is reused; a new one is opened only after a release has set
            // myCamera to null.
            if (myCamera == null) {
                myCamera = getCameraInstance(flag_camera);
            }
            if (myCamera != null) {
                myParameters = myCamera.getParameters();
                myParameters.setPictureFormat(PixelFormat.JPEG);
                // Focus mode is set only when the device supports continuous-picture or auto
                // focus.
                if (getCameraFocusable() != null)// 自动聚焦
                {
                    myParameters.setFocusMode(getCameraFocusable()); // 自动聚焦
                }
                // Runs before setParameters, so anything it sets on myParameters is applied
                // together with the JPEG format and focus mode.
                CameraUtils.initCameraParams(getWindowManager(), myParameters);
                myCamera.setParameters(myParameters);
                myCamera.setPreviewDisplay(mySurfaceHolder);
                myCamera.startPreview();
                isPreviewing = true;
                // The buttons become clickable only once a preview is running, so their handlers
                // never see a camera that is not set up.
                takeTxt.setClickable(true);
                cancelTxt.setClickable(true);

            } else {
                // A null camera, from no hardware, a failed open or missing permission, shows the
                // permission hint and closes the screen.
                Toast.makeText(this, "请在'设置'-'应用管理'-'权限管理'中打开相机权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "相机错误！", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Empty shutter and raw callbacks are passed to takePicture; only the JPEG callback processes
     * image data.
     */
    Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {

        }
    };

    Camera.PictureCallback myRawCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

        }
    };

    Camera.PictureCallback myjpegCalback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Holds a lock on the PictureCallback class object while the frame is decoded and
            // stored.
            synchronized (Camera.PictureCallback.class) {
                if (data != null) {
                    // Stopping the preview freezes the view on the shot until a retake restarts
                    // it.
                    isPreviewing = false;
                    takeTxt.setText("确定");
                    if (myCamera != null) {
                        myCamera.stopPreview();
                    }
                    Bitmap myBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    Logger.d("bitmapSize:" + data.length);

                    int bitmapheight = myBitmap.getHeight();
                    int bitmapWidth = myBitmap.getWidth();
                    // The image is scaled down to fit within 1080x720, keeping its aspect ratio. A
                    // 4000x3000 shot gives widthScale 0.27 and heightScale 0.24; the smaller wins,
                    // giving 960x720. A 1200x600 shot gives 0.9, giving 1080x540.
                    if (bitmapWidth >= 1080 || bitmapheight >= 720) {
                        float widthScale = (float) (1080.0 / bitmapWidth);
                        float heightScale = (float) (720.0 / bitmapheight);
                        float Scale = widthScale < heightScale ? widthScale : heightScale;
                        int bitmapHeight = (int) (myBitmap.getHeight() * Scale);
                        myBitmap = Bitmap.createScaledBitmap(myBitmap,
                                (int) (myBitmap.getWidth() * Scale), bitmapHeight, true);
                    }
                    // Stored in PhotoBitmap; the save step in onClick reads it back through
                    // PhotoBitmap.getBitmap.
                    PhotoBitmap.saveBitmap(myBitmap);

                }
            }
        }
    };

    @Override
    public void onClick(View v) {

        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.CreditCard_myButton3) {
            if (isPreviewing) {
                // Cleared before takePicture, so a repeated tap while capturing goes to the save
                // branch instead of starting a second capture.
                isPreviewing = false; // 标志位控制拍照
                try {
                    myCamera.takePicture(myShutterCallback, myRawCallback,
                            myjpegCalback);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "相机错误！", Toast.LENGTH_SHORT).show();
                }
            } else {// 点击确定
                // Writing is skipped when there is no output directory or no stored bitmap.
                File pictureFile = getOutputMediaFile();
                if (pictureFile != null && PhotoBitmap.getBitmap() != null) {
                    // Names have one-second resolution, so two saves within the same second
                    // produce the same name and the second overwrites the first.
                    SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                            "yyyyMMdd_HHmmss");
                    String filename = "IMG_" + timeStampFormat.format(new Date())
                            + ".jpg";
                    file = new File(pictureFile.getPath(), filename);
                    uri = Uri.fromFile(file); // 保持获取文件的地址信息

                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(file);
                        PhotoBitmap
                                .getBitmap()
                                .compress(
                                        Bitmap.CompressFormat.JPEG,
                                        100, fos);
                        fos.flush();
                        fos.close();

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // On a write failure the URI is cleared and the method returns without
                        // finishing, so the user can tap again.
                        uri = null;
                        Toast.makeText(this, "图片保存失败！", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        uri = null;
                        Toast.makeText(this, "图片保存失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Finishes with RESULT_OK even if no directory or photo was available; the data URI
                // is then null, or the previous file's URI.
                Intent data = new Intent();
                data.setData(uri);
                Bundle b = new Bundle();
                data.putExtras(b);
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (id == R.id.CreditCard_myButton2) {
            // Cancel button: while previewing it closes the screen; after a capture it acts as
            // retake and restarts the preview.
            if (isPreviewing) {
                finish();
            } else {
                // The camera may have been released by onPause since the capture, so it is
                // reopened first.
                if (myCamera == null) {
                    initCamera(flag_camera);
                }
                if (myCamera != null) {
                    try {
                        myCamera.setPreviewDisplay(mySurfaceHolder);
                        myCamera.startPreview();
                        isPreviewing = true;
                        takeTxt.setText("拍照");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (id == R.id.creditCard_front) {
            // Toggles between 0 (back) and 1 (front) before reopening.
            if (flag_camera == 0) {//后置摄像头
                flag_camera = 1;//前置摄像头
            } else {
                flag_camera = 0;//后置摄像头
            }

            // The held camera is stopped and released before initCamera opens the other one.
            // Buttons stay unclickable until the new preview starts.
            if (myCamera != null) {
                isPreviewing = false;
                takeTxt.setClickable(false);
                cancelTxt.setClickable(false);
                myCamera.stopPreview();
                myCamera.release();
                myCamera = null;
            }
            initCamera(flag_camera);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window feature and fullscreen flags are set before setContentView, which
        // requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE); /* 去掉Activity上面的标题 */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);/* 全屏模式 */
        setContentView(R.layout.creditcardcameralayout);

        mySurfaceView = (SurfaceView) this
                .findViewById(R.id.creditCardmSurfaceView1);
        mySurfaceView.setZOrderOnTop(false);
        mySurfaceHolder = mySurfaceView.getHolder();
        // Translucent pixel format with a push-buffer surface type for the camera preview.
        mySurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mySurfaceHolder.addCallback(this);
        mySurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Overlay view shown only for type 4 and hidden for every other type.
        CreditCardCameraTopRectView mWightRect = (CreditCardCameraTopRectView) findViewById(R.id.CreditCard_top_view2);
        creditCard_front = findViewById(R.id.creditCard_front);
        creditCard_front.setOnClickListener(this);
        takeTxt = (TextView) this.findViewById(R.id.CreditCard_myButton3);
        cancelTxt = (TextView) this.findViewById(R.id.CreditCard_myButton2);
        // 避免进入页面时点击事件在surfaceCreateds相机没有初始化时,就调用方法导致报错
        takeTxt.setClickable(false);
        cancelTxt.setClickable(false);
        takeTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
            if (type == 4) {//type为4为边框显示功能
                flag_camera = getIntent().getIntExtra("frontOrBack", 1);//确定前后摄像头
                mWightRect.setVisibility(View.VISIBLE);
                Canvas md = new Canvas();
                mWightRect.draw(md);
            } else {
                mWightRect.setVisibility(View.GONE);
            }
        }

        // The camera is opened here, but the surface may not exist yet; surfaceCreated attaches
        // the preview again once it does.
        initCamera(flag_camera);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera so other apps can open it after this screen is gone.
        if (myCamera != null) {
            myCamera.release();
            myCamera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myCamera != null) {
            // Releases without stopPreview and disables the buttons, so no click can reach the
            // null camera before onResume reopens it.
            isPreviewing = false;
            takeTxt.setClickable(false);
            cancelTxt.setClickable(false);
            myCamera.release();
            myCamera = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start onCreate has already opened the camera, so this only reopens after a
        // release by onPause or surfaceDestroyed.
        if (myCamera == null) {
            initCamera(flag_camera);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {

            // Without a camera, the buttons stay unclickable and nothing is attached.
            if (myCamera == null) {
                return;
            }
            // Attaching the display here covers the case where initCamera ran before the surface
            // existed.
            myCamera.setPreviewDisplay(mySurfaceHolder);
            myCamera.startPreview();
            isPreviewing = true;
            takeTxt.setClickable(true);
            cancelTxt.setClickable(true);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Stops and releases when the surface goes away; onResume reopens the camera because
        // myCamera is then null.
        if (myCamera != null) {
            myCamera.stopPreview();
            myCamera.release();
            myCamera = null;
        }

    }

}
