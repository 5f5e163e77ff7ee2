/*
 * Tests the password change screen reached from the profile. The cases are a successful change
 * after which the app logs in again with the new password, a change whose follow-up login fails
 * while the activity is recreated, and the form's length and match rules. openPasswordChange takes
 * the path profile tab, Edit profile, Change password, and waits at each step because each
 * screen's buttons appear only after the screen does. The server's stored password and its list of
 * grant types show what reached it.
 */
package com.evlalin.generic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.ItemDetailFragment;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.generic.ui.fragment.PasswordChangeFragment;
import com.evlalin.generic.util.UserPreferences;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest extends WithStubServer {

    @Test
    public void aLoggedInUserChangesThePasswordFromTheProfileAndStaysLoggedIn() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            openPasswordChange(activity);
            ((TextView) activity.findViewById(R.id.password)).setText("anna-new");
            ((TextView) activity.findViewById(R.id.password_again)).setText("anna-new");
            activity.findViewById(R.id.submit).performClick();

            // The first wait is for the server to hold the new password.
            TestSupport.waitFor("the new password on the server", () -> server.passwordMatches("anna@example.com", "anna-new"));
            // The value of lastIndexOf("password") is above zero only if a password grant follows
            // the first entry. The test's own login supplied the first one, so this is the login
            // with the new password. No dialog may still be showing.
            TestSupport.waitFor("the login with the new password", () -> server.getGrantTypes().lastIndexOf("password") > 0
                    && TestSupport.shownDialog() == null);
            AccountScreens.idle();
            assertTrue(UserPreferences.isLoggedIn());
            assertFalse(TestSupport.currentFragment(activity) instanceof LoginFragment);
            Realm realm = Realm.getDefaultInstance();
            try {
                assertEquals("anna@example.com", realm.where(User.class).findFirst().getEmail());
            } finally {
                realm.close();
            }
        }
    }

    @Test
    public void aFailedLoginWithTheNewPasswordAfterTheScreenTurnedEndsOnTheLoginScreen() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            openPasswordChange(activity);
            // Token requests now fail with 500. The change itself can succeed, but the login that
            // follows it fails.
            server.failRequests("api/sessions/token", 500);
            ((TextView) activity.findViewById(R.id.password)).setText("anna-new");
            ((TextView) activity.findViewById(R.id.password_again)).setText("anna-new");
            activity.findViewById(R.id.submit).performClick();
            // The activity is recreated right after submit, so the outcome has to reach whichever
            // activity exists when the requests end.
            app.recreate();

            // The failure alert comes from whichever screen gets the event, so only the end state is certain
            TestSupport.waitFor("the login screen", () -> TestSupport.currentFragment(app.get()) instanceof LoginFragment);
            // Outstanding calls are awaited so that the server and preference state read next is
            // final.
            TestSupport.waitForCalls();
            // The new password is kept even though the login with it failed, while the user ends
            // up logged out.
            assertTrue(server.passwordMatches("anna@example.com", "anna-new"));
            assertFalse(UserPreferences.isLoggedIn());
        }
    }

    @Test
    public void tooShortOrUnequalPasswordsShowTheirMessagesAndKeepSubmitDisabled() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            openPasswordChange(activity);
            TextView password = (TextView) activity.findViewById(R.id.password);
            TextView again = (TextView) activity.findViewById(R.id.password_again);
            TextInputLayout passwordHolder = (TextInputLayout) activity.findViewById(R.id.password_holder);
            TextInputLayout againHolder = (TextInputLayout) activity.findViewById(R.id.password_again_holder);
            View submit = activity.findViewById(R.id.submit);

            // Four characters trips the too-short message on the first field only. The second
            // field shows no error, and submit stays disabled.
            password.setText("abcd");
            again.setText("abcd");
            assertEquals(activity.getString(R.string.error_passwords_tooshort), String.valueOf(passwordHolder.getError()));
            assertNull(againHolder.getError());
            assertFalse(submit.isEnabled());

            // Five characters passes the length rule. A differing second entry shows the mismatch
            // message on the second field instead.
            password.setText("abcde");
            again.setText("abcdf");
            assertNull(passwordHolder.getError());
            assertEquals(activity.getString(R.string.error_passwords_donotmatch), String.valueOf(againHolder.getError()));
            assertFalse(submit.isEnabled());

            // Matching five-character entries clear both errors and enable submit.
            again.setText("abcde");
            assertNull(passwordHolder.getError());
            assertNull(againHolder.getError());
            assertTrue(submit.isEnabled());
        }
    }

    private static void openPasswordChange(MainActivity activity) throws Exception {
        AccountScreens.showTab(activity, "userdetail");
        // Waits for the profile fragment and for its Edit profile button, found by text among
        // clickable views.
        TestSupport.waitFor("the profile's edit button", () -> TestSupport.currentFragment(activity) instanceof ItemDetailFragment
                && AccountScreens.button(TestSupport.currentFragment(activity).getView(), "Edit profile") != null);
        AccountScreens.button(TestSupport.currentFragment(activity).getView(), "Edit profile").performClick();
        TestSupport.waitFor("the change password button", () -> TestSupport.currentFragment(activity).getView() != null
                && AccountScreens.button(TestSupport.currentFragment(activity).getView(), "Change password") != null);
        // The looper is drained so that pending work on the edit screen finishes before its Change
        // password button is tapped.
        AccountScreens.idle();
        AccountScreens.button(TestSupport.currentFragment(activity).getView(), "Change password").performClick();
        AccountScreens.waitForScreen(activity, PasswordChangeFragment.class);
    }
}
