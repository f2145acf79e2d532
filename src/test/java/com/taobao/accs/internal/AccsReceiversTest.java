/*
 * Sends the receivers' broadcasts through the Robolectric application. For each tag, the tests
 * check what reaches the service the holder binds and the connection the factory returns. The
 * tests cover one connection moving between states, a disconnect that stops the connection and
 * unbinds the service, and the in-process fallback when a tag has no config.
 */
package com.taobao.accs.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.taobao.accs.AccsConfig;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.accs.connection.ConnectionManager;
import com.taobao.accs.data.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ACCS receivers, registered by their holder, hand the app's state and the remote side's disconnect on to the
 * service (AccsServiceAdapter, bound through ARanger), which hands them to the tag's connection. Each test uses its
 * own tag: the SDK keeps one connection per tag.
 */
@RunWith(RobolectricTestRunner.class)
public class AccsReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * sendBroadcast only queues delivery on the main looper. Idling the looper runs the receivers
     * before the next assertion reads their effects.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The config must be set before the holder is built, because the third test shows that a tag
     * without a config gets no connection.
     */
    private ServiceHolder holderWithConfig(String tag) {
        AccsConfig.setAccsConfig(0, new AccsConfig(tag, 0, "secret", "store"));
        return new ServiceHolder(app, tag);
    }

    @Test
    public void stateBroadcastsReachTheConnection() {
        ServiceHolder holder = holderWithConfig("state");
        broadcast(new Intent("com.taobao.accs.ACTION_STATE_FORE"));
        assertTrue(holder.service instanceof AccsServiceAdapter);
        assertEquals("secret", holder.service.getAppSecret());
        ConnectionManager connection = ConnectionFactory.getConnection(app, "state", false);
        // A foreground broadcast sets network state 1 and sends exactly one FOREGROUND frame.
        assertEquals(1, connection.networkState);
        assertEquals(1, connection.sent.size());
        assertEquals(Frame.FOREGROUND, connection.sent.get(0).kind);

        broadcast(new Intent("com.taobao.accs.ACTION_STATE_BACK"));
        // Background sets state 0 but sends no frame, so the frame count stays at 1.
        assertEquals(0, connection.networkState);
        assertEquals(1, connection.sent.size());

        broadcast(new Intent("com.taobao.accs.ACTION_STATE_DEEPBACK"));
        // Deep background sets state 2, and it is this broadcast that sends the BACKGROUND frame.
        assertEquals(2, connection.networkState);
        assertEquals(2, connection.sent.size());
        assertEquals(Frame.BACKGROUND, connection.sent.get(1).kind);

        // With the extra state set to false, foreground restores state 1 without sending a frame.
        // The factory still returns the same connection.
        broadcast(new Intent("com.taobao.accs.ACTION_STATE_FORE").putExtra("state", false));
        assertEquals(1, connection.networkState);
        assertEquals(2, connection.sent.size());
        assertSame(connection, ConnectionFactory.getConnection(app, "state", false));
    }

    @Test
    public void disconnectRebindsTheServiceAndStopsIt() {
        ServiceHolder holder = holderWithConfig("disconnect");
        // An empty receiver registered under the tag, so the test can check afterwards that the
        // disconnect leaves the app-receiver map as it was.
        IAppReceiver receiver = new IAppReceiver() {};
        GlobalClientInfo.getInstance(app).getAppReceiver().put("disconnect", receiver);
        broadcast(new Intent("com.taobao.accs.ACTION_STATE_FORE"));
        ConnectionManager connection = ConnectionFactory.getConnection(app, "disconnect", false);
        assertFalse(connection.stopped);

        broadcast(new Intent("com.taobao.aranger.DISCONNECT"));
        // After the disconnect the holder still has a service object, but that service is no
        // longer bound and its connection is stopped.
        assertTrue(holder.service instanceof AccsServiceAdapter);
        assertTrue(connection.stopped);
        assertFalse(holder.service.isBound());
        assertSame(receiver, GlobalClientInfo.getInstance(app).getAppReceiver().get("disconnect"));
    }

    @Test
    public void failedBindFallsBackToAServiceInThisProcess() {
        // no config for the tag: the remote side can build no service, ARanger fails with an IPCException
        ServiceHolder holder = new ServiceHolder(app, "unconfigured");
        broadcast(new Intent("com.taobao.accs.ACTION_STATE_FORE"));
        assertTrue(holder.service instanceof AccsServiceAdapter);
        // Without a config the holder still ends up with a bound service, yet no connection exists
        // for the tag.
        assertTrue(holder.service.isBound());
        assertNull(ConnectionFactory.getConnection(app, "unconfigured", false));

        broadcast(new Intent("com.taobao.aranger.DISCONNECT"));
        // A disconnect does not unbind this fallback service, and it still creates no connection.
        assertTrue(holder.service.isBound());
        assertNull(ConnectionFactory.getConnection(app, "unconfigured", false));
    }
}
