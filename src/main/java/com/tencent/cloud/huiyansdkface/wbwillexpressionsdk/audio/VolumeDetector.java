package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import com.tencent.cloud.huiyansdkface.tools.log.Logger;

public final class VolumeDetector {

    private static final String TAG = "VolumeDetector";

    public interface DetectCallback {

        void onFinished(int volume);

        void onStateChanged(boolean started);
    }

    public VolumeDetector(double threshold, long duration, long interval, DetectCallback listener) {
        this.threshold = threshold;
        this.duration = duration;
        this.interval = interval;
        this.listener = listener;
    }

    public boolean enabled = true;

    public boolean active = true;

    public boolean paused = false;

    public boolean finished = false;

    public long timestamp;

    public static int streamType = 3;

    public static int outputFlag = 2;

    double threshold;

    long duration;

    long interval;

    DetectCallback listener;

    int peakLevel;

    int sampleCount;

    private int volume = 0;

    private short[] buffer = new short[320];

    long lastUpdate;

    // Reports the result once; later calls are only logged.
    public final void finishDetect(int volume) {
        if (!finished) {
            Logger.i(TAG, "detect finish:" + volume);
            finished = true;
            this.volume = volume;
            // With no listener, the volume is still stored and the run is still marked finished.
            if (listener != null) {
                listener.onFinished(volume);
                // Dropping the listener after its one notification means it is not called again,
                // even if finished is later cleared.
                listener = null;
            }
        } else {
            Logger.w(TAG, "already finish detect!");
        }
    }


}
