/*
 * Helpers that drive the app as a user would for the detail screen tests. They select
 * bottom-navigation sections and tab-bar pages, wait for a fragment or a filled detail screen,
 * find shown views by text or by bound image set and tap the nearest clickable ancestor. They also
 * pick entries from list dialogs and post data to the stub server as another member. Most helpers
 * end with idle(), which runs the main looper's queued work so a tap's effects land before the
 * next check. The view searches lay the window out first and skip hidden views and pager pages
 * other than the current one.
 */
package com.evlalin.generic.screens;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.ItemDetailFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.robolectric.shadows.ShadowDialog;

/** Taps and looks that the detail screen tests share: the screens reached as a person reaches them. */
final class DetailScreens {

    /**
     * Only static helpers; no instances.
     */
    private DetailScreens() {
    }

    /** Lays the window out at a phone's size, so lists and pagers make their rows and pages. */
    static void layout(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs fix the decor at 480 by 800. Measure must come before layout, because
        // layout places children using the measured sizes.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** Picks the section of views.json's tab with this view in the bottom navigation bar. */
    static void showTab(MainActivity activity, String viewIdentifier) {
        // Every tab is checked, and a match selects the item by that tab's id. With no match the
        // selection stays, and if several match, the last one wins.
        for (ViewConfig.Tab tab : ConfigFactory.getViewConfig().getTabs()) {
            if (tab.getViewIdentifier().equals(viewIdentifier)) {
                ((BottomNavigationView) activity.findViewById(R.id.navigation_bar)).setSelectedItemId(tab.getId());
            }
        }
        idle();
    }

    /** Taps the tab with this title in the tab bar of a tabbed section. */
    static void showPage(MainActivity activity, String title) throws Exception {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // Tabs may appear only after the section's data arrives, so the lookup is retried inside
        // the wait and repeated afterwards.
        TestSupport.waitFor("the tab " + title, () -> tab(tabs, title) != null);
        tab(tabs, title).select();
        idle();
    }

    private static TabLayout.Tab tab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            View custom = tab.getCustomView();
            // A tab with a custom TextView shows that view's text, not the tab's own text. The
            // match ignores case, so "News" finds a tab showing "NEWS".
            CharSequence text = custom instanceof TextView ? ((TextView) custom).getText() : tab.getText();
            if (text != null && title.equalsIgnoreCase(text.toString())) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Needs both the fragment type and its created view, then idles so queued work finishes before
     * the cast.
     */
    static <T extends Fragment> T waitForScreen(MainActivity activity, Class<T> screen) throws Exception {
        TestSupport.waitFor("the screen " + screen.getSimpleName(), () -> screen.isInstance(TestSupport.currentFragment(activity))
                && TestSupport.currentFragment(activity).getView() != null);
        idle();
        return screen.cast(TestSupport.currentFragment(activity));
    }

    /** Waits for the detail screen of views.json's view with this identifier, filled with its item. */
    static ViewGroup waitForDetail(MainActivity activity, String identifier) throws Exception {
        // Requires the view identifier to match, so that another view's detail screen does not
        // pass, and at least one bound child in the content, which shows the item has been filled
        // in.
        TestSupport.waitFor("the screen " + identifier, () -> {
            Fragment shown = TestSupport.currentFragment(activity);
            return shown instanceof ItemDetailFragment && shown.getView() != null
                    && identifier.equals(((ItemDetailFragment) shown).getViewTypeFromArguments().getIdentifier())
                    && ((ViewGroup) shown.getView().findViewById(R.id.content)).getChildCount() > 0;
        });
        idle();
        // Laying out after idle gives the returned content measured rows.
        layout(activity);
        return (ViewGroup) TestSupport.currentFragment(activity).getView().findViewById(R.id.content);
    }

    /** Waits for a dialog with this message, and returns it. */
    static Dialog waitForMessage(String message) throws Exception {
        TestSupport.waitFor("a dialog saying " + message, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The text is read from the standard android.R.id.message view, and only while the
            // latest dialog is showing.
            View text = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            return text instanceof TextView && message.equals(((TextView) text).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    static void idle() {
        // Runs every task currently queued on Robolectric's main looper.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a shown view with this text, lays the window out and taps what holds it. */
    static void tapText(MainActivity activity, String text) throws Exception {
        TestSupport.waitFor("a row with " + text, () -> {
            // Layout is repeated each round, because rows can arrive with data at any point during
            // the wait.
            layout(activity);
            return withText(activity.getWindow().getDecorView(), text) != null;
        });
        // The matched text view usually has no click listener of its own; clickable climbs to the
        // row that has one.
        clickable(withText(activity.getWindow().getDecorView(), text)).performClick();
        idle();
    }

    /** Waits for a shown image of the image set with this id, and taps what holds it. */
    static void tapImage(MainActivity activity, String imageSetId) throws Exception {
        TestSupport.waitFor("an image " + imageSetId, () -> {
            layout(activity);
            return withImage(activity.getWindow().getDecorView(), imageSetId) != null;
        });
        clickable(withImage(activity.getWindow().getDecorView(), imageSetId)).performClick();
        idle();
    }

    /**
     * Climbs parents until a view has a click listener. If none has one, it returns the topmost
     * View, whose performClick then does nothing.
     */
    static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search that returns the first match in child order.
     */
    static TextView withText(View root, String text) {
        // isShown is false when the view or any ancestor is not VISIBLE, so a hidden subtree is
        // skipped as a whole.
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (offPage(root, ((ViewGroup) root).getChildAt(i))) {
                    continue;
                }
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown view showing the image set with this id (StaticViewBinder keeps the source in tag_value). */
    static View withImage(View root, String imageSetId) {
        if (!root.isShown()) {
            return null;
        }
        // The image is matched by the id of the ImageSet stored under the tag_value key, not by
        // its drawable.
        Object source = root.getTag(R.string.tag_value);
        if (source instanceof ImageSet && imageSetId.equals(((ImageSet) source).getId())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (offPage(root, ((ViewGroup) root).getChildAt(i))) {
                    continue;
                }
                View found = withImage(((ViewGroup) root).getChildAt(i), imageSetId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A page of a pager that is kept beside the one shown. */
    private static boolean offPage(View parent, View child) {
        // Only direct children of a ViewPager that carry its layout params can be pages.
        if (!(parent instanceof ViewPager) || !(child.getLayoutParams() instanceof ViewPager.LayoutParams)) {
            return false;
        }
        try {
            // The position field of ViewPager.LayoutParams is not public, so reflection reads it.
            // A missing field turns into an IllegalStateException that fails the test.
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            // Pages kept beside the current one are still in the tree and count as shown, so
            // comparing their position with the current item is what excludes them.
            return position.getInt(child.getLayoutParams()) != ((ViewPager) parent).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The non-empty texts of the shown text views below root, in screen order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // This checks only each view's own visibility, not its ancestors above root, and it does
        // not skip pager pages, so texts of pages kept beside the current one are included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The dialog shown last, which must still be showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The test fails here if no dialog was shown or the latest one has been dismissed.
        assertTrue("a dialog is showing", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Taps the entry with this text in the list dialog shown last (ListAlertDialog). */
    static void pickFromList(String entry) throws Exception {
        // Waits for a showing dialog whose window contains a ListView.
        TestSupport.waitFor("a list dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        ListView list = listIn(dialog().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so an item matches by its toString; only
            // the first match is tapped.
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // performItemClick gets a fresh row view from the adapter and passes the position
                // as the id as well.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in the list dialog");
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds an item to a resource on the server, as the club does there (logged in as another member). */
    static void addOnServer(String resourcePath, String attributesJson) throws Exception {
        // The stub server is reached on the loopback address at TestSupport's port.
        String root = "http://127.0.0.1:" + TestSupport.serverPort() + "/";
        // Logs in with a password grant as another member. Scanner with the \A delimiter reads the
        // whole body as one token, and the regex keeps only the access_token value; if it does not
        // match, replaceAll leaves the body unchanged.
        String token = new Scanner(post(root + "api/sessions/token", null, "application/x-www-form-urlencoded",
                "grant_type=password&client_id=club-app&client_secret=club-app-secret&username=bram%40example.com&password=bram-pass"))
                .useDelimiter("\\A").next().replaceAll("(?s).*\"access_token\":\"([^\"]+)\".*", "$1");
        // The attributes are wrapped as {"data":{"attributes":...}}, so {"title":"X"} is sent as
        // {"data":{"attributes":{"title":"X"}}}. The response stream is then closed.
        post(root + resourcePath, token, "application/json", "{\"data\":{\"attributes\":" + attributesJson + "}}").close();
    }

    /**
     * Posts the body as UTF-8 and adds a Bearer header only when a token is given. The caller must
     * close the returned response stream.
     */
    private static InputStream post(String url, String token, String type, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode completes the request if needed. Any status of 300 or above fails the
        // test, with the URL and code in the message.
        assertTrue(url + " answered " + connection.getResponseCode(), connection.getResponseCode() < 300);
        return connection.getInputStream();
    }
}
