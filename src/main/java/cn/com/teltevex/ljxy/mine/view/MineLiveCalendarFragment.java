/*
 * Shows the live courses of one date in a vertical list and opens the matching screen when an item
 * is tapped. initViewModule must run first so mineVM exists and the observer is registered.
 * setDate must run before lastInit, which builds the adapter and then asks MineVM for the user's
 * courses on that date. The result reaches courseListObserver, which either fills the adapter or
 * shows an empty-state view.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.LJXYGlobalVariables;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.LiveCourse;
import cn.com.teltevex.ljxy.course.view.MineCourseDetailActivity;
import cn.com.teltevex.ljxy.course.view.zshdlive.ZSHDPlayerActivity;
import cn.com.teltevex.ljxy.mine.viewmodel.MineVM;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.BaseQuickAdapter;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.ItemDecoration.TempDividerItemDecoration;
import cn.com.teltevex.mobile.framework.base.widget.recycler.adapter.base.animation.ScaleAnimation;

import java.util.List;

public class MineLiveCalendarFragment extends LJXYBaseFragment {
    /**
     * Built lazily by initCourseListAdapter and reused afterwards; the observer writes results
     * into it.
     */
    private MineCalendarLiveListAdapter mineCalendarLiveListAdapter;
    @BindView(R.id.rv_live_calendar_courses)
    RecyclerView rv_live_calendar_courses;
    private MineVM mineVM;
    /**
     * The date sent with the request. It stays null unless setDate was called before lastInit.
     */
    private String date;

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_live_calendar;
    }

    @Override
    protected void initViewModule() {
        mineVM = ViewModelProviders.of(this).get(MineVM.class);
        mineVM.liveCourseResult.observe(this, courseListObserver);
    }

    private Observer<ModuleResult<ResultEntity<LiveCourse>>> courseListObserver = new Observer<ModuleResult<ResultEntity<LiveCourse>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<LiveCourse>> courseListResult) {
            List<LiveCourse> courseList = courseListResult.data.getRows();
            // A result whose getSuccess is false is ignored and leaves the list as it was.
            if (courseListResult.data.getSuccess()) {
                if (courseListResult.data.getRows() == null || courseListResult.data.getRows().size() == 0) {
                    // The empty view is inflated against the RecyclerView's parent without being
                    // attached, so its layout params are generated for that parent.
                    View notDataView = getLayoutInflater().inflate(R.layout.layout_empty_minelive, (ViewGroup) (rv_live_calendar_courses.getParent()), false);//调用为RecyclerView设置的空页面
                    mineCalendarLiveListAdapter.setEmptyView(notDataView);
                } else {

                    mineCalendarLiveListAdapter.setNewData(courseList);
                }
            }
        }
    };

    private void initCourseListAdapter() {
        // The null check makes repeated calls reuse the adapter instead of adding another divider
        // decoration and click listener.
        if (mineCalendarLiveListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_live_calendar_courses.setLayoutManager(layoutManager);
            rv_live_calendar_courses.addItemDecoration(new TempDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

            // Starts with no data; rows arrive later through setNewData.
            mineCalendarLiveListAdapter = new MineCalendarLiveListAdapter(R.layout.item_course_horizontal, null);
            rv_live_calendar_courses.setAdapter(mineCalendarLiveListAdapter);
            mineCalendarLiveListAdapter.openLoadAnimation(new ScaleAnimation());
            mineCalendarLiveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LiveCourse cr = (LiveCourse) adapter.getData().get(position);
                    // A zbz of "0" opens the live player with the room number, attendee token and
                    // cover. Any other value, null included, opens the course detail screen with
                    // course type "03".
                    if ("0".equals(cr.getZbz())) {//直播
                        Intent intent = new Intent(getContext(), ZSHDPlayerActivity.class);
                        intent.putExtra("liveNumber", cr.getLiveCourseNumber());
                        intent.putExtra("liveToken", cr.getAttendeeToken());
                        intent.putExtra("isLiveType", true);
                        intent.putExtra("courseCover",cr.getCourseCover());
                        startActivity(intent);
                    } else {//上课
                        Intent intent = new Intent(getContext(), MineCourseDetailActivity.class);
                        intent.putExtra("courseId", ((LiveCourse) adapter.getData().get(position)).getCourseId());
                        intent.putExtra("courseType", "03");
                        startActivity(intent);
                    }
                }
            });
        }
    }
    public void setDate(String date) {
        this.date = date;
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        initCourseListAdapter();
        // Requests courses for the logged-in user's id and the stored date; the answer comes back
        // through courseListObserver.
        mineVM.getLiveDateCourseList(LJXYGlobalVariables.getInstance().getUser().getId(), date);
    }
}
