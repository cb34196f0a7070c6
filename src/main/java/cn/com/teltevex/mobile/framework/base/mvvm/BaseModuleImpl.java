/*
 * Module base class: getModule returns this only on an exact class match, otherwise delegates to
 * ModuleManager.
 */
package cn.com.teltevex.mobile.framework.base.mvvm;

public class BaseModuleImpl {
    protected <T extends BaseModuleImpl> T getModule(Class<T> clazz) {
        return this.getClass().equals(clazz) ? (T)this : ModuleManager.getImpl(clazz);
    }
}
