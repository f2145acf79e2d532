/*
 * Starts a looper thread that owns the DecodeHandler, and builds the hint table that handler
 * decodes with. The constructor fills the hints before the thread starts. run creates the handler
 * on the new thread and then releases a latch. getHandler blocks its caller on that latch, so it
 * only returns once the thread has started and run has reached that point.
 */
package com.obvetor.zhongfuwallet.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.obvetor.zhongfuwallet.scanning.activity.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {
   private final CaptureActivity captureActivity;
   private Handler handler;
   private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
   private final Hashtable<DecodeHintType, Object> hints = new Hashtable(3);

   DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet, ResultPointCallback resultPointCallback) {
      this.captureActivity = activity;
      // A null or empty format list falls back to every linear, QR and Data Matrix format.
      if(decodeFormats == null || decodeFormats.isEmpty()) {
         decodeFormats = new Vector();
         decodeFormats.addAll(BarcodeFormats.oneDFormats);
         decodeFormats.addAll(BarcodeFormats.qrFormats);
         decodeFormats.addAll(BarcodeFormats.dataMatrixFormats);
      }

      this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
      if(characterSet != null) {
         this.hints.put(DecodeHintType.CHARACTER_SET, characterSet);
      }

      this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
   }

   Handler getHandler() {
      try {
         this.handlerInitLatch.await();
      } catch (InterruptedException e) {
         // If the wait is interrupted it simply ends, and the handler may still be null.
         ;
      }

      return this.handler;
   }

   public void run() {
      Looper.prepare();
      this.handler = new DecodeHandler(this.captureActivity, this.hints);
      this.handlerInitLatch.countDown();
      Looper.loop();
   }
}
