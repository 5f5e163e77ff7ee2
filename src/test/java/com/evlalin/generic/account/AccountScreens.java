/*
 * Helpers that the account tests share for driving MainActivity under Robolectric. They wait until
 * a given fragment is current and has its view, drain the main looper, switch bottom-navigation
 * tabs by the view identifier from the view config, and find views by walking the view tree. The
 * walk in collect is depth-first, parent before children, so edits and button see views in layout
 * order. RegistrationTest relies on that order to fill its fields by index.
 */
package com.evlalin.generic.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Taps and looks that the account job tests share. */
final class AccountScreens {

    private AccountScreens() {
    }

    /**
     * A fragment can be current before its view exists, so the wait needs both the class match and
     * a non-null view. The looper is then drained so that work the view has posted runs before the
     * caller taps anything on it.
     */
    static <T extends Fragment> T waitForScreen(MainActivity activity, Class<T> screen) throws Exception {
        TestSupport.waitFor("the screen " + screen.getSimpleName(), () -> screen.isInstance(TestSupport.currentFragment(activity))
                && TestSupport.currentFragment(activity).getView() != null);
        idle();
        return screen.cast(TestSupport.currentFragment(activity));
    }

    /** Runs what the main looper has queued, as the time between two taps does. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the section of views.json's tab with this view in the bottom navigation bar. */
    static void showTab(MainActivity activity, String viewIdentifier) {
        // Every tab whose view identifier matches is selected. With no match nothing changes, and
        // it is the caller's later wait for a screen that fails.
        for (ViewConfig.Tab tab : ConfigFactory.getViewConfig().getTabs()) {
            if (tab.getViewIdentifier().equals(viewIdentifier)) {
                ((BottomNavigationView) activity.findViewById(R.id.navigation_bar)).setSelectedItemId(tab.getId());
            }
        }
        idle();
    }

    static List<EditText> edits(View view) {
        List<EditText> found = new ArrayList<>();
        collect(view, EditText.class, found);
        return found;
    }

    /** The clickable view showing this text, or null. */
    static TextView button(View view, String text) {
        List<TextView> found = new ArrayList<>();
        collect(view, TextView.class, found);
        for (TextView candidate : found) {
            // Requiring a click listener skips plain labels with the same text. The first match in
            // depth-first order wins.
            if (candidate.hasOnClickListeners() && text.equals(candidate.getText().toString())) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Adds each view of the given type to found, checking the view itself and then recursing into
     * each ViewGroup's children in index order.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
