/*
 * Static entry points used before and during a scan. addScanFragment only records the overlay id
 * on the fragment, so it takes effect only if it is called before the fragment builds its view.
 * setFlashlight switches the light through the shared CameraManager: on calls openF, off calls
 * stopF.
 */
package com.obvetor.zhongfuwallet.scanning.activity;

import android.graphics.Bitmap;

import com.google.zxing.camera.CameraManager;

/**
 * The scanner's facade for the screens: the layout a ScanFragment lays over the camera preview,
 * the flashlight, and the listener that receives a scan's result.
 */
public final class ScanHelper {

    private ScanHelper() {
    }

    /** What a scan gives back: the decoded text with the frame it was found in, or a cancel. */
    public interface ScanResultListener {
        void onResult(Bitmap bitmap, String result);

        void onCancel();
    }

    /** The fragment lays the given layout over its camera preview. */
    public static void addScanFragment(ScanFragment fragment, int layoutId) {
        fragment.setOverlayLayoutId(layoutId);
    }

    public static void setFlashlight(boolean on) {
        CameraManager manager = CameraManager.get();
        // Before the camera manager is initialised there is no camera, so the call does nothing.
        if (manager == null) {
            return;
        }
        if (on) {
            manager.openF();
        } else {
            manager.stopF();
        }
    }
}
