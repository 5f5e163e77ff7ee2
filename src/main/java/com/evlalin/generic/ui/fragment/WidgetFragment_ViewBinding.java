/*
 * Copies the view with id content into WidgetFragment's content field when constructed, and clears
 * that field again on unbind, which may run only once per binding.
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
 * Binds WidgetFragment's content container.
 */
public class WidgetFragment_ViewBinding implements Unbinder {
  private WidgetFragment target;

  @UiThread
  public WidgetFragment_ViewBinding(WidgetFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a LinearLayout, so the fragment never holds a null
    // or wrongly typed content.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetFragment target = this.target;
    // The target is cleared before the field, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
