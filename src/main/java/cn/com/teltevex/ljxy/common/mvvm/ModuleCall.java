/*
 * Wraps one module request's Observable so it can be subscribed with a callback and cancelled
 * later. enqueue subscribes through a BaseObserver that is given this call, and it forwards each
 * emitted value as a ModuleResult with a null error. The cancel handle and the done flag are set
 * only through the public setters, and cancel disposes the stored handle.
 */
package cn.com.teltevex.ljxy.common.mvvm;

import cn.com.teltevex.ljxy.common.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Description: 一次Module请求。Observable已在io线程请求、在主线程回调；
 * enqueue 把每次结果交给回调，出错时由 BaseObserver 提示，不回调
 */
public class ModuleCall<T> {

    private final Observable<T> observable;
    private Disposable cancelHandle;
    private boolean done;
    private boolean cancel;

    public ModuleCall(Observable<T> observable) {
        this.observable = observable;
    }

    public Observable<T> getObservable() {
        return observable;
    }

    public void enqueue(final ModuleCallback<T> callback) {
        observable.subscribe(new BaseObserver<T>(this) {
            @Override
            public void onNext(T t) {
                super.onNext(t);
                // A value that arrives after cancel is dropped, so the callback never runs for a
                // cancelled call.
                if (!cancel && callback != null) {
                    callback.onModuleCallback(new ModuleResult<>(t, null));
                }
            }
        });
    }

    public void setCancelHandle(Disposable cancelHandle) {
        this.cancelHandle = cancelHandle;
    }

    public void setIsDone(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * With no handle set yet, cancel only raises the flag that enqueue's observer checks.
     */
    public void cancel() {
        cancel = true;
        if (cancelHandle != null && !cancelHandle.isDisposed()) {
            cancelHandle.dispose();
        }
    }
}
