/*
 * Resolves the app's cache folders, preferring external storage over internal, and deletes or
 * checks files. getCachePath only builds the path and creates nothing; a writer such as
 * BitmapFileUtils.write makes the folder.
 */
package com.obvetor.zhongfuwallet.util;

import android.content.Context;

import java.io.File;

/**
 * Cache folders of the app and file checks.
 */
public class FileUtils {

    /**
     * The folder compressed photos go to, ending in "/": "images" in the external cache, or in the internal cache
     * when no external storage is mounted.
     */
    public static String getCachePath(Context context) {
        return getAppCacheDir(context) + "/images/";
    }

    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with all it holds; true when nothing of it is left.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles is null for a plain file, so the loop is skipped; children go first because a
        // folder is only removed once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child that fails to delete is not reported on its own, but it keeps its folder
                // from being removed and so makes the final result false.
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean fileExists(String path) {
        // A null path counts as absent instead of throwing.
        return path != null && new File(path).exists();
    }
}
