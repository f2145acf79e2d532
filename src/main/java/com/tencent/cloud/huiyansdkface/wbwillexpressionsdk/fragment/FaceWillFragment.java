/*
 * Plays a prompt and records the user's answer inside a parent face view. onCreate reads WillParam
 * from the arguments (prompt text, base64 prompt audio, volume and duration thresholds, audio
 * encode settings), and onCreateView starts a 3-2-1 digit countdown beside a LeadInCountDown
 * timer, whose finish plays the prompt and sets up recording. WillPlayCallback then highlights the
 * text in step with playback and, once it ends, starts the mute timer, audio capture and volume
 * detection, whose callbacks come back here. onVadFinished stops recording and hands a base64 WAV
 * or error 41101 to resultListener; onStop cancels every timer, restores the saved volume and
 * abandons recording.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.common.timer.WbCountDownTimer;
import com.tencent.cloud.huiyansdkface.common.timer.WbTimer;
import com.tencent.cloud.huiyansdkface.facelight.provider.FaceViewHost;
import com.tencent.cloud.huiyansdkface.facelight.provider.FinalResultCallback;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.facelight.provider.WillListener;
import com.tencent.cloud.huiyansdkface.facelight.provider.WillParam;
import com.tencent.cloud.huiyansdkface.tools.log.Logger;
import com.tencent.cloud.huiyansdkface.tools.thread.ThreadUtils;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.R;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.AudioPlayer;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.PreviewFrameQueue;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio.VolumeControlTools;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.config.WbWillUiTips;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.EncodeParams;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.MediaEncoder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media.PcmWavEncoder;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.record.VolumeDetectListener;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.ui.widget.WaveView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.TimerTask;

public final class FaceWillFragment extends Fragment implements VolumeDetectListener {
    /**
     * Views and most state are package-private so LeadInCountDown, WillPlayCallback,
     * MuteDetectTimer and DropAnimationListener can read and update them directly.
     */
    RelativeLayout countDownLayout;
    private TextView countDownText;
    RelativeLayout audioLayout;
    TextView playingText;
    TextView expressionText;
    WaveView waveView;
    ImageView playingIcon;
    WbWillUiTips uiTips = new WbWillUiTips();
    /**
     * Incremented by both countDownTask and typingTask; the countdown maps its values 0, 1 and 2
     * to the digits 3, 2 and 1.
     */
    private int tickCount = 0;
    /**
     * Digit countdown timer; created in onCreateView, then cancelled and nulled by
     * LeadInCountDown.onFinish or onStop.
     */
    WbTimer countDownTimer;
    String willText;
    String willAudio;
    private String willExtra;
    boolean recordWillVideo;
    private boolean checkWillVideo;
    /**
     * Target playback volume: LeadInCountDown raises the device volume to this value before the
     * prompt plays, but never lowers it.
     */
    float volumeThreshold;
    /**
     * volumeMin, durationMin and durationMax are handed to a new VolumeDetector when playback
     * completes; all three stay 0 if willText or willAudio is empty.
     */
    double volumeMin;
    long durationMin;
    long durationMax;
    /**
     * Prompt length in milliseconds, reported by the player before it starts; divided by the text
     * length to pace the highlight.
     */
    int audioDuration;
    Context appContext;
    /**
     * Started once per view in onCreateView; its onFinish plays the prompt and starts recording.
     */
    private WbCountDownTimer leadInTimer;
    /**
     * Five-second mute timer started when playback completes; cancelled by onVolumeChanged(false)
     * or onStop, otherwise it reports error 41102.
     */
    WbCountDownTimer muteTimer;
    /**
     * Device volume saved before the prompt is turned up; restored when playback completes and
     * again in onStop.
     */
    float originalVolume;
    AudioPlayer audioPlayer = new AudioPlayer();
    EncodeParams audioConfig = new EncodeParams();
    /**
     * Shared recording state: LeadInCountDown sets up the encoder, WillPlayCallback turns on audio
     * capture and detection, and onVadFinished or onStop turn them off.
     */
    public PreviewFrameQueue recorder = new PreviewFrameQueue();
    public WillListener resultListener;// 结果回调
    public FinalResultCallback recordCallback;// 视频录制回调
    FaceViewHost faceView;
    /**
     * Set by the first onVolumeChanged(false); after that, onVolumeChanged(true) no longer shows
     * the speak-louder tip.
     */
    private boolean volumeWarned;

    public FaceWillFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 应用上下文
        appContext = getActivity().getApplicationContext();
        Bundle arguments = getArguments();
        // Without arguments, every parameter keeps its default and faceView stays null.
        if (arguments == null) {
            Logger.error("FaceWillFragment", "onCreate getArguments() is null!");
            return;
        }
        // 解析意愿视频录制参数
        WillParam willParam = arguments.getParcelable("willParam");
        willText = willParam.getWillText();
        willExtra = willParam.getWillExtra();
        willAudio = willParam.getWillAudio();
        recordWillVideo = willParam.isRecordWillVideo();
        checkWillVideo = willParam.isCheckWillVideo();
        Logger.debug("FaceWillFragment",
                "isRecordWillVideo:" + recordWillVideo + ",isCheckWillVideo" + checkWillVideo);

        // Thresholds and encode settings are parsed only when both text and audio are present,
        // otherwise they keep their zero or EncodeParams defaults; the parse calls throw
        // NumberFormatException on non-numeric strings.
        if (TextUtils.isEmpty(willText)) {
            Logger.error("FaceWillFragment", "willText is null!");
        } else if (TextUtils.isEmpty(willAudio)) {
            Logger.error("FaceWillFragment", "willAudio is null!");
        } else {
            volumeThreshold = Float.parseFloat(willParam.getVolumeThreshold());
            volumeMin = Double.parseDouble(willParam.getVolumeMin());
            durationMin = Long.parseLong(willParam.getDurationMin());
            durationMax = Long.parseLong(willParam.getDurationMax());
            // 音频录制配置
            int sampleRate = willParam.getSampleRate();// 采样率
            int bitRate = willParam.getBitRate();// 比特率
            int channel = willParam.getChannel();// 通道数
            // A zero sample rate or bit rate counts as unset and keeps the EncodeParams default,
            // while the channel count is copied as given, zero included.
            if (sampleRate != 0) {
                audioConfig.sampleRate = sampleRate;
            }
            if (bitRate != 0) {
                audioConfig.audioBitRate = bitRate;
            }
            audioConfig.channelCount = channel;
        }
        Fragment faceFragment = getParentFragment();
        // 更新圆形区域中提示文字
        if (faceFragment instanceof FaceViewHost) {
            Logger.debug("FaceWillFragment", "onCreate get faceView");
            faceView = (FaceViewHost) faceFragment;
            // Hides the parent's own tip and clears its custom tip before showing the
            // listen-to-prompt text.
            faceView.setTipVisibility(View.GONE);
            faceView.setCustomTip("");
            faceView.setFaceTip(uiTips.kyc_will_play_text_in_frame);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View willView =
                inflater.inflate(R.layout.wbcf_fragment_face_intention, container, false);
        expressionText = willView.findViewById(R.id.wbcf_will_express_tv);
        // Shows the plain prompt; typingHandler later replaces it with a styled copy.
        expressionText.setText(willText);
        countDownLayout = willView.findViewById(R.id.wbcf_will_count_down_rl);
        countDownText = willView.findViewById(R.id.wbcf_will_count_down_tv);
        audioLayout = willView.findViewById(R.id.wbcf_will_audio_rl);
        playingText = willView.findViewById(R.id.wbcf_will_playing_text);
        playingIcon = willView.findViewById(R.id.wbcf_will_playing_ani);
        waveView = willView.findViewById(R.id.wbcf_will_detect_wv);

        // 倒计时3秒
        Logger.info("FaceWillFragment", "showCountDownAnimation");
        // The null checks keep a second onCreateView from starting duplicate timers while the
        // first ones are live; onStop nulls them, so a later view starts fresh.
        if (countDownTimer == null) {
            countDownTimer = new WbTimer();
            // First digit after 500 ms, then one per second: 3 at 0.5 s, 2 at 1.5 s and 1 at 2.5
            // s; LeadInCountDown, built with 3500 ms, cancels this timer when it finishes.
            countDownTimer.schedule(countDownTask, 500, 1000);
        }
        // 计时
        if (leadInTimer == null) {
            leadInTimer = new LeadInCountDown(this).start();
        }
        return willView;
    }


    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("FaceWillFragment", "onStop");
        // Cancels all four timers, so no countdown digit, highlight step or mute error arrives
        // after the fragment stops.
        if (leadInTimer != null) {
            leadInTimer.cancel();
            leadInTimer = null;
        }
        if (muteTimer != null) {
            muteTimer.cancel();
            muteTimer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (typingTimer != null) {
            typingTimer.cancel();
            typingTimer = null;
        }
        VolumeControlTools.setVolume(appContext, originalVolume);
        audioPlayer.stop();
        waveView.resetBars();
        // Abandons the recording rather than finishing it: capture and detection are switched off
        // and the buffered PCM is dropped, so no WAV result is produced.
        PreviewFrameQueue queue = recorder;
        Logger.info("WbVideoAudioRecorder", "cancelRecord");
        queue.isRecordingAudio = false;
        queue.isDetecting = false;
        PcmWavEncoder audioRecorder = queue.audioRecorder;
        if (audioRecorder != null) {
            ByteArrayOutputStream outputStream = audioRecorder.pcmStream;
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Closing a ByteArrayOutputStream has no effect, so dropping the reference is what
                // releases the buffered PCM.
                audioRecorder.pcmStream = null;
            }
            queue.audioRecorder = null;
        }
        MediaEncoder encoder = queue.videoEncoder;
        if (encoder != null) {
            encoder.stopEncoding();
            // Only a video recording in progress gets a CancelVideoTask on the queue's executor;
            // clearing isRecordingVideo first means a repeated onStop does not submit it again.
            if (queue.isRecordingVideo) {
                queue.isRecordingVideo = false;
                queue.executor.submit(new PreviewFrameQueue.CancelVideoTask(queue));
            }
        } else {
            Logger.debug("WbVideoAudioRecorder", "cancelRecord video Encoder =null");
        }
    }

    // 主线程
    private Handler countDownHandler = new Handler() {
        // Receives the countdown messages posted from the timer thread, so the view changes run on
        // this handler's looper; the digit 3 also reveals the countdown layout.
        public void handleMessage(Message message) {
            if (message.what == 1) {
                if (message.arg1 == 3) {
                    countDownLayout.setVisibility(View.VISIBLE);
                    countDownText.setText("3");
                } else {
                    countDownText.setText(String.valueOf(message.arg1));
                }
            }
            super.handleMessage(message);
        }
    };

    /**
     * Runs on the timer's thread and never touches views itself; it only posts what=1 messages
     * that carry the digit to show.
     */
    private TimerTask countDownTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            if (tickCount == 0) {
                message.arg1 = 3;
            } else if (tickCount == 1) {
                message.arg1 = 2;
            } else if (tickCount == 2) {
                message.arg1 = 1;
            }
            countDownHandler.sendMessage(message);
            tickCount += 1;
        }
    };

    WbTimer typingTimer;// kala速度
    /**
     * Runs at a fixed period set in WillPlayCallback.onStart; each run asks typingHandler to
     * highlight one more character, and it also increments the shared tickCount.
     */
    TimerTask typingTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2;
            typingHandler.sendMessage(message);
            tickCount += 1;
        }
    };
    private int typedCount = 0;// kala进度

    /**
     * The highlight grows by one character per message: with willText "abc", messages 1 to 3 bold
     * and colour "a", "ab" and "abc", and message 4 (typedCount 4 > 3) cancels typingTimer.
     */
    private Handler typingHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 2) {
                typedCount += 1;
                if (typedCount > willText.length()) {
                    Logger.info("FaceWillFragment", "kalaOk finished!");
                    if (typingTimer != null) {
                        typingTimer.cancel();
                        typingTimer = null;
                    }
                } else {
                    // getResources needs the fragment attached, so a tick after detachment is
                    // skipped but is still counted in typedCount.
                    if (!isAdded()) {
                        return;
                    }
                    // A fresh SpannableString is built on each tick, so only the prefix from 0 to
                    // typedCount carries the bold and colour spans.
                    SpannableString spanText = new SpannableString(willText);
                    int color = getResources().getColor(R.color.wbcf_will_express_text_changed);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    spanText.setSpan(boldSpan, 0, typedCount, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spanText.setSpan(colorSpan, 0, typedCount, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    expressionText.setText(spanText);
                }
            }
        }
    };

    @Override
    public void onVolumeChanged(boolean normal) {
        // A true call shows the speak-louder tip only until the first false call; a false call
        // clears the tip, cancels the mute timer and sets volumeWarned, after which true calls
        // return early.
        Logger.debug("FaceWillFragment", "onVolumeChanged:" + normal);
        if (normal) {
            if (volumeWarned) {
                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    faceView.setCustomTip("请大声说话");
                }
            });
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    faceView.setCustomTip("");
                }
            });
            if (muteTimer != null) {
                muteTimer.cancel();
                muteTimer = null;
            }
            // 声音正常后
            if (!volumeWarned) {
                volumeWarned = true;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onVolume(double value) {
        // Maps the level onto the wave bars: the value is truncated to an int and divided by 28,
        // so 14.7 gives 0.5 and anything from 28 up is capped at 1.0.
        Logger.debug("FaceWillFragment", "onVolume:" + value);
        WaveView wave = waveView;
        float ratio = (int) value / 28.0F;
        wave.scale = ratio;
        wave.scale = ratio > 1.0F ? 1.0F : ratio;
        // updateBarHeights recomputes the bars from scale, and postInvalidate requests a redraw
        // that may be posted from any thread.
        wave.updateBarHeights();
        wave.postInvalidate();
    }

    @Override
    public void onVadFinished(int result) {
        // Ends recording once the detector reports completion: video stops on the executor if it
        // was being recorded, audio capture and detection are switched off, the encoder stops, and
        // the captured PCM becomes base64 WAV.
        Logger.debug("FaceWillFragment", "onVadFinished:" + result);
        PreviewFrameQueue queue = recorder;
        boolean recordVideo = recordWillVideo;
        Logger.info("WbVideoAudioRecorder", "stop work:" + recordVideo);
        // Clearing isRecordingVideo before submitting StopVideoTask also keeps a later onStop from
        // submitting a CancelVideoTask for the same recording.
        if (recordVideo) {
            queue.isRecordingVideo = false;
            queue.executor.submit(new PreviewFrameQueue.StopVideoTask(queue));
        }
        // 音频录制结束
        PreviewFrameQueue audioQueue = recorder;
        audioQueue.isRecordingAudio = false;
        audioQueue.isDetecting = false;
        MediaEncoder encoder = audioQueue.videoEncoder;
        if (encoder != null) {
            encoder.stopEncoding();
        }
        PcmWavEncoder audioRecorder = audioQueue.audioRecorder;
        String audio;
        if (audioRecorder != null) {
            audio = audioRecorder.toWavBase64();
        } else {
            audio = "";
        }
        // A missing recorder and an empty encoding are treated alike: error 41101 is delivered to
        // resultListener on the calling thread.
        if (TextUtils.isEmpty(audio)) {
            Logger.error("FaceWillFragment", "record failed!");
            WbFaceInnerError netError = new WbFaceInnerError();
            netError.domain = "WBFaceWillErrorDomainNativeException";
            netError.code = "41101";
            netError.desc = "音频录制中出错";
            netError.reason = "音频录制中出错";
            resultListener.onError(netError);
        } else {
            Logger.debug("FaceWillFragment", "audio len=" + audio.length());
            // audio is assigned in two branches, so it is not effectively final; this final copy
            // lets the Runnable capture it.
            final String audioResult = audio;
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    // 主线程
                    waveView.resetBars();
                    waveView.setVisibility(View.GONE);
                    // 回调结果
                    playingText.setText(uiTips.kyc_will_detect_finished);
                    if (resultListener != null) {
                        resultListener.onAudioResult(audioResult);
                    }
                }
            });
        }
    }
}
