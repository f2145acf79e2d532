/*
 * Resolves a picked content Uri to a file path through MediaStore and document providers, and
 * offers two device helpers: the screen width in pixels and opening this app's system settings
 * page. getPathFromIntent chooses a lookup by Uri type and uses getDataColumn for each content
 * query.
 */
package com.obvetor.zhongfuwallet.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class UriUtils {

    /**
     * Returns the DATA column of the first matching row, or null when the query yields no cursor
     * or no rows; the cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection) {

        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }


    /**
     * 获取屏幕宽度
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Width of the default display in pixels, as reported by getMetrics.
        return displayMetrics.widthPixels;
    }

    public static void openAppSettings(Context mContext) {
        Intent localIntent = new Intent();
        // Opens the system app-details screen for this package through a package-scheme Uri.
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        mContext.startActivity(localIntent);
    }

    public static String getPathFromIntent(Context context, Intent intent) {
        Uri uri = intent.getData();
        String result = null;
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (uri != null) {
            Uri returnUri = intent.getData();
            // Document Uris are resolved by provider authority; document Uris from other
            // authorities leave the result null.
            if (isKitKat && DocumentsContract.isDocumentUri(context, returnUri)) {
                String wholeID = DocumentsContract.getDocumentId(returnUri);

                // MediaProvider
                if ("com.android.providers.media.documents".equals(returnUri.getAuthority())) {
                    // Split at colon, use second item in the array
                    String id = wholeID.split(":")[1];

                    // The media document id has the form type:id, so "image:42" gives "_id=42";
                    // the lookup always goes to the external images table whatever the type, and
                    // an id without a colon throws.
                    String sel = MediaStore.Images.Media._ID + "=" + id;
                    result = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sel);
                }
                // DownloadsProvider
                else if ("com.android.providers.downloads.documents".equals(returnUri.getAuthority())) {
                    // A Downloads document id that is not numeric leaves the result null.
                    try {
                        result = getDataColumn(context,
                                ContentUris.withAppendedId(
                                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(wholeID)), null);
                    } catch (NumberFormatException e) {
                        result = null;
                    }
                }

            } else if ("content".equalsIgnoreCase(returnUri.getScheme())) {
                // Plain content Uris are queried directly for their DATA column.
                result = getDataColumn(context, returnUri, null);
            } else if ("file".equalsIgnoreCase(returnUri.getScheme())) {
                // file Uris already carry the path; other schemes and a null data Uri return null.
                result = returnUri.getPath();
            }
        }
        return result;
    }


}
