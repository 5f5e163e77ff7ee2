/*
 * Shows a three-option ListAlertDialog in an AppCompatActivity and inspects the AlertDialog it
 * builds. The builder-assist callback should supply the title and the negative button, and the
 * dialog should carry the message and a ListView with one row per option. A row click is expected
 * to dismiss the dialog and report the row's position and adapter item. findListView finds the
 * list by type, since the test looks it up without an id.
 */
package com.evlalin.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListAlertDialogTest {

    @Test
    public void tappingARowClosesTheDialogAndReportsThatRow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListAlertDialog listDialog = new ListAlertDialog(activity, "Add to calendar?", "Choose",
                Arrays.asList("Yes", "Yes, always", "No"));
        // The callback works on the builder that show uses, so the title and Cancel button it adds
        // appear in the dialog; each setter returns the builder, which lets the calls chain.
        listDialog.setDialogBuilderAssist(builder -> builder.setTitle("Calendar").setNegativeButton("Cancel", null));
        List<String> picked = new ArrayList<>();

        // The listener has the AdapterView item-click shape and records entries such as "1:Yes,
        // always".
        listDialog.show((parent, view, position, id) -> picked.add(position + ":" + parent.getItemAtPosition(position)));
        // Idling runs any work posted by show before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title uses the AppCompat alertTitle id, while the message uses the platform message
        // id.
        assertEquals("Calendar", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Choose", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ListView rows = findListView(dialog.getWindow().getDecorView());
        assertNotNull(rows);
        assertEquals(3, rows.getAdapter().getCount());

        // A null view with position 1 and id 1 stands for a tap on the second row.
        rows.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("1:Yes, always"), picked);
    }

    /**
     * Depth-first search that returns the first ListView in the view tree, or null when there is
     * none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
