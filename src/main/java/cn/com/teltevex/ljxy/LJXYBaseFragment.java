/*
 * Binds ButterKnife view fields once the base fragment finishes initializing, and releases those
 * bindings when its view is destroyed, so subclass fields always refer to the current root view.
 */
package cn.com.teltevex.ljxy;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.teltevex.mobile.framework.base.fragment.BaseFragment;

public abstract class LJXYBaseFragment extends BaseFragment {
    private Unbinder bind;

    @Override
    protected void lastInit() {
        super.lastInit();
        // 绑定
        bind = ButterKnife.bind(this, getRootView());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑
        bind.unbind();
    }
}
