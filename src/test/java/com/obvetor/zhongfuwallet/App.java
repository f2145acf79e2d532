/*
 * Drives the app end to end under Robolectric, from the splash screen through login. start grants
 * the storage and camera permissions and resets click state through BackEnd. It then points the
 * agent library at the running StubServer, builds the splash screen, taps the privacy dialog's
 * agree button, and fills in and submits the login form. next turns whatever Intent a screen fired
 * into a built activity, waiting through BackEnd.await because launches often follow an HTTP
 * reply. BackEnd.start must have run first, since pointLibrary reads the server it started.
 */
package com.obvetor.zhongfuwallet;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.obvetor.zhongfuwallet.activity.other.SpalshActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app as a user starts it: from the launcher through the privacy dialog and the login, and on to each screen. */
public final class App {
    private App() {
    }

    /** Launches the app, agrees to the privacy dialog, logs in and returns the main screen (home tab). */
    public static Activity start(String account, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so permission checks made while the screens start
        // find them held.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // Runs before the splash screen exists, so debounce times and event subscribers left by an
        // earlier test cannot swallow the agree and login taps below.
        BackEnd.freshClicks();
        BackEnd.pointLibrary(app);
        // setup runs create, start and resume; the privacy dialog must already be among the shown
        // dialogs when the next line searches, or orElseThrow fails the test.
        Activity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        // the privacy dialog, not a dialog that a late reply of an earlier test may show meanwhile
        Rows.click(ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_agree) != null)
                .reduce((first, last) -> last).orElseThrow(AssertionError::new).findViewById(R.id.tv_agree));
        Activity login = next(splash);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        Rows.click(login.findViewById(R.id.tv_login));
        // The login reply arrives on an OkHttp thread, so next waits on the main looper for the
        // screen it opens.
        return next(login);
    }

    /** The screen that the activity (or the app, for screens started from a fragment or a context) started next. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Checks both queues because a fragment or context starts activities through the
        // application; peek leaves the intent queued for the get below.
        BackEnd.await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity's own queue wins when both hold an intent.
        if (intent == null) intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // The intent is passed on so the new screen reads the same extras; setup brings it to the
        // resumed state.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
