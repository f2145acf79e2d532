// Stand-in for the Tencent face SDK's count-down timer (not served): runs on android.os.CountDownTimer.
package com.tencent.cloud.huiyansdkface.common.timer;

import android.os.CountDownTimer;

public abstract class WbCountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private CountDownTimer timer;

    public WbCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized WbCountDownTimer start() {
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                WbCountDownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                WbCountDownTimer.this.onFinish();
            }
        }.start();
        return this;
    }

    public final synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
