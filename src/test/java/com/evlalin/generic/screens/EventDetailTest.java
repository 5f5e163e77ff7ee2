/*
 * Checks an event's detail screen and how answering the event drives the phone's calendar. Before
 * each test a ContentProvider is registered under the calendar authority. It answers the app's
 * calendar queries with three calendars and records every insert and delete, which the test reads
 * through the calendar field. The test answers the event through answer, which waits for the
 * server's stored status (via status) and for the buttons to change. Between answers it checks the
 * insert and delete counts for each choice in the add-to-calendar dialog and for the permission
 * grant.
 */
package com.evlalin.generic.screens;

import static com.evlalin.generic.screens.DetailScreens.layout;
import static com.evlalin.generic.screens.DetailScreens.pickFromList;
import static com.evlalin.generic.screens.DetailScreens.showTab;
import static com.evlalin.generic.screens.DetailScreens.tapText;
import static com.evlalin.generic.screens.DetailScreens.texts;
import static com.evlalin.generic.screens.DetailScreens.waitForDetail;
import static com.evlalin.generic.screens.DetailScreens.waitForScreen;
import static com.evlalin.generic.screens.DetailScreens.withImage;
import static com.evlalin.generic.screens.DetailScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.CalendarDetailViewFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest extends WithStubServer {

    /**
     * Both calendar permissions, granted together once the app has asked for them.
     */
    private static final String[] CALENDAR = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    private PhoneCalendar calendar;

    @Before
    public void setUpPhoneCalendar() throws Exception {
        // Registering under CalendarContract.AUTHORITY routes the app's calendar reads and writes
        // to this provider. A fresh provider per test starts with empty lists.
        calendar = Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
    }

    @Test
    public void acceptingAnEventSendsItAndAddsItToThePhonesCalendarOnceAllowedAndRefusingRemovesIt() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            showTab(activity, "calendar");
            tapText(activity, "Members' meeting");
            View event = waitForScreen(activity, CalendarDetailViewFragment.class).getView();
            TestSupport.waitFor("the event", () -> withText(event, "Members' meeting") != null);
            layout(activity);
            List<String> texts = texts(event);
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Yearly meeting with the board. Agenda at the bar.", "Clubhouse",
                    "Attend", "Declined", "Attendees", "Bram Jansen")));
            // The attendee list shows only members who accepted, so a member whose answer is a
            // refusal must not appear in it.
            assertFalse("a refusal is no attendee", texts.contains("Dana Smit"));
            assertNotNull(withImage(event, "imageset-event-1"));
            TestSupport.waitForCalls();

            answer(activity, event, true);
            // Yes in the add-to-calendar dialog first needs permission. The app asks with request
            // code 4, and nothing is inserted until a result granting both permissions arrives.
            pickFromList(activity.getString(R.string.action_yes));
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(4, request.requestCode);
            assertTrue(calendar.inserted.isEmpty());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALENDAR);
            activity.onRequestPermissionsResult(4, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Once permission is granted, exactly one event is inserted into calendar 7, the one
            // whose primary flag is 1. The event's URI is stored as its custom app URI so the
            // entry can be found again.
            assertEquals(1, calendar.inserted.size());
            ContentValues entry = calendar.inserted.get(0);
            assertEquals("Members' meeting", entry.getAsString(CalendarContract.Events.TITLE));
            assertEquals("Clubhouse", entry.getAsString(CalendarContract.Events.EVENT_LOCATION));
            assertEquals("event://event-1", entry.getAsString(CalendarContract.Events.CUSTOM_APP_URI));
            assertEquals(Long.valueOf(7), entry.getAsLong(CalendarContract.Events.CALENDAR_ID));
            assertNotNull("an attendee now", withText(event, "Anna de Vries"));

            // Declining deletes the entry by that custom URI and takes the member off the attendee
            // list.
            answer(activity, event, false);
            TestSupport.waitFor("the entry removed from the phone's calendar", () -> calendar.deleted.size() == 1);
            assertEquals("event://event-1", calendar.deleted.get(0));
            assertNull(withText(event, "Anna de Vries"));

            // After No nothing is added, and the next Attend asks again. Yes always adds a second
            // entry; after that, Attend adds a third entry without showing the dialog.
            answer(activity, event, true);
            pickFromList(activity.getString(R.string.action_no));
            answer(activity, event, false);
            answer(activity, event, true);
            assertEquals("no adds nothing", 1, calendar.inserted.size());
            pickFromList(activity.getString(R.string.action_yesalways));
            assertEquals(2, calendar.inserted.size());
            answer(activity, event, false);
            answer(activity, event, true);
            TestSupport.waitFor("the entry added without asking again", () -> calendar.inserted.size() == 3);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // Tapping an attendee's name opens that member's detail.
            tapText(activity, "Bram Jansen");
            assertNotNull(withText(waitForDetail(activity, "memberdetail"), "Bram Jansen"));
        }
    }

    /** Taps Attend or Decline and waits until the server has the answer and the buttons show it. */
    private void answer(MainActivity activity, View event, boolean accept) throws Exception {
        tapText(activity, accept ? "Attend" : "Decline");
        // The server stores accepted or refused. After accepting, the buttons read Attending and
        // Decline; after refusing, they read Attend and Declined.
        TestSupport.waitFor("the answer sent", () -> (accept ? "accepted" : "refused").equals(status("event-1", "anna")));
        TestSupport.waitFor("the buttons showing the answer", () -> {
            layout(activity);
            return withText(event, accept ? "Attending" : "Attend") != null && withText(event, accept ? "Decline" : "Declined") != null;
        });
    }

    /** The status of the member's attendance as the server stores it, or null. */
    private String status(String eventId, String memberId) {
        // Walks the event's attendances array and matches on the nested user id. Returns null when
        // the member has no attendance, so a waitFor comparing the result keeps polling.
        for (JsonElement attendance : server.getItem("api/events", eventId).getAsJsonArray("attendances")) {
            JsonObject user = attendance.getAsJsonObject().getAsJsonObject("user");
            if (memberId.equals(user.get("id").getAsString())) {
                return attendance.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }

    /** The phone's calendar provider: three calendars, one without a primary flag, the last the primary one; keeps what the app adds and removes. */
    public static class PhoneCalendar extends ContentProvider {
        final List<ContentValues> inserted = new ArrayList<>();
        final List<String> deleted = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns follow the caller's projection. Any URI other than the
            // calendars list gets the cursor back empty.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(CalendarContract.Calendars.CONTENT_URI)) {
                // Calendar ids 3, 5 and 7, with primary flags 0, none and 1; the test expects its
                // events in calendar 7.
                addCalendar(cursor, projection, 3, "Work", "0");
                addCalendar(cursor, projection, 5, "Holidays", null);
                addCalendar(cursor, projection, 7, "Personal", "1");
            }
            return cursor;
        }

        private static void addCalendar(MatrixCursor cursor, String[] projection, long id, String name, String primary) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            // Each cell is chosen by its column name: _ID gets the id, IS_PRIMARY the flag, and
            // every other column the name. For example, a projection of _ID, CALENDAR_DISPLAY_NAME
            // and IS_PRIMARY gives 7, Personal, 1 for the last row.
            for (String column : projection) {
                row.add(CalendarContract.Calendars._ID.equals(column) ? id
                        : CalendarContract.Calendars.IS_PRIMARY.equals(column) ? primary : name);
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only event inserts are expected. The returned URI ends with the list size, so the
            // first insert gives .../events/1.
            assertEquals(CalendarContract.Events.CONTENT_URI, uri);
            inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            assertEquals(CalendarContract.Events.CONTENT_URI, uri);
            // Deletes must select by custom app URI. The argument is recorded, and one row is
            // always reported as removed.
            assertEquals(CalendarContract.Events.CUSTOM_APP_URI + " = ?", selection);
            deleted.addAll(Arrays.asList(selectionArgs));
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
