/*
 * Wires LoginFragment's @BindView fields and @OnClick methods to the views of an inflated layout,
 * and undoes that wiring in unbind. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type. It routes clicks on submit and password_forgotten through
 * debouncing listeners to onSubmit and onPasswordForgotten. The two clicked views are kept so that
 * unbind can detach their listeners; unbind also nulls the fragment's view fields and may run only
 * once.
 */
package com.evlalin.generic.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlalin.generic.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View submitView;
  private View passwordForgottenView;

  /**
   * The quoted field and method names only label the error raised when a view is missing or has
   * the wrong type.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.usernameHolder = Utils.findRequiredViewAsType(source, R.id.username_holder, "field 'usernameHolder'", TextInputLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextInputEditText.class);
    target.passwordHolder = Utils.findRequiredViewAsType(source, R.id.password_holder, "field 'passwordHolder'", TextInputLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener drops a second click arriving before its reset is posted on the main
    // thread, so a fast double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(Utils.<TextView>castParam(p0, "doClick", 0, "onSubmit", 0));
      }
    });
    target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'buttonHolder'", LinearLayout.class);
    // password_forgotten has no field in the fragment, so this binding holds the only reference
    // needed to clear its listener later.
    view = Utils.findRequiredView(source, R.id.password_forgotten, "method 'onPasswordForgotten'");
    passwordForgottenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordForgotten(Utils.<TextView>castParam(p0, "doClick", 0, "onPasswordForgotten", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.usernameHolder = null;
    target.username = null;
    target.passwordHolder = null;
    target.password = null;
    target.submit = null;
    target.buttonHolder = null;

    // Removing the listeners drops their references to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
    passwordForgottenView.setOnClickListener(null);
    passwordForgottenView = null;
  }
}
