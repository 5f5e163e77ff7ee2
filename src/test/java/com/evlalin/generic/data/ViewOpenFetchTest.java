/*
 * Checks that data is fetched again when a screen opens, not only at login. After login has synced
 * the events, one event is removed on the server; opening the calendar must drop it from both the
 * store and the list. The test then makes the stored copy of another event stale. Tapping that row
 * must fetch the single item and write the server's title back into the store and onto the screen.
 */
package com.evlalin.generic.data;

import static com.evlalin.generic.data.DataScreens.clickRow;
import static com.evlalin.generic.data.DataScreens.openSection;
import static com.evlalin.generic.data.DataScreens.shows;
import static com.evlalin.generic.data.DataScreens.storedIds;
import static org.junit.Assert.assertTrue;

import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.Event;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.CalendarDetailViewFragment;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewOpenFetchTest extends WithStubServer {

    @Test
    public void openingAListFetchesItsListAndOpeningARowFetchesThatItem() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            // Waiting until event-2 is stored means its later disappearance can only come from a
            // new fetch.
            TestSupport.waitFor("the events synced after login", () -> storedIds(Event.class).contains("event-2"));

            // The removal happens only after the login sync, so it shows up only if opening the
            // calendar fetches the list again.
            server.removeItem("api/events", "event-2");
            openSection(activity, "calendar");
            // Both the store and the screen are checked: event-2's id is gone, the server's title
            // for event-1 is shown, and the other title is no longer listed.
            TestSupport.waitFor("the calendar's own fetch to drop the removed event",
                    () -> !storedIds(Event.class).contains("event-2") && shows(activity, "Members' meeting") && !shows(activity, "Summer barbecue"));

            // The stored copy of an event goes stale: the server still has the old title.
            Realm realm = Realm.getDefaultInstance();
            // copyFromRealm gives a detached copy whose title can be changed; copyToRealmOrUpdate
            // then writes it over the stored row with the same id. The server keeps its own title.
            realm.executeTransaction(r -> {
                Event stale = r.copyFromRealm(r.where(Event.class).equalTo("id", "event-1").findFirst());
                stale.setTitle("Stale title");
                r.copyToRealmOrUpdate(stale);
            });
            realm.close();
            TestSupport.waitFor("the stale title in the calendar", () -> shows(activity, "Stale title"));

            // The row is found by the stale title. The wait then needs three things: the detail
            // screen, the stored title back to the server's value, and that title on screen.
            clickRow(activity, "Stale title");
            TestSupport.waitFor("the event's own fetch to store the server's copy", () -> TestSupport.currentFragment(activity) instanceof CalendarDetailViewFragment
                    && "Members' meeting".equals(storedTitle("event-1")) && shows(activity, "Members' meeting"));
            // This request-log line proves that a single-item GET for event-1 went out and got a
            // 200.
            assertTrue(server.getRequestLog().contains("GET /api/events/event-1 200"));
        }
    }

    /**
     * findFirst returns null for an unknown id, and then getTitle throws. The finally block closes
     * the instance either way.
     */
    private static String storedTitle(String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(Event.class).equalTo("id", id).findFirst().getTitle();
        } finally {
            realm.close();
        }
    }
}
