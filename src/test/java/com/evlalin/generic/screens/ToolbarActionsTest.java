/*
 * Checks toolbar icons and actions on MainActivity with Robolectric. The helpers collect the
 * toolbar's plain image views, tap one by its drawable resource id and then idle, read the latest
 * dialog's texts, and search a view tree for a text. One test checks the home toolbar, then the
 * logout action's confirmation: Cancel keeps the user logged in and OK returns to the login
 * screen. The other checks that leaving the registration shows a dialog with custom texts, and
 * that the Club add action opens the membercreate view.
 */
package com.evlalin.generic.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.ItemDetailFragment;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.generic.ui.fragment.ViewTypeFragment;
import com.evlalin.generic.util.UserPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolbarActionsTest extends WithStubServer {

    private static List<ImageView> toolbarImages(MainActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        List<ImageView> images = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // This is an exact class match, so subclasses of ImageView among the toolbar children
            // are not collected.
            if (toolbar.getChildAt(i).getClass() == ImageView.class) {
                images.add((ImageView) toolbar.getChildAt(i));
            }
        }
        return images;
    }

    private static int icon(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int gravity(ImageView image) {
        // Casts to Toolbar.LayoutParams, so an image added with other params would throw
        // ClassCastException here.
        return ((Toolbar.LayoutParams) image.getLayoutParams()).gravity;
    }

    /**
     * Clicks the first collected image whose drawable came from the given resource, then idles so
     * work posted by the click runs; with no match, the AssertionError fails the test.
     */
    private static void tapAction(MainActivity activity, int icon) {
        for (ImageView image : toolbarImages(activity)) {
            if (icon(image) == icon) {
                image.performClick();
                ListScreens.idle();
                return;
            }
        }
        throw new AssertionError("no toolbar action with that icon");
    }

    private static AlertDialog shownDialog() {
        // ShadowDialog reports the most recently created dialog, so this reads whichever dialog
        // the preceding step opened; the isShowing check rejects one already dismissed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Title, message, positive and negative button of the dialog, joined by " | ". */
    private static String texts(AlertDialog dialog) {
        // The title is found by the support library's alertTitle id. A dialog without a title or
        // message view makes findViewById return null, and this line then throws
        // NullPointerException.
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText()
                + " | " + ((TextView) dialog.findViewById(android.R.id.message)).getText()
                + " | " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + " | " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText();
    }

    /**
     * Searches depth-first in pre-order and returns the first TextView whose whole text equals the
     * given string. contentEquals compares characters, so styled text still matches. Null means no
     * view in the tree matched.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void titleIconsShowWithoutActionAndTheLogoutActionAsksBeforeItLogsOut() throws Exception {
        try (ActivityController<MainActivity> app = ListScreens.startLoggedIn()) {
            MainActivity activity = app.get();
            List<ImageView> home = toolbarImages(activity);
            // The home toolbar has exactly two plain images: the news icon at the right, and the
            // logo centred with no click listener, so a title icon can show without an action.
            assertEquals(2, home.size());
            assertEquals(R.drawable.ic_news, icon(home.get(0)));
            assertEquals(Gravity.RIGHT, gravity(home.get(0)));
            assertEquals(R.drawable.ic_logo, icon(home.get(1)));
            assertEquals(Gravity.CENTER, gravity(home.get(1)));
            assertFalse(home.get(1).hasOnClickListeners());

            ListScreens.openSection(activity, "Profile");
            tapAction(activity, R.drawable.ic_logout);
            AlertDialog dialog = shownDialog();
            assertEquals("Log out | Are you sure you want to log out? | OK | Cancel", texts(dialog));
            // Cancel must leave the login state untouched.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ListScreens.idle();
            assertTrue(UserPreferences.isLoggedIn());

            tapAction(activity, R.drawable.ic_logout);
            shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Logging out ends on the login screen, so the test waits for that screen before
            // checking the stored state.
            TestSupport.waitFor("the login screen", () -> ListScreens.shown(activity) instanceof LoginFragment);
            assertFalse(UserPreferences.isLoggedIn());
        }
    }

    @Test
    public void customDialogTextsReplaceTheDefaultsAndOpenviewActionsOpenTheirView() throws Exception {
        // Starts without logging in, so the app opens on the login screen.
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.waitFor("the login screen", () -> ListScreens.shown(activity) instanceof LoginFragment);
            withText(ListScreens.shown(activity).getView(), "Create an account").performClick();
            TestSupport.waitFor("the registration", () -> ListScreens.shown(activity) instanceof ItemDetailFragment);
            // Backing out of the registration is held up by a confirmation whose four texts all
            // differ from the defaults seen in the logout dialog.
            activity.onBackPressed();
            AlertDialog custom = shownDialog();
            assertEquals("Leave registration? | Your registration has not been sent yet. | Register now | Leave", texts(custom));
            custom.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            ListScreens.openSection(activity, "Club");
            tapAction(activity, R.drawable.ic_add);
            TestSupport.waitFor("the new member screen", () -> ListScreens.shown(activity) instanceof ItemDetailFragment);
            // The Club screen's add action opens a detail screen for the membercreate view.
            assertEquals("membercreate", ((ViewTypeFragment) ListScreens.shown(activity)).getViewTypeFromArguments().getIdentifier());
        }
    }
}
