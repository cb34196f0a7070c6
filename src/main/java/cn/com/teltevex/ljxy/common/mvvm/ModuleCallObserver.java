/*
 * Observes a module request and hands its Disposable to the ModuleCall. When the request finishes,
 * it marks the call done and posts a value on RxBus: 2 after completion and 3 after an error.
 */
package cn.com.teltevex.ljxy.common.mvvm;

import cn.com.teltevex.mobile.framework.base.log.Logger;
import cn.com.teltevex.mobile.framework.base.rx.RxBus;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Description: Observer的实现，主要是为了处理
 * 网络请求结束和出错的通知
 */

public class ModuleCallObserver<T> implements Observer<T> {

    private ModuleCall moduleCall;

    public ModuleCallObserver(ModuleCall moduleCall) {
        this.moduleCall = moduleCall;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        moduleCall.setCancelHandle(d);
    }

    /**
     * Each emitted item also posts 2 but leaves the call unfinished, so one item followed by
     * completion posts 2 twice.
     */
    @Override
    public void onNext(@NonNull T t) {
        //请求数据成功，发送数据更新的通知
        RxBus.getInstance().post(2);
    }

    @Override
    public void onError(@NonNull Throwable e) {

        //网络请求错误
        Logger.e("网络请求错误：", e.getMessage());
        moduleCall.setIsDone(true);
        RxBus.getInstance().post(3);
    }

    @Override
    public void onComplete() {
        //请求结束，设置ModuleCall，并发送相关通知
        moduleCall.setIsDone(true);
        RxBus.getInstance().post(2);
    }
}
