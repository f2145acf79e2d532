/*
 * Shows the signed-in user's profile, passed in as the serializable "userinfo" extra, and lets the
 * user replace their avatar. Tapping the avatar row starts a chain: a permission request opens a
 * pick dialog, PictureSelector returns an image to onActivityResult, compressAvatar writes a
 * scaled copy to the cache directory, uploadAvatar posts it, and updateUserInfo saves the returned
 * URL on the profile. The fields cachePath and imageFileName carry the temporary file's location
 * from compression to the post-upload delete. headIconUrl carries the avatar URL between steps.
 * Both network calls register their subscriptions with addDisposable so that onDestroy can dispose
 * them.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfuwallet.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.dialog.PhotoPickDialog;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.dto.UploadimgDTO;
import com.obvetor.zhongfuwallet.dto.UserInfoDTO;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.BitmapFileUtils;
import com.obvetor.zhongfuwallet.util.DensityUtils;
import com.obvetor.zhongfuwallet.util.FileUtils;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.ToastUtils2;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditInfoActivity extends BaseActivity {


    RelativeLayout avatarLayout;
    RelativeLayout nicknameLayout;


    LinearLayout dataContainer;
    CircleImageView avatarImage;
    TextView nicknameText;
    TextView realNameText;
    TextView accountText;
    TextView recommendCodeText;
    TextView copyButton;


    /**
     * Crop-box style, rebuilt on each openCropper call and passed to PictureSelector.
     */
    private PictureCropParameterStyle cropStyle2;
    Dialog editDialog;
    /**
     * Holds the first item of the latest picker result. It is overwritten on each RESULT_OK
     * callback.
     */
    LocalMedia selectedMedia = new LocalMedia();
    /**
     * Avatar URL. It starts from the profile's headIcon and is replaced by the URL the upload
     * endpoint returns.
     */
    String headIconUrl = "";
    /**
     * Cache directory taken from FileUtils. It is public but only assigned inside compressAvatar.
     */
    public String cachePath = "";
    /**
     * Timestamped name of the compressed file. uploadAvatar's success handler reads it to delete
     * that file.
     */
    private String imageFileName;
    /**
     * Profile passed by the caller. initData dereferences it right away, so the launching intent
     * must include the "userinfo" extra.
     */
    UserInfoDTO.DataDTO userInfo;


    @Override
    protected int getLayoutId() {
        return 2131427400;
    }

    @Override
    protected void initData() {
        userInfo= (UserInfoDTO.DataDTO) getIntent().getSerializableExtra("userinfo");
        // The title bar's left button closes the screen. The right-click callback does nothing.
        TitlebarView titleBar=findViewById(R.id.title);
        titleBar.setTitleSize(18);
        titleBar.setLeftDrawable(2131558414);
        titleBar.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titleBar.setTitle("个人中心");
        titleBar.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        avatarLayout = findViewById(R.id.avatar_view);
        nicknameLayout = findViewById(R.id.nickname_view);
        dataContainer = findViewById(R.id.data_container);
        avatarImage = findViewById(R.id.avatar);
        nicknameText = findViewById(R.id.nickname);
        realNameText = findViewById(R.id.realname);
        accountText = findViewById(R.id.phone);
        recommendCodeText = findViewById(R.id.recommend_code);
        copyButton = findViewById(R.id.copy);

        // A null or empty headIcon falls back to a fixed background resource.
        // DiskCacheStrategy.ALL caches both the downloaded source and the cropped result.
        if (userInfo.getHeadIcon() != null) {
            if (!userInfo.getHeadIcon().equals("")) {
                headIconUrl = userInfo.getHeadIcon();
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(headIconUrl).apply(options).into(avatarImage);
            } else {
                avatarImage.setBackgroundResource(2131558604);
            }
        } else {
            avatarImage.setBackgroundResource(2131558604);
        }

        // Display-name fallback: nickname, then real name, then account. For example, nickname ""
        // with real name "Li" shows "Li". Null and "" are treated alike for the first two.
        if (userInfo.getNickname() != null && !userInfo.getNickname().equals("")) {
            nicknameText.setText(userInfo.getNickname());
        } else if (userInfo.getRealName() != null && !userInfo.getRealName().equals("")) {
            nicknameText.setText(userInfo.getRealName());
        } else {
            nicknameText.setText(userInfo.getAccount());
        }
        realNameText.setText(userInfo.getRealName());
        accountText.setText(userInfo.getAccount());
        recommendCodeText.setText(userInfo.getRecommendCode());
        copyButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Copies whatever the recommend-code view currently shows, which initData set from
                // userInfo.getRecommendCode().
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(recommendCodeText.getText().toString());
                showToast("复制成功");
            }
        });

        nicknameLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
            }
        });

        // Entry point of the avatar-change flow described above.
        avatarLayout.setOnClickListener(new SingleClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onSingleClick(View view) {
                checkPermissionsAndPick();
            }
        });

    }


    private void compressAvatar(String imagePath) {
        try {
            // Creates the cache directory if needed, because compressAndSave writes into it
            // directly.
            cachePath = FileUtils.getCachePath(this);
            Logger.debug("AHEADPATH=" + cachePath);
            File dir = new File(cachePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A millisecond timestamp gives each compression its own file name. Storing it in a
            // field lets the upload callback find the file later.
            imageFileName = System.currentTimeMillis() + ".jpg";
            // Target edge is 40dp converted to pixels. At a density of 3.0 this is 120, so the
            // image is compressed toward 120x120.
            int size = DensityUtils.dp2px(this, 40.0F);
            String aheadpath = cachePath + imageFileName;
            BitmapFileUtils.compressAndSave(imagePath,
                    aheadpath,
                    size,
                    size,
                    true);
            // Upload runs only if compression actually produced the file. Otherwise nothing more
            // happens and no message is shown.
            if (new File(cachePath + imageFileName).exists()) {
                uploadAvatar(cachePath + imageFileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("压缩失败:" + e);
            ToastUtils2.showLong(this, "上传失败！");
        }

    }

    /**
     * Sends a partial profile update. postType 1 puts only headIcon and postType 2 puts only
     * nickname. Any other value sends an empty JSON object. The argument not selected by postType
     * is ignored in the request.
     */
    private void updateUserInfo(int postType, String headIcon, String nickname) {
        JSONObject jsonObject = new JSONObject();
        if (postType == 1) {
            jsonObject.put("headIcon", headIcon);
        } else if (postType == 2) {
            jsonObject.put("nickname", nickname);
        }

        // PUT with the stored session cookie. The request runs on the IO scheduler and results are
        // observed on the main thread, so onNext can touch views directly. doOnSubscribe shows the
        // progress indicator before the request starts.
        OkGo.<String>put(ApiUrls.modifyUserInfo)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so clearDisposables in onDestroy can dispose the
                        // subscription.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        //请求成功
                        onRequestSuccess(result);
                        Logger.debug("修改服务商信息返回" + result.body());
                        // A response code of 1 counts as success. Any other code shows the
                        // server's message and leaves the UI unchanged.
                        GModel modifyDTO = new Gson().fromJson(result.body(), GModel.class);
                        if (modifyDTO.getCode() == 1) {
                            if (postType == 1) {
                                RequestOptions options = new RequestOptions()
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                                Glide.with(EditInfoActivity.this).load(headIcon).apply(options).into(avatarImage);

                            } else if (postType == 2) {
                                nicknameText.setText(nickname);
                                editDialog.dismiss();
                            }

                            // Broadcasts "updateUser" on the default EventBus so other subscribers
                            // can reload the profile.
                            EventBus.getDefault().post(new EventMessage("updateUser"));
                        } else {
                            showToast(modifyDTO.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {
                        // The progress indicator closes here on success and in onError on failure.
                        // RxJava calls only one of these two methods for a given stream.
                        dismissProgress();

                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        // Passes null because no response exists when the request itself failed.
                        onRequestError(null);
                    }
                });


    }

    /**
     * 启动PictureSelector裁剪
     */
    private void openCropper() {
        cropStyle2 = new PictureCropParameterStyle(
                ContextCompat.getColor(this, 2131034193),
                ContextCompat.getColor(this, 2131034193),
                ContextCompat.getColor(this, 2131034189),
                true);


        // Request code 909 routes the result to the matching case in onActivityResult, which picks
        // the cut, compressed or original path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(true)//开启裁剪
                .setPictureCropStyle(cropStyle2)//设置裁剪框样式
                .forResult(909);
    }

    /**
     * Kept across permission callbacks so an open dialog is dismissed before a new one is shown.
     */
    private PhotoPickDialog photoDialog = null;


    private void checkPermissionsAndPick() {
        // Local callback handed to PermissionUtils. onStop shows the pick dialog, onStart shows a
        // hint to grant camera and storage permissions in settings, and onReset does nothing.
        class CallBacks implements StatusCallback {
            /**
             * The camera option calls openCropper, which opens the gallery with cropping enabled,
             * not a camera capture.
             */
            private void onCameraPicked(View view) {
                openCropper();
            }

            private void onPhotoPicked(View view) {
                openPictureSelector(false);
            }

            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                // Dismissing the previous instance keeps repeated callbacks from stacking dialogs.
                if (photoDialog != null) {
                    photoDialog.dismiss();
                }
                photoDialog = new PhotoPickDialog(activity, 2131820804);
                photoDialog.setOnCameraOnclickListener(view -> onCameraPicked(view));
                photoDialog.setOnPhotoOnclickListener(view -> onPhotoPicked(view));
                photoDialog.show();
            }

            @Override
            public void onReset() {
            }

        }

        // Requests camera and both storage permissions together. The cast assumes activity is a
        // FragmentActivity.
        PermissionUtils.requestPermissions((FragmentActivity) activity, new CallBacks(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Uploads the compressed file as the multipart field "file" with the session cookie. On
     * success it continues the chain by calling updateUserInfo with type 1.
     */
    private void uploadAvatar(String paths) {
        OkGo.<String>post(ApiUrls.uploadImage)
                .params("file", new File(paths))
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> result) {
                        //请求成功
                        onRequestSuccess(result);
                        Logger.debug("上传头像返回" + result.body());
                        UploadimgDTO uploadimgDTO = new Gson().fromJson(result.body(), UploadimgDTO.class);
                        if (uploadimgDTO.getCode() == 1) {
                            // The returned URL replaces headIconUrl before the image is shown and
                            // saved to the profile.
                            headIconUrl = uploadimgDTO.getData().getImgUrl();
                            RequestOptions options = new RequestOptions()
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                            Glide.with(EditInfoActivity.this).load(headIconUrl).apply(options).into(avatarImage);

                            // Deletes the temporary file named by the cachePath and imageFileName
                            // fields. The result is only logged.
                            boolean isDelete = FileUtils.delete(new File(cachePath + imageFileName));
                            Logger.debug("删除" + isDelete);
                            // The nickname argument is ignored for type 1. Only headIcon is sent.
                            updateUserInfo(1, headIconUrl, nicknameText.getText().toString());


                        } else {
                            showToast(uploadimgDTO.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();

                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, which return a result other than RESULT_OK, are ignored. Only the first
        // selected item is used.
        if (resultCode == Activity.RESULT_OK) {
            // 图片和视频的全部选择结果回调
            List<?> listSelector = PictureSelector.obtainMultipleResult(data);
            if (listSelector.get(0) == null) return;
            selectedMedia = (LocalMedia) PictureSelector.obtainMultipleResult(data).get(0);


            switch (requestCode) {
                case 909:
                    // Prefers the cropped path, then the compressed path, then the original. For
                    // example, a cropped and compressed item uses getCutPath().
                    if (selectedMedia.isCut()) {
                        // 裁剪过
                        compressAvatar(selectedMedia.getCutPath());

                    } else if (selectedMedia.isCompressed()) {
                        // 压缩过
                        compressAvatar(selectedMedia.getCompressPath());

                    } else {
                        compressAvatar(selectedMedia.getPath());
                    }

                    break;
                // Request code 188 always takes the cropped path.
                case 188:
                    compressAvatar(selectedMedia.getCutPath());
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every subscription registered through addDisposable, so pending upload or
        // update results are no longer delivered to this activity.
        clearDisposables();
    }


}
