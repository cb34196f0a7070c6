/*
 * Provides the three course-detail pages, in order: intro, outline and enrolled students. Only the
 * third page receives the course id.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CourseDetailTabAdapter extends FragmentPagerAdapter{
    /**
     * The title order matches the page order in getItem.
     */
    public final static String[] TITLES = {"课程详情", "教学大纲","购买学员"};//三个标题

    private final String courseId;

    public CourseDetailTabAdapter(FragmentManager fm, String courseId) {
        super(fm);
        this.courseId = courseId;
    }


    @Override
    public Fragment getItem(int position) {
        // Any position after 1 produces the enroll page, and getCount limits positions to 0–2.
        if (position == 0) {
            return new CourseIntroFragment();
        } else if (position == 1){
            return new CourseOutlineFragment();
        }else {
            // The course id reaches only this page, through its arguments.
            return CourseEnrollFragment.newInstance(courseId);
        }
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside TITLES even for a position of 3 or more.
        return TITLES[position % TITLES.length];
    }
    @Override
    public int getCount() {
        return 3;
    }
}
