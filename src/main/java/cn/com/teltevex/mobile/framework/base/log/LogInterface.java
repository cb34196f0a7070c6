/*
 * Logging contract with one method per level, plus an error overload that takes a Throwable.
 */
package cn.com.teltevex.mobile.framework.base.log;

/**
 * Log 接口类
 */
public interface LogInterface {

	void v(String tag, String msg);
	void i(String tag, String msg);
	void w(String tag, String msg);
	void e(String tag, String msg);
	void e(String tag, Throwable tr);
	void d(String tag, String msg);

}
