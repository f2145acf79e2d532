/*
 * Bridges the camera and a background DecodeThread: the constructor starts the thread and asks for
 * a first preview frame aimed at the thread's handler, and the thread's replies arrive here on the
 * main looper. quitSynchronously must be called to stop the thread and drop replies still queued.
 */
package com.obvetor.zhongfuwallet.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.obvetor.zhongfuwallet.scanning.activity.CaptureActivity;

import java.util.Vector;

/**
 * Runs the scan of a capture screen: starts the decode thread, asks the camera for a preview frame,
 * hands each frame to the thread, and on its answer either gives the code to the screen
 * (2131231132) or asks for the next frame (2131231131).
 */
public final class CaptureActivityHandler extends Handler {
    private final CaptureActivity activity;
    private final DecodeThread decodeThread;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleMessage, and with it activity.handleDecode, runs on
        // the UI thread whichever thread sent the message.
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet, point -> { });
        decodeThread.start();
        requestFrame();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2131231132:
                // getParcelable yields null when the bundle has no "barcode_bitmap" entry, so
                // handleDecode may get a null image.
                Bitmap barcode = message.getData() == null ? null : message.getData().getParcelable("barcode_bitmap");
                // No new frame is requested here, so the loop stops at the first decoded code.
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case 2131231131:
                requestFrame();
                break;
        }
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), 2131231130);
    }

    public void quitSynchronously() {
        CameraManager.get().requestPreviewFrame(null, 0);
        Message.obtain(decodeThread.getHandler(), 2131231865).sendToTarget();
        try {
            // Waits at most 500 ms; if the thread is still running after that, the method goes on
            // anyway.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // nothing to do: the thread ends on its own
        }
        // Drops replies already queued on this handler so none reaches the activity after
        // shutdown.
        removeMessages(2131231132);
        removeMessages(2131231131);
    }
}
