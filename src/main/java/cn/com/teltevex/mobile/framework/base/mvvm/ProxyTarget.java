/*
 * Type annotation naming a BaseModuleImpl subclass; RUNTIME retention makes it readable through
 * reflection.
 */
package cn.com.teltevex.mobile.framework.base.mvvm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProxyTarget {
    Class<? extends BaseModuleImpl> value();
}
