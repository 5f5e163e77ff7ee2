/*
 * Tests logout in two ways: through the profile toolbar action with its confirmation dialog, and
 * by destroying a RealmManagedSession directly. The UI test first cancels the dialog to show that
 * nothing changes. It then confirms and checks for the login screen, the hidden navigation bar,
 * and the removal of the stored user and credential.
 */
package com.evlalin.generic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.OAuthCredential;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.oauth.AuthCredential;
import com.evlalin.generic.oauth.RealmManagedSession;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.ItemDetailFragment;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.generic.util.UserPreferences;

import io.realm.Realm;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends WithStubServer {

    @Test
    public void theProfileLogoutActionAsksThenClearsTheSessionAndReturnsToLogin() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            AccountScreens.showTab(activity, "userdetail");
            AccountScreens.waitForScreen(activity, ItemDetailFragment.class);

            // The first tap is answered with the negative button, so the user stays logged in on
            // the profile screen.
            logoutAction(activity).performClick();
            AlertDialog confirm = (AlertDialog) TestSupport.shownDialog();
            assertEquals(activity.getString(R.string.view_profile_logout_message), TestSupport.dialogMessage(confirm));
            confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AccountScreens.idle();
            assertTrue(UserPreferences.isLoggedIn());
            assertTrue(TestSupport.currentFragment(activity) instanceof ItemDetailFragment);

            // The second tap is confirmed with the positive button, which starts the logout.
            logoutAction(activity).performClick();
            ((AlertDialog) TestSupport.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AccountScreens.waitForScreen(activity, LoginFragment.class);
            assertFalse(UserPreferences.isLoggedIn());
            assertEquals(View.GONE, activity.findViewById(R.id.navigation_bar).getVisibility());
            // The stored rows are polled rather than asserted once, so rows removed after the
            // login screen appears still pass. Each check opens its own Realm instance and closes
            // it.
            TestSupport.waitFor("the stored user to go", () -> {
                Realm realm = Realm.getDefaultInstance();
                try {
                    return realm.where(User.class).findAll().isEmpty() && realm.where(OAuthCredential.class)
                            .equalTo("identifier", "anna@example.com").findAll().isEmpty();
                } finally {
                    realm.close();
                }
            });
        }
    }

    @Test
    public void aDestroyedSessionIsNoLongerActiveAndProvidesNoCredential() {
        // The session is built directly, with a credential expiring a minute from now, so it
        // counts as active before destroy is called.
        RealmManagedSession session = new RealmManagedSession("anna@example.com", false);
        session.storeCredential("anna@example.com", new AuthCredential("token", "bearer", "refresh", null, new Date(System.currentTimeMillis() + 60000)));
        assertTrue(session.hasActiveSession());

        session.destroy();

        assertFalse(session.hasActiveSession());
        assertNull(session.provideAuthCredential());
    }

    static View logoutAction(MainActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // Comparing the exact class with ImageView skips subclasses such as ImageButton, which
            // Toolbar uses for its navigation button. Only a plain clickable image counts as the
            // action.
            if (child.getClass() == ImageView.class && child.hasOnClickListeners()) {
                return child;
            }
        }
        // A missing action fails the test here with a clear message instead of a later null
        // dereference.
        throw new AssertionError("no toolbar action");
    }
}
