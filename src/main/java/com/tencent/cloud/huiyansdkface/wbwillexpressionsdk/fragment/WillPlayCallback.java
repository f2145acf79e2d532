/*
 * Turns prompt playback events into fragment state. onPosition records the duration and onStart
 * paces the text highlight to it. onStatus (41103) and onError (41104) send failures to
 * resultListener. onComplete restores the volume, switches the UI to answering, and starts the
 * mute timer, audio capture and volume detection. LeadInCountDown calls onPosition before onStart,
 * and onStart depends on that order.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.fragment;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.tencent.cloud.huiyansdkface.common.timer.WbTimer;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.tools.log.Logger;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.AudioPlayer;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.PreviewFrameQueue;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.VolumeControlTools;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.VolumeDetector;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.MediaEncoder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.PcmWavEncoder;

final class WillPlayCallback implements AudioPlayer.PlayCallback {
    private final FaceWillFragment fragment;

    WillPlayCallback(FaceWillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPosition(int length) {
        Logger.debug("FaceWillFragment", "audio prepared:" + length);
        fragment.audioDuration = length;
    }

    @Override
    public void onStatus(String stage, String message) {
        Logger.error("FaceWillFragment", "onPrepareError:" + stage + "," + message);
        WbFaceInnerError netError = new WbFaceInnerError();
        netError.domain = "WBFaceWillErrorDomainNativeException";
        netError.code = "41103";
        netError.desc = "播报音频文件加载失败";
        netError.reason = stage + "," + message;
        fragment.resultListener.onError(netError);
    }

    @Override
    public void onError(String stage, String message) {
        Logger.error("FaceWillFragment", "onPlayError:" + stage + "," + message);
        WbFaceInnerError netError = new WbFaceInnerError();
        netError.domain = "WBFaceWillErrorDomainNativeException";
        netError.code = "41104";
        netError.desc = "麦克风被占用，音频播报失败";
        netError.reason = stage + "," + message;
        fragment.resultListener.onError(netError);
    }

    @Override
    public void onStart() {
        Logger.info("FaceWillFragment", "onStartPlay");
        // 播放速度自适应音频时长
        final int len = fragment.willText.length();
        // Integer division of milliseconds by characters: a 6000 ms prompt over 12 characters
        // gives 500 ms per character, so the first character lights up at once and the 12th at
        // 5500 ms. An empty willText would divide by zero here.
        long speed = fragment.audioDuration / len;// ms
        Logger.debug("FaceWillFragment", "len=" + len + ",speed=" + speed);
        // The null check keeps a repeated onStart from scheduling typingTask twice.
        if (fragment.typingTimer == null) {
            fragment.typingTimer = new WbTimer();
            fragment.typingTimer.schedule(fragment.typingTask, 0, speed);
        }
    }

    @Override
    public void onComplete() {
        // 音频播报完毕后，恢复音量，开始检测
        Logger.info("FaceWillFragment", "onPlayFinish");
        VolumeControlTools.setVolume(fragment.appContext, fragment.originalVolume);
        Logger.info("FaceWillFragment", "startDetectAnswerAndUpload");
        fragment.faceView.setFaceTip(fragment.uiTips.kyc_will_answer_question);
        // 更新ui
        fragment.playingText.setText(fragment.uiTips.kyc_will_detecting);
        Animatable frameAnimation = (Animatable) fragment.playingIcon.getDrawable();
        frameAnimation.stop();
        fragment.playingIcon.setVisibility(View.GONE);
        fragment.waveView.setVisibility(View.VISIBLE);
        fragment.waveView.resetBarsAndRedraw();
        // 开始5秒静音检测
        if (fragment.muteTimer == null) {
            fragment.muteTimer = new MuteDetectTimer(fragment).start();
        }
        // 开始音频录制
        PreviewFrameQueue queue = fragment.recorder;
        Logger.info("WbVideoAudioRecorder", "startAudioRecord");
        // Turns audio capture on and reuses an existing PcmWavEncoder built from audioConfig, if
        // one exists; onVadFinished converts its data to base64 WAV, and onStop discards it.
        queue.isRecordingAudio = true;
        if (queue.audioRecorder == null) {
            queue.audioRecorder = new PcmWavEncoder(queue.audioConfig);
        }
        // 开始音量检测
        PreviewFrameQueue detectQueue = fragment.recorder;
        double volumeMin = fragment.volumeMin;
        long durationMin = fragment.durationMin;
        long durationMax = fragment.durationMax;
        Logger.info("WbVideoAudioRecorder", "startAudioDetected");
        detectQueue.isDetecting = true;
        // Registers the fragment, a VolumeDetectListener, as the queue's listener, which is where
        // onVolume, onVolumeChanged and onVadFinished are handled.
        detectQueue.listener = fragment;
        MediaEncoder encoder = detectQueue.videoEncoder;
        if (encoder != null) {
            encoder.listener = detectQueue.audioFrameCallback;
        }
        // Each completion creates a new detector with the fragment's thresholds, then resets it to
        // an enabled, unpaused, unfinished state stamped with the current time.
        VolumeDetector detector = new VolumeDetector(volumeMin, durationMin, durationMax,
                detectQueue.detectorCallback);
        detectQueue.volumeDetector = detector;
        Logger.debug("VolumeDetector", "start");
        detector.timestamp = System.currentTimeMillis();
        detector.finished = false;
        detector.active = true;
        detector.paused = false;
        detector.enabled = true;
    }
}
