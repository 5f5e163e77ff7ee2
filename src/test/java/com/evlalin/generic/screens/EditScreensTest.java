/*
 * Exercises the app's edit and create forms end to end under Robolectric against the stub server.
 * The first test edits the profile with validation, typed fields, a picked option and a camera
 * photo; the second leaves an edited profile; the third adds a member. Tests type into the
 * EditText found beside a label (field), tap by visible text, read dialog text (message), and
 * confirm results through the server's request log and stored JSON. takePhoto answers the camera
 * intent through the activity shadow and returns the local file the app made, which the first test
 * compares byte for byte with what read downloads from the stored URL.
 */
package com.evlalin.generic.screens;

import static com.evlalin.generic.screens.DetailScreens.dialog;
import static com.evlalin.generic.screens.DetailScreens.idle;
import static com.evlalin.generic.screens.DetailScreens.layout;
import static com.evlalin.generic.screens.DetailScreens.pickFromList;
import static com.evlalin.generic.screens.DetailScreens.showPage;
import static com.evlalin.generic.screens.DetailScreens.showTab;
import static com.evlalin.generic.screens.DetailScreens.tapText;
import static com.evlalin.generic.screens.DetailScreens.waitForDetail;
import static com.evlalin.generic.screens.DetailScreens.waitForMessage;
import static com.evlalin.generic.screens.DetailScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.TabFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditScreensTest extends WithStubServer {

    @Test
    public void theProfileIsEditedWithTypedValuesAPickedOptionAndANewPhotoAndTheServerStoresThem() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            showTab(activity, "userdetail");
            tapText(activity, "Edit profile");
            waitForDetail(activity, "userdetailedit");

            // Validation runs in order. An empty name is refused first; then, with a name set, a
            // malformed e-mail is refused. Each refusal shows a dialog that must be dismissed
            // before the next tap.
            field(activity, "Name").setText("");
            tapText(activity, "Save");
            assertEquals(activity.getString(R.string.validation_empty_title), message(dialog()));
            dialog().dismiss();
            field(activity, "Name").setText("Anna Smit");
            field(activity, "E-mail").setText("anna.smit@");
            tapText(activity, "Save");
            assertEquals(activity.getString(R.string.validation_email_title), message(dialog()));
            dialog().dismiss();
            // Neither refusal may reach the server, so the request log holds no PATCH to the users
            // endpoint yet.
            assertFalse(server.getRequestLog().toString().contains("PATCH /api/users"));

            field(activity, "E-mail").setText("anna.smit@example.com");
            // The e-mail and phone fields must ask for the matching soft keyboard: text with the
            // e-mail variation, and the phone class.
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field(activity, "E-mail").getInputType());
            field(activity, "Phone").setText("+31 611 111 111");
            assertEquals(InputType.TYPE_CLASS_PHONE, field(activity, "Phone").getInputType());
            tapText(activity, "Gender");
            // The picked option shows its title, Female, in the form, while the server later
            // stores its value, female.
            pickFromList("Female");
            assertNotNull(withText(activity.getWindow().getDecorView(), "Female"));

            File photo = takePhoto(activity, "Change photo");
            tapText(activity, "Save");
            // The request log holds lines such as PATCH /api/users 200. The wait ends once the
            // save has succeeded, and only then is the stored user read back.
            TestSupport.waitFor("the saved profile", () -> server.getRequestLog().contains("PATCH /api/users 200"));
            JsonObject stored = server.getItem("api/users", "anna");
            assertEquals("Anna Smit", stored.get("name").getAsString());
            assertEquals("anna.smit@example.com", stored.get("email").getAsString());
            assertEquals("+31 611 111 111", stored.get("phone").getAsString());
            assertEquals("female", stored.get("gender").getAsString());
            String storedPhoto = stored.getAsJsonObject("profile_image").getAsJsonObject("original").get("file").getAsString();
            // The photo is compared by content: the local file the app made from the camera bitmap
            // must equal the bytes served at the stored original URL.
            assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), read(storedPhoto)));

            // Dismissing the success message lets the profile detail return, and its name cell
            // must show the new name.
            waitForMessage(activity.getString(R.string.view_profile_save_passed)).dismiss();
            TestSupport.waitFor("the profile with the new name", () -> withText(waitForDetail(activity, "userdetail"), "Anna Smit") != null);

            tapText(activity, "Edit profile");
            ViewGroup edit = waitForDetail(activity, "userdetailedit");
            // Reopening the editor loads the stored value female, which must be mapped back to its
            // title.
            assertNotNull("the stored option shows its title", withText(edit, "Female"));
        }
    }

    @Test
    public void leavingAnEditedProfileAsksFirstAndDiscardingKeepsTheServerAsItWas() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            showTab(activity, "userdetail");
            tapText(activity, "Edit profile");
            waitForDetail(activity, "userdetailedit");
            // Back on an unchanged form leaves without a dialog, straight to the profile detail.
            activity.onBackPressed();
            waitForDetail(activity, "userdetail");

            tapText(activity, "Edit profile");
            waitForDetail(activity, "userdetailedit");
            field(activity, "Name").setText("Someone else");
            activity.onBackPressed();
            idle();
            // After a change, back shows the not-saved dialog. Its negative button discards the
            // change, leaving the server's stored name and its request log untouched.
            assertEquals(activity.getString(R.string.view_profile_notsaved_message), message(dialog()));
            ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
            waitForDetail(activity, "userdetail");
            assertEquals("Anna de Vries", server.getItem("api/users", "anna").get("name").getAsString());
            assertFalse(server.getRequestLog().toString().contains("PATCH /api/users"));
        }
    }

    @Test
    public void aNewMemberIsSentAndStoredAndLeavingTheFormAlwaysAsks() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.logIn(activity, "anna@example.com", "anna-pass");
            showTab(activity, "club");
            showPage(activity, "Members");
            toolbarAction(activity).performClick();
            waitForDetail(activity, "membercreate");

            // The create form asks before leaving even with nothing typed. The positive button
            // tries to send the form, which the empty title check then refuses.
            activity.onBackPressed();
            idle();
            assertEquals("The new member has not been added yet. Do you want to add them before you leave?", message(dialog()));
            ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("sending the empty form fails its validation", activity.getString(R.string.validation_empty_title), message(dialog()));
            dialog().dismiss();

            field(activity, "Name").setText("Femke Dijkstra");
            tapText(activity, "Add member");
            // A created member answers 201. The loop then scans every stored member, since the new
            // one's id is not known, and stored stays true once any name matches.
            TestSupport.waitFor("the new member on the server", () -> server.getRequestLog().contains("POST /api/members 201"));
            boolean stored = false;
            for (JsonElement member : server.getItems("api/members")) {
                stored |= "Femke Dijkstra".equals(member.getAsJsonObject().get("name").getAsString());
            }
            assertTrue(stored);
            waitForMessage(activity.getString(R.string.view_profile_save_passed)).dismiss();
            // Laying out on each poll lets the list's rows be built. Success needs the tab
            // fragment back on top and the new name visible.
            TestSupport.waitFor("the new member in the members list", () -> {
                layout(activity);
                return TestSupport.currentFragment(activity) instanceof TabFragment
                        && withText(activity.getWindow().getDecorView(), "Femke Dijkstra") != null;
            });
        }
    }

    /** The edit field of the cell described with this text. */
    private static EditText field(MainActivity activity, String description) {
        TextView label = withText(activity.getWindow().getDecorView(), description);
        assertNotNull("a field " + description, label);
        // The label and its EditText are siblings in one cell, so the first EditText child of the
        // label's parent is the field. A parent that is not a ViewGroup fails the cast.
        ViewGroup cell = (ViewGroup) label.getParent();
        for (int i = 0; i < cell.getChildCount(); i++) {
            if (cell.getChildAt(i) instanceof EditText) {
                return (EditText) cell.getChildAt(i);
            }
        }
        throw new AssertionError("no edit field beside " + description);
    }

    private static String message(android.app.Dialog dialog) {
        // Reads the standard android.R.id.message TextView that AlertDialog fills with its
        // message; a dialog without that view fails here with an exception.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The action a view adds to the toolbar (the title icons have no tap). */
    private static View toolbarAction(MainActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Returns the first toolbar child that has a click listener, in child order.
            if (toolbar.getChildAt(i).hasOnClickListeners()) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no toolbar action");
    }

    /**
     * Taps the photo cell, chooses to take a picture, and answers the camera with one; returns the
     * file the app made of it once the cell shows it.
     */
    private static File takePhoto(MainActivity activity, String cell) throws Exception {
        tapText(activity, cell);
        // Choosing the create-picture option must start an activity for result with request code
        // 1, which the test answers as the camera.
        pickFromList(activity.getString(R.string.dialog_picture_create));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, camera.requestCode);
        // A 40 by 30 bitmap filled with red comes back in the data extra, the way a camera returns
        // a small picture when no target file is given.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // A one-element array lets the polling lambda, which can only capture effectively final
        // locals, pass the found label back out.
        View[] image = new View[1];
        TestSupport.waitFor("the new photo in its cell", () -> {
            layout(activity);
            image[0] = withText(activity.getWindow().getDecorView(), cell);
            // The image view is the first child of the cell holding the label. Its tag_value tag
            // becomes an ImageSet with a file: URI once the app has stored the picture locally.
            Object shown = ((ViewGroup) image[0].getParent()).getChildAt(0).getTag(R.string.tag_value);
            return shown instanceof ImageSet && ((ImageSet) shown).getOriginal().getFile().startsWith("file:");
        });
        ImageSet shown = (ImageSet) ((ViewGroup) image[0].getParent()).getChildAt(0).getTag(R.string.tag_value);
        return new File(Uri.parse(shown.getOriginal().getFile()).getPath());
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. Chunks of up to 8192
            // bytes are appended in order, so the result is the whole body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
