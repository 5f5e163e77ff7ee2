/*
 * Finds the required content view in the source view and stores it on the fragment as a
 * LinearLayout. unbind clears that field once, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.evlalin.generic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlalin.generic.R;

/**
 * Binds ItemDetailFragment's content container.
 */
public class ItemDetailFragment_ViewBinding implements Unbinder {
  private ItemDetailFragment target;

  @UiThread
  public ItemDetailFragment_ViewBinding(ItemDetailFragment target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails the null check above.
    this.target = null;

    target.content = null;
  }
}
