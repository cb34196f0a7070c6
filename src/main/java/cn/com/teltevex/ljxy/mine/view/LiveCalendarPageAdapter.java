/*
 * Pages through live days, giving each page a new MineLiveCalendarFragment that is set to that
 * day's getHttpDate value.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.com.teltevex.ljxy.mine.model.entity.LiveDay;

import java.util.List;

public class LiveCalendarPageAdapter extends FragmentStatePagerAdapter {
    private List<LiveDay> liveDays;
    public LiveCalendarPageAdapter(FragmentManager fm, List<LiveDay> liveDays) {
        super(fm);
        this.liveDays = liveDays;
    }

    @Override
    public Fragment getItem(int position) {
        MineLiveCalendarFragment mineLiveCalendarFragment=new MineLiveCalendarFragment();
        mineLiveCalendarFragment.setDate(liveDays.get(position).getHttpDate());
        return mineLiveCalendarFragment;
    }

    @Override
    public int getCount() {
        // Read from the held list on every call, so changes to that same list object need
        // notifyDataSetChanged to reach the pager.
        return liveDays.size();
    }
}
