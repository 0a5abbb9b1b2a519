/*
 * Runs a repeating timer with RxJava. interval emits 0, 1, 2 and so on, the first one period after
 * subscribing, and delivers each count on the main thread. cancel disposes the stored
 * subscription.
 */
package com.mirelor.chaoqijiaoyu.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 全局一个定时器: interval 每隔 milliseconds 在主线程回调一次, cancel 停止。
 */
public class RxTimerUtil {
    /**
     * Holds only the most recent subscription, which is the one cancel acts on.
     */
    private static Disposable mDisposable;

    public static void interval(long milliseconds, final IRxNext next) {
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        next.doNext(number);
                    }
                });
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
