/*
 * Shows the current month as a strip of day titles linked to a pager of per-day pages, marking
 * today and the days that have live courses. lastInit asks MineVM for the live dates between the
 * first and last day of the month. liveDateObserver then builds the day list, the pager and the
 * indicator in that order, and jumps to today's page. dates and todayIndex are shared state:
 * getDayListOfMonth fills both, and the titles and page listener read dates by position.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.mine.model.entity.LiveDate;
import cn.com.teltevex.ljxy.mine.model.entity.LiveDay;
import cn.com.teltevex.ljxy.mine.viewmodel.MineVM;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.util.TimeUtils;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.ViewPagerHelper;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.CommonNavigator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import cn.com.teltevex.mobile.framework.base.widget.indicator.buildins.commonnavigator.titles.CalendarPagerTitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MineLiveCourseListFragment extends LJXYBaseFragment {
    @BindView(R.id.custom_live_calendar_indicator)
    MagicIndicator custom_live_calendar_indicator;
    @BindView(R.id.vp_live_calendar)
    ViewPager vp_live_calendar;
    @BindView(R.id.tv_live_date_title)
    TextView tv_live_date_title;
    private MineVM mineVM;
    /**
     * One entry per day of the current month, with index 0 holding day 1; replaced on each result.
     */
    private List<LiveDay> dates;
    /**
     * Zero-based position of today in dates, set as a side effect of getDayListOfMonth.
     */
    private int todayIndex;
    /**
     * Kept so onDestroy can remove the same listener instance that initViewPager added.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    @Override
    protected void initViewModule() {
        mineVM = ViewModelProviders.of(this).get(MineVM.class);
        mineVM.liveDateResult.observe(this, liveDateObserver);
    }

    private Observer<ModuleResult<ResultEntity<LiveDate>>> liveDateObserver = new Observer<ModuleResult<ResultEntity<LiveDate>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<LiveDate>> liveDateResult) {
            LiveDate ld = liveDateResult.data.getObj();
            List<String> liveCalendar = ld.getLiveCalendar();
            // dates must be assigned before initViewPager and initCalendarIndicator, because both
            // read it.
            dates = getDayListOfMonth(liveCalendar);
            initViewPager(dates);
            initCalendarIndicator();
            vp_live_calendar.setCurrentItem(todayIndex);
        }
    };

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_mine_livelist;
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // The month bounds come from TimeUtils; the reply arrives through liveDateObserver.
        mineVM.getLiveDateList(LJXYGlobalVariables.getInstance().getUser().getId(), TimeUtils.getMouthFirstDay(), TimeUtils.getMouthLastDay());
    }

    private void initCalendarIndicator() {
        custom_live_calendar_indicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero titles while dates is still null.
                return dates == null ? 0 : dates.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CalendarPagerTitleView calendarPagerTitleView = new CalendarPagerTitleView(context);
                LiveDay liveDay = dates.get(index);
                calendarPagerTitleView.setText(liveDay.getDayStr());
                calendarPagerTitleView.setTextSize(ScreenUtil.dp2px(22));
                calendarPagerTitleView.setTextColor(Color.parseColor("#FF000000"));
                calendarPagerTitleView.setClipColor(Color.WHITE);
                // Today gets a grey caption and no underline. A day that is also a live day gets
                // the red line back from the next check, because that check runs afterwards.
                if (liveDay.isToday()) {
                    calendarPagerTitleView.setBottomTextColor(Color.parseColor("#FF999999"));
                    calendarPagerTitleView.setBottomText("今天");
                    calendarPagerTitleView.setHasBottomLine(false);
                }
                if (liveDay.isHasLive()) {
                    //直播
                    calendarPagerTitleView.setBottomLineColor(Color.parseColor("#FFF23030"));
                    calendarPagerTitleView.setHasBottomLine(true);
                }
                calendarPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the matching page; index is final so the
                        // listener can capture it.
                        vp_live_calendar.setCurrentItem(index);
                    }
                });
                return calendarPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#FF3A9AFF"));
                indicator.setMaxCircleRadius(ScreenUtil.dp2px(22));
                indicator.setMinCircleRadius(ScreenUtil.dp2px(6));
                indicator.setYOffset(0);
                return indicator;
            }
        });
        custom_live_calendar_indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scrolling and selection to the indicator, so the two stay
        // in step.
        ViewPagerHelper.bind(custom_live_calendar_indicator, vp_live_calendar);

    }

    /**
     * Builds one LiveDay per day of the current month from the device clock with the China locale.
     * For a single-digit month and day, date pads both parts to two digits while httpDate leaves
     * them unpadded. Only httpDate is compared with the server strings, so those must use the
     * unpadded form. Also sets todayIndex.
     */
    public List<LiveDay> getDayListOfMonth(List<String> liveDateList) {
        List<LiveDay> list = new ArrayList<>();// 用来保存日期   
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        // The month's length, 28 to 31, bounds the loop.
        int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int todayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= day; i++) {
            String monthStr = month < 10 ? "0" + month : month + "";
            String dayStr = i < 10 ? "0" + i : i + "";
            String date = year + "-" + monthStr + "-" + dayStr; // 设定日期格式
            String httpDate = year + "-" + month + "-" + i;
            LiveDay liveDay = new LiveDay();
            liveDay.setDate(date);
            liveDay.setHttpDate(httpDate);
            // The padded date is parsed back with a new formatter so the weekday can be appended
            // to dateStr.
            Date mDate = TimeUtils.string2Date(date, new SimpleDateFormat("yyyy-MM-dd"));
            liveDay.setDateStr(date + " " + TimeUtils.getWeekOfDate(mDate));
            if (i == todayOfMonth) {
                liveDay.setToday(true);
                todayIndex = i - 1;
            } else {
                liveDay.setToday(false);
            }
            liveDay.setDayStr(i + "");
            // A null or empty list leaves every day without the live mark; the inner loop stops at
            // the first exact match.
            if (liveDateList != null && liveDateList.size() > 0) {
                for (int j = 0; j < liveDateList.size(); j++) {
                    String dateStr = liveDateList.get(j);
                    if (httpDate.equals(dateStr)) {
                        liveDay.setHasLive(true);
                        break;
                    }
                }
            }
            list.add(liveDay);
        }
        return list;
    }

    private void initViewPager(List<LiveDay> list) {
        // Each call creates a new adapter over the given list, so a fresh result replaces every
        // day page.
        LiveCalendarPageAdapter liveCalendarPageAdapter = new LiveCalendarPageAdapter(getChildFragmentManager(), list);
        vp_live_calendar.setAdapter(liveCalendarPageAdapter);
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header shows the selected day's date with its weekday, read from the shared
                // dates list.
                tv_live_date_title.setText(dates.get(position).getDateStr());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        vp_live_calendar.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the views never being bound, or no result ever having built the pager
        // before destruction.
        if (vp_live_calendar != null && onPageChangeListener != null) {
            vp_live_calendar.removeOnPageChangeListener(onPageChangeListener);
        }
    }
}
