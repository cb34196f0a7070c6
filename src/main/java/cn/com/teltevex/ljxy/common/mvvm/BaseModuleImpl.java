/*
 * Base for module implementations; getModule returns this only when the requested class is exactly
 * the caller's runtime class, and otherwise asks ModuleManager.
 */
package cn.com.teltevex.ljxy.common.mvvm;

/**
 * Description:所有Module的实现，都应该继承BaseModuleImpl
 */

public class BaseModuleImpl {
    protected <T extends BaseModuleImpl> T getModule(Class<T> clazz) {
        if (getClass().equals(clazz)) {
            return (T) this;
        }
        return ModuleManager.getImpl(clazz);
    }
}
