/*
 * Shows the course category page: the search box at the top, an all-courses entry, and three fixed
 * sections, each filled from one of the first three categories the view model returns. The view
 * model is created and observed in initViewModule, lastInit requests the categories, and each
 * result reaches courseCategoryObserver, which rebuilds the sections through resetSection. refresh
 * repeats the request, so a section can be rebuilt many times. Every click target opens either
 * CourseListActivity or CourseSearchActivity with intent extras naming the category or the search
 * type.
 */
package cn.com.teltevex.ljxy.course.view;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.teltevex.ljxy.LJXYBaseFragment;
import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.ResultEntity;
import cn.com.teltevex.ljxy.common.mvvm.ModuleResult;
import cn.com.teltevex.ljxy.course.model.entity.CourseCategory;
import cn.com.teltevex.ljxy.course.viewmodel.CourseVM;
import cn.com.teltevex.mobile.framework.base.util.ScreenUtil;
import cn.com.teltevex.mobile.framework.base.widget.FlowLayout;
import cn.com.teltevex.mobile.framework.base.widget.SelectorFactory;

import java.util.List;

/**
 * 课程大类列表页面
 */
public class CourseFragment extends LJXYBaseFragment {

    @BindView(R.id.tv_search_course)
    TextView tv_search_course;


    /**
     * Set only in initViewModule; refresh checks it for null before using it.
     */
    private CourseVM courseVM;

    @Override
    protected int getRootViewId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initViewModule() {
         courseVM =
                ViewModelProviders.of(this).get(CourseVM.class);
        // Observed with the fragment as lifecycle owner, so results are delivered to the observer
        // only while the fragment is active.
        courseVM.courseAllCategoryResult.observe(this,courseCategoryObserver);
    }

    /**
     * A null bundle leaves the arguments unset rather than storing an empty one.
     */
    public static CourseFragment newInstance(Bundle bundle) {
        CourseFragment fragment = new CourseFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @OnClick({R.id.tv_course_category_all, R.id.tv_search_course})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // The all-courses entry passes only a display name and no courseCategoryId, unlike the
            // category entries built in resetSection.
            case R.id.tv_course_category_all:
                intent = new Intent(getContext(), CourseListActivity.class);
                intent.putExtra("courseCategoryNameStr", "全部课程");
                startActivity(intent);
                break;
            case R.id.tv_search_course:
                intent = new Intent(hostActivity, CourseSearchActivity.class);
                intent.putExtra("searchTypeStr", "课程");
                startActivity(intent);
                break;
        }
    }

    /**
     * Receives each category result and maps its rows, by index, onto the three fixed sections.
     */
    private Observer<ModuleResult<ResultEntity<CourseCategory>>> courseCategoryObserver = new Observer<ModuleResult<ResultEntity<CourseCategory>>>() {
        @Override
        public void onChanged(@Nullable ModuleResult<ResultEntity<CourseCategory>> courseCategoryResult) {
            List<CourseCategory> courseCategoryList = courseCategoryResult.data.getRows();
            // With fewer than three categories, all three sections keep what they showed before;
            // categories after the third are never shown.
            if(courseCategoryList != null&& courseCategoryList.size() >= 3){
                CourseCategory courseCategoryOne = courseCategoryList.get(0);
                // Each of the first three categories goes into its own fixed layout section,
                // paired with that section's icon.
                resetSection(R.id.ll_coursecategory_item_hlwcp,R.drawable.ic_coursecategory_hlwcp,courseCategoryOne);
                CourseCategory courseCategoryTwo = courseCategoryList.get(1);
                resetSection(R.id.ll_coursecategory_item_hlwyy,R.drawable.ic_coursecategory_hlwyy,courseCategoryTwo);
                CourseCategory courseCategoryThree = courseCategoryList.get(2);
                resetSection(R.id.ll_coursecategory_item_hlwyx,R.drawable.ic_coursecategory_hlwyx,courseCategoryThree);

            }
        }
    };

    /**
     * Fills one section: the title with the category name, an icon and an arrow, a click that
     * opens that category, and one clickable label per child category.
     */
    private void resetSection(int viewId, int icon,final CourseCategory courseCategory) {
        ViewGroup item_root = (ViewGroup) findView(getRootView(), viewId);
        TextView tv_coursecategory_title = item_root.findViewById(R.id.tv_coursecategory_title);
        tv_coursecategory_title.setText(courseCategory.getCategoryName());
        Drawable leftImg = getResources().getDrawable(icon);
        Drawable rightImg = getResources().getDrawable(R.drawable.ic_coursecategory_arrow);
        // setCompoundDrawables draws nothing for a drawable whose bounds are empty, so each is
        // sized to its minimum dimensions first.
        leftImg.setBounds(0, 0, leftImg.getMinimumWidth(), leftImg.getMinimumHeight());
        rightImg.setBounds(0, 0, rightImg.getMinimumWidth(), rightImg.getMinimumHeight());
        //标题左侧显示分类图标,右侧显示箭头
        tv_coursecategory_title.setCompoundDrawables(leftImg, null, rightImg, null);
        FlowLayout fl_coursecategory_child = item_root.findViewById(R.id.fl_coursecategory_child);
        tv_coursecategory_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CourseListActivity.class);
                intent.putExtra("courseCategoryNameStr", courseCategory.getCategoryName());
                // The id is sent as a String, built by concatenating it with an empty string.
                intent.putExtra("courseCategoryId", courseCategory.getId() + "");
                startActivity(intent);
            }
        });
        // Cleared first because the observer runs again on every refresh; without this, child
        // labels would be added once more each time.
        fl_coursecategory_child.removeAllViews();
        final List<CourseCategory> children = courseCategory.getChild();
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                final CourseCategory itemCourseCategory = children.get(i);
                // Inflated with no parent, so layout attributes on the label's root element are
                // not applied.
                View labelRoot = View.inflate(getContext(), R.layout.item_coursecategory_label, null);
                TextView labelView = labelRoot.findViewById(R.id.tv_coursecategory_label);
                labelView.setText(itemCourseCategory.getCategoryName());
                labelRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CourseListActivity.class);
                        intent.putExtra("courseCategoryNameStr", itemCourseCategory.getCategoryName());
                        intent.putExtra("courseCategoryId", itemCourseCategory.getId() + "");
                        startActivity(intent);
                    }
                });
                fl_coursecategory_child.addView(labelRoot);
            }
        }

    }

    @Override
    protected void lastInit() {
        super.lastInit();
        initSearchEditView();
        // Runs after the view exists, so the sections that the observer fills are already in place
        // when the result arrives.
        courseVM.getAllCourseCategory();
    }

    public void refresh(){
        if(courseVM!=null){
            courseVM.getAllCourseCategory();
        }

    }

    private void initSearchEditView(){
        // The cast requires the search box's parent to be a LinearLayout. The top margin is the
        // status bar height plus 8dp, so the box starts below the status bar.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)tv_search_course.getLayoutParams();
        layoutParams.setMargins(ScreenUtil.dp2px(16),ScreenUtil.getStatusBarHeight()+ScreenUtil.dp2px(8),ScreenUtil.dp2px(16),0);
        tv_search_course.setLayoutParams(layoutParams);
        // Stroke and fill use the same colour, which gives a flat box with corner radius 16.
        Drawable defaultBg = SelectorFactory.newShapeSelector()
                .setDefaultStrokeColor(0xFFEFF4FA)
                .setDefaultBgColor(0xFFEFF4FA)
                .setStrokeWidth(2)
                .setCornerRadius(16)
                .create();
        tv_search_course.setBackground(defaultBg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
