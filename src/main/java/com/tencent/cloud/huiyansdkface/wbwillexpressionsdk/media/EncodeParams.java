/*
 * Holds video and audio encoder settings as public mutable fields. The constructor fills defaults
 * of 640x480 at 25 frames and 2000000 bitrate, with mono 16000 Hz audio at 16000 bitrate, and
 * leaves rotation at 0.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media;

public final class EncodeParams {

    public int width;

    public int height;

    public int rotation;

    public int bitRate;

    public int frameRate;

    public int iFrameInterval;

    public int audioBitRate;

    public int sampleRate;

    public int channelCount;

    public EncodeParams() {
        this.width = 640;
        this.height = 480;
        this.bitRate = 2000000;
        this.frameRate = 25;
        this.iFrameInterval = 1;
        this.audioBitRate = 16000;
        this.sampleRate = 16000;
        this.channelCount = 1;
    }
}
