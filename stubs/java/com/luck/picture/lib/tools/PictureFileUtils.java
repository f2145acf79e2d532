// Stand-in for com.luck.picture.lib.tools.PictureFileUtils (PictureSelector 2.x, served by no registry):
// removes the copies and compressed files that the picker left in the app's cache.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** The cache folder of the picked files' copies. */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    public static void deleteAllCacheDirFile(Context context) {
        for (File dir : new File[]{getCacheDir(context), new File(context.getCacheDir(), "luban_disk_cache")}) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }
}
