/*
 * Connects MyFavoriteFragment's list and refresh-layout fields to views in its layout, and sets
 * them back to null on unbind.
 */
package cn.com.teltevex.ljxy.favorite.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.teltevex.ljxy.R;

public class MyFavoriteFragment_ViewBinding<T extends MyFavoriteFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyFavoriteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is of
    // another type.
    target.rv_myfavorite_class = Utils.findRequiredViewAsType(source, R.id.rv_myfavorite_class, "field 'rv_myfavorite_class'", RecyclerView.class);
    target.sr_favoritelist = Utils.findRequiredViewAsType(source, R.id.sr_favoritelist, "field 'sr_favoritelist'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_myfavorite_class = null;
    target.sr_favoritelist = null;

    this.target = null;
  }
}
