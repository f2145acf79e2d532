/*
 * Base class for the app's screens. onCreate colours the status bar, inflates and binds the
 * subclass layout, and can pad a root view below a transparent status bar. It then builds the
 * loading dialog and picture-selector styles and calls initData and initAfterLayout, in that
 * order. A runtime-permission flow keeps the requested permissions, callback and finish-on-deny
 * flag in fields, so onRequestPermissionsResult and the return from the settings screen (request
 * code 200) can carry it on. It also hides the keyboard on touches outside a focused EditText and
 * collects RxJava subscriptions, which onDestroy clears along with the view binding.
 */
package com.obvetor.zhongfuwallet.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

import com.obvetor.zhongfuwallet.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lzy.okgo.model.Response;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.obvetor.zhongfuwallet.dialog.MessageDialog;
import com.obvetor.zhongfuwallet.common.mvp.ViewBinder;
import com.obvetor.zhongfuwallet.util.GlideImageLoader;
import com.obvetor.zhongfuwallet.util.LoadingDialog2;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.StatusBarColorUtils;
import com.obvetor.zhongfuwallet.util.UriUtils;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and cleared to null in onDestroy, so code running after destruction
     * sees null.
     */
    protected Activity activity;

    /**
     * Created lazily by addDisposable; it stays null if the screen never registers a subscription,
     * and clearDisposables allows for that.
     */
    private CompositeDisposable disposables;

    /**
     * Handle from ViewBinder.bind in bindViews, handed back to ViewBinder.unbind on destroy.
     */
    private Unbinder unbinder;

    /**
     * Passed to setContentView in onCreate just before bindViews runs.
     */
    protected abstract int getLayoutId();

    /**
     * One MessageDialog reused by showMessageDialog: created on first use, afterwards only given a
     * new message.
     */
    private MessageDialog loadingDialog = null;

    /**
     * 投递请求成功事件
     *
     * @param response 请求结果
     */
    protected <T> void onRequestSuccess(Response<T> response) {
    }

    /**
     * Empty by default, as is onRequestSuccess; a subclass overrides only what it needs.
     */
    protected <T> void onRequestError(Response<T> response) {
    }

    /**
     * Called once from onCreate after the layout, dialogs and picture styles exist, and before
     * initAfterLayout.
     */
    protected void initData(){}

    /**
     * Called by onCreate right after setContentView; the handle is kept for unsetUnbinder.
     */
    public void bindViews() {
        unbinder = ViewBinder.bind(this);
    }

    /**
     * Called from onDestroy with whatever handle bindViews stored.
     */
    public void unsetUnbinder() {
        ViewBinder.unbind(unbinder);
    }

    /**
     * Created in onCreate; showProgress and dismissProgress rely on it being set.
     */
    private LoadingDialog2 progressDialog;
    /**
     * State of the pending permission request, shared by checkPermissions, the result callback and
     * the return from app settings; each new checkPermissions call overwrites all three fields.
     */
    private PermissionCallback permissionCallback;
    private boolean finishOnDenied;
    private String[] pendingPermissions;

    /**
     * 权限回调接口
     */
    public interface PermissionCallback {
        /**
         * onGranted may run synchronously inside checkPermissions when nothing is missing.
         * onDenied runs only when finishOnDenied is false and a permission is still missing after
         * the system prompt.
         */
        void onGranted();
        void onDenied();
    }

    /**
     * Returns without storing anything when permissions is null or empty. Example: with CAMERA
     * granted and STORAGE not, only STORAGE is requested; if both are granted the callback fires
     * at once and no prompt appears. Below API 23 the callback is told granted without any check.
     */
    protected void checkPermissions(String[] permissions, boolean finishOnDenied, PermissionCallback callback) {
        if (permissions == null || permissions.length == 0) return;

        // 保存回调和标记
        this.finishOnDenied = finishOnDenied;
        this.permissionCallback = callback;
        this.pendingPermissions = permissions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查权限状态
            ArrayList<String> deniedPermissions = getDeniedPermissions(permissions);

            if (deniedPermissions.size() > 0) {
                // 有未授权权限，请求权限
                requestDeniedPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]));
            } else {
                // 所有权限已授权，执行回调
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            }
        } else {
            // Android 6.0以下，默认已授权
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    /**
     * Shows the explanation dialog first when any denied permission wants a rationale; otherwise
     * it asks directly with request code 100, which onRequestPermissionsResult matches.
     */
    private void requestDeniedPermissions(String[] deniedPermissions) {
        if (shouldShowRationale(deniedPermissions)) {
            showRationaleDialog(deniedPermissions);
        } else {
            ActivityCompat.requestPermissions(BaseActivity.this, deniedPermissions, 100);
        }
    }

    /**
     * True as soon as one permission wants a rationale; false for an empty array.
     */
    private boolean shouldShowRationale(String[] deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Not cancelable, so the user must choose. Confirm issues the request; cancel closes the
     * dialog, and the screen too when finishOnDenied is set, without calling the callback.
     */
    private void showRationaleDialog(final String[] deniedPermissions) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("为了应用可以正常使用，请您点击确认赋予权限")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(BaseActivity.this, deniedPermissions, 100);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (finishOnDenied) finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shown only when finishOnDenied is set and permissions stay denied after the prompt. The
     * settings button finishes this screen and opens the system app-details page for this package.
     */
    private void showPermissionDeniedDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("必需的权限被拒绝")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        String packageName = getPackageName();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + packageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Request code 200 is the one onActivityResult answers by running
                        // checkPermissions again with the stored state.
                        startActivityForResult(intent, 200);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored. The outcome is read back through
        // checkSelfPermission for each returned name, not taken from grantResults.
        if (requestCode == 100 && permissions != null) {
            ArrayList<String> deniedList = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(p);
                }
            }
            // Any permission still missing counts as denial: with finishOnDenied the settings
            // dialog is shown, otherwise onDenied is called.
            if (deniedList.size() > 0) {
                // 权限被拒绝
                if (finishOnDenied) {
                    showPermissionDeniedDialog();
                } else {
                    if (permissionCallback != null) {
                        permissionCallback.onDenied();
                    }
                }
            } else {
                // 权限已全部授予
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            }
        }
    }

    /**
     * Keeps the input order and returns an empty list when everything is granted.
     */
    private ArrayList<String> getDeniedPermissions(String[] permissions) {
        ArrayList<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    /**
     * Opens the gallery for exactly one image (min and max 1, single mode with direct return). It
     * has an optional camera tile, cropping, and compression at quality 90. The result comes back
     * through onActivityResult with request code 188. The style fields it passes are built in
     * onCreate before initData.
     */
    protected void openPictureSelector(boolean enableCamera) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageLoader.getInstance())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setLanguage(0)
                .isPageStrategy(false)
                .setPictureStyle(pictureStyle)
                .setPictureCropStyle(cropStyle)
                .setPictureWindowAnimationStyle(animationStyle)
                .setRecyclerAnimationMode(-1)
                .isWithVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(false)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .isCamera(enableCamera)//照相
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .previewEggs(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .forResult(188);
    }

    private FragmentManager fragmentManager;
    /**
     * Built in onCreate by initPictureStyle and the animation setup, then passed to every gallery
     * launch.
     */
    private PictureParameterStyle pictureStyle;
    private PictureCropParameterStyle cropStyle;
    private PictureWindowAnimationStyle animationStyle;

    /**
     * Last hook of onCreate, running after initData.
     */
    protected void initAfterLayout() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarColorUtils.setStatusBarColorOverlay(this, true, R.color.white);

        super.onCreate(savedInstanceState);
        activity = this;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Keeps the soft keyboard hidden when the screen opens, even if a text field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(getLayoutId());
        // 绑定视图。
        bindViews();
        fragmentManager = getSupportFragmentManager();

        // Off by default. A subclass returning true gets a transparent status bar over its
        // content, and the view found by the resource id is padded down by the status bar height.
        if (useStatusBarPadding()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Colour 0 is fully transparent, so the layout now extending under the bar shows
                // through.
                window.setStatusBarColor(0);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            int statusBarHeight = DensityUtils.getStatusBarHeight(this);
            // A height of -1 from DensityUtils leaves the padding unchanged; a view that is not
            // found is skipped as well.
            if (statusBarHeight != -1) {
                View view = findViewById(2131230824);
                if (view != null)
                    view.setPadding(0, statusBarHeight, 0, 0);
            }
        }

        // 加载进度框
        progressDialog = new LoadingDialog2(this);

        // 页面切换动画
        animationStyle = new PictureWindowAnimationStyle();
        // Up-in and down-out window animation for the picture selector, ready before any subclass
        // hook could open it.
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in,
                R.anim.picture_anim_down_out);
        initPictureStyle();

        // Both hooks run last, after the dialogs and styles above exist, so subclasses may use
        // those there.
        this.initData();

        this.initAfterLayout();
    }

    @Override
    protected void onDestroy() {
        // Tear-down closes the loading dialog, clears the activity field, clears pending
        // subscriptions, then releases the view binding.
        super.onDestroy();
        dismissProgress();
        activity = null;
        clearDisposables();
        unsetUnbinder();
    }

    /**
     * 是否以Padding的方式为状态栏留出空间。
     *
     * @return 留出状态栏空间返回true，不留出返回false。
     */
    public boolean useStatusBarPadding() {
        // Override to return true to get the transparent status bar and top padding set up in
        // onCreate.
        return false;
    }

    /**
     * Builds a new short toast on each call. Any exception while making or showing it is printed
     * and swallowed instead of reaching the caller.
     */
    public void showToast(String text) {
        try {
            Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            toast.setText(text);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showProgress() {
        progressDialog.restartAnimation();
        progressDialog.show();
    }

    public void dismissProgress(){
        progressDialog.dismiss();
    }

    /**
     * Reuses one dialog: an open one is closed, given the new message and shown again. Its confirm
     * button opens the app settings screen through UriUtils; its cancel handler does nothing.
     */
    public void showMessageDialog(String message) {
        // 先关闭旧的对话框
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog = new MessageDialog(this, message);
        }
        loadingDialog.setOnBtnOnClickListener(new MessageDialog.ButtonClickListener() {
            @Override
            public void onConfirm(View view) {
                UriUtils.openAppSettings(BaseActivity.this);
            }
            @Override
            public void onCancel(View view) {}
        });
        loadingDialog.showDialog();
    }

    /**
     * 初始化PictureSelector Style
     */
    protected void initPictureStyle() {
        pictureStyle = new PictureParameterStyle();

        pictureStyle.isChangeStatusBarFontColor =true;
        pictureStyle.isOpenCompletedNumStyle=false;
        pictureStyle.isOpenCheckNumStyle=false;
        pictureStyle.pictureStatusBarColor=Color.parseColor("#FFFFFF");
        pictureStyle.pictureTitleBarBackgroundColor=Color.parseColor("#FFFFFF");
        pictureStyle.pictureLeftBackIcon= R.drawable.picture_icon_back;
        pictureStyle.pictureTitleDownResId= R.drawable.picture_icon_arrow_down;
        pictureStyle.pictureTitleUpResId= R.drawable.picture_icon_arrow_up;
        pictureStyle.pictureWeChatTitleDownResId= R.drawable.picture_icon_wechat_down;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.ps_color_white);
        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.ps_color_white);

        pictureStyle.pictureCheckNumBgStyle =R.drawable.picture_check_oval_default;

        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
          pictureStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, 2131034499);

        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_selected;
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.colorPrimary);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.ps_color_9b);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.colorPrimary);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.ps_color_9b);
        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(this, 2131034512);
        pictureStyle.pictureImagePlaceholder = R.drawable.picture_iamge_placeholder;
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.ps_color_eb);
        pictureStyle.pictureAlbumStyle = R.drawable.picture_album_bg;
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;

        // The crop screen takes grey and white colours and its status-bar font setting from
        // pictureStyle, so both screens match.
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.ps_color_grey),
                ContextCompat.getColor(this, R.color.ps_color_grey),
                ContextCompat.getColor(this, R.color.ps_color_white),
                pictureStyle.isChangeStatusBarFontColor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger-down, the keyboard is hidden if the focused view is an EditText and the
        // touch lands outside it; the event is then dispatched normally. Other actions go straight
        // to the window and fall back to onTouchEvent when nothing consumes them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();

            if (isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Compares the event coordinates with the view's position in the window plus its size; the
     * edges count as outside. Example: an EditText at (40, 200) sized 300 by 80 hides the keyboard
     * for a touch at (350, 240), because 350 is not below 340. Returns false when nothing is
     * focused or the focus is not an EditText.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left&& event.getX() < right && event.getY() > top &&event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }


    /**
     * Subscriptions stay held until clearDisposables, which onDestroy calls.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null){
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Does nothing when no subscription was ever added.
     */
    public void clearDisposables(){
        if (null != disposables){
            // clear, not dispose: a disposed container would dispose every later request of the screen at once.
            disposables.clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 comes back from the settings screen opened by showPermissionDeniedDialog. The
        // stored permissions, flag and callback are checked again; if none were stored,
        // checkPermissions returns at once.
        if (requestCode == 200) {
            // 从设置页面返回，重新请求权限
            checkPermissions(pendingPermissions, finishOnDenied, permissionCallback);
        }
    }
}
