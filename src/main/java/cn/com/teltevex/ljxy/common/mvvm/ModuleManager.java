/*
 * Builds a dynamic proxy for a Module interface whose methods forward to a shared implementation
 * named by the interface's @ProxyTarget. Each forwarded method must return an Observable. The
 * proxy subscribes it on the io scheduler, delivers results on the Android main thread, wraps it
 * in a ModuleCall, records that in the caller's list and returns it. Implementation instances are
 * created once per class and kept in a static map that is never cleared.
 */
package cn.com.teltevex.ljxy.common.mvvm;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: Module的实现类的单例，以及Module接口的代理：
 * 接口方法调用 @ProxyTarget 指定的实现类的同名方法，把返回的Observable包装成ModuleCall
 */
public class ModuleManager {

    private static final Map<Class<?>, Object> impls = new HashMap<>();

    public static synchronized <T> T getImpl(Class<T> implClass) {
        Object impl = impls.get(implClass);
        if (impl == null) {
            try {
                // The class needs an accessible no-argument constructor. Any failure becomes an
                // IllegalStateException that names the class.
                impl = implClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Module实现类无法创建：" + implClass, e);
            }
            impls.put(implClass, impl);
        }
        return implClass.cast(impl);
    }

    /**
     * @param calls 代理创建的ModuleCall都记在这里，供ViewModel取消
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseModule> T getModule(final Class<T> moduleClass, final List<ModuleCall> calls) {
        ProxyTarget target = moduleClass.getAnnotation(ProxyTarget.class);
        if (target == null) {
            throw new IllegalArgumentException(moduleClass + " 没有 @ProxyTarget");
        }
        final Object impl = getImpl(target.value());
        return (T) Proxy.newProxyInstance(moduleClass.getClassLoader(), new Class[]{moduleClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // hashCode, equals and toString are answered by this handler itself, not by impl.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // Finds a public method of impl with the same name and parameter types. getMethod
                // throws NoSuchMethodException if there is none.
                Method implMethod = impl.getClass().getMethod(method.getName(), method.getParameterTypes());
                Observable<?> observable;
                try {
                    observable = (Observable<?>) implMethod.invoke(impl, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the implementation's own exception instead of the reflective
                    // wrapper.
                    throw e.getCause();
                }
                ModuleCall<?> call = new ModuleCall<>(observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()));
                // Locks on the list so adding a call cannot interleave with
                // BaseViewModel.cancelAll walking it.
                synchronized (calls) {
                    calls.add(call);
                }
                return call;
            }
        });
    }
}
