/*
 * Decode results reach a capture screen through the Handler it exposes and end in handleDecode
 * with the Result and its frame.
 */
package com.obvetor.zhongfuwallet.scanning.activity;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

/**
 * What the decoding package sees of a capture screen (a scanning screen or ScanFragment): the
 * handler the decode thread reports to, and the place a decoded code is handed to.
 */
public interface CaptureActivity {

    Handler getHandler();

    void handleDecode(Result result, Bitmap barcode);
}
