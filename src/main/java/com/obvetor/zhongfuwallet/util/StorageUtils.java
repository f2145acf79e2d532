/*
 * Returns a media folder path ending in a separator, creating the folder if it is missing. From
 * Android 10 the folder is Media under the app's external files directory; on earlier versions it
 * is the shared DCIM/Camera folder. The path is returned even if mkdirs fails.
 */
package com.obvetor.zhongfuwallet.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static String getMediaDirectory(Context context) {
        String dirStr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android 10 以上需要指定路径
            dirStr = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;
        } else {// android 9 以下
            dirStr = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera" + File.separator;
        }
        File dirFile = new File(dirStr);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirStr;
    }
}
