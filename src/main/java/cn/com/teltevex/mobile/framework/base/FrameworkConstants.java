/*
 * Holds shared integer codes: one for an expired login token and three progress states.
 */
package cn.com.teltevex.mobile.framework.base;

/**
 * 常量池
 */
public class FrameworkConstants {

	public static final int LOGIN_TOKEN_PAST_DUE = 1234;

	public static final int PROGRESS_STATUS_ING = 1;
	public static final int PROGRESS_STATUS_SUCCESS = 2;
	public static final int PROGRESS_STATUS_FAILED = 3;
}
