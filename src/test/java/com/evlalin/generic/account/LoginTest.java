/*
 * Tests login through the form against the server: good credentials, a wrong password, client-side
 * validation, and replacing a user stored by an earlier session. From setUp until tearDown, every
 * object posted on RxBus is recorded in events, and first reads back the earliest event of a type
 * to check what the app announced. Stored results are checked directly in the default Realm, and
 * each Realm instance is closed in a finally block.
 */
package com.evlalin.generic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.event.AuthenticationEvent;
import com.evlalin.generic.event.LoginEvent;
import com.evlalin.generic.event.RxBus;
import com.evlalin.generic.model.viewtype.OAuthCredential;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.generic.ui.fragment.WidgetFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends WithStubServer {

    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private Subscription bus;

    @Before
    public void setUp() throws Exception {
        // The subscription is made before each test starts the activity, so events from its login
        // are captured. Unsubscribing in tearDown stops this test's list from collecting the next
        // test's events.
        bus = RxBus.toObserverable().subscribe(events::add);
    }

    @After
    public void tearDown() {
        bus.unsubscribe();
    }

    @Test
    public void goodCredentialsStoreTheUserAndCredentialAndOpenTheApp() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");

            assertTrue(TestSupport.currentFragment(activity) instanceof WidgetFragment);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.navigation_bar).getVisibility());
            AuthenticationEvent authentication = first(AuthenticationEvent.class);
            assertTrue(authentication.isAuthenticated());
            assertEquals("anna@example.com", authentication.getUsername());
            LoginEvent login = first(LoginEvent.class);
            // The credential in the login event must carry the same access token as the one in the
            // authentication event.
            assertEquals(authentication.getAuthCredential().getAccessToken(), login.getAuthCredential().getAccessToken());

            Realm realm = Realm.getDefaultInstance();
            try {
                assertEquals("anna@example.com", realm.where(User.class).findFirst().getEmail());
                // Exactly one User row exists, so the login stored this user and nothing else.
                assertEquals(1, realm.where(User.class).findAll().size());
                // The credential is stored under the login address as its identifier, with the
                // access token announced in the event and a refresh token.
                OAuthCredential credential = realm.where(OAuthCredential.class).equalTo("identifier", "anna@example.com").findFirst();
                assertEquals(login.getAuthCredential().getAccessToken(), credential.getAccessToken());
                assertNotNull(credential.getRefreshToken());
            } finally {
                realm.close();
            }
        }
    }

    @Test
    public void aWrongPasswordShowsTheLoginFailedMessageAndStaysOnTheForm() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.waitFor("the login screen", () -> TestSupport.currentFragment(activity) instanceof LoginFragment);
            ((TextView) activity.findViewById(R.id.username)).setText("anna@example.com");
            ((TextView) activity.findViewById(R.id.password)).setText("wrong-pass");
            activity.findViewById(R.id.submit).performClick();

            // The failure shows as a dialog whose message is the login-failed string. Waiting on
            // it also means the server's answer has arrived.
            TestSupport.waitFor("the login failed dialog", () -> activity.getString(R.string.validation_login_fail_message)
                    .equals(TestSupport.dialogMessage(TestSupport.shownDialog())));
            // A failed login still posts an AuthenticationEvent, with isAuthenticated false, but
            // it posts no LoginEvent and stores no user.
            assertFalse(first(AuthenticationEvent.class).isAuthenticated());
            assertNull(first(LoginEvent.class));
            assertTrue(TestSupport.currentFragment(activity) instanceof LoginFragment);
            Realm realm = Realm.getDefaultInstance();
            try {
                assertEquals(0, realm.where(User.class).findAll().size());
            } finally {
                realm.close();
            }
        }
    }

    @Test
    public void anInvalidAddressOrEmptyPasswordKeepsSubmitDisabledAndShowsTheMessages() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.waitFor("the login screen", () -> TestSupport.currentFragment(activity) instanceof LoginFragment);
            TextView username = (TextView) activity.findViewById(R.id.username);
            TextView password = (TextView) activity.findViewById(R.id.password);
            View submit = activity.findViewById(R.id.submit);

            // Each pair breaks one rule: first an address without an at sign, then an empty
            // password. Submit stays disabled in both cases.
            username.setText("anna.example.com");
            password.setText("anna-pass");
            assertFalse(submit.isEnabled());
            username.setText("anna@example.com");
            password.setText("");
            assertFalse(submit.isEnabled());
            // The click and idle let the form show both field errors. The grant types the server
            // received then show that no password login was attempted.
            username.setText("anna");
            submit.performClick();
            AccountScreens.idle();

            assertEquals(activity.getString(R.string.login_validation_username_failed),
                    String.valueOf(((TextInputLayout) activity.findViewById(R.id.username_holder)).getError()));
            assertEquals(activity.getString(R.string.login_validation_password_failed),
                    String.valueOf(((TextInputLayout) activity.findViewById(R.id.password_holder)).getError()));
            assertFalse(server.getGrantTypes().contains("password"));

            username.setText("anna@example.com");
            password.setText("anna-pass");
            // Once both fields are valid the button enables, so the earlier disabled states came
            // from validation.
            assertTrue(submit.isEnabled());
        }
    }

    @Test
    public void loggingInReplacesTheUserThatAnEarlierSessionLeftStored() throws Exception {
        // One Realm instance stays open across the app run, so the assertions after login read the
        // same database. It is closed in finally even if the test fails.
        Realm realm = Realm.getDefaultInstance();
        try {
            // A user row is written before the app starts, as an earlier session would leave it.
            realm.executeTransaction(transaction -> {
                User earlier = new User();
                earlier.setId("earlier-user");
                earlier.setEmail("earlier@example.com");
                transaction.copyToRealmOrUpdate(earlier);
            });
            try (ActivityController<MainActivity> app = TestSupport.startApp()) {
                TestSupport.logIn(app.get(), "bram@example.com", "bram-pass");

                assertTrue(TestSupport.currentFragment(app.get()) instanceof WidgetFragment);
                // Exactly one row, holding the new login's address, shows that the earlier user
                // was replaced rather than kept alongside.
                assertEquals(1, realm.where(User.class).findAll().size());
                assertEquals("bram@example.com", realm.where(User.class).findFirst().getEmail());
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the earliest recorded event of the type, or null when none arrived. The list is
     * locked while iterating because a synchronized list needs manual locking for iteration while
     * posts may still be added.
     */
    private <T> T first(Class<T> type) {
        synchronized (events) {
            for (Object event : events) {
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
        }
        return null;
    }
}
