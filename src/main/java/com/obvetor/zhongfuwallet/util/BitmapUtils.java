/*
 * Encodes a bitmap as PNG into a byte array and can recycle the bitmap afterwards.
 */
package com.obvetor.zhongfuwallet.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to bytes, for share thumbnails.
 */
public class BitmapUtils {

    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // After a recycle the caller's bitmap can no longer be drawn; its bytes were already taken
        // above.
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
