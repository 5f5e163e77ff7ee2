/*
 * Shows a login form whose submit button is enabled only while the username matches an
 * email-address pattern and the password is non-empty, and re-checks this on every text change
 * through RxTextView subscriptions. A valid submit shows a non-cancelable progress dialog and
 * calls Api.login. The outcome comes back later as an AuthenticationEvent on RxBus and is handled
 * on the UI thread: a failure dismisses the dialog and shows an alert, and a success dismisses it,
 * stores the username and broadcasts a LoginEvent. Extra underlined buttons are built from
 * ApiConfig's login extra views, each tagged with its ViewType so a tap can open the matching
 * fragment. The three subscriptions are created in onCreateView and released in onDestroyView.
 */
package com.evlalin.generic.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.evlalin.generic.R;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.binding.TypeResolver;
import com.evlalin.generic.config.ApiConfig;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.event.AuthenticationEvent;
import com.evlalin.generic.event.LoginEvent;
import com.evlalin.generic.event.RxBus;
import com.evlalin.generic.ui.activity.NavigationManager;
import com.evlalin.generic.ui.widget.UnderlinedButton;
import com.evlalin.generic.util.Analytics;
import com.evlalin.generic.util.UserPreferences;
import com.evlalin.utilities.StringUtils;
import com.evlalin.utilities.ViewUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class LoginFragment extends BaseFragment {

    /**
     * Argument keys read in onCreateView; a key that was never put reads back as null there.
     */
    private static final String ARG_USERNAME = "username";
    private static final String ARG_PASSWORD = "password";

    @BindView(R.id.logo)
    protected ImageView logo;
    @BindView(R.id.username_holder)
    protected TextInputLayout usernameHolder;
    @BindView(R.id.username)
    protected TextInputEditText username;
    @BindView(R.id.password_holder)
    protected TextInputLayout passwordHolder;
    @BindView(R.id.password)
    protected TextInputEditText password;
    @BindView(R.id.submit)
    protected Button submit;
    @BindView(R.id.button_holder)
    protected LinearLayout buttonHolder;

    private Unbinder unbinder;
    /**
     * Receives every RxBus event while the view exists, though eventAction acts only on
     * AuthenticationEvent.
     */
    private Subscription loginSubscription;
    private Subscription usernameSubscription;
    private Subscription passwordSubscription;
    /**
     * Stays null until the first valid submit, so both dismiss calls in onAuthenticationEvent
     * check for null first.
     */
    private ProgressDialog loggingInDialog;

    /**
     * An empty bundle still has to be set, because onCreateView calls getArguments() without a
     * null check; both fields then start empty.
     */
    public static LoginFragment newInstance() {

        Bundle arguments = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * If both values are given, the first onCreateView submits them straight away without a tap.
     */
    public static LoginFragment newInstance(String userName, String password) {

        Bundle arguments = new Bundle();
        arguments.putString(ARG_USERNAME, userName);
        arguments.putString(ARG_PASSWORD, password);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle(getString(R.string.view_login_title));

        // Missing keys give null, and TextView treats setText(null) as empty text.
        String argumentsName = getArguments().getString(ARG_USERNAME, null);
        String argumentsPassword = getArguments().getString(ARG_PASSWORD, null);
        username.setText(argumentsName);
        password.setText(argumentsPassword);

        // Subscribed before the automatic submit further down, so the listener already exists by
        // the time Api.login is called.
        loginSubscription = RxBus.toObserverable().subscribe(eventAction);
        usernameSubscription = RxTextView.textChanges(username).subscribe(charSequence -> updateLoginButton());
        passwordSubscription = RxTextView.textChanges(password).subscribe(charSequence -> updateLoginButton());
        updateLoginButton();

        ApiConfig apiConfig = ConfigFactory.getApiConfig();
        List<ApiConfig.LoginExtraView> extraViews = apiConfig.getLoginExtraViews();
        // A null list adds no buttons; an entry whose identifier has no ViewType still gets a
        // button, but with no tag and no text, so the click listener ignores it.
        if (extraViews != null) {
            for (ApiConfig.LoginExtraView extraView : extraViews) {
                UnderlinedButton underlinedButton = new UnderlinedButton(getContext());
                underlinedButton.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                underlinedButton.setOnClickListener(extraViewOnClickListener);
                ViewConfig.ViewType viewType = ConfigFactory.getViewConfig().getViewType(extraView.getViewIdentifier());
                if (viewType != null) {
                    underlinedButton.setTag(R.string.tag_value, viewType);
                    underlinedButton.setText(TypeResolver.resolveString(viewType.getTitle(), getContext()));
                }
                buttonHolder.addView(underlinedButton);
            }
        }

        Analytics.openLogin();

        // Auto-login needs both arguments present; an empty string still counts as present here,
        // and onSubmit's validation then rejects it.
        if (argumentsName != null && argumentsPassword != null) {
            // Used once: a recreated view keeps the fields' text but does not log in again.
            getArguments().remove(ARG_PASSWORD);
            onSubmit(submit);
        }

        return view;
    }

    @Override public void onDestroyView() {

        unbinder.unbind();
        // Releasing the subscriptions stops bus events and text changes from reaching this
        // fragment once its views have been unbound.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (usernameSubscription != null && !usernameSubscription.isUnsubscribed()) {
            usernameSubscription.unsubscribe();
        }
        if (passwordSubscription != null && !passwordSubscription.isUnsubscribed()) {
            passwordSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override public boolean shouldShowNavigationbar() {

        return false;
    }

    @Override public boolean shouldInitiallyShowTabs() {

        return false;
    }

    /**
     * Ignores other bus events and moves handling to the UI thread, because the dialogs shown by
     * onAuthenticationEvent must be touched there.
     */
    private Action1 eventAction = o -> {

        if (o instanceof AuthenticationEvent) {
            runOnUiThread(() -> onAuthenticationEvent((AuthenticationEvent) o));
        }
    };

    /**
     * Both branches dismiss the progress dialog. A failure shows an OK-only alert and leaves the
     * form filled in for another attempt; a success saves the returned username and passes the
     * credential on as a LoginEvent, with no navigation done here.
     */
    private void onAuthenticationEvent(AuthenticationEvent event) {

        if (!event.isAuthenticated()) {
            if (loggingInDialog != null) {
                loggingInDialog.dismiss();
            }
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.validation_login_fail_title)
                    .setMessage(R.string.validation_login_fail_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            if (loggingInDialog != null) {
                loggingInDialog.dismiss();
            }
            UserPreferences.setUserName(event.getUsername());
            RxBus.send(new LoginEvent(event.getAuthCredential()));
        }
    }

    public boolean isUsernameValid() {

        return Patterns.EMAIL_ADDRESS.matcher(username.getText().toString()).matches();
    }

    public boolean isPasswordValid() {

        return StringUtils.notEmpty(password.getText().toString());
    }

    /**
     * Unlike isUsernameValid, this also shows or clears the error text on the layout, then
     * refreshes the submit button.
     */
    public boolean validateUsername() {

        boolean valid = isUsernameValid();
        if (!valid) {
            usernameHolder.setError(getString(R.string.login_validation_username_failed));
        } else {
            usernameHolder.setError(null);
        }

        updateLoginButton();
        return valid;
    }

    public boolean validatePassword() {

        boolean valid = isPasswordValid();
        if (!valid) {
            passwordHolder.setError(getString(R.string.login_validation_password_failed));
        } else {
            passwordHolder.setError(null);
        }
        updateLoginButton();
        return valid;
    }

    private void updateLoginButton() {

        submit.setEnabled(isUsernameValid() && isPasswordValid());
    }

    @OnClick(R.id.password_forgotten)
    public void onPasswordForgotten(TextView button) {

        NavigationManager navigationManager = getNavigationManager();
        if (navigationManager != null) {
            navigationManager.addToBackStack(PasswordForgottenFragment.newInstance());
        }

    }

    /**
     * Runs both validators first so each field shows its own error, then checks both again instead
     * of keeping their results. Only a fully valid form gets the dialog and the Api.login call,
     * whose answer arrives through eventAction.
     */
    @OnClick(R.id.submit)
    public void onSubmit(TextView button) {

        validateUsername();
        validatePassword();
        if (isUsernameValid() && isPasswordValid()) {
            ViewUtils.closeKeyboard(getActivity().getCurrentFocus());
            loggingInDialog = new ProgressDialog(getContext());
            loggingInDialog.setTitle(R.string.logging_in);
            // Not cancelable, so only onAuthenticationEvent dismisses it; each valid submit
            // creates a new dialog and overwrites this reference.
            loggingInDialog.setCancelable(false);
            loggingInDialog.show();
            Api.login(username.getText().toString(), password.getText().toString());
        }
    }

    /**
     * Shared by every extra button: the tag set in onCreateView carries the ViewType, and a button
     * without one does nothing. When FragmentFactory returns null nothing is pushed; otherwise the
     * fragment is pushed with its navigation hidden.
     */
    private View.OnClickListener extraViewOnClickListener = v -> {

        if (v.getTag(R.string.tag_value) instanceof ViewConfig.ViewType) {
            ViewConfig.ViewType viewType = (ViewConfig.ViewType) v.getTag(R.string.tag_value);
            NavigationManager navigationManager = getNavigationManager();
            if (navigationManager != null) {
                ViewTypeFragment viewTypeFragment = FragmentFactory.create(viewType);
                if (viewTypeFragment != null) {
                    navigationManager.addToBackStack(viewTypeFragment.hideNavigation());
                }

            }
        }
    };
}
