/*
 * Logs in a user whom the stub server treats as locked. Checks that the app shows
 * UserLockedFragment with the navigation bar gone while the login is kept, and that the screen's
 * logout button returns to the login screen and clears the login.
 */
package com.evlalin.generic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.generic.ui.fragment.UserLockedFragment;
import com.evlalin.generic.util.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserLockedTest extends WithStubServer {

    @Test
    public void aLockedUserSeesTheLockedScreenWhoseButtonLogsOut() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "chris@example.com", "chris-pass");
            AccountScreens.waitForScreen(activity, UserLockedFragment.class);
            assertEquals(View.GONE, activity.findViewById(R.id.navigation_bar).getVisibility());
            // Still logged in here: the locked screen stands in for the app's content without
            // ending the session.
            assertTrue(UserPreferences.isLoggedIn());

            activity.findViewById(R.id.logout).performClick();
            // Only the logout button ends the login, and it leads back to the login screen.
            AccountScreens.waitForScreen(activity, LoginFragment.class);
            assertFalse(UserPreferences.isLoggedIn());
        }
    }
}
