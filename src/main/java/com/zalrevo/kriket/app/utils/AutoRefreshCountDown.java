package com.zalrevo.kriket.app.utils;

import android.os.CountDownTimer;

import com.zalrevo.kriket.app.matches.callback.AutoRefreshCallBack;

/**
 * Counts down the auto-refresh interval and tells the screen when it is over.
 */
public class AutoRefreshCountDown extends CountDownTimer {
    private final AutoRefreshCallBack callBack;

    public AutoRefreshCountDown(AutoRefreshCallBack callBack, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callBack = callBack;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        callBack.onFinish();
    }
}
