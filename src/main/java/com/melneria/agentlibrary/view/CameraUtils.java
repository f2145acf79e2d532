/*
 * Helpers for configuring the legacy Camera API and for finding storage mount points. getBestSize
 * reorders a list of supported sizes and picks one whose width/height ratio matches the screen,
 * above a pixel threshold where possible. initCameraParams uses it twice, once for picture size
 * and once for preview size. getSDCardPaths reads the mount table and keeps readable, writable
 * directories, then optimize removes paths that repeat another path as a substring.
 */
package com.melneria.agentlibrary.view;

import android.hardware.Camera;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CameraUtils {

    /**
     * 此方法从list中选取合适的分辨率
     */
    public static Camera.Size getBestSize(DisplayMetrics displayMetrics, List<Camera.Size> list,
                                          int pixelsWanted) {

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // With width set to 1920, the ratio is 1920*100/1080 = 177, the same as for 1280x720 sizes
        // (128000/720 = 177).
        if (width == 1794 && height == 1080) {
            //屏幕尺寸为1794*1080时按1920*1080计算宽高比
            width = 1920;
        }

        Camera.Size bestSize = null;
        // Integer percentage ratio, truncated; supported sizes count as matching only when their
        // own truncated value is exactly equal.
        int ratio = width * 100 / height;


        if (list != null) {
            Integer large = null;
            int count = list.size();

            // Reorders the caller's list in place, swapping toward position i any later entry
            // whose area is below the area the entry at i had when this pass began.
            for (int i = 0; i < count; i++) {
                //不断排序。这样，被淘汰的元素会集中在前面
                int supportedSize = list.get(i).width * list.get(i).height;
                for (int j = i; j < list.size(); j++) {
                    if (supportedSize > list.get(j).width * list.get(j).height) {
                        Camera.Size temp = list.get(i);
                        list.set(i, list.get(j));
                        list.set(j, temp);
                    }
                }
                supportedSize = list.get(i).width * list.get(i).height;
                // Records the first position, after its pass, whose area exceeds pixelsWanted; it
                // stays null if no entry is large enough.
                if (large == null && supportedSize > pixelsWanted) {
                    large = i;
                }
            }
            int index = 0;

            if (large != null) {
                index = large;
            }

            // Searches from that threshold position, or from 0 if there is none, and returns the
            // first size whose ratio equals the screen's.
            for (int i = index; i < list.size(); i++) {
                int supportedRatio = list.get(i).width * 100 / list.get(i).height;

                if (supportedRatio == ratio) {
                    return list.get(i);
                }
            }

            if (bestSize == null) {
                // With no ratio match, the answer is the first entry over the threshold, or else
                // the last entry in the list; a null list gives null.
                if (large != null) {
                    bestSize = list.get(large);
                } else {
                    bestSize = list.get(list.size() - 1);
                }
            }
        }
        return bestSize;
    }

    //图片的宽高与屏幕一致
    public static void initCameraParams(WindowManager wm, Camera.Parameters params) {
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Pictures need more than 1280*720 = 921600 pixels and previews more than 480*320 = 153600
        // before the ratio match is tried.
        Camera.Size pictureSize = getBestSize(dm, params.getSupportedPictureSizes(), 1280 * 720);
        setPictureSize(params, pictureSize);

        Camera.Size previewSize = getBestSize(dm, params.getSupportedPreviewSizes(), 480 * 320);
        setPreviewSize(params, previewSize);

    }

    //获取SD卡路径
    public static List<String> getSDCardPaths() {
        List<String> devMountList = new ArrayList<String>();

        String cmd = "cat /proc/mounts";
        Runtime run = Runtime.getRuntime();
        try {
            Process p = run.exec(cmd);
            BufferedInputStream in = new BufferedInputStream(p.getInputStream());
            BufferedReader inBr = new BufferedReader(new InputStreamReader(in));

            String lineStr = null;
            while ((lineStr = inBr.readLine()) != null) {
                // The second space-separated field of each /proc/mounts line is the mount point.
                String devPaths = TextUtils.split(lineStr, " ")[1];
                File file = new File(devPaths);
                if (file.isDirectory() && file.canRead() && file.canWrite()) {
                    Logger.i("directory can read can write:", file.getAbsolutePath());
                    devMountList.add(devPaths);
                }
                if (p.waitFor() != 0 && p.exitValue() == 1) {
                    Logger.e("CommonUtil:getSDCardPath","命令执行失败!");
                }
            }
            inBr.close();
            in.close();
        } catch (Exception e) {
            Logger.e("CommonUtil:getSDCardPath", e.toString());
            // On any failure the primary external storage directory is appended to whatever was
            // already collected.
            devMountList.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        optimize(devMountList);
        for(String path:devMountList){
            Logger.e("清除过后",path);
        }
        return devMountList;
    }

    /**
     * Removes, in place, any later path that contains an earlier one as a substring. For example
     * ["/storage", "/storage/emulated"] becomes ["/storage"].
     */
    private static void optimize(List<String> list) {

        if (list.size() == 0) {
            return;
        }
        int i = 0;


        for (; i < list.size() - 1; i++) {
            String element = list.get(i);
            for (int j = i + 1; j < list.size(); j++) {
                if (list.get(j).contains(element)) {
                    // j-- makes up for the shift left after removal, so the element that moves
                    // into slot j is still checked.
                    list.remove(j--);
                }
            }
        }
        String last = list.get(list.size() - 1);
        // Second pass: earlier entries that contain the final entry are removed as well.
        for (int j = list.size() - 2; j >= 0; j--) {
            if (list.get(j).contains(last)) {
                list.remove(j);
            }
        }

    }

    public static void setPictureSize(Camera.Parameters params, Camera.Size size) {
        // getBestSize returns null for a null size list, so the parameters are then left
        // unchanged.
        if (size != null) {
            params.setPictureSize(size.width, size.height);
        }
    }

    public static void setPreviewSize(Camera.Parameters params, Camera.Size size) {
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
        }
    }
}
