/*
 * Single-value counterpart of BaseObserver. The one emitted result or error goes to
 * ModuleCallSingleObserver, and an error additionally raises the network-error toast and a log
 * line.
 */
package cn.com.teltevex.ljxy.common;

import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallSingleObserver;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.log.Logger;
import cn.com.teltevex.mobile.framework.base.toast.ToastAlert;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class BaseSingleObserver<T> extends ModuleCallSingleObserver<T> {
    public BaseSingleObserver(ModuleCall call) {
        super(call);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        super.onError(e);
        ToastAlert.showToast(FrameworkApplication.getAppContext(), "网络错误，请稍后重试");
        // Uses the same log tag as BaseObserver, so failures from both observer types look alike
        // in the log.
        Logger.e("BaseObserver-onError", e.getMessage());
    }
}
