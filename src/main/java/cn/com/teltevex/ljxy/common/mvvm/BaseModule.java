package cn.com.teltevex.ljxy.common.mvvm;

/**
 * Description:所有的Module接口都需要继承BaseModule
 */

public interface BaseModule {
}
