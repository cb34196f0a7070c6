/*
 * Shows a course's evaluations in a web page. The factory stores the course id and type as
 * fragment arguments, and lastInit reads them back, builds the page URL and opens it inside the
 * fragment's web root.
 */
package cn.com.teltevex.ljxy.hybrid;

import android.net.Uri;
import android.os.Bundle;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.DataManager;

/**
 * 课程详情的“课程评价”Tab：AgentWeb 网页，显示课程的评价
 */
public class CourseEvaluationFragment extends WebPageFragment {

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
        // Relies on the arguments written by newInstance, since without them args would be null
        // here; Uri.Builder percent-encodes both query values.
        String url = Uri.parse(DataManager.getBaseUrl() + "h5/courseEvaluation.html").buildUpon()
                .appendQueryParameter("courseId", args.getString("courseId"))
                .appendQueryParameter("courseType", args.getString("courseType"))
                .build().toString();
        openPage(R.id.ll_web_root, url);
    }
}
