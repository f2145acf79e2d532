/*
 * Checks that the login form refuses an empty mobile field on the spot: after the splash screen's
 * privacy dialog is agreed to, a tap on login with only a password typed shows the enter-mobile
 * toast, shows no new dialog, starts no screen and leaves the form open. No back end is started,
 * since the form is expected not to send anything.
 */
package com.obvetor.zhongfuwallet.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.Rows;
import com.obvetor.zhongfuwallet.activity.other.SpalshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login form refuses an empty field with the app's hint, and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void anEmptyAccountIsAskedForAndNotSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        BackEnd.freshClicks();
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        Rows.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        Activity login = App.next(splash);
        // Recorded so the check below can tell whether the login tap showed any dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.et_password)).setText("a123456");
        Rows.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog()); // no request: its start would show the loading dialog
        // Nothing was started, so the form stayed where it was.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
