package cn.com.teltevex.ljxy.hybrid;

import android.view.KeyEvent;

/**
 * Lets a fragment receive key presses; the boolean reports whether the key was handled.
 */
public interface FragmentKeyDown {
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
