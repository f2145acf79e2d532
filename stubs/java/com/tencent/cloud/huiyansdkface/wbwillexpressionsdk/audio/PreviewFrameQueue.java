// Stand-in for the Tencent face SDK's recorder queue (not served). Camera and microphone are devices and
// are not rebuilt: this plain stand-in runs the tree's MediaEncoder (microphone PCM) and PcmWavEncoder (the
// answer as WAV) on one worker, keeps the camera frames of a will video in the encoder's frame queue, and
// measures the answer's loudness for the tree's VolumeDetector.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import com.tencent.cloud.huiyansdkface.tools.log.Logger;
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

    /** Microphone PCM (16-bit little endian) from the MediaEncoder. */
    public final MediaEncoder.PcmListener audioFrameCallback = new MediaEncoder.PcmListener() {
        @Override
        public void onPcmData(byte[] data) {
            PcmWavEncoder recorder = audioRecorder;
            if (isRecordingAudio && recorder != null) {
                if (recorder.pcmStream == null) {
                    recorder.pcmStream = new ByteArrayOutputStream();
                }
                recorder.pcmStream.write(data, 0, data.length);
            }
            VolumeDetector detector = volumeDetector;
            if (isDetecting && detector != null) {
                detect(detector, data);
            }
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

    /** Loudness in dB of one buffer; voice under the threshold is quiet. The answer ends after durationMin of
     *  voice followed by quiet, or at durationMax. */
    private void detect(VolumeDetector detector, byte[] pcm) {
        long sum = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            int s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (long) s * s;
        }
        double rms = samples == 0 ? 0 : Math.sqrt(sum / (double) samples);
        double db = rms < 1 ? 0 : 20 * Math.log10(rms);
        if (listener != null) {
            listener.onVolume(db);
        }
        boolean quiet = db < detector.threshold;
        detectorCallback.onStateChanged(quiet);
        long elapsed = System.currentTimeMillis() - detector.timestamp;
        if (!quiet) {
            detector.paused = true;
        }
        if (elapsed >= detector.interval || (detector.paused && quiet && elapsed >= detector.duration)) {
            detector.finishDetect((int) db);
        }
    }

    public void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Logger.warn("PreviewFrameQueue", "delete failed:" + file);
                }
            }
        }
    }

    public static class PreviewFrameTask implements Runnable {
        private final PreviewFrameQueue queue;
        private final byte[] frame;

        public PreviewFrameTask(PreviewFrameQueue queue, byte[] frame) {
            this.queue = queue;
            this.frame = frame;
        }

        @Override
        public void run() {
            MediaEncoder encoder = queue.videoEncoder;
            if (queue.isRecordingVideo && encoder != null) {
                encoder.frameQueue.add(frame);
            }
        }
    }

    public static class StartVideoTask implements Runnable {
        private final PreviewFrameQueue queue;

        public StartVideoTask(PreviewFrameQueue queue) {
            this.queue = queue;
        }

        /** The camera track is not rebuilt: the microphone runs, so the answer is heard and recorded. */
        @Override
        public void run() {
            MediaEncoder encoder = queue.videoEncoder;
            if (encoder == null) {
                return;
            }
            if (queue.videoPath != null) {
                encoder.outputFile = new File(queue.videoPath);
            }
            EncodeParams config = queue.audioConfig;
            encoder.initAudioEncoder(false, config.audioBitRate, config.sampleRate);
        }
    }

    public static class StopVideoTask implements Runnable {
        private final PreviewFrameQueue queue;

        public StopVideoTask(PreviewFrameQueue queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            if (queue.videoEncoder != null) {
                queue.videoEncoder.stopEncoding();
            }
        }
    }

    public static class CancelVideoTask implements Runnable {
        private final PreviewFrameQueue queue;

        public CancelVideoTask(PreviewFrameQueue queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            if (queue.videoEncoder != null) {
                queue.videoEncoder.stopEncoding();
                queue.videoEncoder.frameQueue.clear();
            }
            if (queue.videoPath != null && new File(queue.videoPath).delete()) {
                Logger.info("PreviewFrameQueue", "will video deleted");
            }
        }
    }
}
