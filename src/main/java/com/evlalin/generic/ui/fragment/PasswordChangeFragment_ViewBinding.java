/*
 * Stores the logo, both password fields and their holders, and the submit button on the fragment.
 * Clicks on the button are routed to onSubmit through a debouncing listener. unbind reverses every
 * field assignment and removes the listener, so the released views no longer call into the
 * fragment.
 */
package com.evlalin.generic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlalin.generic.R;

/**
 * Binds PasswordChangeFragment's views and its submit click handler; the Unbinder returned by
 * ButterKnife.bind undoes this in onDestroyView.
 */
public class PasswordChangeFragment_ViewBinding implements Unbinder {
  private PasswordChangeFragment target;

  /**
   * The view is kept apart from target.submit, because unbind nulls that field before it removes
   * the listener.
   */
  private View submitView;

  @UiThread
  public PasswordChangeFragment_ViewBinding(final PasswordChangeFragment target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.passwordAgain = Utils.findRequiredViewAsType(source, R.id.password_again, "field 'passwordAgain'", TextInputEditText.class);
    target.passwordHolder = Utils.findRequiredViewAsType(source, R.id.password_holder, "field 'passwordHolder'", TextInputLayout.class);
    target.passwordAgainHolder = Utils.findRequiredViewAsType(source, R.id.password_again_holder, "field 'passwordAgainHolder'", TextInputLayout.class);
    // The submit view is both a field and the onSubmit click target, so it is found once, cast for
    // the field, and kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView for onSubmit's parameter. The submit view is a
        // Button, which is a TextView, so the cast holds.
        target.onSubmit(Utils.<TextView>castParam(p0, "doClick", 0, "onSubmit", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.password = null;
    target.passwordAgain = null;
    target.passwordHolder = null;
    target.passwordAgainHolder = null;
    target.submit = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
