/*
 * Shows a sheet pinned to the bottom of the screen with gallery, camera and cancel choices.
 * onCreate sets the layout and window, then looks up the three text views and binds their clicks.
 * Gallery and camera each pass the clicked view to their own listener and then dismiss, while
 * cancel only dismisses. Listeners can be set at any time before a click, since the handlers read
 * the fields when clicked.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.R;

public class PhotoPickDialog extends Dialog {


    private TextView photoText;
    private TextView cameraText;
    private TextView cancelText;
    private CameraClickListener cameraListener;
    private PhotoClickListener photoListener;

    /**
     * 构造函数
     */
    public PhotoPickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * 点击事件
     */
    public interface CameraClickListener {
        void onCameraSelected(View view);
    }

    public interface PhotoClickListener {
        void onPhotoSelected(View view);
    }

    /**
     * 绑定所有点击事件
     */
    private void bindClicks() {
        // Must follow initViews, which assigns the views bound here.
        photoText.setOnClickListener(this::onPhotoClick);
        cameraText.setOnClickListener(this::onCameraClick);
        cancelText.setOnClickListener(this::onCancelClick);
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        photoText = findViewById(R.id.photo_tex);
        // The camera view id comes from a picture library's R class, so this dialog's layout must
        // contain that id.
        cameraText = findViewById(com.luck.picture.lib.R.id.camera);
        cancelText = findViewById(R.id.cancelText);
    }

    private void onPhotoClick(View v) {
        // With no listener set, the choice neither calls back nor dismisses, and the sheet stays
        // open.
        if (photoListener != null) {
            photoListener.onPhotoSelected(v);
            dismiss();
        }
    }

    private void onCameraClick(View v) {
        if (cameraListener != null) {
            cameraListener.onCameraSelected(v);
            dismiss();
        }
    }

    /**
     * Cancel dismisses whether or not any listener is set.
     */
    private void onCancelClick(View v) {
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427553);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Full-width, content-height window pinned to the bottom, with the picker library's slide
        // animation.
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);

        initViews();
        bindClicks();
    }


    public void setOnPhotoOnclickListener(PhotoClickListener photoListener) {
        this.photoListener = photoListener;

    }


    public void setOnCameraOnclickListener(CameraClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }
}
