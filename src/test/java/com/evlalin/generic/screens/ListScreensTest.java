/*
 * Checks the list screens that the store drives: the news list, the members grid, the league
 * table, the calendar with its search, and the competition program and results. Each test logs in,
 * waits for the fetched rows, and fails the model's endpoint before writing extra rows. It then
 * opens the screen through the toolbar, the navigation bar or a tab. Adapter contents are compared
 * by one view model slot through slots; row views are checked only after ListScreens.layout has
 * given them positions.
 */
package com.evlalin.generic.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.Article;
import com.evlalin.generic.model.viewtype.Event;
import com.evlalin.generic.model.viewtype.Game;
import com.evlalin.generic.model.viewtype.Member;
import com.evlalin.generic.model.viewtype.TableEntry;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.adapter.BaseBindingFastScrollableAdapter;
import com.evlalin.generic.ui.fragment.ItemDetailFragment;
import com.evlalin.generic.ui.fragment.ListFragment;
import com.evlalin.generic.ui.fragment.NewsDetailViewFragment;
import com.evlalin.generic.ui.fragment.ViewTypeFragment;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.generic.ui.widget.SponsorItemWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends WithStubServer {

    /** Each row as the given slot of its view model shows it; headers and widgets by their class. */
    private static List<String> slots(RecyclerView list, String tag) {
        // Model rows report the String in the named slot; other items report their class's simple
        // name, for example "SponsorItemWidget".
        List<String> rows = new ArrayList<>();
        for (Object item : ListScreens.items(list)) {
            rows.add(item instanceof ItemViewModel ? (String) ((ItemViewModel) item).get(tag) : item.getClass().getSimpleName());
        }
        return rows;
    }

    private static String viewIdentifier(android.support.v4.app.Fragment fragment) {
        // The cast makes this throw ClassCastException for a fragment that is not a
        // ViewTypeFragment.
        return ((ViewTypeFragment) fragment).getViewTypeFromArguments().getIdentifier();
    }

    private static void tapToolbarAction(MainActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The first ImageView child that has a click listener is taken as the action; a
            // toolbar without one fails with AssertionError.
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no toolbar action");
    }

    @Test
    public void theNewsListShowsStoredArticlesNewestFirstWithItsWidgetAtItsSortFollowsTheStoreAndOpensATappedArticle() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            ListScreens.waitForStored(Article.class, 3);
            server.failRequests("api/articles", 503);
            tapToolbarAction(activity);
            TestSupport.waitFor("the news list", () -> ListScreens.shown(activity) instanceof ListFragment);
            RecyclerView list = ListScreens.list(ListScreens.shown(activity));
            // Four rows: the three stored articles plus the sponsor widget.
            ListScreens.waitForRows(list, 4);
            // Articles are newest first, and the widget sits at index 3.
            assertEquals(Arrays.asList("Youth day on Saturday", "New training times", "Season opener won 3-1", "SponsorItemWidget"),
                    slots(list, "label1"));

            Article latest = new Article();
            latest.setId("article-latest");
            latest.setTitle("Match report");
            latest.setPublicationDate(new Date());
            // The undated article is written first, so its place in the list comes from the
            // missing date, not from write order.
            Article undated = new Article();
            undated.setId("article-undated");
            undated.setTitle("Undated notice");
            ListScreens.write(realm -> {
                realm.copyToRealmOrUpdate(undated);
                realm.copyToRealmOrUpdate(latest);
            });
            ListScreens.waitForRows(list, 6);
            // The widget stays at index 3, so "Season opener won 3-1" moves below it. The dated
            // new article goes first and the undated one goes last.
            assertEquals(Arrays.asList("Match report", "Youth day on Saturday", "New training times", "SponsorItemWidget",
                    "Season opener won 3-1", "Undated notice"), slots(list, "label1"));

            // A 2000 px high window lays out all six rows, so their holders exist for rowView and
            // rowTexts.
            ListScreens.layout(activity, 2000);
            assertEquals(R.layout.item_two_title_label, list.getAdapter().getItemViewType(0));
            assertTrue(ListScreens.find(ListScreens.rowView(list, 3), SponsorItemWidget.class) != null);
            // The " | " after the title shows the row shows at least one more text besides the
            // title.
            assertTrue(ListScreens.rowTexts(list).get(1).startsWith("Youth day on Saturday | "));

            ListScreens.rowView(list, 1).performClick();
            TestSupport.waitFor("the news detail", () -> ListScreens.shown(activity) instanceof NewsDetailViewFragment);
            // "Youth day on Saturday" is stored under the id article-3, which the detail screen
            // receives in ARG_UUID.
            assertEquals("article-3", ListScreens.shown(activity).getArguments().getString(ViewTypeFragment.ARG_UUID));
        }
    }

    @Test
    public void theMembersGridShowsTwoColumnsByNameWithNamelessLastAFastScrollLetterAndOpensATappedMember() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            ListScreens.waitForStored(Member.class, 5);
            server.failRequests("api/members", 503);
            // This member has an id but no name, so its name slot reads null.
            Member nameless = new Member();
            nameless.setId("nameless");
            ListScreens.write(realm -> realm.copyToRealmOrUpdate(nameless));

            ListScreens.openSection(activity, "Club");
            // The Club section holds tabs, so the list is taken from the tab child the pager
            // shows.
            RecyclerView list = ListScreens.list(ListScreens.shownTab(activity));
            ListScreens.waitForRows(list, 6);
            // Names are sorted, and the nameless member comes last.
            assertEquals(Arrays.asList("Anna de Vries", "Bram Jansen", "Chris Bakker", "Dana Smit", "Erik Visser", null),
                    slots(list, "label1"));
            assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
            assertEquals(R.layout.item_image_label_collection, list.getAdapter().getItemViewType(0));
            // The fast-scroll section for position 1 is the first letter of "Bram Jansen".
            assertEquals("B", ((BaseBindingFastScrollableAdapter<?>) list.getAdapter()).getSectionName(1));

            ListScreens.layout(activity, 1200);
            // The same top with a larger left means rows 0 and 1 sit side by side in the two
            // columns.
            assertEquals(ListScreens.rowView(list, 0).getTop(), ListScreens.rowView(list, 1).getTop());
            assertTrue(ListScreens.rowView(list, 1).getLeft() > ListScreens.rowView(list, 0).getLeft());
            assertEquals("Bram Jansen", ListScreens.rowTexts(list).get(1));

            ListScreens.rowView(list, 1).performClick();
            TestSupport.waitFor("the member detail", () -> ListScreens.shown(activity) instanceof ItemDetailFragment);
            assertEquals("memberdetail", viewIdentifier(ListScreens.shown(activity)));
            // The member detail receives the id "bram" for the tapped row.
            assertEquals("bram", ListScreens.shown(activity).getArguments().getString(ViewTypeFragment.ARG_UUID));
        }
    }

    @Test
    public void theLeagueTableShowsOneHeaderRowAboveTheTeamsByPositionAlsoAfterAnUpdate() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            ListScreens.waitForStored(TableEntry.class, 5);
            server.failRequests("api/table_entries", 503);
            ListScreens.openSection(activity, "Competition");
            // The league table is the second tab (index 1) of the Competition section.
            ListScreens.clickTab(activity, 1);
            RecyclerView list = ListScreens.list(ListScreens.shownTab(activity));
            // Six rows: one header and five teams.
            ListScreens.waitForRows(list, 6);
            ListScreens.layout(activity, 1200);
            // The layout before the update means that rows already shown must rebind, not just be
            // created.
            ListScreens.update(TableEntry.class, "table-5", entry -> entry.setPoints(3));
            // Index 5 is the fifth team, because row 0 is the header.
            TestSupport.waitFor("the new points", () -> "3".equals(slots(list, "label10").get(5)));

            // Lays out again so rowTexts reads the rebound views.
            ListScreens.layout(activity, 1200);
            List<String> rows = ListScreens.rowTexts(list);
            // After the update the header is still the single top row, and the changed team keeps
            // its position with 3 points.
            assertEquals("# | Team | P | W | D | L | F | A | GD | Pts", rows.get(0));
            assertEquals("1 | Example FC | 6 | 4 | 2 | 0 | 13 | 5 | 8 | 14", rows.get(1));
            assertEquals("5 | Riverside | 6 | 0 | 2 | 4 | 4 | 14 | -10 | 3", rows.get(5));
        }
    }

    @Test
    public void typingInTheCalendarSearchKeepsEventsWhoseTitleOrPlaceHoldTheTextIgnoringCaseAndAccents() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            ListScreens.waitForStored(Event.class, 3);
            server.failRequests("api/events", 503);
            Event cafe = new Event();
            cafe.setId("event-cafe");
            cafe.setTitle("Café-avond");
            cafe.setLocation("Kantine");
            // The event starts a day from now.
            cafe.setStartDateTime(new DateTime().plusDays(1).toDate());
            ListScreens.write(realm -> realm.copyToRealmOrUpdate(cafe));

            ListScreens.openSection(activity, "Calendar");
            RecyclerView list = ListScreens.list(ListScreens.shown(activity));
            // Only three rows appear although a fourth event was written.
            ListScreens.waitForRows(list, 3);
            assertEquals(Arrays.asList("Café-avond", "Members' meeting", "Summer barbecue"), slots(list, "label2"));
            EditText search = ListScreens.find(ListScreens.shown(activity).getView().findViewById(R.id.search_view), EditText.class);
            View noResults = ListScreens.shown(activity).getView().findViewById(R.id.no_results_item);

            // "CAFE" matches "Café-avond" only if case and the accent are both ignored.
            search.setText("CAFE");
            ListScreens.waitForRows(list, 1);
            assertEquals(Arrays.asList("Café-avond"), slots(list, "label2"));
            // "clubhouse" does not occur in "Members' meeting", so this match has to come from the
            // event's place.
            search.setText("clubhouse");
            TestSupport.waitFor("the clubhouse event", () -> slots(list, "label2").equals(Arrays.asList("Members' meeting")));
            // With no match the list is empty and the no-results view shows.
            search.setText("zzz");
            ListScreens.waitForRows(list, 0);
            assertEquals(View.VISIBLE, noResults.getVisibility());
            // Clearing the text restores all three rows and hides the no-results view again.
            search.setText("");
            ListScreens.waitForRows(list, 3);
            assertEquals(View.GONE, noResults.getVisibility());
        }
    }

    @Test
    public void theProgramScrollsToTheFirstGameAfterNowAndTheResultsKeepTheGamesUntilTheEndOfToday() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            ListScreens.waitForStored(Game.class, 4);
            server.failRequests("api/games", 503);
            long now = System.currentTimeMillis();
            long endOfToday = new DateTime().withTimeAtStartOfDay().plusDays(1).getMillis();
            Game laterToday = new Game();
            laterToday.setId("game-today");
            laterToday.setHomeTeamName("Example FC");
            laterToday.setAwayTeamName("Valley");
            // The game is halfway between now and midnight; for example, at 18:00 it is set to
            // 21:00, so it lies in the future and still falls today.
            laterToday.setDateTime(new Date(now + (endOfToday - now) / 2));
            ListScreens.write(realm -> realm.copyToRealmOrUpdate(laterToday));

            ListScreens.openSection(activity, "Competition");
            RecyclerView program = ListScreens.list(ListScreens.shownTab(activity));
            // Five rows: the four stored games plus the one written here.
            ListScreens.waitForRows(program, 5);
            assertEquals(Arrays.asList("Riverside", "Example FC", "Valley", "Hilltop", "Example FC"), slots(program, "label2"));
            // A 400 px window is short enough that the list has to scroll for the check below to
            // mean anything.
            ListScreens.layout(activity, 400);
            // Index 2 holds the game against Valley written above, the first game after now.
            assertEquals(2, ((LinearLayoutManager) program.getLayoutManager()).findFirstVisibleItemPosition());

            ListScreens.clickTab(activity, 2);
            RecyclerView results = ListScreens.list(ListScreens.shownTab(activity));
            ListScreens.waitForRows(results, 3);
            // Results include the Valley game even though it has not started, because they keep
            // games until the end of today.
            assertEquals(Arrays.asList("Valley", "Example FC", "Riverside"), slots(results, "label2"));
        }
    }
}
