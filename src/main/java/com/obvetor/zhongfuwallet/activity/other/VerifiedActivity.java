/*
 * Runs identity verification with three ID-card photo slots. Each slot opens a tip dialog and then
 * a camera screen, and the returned photo is uploaded. The upload reply fills that slot's preview
 * and resource id; a front-side reply also prefills the name and ID number. Submit checks that all
 * three resource ids and both text fields are non-empty, then sends them in one JSON PUT. Both
 * requests run on the io scheduler, show progress once subscribed, deliver results on the main
 * thread and register their disposables so onDestroy can clear them.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obvetor.zhongfuwallet.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.dto.EventMessage;
import com.obvetor.zhongfuwallet.dto.UploadimgDTO;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifiedActivity extends BaseActivity {

    ImageView frontImage;
    ImageView backImage;
    ImageView handImage;
    EditText nameEdit;
    TextView numberEditButton;
    TextView numberSaveButton;
    TextView nameEditButton;
    TextView nameSaveButton;
    EditText numberEdit;

    LinearLayout submitLayout;


    /**
     * Slot codes 1-3 reach the camera screen as text from showIdCardTipDialog. onActivityResult
     * accepts either these or the 11-13 codes as the returned int type and maps both sets to the
     * same slot.
     */
    private final int frontType = 1;//身份证正面
    private final int backType = 2;//背面
    private final int handType = 3;//手持
    private final int frontResultType = 11;//照相返回身份证正面
    private final int backResultType= 12;//照相返回身份证反面
    private final int handResultType = 13 ;//照相返回手持身份证

    /**
     * Local path of the last photo taken for each slot. It is set before the upload starts, so it
     * holds a path even when that upload then fails.
     */
    private String idCardFrontPath;
    private String idCardBackPath;
    private String idCardHandPath;

    private int uploadState = 0;

    private int certifyState = 0;

    String imageUrl = "";
    /**
     * Server-side image type of the latest upload. Its order is front 0, hand 1, back 2, which
     * differs from the 1/2/3 slot codes.
     */
    private int uploadType = -1;//0-身份证正面；2-身份证反面；1-手持身份证
    String userName = "";
    String idCardNo = "";
    /**
     * Resource ids from successful uploads. An empty string means the slot has not been uploaded
     * yet, which the submit handler checks before sending.
     */
    String frontResourceId = "";

    String backResourceId = "";
    String handResourceId = "";
    /**
     * Holds only the most recently shown tip dialog; that dialog's buttons dismiss it through this
     * field.
     */
    Dialog pickerDialog;

    @Override
    protected int getLayoutId() {
        return 2131427489;
    }

    @Override
    protected void initAfterLayout() {

    }

    /**
     * Wires the title bar, the three image slots, the edit/save toggles for name and ID number,
     * and the submit checks. Both text fields start disabled and become editable only through
     * their edit buttons.
     */
    @Override
    protected void initData() {
        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(2131558414);
        titlebarView.setBackgroundResource(com.luck.picture.lib.R.color.white);
        titlebarView.setTitle("实名认证");
        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();

            }

            @Override
            public void onRightClick() {

            }
        });
        frontImage= (ImageView) findViewById(R.id.front_image);
        frontImage.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showIdCardTipDialog("1");

            }
        });

        backImage= (ImageView) findViewById(R.id.back_image);
        backImage.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showIdCardTipDialog("2");

            }
        });

        handImage= (ImageView) findViewById(R.id.hand_image);
        handImage.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showIdCardTipDialog("3");

            }
        });
        nameEdit= (EditText) findViewById(R.id.name_edit);
        nameEdit.setEnabled(false);

        numberEditButton = (TextView) findViewById(R.id.number_edit_button);
        numberSaveButton = (TextView) findViewById(R.id.number_save_button);
        nameEditButton = (TextView) findViewById(R.id.name_edit_button);
        nameSaveButton = (TextView) findViewById(R.id.name_save_button);


        numberEdit= (EditText) findViewById(R.id.number_edit);
        numberEdit.setEnabled(false);

        // Enables the field, moves the cursor to the end of its text and swaps the edit button for
        // the save button; the matching save handler reverses this.
        nameEditButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                nameEdit.setEnabled(true);
                nameEdit.requestFocus();
                nameEdit.setSelection(nameEdit.getText().length());
                nameEditButton.setVisibility(View.GONE);
                nameSaveButton.setVisibility(View.VISIBLE);

            }
        });

        numberEditButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                numberEdit.setEnabled(true);
                numberEdit.requestFocus();
                numberEdit.setSelection(numberEdit.getText().length());
                numberEditButton.setVisibility(View.GONE);
                numberSaveButton.setVisibility(View.VISIBLE);

            }
        });


        nameSaveButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Save only locks the field again and shows a toast. Nothing is sent here; the
                // text stays in the field and is read again at submit time.
                showToast("保存成功");
                nameEdit.setEnabled(false);
                nameSaveButton.setVisibility(View.GONE);
                nameEditButton.setVisibility(View.VISIBLE);

            }
        });

        numberSaveButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showToast("保存成功");
                numberEdit.setEnabled(false);
                numberEditButton.setVisibility(View.VISIBLE);
                numberSaveButton.setVisibility(View.GONE);


            }
        });


        submitLayout= (LinearLayout) findViewById(R.id.submit_layout);

        submitLayout.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks run in the order front, back, hand, name, number and stop at the first
                // failure, so only one message shows. Text fields count as empty after trimming,
                // so a name of only spaces fails.
                if(frontResourceId.equals("")){
                    showToast("请上传身份证正面");
                    return;
                }
                if(backResourceId.equals("")){
                    showToast("请上传身份证反面");
                    return;

                }
                if(handResourceId.equals("")){
                    showToast("请上传手持身份证");
                    return;
                }
                if(nameEdit.getText().toString().trim().equals("")){
                    showToast("姓名错误");
                    return;
                }
                if(numberEdit.getText().toString().trim().equals("")){
                    showToast("身份证号错误");
                    return;
                }
                submitCertification(frontResourceId,backResourceId,handResourceId,nameEdit.getText().toString().trim(),numberEdit.getText().toString().trim());

            }
        });


    }
    /**
     * Asks for camera and storage permissions through PermissionUtils. onStart shows the hint
     * about enabling them in settings. onStop launches the camera screen with request code 101 and
     * the slot type as a String extra. onActivityResult keys on the result code, not on this
     * request code.
     */
    private void openCamera(String type) {
        PermissionUtils.requestPermissions((FragmentActivity) activity, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机、存储空间应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                Intent intent = new Intent(VerifiedActivity.this, CameraActivity.class);
                intent.putExtra("code", 101);
                intent.putExtra("type",type);
                startActivityForResult(intent, 101);
            }

            @Override
            public void onReset() {

            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
    /**
     * Builds the JSON body from the three resource ids and the trimmed name and number, then sends
     * it by PUT with the stored cookie header. A JSONException while building the body skips the
     * request and only prints the stack trace.
     */
    private void submitCertification(String frontURL,String backURL,String hand,String name,String idCardNo){
        JSONObject jsonObject=new JSONObject();
        try {

            jsonObject.put("idCardFront",frontURL);
            jsonObject.put("idCardBack",backURL);
            jsonObject.put("idCardHand",hand);
            jsonObject.put("realName",name);
            jsonObject.put("idCardNo",idCardNo);
            Observable<Response<String>> request = OkGo.<String>put(ApiUrls.SUBMIT_CERTIFICATION)
                    .headers("cookie", SpUtils.getString("cookie"))
                    .upJson(jsonObject.toString())
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<>());
            // The request runs on the io scheduler. doOnSubscribe shows progress before the call
            // starts, and results are observed on the main thread so views and toasts can be
            // touched.
            request.subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showProgress();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            onRequestSuccess(response);
                            Logger.debug("提交实名认证信息" + response.body());
                            GModel certification = new Gson().fromJson(response.body(), GModel.class);
                            // Code 1 means success. The certified flag is written to both
                            // preferences and the UserInfo singleton, and the updateUser event is
                            // posted before this screen finishes. Any other code shows the
                            // server's message and keeps the form open.
                            if (certification.getCode() == 1) {
                                EventBus.getDefault().post(new EventMessage("updateUser"));
                                SpUtils.putInt("isCertify", 1);
                                UserInfo.getInstance().setIsCertify(1);
                                showToast("认证成功");
                                finish();
                            } else {
                                showToast(certification.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Progress is dismissed here because RxJava does not call onComplete
                            // after onError.
                            e.printStackTrace();
                            dismissProgress();
                            showToast("您当前的网络状况不佳,请检查网络或者重试");
                            onRequestError(null);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Type "1" shows the front tip image, "2" the back one, and any other value the hand-held one.
     * Confirm dismisses the dialog and opens the camera with the same type; close only dismisses.
     * The dialog is not cancelable, so the back key does not close it.
     */
    private void showIdCardTipDialog(String type) {
        pickerDialog = new Dialog(this, 2131820787);
        View dialogView = View.inflate(this,2131427552,null);
        pickerDialog.setContentView(dialogView);
        pickerDialog.setCancelable(false);
        Window window = pickerDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(2131821290);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pickerDialog.show();
        ImageView tipImage = dialogView.findViewById(R.id.tip);
        if ("1".equals(type)) {
            tipImage.setImageResource(2131558466);
        }else if("2".equals(type)){
            tipImage.setImageResource(2131558468);
        }else{
            tipImage.setImageResource(2131558467);
        }
        ImageView dialogClose = dialogView.findViewById(R.id.dialog_close);
        LinearLayout confirmButton = dialogView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickerDialog.dismiss();
                openCamera(type);
            }
        });
        dialogClose.setOnClickListener(new BaseFragment.SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                pickerDialog.dismiss();
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 111 carries the photo path and an int type. Types 11 and 1 map to front
        // (upload type 0), 12 and 2 to back (2), and 13 and 3 to hand (1); any other type is
        // ignored. Result code 0 is shown as a cancel.
        if(resultCode == 111){
            String filePath = data.getStringExtra("filePath");//这个是路径，网络请求就直接按这个路径去请求
            int type = data.getIntExtra("type",0);
            if(type == frontResultType){
                idCardFrontPath = filePath;
                uploadImage(filePath,0);

            }else if(type ==backResultType){
                idCardBackPath = filePath;
                uploadImage(filePath,2);

            }else if(type ==  handResultType){
                idCardHandPath = filePath;
                uploadImage(filePath,1);
            }else if(type ==  frontType){
                idCardFrontPath = filePath;
                uploadImage(filePath,0);
            }else if(type ==  backType){
                idCardBackPath = filePath;
                uploadImage(filePath,2);
            }else if(type ==  handType){
                idCardHandPath = filePath;
                uploadImage(filePath,1);

            }

        }else if(resultCode == 0){
            showToast("取消");
        }

    }
    /**
     * Posts the file as multipart with the server type and the cookie header. On code 1 it loads
     * the returned image url into the matching slot and stores that slot's resource id. Any other
     * code shows the server message and leaves the slot's resource id unchanged, so submit still
     * blocks.
     */
    private void uploadImage(String filePath,int idCardType){
        uploadType = idCardType;
        Observable<Response<String>> r = OkGo.<String>post(ApiUrls.UPLOAD_IMAGE)
                .params("type", uploadType)
                .params("file",new File(filePath))
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>());
        r.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("上传照片返回"+response.body());
                        UploadimgDTO uploadimgDTO = new Gson().fromJson(response.body(),UploadimgDTO.class);
                        if(uploadimgDTO.getCode()==1){
                            imageUrl = uploadimgDTO.getData().getImgUrl();
                            // Branches on the idCardType parameter captured by this callback, not
                            // on the shared uploadType field, so each upload updates its own slot
                            // even if another upload started later.
                            if(idCardType == 0){
                                Glide.with(VerifiedActivity.this).load(imageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(frontImage);
                                frontResourceId = uploadimgDTO.getData().getResourceId();
                                userName = uploadimgDTO.getData().getName();
                                nameEdit.setText(userName);
                                // The number arrives Base64-encoded and is decoded with the
                                // platform default charset before display; for example MTIz
                                // becomes 123.
                                idCardNo = new String(Base64.decode(uploadimgDTO.getData().getNum(),Base64.DEFAULT)) ;
                                numberEdit.setText(idCardNo);
                                // When the reply gives an empty name, the field stays locked and
                                // its edit button is hidden, so it cannot be filled by hand.
                                // Otherwise the edit button is shown for corrections. The number
                                // field below follows the same rule.
                                if(nameEdit.getText().toString().trim().equals("")){
                                    nameEdit.setEnabled(false);
                                    nameEditButton.setVisibility(View.GONE);
                                }else {

                                    nameEditButton.setVisibility(View.VISIBLE);
                                }

                                if(numberEdit.getText().toString().trim().equals("")){
                                    numberEdit.setEnabled(false);
                                    numberEditButton.setVisibility(View.GONE);
                                }else {

                                    numberEditButton.setVisibility(View.VISIBLE);
                                }

                            }else if(idCardType == 2){
                                Glide.with(VerifiedActivity.this).load(imageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(backImage);
                                backResourceId = uploadimgDTO.getData().getResourceId();

                            }else if(idCardType == 1){
                                Glide.with(VerifiedActivity.this).load(imageUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(handImage);
                                handResourceId = uploadimgDTO.getData().getResourceId();

                            }

                        }else {
                            showToast(uploadimgDTO.getMessage());
                        }

                    }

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
                });
    }

    /**
     * Clears the disposables registered in each onSubscribe, so requests still pending do not call
     * back into the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();

    }
}
