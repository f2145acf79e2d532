/*
 * Both public methods decode the source subsampled by a power of two, encode it as JPEG into
 * memory, write the bytes to dest and only then optionally delete the source. compressFileToFile
 * lowers the quality until a size limit is met, while compressAndSave scales to exact bounds at
 * quality 90. decode and write are the shared steps. A decode or write failure surfaces as an
 * IOException before any delete happens.
 */
package com.obvetor.zhongfuwallet.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses picture files into JPEG files for upload.
 */
public class BitmapFileUtils {

    /**
     * Writes src to dest as a JPEG of at most maxKb kilobytes where the quality allows (it stops at
     * quality 10), and deletes src when deleteSrc is true.
     */
    public static void compressFileToFile(String src, String dest, int maxKb, boolean deleteSrc) throws IOException {
        // The image is subsampled only while both sides stay at or above 1920, e.g. an 8000x6000
        // photo decodes at 4000x3000.
        Bitmap bitmap = decode(src, 1920, 1920);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The size counts whole kilobytes, so with maxKb 200 up to 205823 bytes is accepted.
        // Quality steps 100, 90 … 10, so there are at most nine re-encodes, and the output at 10
        // is kept even if it is still too large.
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            // Reset so that each try replaces the previous bytes instead of appending to them.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        write(out.toByteArray(), dest);
        if (deleteSrc) {
            new File(src).delete();
        }
    }

    /**
     * Scales src down to fit width x height (never up) and writes it to dest as a JPEG.
     */
    public static void compressAndSave(String src, String dest, int width, int height, boolean deleteSrc) throws IOException {
        Bitmap bitmap = decode(src, width, height);
        // E.g. 3000x2000 into 1000x1000: decode gives 1500x1000, the scale is min(1, 0.667, 1) =
        // 0.667, and the output is 1000x667.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max keeps each side at least one pixel wide for very thin images.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // The decoded bitmap is freed as soon as the scaled copy exists.
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        write(out.toByteArray(), dest);
        if (deleteSrc) {
            new File(src).delete();
        }
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, not its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while both halved sides still reach the request, so the decoded image
        // keeps both sides at or above the request unless the source is already smaller.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable or missing file gives null here, which is turned into an IOException.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }

    private static void write(byte[] data, String dest) throws IOException {
        File file = new File(dest);
        // Parent folders are created first; the stream is closed even when the write fails.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        }
    }
}
