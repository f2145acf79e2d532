// Stand-in for com.google.zxing.camera.CameraManager (ZXing's Android sample code, which projects copy into
// their sources; no artifact serves it). The camera is a device: this one opens on the preview surface
// and has no torch to switch; a preview frame handed to onPreviewFrame (as a camera's preview callback
// would) goes to the handler that asked for one; buildLuminanceSource crops a frame for zxing core.
package com.google.zxing.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private SurfaceHolder surfaceHolder;
    private Handler previewHandler;
    private int previewMessage;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Only the holder is stored here; ZXing's version opens the hardware camera at this point.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        surfaceHolder = holder;
    }

    public void closeDriver() {
        surfaceHolder = null;
        previewHandler = null;
    }

    /** The next preview frame goes to handler as message (arg1 width, arg2 height, obj the bytes). */
    public void requestPreviewFrame(Handler handler, int message) {
        previewHandler = handler;
        previewMessage = message;
    }

    /** A preview frame (Y plane first) from the camera; handed on once to the handler that asked. */
    public void onPreviewFrame(byte[] data, int width, int height) {
        Handler handler = previewHandler;
        if (handler != null && surfaceHolder != null) {
            previewHandler = null;
            Message.obtain(handler, previewMessage, width, height, data).sendToTarget();
        }
    }

    public void openF() {
    }

    public void stopF() {
    }

    /** The part of a frame (Y plane first) inside the centred square frame that ViewfinderView shows. */
    public PlanarYuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        int side = Math.min(width, height) * 3 / 5;
        return new PlanarYuvLuminanceSource(data, width, height, (width - side) / 2, (height - side) / 2, side, side);
    }
}
