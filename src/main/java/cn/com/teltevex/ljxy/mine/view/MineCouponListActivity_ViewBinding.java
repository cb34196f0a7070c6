/*
 * Connects MineCouponListActivity's two view fields and two click handlers to views found under
 * the given root, and undoes all of it in unbind. The constructor must run before the target's
 * fields are used.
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

public class MineCouponListActivity_ViewBinding<T extends MineCouponListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can clear the listeners on the back icon and the more-coupons text.
     */
    private View view2131755247;
    private View view2131755339;

    @UiThread
    public MineCouponListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
        target.custom_coupon_indicator = Utils.findRequiredViewAsType(source, R.id.custom_coupon_indicator,
                "field 'custom_coupon_indicator'", MagicIndicator.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'clickedView'");
        view2131755247 = view;
        // Both clicks go to clickedView, which switches on the view id; the debouncing listener
        // drops repeat taps that arrive before the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickedView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_coupon, "method 'clickedView'");
        view2131755339 = view;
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
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vp_coupon = null;
        target.custom_coupon_indicator = null;

        view2131755247.setOnClickListener(null);
        view2131755247 = null;

        view2131755339.setOnClickListener(null);
        view2131755339 = null;

        this.target = null;
    }
}
