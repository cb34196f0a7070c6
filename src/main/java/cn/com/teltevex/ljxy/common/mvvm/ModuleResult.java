/*
 * Immutable outcome pair; the constructor accepts any combination, so readers check data and error
 * for null themselves.
 */
package cn.com.teltevex.ljxy.common.mvvm;

/**
 * Description: 通用的Module Callback Result
 * data 为请求成功时，返回的数据
 * error 为发生错误时，返回的错误异常
 */

public class ModuleResult<T> {
    public final T data;
    public final Throwable error;

    public ModuleResult(T data, Throwable error) {
        this.data = data;
        this.error = error;
    }
}
