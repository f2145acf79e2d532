/*
 * Launch screen that decides where the user goes next. On first run it wipes the stored
 * preferences and shows a non-cancelable privacy dialog; otherwise it goes straight to the storage
 * permission request. Agreeing records consent, initializes the app, clears the first-run flag and
 * then requests permissions, while refusing keeps the flag and closes the screen. After the
 * permission request, a stored cookie chooses between the login screen and the main screen, and
 * for the main screen the user singleton is first filled from saved values.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.tools.SPUtils;
import com.melneria.agentlibrary.R;
import com.obvetor.zhongfuwallet.activity.login.LoginActivity;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dialog.MessageDialog;
import com.obvetor.zhongfuwallet.dto.UserInfo;
import com.obvetor.zhongfuwallet.init.AppInitializer;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.util.AppSettings;

public class SpalshActivity extends AppCompatActivity {
    Context context;


    AlertDialog dialog;

    private boolean firstEnter = true;
    private MessageDialog presenter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SpalshActivity.this.getApplicationContext();
        // When this activity is not the root of its task, it closes at once without running the
        // flow; onStart repeats the check on later starts.
        if(!isTaskRoot()){
            finish();
            return;
        }
        startFlow();
    }
    @Override
    protected void onStart() {
        super.onStart();
        if(!isTaskRoot()){
            finish();
        }
    }

    private void startFlow() {
        if (isFirstEnter()) {
            // The flag defaults to true, so a fresh install shows the dialog; everything in
            // SPUtils' store is cleared before it appears.
            SPUtils.getInstance().clear();
            showPrivacyDialog();
        } else {
            requestPermissions();
        }
    }

    /**
     * Reads the same key that onAgree sets to false and onRefuse sets to true.
     */
    public static boolean isFirstEnter() {
        return SPUtils.getInstance().getBoolean("SP_IS_FIRST_ENTER_APP", true);
    }

    private void onRefuseClick(View view) {
        onRefuse();

    }

    private void onAgreeClick(View view) {
        onAgree();
    }

    private void showPrivacyDialog() {
         dialog = new AlertDialog.Builder(this)
                .create();//创建dialog
        // The window content is replaced after show(), so the custom layout takes the place of the
        // AlertDialog's own. Since the dialog cannot be cancelled, only the two buttons close it.
        dialog.show();
        dialog.setCancelable(false);//设置按屏幕不能取消dialog
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(2131427544);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(2131821285);
            // A ColorDrawable of 0 is fully transparent, so only the custom layout is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT; //宽
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;//高
            // Assigning the flags replaces any earlier ones with FLAG_DIM_BEHIND alone; that flag
            // is what makes dimAmount take effect.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;//设置背景变暗程度
            window.setAttributes(params);
            TextView txtTip = window.findViewById(R.id.tv_tip);
            TextView txtRefuse = window.findViewById(R.id.tv_refuse);
            LinearLayout agree = window.findViewById(R.id.tv_agree);
            txtRefuse.setOnClickListener(v -> onRefuseClick(v));
            agree.setOnClickListener(v -> onAgreeClick(v));
            txtTip.setText("       感谢您使用示例应用Demo！为了帮助您安全使用产品和服务，在您同意并授权的基础上，我们可能会收集您的身份信息、联系信息、设备信息等，请您在使用前务必仔细阅读并充分理解和《隐私政策》。您需要同意并接受全部条款后再开始我们的服务。");
            String string = "       感谢您使用示例应用Demo！为了帮助您安全使用产品和服务，在您同意并授权的基础上，我们可能会收集您的身份信息、联系信息、设备信息等，请您在使用前务必仔细阅读并充分理解和《隐私政策》。您需要同意并接受全部条款后再开始我们的服务。";
            SpannableStringBuilder textString = new SpannableStringBuilder();
            textString.append(string);
            // Tapping the spanned policy title opens the privacy page in HomeH5Activity without
            // closing the dialog.
            ClickableSpan privacyclick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // 隐私协议
                    ActivityNavigator.with(SpalshActivity.this)
                            .to(HomeH5Activity.class)
                            .putExtra("title", "隐私政策")
                            .putExtra("url", "http://app.example/protocol/privacy.html")
                            .start();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.colorAccent));
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            };
            // 91..97 覆盖《隐私政策》
            textString.setSpan(privacyclick, 91, 97, 0);
            // LinkMovementMethod is required for the ClickableSpan to receive taps. The spannable
            // text then replaces the plain text set above.
            txtTip.setMovementMethod(LinkMovementMethod.getInstance());
            txtTip.setText(textString, TextView.BufferType.SPANNABLE);

        }
    }

    private void onAgree() {

        // Consent is stored and the app initialized before the first-run flag is cleared, and only
        // then are permissions requested.
        AppSettings.getInstance(SpalshActivity.this).setPrivacyAgreed(true);
        AppInitializer.init(this);
        SPUtils.getInstance().put("SP_IS_FIRST_ENTER_APP", false);
        dialog.dismiss();
        requestPermissions();


    }

    private void onRefuse() {

        // The flag stays true, so the next launch shows the dialog again.
        SPUtils.getInstance().put("SP_IS_FIRST_ENTER_APP", true);
        dialog.dismiss();
        finish();
    }


    private void requestPermissions() {

        // Each of the three callbacks calls jumpToNext, so the app moves on whichever of them
        // PermissionUtils invokes.
        PermissionUtils.requestPermissions(SpalshActivity.this,new StatusCallback() {
            @Override
            public void onStart() {
                jumpToNext();
            }

            @Override
            public void onStop() {
                jumpToNext();
            }

            @Override
            public void onReset() {
                jumpToNext();
            }
        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

    }


    private void jumpToNext() {

        // An empty stored cookie sends the user to login. Any other value counts as a session, so
        // the user data saved in preferences is loaded into the UserInfo singleton before
        // MainActivity opens.
        if (SpUtils.getString("cookie").equals("") ) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (!SpUtils.getString("cookie").equals("") ) {
            // The stored copartnerId becomes the singleton's id.
            UserInfo.getInstance().setId(SpUtils.getString("copartnerId"));
            UserInfo.getInstance().setAccount(SpUtils.getString("account"));
            UserInfo.getInstance().setIsCertify(SpUtils.getInt("isCertify"));
            UserInfo.getInstance().setLastLoginTime(SpUtils.getString("lastLoginTime"));
            UserInfo.getInstance().setCreateTime(SpUtils.getString("createTime"));
            UserInfo.getInstance().setPlatformLevel(SpUtils.getInt("platformLevel"));
            UserInfo.getInstance().setRealName(SpUtils.getString("realName"));
            UserInfo.getInstance().setRecommendCode(SpUtils.getString("recommendCode"));
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }


    }


}
