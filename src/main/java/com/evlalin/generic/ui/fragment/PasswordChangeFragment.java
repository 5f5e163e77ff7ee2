/*
 * Lets the user set a new password in one of two flows, chosen at submit time by whether a User
 * row exists in Realm. With a stored user, the new password is saved to that user through the API,
 * then the app logs out and logs in again with the user's email and the new password. The login
 * result comes back as an AuthenticationEvent on RxBus; that closes the progress dialog and, on
 * success, sends a LoginEvent. Without a stored user, the password and a reset token from the
 * arguments go to a password-change call that reports its own result. Both text fields revalidate
 * on every change, and submit stays enabled only while the pair is valid.
 */
package com.evlalin.generic.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.api.callback.GenericApiCallback;
import com.evlalin.generic.api.handler.ApiHandlerResult;
import com.evlalin.generic.event.AuthenticationEvent;
import com.evlalin.generic.event.LoginEvent;
import com.evlalin.generic.event.RxBus;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.ui.activity.NavigationManager;
import com.evlalin.generic.util.Analytics;
import com.evlalin.generic.util.ErrorDialogFactory;
import com.evlalin.generic.util.UserPreferences;
import com.evlalin.utilities.StringUtils;
import com.evlalin.utilities.ViewUtils;

import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public class PasswordChangeFragment extends BaseFragment {
    @BindView(R.id.logo)
    protected ImageView logo;
    @BindView(R.id.password)
    protected TextInputEditText password;
    @BindView(R.id.password_again)
    protected TextInputEditText passwordAgain;
    @BindView(R.id.password_holder)
    protected TextInputLayout passwordHolder;
    @BindView(R.id.password_again_holder)
    protected TextInputLayout passwordAgainHolder;
    @BindView(R.id.submit)
    protected Button submit;
    private Unbinder unbinder;

    /**
     * Progress dialog for submit. In the stored-user flow it stays open through save, logout and
     * login until onAuthenticationEvent closes it. onDestroyView checks it to decide whether to
     * keep listening.
     */
    private Dialog changingDialog;

    private static final String ARG_TOKEN = "argToken";

    /**
     * Bus subscription that delivers the login result after a stored-user password save.
     */
    private Subscription loginSubscription;
    private Subscription passwordSubscription;
    private Subscription passwordAgainSubscription;

    /**
     * Passes on only AuthenticationEvent and runs the handling on the UI thread, because
     * onAuthenticationEvent closes a dialog and may show an alert, whichever thread the event
     * arrives on.
     */
    private rx.functions.Action1 eventAction = new Action1() {
        @Override
        public void call(final Object o) {
            if (o instanceof AuthenticationEvent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAuthenticationEvent((AuthenticationEvent) o);
                    }
                });
            }
        }
    };

    public PasswordChangeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores no ARG_TOKEN, so the reset-token flow would send the default token string. The
     * stored-user flow reads no token.
     */
    public static PasswordChangeFragment newInstance() {
        Bundle args = new Bundle();

        PasswordChangeFragment fragment = new PasswordChangeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The reset token is stored under ARG_TOKEN.
     */
    public static PasswordChangeFragment newInstance(String token) {
        Bundle args = new Bundle();
        args.putString(ARG_TOKEN, token);

        PasswordChangeFragment fragment = new PasswordChangeFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_password_change, container, false);
        unbinder = ButterKnife.bind(this, root);

        setTitle(getString(R.string.view_login_title));

        // A new subscription is made with every view. It is released in onDestroyView, or when the
        // first authentication event arrives.
        loginSubscription = RxBus.toObserverable()
                .subscribe(eventAction);

        // Both fields feed the same validation, so a change to either can set or clear errors on
        // both holders and turn the submit button on or off.
        passwordSubscription = RxTextView.textChanges(password)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        validatePassword();
                    }
                });
        passwordAgainSubscription = RxTextView.textChanges(passwordAgain)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        validatePassword();
                    }
                });

        // Sets the first enabled state from the current field contents, so an empty form starts
        // with submit disabled.
        updateSubmitButton();

        return root;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();

        // While the progress dialog is still showing, the login subscription stays alive, so a
        // login started by the stored-user flow can still close the dialog after the view is gone;
        // onAuthenticationEvent then unsubscribes. Otherwise it is released with the view.
        if ((changingDialog == null || !changingDialog.isShowing()) && loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }

        if (passwordSubscription != null && !passwordSubscription.isUnsubscribed()) {
            passwordSubscription.unsubscribe();
        }
        if (passwordAgainSubscription != null && !passwordAgainSubscription.isUnsubscribed()) {
            passwordAgainSubscription.unsubscribe();
        }

        super.onDestroyView();
    }

    @Override
    public boolean shouldShowNavigationbar() {
        // Depends on login state at the moment it is asked, not on which flow this fragment runs.
        return UserPreferences.isLoggedIn();
    }

    private void onAuthenticationEvent(AuthenticationEvent event) {
        // Unsubscribed first, so this instance handles only one authentication event and later
        // logins no longer reach it.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }

        if (changingDialog != null) {
            changingDialog.dismiss();
        }

        // A detached fragment has no context for the alert; the screen now shown has its own
        // subscription and gets the same event.
        if (!isAdded()) {
            return;
        }

        // On failure, an alert keeps the user on this screen. On success, the username is stored,
        // a LoginEvent with the credential is sent to the rest of the app, and the change is
        // logged to analytics.
        if (!event.isAuthenticated()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.validation_login_fail_title)
                    .setMessage(R.string.validation_login_fail_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            UserPreferences.setUserName(event.getUsername());

            RxBus.send(new LoginEvent(event.getAuthCredential()));
            Analytics.passwordChanged();
        }
    }

    /**
     * Valid means non-empty, at least 5 characters, and the same in both fields. For example,
     * "abcd" fails on length, and "abcde" against "abcdf" fails the match.
     */
    public boolean isPasswordValid() {
        String passwordString = password.getText().toString();

        return StringUtils.notEmpty(passwordString)
                && password.getText().length() >= 5
                && password.getText().toString().equals(passwordAgain.getText().toString());

    }

    /**
     * Errors on both holders are cleared first, then at most one is set: an empty or short
     * password marks the first field, otherwise a mismatch marks the second. Typing "abc" shows
     * the length error; a fifth matching character clears it.
     */
    public boolean validatePassword() {
        boolean result = isPasswordValid();

        if (!result) {
            passwordHolder.setError(null);
            passwordAgainHolder.setError(null);

            if (!StringUtils.notEmpty(password.getText().toString())
                    || password.getText().length() < 5) {
                passwordHolder.setError(getString(R.string.error_passwords_tooshort));
            } else if (!password.getText().equals(passwordAgain.getText())) {
                passwordAgainHolder.setError(getString(R.string.error_passwords_donotmatch));
            }
        } else {
            passwordHolder.setError(null);
            passwordAgainHolder.setError(null);
        }

        updateSubmitButton();
        return result;
    }

    @Override
    public boolean shouldInitiallyShowTabs() {
        return false;
    }

    @Nullable
    @Override
    public String getTitle(Context context) {
        // Returns the change-password title from the application resources; the context argument
        // is not used.
        return GenericApp.getInstance().getString(R.string.view_changepassword_title);
    }

    private void updateSubmitButton() {
        submit.setEnabled(isPasswordValid());
    }

    @OnClick(R.id.submit)
    public void onSubmit(TextView button) {
        if (!isPasswordValid()) {
            return;
        }

        // Kept as a final String so the async callbacks can use it for the second login, even
        // after the fields change or are unbound.
        final String passwordValue = password.getText().toString();

        ViewUtils.closeKeyboard(getActivity().getCurrentFocus());

        // Not cancelable, so only the callbacks or onAuthenticationEvent close it while a request
        // is running.
        changingDialog = new ProgressDialog(getContext());
        changingDialog.setTitle(R.string.dialog_progress_processing);
        changingDialog.setCancelable(false);

        // A stored User selects the logged-in flow; without one, the reset-token flow in the else
        // branch runs.
        User user = getRealm().where(User.class).findFirst();
        if (user != null) {
            String id = user.getId();
            // Only the id and plain password are set on the object sent to Api.save. The stored
            // user itself is not changed.
            final User userData = new User();
            userData.setId(id);
            userData.setPlainPassword(passwordValue);

            changingDialog.show();

            // Form data is valid, make the request
            Api.save(Api.getUserManagedSession(), userData, new GenericApiCallback<User>() {
                @Override
                public void onResult(ApiHandlerResult<User> result) {
                    if (!result.isSuccessful()) {
                        changingDialog.dismiss();
                        if (!isAdded()) {
                            return;
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                                .setTitle(R.string.password_change_fail_title)
                                .setMessage(getString(R.string.password_change_fail))
                                .setPositiveButton(getString(R.string.action_ok), null);

                        // The default message is replaced by the most specific one: network
                        // failure first, then server errors when a generic result is present, else
                        // the generic failure text.
                        if (result.isFailure()) {
                            builder.setMessage(R.string.password_change_fail_internet);
                        } else if (result.hasErrors() && result.getGenericResult() != null) {
                            ErrorDialogFactory.setMessage(builder, result.getGenericResult().getErrors());
                        } else {
                            builder.setMessage(R.string.password_change_fail);
                        }

                        builder.show();
                    } else {
                        // The user is read again after the save. Logout, then login with the
                        // stored email and the new password; the dialog stays open until the
                        // resulting AuthenticationEvent reaches onAuthenticationEvent.
                        User user = getRealm().where(User.class).findFirst();
                        if (user != null) {
                            String user_name = user.getEmail();
                            Api.logout();
                            Api.login(user_name, passwordValue);
                        } else {
                            changingDialog.dismiss();
                            NavigationManager navigationManager = getNavigationManager();
                            if (navigationManager != null) {
                                navigationManager.popFragment();
                            }
                        }
                    }
                }
            }, false);
        } else {
            changingDialog = new ProgressDialog(getContext());
            changingDialog.setTitle(R.string.dialog_progress_processing);
            changingDialog.setCancelable(false);

            changingDialog.show();

            // Reads the token stored by newInstance(String); if there is none, the literal default
            // is sent.
            Api.changePassword(passwordValue, getArguments().getString(ARG_TOKEN, "tokenhere"), new GenericApiCallback<Void>() {
                @Override
                public void onResult(ApiHandlerResult<Void> result) {
                    // Closed before the isAdded check, so the dialog never outlives a request from
                    // a detached fragment.
                    changingDialog.dismiss();
                    // A detached fragment has no context to show the result in.
                    if (!isAdded()) {
                        return;
                    }

                    Timber.d("Succes? %s", result.isSuccessful());
                    // The alert is shown first and the screen popped after, so the message stays
                    // up over the previous screen.
                    if (result.isSuccessful()) {
                        new AlertDialog.Builder(getContext())
                                .setMessage(R.string.view_forgotpassword_success_message)
                                .setPositiveButton(R.string.action_ok, null)
                                .show();

                        NavigationManager navigationManager = getNavigationManager();
                        if (navigationManager != null) {
                            navigationManager.popFragment();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                                .setTitle(R.string.password_change_fail_title)
                                .setMessage(getString(R.string.password_change_fail))
                                .setPositiveButton(getString(R.string.action_ok), null);

                        // Same message order as the stored-user save failure.
                        if (result.isFailure()) {
                            builder.setMessage(R.string.password_change_fail_internet);
                        } else if (result.hasErrors() && result.getGenericResult() != null) {
                            ErrorDialogFactory.setMessage(builder, result.getGenericResult().getErrors());
                        } else {
                            builder.setMessage(R.string.password_change_fail);
                        }

                        builder.show();
                    }
                }
            });
        }
    }
}
