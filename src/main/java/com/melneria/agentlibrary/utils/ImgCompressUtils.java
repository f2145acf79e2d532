/*
 * Scales a bitmap down, encodes it as JPEG at falling quality until it fits, and decodes that JPEG
 * back into a bitmap.
 */
package com.melneria.agentlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Shrinks photos before they are sent as Base64.
 */
public class ImgCompressUtils {
    private static final int DEFAULT_MAX_KB = 200;

    /** The photo as a JPEG of at most 200 KB where the quality allows (it stops at quality 10). */
    public static Bitmap compressImage(Bitmap image) {
        return compressImageSize(image, DEFAULT_MAX_KB);
    }

    /**
     * The photo scaled to at most 1280 px on its longer side and re-encoded as a JPEG of at most
     * maxKb kilobytes where the quality allows. null gives null.
     */
    public static Bitmap compressImageSize(Bitmap image, int maxKb) {
        if (image == null) return null;
        int longer = Math.max(image.getWidth(), image.getHeight());
        if (longer > 1280) {
            // For example, 4000x3000 gives a scale of 0.32 and so 1280x960. Images whose longer
            // side is 1280 px or less keep their size.
            float scale = 1280f / longer;
            image = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                    Math.round(image.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 100, 90 and so on down to 10, so there are at most ten encodes. Size is
        // counted in whole kilobytes by integer division, so up to maxKb*1024+1023 bytes passes.
        // At quality 10 the loop ends even if the JPEG is still too large.
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The result is decoded from the JPEG bytes, so it carries the lower quality, but the
        // bitmap in memory is not itself held to maxKb.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }
}
