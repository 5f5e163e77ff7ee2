/*
 * Helpers for the data tests: reading stored ids from Realm, opening a tab from the navigation
 * bar, and finding or tapping a visible TextView by its exact text in the current fragment. Each
 * text search first lays out the window at a fixed 480 by 800 size, then walks the fragment's
 * views depth first.
 */
package com.evlalin.generic.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.model.viewtype.IdHolder;
import com.evlalin.generic.ui.activity.MainActivity;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Set;
import java.util.TreeSet;

/** What the data job tests share: the stored rows, and reaching and reading the screens that show them. */
final class DataScreens {

    private DataScreens() {
    }

    /**
     * Every row's class must implement IdHolder, or the cast fails. The ids go into a TreeSet so
     * they can be compared by equals with server id sets.
     */
    static Set<String> storedIds(Class<? extends RealmObject> modelClass) {
        Realm realm = Realm.getDefaultInstance();
        try {
            Set<String> ids = new TreeSet<>();
            for (RealmObject row : realm.where(modelClass).findAll()) {
                ids.add(((IdHolder) row).getId());
            }
            return ids;
        } finally {
            realm.close();
        }
    }

    /** Taps the navigation bar item of the views.json tab that shows this view. */
    static void openSection(MainActivity activity, String viewIdentifier) {
        // The first matching tab is tapped by its id inside the navigation bar; if no tab matches,
        // the test fails.
        for (ViewConfig.Tab tab : ConfigFactory.getViewConfig().getTabs()) {
            if (tab.getViewIdentifier().equals(viewIdentifier)) {
                activity.findViewById(R.id.navigation_bar).findViewById(tab.getId()).performClick();
                return;
            }
        }
        throw new AssertionError("no section " + viewIdentifier);
    }

    /** Whether the shown screen, laid out as on a phone, shows this text. */
    static boolean shows(MainActivity activity, String text) {
        return findText(activity, text) != null;
    }

    /** Taps the row that shows this text. */
    static void clickRow(MainActivity activity, String text) {
        View view = findText(activity, text);
        // Climbs from the text to the nearest ancestor with a click listener. The text must be
        // shown and some ancestor must be clickable; otherwise a null view or a non-View parent
        // ends this with an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findText(MainActivity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out before the search means that views which add their children
        // during layout, such as lists, already hold rows to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return findText(TestSupport.currentFragment(activity).getView(), text);
    }

    private static View findText(View view, String text) {
        // Views that are GONE or INVISIBLE are skipped, together with everything they contain.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match on the whole text, compared as characters so that styling spans do not
        // matter.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
