/*
 * One static slot shared across the whole process. saveBitmap replaces the held photo, and
 * getBitmap returns null until a save or after setBitmap, so only one photo is held at a time.
 */
package com.melneria.agentlibrary.utils;

import android.graphics.Bitmap;

/**
 * Holds the card photo just taken until the camera screen's confirm writes it to a file.
 */
public class PhotoBitmap {
    private static Bitmap bitmap;

    public static void saveBitmap(Bitmap photo) {
        bitmap = photo;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    /** Drops the held photo, before a new one is taken. */
    public static void setBitmap() {
        bitmap = null;
    }
}
