/*
 * Gives each ViewModel one proxy per Module interface, built on first request and cached in
 * modules. Every call made through those proxies is recorded in the shared calls list. cancelAll
 * cancels the unfinished calls and empties the list.
 */
package cn.com.teltevex.ljxy.common.mvvm;

import android.arch.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 所有ViewModel的基类，通过getModule得到Module接口的代理，并记录发出的请求，以便取消
 */
public abstract class BaseViewModel extends ViewModel {

    private final Map<Class<?>, BaseModule> modules = new HashMap<>();
    private final List<ModuleCall> calls = new ArrayList<>();

    protected <T extends BaseModule> T getModule(Class<T> moduleClass) {
        BaseModule module = modules.get(moduleClass);
        if (module == null) {
            module = ModuleManager.getModule(moduleClass, calls);
            modules.put(moduleClass, module);
        }
        return moduleClass.cast(module);
    }

    public void cancelAll() {
        // Locks on the same list that the proxy locks on when it adds a call, so no call can be
        // added during the loop.
        synchronized (calls) {
            for (ModuleCall call : calls) {
                if (!call.isDone()) {
                    call.cancel();
                }
            }
            calls.clear();
        }
    }
}
