/*
 * Builds a once-per-second countdown whose values are delivered on the main thread.
 */
package cn.com.teltevex.mobile.framework.base.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * RxJava 常用工具
 */
public class RxJavaUtil {

    /**
     * 倒计时：每秒发出一次，共发出 time 次，第一次在1秒后；发出的值为剩余秒数 time-1 ... 0，在主线程回调
     *
     * @param time 倒计时的秒数（次数），小于0时按0处理
     */
    public static Observable<Integer> countDown(int time) {
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        // interval ticks on RxJava's computation scheduler, and observeOn hands each value to the
        // Android main thread.
        return Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(countTime)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        // Ticks count up from 0, so countDown(3) emits 2, 1, 0 and then completes.
                        // take(0) completes at once with no values.
                        return countTime - increaseTime.intValue() - 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
