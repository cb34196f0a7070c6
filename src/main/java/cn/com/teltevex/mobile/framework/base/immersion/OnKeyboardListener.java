package cn.com.teltevex.mobile.framework.base.immersion;

/**
 * 键盘监听接口
 */
public interface OnKeyboardListener {
    /**
     * @param isPopup true-键盘弹起，false-键盘关闭
     * @param keyboardHeight 键盘高度
     */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
