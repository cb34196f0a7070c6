/*
 * Connects SearchActivity's @BindView fields and its onViewClicked handler to views in the
 * inflated layout, and undoes this in unbind. The constructor finds each required view by id in
 * source and casts it to the field's type. For the four clickable views it installs a
 * DebouncingOnClickListener that forwards to onViewClicked. Those four views are also kept in this
 * class's view fields, so unbind can remove their listeners.
 */
package cn.com.teltevex.ljxy.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * Held only so that unbind can clear this view's click listener.
   */
  private View view2131755453;

  private View view2131755452;

  private View view2131755360;

  private View view2131755281;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderSearchRecordRecylerView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'orderSearchRecordRecylerView'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", RelativeLayout.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", RecyclerView.class);
    // This view is both assigned to searchButton and wired to onViewClicked, so the lookup error
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.textView47, "field 'searchButton' and method 'onViewClicked'");
    target.searchButton = Utils.castView(view, R.id.textView47, "field 'searchButton'", TextView.class);
    view2131755453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shearch_listhistory = Utils.findRequiredViewAsType(source, R.id.shearch_listhistory, "field 'shearch_listhistory'", LinearLayout.class);
    target.sv_search_history_root = Utils.findRequiredViewAsType(source, R.id.sv_search_history_root, "field 'sv_search_history_root'", ScrollView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.order_backimg, "field 'order_backimg' and method 'onViewClicked'");
    target.order_backimg = Utils.castView(view, R.id.order_backimg, "field 'order_backimg'", ImageView.class);
    view2131755452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'iv_clear_search' and method 'onViewClicked'");
    target.iv_clear_search = Utils.castView(view, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
    view2131755360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_course_search_clear has no field on SearchActivity, so it is reached only through this
    // listener and the view field below.
    view = Utils.findRequiredView(source, R.id.tv_course_search_clear, "method 'onViewClicked'");
    view2131755281 = view;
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
    // A second unbind throws, because this.target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderSearchRecordRecylerView = null;
    target.editSearch = null;
    target.searchHead = null;
    target.searchHistory = null;
    target.searchButton = null;
    target.shearch_listhistory = null;
    target.sv_search_history_root = null;
    target.swipeLayout = null;
    target.order_backimg = null;
    target.iv_clear_search = null;

    // Listeners are removed before the references are dropped, so a click after unbind no longer
    // reaches the activity.
    view2131755453.setOnClickListener(null);
    view2131755453 = null;
    view2131755452.setOnClickListener(null);
    view2131755452 = null;
    view2131755360.setOnClickListener(null);
    view2131755360 = null;
    view2131755281.setOnClickListener(null);
    view2131755281 = null;

    this.target = null;
  }
}
