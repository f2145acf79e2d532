/*
 * Drives the app from its launch screen through login under Robolectric with native graphics,
 * against a back end started by BackEnd.start and stopped at the end. start walks the screens in a
 * fixed order: first the privacy dialog that the launch activity shows, then the activity it
 * starts next, filled with the account and password from system properties, then the activity
 * started after the login tap. next turns each started intent into a built activity. save renders
 * a view tree into a numbered PNG and prints its visible texts, which collect gathers. The shot
 * counter is the only shared state, and it keeps file names in call order.
 */
package com.obvetor.zhongfuwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfuwallet.activity.other.SpalshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (README): starts the back end's stand-in, launches the app from its launcher activity,
 * agrees to the privacy dialog, logs in with the seed account -Daccount/-Dpassword, and saves a PNG of each
 * screen it reaches in target/screens, printing the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Counts saved screens; it is incremented before use, so the first file is numbered 1.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        StubServer server = BackEnd.start();
        // Granted before the launch activity is built, so any permission check during its setup
        // already finds both granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // setup() runs the lifecycle through resume, and the privacy dialog must already be
        // showing when it returns, because the next line reads the latest dialog without waiting.
        Activity screen = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        View privacy = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        save("privacy", privacy);
        Rows.click(privacy.findViewById(R.id.tv_agree));
        // The screen reached after agreeing must hold both input fields: a missing one makes
        // setText throw NullPointerException.
        screen = next(screen);
        ((EditText) screen.findViewById(R.id.et_account)).setText(System.getProperty("account", "13800000001"));
        ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("password", "a123456"));
        save(screen.getLocalClassName(), screen.getWindow().getDecorView());
        Rows.click(screen.findViewById(R.id.tv_login));
        screen = next(screen);
        save(screen.getLocalClassName(), screen.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Waits until from has started an activity, then builds that class with the same intent so its
     * extras reach it. peek leaves the intent queued and get removes it, so a later call sees the
     * activity started after it.
     */
    private Activity next(Activity from) throws Exception {
        BackEnd.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        BackEnd.await(() -> false);
        return next;
    }

    private void save(String name, View root) throws Exception {
        // Width is exactly 720, while height is at most 1280: a short screen yields a shorter
        // image, and taller content is cut at 1280.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Math.max(1, …) keeps createBitmap from getting a zero height; a view that measures 0
        // tall gives a 720×1 image.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Non-word characters become underscores, so a name like "a.B" is saved as "a_B", and the
        // counter prefix orders files as taken, e.g. the first call writes
        // "target/screens/1-privacy.png".
        File file = new File("target/screens/" + (++shot) + "-" + name.replaceAll("\\W", "_") + ".png");
        // Creates target/screens under the working directory on the first save.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("SCREEN " + file + ":" + texts);
    }

    /**
     * Walks the tree depth-first, parents before children, and skips a whole subtree whose root is
     * INVISIBLE or GONE. Each non-empty TextView text, EditText input included, is appended as "
     * [text]", so two labels give " [A] [B]".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
