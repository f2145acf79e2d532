/*
 * Collects a feedback description and up to five picked images, then posts them to the feedback
 * endpoint. Images arrive from PictureSelector through PictureResultListener, and removals arrive
 * through the adapter's delete listener or a broadcast from the preview screen; each of these
 * paths rewrites selectedMediaList. On submit, text-only feedback is posted at once. Otherwise
 * each selected image is uploaded by its own request, each returned URL is appended to
 * uploadedUrls, and the feedback JSON is posted once that list is as long as selectedMediaList.
 * Both request observers hand their Disposable to addDisposable, and clearDisposables runs in
 * onDestroy.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfuwallet.R;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.lzy.okgo.model.Response;
import com.obvetor.zhongfuwallet.adapter.GridImageAdapter;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.dto.UploadimgDTO;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.VersionUtils;
import com.obvetor.zhongfuwallet.util.GlideImageLoader;
import com.obvetor.zhongfuwallet.manager.FullyGridLayoutManager;
import com.obvetor.zhongfuwallet.view.TitlebarView;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    /**
     * The view fields are assigned only in initData, by findViewById, so they are null until
     * initData has run.
     */
    EditText contentEditText;

    TextView wordCountView;

    TextView imageCountView;

    RecyclerView recyclerView;

    LinearLayout submitLayout;

    /**
     * Created in initRecyclerView; the click, delete and broadcast handlers all read and change
     * its data.
     */
    private GridImageAdapter imageAdapter;
    private static final String TAG = FeedbackActivity.class.getSimpleName();

    private PictureParameterStyle pictureStyle2;
    private PictureCropParameterStyle cropParameterStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    /**
     * Passed to both the adapter and the picker as the selection limit; the "/5" counter strings
     * are written separately as literals.
     */
    private int maxSelectNum = 5;
    List<LocalMedia> selectedMediaCache = new ArrayList<>();
    /**
     * The media that submit uploads: it is replaced by a picker result or re-pointed at the
     * adapter's data after a removal. Its size is the number of URLs uploadImage waits for before
     * posting.
     */
    private List<LocalMedia> selectedMediaList = new ArrayList<>();
    /**
     * Image URLs returned by the upload endpoint, in the order the responses arrive; cleared at
     * the start of each submit that has images.
     */
    List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request runs only on a fresh start; after recreation it is skipped, and
        // initRecyclerView restores the grid from the saved "selectorList" entry.
        if (savedInstanceState == null) {
            checkPermissions();
        }
        // Needs recyclerView, which only initData assigns, so initData must have run before this
        // point.
        initRecyclerView(savedInstanceState);
    }


    // 通过广播监听预览界面删除图片
    private BroadcastReceiver previewDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in initRecyclerView and unregistered in onDestroy under the same action
            // string; other actions are ignored.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Bundle.getInt gives 0 when the "position" key is absent, so a broadcast
                    // without it removes the first item.
                    int position = extras.getInt("position");
                    ToastUtils.s(FeedbackActivity.this, "已删除");
                    imageAdapter.remove(position);
                    imageAdapter.notifyItemRemoved(position);
                    // The subtraction runs before the string concatenation, so an item count of 4
                    // shows "3/5".
                    imageCountView.setText(imageAdapter.getItemCount() - 1 + "/5");
                    // Points the submit list at the adapter's data, so the removed image is no
                    // longer uploaded.
                    selectedMediaList = imageAdapter.getData();

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the requests that the upload and submit observers registered through
        // addDisposable.
        clearDisposables();
        // The field is set when it is declared, so it is non-null here; unregistering pairs with
        // the registration in initRecyclerView.
        if (previewDeleteReceiver != null) {
            BroadcastManager
                    .getInstance(this)
                    .unregisterReceiver(previewDeleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    private void checkPermissions() {
        // Asks for camera and storage permissions in one request; onStart shows a dialog pointing
        // the user to the app settings, and onStop deletes PictureSelector's cache files.
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机、存储空间等应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                PictureFileUtils.deleteAllCacheDirFile(activity);
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);


    }

    public GridImageAdapter.OnItemDeleteListener onItemDeleteListener = new GridImageAdapter.OnItemDeleteListener() {
        @Override
        public void onItemDelete(int position, List<LocalMedia> list, int maxSize) {
            // Removes the item from the adapter first, then re-reads the adapter data, so
            // selectedMediaList matches what the grid shows.
            imageAdapter.delete(position);
            // The count comes from the list passed in minus one; for a list of 3 this shows "2/5".
            imageCountView.setText(list.size() - 1 + "/5");
            selectedMediaList = imageAdapter.getData();

        }

    };


    /**
     * Builds the JSON body from the app version, the text, the OS version, the phone model and the
     * given URL list, with "id" sent as an empty string. It then posts the body with the stored
     * cookie header and handles the reply on the main thread.
     */
    private void submitFeedback(List<String> uploadUrl) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("appVersion", VersionUtils.getVersionName(this));
        jsonObject.put("detail", contentEditText.getText().toString());
        jsonObject.put("environment", "Android" + VersionUtils.getSystemVersion());
        jsonObject.put("id", "");
        jsonObject.put("mobileType", VersionUtils.getPhoneModel());
        jsonObject.put("pictureUrls", uploadUrl);

        ((Observable<Response<String>>) OkGo.<String>post(ApiUrls.SUBMIT_FEEDBACK).upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert())
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers
                        .io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Placed below subscribeOn, so it runs on the thread that calls subscribe,
                    // which lets showProgress work with the UI.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissProgress();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);

            }

            @Override
            public void onComplete() {
                dismissProgress();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that onDestroy can dispose the request through clearDisposables.
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                onRequestSuccess(response);
                Logger.debug("产品反馈返回" + response.body());
                // Parses the body as GModel; code 1 shows the server message and closes the
                // screen, and any other code shows the message and keeps the form open.
                GModel dto = new Gson().fromJson(response.body(), GModel.class);
                if (dto.getCode() == 1) {
                    showToast(dto.getMessage());
                    finish();

                } else {
                    showToast(dto.getMessage());
                }

            }
        });

    }

    /**
     * Receives the picker result and replaces both the grid contents and selectedMediaList with
     * it. The adapter is held only weakly; if it has been collected, the grid is not updated but
     * selectedMediaList still is.
     */
    private class PictureResultListener implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> adapterRef;

        public PictureResultListener(GridImageAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高1: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
            }
            // The counter shows the size of the result, e.g. 3 picked images give "3/5".
            imageCountView.setText(result.size() + "/5");

            if (adapterRef.get() != null) {
                adapterRef.get().setList(result);
                adapterRef.get().notifyDataSetChanged();
            }
            // Replaces the selection rather than appending to it; submit uploads this list.
            selectedMediaList = result;


        }

    }

    /**
     * Opens a viewer for the clicked item based on its mime category: case 3 plays audio, case 2
     * plays video, and anything else opens the image preview over the whole list at that position.
     */
    private void onImageItemClick(View v, int position) {
        List<LocalMedia> selectList = imageAdapter.getData();
        // Skips everything when the adapter holds no media, so get(position) is never called on an
        // empty list.
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getMimeType();
            int mediaType = PictureMimeType.getMimeType(pictureType);
            switch (mediaType) {
                default:
                    PictureSelector.create(FeedbackActivity.this).themeStyle(2131821295).setPictureStyle(pictureStyle2).setRequestedOrientation(-1).isNotPreviewDownload(true).imageEngine(GlideImageLoader.getInstance()).openExternalPreview(position, selectList);
                    break;
                case 3:
                    // Content URIs are played through the Android Q path, and plain paths are
                    // played directly.
                    PictureSelector.create(FeedbackActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                    break;
                case 2:
                    // Uses the Android Q path when it is non-empty and falls back to the plain
                    // path otherwise.
                    PictureSelector.create(FeedbackActivity.this).themeStyle(2131821295).setPictureStyle(pictureStyle2).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                    break;
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(Bundle savedInstanceState) {

        // Four columns with 8dp spacing, matching the picker's imageSpanCount of 4.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        // Instance field initializers run before onCreate, so onAddPicClickListener is already set
        // here even though it is declared later in the file.
        imageAdapter = new GridImageAdapter(this, onAddPicClickListener, onItemDeleteListener);
        // On recreation the saved "selectorList" refills the adapter; selectedMediaList itself is
        // not restored here.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            imageAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        imageAdapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((v, position) -> {
            onImageItemClick(v, position);
        });
        // From here on, deletions made in the external preview reach previewDeleteReceiver;
        // onDestroy removes it.
        BroadcastManager
                .getInstance(this).registerReceiver(previewDeleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * Opens the gallery for images only, with up to maxSelectNum items, compression on and no
     * cropping. The adapter's current data is passed as the preselected media, and the outcome
     * goes to a new PictureResultListener. Compression matters because submit uploads each item's
     * getCompressPath().
     */
    private GridImageAdapter.OnAddPicClickListener onAddPicClickListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // 打开图片选择器，结果由 PictureResultListener 接收
            PictureSelector.create(FeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())

                    .theme(2131821296)

                    .isWeChatStyle(false)

                    .isUseCustomCamera(false)

                    .setLanguage(0)
                    .isPageStrategy(false)
                    .setPictureStyle(FeedbackActivity.this.pictureStyle2)
                    .setPictureCropStyle(FeedbackActivity.this.cropParameterStyle)
                    .setPictureWindowAnimationStyle(FeedbackActivity.this.windowAnimationStyle)
                    .setRecyclerAnimationMode(-1)
                    .isWithVideoImage(true)

                    .isMaxSelectEnabledMask(true)

                    .maxSelectNum(FeedbackActivity.this.maxSelectNum)
                    .minSelectNum(0)

                    .maxVideoSelectNum(1)

                    .imageSpanCount(4)

                    .isReturnEmpty(false)

                    .setRequestedOrientation(-1)

                    .isOriginalImageControl(false)
                    .selectionMode(2)

                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .previewVideo(true)
                    .isCamera(true)

                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .withAspectRatio(0, 0)
                    .hideBottomControls(false)
                    .isGif(true)
                    .freeStyleCropEnabled(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .selectionMedia(FeedbackActivity.this.imageAdapter.getData())
                    .previewEggs(true)
                    .cropCompressQuality(90)
                    .minimumCompressSize(100)
                    .forResult(new PictureResultListener(imageAdapter));
        }
    };

    @Override
    protected int getLayoutId() {
        return 2131427403;
    }

    @Override
    protected void initAfterLayout() {

    }


    /**
     * Looks up the views, sets up the title bar whose left button closes the screen, keeps the
     * word counter in step with the text, and wires the submit button.
     */
    @Override
    protected void initData() {

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("产品反馈");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

        });

        contentEditText = findViewById(R.id.form1);
        wordCountView = findViewById(R.id.word_count);
        imageCountView = findViewById(R.id.image_count);
        recyclerView = findViewById(R.id.recycler_view);
        submitLayout = findViewById(R.id.submit);

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the length against 200, e.g. 37 characters show "37/200"; this
                // watcher does not cut the text.
                wordCountView.setText(s.length() + "/200");
            }
        });


        // SingleClickListener comes from BaseFragment and wraps the submit handling.
        submitLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only an empty string is rejected, so text made only of spaces passes.
                if (contentEditText.getText().toString().equals("")) {
                    showToast("请描述您的问题");
                    return;
                }

                if (selectedMediaList.size() == 0) {
                    // With no images, posts immediately with the current uploadedUrls list and
                    // starts no uploads.
                    submitFeedback(uploadedUrls);
                } else {
                    // Clearing first lets the size comparison in uploadImage count only this
                    // round's uploads.
                    uploadedUrls.clear();

                    // Starts one upload per image without waiting for the previous one, so the
                    // URLs are stored in the order the responses arrive.
                    for (int i = 0; i < selectedMediaList.size(); i++) {

                        // Each upload sends the path from getCompressPath(), the value logged as "压缩" in the
                        // result listener.
                        uploadImage(selectedMediaList.get(i).getCompressPath());

                    }


                }


            }
        });
    }

    /**
     * Posts one file as the multipart "file" field with the cookie header. A reply with code 1
     * appends its image URL, and a reply with any other code only shows the message. In that case
     * uploadedUrls never reaches the selected count, so this round posts no feedback.
     */
    private void uploadImage(String path) {
        ((Observable<Response<String>>) OkGo.<String>post(ApiUrls.UPLOAD_IMAGE).params("file", new File(path))
                .headers("cookie", SpUtils.getString("cookie")).converter(new StringConvert())
                .adapt(new ObservableResponse()))
                .subscribeOn(Schedulers
                        .io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<String>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissProgress();
                showToast("您当前的网络状况不佳,请检查网络或者重试");
                onRequestError(null);

            }

            @Override
            public void onComplete() {
                dismissProgress();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Response<String> response) {
                onRequestSuccess(response);

                UploadimgDTO dto = new Gson().fromJson(response.body(), UploadimgDTO.class);

                if (dto.getCode() == 1) {
                    uploadedUrls.add(dto.getData().getImgUrl());

                    // 全部图片上传完成后再提交反馈
                    if (uploadedUrls.size() == selectedMediaList.size()) {
                        // E.g. with 3 selected images, the third successful reply makes the size
                        // 3, which equals 3, and the feedback is posted.
                        submitFeedback(uploadedUrls);
                    }

                } else {
                    showToast(dto.getMessage());
                }
            }
        });

    }
}
