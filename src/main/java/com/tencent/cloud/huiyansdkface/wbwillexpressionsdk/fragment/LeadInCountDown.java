/*
 * Times the lead-in after the fragment's view appears and does all its work in onFinish, since
 * onTick is empty. onFinish ends the on-screen digit countdown, drops the audio area into view,
 * starts the playing animation and raises the device volume. It then loads and starts the base64
 * prompt audio, with WillPlayCallback receiving the player's events. Last it sets up recording:
 * video through StartVideoTask, or an audio-only encoder. Recording setup runs whatever the
 * outcome of playback.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Base64;
import android.view.View;

import com.tencent.cloud.huiyansdkface.common.timer.WbCountDownTimer;
import com.tencent.cloud.huiyansdkface.facelight.provider.FinalResultCallback;
import com.tencent.cloud.huiyansdkface.tools.log.Logger;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.R;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.AudioPlayer;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.PlayCompletionListener;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.PlayErrorListener;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.PreviewFrameQueue;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.VolumeControlTools;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.EncodeParams;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.MediaEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

final class LeadInCountDown extends WbCountDownTimer {
    private final FaceWillFragment fragment;

    LeadInCountDown(FaceWillFragment fragment) {
        super(3500L, 3000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        // Stops the digit countdown so no further digit appears once the audio area takes over.
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
            fragment.countDownTimer = null;
        }
        // 倒计时结束
        fragment.countDownLayout.setVisibility(View.GONE);
        // 显示播放录音动画
        Logger.info("FaceWillFragment", "startPlayAudioAndShowAni");
        // 文本位置和录音区域
        fragment.expressionText.setPadding(0, 0, 0, 0);
        fragment.faceView.setFaceTip(fragment.uiTips.kyc_will_listen_and_confirm);
        // getResources needs the fragment attached; when it is detached, the audio area is neither
        // shown nor animated, but the remaining steps still run.
        if (fragment.isAdded()) {
            Logger.debug("FaceWillFragment", "createDropAni");
            fragment.audioLayout.setVisibility(View.VISIBLE);
            float density = fragment.getResources().getDisplayMetrics().density;
            // Grows the area's height from 0 to 60 dp: at density 3.0 the animator runs from 0 to
            // 180 px over ValueAnimator's default duration, and DropAnimationListener applies each
            // frame.
            ValueAnimator va = ValueAnimator.ofInt(0, (int) (60 * density));
            va.addUpdateListener(new DropAnimationListener(fragment));
            va.start();
        }
        fragment.playingText.setText(fragment.uiTips.kyc_will_playing);
        // Setting the resource first makes getDrawable return the frame animation, which start
        // then runs; WillPlayCallback.onComplete stops the same drawable.
        fragment.playingIcon.setImageResource(R.drawable.wbcf_will_play_ani);
        Animatable frameAnimation = (Animatable) fragment.playingIcon.getDrawable();
        frameAnimation.start();

        // 设置音量和start播放
        Logger.info("FaceWillFragment", "startPlayAudioInfo");
        // The volume before any change is saved so that WillPlayCallback.onComplete and
        // FaceWillFragment.onStop can restore it.
        fragment.originalVolume = VolumeControlTools.getCurrentVolume(fragment.appContext);
        Logger.debug("FaceWillFragment", "curVolume =" + fragment.originalVolume);
        Context context = fragment.appContext;
        float targetVolume = fragment.volumeThreshold;
        Logger.debug("WbVolumeControlTools", "setVolumeAndSpeakerOn:" + targetVolume);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With a headset connected, output is switched to the speakerphone in communication mode
        // and the microphone is unmuted for the recording that follows.
        if (VolumeControlTools.isHeadsetConnected(context)) {
            Logger.debug("WbVolumeControlTools", "earPhone is on,turn on speaker.");
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            Logger.debug("WbVolumeControlTools", "speaker is on,no need more setting.");
        }
        float currentVolume = VolumeControlTools.getCurrentVolume(context);
        // For ordinary values this equals currentVolume < targetVolume, so the volume is only
        // raised: a current 0.3 with threshold 0.5 is set to 0.5, while 0.7 is left alone.
        if (!(currentVolume > targetVolume) && currentVolume != targetVolume) {
            VolumeControlTools.setVolume(context, targetVolume);
        } else {
            Logger.info("WbVolumeControlTools", "current volume is satisfied,no need change.");
        }

        AudioPlayer player = fragment.audioPlayer;
        String audio = fragment.willAudio;
        AudioPlayer.PlayCallback callback = new WillPlayCallback(fragment);
        // Any earlier MediaPlayer is stopped if it is playing and then released; an exception
        // there is only logged, and the field is replaced regardless.
        if (player.player != null) {
            Logger.warn("WbAudioPlayer", "audioInfoPlayer already exist!");
            boolean playing = player.player.isPlaying();
            try {
                if (playing) {
                    Logger.warn("WbAudioPlayer", "audioInfoPlayer is already playing");
                    player.player.stop();
                }
                player.player.release();
                player.player = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.debug("WbAudioPlayer", "init audioInfoPlayer");
        player.player = new MediaPlayer();
        // Error and completion events are forwarded through the same WillPlayCallback that
        // receives the manual calls below.
        player.player.setOnErrorListener(new PlayErrorListener(player, callback));
        player.player.setOnCompletionListener(new PlayCompletionListener(player, callback));
        player.player.setLooping(false);
        String errorStage = null;
        String errorInfo = null;
        try {
            // The base64 prompt is decoded and written to a temp .wav file, then handed to the
            // player by file descriptor; a malformed string or an I/O failure lands in the catch
            // and skips prepare and start. deleteOnExit removes the file only when the VM exits.
            byte[] audioData = Base64.decode(audio, Base64.NO_WRAP);
            File audioFile = File.createTempFile("question", ".wav");
            audioFile.deleteOnExit();
            FileOutputStream outputStream = new FileOutputStream(audioFile);
            outputStream.write(audioData);
            outputStream.close();
            FileInputStream inputStream = new FileInputStream(audioFile);
            player.player.setDataSource(inputStream.getFD());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("WbAudioPlayer", "audioInfoPlayer source error:" + e.getMessage());
            errorStage = "setDataSource error";
            errorInfo = e.toString();
        }
        // Each stage runs only if the previous one succeeded. Any failure before start is reported
        // once, as onStatus (41103).
        if (errorStage == null) {
            try {
                player.player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                errorStage = "prepare error";
                errorInfo = e.toString();
            }
        }
        if (errorStage == null) {
            // The duration goes to onPosition before start because WillPlayCallback.onStart
            // divides it by the text length to set the highlight pace.
            callback.onPosition(player.player.getDuration());
            boolean started = true;
            try {
                player.player.start();
            } catch (Exception e) {
                e.printStackTrace();
                // A start failure is reported through onError (41104) instead of onStatus, and
                // onStart, which begins the highlighting, is skipped.
                callback.onError("start play error", e.toString());
                started = false;
            }
            if (started) {
                callback.onStart();
            }
        } else {
            callback.onStatus(errorStage, errorInfo);
        }

        // 开始录制
        PreviewFrameQueue queue = fragment.recorder;
        queue.audioConfig = fragment.audioConfig;
        // Falls back to the application context when the fragment has no activity; either one
        // resolves the app's cache directory.
        Context activity = fragment.getActivity() != null ? fragment.getActivity() : fragment.appContext;
        boolean recordVideo = fragment.recordWillVideo;
        FinalResultCallback videoCallback = fragment.recordCallback;
        Logger.debug("WbVideoAudioRecorder", "startWork:" + recordVideo);
        // Video recording builds the encoder with recordCallback for the final result, reusing an
        // existing encoder if there is one.
        if (recordVideo) {
            if (queue.videoEncoder == null) {
                queue.videoEncoder = new MediaEncoder(videoCallback);
            }
            queue.isRecordingVideo = true;
            // Each run uses cacheDir/abKycWillVideo; an existing directory is first emptied of old
            // files, and the WILL_VID_<millis>.mp4 name keeps each recording distinct.
            String basePath = activity.getCacheDir().getAbsolutePath() + File.separator + "abKycWillVideo";
            Logger.debug("WbVideoAudioRecorder", "init basePath=" + basePath);
            File baseDir = new File(basePath);
            boolean dirReady = true;
            if (!baseDir.exists()) {
                if (!baseDir.mkdir()) {
                    Logger.error("WbVideoAudioRecorder", "init mkdir error");
                    dirReady = false;
                }
            } else {
                Logger.info("WbVideoAudioRecorder", "base path exists,delete old files");
                queue.deleteFiles(baseDir);
            }
            // If mkdir fails, videoPath keeps whatever value it had, and StartVideoTask is still
            // submitted.
            if (dirReady) {
                queue.videoPath = basePath + File.separator + "WILL_VID_" + System.currentTimeMillis() + ".mp4";
                Logger.info("WbVideoAudioRecorder", "init mVideoPath=" + queue.videoPath);
            }
            queue.executor.submit(new PreviewFrameQueue.StartVideoTask(queue));
        } else {
            if (queue.videoEncoder == null) {
                queue.videoEncoder = new MediaEncoder();
            }
            MediaEncoder encoder = queue.videoEncoder;
            EncodeParams config = queue.audioConfig;
            // Bit rate and sample rate come from the EncodeParams that onCreate filled, so zeros
            // in WillParam leave the EncodeParams defaults in effect here.
            encoder.initAudioEncoder(false, config.audioBitRate, config.sampleRate);
        }
    }
}
