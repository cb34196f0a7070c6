/*
 * Shows the intro tab of a course detail page. The Course arrives as a fragment argument;
 * onGetBundleArguments reads it and passes it to setCourseIntroData, which fills the text fields,
 * the teacher block and the embedded web page. The teacher link uses the same stored Course to
 * open TeacherinfoActivity.
 */
package cn.com.teltevex.ljxy.course.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.Course;
import cn.com.teltevex.ljxy.teacherinfo.view.TeacherinfoActivity;
import cn.com.teltevex.mobile.framework.base.img.GlideApp;

/**
 * 课程详情--课程简介
 */

public class CourseIntroFragment extends LJXYBaseFragment {

    @BindView(R.id.tv_course_intro_title)
    TextView tv_course_intro_title;
    @BindView(R.id.tv_course_intro_price)
    TextView tv_course_intro_price;
    @BindView(R.id.tv_course_intro_category)
    TextView tv_course_intro_category;
    @BindView(R.id.tv_course_intro_enrollcount)
    TextView tv_course_intro_enrollcount;
    @BindView(R.id.tv_course_intro_type)
    TextView tv_course_intro_type;
    @BindView(R.id.tv_course_intro_teacher)
    TextView tv_course_intro_teacher;
    @BindView(R.id.tv_course_intro_starttime)
    TextView tv_course_intro_starttime;
    @BindView(R.id.tv_course_intro_endtime)
    TextView tv_course_intro_endtime;
    @BindView(R.id.civ_teacher_headimg)
    ImageView civ_teacher_headimg;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_intro)
    TextView tv_teacher_intro;
    @BindView(R.id.wv_course_intro)
    WebView wv_course_intro;

    /**
     * 获取参数的key
     */
    public static final String ARGUMENT_COURSE = "ARGUMENT_STR_TYPE";
    /**
     * Set in onGetBundleArguments; onViewClicked reads it for the teacher id.
     */
    private Course course;

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_course_intro;
    }


    @Override
    protected void initViewModule() {

    }

    /**
     * 获取当前Fragment实例
     */
    public static CourseIntroFragment newInstance(Course course) {
        // The Course is stored as a Serializable argument, so it is kept with the arguments when
        // the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_COURSE, course);
        CourseIntroFragment fragment = new CourseIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 接收Arguments参数
     */
    @Override
    protected void onGetBundleArguments(Bundle savedInstanceState) {
        super.onGetBundleArguments(savedInstanceState);
         // Reads back the Course that newInstance stored under ARGUMENT_COURSE and fills the views
         // at once, so the bound views must already exist when this runs.
         course = (Course)savedInstanceState.getSerializable(ARGUMENT_COURSE);
        //设置课程信息
        setCourseIntroData(course);
    }


    @OnClick({R.id.tv_jsjs_ckzy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jsjs_ckzy:
                Intent intent = new Intent(hostActivity, TeacherinfoActivity.class);
                // The teacher id is sent as a String, built by concatenation.
                intent.putExtra("teacherId", course.getCourseTeacher() + "");
                startActivity(intent);
                break;
        }
    }

    /**
     * Fills every view from the course; which lines show the schedule depends on the course type
     * code.
     */
    public void setCourseIntroData(final Course course) {
        tv_course_intro_title.setText(course.getCourseName());
        tv_course_intro_price.setText(course.getCourseNowPriceStr());
        tv_course_intro_category.setText(course.getCategoryName2());
        tv_course_intro_enrollcount.setText("已报名" + course.getEnrollCount() +"人");
        tv_course_intro_type.setText("课程性质: " + course.getCourseTypeStr() + "课");
        tv_course_intro_teacher.setText("教师: " + course.getTeacherName());
        String courseType = course.getCourseType();
        float coursePrice = course.getCourseNowPrice();
        // Type "03" shows live start and end time with the lesson count, plus a playback deadline;
        // type "00" shows a viewing period and the lesson count. Any other code leaves both lines
        // with their layout text.
        if("03".equals(courseType)){
            tv_course_intro_starttime.setText("开课时间: "+course.getLiveStartAndEndTimeStr() +"    共"+course.getPeriodNum()+"节课");
            tv_course_intro_endtime.setText("课程回放截止时间: "+ course.getPlaybackDeadlineTimeStr());
        }
        if("00".equals(courseType)){
            tv_course_intro_starttime.setText("观看期限: "+ course.getViewingPeriodStr());
            tv_course_intro_endtime.setText("共"+course.getPeriodNum()+"课节");
        }
        // A price of exactly zero gets one text colour, and any other price gets the other.
        if(coursePrice == 0){
            tv_course_intro_price.setTextColor(0xFF00CC99);
        }else{
            tv_course_intro_price.setTextColor(0xFFF23030);
        }
        //教师头像
        if (TextUtils.isEmpty(course.getTeacherPhotoUrl())) {
            // With no photo URL the default head image is shown; there is no error drawable for a
            // failed load here.
            civ_teacher_headimg.setImageResource(R.drawable.first_headimg);
        } else {
            GlideApp.with(hostActivity)
                    .asBitmap()
                    .load(course.getTeacherPhotoUrl())
                    .baseConfig()
                    .into(civ_teacher_headimg);
        }
        tv_teacher_name.setText(course.getTeacherName());
        tv_teacher_intro.setText(course.getTeacherIntro());
        WebSettings webSettings = wv_course_intro.getSettings();
        webSettings.setAllowContentAccess(true);
        //不使用APP缓存
        webSettings.setAppCacheEnabled(false);
        //不显示内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 适应屏幕,网页宽度自适应屏幕宽度
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_course_intro.getSettings().setSupportZoom(true);
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Loads a remote page for this course, with its id appended as the courseId query
        // parameter.
        wv_course_intro.loadUrl("http://www.edu-portal.example/iosText?courseId=" + course.getId());
    }


}
