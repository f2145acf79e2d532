/*
 * Shows a full-screen camera preview and returns one compressed photo to the caller, taken with
 * the shutter button or picked from the gallery. The "type" extra, read while the layout is
 * chosen, picks one of three layouts and also the type code in the result. Surface callbacks open
 * the camera once the preview surface exists and release it when the surface goes away. Either
 * path ends in compressPhoto, which writes a copy to the cache directory. That path is returned
 * with result code 0x6f and the activity finishes.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.BitmapFileUtils;
import com.obvetor.zhongfuwallet.util.FileUtils;
import com.obvetor.zhongfuwallet.util.StatusBarHelper;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.util.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private Camera camera = null;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    String photoType;
    private ImageView shutterButton;
    private TextView pickButton, cancelButton;
    private String currentFileName;

    /**
     * Codes 1 to 3 mark a photo from the shutter and 11 to 13 a photo from the gallery, one code
     * per photoType value.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    private final int resultTypeOne = 11;
    private final int resultTypeTwo = 12;
    private final int resultTypeThree = 13;

    /**
     * Cache directory used by the latest compressPhoto call; every call sets it again.
     */
    public String cachePath = "";
    /**
     * Returns the full path of the compressed copy. The name is the current time in milliseconds
     * plus ".jpg", prefixed with a slash and appended to cachePath. It returns null if no file
     * exists there afterwards, or if an IOException is thrown, in which case a toast is shown as
     * well.
     */
    private String compressPhoto(String filePath,boolean isDelete) {
        try {
            cachePath = FileUtils.getCachePath(this);
            Logger.debug("AHEADPATH=" + cachePath);
            File fileBase = new File(cachePath);
            if (!fileBase.exists()) {
                fileBase.mkdirs();
            }
            currentFileName = "/" + System.currentTimeMillis() + ".jpg";
            // isDelete is passed straight through: the shutter path passes true and the gallery
            // path passes false.
            BitmapFileUtils.compressFileToFile(filePath, cachePath + currentFileName, 400, isDelete);
            File file = new File(cachePath + currentFileName);
            if (file.exists()) {
                return cachePath + currentFileName;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debug("压缩失败:" + e);
            ToastUtils2.showLong(CameraActivity.this, "上传失败！");

        }
        return null;

    }


    /**
     * Writes the whole array in one call. On failure it closes the stream if it was opened, then
     * rethrows the same exception so the shutter callback's catch logs it.
     */
    private void writeBytesToFile(byte[] data, String filePath) throws Exception {

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(data);
            fileOutputStream.close();

        } catch (Exception e) {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            throw e;
        }

    }


    /**
     * Picks the supported size with the greatest width and ignores height. On equal widths the
     * earlier entry is kept, because only a strictly wider size replaces it. For 1920x1080,
     * 4000x3000, 4000x2250 the result is 4000x3000. An empty list gives null.
     */
    public Camera.Size findLargestPictureSize(Camera camera) {
        Camera.Size result = null;
        Camera.Parameters p = camera.getParameters();
        for (Camera.Size size : p.getSupportedPictureSizes()) {
            if (result == null) {
                result = size;
            } else {
                if (result.width < size.width) {
                    result = size;
                }
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the gallery pick started by pickButton. A null intent is ignored and
        // the activity stays open.
        if (2 == requestCode && data != null) {

            String filePath = UriUtils.getPathFromIntent(getApplicationContext(), data);
            Intent intent = new Intent();
            // If compression fails, "filePath" is null, but the result is still sent and the
            // activity finishes.
            intent.putExtra("filePath", compressPhoto(filePath, false));
            if ("1".equals(photoType)) {
                intent.putExtra("type", resultTypeOne);
            } else if ("2".equals(photoType)) {
                intent.putExtra("type", resultTypeTwo);
            } else {
                intent.putExtra("type", resultTypeThree);
            }

            setResult(0x6f, intent);
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    @Override
    protected int getLayoutId() {
        // photoType is set here from the "type" extra. "1" picks cameraback, "2" cameraincard, and
        // any other value, including a missing extra, cameraface.
        StatusBarHelper.setDarkStatusBar(this, true);

        Intent intent = getIntent();
        photoType = intent.getStringExtra("type");

        if ("1".equals(photoType)) {

            return R.layout.cameraback;

        } else if ("2".equals(photoType)) {

            return R.layout.cameraincard;
        } else {

            return R.layout.cameraface;

        }


    }

    @Override
    protected void initAfterLayout() {

    }

    // 这里打开相机
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open with no argument opens the first back-facing camera. If setPreviewDisplay
        // fails, the catch below releases it again.
        camera = Camera.open();
        Camera.Parameters params;
        try {
            //获取摄像头的参数
            params = camera.getParameters();

            //设置横竖屏
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                params.set("orientation", "portrait");
                camera.setDisplayOrientation(90);
                params.setRotation(90);
            } else {
                params.set("orientation", "landscape");
                camera.setDisplayOrientation(0);
                params.setRotation(0);
            }
            //设置摄像头聚焦模式
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            //设置图片大小
            Camera.Size largestSize = this.findLargestPictureSize(camera);
            if (largestSize != null) {
                params.setPictureSize(largestSize.width, largestSize.height);
            }
            //设置摄像头参数
            camera.setParameters(params);
            //把摄像头图像显示在SurfaceView控件上
            camera.setPreviewDisplay(holder);
            //开始浏览摄像头的内容
            camera.startPreview();


        } catch (IOException e) {
            e.printStackTrace();

            // On a preview failure the camera is released and the field is cleared, so
            // surfaceDestroyed skips it.
            camera.release();
            camera = null;
        }
    }

    // 这里关闭相机
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Null when surfaceCreated could not finish setting up the camera.
        if (camera != null) {

            camera.stopPreview();  //关闭相机之前要先停止浏览
            camera.release();

        }

    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    protected void initData() {

        surfaceView = findViewById(R.id.surface);
        shutterButton = findViewById(R.id.shutter_button);
        pickButton = findViewById(R.id.selpick_button);
        cancelButton = findViewById(R.id.selcancel_button);

        surfaceHolder = surfaceView.getHolder();

        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Registering this activity ties the camera to the surface: surfaceCreated opens it and
        // surfaceDestroyed releases it.
        surfaceHolder.addCallback(this);

        shutterButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Only the third callback, which gets the JPEG bytes, does any work; the shutter
                // and raw callbacks are empty.
                camera.takePicture(new Camera.ShutterCallback() {
                    @Override
                    public void onShutter() {

                    }
                }, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {

                    }
                }, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {

                        @SuppressLint("SimpleDateFormat")
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        Date date = new Date();
                        String str = simpleDateFormat.format(date);
                        String filePath;
                        // From API 29 the shot goes to a path built on the app's own external
                        // files directory. Below API 29, a "changshua" folder at the root of
                        // shared external storage is created if needed, and the file is named
                        // after the timestamp.
                        if (Build.VERSION.SDK_INT >=  29) {
                            filePath = getExternalFilesDir("").getPath() + "myApk";
                        } else {
                            String filePath1 = Environment.getExternalStorageDirectory() + "/changshua";
                            File file = new File(filePath1);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            filePath = filePath1 + "/" + str + ".jpg";
                        }

                        try {
                            // The raw JPEG is written first, then compressed with isDelete true.
                            // If writing throws, the exception is only logged: no result is set
                            // and the activity stays open.
                            writeBytesToFile(data, filePath);
                            Intent intent = new Intent();
                            intent.putExtra("filePath", compressPhoto(filePath,true));
                            if ("1".equals(photoType)) {
                                intent.putExtra("type", typeOne);
                            } else if ("2".equals(photoType)) {
                                intent.putExtra("type", typeTwo);
                            } else {
                                intent.putExtra("type", typeThree);
                            }

                            setResult(0x6f, intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.debug("拍照异常 " + e);

                        }


                    }
                });

            }
        });

        // Opens the system picker for any image type with request code 2, which onActivityResult
        // handles.
        pickButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 2);

            }
        });
        // Finishes without setting a result, so the caller gets RESULT_CANCELED.
        cancelButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }
}
