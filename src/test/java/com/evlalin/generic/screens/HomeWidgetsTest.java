/*
 * Checks the three home screen widgets: the news carousel, the matches pager and the sponsor
 * pager. Each test logs in through ListScreens and waits until the after-login fetch has stored
 * the model's rows. It then writes or changes rows in Realm and reads the widget's ViewPager in
 * two ways: as adapter items through pages, and as laid out child views through page. Page views
 * only get positions after ListScreens.layout has measured the window, so each test lays out
 * before it clicks a page.
 */
package com.evlalin.generic.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.Article;
import com.evlalin.generic.model.viewtype.Game;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.Sponsor;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.NewsDetailViewFragment;
import com.evlalin.generic.ui.fragment.ViewTypeFragment;
import com.evlalin.generic.ui.fragment.WidgetFragment;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.generic.ui.widget.ArticleItemWidget;
import com.evlalin.generic.ui.widget.FormationWidget;
import com.evlalin.generic.ui.widget.MatchItemWidget;
import com.evlalin.generic.ui.widget.SponsorItemWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest extends WithStubServer {

    /**
     * Searches the widget's tree depth first and returns the first ViewPager, or null if there is
     * none; a null pager makes the later adapter calls throw.
     */
    private static ViewPager pager(View widget) {
        return ListScreens.find(widget, ViewPager.class);
    }

    private static List<Object> pages(ViewPager pager) {
        List<Object> items = new ArrayList<>();
        // Each position is read through BindingCollectionAdapter, so the pager's adapter must be
        // one. The items are the bound objects (ItemViewModel for news and sponsors, Game for
        // matches), not views.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            items.add(((BindingCollectionAdapter<?>) pager.getAdapter()).getAdapterItem(i));
        }
        return items;
    }

    /** The laid out view of the page at this position (pages of equal width). */
    private static View page(ViewPager pager, int position) {
        // Every page is assumed to be as wide as page 0. For example, with a pager 480 px wide and
        // a page width of 1.0, position 2 is expected at left 960.
        int left = (int) (position * pager.getAdapter().getPageWidth(0) * pager.getWidth());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The 1 px tolerance absorbs the rounding from the int cast above.
            if (Math.abs(pager.getChildAt(i).getLeft() - left) <= 1) {
                return pager.getChildAt(i);
            }
        }
        // Only pages the pager has laid out are among its children, so asking for any other
        // position fails here.
        throw new AssertionError("page " + position + " is not laid out");
    }

    private static String imageFile(Object page) {
        // image1 is an observable slot, and get() yields null for a page without an image.
        Object image = ((ItemViewModel) page).image1.get();
        // The greedy pattern drops everything up to the last slash, so a path ending in
        // "images/sponsor-1.png" gives "sponsor-1.png".
        return image == null ? null : ((ImageSet) image).getOriginal().getFile().replaceAll(".*/", "");
    }

    @Test
    public void theNewsCarouselShowsTheThreeNewestArticlesAndATapOpensThatArticle() throws Exception {
        // The try-with-resources block closes the activity controller when the test ends, also
        // when an assertion fails.
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            // Waiting for all three stored articles before failing the articles endpoint keeps the
            // fetched set fixed for the checks below.
            ListScreens.waitForStored(Article.class, 3);
            server.failRequests("api/articles", 503);
            assertTrue(ListScreens.shown(activity) instanceof WidgetFragment);
            ArticleItemWidget widget = ListScreens.find(ListScreens.shown(activity).getView(), ArticleItemWidget.class);
            ViewPager pager = pager(widget);
            TestSupport.waitFor("three news pages", () -> pager.getAdapter().getCount() == 3);

            // The new article is dated now, so it is newer than every stored one and must take the
            // carousel's first page.
            Article newest = new Article();
            newest.setId("article-new");
            newest.setTitle("Cup final tickets");
            newest.setArticle("<p>On sale at the clubhouse.</p>");
            newest.setPublicationDate(new Date());
            // write commits the transaction and then idles the main looper, so Realm change
            // listeners have run before the adapter is read.
            ListScreens.write(realm -> realm.copyToRealmOrUpdate(newest));

            List<String> titles = new ArrayList<>();
            for (Object page : pages(pager)) {
                titles.add(((ItemViewModel) page).label1.get());
            }
            // The carousel still has three pages: the new article comes first and the oldest of
            // the earlier three drops out.
            assertEquals(Arrays.asList("Cup final tickets", "Youth day on Saturday", "New training times"), titles);
            // Lays out the window at 480 x 800 so the pages have positions and their texts can be
            // read.
            ListScreens.layout(activity, 800);
            assertTrue(ListScreens.texts(widget).startsWith("Cup final tickets"));

            // Page 0 is the child laid out at left 0, the newest article.
            page(pager, 0).performClick();
            TestSupport.waitFor("the news detail", () -> ListScreens.shown(activity) instanceof NewsDetailViewFragment);
            // The detail screen receives the tapped article's id in ARG_UUID.
            assertEquals("article-new", ListScreens.shown(activity).getArguments().getString(ViewTypeFragment.ARG_UUID));
        }
    }

    @Test
    public void theMatchesWidgetShowsThePreviousAndTheNextGameWithTheNextGamesFormation() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            // Four games are stored, but the widget shows only two of them, as the wait below
            // requires.
            ListScreens.waitForStored(Game.class, 4);
            MatchItemWidget widget = ListScreens.find(ListScreens.shown(activity).getView(), MatchItemWidget.class);
            ViewPager pager = pager(widget);
            TestSupport.waitFor("two match pages", () -> pager.getAdapter().getCount() == 2);
            server.failRequests("api/games", 503);
            // Changes a stored game after the pages exist, to check that the page list and its
            // order survive a store update.
            ListScreens.update(Game.class, "game-3", game -> game.setLocation("Sports park, field 1"));

            List<String> games = new ArrayList<>();
            for (Object page : pages(pager)) {
                // Match pages are bound to Game objects directly, so their ids can be read without
                // a view model.
                games.add(((Game) page).getId());
            }
            assertEquals(Arrays.asList("game-2", "game-3"), games);
            TextView title = (TextView) widget.findViewById(R.id.widget_match_pager_title);
            View fieldHolder = widget.findViewById(R.id.field_holder);
            // On page 0 (the previous match) the title says so and the formation is hidden.
            assertEquals("Previous match", title.getText().toString());
            assertEquals(View.GONE, fieldHolder.getVisibility());

            // After moving to page 1, the window is laid out again at 1600 px height so the
            // formation widget is measured.
            pager.setCurrentItem(1);
            ListScreens.layout(activity, 1600);
            assertEquals("Next match", title.getText().toString());
            assertEquals(View.VISIBLE, fieldHolder.getVisibility());
            ViewGroup players = (ViewGroup) ListScreens.find(widget, FormationWidget.class).findViewById(R.id.players);
            // The next game's formation places seven player views, and the first of them shows a
            // player's name.
            assertEquals(7, players.getChildCount());
            assertEquals("Kees Mulder", ListScreens.texts(players.getChildAt(0)));
        }
    }

    @Test
    public void theSponsorWidgetPagesSponsorsWithAUrlBySortAdvancesByItselfAndOpensTheTappedSponsorsSite() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            ListScreens.waitForStored(Sponsor.class, 3);
            server.failRequests("api/sponsors", 503);
            // The sponsor without a URL gets the lowest sort; the one with a URL gets the highest.
            Sponsor withoutSite = new Sponsor();
            withoutSite.setId("sponsor-nosite");
            withoutSite.setSort(0);
            Sponsor last = new Sponsor();
            last.setId("sponsor-last");
            last.setSort(9);
            last.setUrl("https://last.example.com/");
            ListScreens.write(realm -> {
                realm.copyToRealmOrUpdate(withoutSite);
                realm.copyToRealmOrUpdate(last);
            });
            SponsorItemWidget widget = ListScreens.find(ListScreens.shown(activity).getView(), SponsorItemWidget.class);
            ViewPager pager = pager(widget);
            // Four pages, not five: the sponsor without a URL is left out, and the one with sort 9
            // is added at the end.
            TestSupport.waitFor("four sponsor pages", () -> pager.getAdapter().getCount() == 4);
            List<String> images = new ArrayList<>();
            for (Object page : pages(pager)) {
                images.add(imageFile(page));
            }
            // Pages follow sort order; the added sponsor has no image set, so imageFile gives null
            // for it.
            assertEquals(Arrays.asList("sponsor-1.png", "sponsor-2.png", "sponsor-3.png", null), images);
            ListScreens.layout(activity, 1600);

            page(pager, 0).performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so the later check
            // reads only the intent started by the second tap.
            Intent site = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals("https://bakery.example.com/", site.getDataString());

            int shown = pager.getCurrentItem();
            // The modulo makes the expected page wrap around: with four pages, page 3 is followed
            // by page 0.
            TestSupport.waitFor("the sponsor pager to advance by itself", () -> pager.getCurrentItem() == (shown + 1) % 4);
            // Lays out again after the automatic move, so the positions of the children match the
            // pager's new state.
            ListScreens.layout(activity, 1600);
            page(pager, 3).performClick();
            // Tapping the last page opens the URL of the sponsor written with sort 9.
            assertEquals("https://last.example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
