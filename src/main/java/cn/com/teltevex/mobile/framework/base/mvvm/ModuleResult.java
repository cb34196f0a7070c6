/*
 * Immutable holder of a result value and an error; neither is null-checked.
 */
package cn.com.teltevex.mobile.framework.base.mvvm;

public class ModuleResult<T> {

    public final T data;
    public final Throwable error;
    public ModuleResult(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }
}
