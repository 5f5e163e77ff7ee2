/*
 * Finds three required views by id in the source view, casts each to its field's type and stores
 * it on the fragment. unbind nulls all three fields. findRequiredViewAsType throws at bind time if
 * an id is missing or the view has a different type.
 */
package com.evlalin.generic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalin.generic.R;
import com.evlalin.widgets.ManualSwipeRefreshLayout;

/**
 * Binds ListFragment's views from the root of its fragment_list binding.
 */
public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  @UiThread
  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.noResultsItem = Utils.findRequiredViewAsType(source, R.id.no_results_item, "field 'noResultsItem'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", ManualSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment target = this.target;
    // A repeated unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noResultsItem = null;
    target.list = null;
    target.refreshLayout = null;
  }
}
