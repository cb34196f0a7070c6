/*
 * Base for fragments that show one AgentWeb page. Subclasses call openPage from lastInit, and the
 * created instance is kept in mAgentWeb so resume, pause and view destruction are forwarded to the
 * web view. Activities reuse the static builder directly.
 */
package cn.com.teltevex.ljxy.hybrid;

import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;

import cn.com.teltevex.ljxy.LJXYBaseFragment;

/**
 * 网页Tab的基类：在给定的布局里打开 AgentWeb 网页，并把生命周期交给它
 */
public abstract class WebPageFragment extends LJXYBaseFragment {

    protected AgentWeb mAgentWeb;

    protected void openPage(int parentId, String url) {
        // The parent must be a LinearLayout found in the root view, or the cast fails.
        mAgentWeb = open(AgentWeb.with(this), (LinearLayout) findView(getRootView(), parentId), url);
    }

    /** Opens the page in the parent, as the web tabs and MineEvaluationActivity do. */
    static AgentWeb open(AgentWeb.AgentBuilder with, LinearLayout parent, String url) {
        return with
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebLayout(new WebLayout())
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            // Cleared so that a rebuilt view gets a fresh page, and the null checks skip callbacks
            // in between.
            mAgentWeb = null;
        }
        super.onDestroyView();
    }
}
