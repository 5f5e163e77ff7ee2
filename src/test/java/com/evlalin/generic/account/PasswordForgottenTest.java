/*
 * Tests the forgotten-password screen opened from the login screen's link. A known address gets
 * the success dialog and a reset token on the server. A malformed address is refused before any
 * request, and a failing server gives the failure dialog. Recreating the activity mid-request
 * leaves no dialog from the old activity. The server's reset requests, tokens and request log
 * record what arrived.
 */
package com.evlalin.generic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.generic.ui.fragment.PasswordForgottenFragment;

import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PasswordForgottenTest extends WithStubServer {

    @Test
    public void aKnownAddressGetsTheSuccessDialogAndTheServerRecordsTheRequest() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = openPasswordForgotten(app);
            ((TextView) activity.findViewById(R.id.username)).setText("bram@example.com");
            activity.findViewById(R.id.submit).performClick();

            TestSupport.waitFor("the success dialog", () -> activity.getString(R.string.view_forgotpassword_request_message)
                    .equals(TestSupport.dialogMessage(TestSupport.shownDialog())));
            // Exactly one reset request arrived, for this address, and a token was issued for it.
            assertEquals(Collections.singletonList("bram@example.com"), server.getPasswordResetRequests());
            assertTrue(server.getResetToken("bram@example.com") != null);
        }
    }

    @Test
    public void aMalformedAddressIsRefusedAndAFailingServerGivesTheFailureDialog() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = openPasswordForgotten(app);
            TextView username = (TextView) activity.findViewById(R.id.username);
            View submit = activity.findViewById(R.id.submit);
            // An address with nothing after the at sign fails validation at once: the error shows
            // and submit is disabled.
            username.setText("bram@");
            assertFalse(submit.isEnabled());
            assertEquals(activity.getString(R.string.login_validation_username_failed),
                    String.valueOf(((TextInputLayout) activity.findViewById(R.id.username_holder)).getError()));
            // Tapping the disabled button shows no dialog and sends nothing, as the empty filtered
            // log shows.
            submit.performClick();
            assertNull(TestSupport.shownDialog());
            assertFalse(forgotRequests().hasNext());

            shadowOf(Looper.getMainLooper()).idle();
            // Requests to the forgot endpoint now get a 500.
            server.failRequests("api/users/forgot", 500);
            username.setText("bram@example.com");
            assertTrue(submit.isEnabled());
            submit.performClick();
            TestSupport.waitFor("the failure dialog", () -> activity.getString(R.string.password_forgot_fail)
                    .equals(TestSupport.dialogMessage(TestSupport.shownDialog())));
            // The first forgot line in the log is a PATCH answered with the 500 that was set up.
            assertEquals("PATCH /api/users/forgot 500", forgotRequests().next());
        }
    }

    @Test
    public void turningTheScreenWhileTheRequestRunsClosesTheBusyDialogAndShowsNothingFromTheOldScreen() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = openPasswordForgotten(app);
            ((TextView) activity.findViewById(R.id.username)).setText("bram@example.com");
            activity.findViewById(R.id.submit).performClick();
            // Recreating right after submit checks that the old activity's dialog is gone at once
            // and that its result shows no dialog on the new activity.
            app.recreate();

            // No dialog is checked both before and after the request finishes. The server still
            // got exactly one request, and the new activity stays on the forgotten-password
            // screen.
            assertNull(TestSupport.shownDialog());
            TestSupport.waitForCalls();
            assertEquals(Collections.singletonList("bram@example.com"), server.getPasswordResetRequests());
            assertNull(TestSupport.shownDialog());
            assertTrue(TestSupport.currentFragment(app.get()) instanceof PasswordForgottenFragment);
        }
    }

    private Iterator<String> forgotRequests() {
        // Filters the request log to forgot calls. The iterator lets callers test for none with
        // hasNext or read the first with next.
        return server.getRequestLog().stream().filter(line -> line.contains("/api/users/forgot")).iterator();
    }

    private static MainActivity openPasswordForgotten(ActivityController<MainActivity> app) throws Exception {
        MainActivity activity = app.get();
        TestSupport.waitFor("the login screen", () -> TestSupport.currentFragment(activity) instanceof LoginFragment);
        activity.findViewById(R.id.password_forgotten).performClick();
        TestSupport.waitFor("the password forgotten screen", () -> TestSupport.currentFragment(activity) instanceof PasswordForgottenFragment);
        return activity;
    }
}
