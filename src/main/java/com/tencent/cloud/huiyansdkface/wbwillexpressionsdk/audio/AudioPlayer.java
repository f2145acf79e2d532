/*
 * Holds the shared MediaPlayer and the callback contract for playback events. stop() halts and
 * releases the player, then clears the field, so a later call does nothing.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import android.media.MediaPlayer;

import com.tencent.cloud.huiyansdkface.tools.log.Logger;

public final class AudioPlayer {

    public interface PlayCallback {

        void onStatus(String status, String msg);

        void onStart();

        void onPosition(int pos);

        void onComplete();

        void onError(String error, String msg);
    }

    public MediaPlayer player;

    public final void stop() {
        if (player != null) {
            Logger.d("WbAudioPlayer", "stopPlay");
            try {
                player.stop();
                player.release();
                // The field is cleared only after both stop and release return without an
                // exception.
                player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
