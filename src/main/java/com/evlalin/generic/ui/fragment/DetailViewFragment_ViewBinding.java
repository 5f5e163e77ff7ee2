package com.evlalin.generic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalin.generic.R;

/**
 * Binds DetailViewFragment's content container and no-result text. Generic because the detail
 * subclasses' bindings extend it and bind their own fields after these.
 */
public class DetailViewFragment_ViewBinding<T extends DetailViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DetailViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.noResultItem = Utils.findRequiredViewAsType(source, R.id.no_result_item, "field 'noResultItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.noResultItem = null;

    this.target = null;
  }
}
