/*
 * Marks a module interface with its implementation class. Runtime retention lets reflection read
 * the mapping, and only BaseModuleImpl subclasses are accepted.
 */
package cn.com.teltevex.ljxy.common.mvvm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 指定Module接口对应的实现类
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ProxyTarget {
    Class<? extends BaseModuleImpl> value();
}
