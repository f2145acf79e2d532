package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import android.media.MediaPlayer;

import com.tencent.cloud.huiyansdkface.tools.log.Logger;

public final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioPlayer audioPlayer;

    final AudioPlayer.PlayCallback callback;

    public PlayCompletionListener(AudioPlayer audioPlayer, AudioPlayer.PlayCallback cb) {
        this.audioPlayer = audioPlayer;
        callback = cb;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Logger.d("WbAudioPlayer", "audioInfoPlayer play end!");
        // The callback runs before stop(), so the player field is still set while onComplete
        // executes.
        callback.onComplete();
        audioPlayer.stop();
    }

}
