/*
 * Connects a UserLockedFragment to its layout by finding the logout view and sending its clicks,
 * through a debouncing listener, to onLogoutClicked. unbind may run only once: it clears the
 * target and removes the click listener, and a second call throws IllegalStateException.
 */
package com.evlalin.generic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlalin.generic.R;

public class UserLockedFragment_ViewBinding implements Unbinder {
  private UserLockedFragment target;

  private View view2131558576;

  @UiThread
  public UserLockedFragment_ViewBinding(final UserLockedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClicked'");
    view2131558576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131558576.setOnClickListener(null);
    view2131558576 = null;
  }
}
