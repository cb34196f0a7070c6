/*
 * Connects an RxJava Observer to a ModuleCall: the Disposable from the subscription becomes the
 * call's cancel handle. Each item and completion post event 2 on RxBus, and an error logs its
 * message and posts 3. Only onComplete and onError mark the call done, so onNext leaves it open.
 * Emitted items are not passed on.
 */
package cn.com.teltevex.mobile.framework.base.mvvm;

import cn.com.teltevex.mobile.framework.base.log.Logger;
import cn.com.teltevex.mobile.framework.base.rx.RxBus;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ModuleCallObserver<T> implements Observer<T> {
    private ModuleCall moduleCall;
    public ModuleCallObserver(ModuleCall moduleCall) {
        this.moduleCall = moduleCall;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        moduleCall.setCancelHandle(d)	;
    }
    @Override
    public void onNext(@NonNull T t) {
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

    @Override
    public void onComplete() {
        moduleCall.setIsDone(true);
        RxBus.getInstance().post(2);
    }
}
