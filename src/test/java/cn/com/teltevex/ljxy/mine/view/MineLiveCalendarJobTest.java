/*
 * Opens the calendar tab of my courses for the seed user and checks the month strip: one page per
 * day, today selected, the days of the live course's lessons marked, and the date title following
 * taps. It also checks what a row in a day's lives does: a lesson on air opens ZSHDPlayerActivity
 * with the room the server reports for the course, and an ended one opens
 * MineCourseDetailActivity. The helpers read private state by reflection, using the mHasBottomLine
 * flag of CalendarPagerTitleView and the date field of MineLiveCalendarFragment. These names must
 * change together with those classes.
 */
package cn.com.teltevex.ljxy.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    /**
     * A depth-first walk in child order, so the titles come out in the order the strip lays them
     * out.
     */
    private static void collect(View v, List<CalendarPagerTitleView> out) {
        if (v instanceof CalendarPagerTitleView) {
            out.add((CalendarPagerTitleView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * A marked day is drawn with a bottom line, and that flag is private, so it is read by
     * reflection.
     */
    static boolean marked(CalendarPagerTitleView day) throws Exception {
        Field f = CalendarPagerTitleView.class.getDeclaredField("mHasBottomLine");
        f.setAccessible(true);
        return f.getBoolean(day);
    }

    /** The calendar page of this day of the month, or null while the pager has not made it. */
    static MineLiveCalendarFragment dayPage(MineCourseListActivity page, int day) throws Exception {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH starts at 0, hence the + 1. The date is built without zero padding, as
        // the fragment stores it, so month 3 and day 5 give <year>-3-5.
        String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + day;
        Field dateField = MineLiveCalendarFragment.class.getDeclaredField("date");
        dateField.setAccessible(true);
        List<Fragment> all = new ArrayList<>();
        // The day pages are child fragments of the calendar tab, so the child manager of every
        // top-level fragment is searched.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        for (Fragment f : all) {
            // Pages whose view is not yet created are skipped, so callers can look into the view
            // straight away.
            if (f instanceof MineLiveCalendarFragment && date.equals(dateField.get(f)) && f.getView() != null) {
                return (MineLiveCalendarFragment) f;
            }
        }
        return null;
    }

    /** The lives list of this day's calendar page, once its rows have arrived. */
    static RecyclerView dayList(final MineCourseListActivity page, final int day) throws Exception {
        // A one-slot array carries the list out of the anonymous Callable, which can only read
        // final locals.
        final RecyclerView[] rv = new RecyclerView[1];
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MineLiveCalendarFragment f = dayPage(page, day);
                rv[0] = f == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv_live_calendar_courses);
                // The rows must have arrived, not just the adapter, so this suits only days that
                // have lives.
                return rv[0] != null && rv[0].getAdapter() != null
                        && !((MineCalendarLiveListAdapter) rv[0].getAdapter()).getData().isEmpty();
            }
        });
        return rv[0];
    }

    /** The row of a day's lives whose action reads this: "进入直播" for a lesson not over, "已结束" for an ended one. */
    static View rowSaying(RecyclerView lives, String action) {
        // Only the children currently laid out are searched, so the row must be on screen.
        for (int i = 0; i < lives.getChildCount(); i++) {
            View row = lives.getChildAt(i);
            // The row shows its action in the price text view.
            if (action.equals(((TextView) row.findViewById(R.id.tv_courseprice_tj_item)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row says " + action);
    }

    /** The course id of a row of a day's lives. */
    static String courseOf(RecyclerView lives, View row) {
        MineCalendarLiveListAdapter adapter = (MineCalendarLiveListAdapter) lives.getAdapter();
        // getChildAdapterPosition maps the row view back to its data item.
        return adapter.getData().get(lives.getChildAdapterPosition(row)).getCourseId();
    }

    /** The date of this day of the month, as the title above the calendar begins. */
    static String date(int day) {
        Calendar c = Calendar.getInstance();
        // Keeps the current month and year and replaces only the day; the pattern is zero-padded
        // and Locale.US fixes the digits, unlike the unpadded form dayPage matches.
        c.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void calendarMarksDaysListsLivesAndJoins() throws Exception {
        StandInServer server = AppServer.start();
        AppServer.login(StandInServer.SEED_PHONE);
        MineCourseListActivity page = openCalendar();
        ViewPager days = page.findViewById(R.id.vp_live_calendar);
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        // One day page per day of the current month, for example 30 pages in a 30-day month.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), days.getAdapter().getCount());
        // Items start at 0, so on the 15th the current item is 14.
        assertEquals(today - 1, days.getCurrentItem());

        // days marked: those of the server's lessons of the user's live course in this month; the first is the day of
        // the ended lesson (the seed keeps it in this month: before today, or earlier today on the 1st)
        List<CalendarPagerTitleView> titles = dayTitles(page.findViewById(R.id.custom_live_calendar_indicator));
        assertEquals(days.getAdapter().getCount(), titles.size());
        List<Integer> markedDays = new ArrayList<>();
        // i + 1 turns the title index back into the day of the month.
        for (int i = 0; i < titles.size(); i++) if (marked(titles.get(i))) markedDays.add(i + 1);
        assertTrue(markedDays.contains(today));
        // At least one day is unmarked, so marking is not simply switched on for every day.
        assertTrue(markedDays.size() < titles.size());
        // The first marked day is the earliest lesson this month, where the seed puts the ended
        // lesson.
        int ended = markedDays.get(0);
        assertTrue(ended <= today);

        // a tap on another marked day shows its date above the calendar, a tap on today shows today's
        int other = ended != today ? ended : markedDays.get(1);
        TextView title = page.findViewById(R.id.tv_live_date_title);
        titles.get(other - 1).performClick();
        // The title must begin with the zero-padded date that date(other) formats.
        assertTrue(title.getText().toString().startsWith(date(other)));
        titles.get(today - 1).performClick();
        assertTrue(title.getText().toString().startsWith(date(today)));

        // today's lives: the lesson of the live course that is on now → join it in the player
        RecyclerView lives = dayList(page, today);
        // The on-air row is picked by its action text rather than by position, since other rows
        // may share today.
        View onAir = rowSaying(lives, "进入直播");
        assertEquals(StandInServer.LIVE_COURSE_ID, courseOf(lives, onAir));
        LiveCourse live = (LiveCourse) ((MineCalendarLiveListAdapter) lives.getAdapter()).getData().get(lives.getChildAdapterPosition(onAir));
        // The row's texts in layout order; the blank entries are views that stay empty for a
        // lesson on air.
        assertEquals(Arrays.asList(live.getCourseName(), "直播", live.getStartTimeStr(), "", "", "", "进入直播"),
                AppServer.texts(onAir));
        onAir.performClick();
        final ZSHDPlayerActivity player = AppServer.follow(page, ZSHDPlayerActivity.class);
        // currentLive gives the room number and token the server holds for the course, and both
        // must reach the player as extras.
        String[] room = server.currentLive(StandInServer.LIVE_COURSE_ID);
        assertEquals(room[0], player.getIntent().getStringExtra("liveNumber"));
        assertEquals(room[1], player.getIntent().getStringExtra("liveToken"));
        // The player must end on its connection-failed message, which shows it started and tried
        // to join the room.
        AppServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the Gensee stand-in cannot reach a live site and answers that the connection failed
                return AppServer.texts(player.getWindow().getDecorView()).contains("直播间连接失败，请稍后重试");
            }
        });

        // the day of the ended lesson → open its course
        titles.get(ended - 1).performClick();
        // dayList waits until the rows of the ended lesson's day have arrived before the row is
        // searched.
        RecyclerView past = dayList(page, ended);
        View over = rowSaying(past, "已结束");
        assertEquals(StandInServer.LIVE_COURSE_ID, courseOf(past, over));
        over.performClick();
        Intent course = AppServer.started(page, MineCourseDetailActivity.class);
        assertEquals(StandInServer.LIVE_COURSE_ID, course.getStringExtra("courseId"));
        // The ended lesson's row opens the live course with course type 03, where the recorded
        // list in the home test opens with 00.
        assertEquals("03", course.getStringExtra("courseType"));
    }
}
