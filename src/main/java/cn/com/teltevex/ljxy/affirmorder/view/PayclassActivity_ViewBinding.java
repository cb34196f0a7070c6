/*
 * Connects PayclassActivity's annotated view fields and its onViewClicked method to views found
 * under a given root, and undoes that in unbind. The constructor looks up each id, assigns the
 * field, and gives three clickable views a debouncing listener that forwards to onViewClicked.
 * Those three views are kept in fields so that unbind can later detach their listeners. unbind
 * clears every field and then target, which makes a second call throw IllegalStateException.
 */
package cn.com.teltevex.ljxy.affirmorder.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class PayclassActivity_ViewBinding<T extends PayclassActivity> implements Unbinder {
    /**
     * Activity being bound. It is set to null at the end of unbind, and that null is what marks
     * the bindings as cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View view2131756175;//onViewClicked
    private View view2131755376;//onViewClicked
    private View view2131755393;//onViewClicked

    @UiThread
    public PayclassActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, and the quoted text
        // names the field in that error.
        target.iv_check_zfb = Utils.findRequiredViewAsType(source, R.id.iv_check_zfb, "field 'iv_check_zfb'", ImageView.class);
        target.iv_check_wx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'iv_check_wx'", ImageView.class);
        target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
        target.relativeLayout8 = Utils.findRequiredViewAsType(source, R.id.relativeLayout8, "field 'relativeLayout8'", RelativeLayout.class);
        target.imageView12 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
        target.allpayprice = Utils.findRequiredViewAsType(source, R.id.allpayprice, "field 'allpayprice'", TextView.class);
        target.sureorderClassType = Utils.findRequiredViewAsType(source, R.id.sureorder_class_type, "field 'sureorderClassType'", TextView.class);
        target.btSearch = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'btSearch'", ImageView.class);

        // Found once, then cast, so that the same view object is both assigned to backImg and
        // given the click listener.
        View view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        view2131756175 = view;
        // The debouncing listener drops clicks that come in quick succession before handing a
        // click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.pay_close, "field 'payClose' and method 'onViewClicked'");
        target.payClose = Utils.castView(view, R.id.pay_close, "field 'payClose'", ImageView.class);
        view2131755376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.payDingdanCode = Utils.findRequiredViewAsType(source, R.id.pay_dingdan_code, "field 'payDingdanCode'", TextView.class);
        target.payClassname = Utils.findRequiredViewAsType(source, R.id.pay_classname, "field 'payClassname'", TextView.class);
        target.textView32 = Utils.findRequiredViewAsType(source, R.id.textView32, "field 'textView32'", TextView.class);

        target.payClassnum = Utils.findRequiredViewAsType(source, R.id.pay_classnum, "field 'payClassnum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.bt_surepay, "field 'surepay' and method 'onViewClicked'");
        target.surepay = Utils.castView(view, R.id.bt_surepay, "field 'surepay'", TextView.class);
        view2131755393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two fields are declared as plain View, so they are assigned without a cast.
        target.rl_pay_type_root = Utils.findRequiredView(source, R.id.rl_pay_type_root, "field 'rl_pay_type_root'");
        target.v_temp_line1 = Utils.findRequiredView(source, R.id.v_temp_line1, "field 'v_temp_line1'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_check_zfb = null;
        target.iv_check_wx = null;
        target.textView8 = null;
        target.relativeLayout8 = null;
        target.imageView12 = null;
        target.allpayprice = null;
        target.sureorderClassType = null;
        target.btSearch = null;
        target.backImg = null;
        target.payClose = null;
        target.payDingdanCode = null;
        target.payClassname = null;
        target.textView32 = null;
        target.payClassnum = null;
        target.surepay = null;
        target.rl_pay_type_root = null;
        target.v_temp_line1 = null;

        // Listeners are detached before the references are dropped, so the views no longer forward
        // clicks to the activity.
        view2131756175.setOnClickListener(null);
        view2131756175 = null;
        view2131755376.setOnClickListener(null);
        view2131755376 = null;
        view2131755393.setOnClickListener(null);
        view2131755393 = null;

        // Cleared last, since this null is the state the guard at the start of unbind checks.
        this.target = null;
    }
}
