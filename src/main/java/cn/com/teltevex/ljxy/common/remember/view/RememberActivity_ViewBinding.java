/*
 * Connects RememberActivity's bound fields and click handler to its inflated layout. The
 * constructor looks up each id in source through ButterKnife Utils, which fails when a required
 * view is missing or has the wrong type, and assigns the field. For the three clickable views it
 * also attaches a DebouncingOnClickListener that forwards to onViewClicked. unbind detaches those
 * listeners and nulls every field and the target, so a second unbind throws.
 */
package cn.com.teltevex.ljxy.common.remember.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class RememberActivity_ViewBinding<T extends RememberActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and it serves as the bound/unbound flag.
     */
    protected T target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners even after
     * the target's fields are nulled.
     */
    private View view2131755244;
    private View view2131755448;
    private View view2131755741;

    @UiThread
    public RememberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.publicText = Utils.findRequiredViewAsType(source, R.id.public_text, "field 'publicText'", TextView.class);
        target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
        target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);

        View view;
        // The description string only appears in the exception message when the id is absent.
        view = Utils.findRequiredView(source, R.id.btn_forgetlogin, "field 'btnforgetlogin' and method 'onViewClicked'");
        target.btnforgetlogin = Utils.castView(view, R.id.btn_forgetlogin, "field 'btnforgetlogin'", Button.class);
        view2131755244 = view;
        // The debouncing listener filters rapid repeat clicks before doClick, so a double tap does
        // not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.editForgetphone = Utils.findRequiredViewAsType(source, R.id.edit_forgetphone, "field 'editForgetphone'", EditText.class);
        target.editForgetcode = Utils.findRequiredViewAsType(source, R.id.edit_forgetcode, "field 'editForgetcode'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_remember_forgetgetcord, "field 'btnForgetgetcord' and method 'onViewClicked'");
        // The field is declared as TextView, so the cast target is TextView even though the id
        // names a button.
        target.btnForgetgetcord = Utils.castView(view, R.id.btn_remember_forgetgetcord, "field 'btnForgetgetcord'", TextView.class);
        view2131755448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bg_backimg, "field 'forgetBack' and method 'onViewClicked'");
        target.forgetBack = Utils.castView(view, R.id.bg_backimg, "field 'forgetBack'", ImageView.class);
        view2131755741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.forgetOnepwd = Utils.findRequiredViewAsType(source, R.id.forget_onepwd, "field 'forgetOnepwd'", EditText.class);
        target.forgetTwopwd = Utils.findRequiredViewAsType(source, R.id.forget_twopwd, "field 'forgetTwopwd'", EditText.class);
        target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.publicText = null;
        target.linearLayout2 = null;
        target.linearLayout3 = null;
        target.linearLayout4 = null;
        target.btnforgetlogin = null;
        target.editForgetphone = null;
        target.editForgetcode = null;
        target.btnForgetgetcord = null;
        target.forgetBack = null;
        target.forgetOnepwd = null;
        target.forgetTwopwd = null;
        target.textView9 = null;

        // Removing listeners drops the anonymous classes' reference to target, so the views no
        // longer keep the activity reachable.
        view2131755244.setOnClickListener(null);
        view2131755244 = null;
        view2131755448.setOnClickListener(null);
        view2131755448 = null;
        view2131755741.setOnClickListener(null);
        view2131755741 = null;

        // Clearing target last marks this binding as spent for the check at the start of unbind.
        this.target = null;
    }
}
