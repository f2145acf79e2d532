// Stand-in for the Tencent face SDK's will-step parameters (not served): the prompt and the recording limits.
package com.tencent.cloud.huiyansdkface.facelight.provider;

import android.os.Parcel;
import android.os.Parcelable;

public class WillParam implements Parcelable {
    private String willText;
    private String willExtra;
    private String willAudio;
    private boolean recordWillVideo;
    private boolean checkWillVideo;
    private String volumeThreshold;
    private String volumeMin;
    private String durationMin;
    private String durationMax;
    private int sampleRate;
    private int bitRate;
    private int channel;

    public WillParam() {
    }

    public String getWillText() {
        return willText;
    }

    public String getWillExtra() {
        return willExtra;
    }

    public String getWillAudio() {
        return willAudio;
    }

    public boolean isRecordWillVideo() {
        return recordWillVideo;
    }

    public boolean isCheckWillVideo() {
        return checkWillVideo;
    }

    public String getVolumeThreshold() {
        return volumeThreshold;
    }

    public String getVolumeMin() {
        return volumeMin;
    }

    public String getDurationMin() {
        return durationMin;
    }

    public String getDurationMax() {
        return durationMax;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getChannel() {
        return channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(willText);
        dest.writeString(willExtra);
        dest.writeString(willAudio);
        dest.writeInt(recordWillVideo ? 1 : 0);
        dest.writeInt(checkWillVideo ? 1 : 0);
        dest.writeString(volumeThreshold);
        dest.writeString(volumeMin);
        dest.writeString(durationMin);
        dest.writeString(durationMax);
        dest.writeInt(sampleRate);
        dest.writeInt(bitRate);
        dest.writeInt(channel);
    }

    public static final Creator<WillParam> CREATOR = new Creator<WillParam>() {
        @Override
        public WillParam createFromParcel(Parcel in) {
            WillParam p = new WillParam();
            p.willText = in.readString();
            p.willExtra = in.readString();
            p.willAudio = in.readString();
            p.recordWillVideo = in.readInt() == 1;
            p.checkWillVideo = in.readInt() == 1;
            p.volumeThreshold = in.readString();
            p.volumeMin = in.readString();
            p.durationMin = in.readString();
            p.durationMax = in.readString();
            p.sampleRate = in.readInt();
            p.bitRate = in.readInt();
            p.channel = in.readInt();
            return p;
        }

        @Override
        public WillParam[] newArray(int size) {
            return new WillParam[size];
        }
    };
}
