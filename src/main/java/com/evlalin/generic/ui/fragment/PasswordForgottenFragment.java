/*
 * Lets the user ask for a password reset by giving an email address. From onCreateView, every
 * change to the text field re-runs the email pattern check, which sets or clears the error on the
 * holder and enables the submit button only for a valid address. Submitting shows a progress
 * dialog the user cannot cancel and sends the address through Api.passwordRequest. The callback
 * closes that dialog and shows one of three alert dialogs: success, failure, or any other outcome.
 * onDestroyView releases the bindings, the text subscription and any progress dialog still open.
 */
package com.evlalin.generic.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.evlalin.generic.R;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.api.callback.GenericApiCallback;
import com.evlalin.generic.api.handler.ApiHandlerResult;
import com.evlalin.generic.util.Analytics;
import com.evlalin.utilities.ViewUtils;

import rx.Subscription;

public class PasswordForgottenFragment extends BaseFragment {
    /**
     * Kept from the bind call so onDestroyView can release the bound view references.
     */
    private Unbinder unbinder;
    /**
     * Subscription to the username field's text changes; ended in onDestroyView so the listener
     * does not outlive the view.
     */
    private Subscription usernameSubscription;
    /**
     * Null until the first submit, then holds the most recent progress dialog so both the callback
     * and onDestroyView can dismiss it.
     */
    private ProgressDialog apiBusyDialog;

    @BindView(R.id.logo) protected ImageView logo;
    @BindView(R.id.username)  protected TextInputEditText username;
    @BindView(R.id.username_holder)  protected TextInputLayout usernameHolder;
    @BindView(R.id.submit)  protected Button submit;

    /**
     * The arguments bundle is empty, since nothing is passed into this screen.
     */
    public static PasswordForgottenFragment newInstance() {
        Bundle args = new Bundle();
        PasswordForgottenFragment fragment = new PasswordForgottenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_forgotten, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle(getString(R.string.view_forgotpassword));

        // Each text change re-validates, which updates both the error text and the button state.
        usernameSubscription = RxTextView.textChanges(username).subscribe(charSequence -> validateUsername());

        // Sets the starting button state, so an empty field begins with submit disabled.
        updateSendButton();

        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        if(usernameSubscription != null && !usernameSubscription.isUnsubscribed()) usernameSubscription.unsubscribe();
        // Closed with the view, so its window does not outlive the activity.
        if(apiBusyDialog != null) apiBusyDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public boolean shouldShowNavigationbar() {
        return false;
    }

    public boolean isUsernameValid() {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(username.getText().toString()).matches();
    }

    /**
     * Shows or clears the error, then refreshes the button, and returns the same result it used
     * for both.
     */
    public boolean validateUsername() {
        boolean valid = isUsernameValid();
        if(!valid) usernameHolder.setError(getString(R.string.login_validation_username_failed));
        else usernameHolder.setError(null);
        updateSendButton();
        return valid;
    }

    private void updateSendButton() {
        // The button is enabled exactly when the current text passes the email check.
        submit.setEnabled(isUsernameValid());
    }

    @OnClick(R.id.submit)
    public void onSubmit(Button button) {
        // Checked again here, so a click cannot send an address that fails the pattern.
        if(isUsernameValid()) {
            // Hides the keyboard of whichever view holds focus in the activity.
            ViewUtils.closeKeyboard(getActivity().getCurrentFocus());
            apiBusyDialog = new ProgressDialog(getContext());
            apiBusyDialog.setTitle(R.string.dialog_progress_processing);
            // Not cancelable, so the user cannot leave the busy state while the request runs. The
            // callback below dismisses it, or onDestroyView if the view goes first.
            apiBusyDialog.setCancelable(false);
            apiBusyDialog.show();

            // The typed text is sent as it is, with no trimming; the outcome arrives in onResult.
            Api.passwordRequest(username.getText().toString(), new GenericApiCallback<Void>() {

                @Override
                public void onResult(ApiHandlerResult<Void> apiHandlerResult) {
                    // Dismissed before the context check, so the spinner closes in every outcome,
                    // even after the fragment has been detached.
                    apiBusyDialog.dismiss();
                    // A detached fragment has no context to show the result in.
                    if(getContext() == null) return;

                    // Three branches: success shows a confirmation and records an analytics event,
                    // isFailure shows its own message, and any other result shows a general
                    // failure message.
                    if(apiHandlerResult.isSuccessful()) {
                        new AlertDialog.Builder(getContext())
                                .setTitle(R.string.view_forgotpassword_request_title)
                                .setMessage(R.string.view_forgotpassword_request_message)
                                .setPositiveButton(R.string.action_ok, null)
                                .show();

                        // The analytics event is recorded only for a successful request.
                        Analytics.newPasswordSent();
                    } else if(apiHandlerResult.isFailure()) {
                        new AlertDialog.Builder(getContext())
                                .setTitle(R.string.password_forgot_fail_title)
                                .setMessage(R.string.password_forgot_fail_internet)
                                .setPositiveButton(R.string.action_ok, null)
                                .show();
                    } else {
                        // Reached by any result that is neither successful nor a failure.
                        new AlertDialog.Builder(getContext())
                                .setTitle(R.string.password_forgot_fail_title)
                                .setMessage(R.string.password_forgot_fail)
                                .setPositiveButton(R.string.action_ok, null)
                                .show();
                    }
                }
            });
        }
    }

    /**
     * This screen hides the tabs, as well as the navigation bar above.
     */
    @Override
    public boolean shouldInitiallyShowTabs() {
        return false;
    }
}
