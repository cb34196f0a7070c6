/*
 * Runtime exception marking a deliberate, normal quit rather than a crash.
 */
package cn.com.teltevex.mobile.framework.base.crash;

/**
 * 正常退出操作时使用的异常
 */
final class QuitCockroachException extends RuntimeException {
	public QuitCockroachException(String message) {
		super(message);
	}
}
