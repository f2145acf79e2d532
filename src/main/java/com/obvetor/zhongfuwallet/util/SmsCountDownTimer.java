/*
 * Drives a countdown for a verification-code TextView. While ticking, the view is unclickable and
 * shows the whole seconds left with a retry hint. When time runs out, it shows a prompt to request
 * the code again and becomes clickable.
 */
package com.obvetor.zhongfuwallet.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SmsCountDownTimer extends CountDownTimer {
    private TextView textView;

    public SmsCountDownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    /**
     * 计时完毕的方法
     */
    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        //设置可点击
        textView.setClickable(true);
    }

    /**
     * 计时过程显示
     */
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division drops the fraction, so 59,900 ms left shows as 59 seconds.
        textView.setText(millisUntilFinished / 1000 + "秒后可重试");
        SpannableString spanString = new SpannableString(textView.getText().toString());
        //设置字体颜色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        spanString.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
    }
}
