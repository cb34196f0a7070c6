/*
 * Callback that receives a ModuleResult carrying data or an error.
 */
package cn.com.teltevex.mobile.framework.base.mvvm;

public interface ModuleCallback<T> {
    void onModuleCallback(ModuleResult<T> result);
}
