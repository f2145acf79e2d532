/*
 * Ties each test to a StubServer and clears the static state the app keeps between tests. start
 * opens the server and publishes its base URL in the zhongfuwallet.api property. It also writes
 * its message and face-auth URLs into the agent library's preferences, and pointLibrary repeats
 * that write for each new Application. loginAs plants a session cookie and copartner id in
 * SpUtils. freshClicks resets the debounces and the default EventBus by reflection, and await
 * pumps the main looper until a condition holds.
 */
package com.obvetor.zhongfuwallet;

import android.content.Context;

import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okgo.OkGo;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfuwallet.util.ClickDebounce;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The back end's stand-in for a test class, and the app's network wiring as MyApplication.initOkGo
 * makes it. Each test class runs in a JVM of its own; its tests share one port, the one ApiUrls took.
 */
public final class BackEnd {
    /**
     * The OkGo client seen at the previous freshClicks; a different current client means the
     * earlier test's client may still have calls in flight.
     */
    private static OkHttpClient previousClient;
    /**
     * Set by start and read by pointLibrary, which throws a NullPointerException if start has not
     * run.
     */
    private static StubServer running;

    private BackEnd() {
    }

    /**
     * Starts the stand-in and points the app at it (system property read by ApiUrls) and, once the application
     * runs, the agent library (its preferences read by DynamicUrlManager; see {@link #pointLibrary}).
     */
    public static StubServer start() throws IOException {
        String base = System.getProperty("zhongfuwallet.api");
        // With no property yet, port 0 asks for any free port; afterwards the port in the property
        // is reused, so every start in this JVM binds the same one.
        StubServer server = StubServer.start(base == null ? 0 : URI.create(base).getPort());
        System.setProperty("zhongfuwallet.api", server.baseUrl());
        running = server;
        // Before a test's application exists this is null, and App.start calls pointLibrary once
        // it does.
        if (RuntimeEnvironment.application != null) pointLibrary(RuntimeEnvironment.application);
        return server;
    }

    /** Writes the stand-in's address to the agent library's preferences (each test's application has its own). */
    public static void pointLibrary(Context context) {
        SharePerfenceProvider prefs = SharePerfenceProvider.getInstance(context);
        prefs.writePrefs("prefes_available_msg", running.msgBaseUrl());
        prefs.writePrefs("prefes_available_face_auth", running.faceAuthBaseUrl());
    }

    /**
     * Logs the agent in on the stand-in as the login screen leaves it: the session cookie and the copartner id saved.
     * The app-wide click debounce (ClickDebounce) starts anew, as it would for a user who just logged in.
     */
    public static void loginAs(StubServer server, String agentId) {
        freshClicks();
        // Stored as one name=value pair, the session id coming from the server so that its later
        // requests are accepted.
        SpUtils.putString("cookie", StubServer.SESSION_COOKIE + "=" + server.newSession(agentId));
        SpUtils.putString("copartnerId", agentId);
    }

    /**
     * Clicks as a new test finds them: the requests of the test before done, the app's debounces (ClickDebounce,
     * DoubleUtils on a clock that each test starts anew) reset, and ButterKnife's click guard on (it
     * turns itself back on through the main looper, whose post an earlier test may have dropped with its looper),
     * and a new default EventBus: the screens of earlier tests are never destroyed, so on the old one they would
     * answer this test's events with requests of their own (on this test's session, or refused with code 4).
     */
    public static void freshClicks() {
        try {
            OkHttpClient client = OkGo.getInstance().getOkHttpClient();
            // Waits only on an earlier, different client with running calls; the first call has no
            // earlier client.
            if (previousClient != null && previousClient != client && previousClient.dispatcher().runningCallsCount() > 0) {
                // replies an earlier test left on the way still pass its SessionInterceptor (debounce, code-4 toast)
                for (int i = 0; i < 1000 && previousClient.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(10);
                Thread.sleep(200);
            }
            previousClient = client;
            Field lastClick = ClickDebounce.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Long.MIN_VALUE / 2 is about -4.6e18, before any clock reading, and a current time
            // minus it still fits in a long, which MIN_VALUE itself would not.
            lastClick.setLong(null, Long.MIN_VALUE / 2);
            Field lastDoubleClick = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastDoubleClick.setAccessible(true);
            lastDoubleClick.setLong(null, 0);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // Set directly because the re-enable post may never run once the looper of an earlier
            // test is gone.
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the static instance cleared, the next EventBus.getDefault() builds a fresh bus,
            // so subscribers registered on the old one receive nothing this test posts.
            bus.set(null, null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            // A renamed private field in any of these libraries surfaces here as a
            // NoSuchFieldException inside this exception.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (callbacks arrive there from OkHttp's threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 1000 rounds of 10 ms, about ten seconds; callers check the
        // outcome themselves, as App.next does with its assertion.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs callbacks posted during the final sleep, or when the condition held on
        // entry.
        shadowOf(getMainLooper()).idle();
    }
}
