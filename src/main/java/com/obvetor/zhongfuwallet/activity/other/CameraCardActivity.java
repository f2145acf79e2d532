/*
 * Shows a camera preview with one fixed card layout and returns one compressed photo to the caller
 * with RESULT_OK. The photo is shot with the shutter button or picked from the gallery. Surface
 * callbacks open the camera once the preview surface exists and release it when the surface goes
 * away. Both paths end in compressPhoto, which copies the image into the cache directory under a
 * millisecond-based name. The result carries that path as "filePath" and type 4 for a shot or 14
 * for a gallery pick.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class CameraCardActivity extends BaseActivity implements SurfaceHolder.Callback {

    private Camera camera = null;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    String photoType;
    private ImageView shutterButton;
    private TextView pickButton, cancelButton;
    private String currentFileName;

    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    /**
     * 4 is the type sent with a photo taken by the shutter; 14 marks a photo picked from the
     * gallery.
     */
    private final int typeFour = 4;
    private final int resultTypeOne = 11;
    private final int resultTypeTwo = 12;
    private final int resultTypeThree = 13;
    private final int resultTypeFour = 14;
    public String cachePath = "";

    /**
     * Returns cachePath plus "/" plus the current milliseconds and ".jpg" if that file exists
     * after compression, otherwise null. If an IOException is thrown, it shows a toast and returns
     * null.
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
            // isDelete is passed through unchanged: true from the shutter path, false from the
            // gallery path.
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
            ToastUtils2.showLong(CameraCardActivity.this, "上传失败！");

        }
        return null;

    }


    /**
     * Writes the whole array at once. On failure it closes the stream if it was opened, then
     * rethrows the same exception so the caller's catch can log it.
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
     * Keeps the supported size with the greatest width, ignoring height; on a width tie the
     * earlier entry wins. For 3264x2448, 3264x1836, 1280x720 the result is 3264x2448. An empty
     * list gives null.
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
        // Request code 2 comes from the gallery pick. A null intent is ignored and the activity
        // stays open.
        if (2 == requestCode && data != null) {
            String filePath = UriUtils.getPathFromIntent(getApplicationContext(), data);
            Intent intent = new Intent();
            // If compression fails, the extra is null, but RESULT_OK is still sent.
            intent.putExtra("filePath", compressPhoto(filePath, false));
            intent.putExtra("type", resultTypeFour);
            setResult(Activity.RESULT_OK, intent);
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
        StatusBarHelper.setDarkStatusBar(this, true);

        Intent intent = getIntent();
        // photoType is read here, but the layout is always cameracardback whatever its value.
        photoType = intent.getStringExtra("type");

        return R.layout.cameracardback;
    }

    @Override
    protected void initAfterLayout() {

    }

    // 这里打开相机
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the first back-facing camera. If preview setup throws, the catch below releases it
        // again.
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

            // After release the field is cleared, so surfaceDestroyed does not act on this
            // camera.
            camera.release();
            camera = null;
        }
    }

    // 这里关闭相机
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Null when setup in surfaceCreated did not complete.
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

        // With this activity as the callback, the surface lifetime decides when the camera is
        // opened and when it is released.
        surfaceHolder.addCallback(this);

        shutterButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Only the third callback, which receives JPEG bytes, does any work.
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
                        // Above API 29 the shot is written to a path built on the app's own
                        // external files directory. At API 29 and below, a "changshua" folder in
                        // shared external storage is created if missing, and the file is named
                        // with the 14-digit timestamp.
                        if (Build.VERSION.SDK_INT > 29) {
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
                            // The JPEG is saved first and then compressed with isDelete true. If
                            // saving throws, the exception is only logged and the activity stays
                            // open without a result.
                            writeBytesToFile(data, filePath);
                            Intent intent = new Intent();
                            intent.putExtra("filePath", compressPhoto(filePath,true));
                            intent.putExtra("type", typeFour);
                            setResult(Activity.RESULT_OK, intent);
                            finish();

                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.debug("拍照异常 " + e);

                        }
                    }
                });

            }
        });

        pickButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Opens the system image picker with request code 2, which onActivityResult
                // handles.
                startActivityForResult(intent, 2);

            }
        });
        cancelButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // No result is set, so the caller gets RESULT_CANCELED.
                finish();
            }
        });
    }
}
