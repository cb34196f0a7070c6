package cn.com.teltevex.ljxy.hybrid;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.DataManager;

/**
 * 课程详情的“课程评价”Tab：AgentWeb 网页，显示课程的评价
 */
public class CourseEvaluationFragment extends LJXYBaseFragment {

    private AgentWeb mAgentWeb;

    public static CourseEvaluationFragment newInstance(String courseId, String courseType) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("courseType", courseType);
        CourseEvaluationFragment courseEvaluationFragment = new CourseEvaluationFragment();
        courseEvaluationFragment.setArguments(args);
        return courseEvaluationFragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        Bundle args = getArguments();
        String url = Uri.parse(DataManager.getBaseUrl() + "h5/courseEvaluation.html").buildUpon()
                .appendQueryParameter("courseId", args.getString("courseId"))
                .appendQueryParameter("courseType", args.getString("courseType"))
                .build().toString();
        LinearLayout ll_web_root = (LinearLayout) findView(getRootView(), R.id.ll_web_root);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_web_root, new LinearLayout.LayoutParams(-1, -1))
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
            mAgentWeb = null;
        }
        super.onDestroyView();
    }
}
