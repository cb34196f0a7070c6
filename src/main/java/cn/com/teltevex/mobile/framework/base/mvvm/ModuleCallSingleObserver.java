/*
 * Same link as ModuleCallObserver but for a Single: the Disposable becomes the call's cancel
 * handle. Its single terminal signal marks the call done, posting 2 on success, or logging the
 * message and posting 3 on error. The value itself is dropped.
 */
package cn.com.teltevex.mobile.framework.base.mvvm;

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
        moduleCall.setCancelHandle(d)	;
    }
    @Override
    public void onSuccess(T t) {
        moduleCall.setIsDone(true);
        // 2: 模块调用信息事件
        RxBus.getInstance().post(2);
    }
    @Override
    public void onError(@NonNull Throwable e) {
        Logger.e("网络请求错误：",e.getMessage());
        moduleCall.setIsDone(true);
        // 3: 模块调用错误事件
        RxBus.getInstance().post(3);
    }
}
