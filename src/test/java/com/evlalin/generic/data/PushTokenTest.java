/*
 * Checks when the install's push token is registered on the server: at app start with no user,
 * after login for the member, not on a refresh while logged out, and again when the token changes
 * while logged in. Each server-side registration is turned into a line of the form "token platform
 * for user", and every wait compares the whole list, so an extra or missing registration fails it.
 */
package com.evlalin.generic.data;

import static java.util.Arrays.asList;

import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.service.GenericFirebaseInstanceIdService;
import com.evlalin.generic.ui.activity.MainActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest extends WithStubServer {

    @Test
    public void theInstallsTokenReachesTheServerAtStartAfterLoginAndOnARefreshWhileLoggedIn() throws Exception {
        // The token is read before the app starts, so the expected lines can quote it.
        String token = FirebaseInstanceId.getInstance().getToken();
        GenericFirebaseInstanceIdService idService = Robolectric.buildService(GenericFirebaseInstanceIdService.class).create().get();
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            // Nobody is logged in at start, so user_id is JSON null and shows as "null".
            TestSupport.waitFor("the token sent at start", () -> registrations().equals(asList(token + " android for null")));

            // Logged out, a refreshed token is not sent.
            idService.onTokenRefresh();
            // The exact two-entry list after login also proves that the refresh just before it
            // sent nothing.
            TestSupport.logIn(app.get(), "anna@example.com", "anna-pass");
            TestSupport.waitFor("the token sent after login",
                    () -> registrations().equals(asList(token + " android for null", token + " android for anna")));

            // Deleting the instance id makes getToken hand out a new token, so the third
            // registration can be told apart from the first two.
            FirebaseInstanceId.getInstance().deleteInstanceId();
            String refreshed = FirebaseInstanceId.getInstance().getToken();
            idService.onTokenRefresh();
            TestSupport.waitFor("the refreshed token sent", () -> registrations().equals(
                    asList(token + " android for null", token + " android for anna", refreshed + " android for anna")));
        }
    }

    /**
     * user_id is JSON null before login; the ternary turns it into a Java null, which
     * concatenation prints as "null". For example, token t1 on android with no user gives "t1
     * android for null".
     */
    private List<String> registrations() {
        List<String> registrations = new ArrayList<>();
        for (JsonObject registration : server.getPushRegistrations()) {
            registrations.add(registration.get("token").getAsString() + " " + registration.get("platform").getAsString()
                    + " for " + (registration.get("user_id").isJsonNull() ? null : registration.get("user_id").getAsString()));
        }
        return registrations;
    }
}
