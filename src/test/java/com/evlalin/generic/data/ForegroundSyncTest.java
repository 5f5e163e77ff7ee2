/*
 * Runs the app against the stub server and checks that logging in, and each later return from the
 * background, syncs the server's lists into Realm and into the calendar on screen. Sets of ids in
 * Realm are compared with the ids the server holds at that moment. Items are removed on the server
 * between trips, and a plain pause and resume is checked to send no request.
 */
package com.evlalin.generic.data;

import static com.evlalin.generic.data.DataScreens.openSection;
import static com.evlalin.generic.data.DataScreens.shows;
import static com.evlalin.generic.data.DataScreens.storedIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;

import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.model.viewtype.Article;
import com.evlalin.generic.model.viewtype.Company;
import com.evlalin.generic.model.viewtype.Event;
import com.evlalin.generic.model.viewtype.Game;
import com.evlalin.generic.model.viewtype.Member;
import com.evlalin.generic.model.viewtype.Player;
import com.evlalin.generic.model.viewtype.Sponsor;
import com.evlalin.generic.model.viewtype.Staff;
import com.evlalin.generic.model.viewtype.TableEntry;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.ui.activity.MainActivity;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundSyncTest extends WithStubServer {

    @Test
    public void loginAndEachReturnFromTheBackgroundSyncTheServersListsIntoRealmAndTheShownList() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            // Events and members are served to logged-in users only.
            TestSupport.waitFor("every list synced after login", () -> storedIds(Article.class).equals(serverIds("api/articles"))
                    && storedIds(Event.class).equals(serverIds("api/events"))
                    && storedIds(Game.class).equals(serverIds("api/games"))
                    && storedIds(TableEntry.class).equals(serverIds("api/table_entries"))
                    && storedIds(Member.class).equals(serverIds("api/members"))
                    && storedIds(Player.class).equals(serverIds("api/players"))
                    && storedIds(Staff.class).equals(serverIds("api/staff"))
                    && storedIds(Sponsor.class).equals(serverIds("api/sponsors"))
                    && storedIds(Company.class).equals(serverIds("api/companies"))
                    && storedIds(User.class).equals(Collections.singleton("anna")));

            openSection(activity, "calendar");
            // Both event titles must be on the calendar before one of them is removed.
            TestSupport.waitFor("the calendar", () -> shows(activity, "Summer barbecue") && shows(activity, "Members' meeting"));

            server.removeItem("api/events", "event-2");
            // The two trips to the background are preceded by different signals, this screen-off
            // broadcast and later a memory trim, and each is followed by a full stop and restart.
            activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            toTheBackgroundAndBack(app);
            // Once synced, event-2 leaves both Realm and the calendar, while the other event stays
            // shown.
            TestSupport.waitFor("the removed event to leave Realm and the calendar",
                    () -> !storedIds(Event.class).contains("event-2") && !shows(activity, "Summer barbecue"));
            assertTrue(shows(activity, "Members' meeting"));

            // A pause and resume without a stop must leave the request count unchanged once all
            // calls have finished.
            int requests = server.getRequestLog().size();
            app.pause().resume();
            TestSupport.waitForCalls();
            assertEquals("a resume without a trip to the background syncs nothing", requests, server.getRequestLog().size());

            server.removeItem("api/articles", "article-3");
            activity.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            toTheBackgroundAndBack(app);
            TestSupport.waitFor("the removed article to leave Realm", () -> storedIds(Article.class).equals(serverIds("api/articles")));
        }
    }

    private static void toTheBackgroundAndBack(ActivityController<MainActivity> app) {
        // Idles the main looper first so that work already posted, such as the broadcast just
        // sent, runs before the pause; then stops, restarts and resumes the activity like a return
        // from the background.
        shadowOf(Looper.getMainLooper()).idle();
        app.pause().stop();
        app.restart().resume();
    }

    private Set<String> serverIds(String resourcePath) {
        Set<String> ids = new TreeSet<>();
        // Ids as the server holds them now, read from each item's id field and sorted so they can
        // be compared with storedIds.
        for (JsonElement item : server.getItems(resourcePath)) {
            ids.add(item.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }
}
