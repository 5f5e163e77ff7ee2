/*
 * Finds the required view_pager view and stores it on the fragment as its ViewPager. unbind sets
 * the field back to null.
 */
package com.evlalin.generic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalin.generic.R;

/**
 * Binds TabFragment's view pager.
 */
public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the fragment again.
    this.target = null;

    target.viewPager = null;
  }
}
