/*
 * Renders text as a QR code bitmap of the requested size, painting each module set in ZXing's bit
 * matrix with color and every other pixel with bgColor. Null or empty contents, and encoding
 * failures, return null instead of a bitmap.
 */
package com.obvetor.zhongfuwallet.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    public static Bitmap encodeQrCode(CharSequence contents, int widthPix, int heightPix, int bgColor, int color) {
        Bitmap bitmap = null;
        try {
            if (contents != null && !"".equals(contents) && contents.length() >= 1) {
                Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Sets a quiet zone of two modules around the symbol.
                hints.put(EncodeHintType.MARGIN, 2);
                BitMatrix bitMatrix = new QRCodeWriter().encode(contents + "",
                        BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

                // Pixels are laid out row by row, so (x, y) sits at y * widthPix + x. For example,
                // at width 200, pixel (5, 1) is index 205.
                int[] pixels = new int[widthPix * heightPix];
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * widthPix + x] = color;
                        } else {
                            pixels[y * widthPix + x] = bgColor;
                        }
                    }
                }
                bitmap = Bitmap.createBitmap(widthPix, heightPix,
                        Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
