/*
 * Marker interface with no methods for the mvvm module layer.
 */
package cn.com.teltevex.mobile.framework.base.mvvm;

public interface BaseModule {}
