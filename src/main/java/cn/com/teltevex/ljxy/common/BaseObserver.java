/*
 * Extends the module-call observer so that every failed Observable stream also alerts the user and
 * writes a log entry. Subscribe, next and complete events pass straight to the parent class
 * unchanged.
 */
package cn.com.teltevex.ljxy.common;

import cn.com.teltevex.ljxy.common.mvvm.ModuleCall;
import cn.com.teltevex.ljxy.common.mvvm.ModuleCallObserver;
import cn.com.teltevex.mobile.framework.base.FrameworkApplication;
import cn.com.teltevex.mobile.framework.base.log.Logger;
import cn.com.teltevex.mobile.framework.base.toast.ToastAlert;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class BaseObserver<T> extends ModuleCallObserver<T> {
    public BaseObserver(ModuleCall call) {
        super(call);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onNext(@NonNull T t) {
        super.onNext(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The parent handles the error first. Then a toast reading "Network error, please try
        // again later" is shown and the exception message is logged.
        super.onError(e);
        ToastAlert.showToast(FrameworkApplication.getAppContext(), "网络错误，请稍后重试");
        Logger.e("BaseObserver-onError", e.getMessage());
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }
}
