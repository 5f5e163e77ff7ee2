/*
 * The constructor finds each required view in the inflated layout, stores it on the fragment and
 * sends submit clicks to onSubmit. unbind clears every field that the constructor set and removes
 * the click listener, and it works only once per binding.
 */
package com.evlalin.generic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlalin.generic.R;

/**
 * Binds PasswordForgottenFragment's views and its submit click handler; the Unbinder returned by
 * ButterKnife.bind undoes this in onDestroyView.
 */
public class PasswordForgottenFragment_ViewBinding implements Unbinder {
  private PasswordForgottenFragment target;

  /**
   * Kept apart from target.submit so that unbind can still reach the button after the fragment's
   * fields are cleared.
   */
  private View submitView;

  @UiThread
  public PasswordForgottenFragment_ViewBinding(final PasswordForgottenFragment target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputEditText.class);
    target.usernameHolder = Utils.findRequiredViewAsType(source, R.id.username_holder, "field 'usernameHolder'", TextInputLayout.class);
    // Looked up without a type so the same view serves both the field and the click listener; a
    // missing id throws here.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(Utils.<Button>castParam(p0, "doClick", 0, "onSubmit", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordForgottenFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.username = null;
    target.usernameHolder = null;
    target.submit = null;

    // The listener captures the fragment, so it is removed so that the view no longer holds the
    // fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
