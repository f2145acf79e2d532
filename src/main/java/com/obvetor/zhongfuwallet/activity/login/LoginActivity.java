package com.obvetor.zhongfuwallet.activity.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login screen: opened at start when no session is saved and by SessionInterceptor when the
 * back end ends the session. Its form and the call to ApiUrls.LOGIN come with the login issue.
 */
public class LoginActivity extends AppCompatActivity {
}
