/*
 * Hands the Application to CameraManager at app start, so the manager's context outlives every
 * screen.
 */
package com.obvetor.zhongfuwallet.scanning.activity;

import android.app.Application;

import com.google.zxing.camera.CameraManager;

/**
 * Sets up the scanner once for the whole app: the decoding classes fetch the camera through
 * {@link CameraManager#get()}, which stays null until it is initialised with a context.
 */
public class ScanInitializer {

    public static void init(Application application) {
        CameraManager.init(application);
    }
}
