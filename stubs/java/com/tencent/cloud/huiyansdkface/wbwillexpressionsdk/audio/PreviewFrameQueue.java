// Stand-in for the Tencent face SDK's recorder queue (not served), a plain one: camera and microphone are
// devices that nothing here starts. It holds the recorder state the will pages set, keeps the PCM that the
// tree's MediaEncoder hands on for the answer's WAV, and passes the tree's VolumeDetector result on to the
// listener; the video tasks have no camera track to record.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.EncodeParams;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.MediaEncoder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.PcmWavEncoder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.record.VolumeDetectListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreviewFrameQueue {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public MediaEncoder videoEncoder;
    public PcmWavEncoder audioRecorder;
    public EncodeParams audioConfig;
    public VolumeDetector volumeDetector;
    public VolumeDetectListener listener;
    public volatile boolean isRecordingVideo;
    public volatile boolean isRecordingAudio;
    public volatile boolean isDetecting;
    public String videoPath;
    public long lastFrameTime;

    public final MediaEncoder.PcmListener audioFrameCallback = data -> {
        PcmWavEncoder recorder = audioRecorder;
        if (isRecordingAudio && recorder != null) {
            if (recorder.pcmStream == null) {
                recorder.pcmStream = new ByteArrayOutputStream();
            }
            recorder.pcmStream.write(data, 0, data.length);
        }
    };

    public final VolumeDetector.DetectCallback detectorCallback = new VolumeDetector.DetectCallback() {
        @Override
        public void onFinished(int volume) {
            isDetecting = false;
            if (listener != null) {
                listener.onVadFinished(volume);
            }
        }

        @Override
        public void onStateChanged(boolean quiet) {
            if (listener != null) {
                listener.onVolumeChanged(quiet);
            }
        }
    };

    public void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static class PreviewFrameTask implements Runnable {
        public PreviewFrameTask(PreviewFrameQueue queue, byte[] frame) {
        }

        @Override
        public void run() {
        }
    }

    public static class StartVideoTask implements Runnable {
        public StartVideoTask(PreviewFrameQueue queue) {
        }

        @Override
        public void run() {
        }
    }

    public static class StopVideoTask implements Runnable {
        public StopVideoTask(PreviewFrameQueue queue) {
        }

        @Override
        public void run() {
        }
    }

    public static class CancelVideoTask implements Runnable {
        public CancelVideoTask(PreviewFrameQueue queue) {
        }

        @Override
        public void run() {
        }
    }
}
