package cn.com.teltevex.ljxy.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.teltevex.ljxy.AppServer;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.course.model.entity.LiveCourse;
import cn.com.teltevex.ljxy.course.view.MineCourseDetailActivity;
import cn.com.teltevex.ljxy.course.view.zshdlive.ZSHDPlayerActivity;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.CalendarPagerTitleView;
import stub.server.StandInServer;

/** The live calendar: Mine tab → my courses → tab 直播 → days with lives marked → a day's lives → join or open. */
@RunWith(RobolectricTestRunner.class)
public class MineLiveCalendarJobTest {

    @After
    public void logout() {
        AppServer.logOut();
    }

    /** The calendar page of MineLiveCourseListFragment, opened from a freshly started app. */
    static MineCourseListActivity openCalendar() throws Exception {
        final MineCourseListActivity page = MineCourseListJobTest.open();
        ((ViewPager) page.findViewById(R.id.vp_mine_course)).setCurrentItem(1);
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager days = page.findViewById(R.id.vp_live_calendar);
                return days != null && days.getAdapter() != null;
            }
        });
        return page;
    }

    /** The day titles of the calendar strip, day 1 first. */
    static List<CalendarPagerTitleView> dayTitles(View strip) {
        List<CalendarPagerTitleView> out = new ArrayList<>();
        collect(strip, out);
        return out;
    }

    private static void collect(View v, List<CalendarPagerTitleView> out) {
        if (v instanceof CalendarPagerTitleView) {
            out.add((CalendarPagerTitleView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static boolean marked(CalendarPagerTitleView day) throws Exception {
        Field f = CalendarPagerTitleView.class.getDeclaredField("mHasBottomLine");
        f.setAccessible(true);
        return f.getBoolean(day);
    }

    /** The calendar page of this day of the month, or null while the pager has not made it. */
    static MineLiveCalendarFragment dayPage(MineCourseListActivity page, int day) throws Exception {
        Calendar c = Calendar.getInstance();
        String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + day;
        Field dateField = MineLiveCalendarFragment.class.getDeclaredField("date");
        dateField.setAccessible(true);
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineLiveCalendarFragment && date.equals(dateField.get(f)) && f.getView() != null) {
                return (MineLiveCalendarFragment) f;
            }
        }
        return null;
    }

    /** The lives list of this day's calendar page, once its rows have arrived. */
    static RecyclerView dayList(final MineCourseListActivity page, final int day) throws Exception {
        final RecyclerView[] rv = new RecyclerView[1];
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MineLiveCalendarFragment f = dayPage(page, day);
                rv[0] = f == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv_live_calendar_courses);
                return rv[0] != null && rv[0].getAdapter() != null
                        && !((MineCalendarLiveListAdapter) rv[0].getAdapter()).getData().isEmpty();
            }
        });
        return rv[0];
    }

    @Test
    public void calendarMarksDaysListsLivesAndJoins() throws Exception {
        StandInServer server = AppServer.start();
        AppServer.login(StandInServer.SEED_PHONE);
        MineCourseListActivity page = openCalendar();
        ViewPager days = page.findViewById(R.id.vp_live_calendar);
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), days.getAdapter().getCount());
        assertEquals(today - 1, days.getCurrentItem());
        if (today > 1) {
            // on the 1st the pager stays on page 0, onPageSelected never runs and the title keeps "日期"
            String dayName = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
            assertTrue(((TextView) page.findViewById(R.id.tv_live_date_title)).getText().toString().startsWith(dayName));
        }

        // days marked: those of the server's lessons of the user's live course in this month (one live now)
        List<CalendarPagerTitleView> titles = dayTitles(page.findViewById(R.id.custom_live_calendar_indicator));
        assertEquals(days.getAdapter().getCount(), titles.size());
        List<Integer> markedDays = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) if (marked(titles.get(i))) markedDays.add(i + 1);
        assertTrue(markedDays.contains(today));
        assertTrue(markedDays.size() < titles.size());

        // today's lives: the lesson of the live course that is on now → join it in the player
        RecyclerView lives = dayList(page, today);
        LiveCourse live = (LiveCourse) ((MineCalendarLiveListAdapter) lives.getAdapter()).getData().get(0);
        assertEquals(StandInServer.LIVE_COURSE_ID, live.getCourseId());
        assertEquals("进入直播", ((TextView) lives.getChildAt(0).findViewById(R.id.tv_courseprice_tj_item)).getText().toString());
        lives.getChildAt(0).performClick();
        Intent join = shadowOf(page).getNextStartedActivity();
        assertEquals(ZSHDPlayerActivity.class.getName(), join.getComponent().getClassName());
        String[] room = server.currentLive(StandInServer.LIVE_COURSE_ID);
        assertEquals(room[0], join.getStringExtra("liveNumber"));
        assertEquals(room[1], join.getStringExtra("liveToken"));
        final ZSHDPlayerActivity player = Robolectric.buildActivity(ZSHDPlayerActivity.class, join).setup().get();
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the Gensee stand-in cannot reach a live site and answers that the connection failed
                return AppServer.texts(player.getWindow().getDecorView()).contains("直播间连接失败，请稍后重试");
            }
        });

        // a day before today with a lesson (the ended one, when it falls in this month) → open its course
        if (markedDays.get(0) < today) {
            titles.get(markedDays.get(0) - 1).performClick();
            RecyclerView ended = dayList(page, markedDays.get(0));
            assertEquals("已结束", ((TextView) ended.getChildAt(0).findViewById(R.id.tv_courseprice_tj_item)).getText().toString());
            ended.getChildAt(0).performClick();
            Intent course = shadowOf(page).getNextStartedActivity();
            assertEquals(MineCourseDetailActivity.class.getName(), course.getComponent().getClassName());
            assertEquals(StandInServer.LIVE_COURSE_ID, course.getStringExtra("courseId"));
            assertEquals("03", course.getStringExtra("courseType"));
        }
    }
}
