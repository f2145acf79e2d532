package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import android.media.MediaPlayer;

import com.tencent.cloud.huiyansdkface.tools.log.Logger;

public final class PlayErrorListener implements MediaPlayer.OnErrorListener {

    final AudioPlayer audioPlayer;

    final AudioPlayer.PlayCallback callback;

    public PlayErrorListener(AudioPlayer audioPlayer, AudioPlayer.PlayCallback cb) {
        this.audioPlayer = audioPlayer;
        callback = cb;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int code, int code2) {
        Logger.e("WbAudioPlayer", "audioInfoPlayer error:" + code + "," + code2);
        callback.onError("play error", code + "," + code2);
        audioPlayer.stop();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener for this failure.
        return true;
    }
}
