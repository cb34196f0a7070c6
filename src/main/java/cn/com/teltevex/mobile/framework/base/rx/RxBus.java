/*
 * A single process-wide PublishSubject that hands each posted event only to observers subscribed
 * at that moment. toSerialized lets post be called from several threads at once.
 */
package cn.com.teltevex.mobile.framework.base.rx;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post的事件发给所有订阅者
 */
public class RxBus {

    private static final RxBus instance = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
