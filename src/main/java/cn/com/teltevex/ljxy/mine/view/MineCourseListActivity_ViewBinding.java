/*
 * Binds MineCourseListActivity's views with ButterKnife. The constructor finds the pager and
 * indicator in the source view and stores them in the activity's fields. It also routes clicks on
 * the back row to clickedView through a debouncing listener. unbind reverses all of this: it
 * clears the fields, the listener and the target. Calling unbind a second time throws.
 */
package cn.com.teltevex.ljxy.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;
import cn.com.teltevex.mobile.framework.base.widget.indicator.MagicIndicator;

/**
 * 为MineCourseListActivity绑定butterknife
 */
public class MineCourseListActivity_ViewBinding<T extends MineCourseListActivity> implements Unbinder {
    protected T target;
    private View rlTitleBackView;

    @UiThread
    public MineCourseListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The quoted text names the field in that error.
        target.vp_mine_course = (ViewPager)Utils.findRequiredViewAsType(source, R.id.vp_mine_course, "field 'vp_mine_course'", ViewPager.class);
        target.custom_indicator_mine_course = (MagicIndicator)Utils.findRequiredViewAsType(source, R.id.custom_indicator_mine_course, "field 'custom_indicator_mine_course'", MagicIndicator.class);
        View view = Utils.findRequiredView(source, R.id.rl_title_back, "method 'clickedView'");
        this.rlTitleBackView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot call
        // clickedView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickedView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a null here means unbind already ran.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.vp_mine_course = null;
            target.custom_indicator_mine_course = null;
            this.rlTitleBackView.setOnClickListener(null);
            this.rlTitleBackView = null;
            this.target = null;
        }
    }
}
