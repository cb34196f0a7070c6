/*
 * Supplies a fragment pager with pages taken from the given list, in list order, with one page per
 * entry.
 */
package cn.com.teltevex.ljxy.favorite.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的收藏的tab适配器：按传入的顺序显示 fragmentList 中的页面（课程、教师）
 */
public class MyFavoriteTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public MyFavoriteTabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
