package com.obvetor.zhongfuwallet.scanning.activity;

import android.content.Context;

import com.google.zxing.camera.CameraManager;

/** Sets the scanner up once, when the application starts. */
public final class ScanInitializer {

    private ScanInitializer() {
    }

    public static void init(Context context) {
        CameraManager.init(context);
    }
}
