/*
 * Teacher page's evaluation tab. newInstance stores the teacher id under ARGUMENT_STR_TYPE, and
 * lastInit builds the evaluation page URL from strArgument and opens it in the web root.
 */
package cn.com.teltevex.ljxy.hybrid;

import android.net.Uri;
import android.os.Bundle;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.DataManager;

/**
 * 讲师主页的“评价”Tab：AgentWeb 网页，显示讲师课程的评价
 */
public class TeacherEvaluationFragment extends WebPageFragment {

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
        // Example: teacher id 7 gives baseUrl + h5/teacherEvaluation.html?teacherId=7, with the id
        // percent-encoded by Uri.Builder.
        String url = Uri.parse(DataManager.getBaseUrl() + "h5/teacherEvaluation.html").buildUpon()
                .appendQueryParameter("teacherId", strArgument)
                .build().toString();
        openPage(R.id.ll_web_root, url);
    }
}
