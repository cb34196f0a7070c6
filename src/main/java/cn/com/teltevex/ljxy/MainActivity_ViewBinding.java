/*
 * Finds the bottom navigation view in the given source view and stores it on the activity. It
 * clears that field again on unbind.
 */
package cn.com.teltevex.ljxy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the bottom navigation view of MainActivity.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the binding is made if the id is missing or the view is not a
    // BottomNavigationView.
    target.btn_navi = Utils.findRequiredViewAsType(source, R.id.btn_navi, "field 'btn_navi'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_navi = null;

    this.target = null;
  }
}
