/*
 * Receives the outcome of a finished module request, wrapped in one ModuleResult of data and
 * error.
 */
package cn.com.teltevex.ljxy.common.mvvm;

/**
 * Description: ModuleCallback用于在数据获取后，执行相应的通知操作
 * 或者使用LiveData, [android.arch.lifecycle.LiveData]使用LiveData时
 * ModuleCallback并非必要的
 */

public interface ModuleCallback<T> {
    void onModuleCallback(ModuleResult<T> result);
}
