/*
 * Connects CourseListActivity to its layout with ButterKnife. The constructor looks up four
 * required views by id and stores them in the activity's fields. It also attaches debouncing click
 * listeners that forward to allCategoryClicked and onViewClicked. unbind reverses this by nulling
 * the fields and detaching both listeners; a second call finds target null and throws.
 */
package cn.com.teltevex.ljxy.course.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.ljxy.common.widget.droplistselector.DropdownListSelectView;

public class CourseListActivity_ViewBinding<T extends CourseListActivity> implements Unbinder {
    protected T target;

    /**
     * The two views that get click listeners, kept so unbind can remove those listeners.
     */
    private View view2131755762;

    private View view2131755838;

    @UiThread
    public CourseListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from
        // source or the view has another type.
        target.dl_course_list = Utils.findRequiredViewAsType(source, R.id.dl_course_list, "field 'dl_course_list'", DrawerLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.custom_drop_select = Utils.findRequiredViewAsType(source, R.id.custom_drop_select, "field 'custom_drop_select'", DropdownListSelectView.class);
        target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_course_category_all, "method 'allCategoryClicked'");
        view2131755762 = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap runs
        // allCategoryClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allCategoryClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_left_layout_root, "method 'onViewClicked'");
        view2131755838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dl_course_list = null;
        target.swipeLayout = null;
        target.custom_drop_select = null;
        target.rv_course_list = null;

        // Detaching the listeners drops their references to the activity along with the view
        // references.
        view2131755762.setOnClickListener(null);
        view2131755762 = null;
        view2131755838.setOnClickListener(null);
        view2131755838 = null;

        this.target = null;
    }
}
