/*
 * Single-value counterpart of ModuleCallObserver: it stores the Disposable in the ModuleCall. A
 * Single ends with exactly one of onSuccess or onError, so the call is marked done once and RxBus
 * gets 2 or 3 to match.
 */
package cn.com.teltevex.ljxy.common.mvvm;

import cn.com.teltevex.mobile.framework.base.log.Logger;
import cn.com.teltevex.mobile.framework.base.rx.RxBus;

import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ModuleCallSingleObserver<T> implements SingleObserver<T> {

    private ModuleCall moduleCall;

    public ModuleCallSingleObserver(ModuleCall moduleCall) {
        this.moduleCall = moduleCall;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.moduleCall.setCancelHandle(d);
    }


    /**
     * The emitted value itself is not used here.
     */
    @Override
    public void onSuccess(T t) {
        //请求结束，设置ModuleCall，并发送相关通知
        moduleCall.setIsDone(true);
        RxBus.getInstance().post(2);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        //错误处理
        Logger.e("网络请求错误：", e.getMessage());
        moduleCall.setIsDone(true);
        RxBus.getInstance().post(3);
    }


}
