// Stand-in for com.google.zxing.decoding.CaptureActivityHandler (ZXing's Android sample code; no artifact
// serves it): the capture screen's handler. With no camera frames there is nothing to decode; it lives
// from the opened camera until quitSynchronously().
package com.google.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    private final Activity activity;
    private final Vector<BarcodeFormat> decodeFormats;
    private final String characterSet;

    public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.decodeFormats = decodeFormats;
        this.characterSet = characterSet;
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
