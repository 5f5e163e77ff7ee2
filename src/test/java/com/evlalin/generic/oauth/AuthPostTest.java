/*
 * Checks the auth interceptor on the Api's HTTP client against the stub server. A locally expired
 * credential is refreshed before the request; a 401 gets one refresh and one retry; a refused
 * refresh ends the session. Each test logs the member in with a password grant, waits until the
 * calls that follow login have finished, and then looks at the grant types the server saw after
 * the last password grant. A subscription to RxBus records events between setUp and tearDown, so
 * the tests can find the authentication and logout events.
 */
package com.evlalin.generic.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.event.AuthenticationEvent;
import com.evlalin.generic.event.LogoutEvent;
import com.evlalin.generic.event.RxBus;
import com.evlalin.generic.model.viewtype.OAuthCredential;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;

/** The auth interceptor's rules: local expiry, 401 retries and what a failed token call does to the session. */
@RunWith(RobolectricTestRunner.class)
public class AuthPostTest extends WithStubServer {

    private static final String ANNA = "anna@example.com";

    /**
     * Bus events may arrive on other threads while a test reads the list, so it is synchronized;
     * first() also holds its lock while iterating, which a synchronized list requires.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    private Subscription bus;

    @Before
    public void setUp() throws Exception {
        // Subscribing before each test and unsubscribing after it keeps one test's events out of
        // the next test's list.
        bus = RxBus.toObserverable().subscribe(events::add);
    }

    @After
    public void tearDown() {
        bus.unsubscribe();
    }

    @Test
    public void aLocallyExpiredCredentialIsRefreshedBeforeTheCallGoesOut() throws Exception {
        ManagedSession session = logIn();
        expireLocally(session);

        // Exactly one refresh grant and no 401 for the call mean the refresh happened before the
        // request left, not after a rejection.
        assertEquals(200, currentUser(session));
        assertEquals(Collections.singletonList("refresh_token"), grantsAfterLogin());
        assertEquals(0, Collections.frequency(server.getRequestLog(), "GET /api/users/current 401"));
        assertFalse(session.provideAuthCredential().hasExpiredLocally());
    }

    @Test
    public void a401IsAnsweredByOneRefreshAndOneRetryAndAPersisting401IsPassedOn() throws Exception {
        ManagedSession session = logIn();
        String token = session.provideAuthCredential().getAccessToken();
        // The server answers 401 on this path even with the refreshed token.
        server.failRequests("api/users/current", 401);

        assertEquals(401, currentUser(session));
        assertEquals(Collections.singletonList("refresh_token"), grantsAfterLogin());
        // Two 401s: the first call and its single retry; a third attempt would make the count
        // three.
        assertEquals(2, Collections.frequency(server.getRequestLog(), "GET /api/users/current 401"));
        assertTrue(session.hasActiveSession());
        // The token endpoint itself succeeded, so the session stays active and holds a new access
        // token even though the retry was rejected.
        assertNotEquals(token, session.provideAuthCredential().getAccessToken());

        // Setting the failure status to 0 lets the path answer normally again.
        server.failRequests("api/users/current", 0);
        assertEquals(200, currentUser(session));
        // The new token works without another refresh, so the grant list still has one entry.
        assertEquals(1, grantsAfterLogin().size());
    }

    @Test
    public void theRetryAfterA401LeavesNoConnectionHeldByThe401() throws Exception {
        ManagedSession session = logIn();
        // A private pool lets the test count this client's connections alone.
        ConnectionPool pool = new ConnectionPool();
        OkHttpClient client = Api.getApiHttpClient(session).newBuilder().connectionPool(pool).build();
        server.failRequests("api/users/current", 401);

        Response response = client.newCall(new Request.Builder().url(server.getRoot() + "api/users/current").build()).execute();
        response.close();

        assertEquals(401, response.code());
        assertEquals(Collections.singletonList("refresh_token"), grantsAfterLogin());
        // connectionCount minus idleConnectionCount is the number still in use. Zero means nothing
        // is left held after the 401, the retry and close.
        assertEquals("connections still held", 0, pool.connectionCount() - pool.idleConnectionCount());
    }

    @Test
    public void aRefusedRefreshEndsTheSessionAndOnlyInvalidGrantKeepsTheStoredRow() throws Exception {
        ManagedSession session = logIn();
        expireLocally(session);
        // With the token endpoint answering 400, the refresh is refused. The session ends, a
        // LogoutEvent is posted and the stored credential row is deleted.
        server.failRequests("api/sessions/token", 400);
        assertEquals(401, currentUser(session));
        assertFalse(session.hasActiveSession());
        assertNotNull(first(LogoutEvent.class));
        assertNull(storedCredential());

        server.failRequests("api/sessions/token", 0);
        // Clearing the events makes the next first(LogoutEvent) lookup find only the second
        // logout.
        events.clear();
        session = logIn();
        expireLocally(session);
        // With the refresh tokens revoked, the refresh fails as invalid_grant. The session still
        // ends, but the stored row stays, as the assertion message states.
        server.revokeRefreshTokens();
        assertEquals(401, currentUser(session));
        assertFalse(session.hasActiveSession());
        assertNotNull(first(LogoutEvent.class));
        assertNotNull("invalid_grant only expires the session; the stored row stays", storedCredential());
    }

    /**
     * After the authentication event, it waits for GET /api/users and the push registration POST
     * to appear after the last successful current-user call. Tests therefore begin only once the
     * calls that follow login have finished.
     */
    private ManagedSession logIn() throws Exception {
        Api.login(ANNA, "anna-pass");
        TestSupport.waitFor("the login", () -> first(AuthenticationEvent.class) != null);
        assertTrue(first(AuthenticationEvent.class).isAuthenticated());
        TestSupport.waitFor("the calls after login", () -> {
            List<String> log = server.getRequestLog();
            int login = log.lastIndexOf("GET /api/users/current 200");
            return log.subList(login, log.size()).contains("GET /api/users 200")
                    && log.subList(login, log.size()).contains("POST /api/push_registrations 201");
        });
        return Api.getUserManagedSession();
    }

    /**
     * The refreshed credential keeps every field except the expiry, which is set one second in the
     * past, so only local expiry differs.
     */
    private static void expireLocally(ManagedSession session) {
        AuthCredential credential = session.provideAuthCredential();
        session.storeRefreshedToken(new AuthCredential(credential.getAccessToken(), credential.getTokenType(),
                credential.getRefreshToken(), credential.getScope(), new Date(System.currentTimeMillis() - 1000)));
        assertTrue(session.provideAuthCredential().hasExpiredLocally());
    }

    /**
     * The service is built on a client bound to this session, so the interceptor under test
     * handles the call; only the status code is returned.
     */
    private static int currentUser(ManagedSession session) throws Exception {
        return Api.getApiService(Api.getApiHttpClient(session)).currentUser().execute().code();
    }

    /**
     * Everything after the last password grant is kept. For example, [password, refresh_token,
     * password, refresh_token] gives [refresh_token]. With no password grant, lastIndexOf gives
     * -1, and the whole list is kept.
     */
    private List<String> grantsAfterLogin() {
        List<String> grants = server.getGrantTypes();
        return grants.subList(grants.lastIndexOf("password") + 1, grants.size());
    }

    /**
     * Returns null once the credential row has been deleted; the tests check only for null or
     * non-null.
     */
    private static OAuthCredential storedCredential() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(OAuthCredential.class).equalTo("identifier", ANNA).findFirst();
        } finally {
            realm.close();
        }
    }

    /**
     * Returns the first matching event in arrival order, or null if none has arrived yet.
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
