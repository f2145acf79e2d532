// Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector 2.x, served by no registry). Picking
// goes through the system's picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE); the chosen files
// are copied into the app's cache, taken whole as the cut when cropping is asked (no cropping frame),
// compressed when asked, and handed back as LocalMedia, through
// obtainMultipleResult in onActivityResult or through the result listener.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";
    private static Context appContext;
    private static Intent lastData;
    private static List<LocalMedia> lastResult;

    private final WeakReference<Activity> activity;

    private PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return activity.get();
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureMimeType.ofImage(), false).theme(themeStyleId);
    }

    /** Plays an audio file in the system's player. */
    public void externalPictureAudio(String path) {
        PictureSelectionModel.view(getActivity(), path, "audio/*");
    }

    /** The media the picker returned in data (for the request made last). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        synchronized (PictureSelector.class) {
            if (data != null && data == lastData) {
                return new ArrayList<>(lastResult);
            }
            List<LocalMedia> result = readResult(appContext, data, PictureSelectionModel.current);
            lastData = data;
            lastResult = result;
            return new ArrayList<>(result);
        }
    }

    /**
     * Turns a picker's or camera's result into LocalMedia: in multiple mode the preselected media come
     * first, then the new picks, up to the maximum.
     */
    static List<LocalMedia> readResult(Context context, Intent data, PictureSelectionModel model) {
        List<LocalMedia> result = new ArrayList<>();
        if (model != null && model.selectionMode == PictureConfig.MULTIPLE && model.selectionMedia != null) {
            result.addAll(model.selectionMedia);
        }
        if (data == null || context == null) {
            return result;
        }
        List<File> files = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        File dir = PictureFileUtils.getCacheDir(context);
        dir.mkdirs();
        for (Uri uri : uris) {
            String type = context.getContentResolver().getType(uri);
            if (type == null) {
                String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                type = ext != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase()) : null;
            }
            if (type == null) {
                type = "image/jpeg";
            }
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File target = newFile(dir, ext != null ? ext : "jpg");
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    continue;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                files.add(target);
                types.add(type);
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "cannot read " + uri, e);
                target.delete();
            }
        }
        Bundle extras = data.getExtras();
        Object thumbnail = extras != null ? extras.get("data") : null;
        if (uris.isEmpty() && thumbnail instanceof Bitmap) {
            File target = newFile(dir, "jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
                files.add(target);
                types.add("image/jpeg");
            } catch (IOException e) {
                Log.w(TAG, "cannot save the photo", e);
            }
        }
        // Picks beyond the maximum are dropped with no notice: 12 files against maxSelectNum 9
        // with 2 preselected keep 7, and in single mode only the first file counts. The library's
        // own screen stops selection at the maximum instead.
        int max = model != null && model.selectionMode == PictureConfig.MULTIPLE ? Math.max(model.maxSelectNum, 1) : 1;
        for (int i = 0; i < files.size() && result.size() < max; i++) {
            result.add(toMedia(context, files.get(i), types.get(i), model));
        }
        return result;
    }

    private static File newFile(File dir, String ext) {
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + "." + ext);
    }

    private static LocalMedia toMedia(Context context, File file, String type, PictureSelectionModel model) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setAndroidQToPath(file.getAbsolutePath());
        media.setMimeType(type);
        media.setSize(file.length());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        media.setWidth(Math.max(options.outWidth, 0));
        media.setHeight(Math.max(options.outHeight, 0));
        if (model != null && model.crop && type.startsWith("image")) {
            // no cropping frame here: the picture is taken whole as the cut
            media.setCutPath(file.getAbsolutePath());
            media.setCut(true);
        }
        if (model != null && model.compress && type.startsWith("image")) {
            try {
                File compressed = Luban.with(context).ignoreBy(model.minimumCompressSize)
                        .load(file.getAbsolutePath()).get().get(0);
                media.setCompressPath(compressed.getAbsolutePath());
                media.setCompressed(true);
            } catch (IOException e) {
                Log.w(TAG, "cannot compress " + file, e);
                media.setCompressPath(file.getAbsolutePath());
            }
        }
        return media;
    }
}
