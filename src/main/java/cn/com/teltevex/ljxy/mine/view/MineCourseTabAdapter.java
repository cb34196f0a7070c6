/*
 * Supplies a two-page pager. Position 0 builds a new course list fragment and any other position a
 * live course list fragment. The titles come from TITLES.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MineCourseTabAdapter extends FragmentPagerAdapter {
	public final static String[] TITLES = { "课程", "直播" };

	public MineCourseTabAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {

		if (position == 0) {// 课程
			return new MineCourseListFragment();
		} else {
			return new MineLiveCourseListFragment();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside TITLES: position 3 gives index 1.
		return TITLES[position % TITLES.length];
	}

	@Override
	public int getCount() {
		return TITLES.length;
	}

}
