// Stand-in for com.google.zxing.camera.CameraManager (ZXing's Android sample code, which projects copy into
// their sources; no artifact serves it). The camera is a device: this one opens on the preview surface
// and keeps the torch state, but delivers no frames; buildLuminanceSource crops a given frame for zxing
// core to decode.
package com.google.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private SurfaceHolder surfaceHolder;
    private boolean torchOn;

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

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        surfaceHolder = holder;
    }

    public void closeDriver() {
        surfaceHolder = null;
        torchOn = false;
    }

    /** Turns the flashlight on. */
    public void openF() {
        torchOn = true;
    }

    /** Turns the flashlight off. */
    public void stopF() {
        torchOn = false;
    }

    /** The part of a frame (Y plane first) inside the centred square frame that ViewfinderView shows. */
    public PlanarYuvLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        int side = Math.min(width, height) * 3 / 5;
        return new PlanarYuvLuminanceSource(data, width, height, (width - side) / 2, (height - side) / 2, side, side);
    }

    public boolean isTorchOn() {
        return torchOn;
    }
}
