/*
 * Lists the users enrolled in a course in a two-column grid. newInstance stores the course id in
 * the fragment's arguments, and lastInit requests enrollments for strArgument. The observer builds
 * the grid adapter when the first non-empty result arrives.
 */
package cn.com.teltevex.ljxy.course.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.ljxy.mine.model.entity.User;

import java.util.List;

public class CourseEnrollFragment extends LJXYBaseFragment {
    @BindView(R.id.rv_course_enroll)
    RecyclerView rv_course_enroll;
    private CourseEnrollUserAdapter courseEnrollUserAdapter;
    private CourseVM courseVM;


    /**
     * A null or empty row list changes nothing, so an earlier grid stays on screen.
     */
    private Observer<ModuleResult<ResultEntity<User>>> courseEnrollObserver = new Observer<ModuleResult<ResultEntity<User>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<User>> resultEntityModuleResult) {
            List<User> enrollUsers = resultEntityModuleResult.data.getRows();
            if(enrollUsers!=null&&enrollUsers.size()>0){
                // The adapter is built only once, from the first non-empty list. Later non-empty
                // results just refresh that adapter.
                if(courseEnrollUserAdapter==null){
                    // The 2 sets the grid's column count.
                    GridLayoutManager manager = new GridLayoutManager(getContext(),2);
                    rv_course_enroll.setLayoutManager(manager);
                    courseEnrollUserAdapter = new CourseEnrollUserAdapter(R.layout.item_course_enroll_user, enrollUsers);
                    rv_course_enroll.setAdapter(courseEnrollUserAdapter);
                }else {
                    courseEnrollUserAdapter.notifyDataSetChanged();
                }
            }
        }
    };


    @Override
    protected int getRootViewId() {
        return R.layout.fragment_course_enroll;
    }

    @Override
    protected void initViewModule() {
        courseVM = ViewModelProviders.of(this).get(CourseVM.class);
        // Observing with the fragment as owner stops updates when the fragment is destroyed.
        courseVM.courseEnrollRecordResult.observe(this , courseEnrollObserver);
    }

    @Override
    protected void lastInit() {
        super.lastInit();
        // Must run after initViewModule, so the observer is registered before results arrive.
        courseVM.getCourseEnrollList(strArgument);
    }
    /**
     * 已传递参数方式创建fragment
     */
    public static CourseEnrollFragment newInstance(String argumentStr) {
        Bundle bundle = new Bundle();
        // The course id is stored under "ARGUMENT_STR_TYPE" in the arguments bundle.
        bundle.putString("ARGUMENT_STR_TYPE", argumentStr);
        CourseEnrollFragment fragment = new CourseEnrollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
