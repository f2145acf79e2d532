/*
 * Records microphone PCM, encodes it to AAC and writes it into an MP4 muxer, registering a video
 * track alongside it. The muxer only starts once every expected track has been added. One thread
 * reads the recorder into audioQueue as timestamped copies; a second feeds those chunks to the AAC
 * codec and writes its output through addTrack and the muxer. addTrack, the audio-start failure
 * path and releaseEncoders share muxerLock, which guards track counting, muxer start and teardown.
 * The video codec, muxer and output file are assigned from outside. stopEncoding clears encoding
 * so the next audio chunk goes in as end of stream, counts down stopLatch, releases codecs and
 * muxer, and reports the file to the callback.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;

import com.tencent.cloud.huiyansdkface.tools.log.Logger;
import com.tencent.cloud.huiyansdkface.facelight.provider.FinalResultCallback;
import com.tencent.cloud.huiyansdkface.record.WeWrapMp4Jni;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public final class MediaEncoder {
    public static int frameWidth;
    public static int frameHeight;
    int audioFrameCount;
    /**
     * Filled by the recording thread and drained by the audio encoding thread; the concurrent
     * queue lets both run without sharing a lock.
     */
    ConcurrentLinkedQueue<AudioChunk> audioQueue;
    int audioSampleRate;
    int audioTrackIndex;
    /**
     * Set by detachListener, or by the encoding thread once it queues end of stream; both audio
     * loops end when they see it.
     */
    boolean audioStopped;
    public long startTime;
    public int videoTrackIndex;
    public WeWrapMp4Jni mp4Wrapper;
    private FinalResultCallback recordCallback;

    /**
     * Counted down in stopEncoding under latchLock, and only when it has been assigned and is
     * still above zero.
     */
    public CountDownLatch stopLatch;
    public int videoFrameCount;
    public MediaCodec videoEncoder;

    public MediaMuxer muxer;

    MediaCodec audioEncoder;
    private Thread audioThread;
    int minBufferSize;
    public MediaEncoder.PcmListener listener;
    public int sequence;
    /**
     * Set true when the audio encoder is configured and false by stopEncoding; the audio loop
     * reads it to decide when to mark end of stream.
     */
    public boolean encoding;
    public boolean enabled;
    public boolean stopping;
    public byte[] spsData;
    public byte[] headerData;
    public byte[] ppsData;
    /**
     * Once true, addTrack ignores further tracks; releaseEncoders resets it.
     */
    private boolean muxerStarted;
    public final Object latchLock;
    public int pendingFrames;
    /**
     * Guards track counting, muxer start and teardown, and is the monitor addTrack waits on until
     * the other track arrives.
     */
    private final Object muxerLock;
    /**
     * Tells addTrack whether to wait for two tracks or start on the first; cleared when the audio
     * encoder fails to set up or start.
     */
    private boolean hasAudioTrack;

    public int colorFormat;

    public File outputFile;
    private boolean flushed;
    public ConcurrentLinkedQueue<byte[]> frameQueue;

    AudioRecord audioRecord;

    /**
     * Wall-clock time of the first successful microphone read; chunk timestamps are measured from
     * it.
     */
    long audioStartMillis;


    /**
     * Counts addTrack registrations, not distinct track types.
     */
    private int trackCount;
    /**
     * Leaves recordCallback null, so releaseEncoders reports no file; otherwise the same setup as
     * the callback constructor.
     */
    public MediaEncoder() {
        this.frameQueue = new ConcurrentLinkedQueue<>();
        this.audioQueue = new ConcurrentLinkedQueue<>();
        this.muxerStarted = false;
        this.hasAudioTrack = false;
        this.audioRecord = null;
        this.latchLock = new Object();
        this.muxerLock = new Object();
        this.mp4Wrapper = new WeWrapMp4Jni();
        this.enabled = false;
        this.videoFrameCount = 0;
        this.audioFrameCount = 0;
        this.trackCount = 0;
        this.stopping = false;
        this.flushed = false;
        this.encoding = false;
        this.audioStopped = false;
        this.minBufferSize = 0;
        this.colorFormat = 21;
        this.sequence = 0;
        this.enabled = true;
    }

    public MediaEncoder(FinalResultCallback finalResultCallback) {
        this.frameQueue = new ConcurrentLinkedQueue<>();
        this.audioQueue = new ConcurrentLinkedQueue<>();
        this.muxerStarted = false;
        this.hasAudioTrack = false;
        this.audioRecord = null;
        this.latchLock = new Object();
        this.muxerLock = new Object();
        this.mp4Wrapper = new WeWrapMp4Jni();
        this.enabled = false;
        this.videoFrameCount = 0;
        this.audioFrameCount = 0;
        this.trackCount = 0;
        this.stopping = false;
        this.flushed = false;
        this.encoding = false;
        this.audioStopped = false;
        this.minBufferSize = 0;
        this.colorFormat = 21;
        this.sequence = 0;
        this.recordCallback = finalResultCallback;
        this.enabled = true;
    }

    // Returns the first YUV420 color format the codec supports for the mime type, or 0 if none.
    public static int selectColorFormat(MediaCodecInfo mediaCodecInfo, String mimeType) {
        MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType(mimeType);
        int index = 0;
        while (true) {
            int[] colorFormats = capabilitiesForType.colorFormats;
            if (index >= colorFormats.length) {
                return 0;
            }
            int format = colorFormats[index];
            Logger.debug("WillVideoEncoder", "found colorformat: ".concat(String.valueOf(format)));
            boolean supported = true;
            // The two values tested here are accepted along with 19, 20 and 21; any other format
            // moves the loop to the next entry.
            if (format != 39 && format != 2130706688) {
                switch (format) {
                    case 19:
                    case 20:
                    case 21:
                        break;
                    default:
                        supported = false;
                        break;
                }
            }
            if (supported) {
                return format;
            }
            index++;
        }
    }

    /**
     * Walks the platform codec list in order and returns the first encoder whose supported types
     * match mimeType ignoring case, or null when none does.
     */
    public static MediaCodecInfo findEncoderForType(String mimeType) {
        int codecCount = MediaCodecList.getCodecCount();
        for (int codecIndex = 0; codecIndex < codecCount; codecIndex++) {
            MediaCodecInfo codecInfoAt = MediaCodecList.getCodecInfoAt(codecIndex);
            if (codecInfoAt.isEncoder()) {
                String[] supportedTypes = codecInfoAt.getSupportedTypes();
                for (int typeIndex = 0; typeIndex < supportedTypes.length; typeIndex++) {
                    if (supportedTypes[typeIndex].equalsIgnoreCase(mimeType)) {
                        return codecInfoAt;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each call starts a new recording thread. That thread creates and releases audioRecord itself
     * and runs until audioStopped is set.
     */
    private void startAudioRecording() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaEncoder.this.minBufferSize = AudioRecord.getMinBufferSize(MediaEncoder.this.audioSampleRate, 16, 2);
                // The recorder buffer is twice the platform minimum, capped at 16384 bytes: a
                // minimum of 1280 gives 2560, while 10000 would give 20000 and be cut to 16384.
                int min = Math.min(16384, MediaEncoder.this.minBufferSize * 2);
                MediaEncoder.this.audioRecord = new AudioRecord(1, MediaEncoder.this.audioSampleRate, 16, 2, min);
                Logger.info("WillVideoEncoder", "Audio recorder init :" + MediaEncoder.this.audioRecord.getState());
                // A recorder that fails to initialize is released and the thread ends with nothing
                // queued, so the encoding thread only sees an empty queue.
                if (MediaEncoder.this.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    MediaEncoder.this.audioRecord.release();
                    MediaEncoder.this.audioRecord = null;
                    return;
                }
                byte[] buffer = new byte[2048];
                MediaEncoder.this.audioRecord.startRecording();
                int readCount = 0;
                while (true) {
                    MediaEncoder current = MediaEncoder.this;
                    if (current.audioStopped) {
                        break;
                    }
                    // Reads that return zero or less are skipped and the loop retries at once;
                    // each read fills at most 2048 bytes.
                    if (current.audioRecord.read(buffer, 0, 2048) > 0) {
                        readCount++;
                        // The first successful read fixes audioStartMillis, so the first chunk's
                        // timestamp is about 0 and later ones are milliseconds since then.
                        if (readCount == 1) {
                            MediaEncoder.this.audioStartMillis = System.currentTimeMillis();
                        }
                        MediaEncoder owner = MediaEncoder.this;
                        // the read buffer is reused, so each queued chunk keeps its own copy
                        AudioChunk audioChunk = owner.new AudioChunk(System.currentTimeMillis() - MediaEncoder.this.audioStartMillis, buffer.clone());

                        owner.audioQueue.add(audioChunk);
                        PcmListener pcmListener = MediaEncoder.this.listener;
                        if (pcmListener != null) {
                            // The listener gets the shared read buffer itself, which the next read
                            // overwrites, so it must copy any data it keeps.
                            pcmListener.onPcmData(buffer);
                        }
                    }
                }
                Logger.debug("WillVideoEncoder", "Audio push last buffer");
                MediaEncoder.this.audioRecord.stop();
                MediaEncoder.this.audioRecord.release();
                MediaEncoder.this.audioRecord = null;
            }
        }).start();
    }

    /**
     * Tears down under muxerLock in a set order: the video codec first, then the audio codec once
     * its encoding thread has finished, then the muxer. The file goes to recordCallback only if
     * the muxer's stop and release both succeed.
     */
    private void releaseEncoders() {
        Logger.debug("WillVideoEncoder", "release");
        synchronized (this.muxerLock) {
            MediaCodec mediaCodec = this.videoEncoder;
            if (mediaCodec != null) {
                try {
                    mediaCodec.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.warn("WillVideoEncoder", "videoEncoder stop failed:" + e.toString());
                }
                // Release is still attempted when stop threw.
                this.videoEncoder.release();
                this.videoEncoder = null;
                Logger.debug("WillVideoEncoder", "RELEASE Video CODEC");
            }
            if (this.audioEncoder != null) {
                try {
                    // Joining first keeps the codec from being stopped while the encoding thread
                    // may still be feeding or draining it.
                    this.audioThread.join();
                    this.audioEncoder.stop();
                } catch (Exception e) {
                    Logger.warn("WillVideoEncoder", e.toString());
                    e.printStackTrace();
                }
                this.audioEncoder.release();
                this.audioEncoder = null;
                Logger.debug("WillVideoEncoder", "RELEASE Audio CODEC");
            }
            MediaMuxer mediaMuxer = this.muxer;
            if (mediaMuxer != null) {
                try {
                    mediaMuxer.stop();
                    this.muxer.release();
                    FinalResultCallback finalResultCallback = this.recordCallback;
                    if (finalResultCallback != null) {
                        finalResultCallback.onVideoFileReady(this.outputFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("WillVideoEncoder", "media muxer stop failed:" + e.getLocalizedMessage());
                }
                // State is reset whether or not the muxer stopped cleanly, so a later session
                // starts with zero counts and cleared header arrays.
                this.muxer = null;
                this.muxerStarted = false;
                this.startTime = 0L;
                this.videoFrameCount = 0;
                this.audioFrameCount = 0;
                this.headerData = null;
                this.spsData = null;
                this.ppsData = null;
                Logger.debug("WillVideoEncoder", "RELEASE MUXER");
            }
        }
    }

    /**
     * Uses the per-index getter on API 21 and later and the buffer array on older releases; any
     * trackType other than VIDEO selects the audio codec.
     */
    public final ByteBuffer getInputBuffer(int trackType, int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (trackType == TrackType.VIDEO) {
                return this.videoEncoder.getInputBuffer(index);
            }
            return this.audioEncoder.getInputBuffer(index);
        }
        if (trackType == TrackType.VIDEO) {
            return this.videoEncoder.getInputBuffers()[index];
        }
        return this.audioEncoder.getInputBuffers()[index];
    }

    /**
     * Setting audioStopped ends both the recording loop and the audio encoding loop, without
     * sending an end-of-stream input.
     */
    public final void detachListener() {
        this.listener = null;
        this.audioStopped = true;
    }

    // Adds a track; the muxer starts once all expected tracks (video, plus audio if enabled) are added.
    public final void addTrack(int trackType, MediaFormat mediaFormat) {
        synchronized (this.muxerLock) {
            if (!this.muxerStarted) {
                if (trackType == TrackType.VIDEO) {
                    this.videoTrackIndex = this.muxer.addTrack(mediaFormat);
                    this.trackCount++;
                }
                if (trackType == TrackType.AUDIO) {
                    this.audioTrackIndex = this.muxer.addTrack(mediaFormat);
                    this.trackCount++;
                }
                // The muxer starts when two tracks are registered with audio expected, or one
                // track without audio. With audio, if video arrives first the count is 1, so this
                // thread waits and releases muxerLock; audio then brings the count to 2, starts
                // the muxer, and notifyAll wakes the video thread.
                if ((!this.hasAudioTrack || this.trackCount < 2) && !(!this.hasAudioTrack && this.trackCount > 0)) {
                    if (this.hasAudioTrack) {
                        try {
                            // wait releases muxerLock, letting the other track's thread or the
                            // audio-start failure path enter and notify.
                            this.muxerLock.wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                } else {
                    Logger.debug("WillVideoEncoder", "Media muxer is starting...");
                    this.muxer.start();
                    this.muxerStarted = true;
                    this.muxerLock.notifyAll();
                }
            }
        }
    }

    /**
     * Does nothing unless enabled. It sets hasAudioTrack first, so addTrack knows whether to wait,
     * then configures a mono AAC encoder at sampleRate and bitRate and starts the recording thread
     * and the encoding thread. Recording starts even when encodeAudio is false; in that case the
     * encoding thread exits at once.
     */
    public final void initAudioEncoder(final boolean encodeAudio, int bitRate, int sampleRate) {
        if (!this.enabled) {
            return;
        }
        this.hasAudioTrack = encodeAudio;
        try {
            this.audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
            MediaFormat createAudioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, 1);
            createAudioFormat.setInteger("aac-profile", 2);
            createAudioFormat.setInteger("bitrate", bitRate);
            createAudioFormat.setInteger("max-input-size", 16384);
            this.audioSampleRate = sampleRate;
            this.audioEncoder.configure(createAudioFormat, null, null, 1);
            // encoding must be true before the loop runs, otherwise the first chunk would be
            // queued as end of stream.
            this.encoding = true;
            startAudioRecording();
            this.audioThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (encodeAudio) {
                        Logger.debug("WillVideoEncoder", "onAudioStart");
                        try {
                            MediaEncoder.this.audioEncoder.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.error("WillVideoEncoder", "onAudioStart error:" + e.toString());
                            // On start failure audio is dropped: hasAudioTrack is cleared, the
                            // muxer starts if video has already registered, and notifyAll wakes
                            // any addTrack caller waiting for the audio track.
                            synchronized (MediaEncoder.this.muxerLock) {
                                MediaEncoder.this.hasAudioTrack = false;
                                if (!MediaEncoder.this.muxerStarted && MediaEncoder.this.trackCount > 0) {
                                    MediaEncoder.this.muxer.start();
                                    MediaEncoder.this.muxerStarted = true;
                                }
                                MediaEncoder.this.muxerLock.notifyAll();
                            }
                            return;
                        }
                        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                        // Clears any earlier stop so the loop runs; it keeps polling until end of
                        // stream or detachListener.
                        MediaEncoder.this.audioStopped = false;
                        while (!MediaEncoder.this.audioStopped) {
                            AudioChunk chunk = MediaEncoder.this.audioQueue.poll();
                            if (chunk == null) {
                                try {
                                    Thread.sleep(1L);
                                } catch (InterruptedException e) {
                                    Logger.error("WillVideoEncoder", e.getLocalizedMessage());
                                }
                            } else {
                                byte[] data = chunk.data;
                                int dequeueInputBuffer = MediaEncoder.this.audioEncoder.dequeueInputBuffer(10000L);
                                if (dequeueInputBuffer >= 0) {
                                    ByteBuffer inputBuffer = MediaEncoder.this.getInputBuffer(TrackType.AUDIO, dequeueInputBuffer);
                                    inputBuffer.clear();
                                    inputBuffer.limit(data.length);
                                    inputBuffer.put(data);
                                    // Chunk timestamps are in milliseconds and the codec takes
                                    // microseconds: a chunk read 40 ms after the first read gets
                                    // pts 40000.
                                    long presentationTimeUs = chunk.timestamp * 1000;
                                    Logger.debug("WillVideoEncoder", "audio:" + data.length + ",pts=" + presentationTimeUs);
                                    // After stopEncoding clears encoding, the next chunk is queued
                                    // with flag 4 as the end-of-stream input, and the loop ends.
                                    if (MediaEncoder.this.encoding) {
                                        MediaEncoder.this.audioEncoder.queueInputBuffer(dequeueInputBuffer, 0, data.length, presentationTimeUs, 0);
                                    } else {
                                        Logger.debug("WillVideoEncoder", "End of audio stream");
                                        MediaEncoder.this.audioStopped = true;
                                        MediaEncoder.this.audioEncoder.queueInputBuffer(dequeueInputBuffer, 0, data.length, presentationTimeUs, 4);
                                    }
                                    // Counts queued inputs, including the final one.
                                    MediaEncoder.this.audioFrameCount++;
                                }
                                // At most one output is dequeued per input chunk, waiting up to 10
                                // ms. A -2 result hands the codec's output format to addTrack,
                                // which may block until the video track is registered too.
                                int dequeueOutputBuffer = MediaEncoder.this.audioEncoder.dequeueOutputBuffer(bufferInfo, 10000L);
                                if (dequeueOutputBuffer == -2) {
                                    MediaEncoder.this.addTrack(TrackType.AUDIO, MediaEncoder.this.audioEncoder.getOutputFormat());
                                } else if (dequeueOutputBuffer >= 0 && bufferInfo.size >= 0 && bufferInfo.presentationTimeUs >= 0) {
                                    ByteBuffer outputBuffer = MediaEncoder.this.getOutputBuffer(TrackType.AUDIO, dequeueOutputBuffer);
                                    if (outputBuffer != null) {
                                        outputBuffer.position(bufferInfo.offset);
                                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                                        Logger.debug("WillVideoEncoder", "media muxer write audio data outputindex " + MediaEncoder.this.audioFrameCount + " buff size:" + bufferInfo.size + "," + bufferInfo.presentationTimeUs);
                                        synchronized (MediaEncoder.this.muxer) {
                                            MediaEncoder.this.muxer.writeSampleData(MediaEncoder.this.audioTrackIndex, outputBuffer, bufferInfo);
                                        }
                                        // The buffer goes back to the codec only after the write,
                                        // and only when it was non-null.
                                        MediaEncoder.this.audioEncoder.releaseOutputBuffer(dequeueOutputBuffer, false);
                                    }
                                }
                            }
                        }
                        Logger.debug("WillVideoEncoder", "Audio encoder stop");
                    }
                }
            });
            this.audioThread.start();
        } catch (Exception e) {
            // Clearing hasAudioTrack lets addTrack start the muxer on the video track alone
            // instead of waiting for audio.
            this.hasAudioTrack = false;
            e.printStackTrace();
        }
    }

    /**
     * Same API split and track selection as getInputBuffer, for output buffers.
     */
    public final ByteBuffer getOutputBuffer(int trackType, int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (trackType == TrackType.VIDEO) {
                return this.videoEncoder.getOutputBuffer(index);
            }
            return this.audioEncoder.getOutputBuffer(index);
        }
        if (trackType == TrackType.VIDEO) {
            return this.videoEncoder.getOutputBuffers()[index];
        }
        return this.audioEncoder.getOutputBuffers()[index];
    }

    /**
     * encoding is cleared before any check, so even when teardown is skipped the audio loop will
     * queue its next chunk as end of stream. Teardown needs enabled plus both videoEncoder and
     * muxer; otherwise only a log line results.
     */
    public final void stopEncoding() {
        Logger.info("WillVideoEncoder", "Stopping encoding");
        this.encoding = false;
        if (!this.enabled) {
            Logger.warn("WillVideoEncoder", "no need work,quit");
        } else if (this.videoEncoder == null || this.muxer == null) {
            Log.i("WillVideoEncoder", "Failed to stop encoding since it never started");
        } else {
            Logger.info("WillVideoEncoder", "no more frames!");
            this.stopping = true;
            // Each call counts the latch down by one while it is positive, under latchLock.
            synchronized (this.latchLock) {
                if (this.stopLatch != null && this.stopLatch.getCount() > 0) {
                    this.stopLatch.countDown();
                }
            }
            releaseEncoders();
        }
    }

    /**
     * Values passed as trackType to addTrack and the buffer getters.
     */
    public static final class TrackType {
        public static final int AUDIO = 2;
        public static final int VIDEO = 1;
        private static final int[] values = {1, 2};

        protected TrackType() {
        }
    }

    /**
     * timestamp is milliseconds since the first recorder read; data is a private copy of one read
     * buffer.
     */
    final class AudioChunk {
        byte[] data;
        long timestamp = 0;

        public AudioChunk(long timestamp, byte[] data) {
            this.timestamp = timestamp;
            this.data = data;
        }
    }

    /**
     * Called on the recording thread for each successful read.
     */
    public interface PcmListener {
        void onPcmData(byte[] data);
    }
}
