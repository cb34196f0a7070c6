package cn.com.teltevex.ljxy.hybrid;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.DataManager;

/**
 * 讲师主页的“评价”Tab：AgentWeb 网页，显示讲师课程的评价
 */
public class TeacherEvaluationFragment extends LJXYBaseFragment {

    private AgentWeb mAgentWeb;

    /**
     * 讲师id存入 ARGUMENT_STR_TYPE，由基类读到 strArgument
     */
    public static TeacherEvaluationFragment newInstance(String teacherId) {
        Bundle args = new Bundle();
        args.putString("ARGUMENT_STR_TYPE", teacherId);
        TeacherEvaluationFragment teacherEvaluationFragment = new TeacherEvaluationFragment();
        teacherEvaluationFragment.setArguments(args);
        return teacherEvaluationFragment;
    }

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        String url = Uri.parse(DataManager.getBaseUrl() + "h5/teacherEvaluation.html").buildUpon()
                .appendQueryParameter("teacherId", strArgument)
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
