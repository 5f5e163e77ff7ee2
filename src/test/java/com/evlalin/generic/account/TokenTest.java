/*
 * Drives the app under Robolectric against the stub server inherited from WithStubServer and
 * checks how OAuth tokens are fetched, refreshed and dropped. Results are read from the server's
 * request and grant-type logs and from the OAuthCredential rows in Realm. The anonymous test
 * reuses one client_credentials token over two password-reset calls. The refresh tests first reach
 * a settled logged-in state through loggedIn, then expire tokens on the server and open the
 * calendar tab so that a protected call is made.
 */
package com.evlalin.generic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.OAuthCredential;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.ListFragment;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.generic.ui.fragment.PasswordForgottenFragment;
import com.evlalin.generic.util.UserPreferences;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TokenTest extends WithStubServer {

    @Test
    public void anonymousCallsFetchOneAnonymousTokenAndReuseIt() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.waitFor("the login screen", () -> TestSupport.currentFragment(activity) instanceof LoginFragment);
            activity.findViewById(R.id.password_forgotten).performClick();
            AccountScreens.waitForScreen(activity, PasswordForgottenFragment.class);
            ((TextView) activity.findViewById(R.id.username)).setText("bram@example.com");
            // Two submits, so the second one must reuse the token fetched for the first; after the
            // loop the grant-type log must hold a single client_credentials entry.
            for (int request = 1; request <= 2; request++) {
                activity.findViewById(R.id.submit).performClick();
                // Copied into a local that is never reassigned, because the lambda below cannot
                // capture the loop variable, which changes.
                int requests = request;
                TestSupport.waitFor("the reset request", () -> server.getPasswordResetRequests().size() == requests);
                // Each answer's dialog is closed and the looper idled, so the next click reaches
                // the form as the first one did.
                TestSupport.shownDialog().dismiss();
                AccountScreens.idle();
            }
            assertEquals(Collections.singletonList("client_credentials"), server.getGrantTypes());
            assertEquals(2, count("PATCH /api/users/forgot 200"));
        }
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        try (ActivityController<MainActivity> app = loggedIn("anna@example.com", "anna-pass")) {
            String before = storedToken("anna@example.com");
            server.expireAllTokens();
            AccountScreens.showTab(app.get(), "calendar");

            // Needs a 401 on the events call followed later by a 200: the last 200 must come after
            // the first 401, so a 200 logged before the tokens expired does not count.
            TestSupport.waitFor("the events after the refresh", () -> server.getRequestLog().contains("GET /api/events 401")
                    && server.getRequestLog().lastIndexOf("GET /api/events 200") > server.getRequestLog().indexOf("GET /api/events 401"));
            // A single refresh_token grant in the log: retrying the 401 call did not start a
            // second refresh.
            assertEquals(1, Collections.frequency(server.getGrantTypes(), "refresh_token"));
            assertTrue(UserPreferences.isLoggedIn());
            assertTrue(TestSupport.currentFragment(app.get()) instanceof ListFragment);
            // The refresh must have replaced the access token stored for this identifier.
            assertFalse(before.equals(storedToken("anna@example.com")));
        }
    }

    @Test
    public void aRefreshTheServerRefusesLogsTheUserOut() throws Exception {
        try (ActivityController<MainActivity> app = loggedIn("anna@example.com", "anna-pass")) {
            MainActivity activity = app.get();
            server.expireAllTokens();
            server.revokeRefreshTokens();
            AccountScreens.showTab(activity, "calendar");

            // With the refresh refused, the app returns to the login screen and drops the login;
            // the token endpoint's 400 is logged exactly once.
            AccountScreens.waitForScreen(activity, LoginFragment.class);
            assertFalse(UserPreferences.isLoggedIn());
            assertEquals(1, count("POST /api/sessions/token 400"));

            // After a second user logs in, the only credential besides the anonymous one must be
            // that user's, so the refused user's row was removed.
            TestSupport.logIn(activity, "bram@example.com", "bram-pass");
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmResults<OAuthCredential> credentials = realm.where(OAuthCredential.class).notEqualTo("identifier", "anonymous").findAll();
                assertEquals(1, credentials.size());
                assertEquals("bram@example.com", credentials.get(0).getIdentifier());
            } finally {
                realm.close();
            }
        }
    }

    /** The app after a login, once the calls that follow the login are answered. */
    private ActivityController<MainActivity> loggedIn(String email, String password) throws Exception {
        ActivityController<MainActivity> app = TestSupport.startApp();
        TestSupport.logIn(app.get(), email, password);
        // Settled once GET /api/users has answered 200 and a push registration was created after
        // the current user's fetch; the sublist starts at the first logged GET /api/users/current
        // 200. The caller owns the returned controller and must close it.
        TestSupport.waitFor("the calls after login", () -> {
            List<String> log = server.getRequestLog();
            return log.contains("GET /api/users 200")
                    && log.subList(log.indexOf("GET /api/users/current 200"), log.size()).contains("POST /api/push_registrations 201");
        });
        return app;
    }

    /**
     * Counts exact matches only: a log line must equal the whole method, path and status string.
     */
    private long count(String request) {
        List<String> log = server.getRequestLog();
        return Collections.frequency(log, request);
    }

    /**
     * Precondition: a credential row with this identifier exists, because findFirst yields null
     * otherwise. The token is read before close because a managed Realm object cannot be read once
     * its Realm is closed.
     */
    private static String storedToken(String identifier) {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(OAuthCredential.class).equalTo("identifier", identifier).findFirst().getAccessToken();
        } finally {
            realm.close();
        }
    }
}
