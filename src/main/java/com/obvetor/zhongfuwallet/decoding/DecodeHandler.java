/*
 * Runs on the decoding thread's looper and turns camera preview frames into barcode results. Each
 * frame message carries the bytes, width and height. decode rotates the frame, builds a cropped
 * luminance source, binarizes it and reads it with a MultiFormatReader set up once from the hints.
 * It then posts either a success message with the Result and a greyscale snapshot, or a failure
 * message, to the capture activity's handler.
 */
package com.obvetor.zhongfuwallet.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obvetor.zhongfuwallet.scanning.activity.CaptureActivity;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.camera.PlanarYuvLuminanceSource;

import java.util.Hashtable;

final class DecodeHandler extends Handler {
   private static final String TAG = DecodeHandler.class.getSimpleName();
   private final CaptureActivity captureActivity;
   private final MultiFormatReader multiFormatReader;

   DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
      this.multiFormatReader = new MultiFormatReader();
      this.multiFormatReader.setHints(hints);
      this.captureActivity = activity;
   }

   private void decode(byte[] data, int width, int height) {
      long start = System.currentTimeMillis();
      // rotate the preview frame by 90 degrees clockwise
      byte[] rotatedData = new byte[data.length];

      for(int y = 0; y < height; ++y) {
         for(int x = 0; x < width; ++x) {
            // Pixel (x, y) of the width-by-height luminance plane moves to row x, column
            // height-1-y of a height-wide image. For example, with width 4 and height 3, pixel (0,
            // 0) lands at index 2. Only the first width*height bytes are written, so any bytes
            // after the luminance plane stay zero.
            rotatedData[x * height + height - y - 1] = data[y * width + x];
         }
      }

      // Width and height are passed swapped because the rotated frame is height pixels wide and
      // width pixels tall.
      PlanarYuvLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, height, width);
      BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
      Result rawResult;
      try {
         rawResult = this.multiFormatReader.decodeWithState(bitmap);
      } catch (ReaderException e) {
         rawResult = null;
      } finally {
         // Reset runs on both the success and failure paths, so no reader state carries into the
         // next frame.
         this.multiFormatReader.reset();
      }

      if(rawResult != null) {
         long end = System.currentTimeMillis();
         Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
         Message message = Message.obtain(this.captureActivity.getHandler(), 2131231132, rawResult);
         Bundle bundle = new Bundle();
         bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
         message.setData(bundle);
         message.sendToTarget();
      } else {
         Message.obtain(this.captureActivity.getHandler(), 2131231131).sendToTarget();
      }

   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 2131231130:
         this.decode((byte[]) message.obj, message.arg1, message.arg2);
         break;
      case 2131231865:
         Looper.myLooper().quit();
      }

   }
}
