/*
 * Tests the full reset flow. It requests a reset, opens the reset link built from the token the
 * server issued, and sets a new password. It then reuses the same link and sees the server refuse
 * it, and finally logs in with the password from the first reset. The link reaches the activity
 * through newIntent, after which the password change screen is expected.
 */
package com.evlalin.generic.account;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.generic.ui.fragment.PasswordChangeFragment;
import com.evlalin.generic.ui.fragment.PasswordForgottenFragment;
import com.evlalin.generic.ui.fragment.WidgetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends WithStubServer {

    @Test
    public void theResetLinkOpensThePasswordScreenWhoseTokenResetsThePasswordOnce() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.waitFor("the login screen", () -> TestSupport.currentFragment(activity) instanceof LoginFragment);
            activity.findViewById(R.id.password_forgotten).performClick();
            AccountScreens.waitForScreen(activity, PasswordForgottenFragment.class);
            ((TextView) activity.findViewById(R.id.username)).setText("bram@example.com");
            activity.findViewById(R.id.submit).performClick();
            TestSupport.waitFor("the reset token", () -> server.getResetToken("bram@example.com") != null);
            // The link carries the server-issued token as its token query parameter. The same
            // Intent is delivered twice to test reuse.
            Intent link = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("clubapp-deeplink://clubapp.deeplink.example/?token=" + server.getResetToken("bram@example.com")));

            app.newIntent(link);
            enterNewPassword(activity, "bram-new");
            TestSupport.waitFor("the success message", () -> activity.getString(R.string.view_forgotpassword_success_message)
                    .equals(TestSupport.dialogMessage(TestSupport.shownDialog())));
            assertTrue(server.passwordMatches("bram@example.com", "bram-new"));
            // After the success message the app returns to the forgotten-password screen.
            AccountScreens.waitForScreen(activity, PasswordForgottenFragment.class);

            app.newIntent(link);
            enterNewPassword(activity, "bram-newer");
            // The second use of the token is refused with the server's message, and the password
            // from the first use stays in place.
            TestSupport.waitFor("the server's refusal", () -> "This reset link is not valid (any more)"
                    .equals(TestSupport.dialogMessage(TestSupport.shownDialog())));
            assertTrue(server.passwordMatches("bram@example.com", "bram-new"));
            TestSupport.shownDialog().dismiss();

            // Two back presses, with the looper drained between them, leave the reset screens for
            // the login form, where the first new password logs in.
            activity.onBackPressed();
            AccountScreens.idle();
            activity.onBackPressed();
            TestSupport.logIn(activity, "bram@example.com", "bram-new");
            assertTrue(TestSupport.currentFragment(activity) instanceof WidgetFragment);
        }
    }

    private static void enterNewPassword(MainActivity activity, String password) throws Exception {
        AccountScreens.waitForScreen(activity, PasswordChangeFragment.class);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        ((TextView) activity.findViewById(R.id.password_again)).setText(password);
        activity.findViewById(R.id.submit).performClick();
    }
}
