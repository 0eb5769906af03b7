/*
 * Loads a splash ad into the frame container, and only when that ad reports close does it animate
 * the progress bar and then start MainActivity and finish. The timer's subscription goes into the
 * base class's mSubscriptions. onClick does nothing, and no other callback is handled, so if close
 * never arrives the bar never moves and the screen stays.
 */
package com.weltario.distanceday.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.config.ADCallBack;
import com.weltario.distanceday.config.ADCallBackUtils;
import com.weltario.lib.act.AbsActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * 启动页：开屏广告关闭后进度条走完，再进入主页面
 */
public class SplashActivity extends AbsActivity {

    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;
    @BindView(R.id.activity_csj_splash_tvFuli)
    TextView tvFuli;
    @BindView(R.id.activity_two_splash_container_csj)
    FrameLayout mSplashContainer;

    /**
     * Serves as both the bar maximum and the tick count, so the last tick, value 50, fills the bar
     * exactly. At 20 ms per tick the ticks land at 0, 20, …, 980 ms, about one second in all.
     */
    private static final int PROGRESS_STEPS = 50;

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_csj_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pbStep.setMax(PROGRESS_STEPS);
    }

    @Override
    protected void initData() {
        // The splash ad fills mSplashContainer. The close callback is the only path forward from
        // this screen.
        ADCallBackUtils.loadCSJSplashAd(mContext, mSplashContainer, new ADCallBack() {
            @Override
            public void onClick() {
            }

            @Override
            public void onClose() {
                runProgress();
            }
        });
    }

    /**
     * Fills the bar in 20 ms steps, then opens the main screen on the countdown tab.
     */
    private void runProgress() {
        // intervalRange(1, 50, 0, 20 ms) emits the values 1 to 50 with no initial delay. It ticks
        // on RxJava's computation scheduler by default, so observeOn moves each callback to the
        // main thread before the bar is touched.
        mSubscriptions.add(Observable.intervalRange(1, PROGRESS_STEPS, 0, 20, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long step) {
                        pbStep.setProgress(step.intValue());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs once, after the 50th tick. finish drops the splash from the back
                        // stack, so Back from the main screen does not return here.
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }
                }));
    }
}
