/*
 * Choices for hiding the status bar, the navigation bar or both, or showing both.
 */
package cn.com.teltevex.mobile.framework.base.immersion;

/**
 * 沉浸式, Bar 隐藏配置参数
 */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
