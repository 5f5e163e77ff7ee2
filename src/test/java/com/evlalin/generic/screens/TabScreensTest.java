/*
 * Drives a logged-in MainActivity through the ListScreens helpers to check tabbed screens. Opening
 * the Club section shows a TabFragment whose TabLayout titles the child views. The toolbar actions
 * follow the selected tab: the add icon on the first tab, and none on the staff tab. The same
 * activity-level TabLayout is hidden again once a section without tabs is shown. A second test
 * pushes a TabFragment for a view identifier absent from the config and expects an empty pager and
 * no tab strip.
 */
package com.evlalin.generic.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.ListFragment;
import com.evlalin.generic.ui.fragment.TabFragment;
import com.evlalin.generic.ui.fragment.ViewTypeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabScreensTest extends WithStubServer {

    /** The drawables of the toolbar's action views (its image views that react to a tap). */
    private static List<Integer> actionIcons(MainActivity activity) {
        // Only direct toolbar children are scanned. getCreatedFromResId is the resource id the
        // Robolectric shadow recorded for the drawable, so results compare against R.drawable
        // constants.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                icons.add(shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId());
            }
        }
        return icons;
    }

    @Test
    public void theClubShowsItsChildrenAsTabsAndSwitchingShowsTheChildWithItsOwnActions() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            ListScreens.openSection(activity, "Club");
            assertTrue(ListScreens.shown(activity) instanceof TabFragment);
            TabLayout tabLayout = (TabLayout) activity.findViewById(R.id.tab_layout);
            assertEquals(View.VISIBLE, tabLayout.getVisibility());
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                titles.add(tabLayout.getTabAt(i).getText().toString());
            }
            assertEquals(Arrays.asList("Members", "Staff", "Partners", "Media"), titles);
            assertEquals(Arrays.asList(R.drawable.ic_add), actionIcons(activity));

            ListScreens.clickTab(activity, 1);
            // The pager belongs to the shown fragment's own view, so it is looked up there rather
            // than in the activity, and selecting tab 1 must move it to page 1.
            ViewPager pager = (ViewPager) ListScreens.shown(activity).getView().findViewById(R.id.view_pager);
            assertEquals(1, pager.getCurrentItem());
            ViewTypeFragment staff = ListScreens.shownTab(activity);
            assertTrue(staff instanceof ListFragment);
            assertEquals("staff", staff.getViewTypeFromArguments().getIdentifier());
            // An empty list shows that the staff page contributes no toolbar actions, so the first
            // tab's add icon was removed on switching.
            assertEquals(Arrays.asList(), actionIcons(activity));
            RecyclerView list = ListScreens.list(staff);
            // Rows load asynchronously, so the test waits for three before laying out the activity
            // and reading the first row's texts, which are joined by " | ".
            ListScreens.waitForRows(list, 3);
            ListScreens.layout(activity, 800);
            assertEquals("Henk Brouwer | Head coach", ListScreens.rowTexts(list).get(0));

            ListScreens.clickTab(activity, 0);
            // Returning to tab 0 restores its add action, and leaving for Home hides the TabLayout
            // instance fetched earlier, which the activity owns rather than the tab fragment.
            assertEquals(Arrays.asList(R.drawable.ic_add), actionIcons(activity));
            ListScreens.openSection(activity, "Home");
            assertEquals(View.GONE, tabLayout.getVisibility());
        }
    }

    @Test
    public void aTabbedScreenWhoseViewIsMissingFromTheConfigShowsNoTabs() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            // Builds a view type through the config's own Gson so that its identifier points at no
            // configured view.
            ViewConfig.ViewType missing = ConfigFactory.getConfigGson().fromJson("{\"identifier\": \"no-such-view\"}", ViewConfig.ViewType.class);
            activity.addToBackStack(TabFragment.newInstance(missing));
            // Lets the fragment transaction and its view creation run before the fragment is
            // inspected.
            ListScreens.idle();
            assertTrue(ListScreens.shown(activity) instanceof TabFragment);
            ViewPager pager = (ViewPager) ListScreens.shown(activity).getView().findViewById(R.id.view_pager);
            assertEquals(0, pager.getAdapter().getCount());
            assertEquals(View.GONE, activity.findViewById(R.id.tab_layout).getVisibility());
        }
    }
}
