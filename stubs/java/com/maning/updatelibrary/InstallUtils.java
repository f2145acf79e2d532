// Stand-in for com.maning.updatelibrary.InstallUtils (MNUpdateAPK, served by no registry): downloads an APK
// with OkHttp, reporting progress on the main thread, can cancel it, and opens the installer for the file.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Call currentCall;

    private final Context context;
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        final File target = apkPath != null ? new File(apkPath)
                : new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "update.apk");
        final DownloadCallBack cb = callBack;
        final Call call;
        try {
            call = CLIENT.newCall(new Request.Builder().url(apkUrl).build());
        } catch (IllegalArgumentException | NullPointerException e) {
            if (cb != null) {
                cb.onFail(e);
            }
            return;
        }
        synchronized (InstallUtils.class) {
            currentCall = call;
        }
        if (cb != null) {
            cb.onStart();
        }
        new Thread(() -> download(call, target, cb), "InstallUtils-download").start();
    }

    private static void download(Call call, File target, DownloadCallBack cb) {
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long total = body.contentLength();
            long current = 0;
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    // Progress while bytes remain; the full count is reported once, with onComplete.
                    if (cb != null && total > 0 && current < total && now - lastReport > 150) {
                        lastReport = now;
                        final long t = total, c = current;
                        MAIN.post(() -> cb.onLoading(t, c));
                    }
                }
            }
            final long done = current;
            if (cb != null) {
                MAIN.post(() -> {
                    cb.onLoading(done, done);
                    cb.onComplete(target.getAbsolutePath());
                });
            }
        } catch (final Exception e) {
            target.delete();
            if (cb != null) {
                MAIN.post(() -> {
                    if (call.isCanceled()) {
                        cb.cancle();
                    } else {
                        cb.onFail(e);
                    }
                });
            }
        } finally {
            synchronized (InstallUtils.class) {
                if (currentCall == call) {
                    currentCall = null;
                }
            }
        }
    }

    /** Stops the download in progress, if any; its callback then gets cancle(). */
    public static void cancelDownload() {
        synchronized (InstallUtils.class) {
            if (currentCall != null) {
                currentCall.cancel();
                currentCall = null;
            }
        }
    }

    /** Opens the system installer for the APK at filePath. */
    public static void installAPK(Activity activity, String filePath, InstallCallBack callBack) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                throw new IOException("APK not found: " + filePath);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Hands the installer a file: Uri, whereas MNUpdateAPK's InstallUtils passes a Uri
            // from its own FileProvider. On Android 7 and later, when the app's target SDK is 24
            // or higher, startActivity with this Uri throws FileUriExposedException. The catch
            // below then sends that exception to callBack.onFail instead of calling onSuccess.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }
}
