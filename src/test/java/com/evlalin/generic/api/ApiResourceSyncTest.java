/*
 * Replaces the app's API configuration through reflection on ConfigFactory's static apiConfig
 * field. It then runs one sync trigger at a time and collects the GET requests that the stub
 * server logged during it. Each configuration reuses the current root, client id and secret, and
 * changes only login_required and the end points, each end point carrying three retrieve flags.
 * The second test also reads the Staff rows in Realm to see which stored rows a fetched list
 * removes.
 */
package com.evlalin.generic.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;


import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.config.ApiConfig;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.model.viewtype.Staff;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which end points a sync trigger fetches, with which session, and what a fetched list does to the stored rows. */
@RunWith(RobolectricTestRunner.class)
public class ApiResourceSyncTest extends WithStubServer {

    /**
     * Clears the static field after each test, so a configuration built here does not stay in
     * ConfigFactory for later tests.
     */
    @After
    public void forgetTheConfig() throws Exception {
        setApiConfig(null);
    }

    @Test
    public void eachTriggerFetchesOnlyTheEndPointsMarkedForItWithItsSession() throws Exception {
        // Events and members are served to logged-in users only; an anonymous token gets 403.
        String endPoints = endPoint("Event", "api/events", true, false, false) + "," + endPoint("Game", "api/games", false, true, false)
                + "," + endPoint("member", "api/members", false, false, true) + "," + endPoint("Sponsor", "api/sponsors", false, false, false);
        ViewConfig views = ConfigFactory.getViewConfig();

        // With login required: a return to the foreground fetches nothing, logging in fetches the
        // current user plus the after-login and foreground end points, and opening a view fetches
        // only the end points marked for view opening. Sponsor has no flag set and is never
        // requested.
        useConfig(true, endPoints);
        assertEquals(gets(), getsDuring(Api::onAppToForeground));
        assertEquals(gets("/api/users/current 200", "/api/events 200", "/api/games 200"), getsDuring(() -> Api.login("anna@example.com", "anna-pass")));
        assertEquals(gets("/api/members 200"), getsDuring(() -> Api.onViewOpen(views.getViewType("members"), null)));
        // A detail view opened with an id fetches the resource path followed by that id, here
        // api/members/bram.
        assertEquals(gets("/api/members/bram 200"), getsDuring(() -> Api.onViewOpen(views.getViewType("memberdetail"), "bram")));
        assertEquals(gets(), getsDuring(() -> Api.onViewOpen(views.getViewType("calendar"), null)));
        assertEquals(gets(), getsDuring(() -> Api.onViewOpen(views.getViewType("games"), null)));
        assertEquals(gets(), getsDuring(() -> Api.onViewOpen(views.getViewType("home"), null)));

        // Without login required, the foreground end point is fetched when the app comes to the
        // foreground, and opening the members view still requests its end point but is refused.
        useConfig(false, endPoints);
        assertEquals(gets("/api/games 200"), getsDuring(Api::onAppToForeground));
        assertEquals(gets("/api/members 403"), getsDuring(() -> Api.onViewOpen(views.getViewType("members"), null)));
    }

    @Test
    public void aFetchedListRemovesTheStoredRowsItLacksUnlessTheFetchFailedOrTheListIsEmpty() throws Exception {
        // Starting state: Staff is fetched on each return to the foreground, and the stored rows
        // staff-1 to staff-3 mirror the server.
        useConfig(false, endPoint("Staff", "api/staff", false, true, false));
        getsDuring(Api::onAppToForeground);
        assertEquals(ids("staff-1", "staff-2", "staff-3"), storedStaff());

        server.removeItem("api/staff", "staff-2");
        // A failed fetch (500) must not prune: staff-2 stays stored although the server has
        // dropped it.
        server.failRequests("api/staff", 500);
        getsDuring(Api::onAppToForeground);
        assertEquals(ids("staff-1", "staff-2", "staff-3"), storedStaff());

        // After failRequests is called with 0 the fetch succeeds, and the list without staff-2
        // removes that row from Realm.
        server.failRequests("api/staff", 0);
        getsDuring(Api::onAppToForeground);
        assertEquals(ids("staff-1", "staff-3"), storedStaff());

        server.removeItem("api/staff", "staff-1");
        server.removeItem("api/staff", "staff-3");
        // The now empty list is still answered with 200 but removes nothing, so staff-1 and
        // staff-3 stay.
        assertEquals(gets("/api/staff 200"), getsDuring(Api::onAppToForeground));
        assertEquals(ids("staff-1", "staff-3"), storedStaff());
    }

    private static String endPoint(String model, String path, boolean afterLogin, boolean onForeground, boolean onOpenView) {
        return "{\"model\": \"" + model + "\", \"resource_path\": \"" + path + "\", \"retrieve_after_login\": " + afterLogin
                + ", \"retrieve_on_app_to_foreground\": " + onForeground + ", \"retrieve_on_open_view\": " + onOpenView + "}";
    }

    private static void useConfig(boolean loginRequired, String endPoints) throws Exception {
        ApiConfig config = ConfigFactory.getApiConfig();
        // Parsed with ConfigFactory's Gson, which maps these snake_case keys onto ApiConfig.
        setApiConfig(ConfigFactory.getConfigGson().fromJson("{\"root\": \"" + config.getRoot() + "\", \"client_id\": \"" + config.getClientId()
                + "\", \"client_secret\": \"" + config.getClientSecret() + "\", \"login_required\": " + loginRequired
                + ", \"end_points\": [" + endPoints + "]}", ApiConfig.class));
    }

    private static void setApiConfig(ApiConfig config) throws Exception {
        Field field = ConfigFactory.class.getDeclaredField("apiConfig");
        field.setAccessible(true);
        field.set(null, config);
    }

    /** The GET requests (with their status) that the server answered while the trigger's calls ran. */
    private Set<String> getsDuring(Runnable trigger) throws Exception {
        // Waits first so that calls left over from earlier steps are logged before the start index
        // is taken, and do not count toward this trigger.
        TestSupport.waitForCalls();
        int before = server.getRequestLog().size();
        trigger.run();
        TestSupport.waitForCalls();
        // A sorted set, so call order does not matter and repeats collapse, in the same way as in
        // the gets helper; POSTs such as token calls are left out.
        Set<String> gets = new TreeSet<>();
        List<String> log = server.getRequestLog();
        for (String request : log.subList(before, log.size())) {
            if (request.startsWith("GET ")) {
                gets.add(request);
            }
        }
        return gets;
    }

    private static Set<String> gets(String... requests) {
        Set<String> gets = new TreeSet<>();
        for (String request : requests) {
            gets.add("GET " + request);
        }
        return gets;
    }

    private static Set<String> ids(String... ids) {
        return new TreeSet<>(asList(ids));
    }

    private static Set<String> storedStaff() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Set<String> ids = new TreeSet<>();
            for (Staff staff : realm.where(Staff.class).findAll()) {
                ids.add(staff.getId());
            }
            return ids;
        } finally {
            realm.close();
        }
    }
}
