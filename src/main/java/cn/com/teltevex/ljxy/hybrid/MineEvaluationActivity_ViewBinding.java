/*
 * Binds views when constructed: it looks up four views in source by id and assigns them to the
 * activity's fields, failing if one is missing or has the wrong type. unbind clears those fields
 * and the stored target, so it can run only once per binding.
 */
package cn.com.teltevex.ljxy.hybrid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class MineEvaluationActivity_ViewBinding<T extends MineEvaluationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineEvaluationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_mine_pj_root = Utils.findRequiredViewAsType(source, R.id.rl_mine_pj_root, "field 'rl_mine_pj_root'", LinearLayout.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    // bt_search is bound as a plain View, so no type check or cast applies.
    target.bt_search = Utils.findRequiredView(source, R.id.bt_search, "field 'bt_search'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_mine_pj_root = null;
    target.textView8 = null;
    target.back_img = null;
    target.bt_search = null;

    this.target = null;
  }
}
