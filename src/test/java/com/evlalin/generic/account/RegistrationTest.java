/*
 * Tests registration from the login screen. The only link under the form opens a detail screen
 * that serves as the registration form. The test fills its three text fields, taps Register, and
 * expects the app to open for the new account. The server's stored password and the User row in
 * Realm show that the account was created and that the app logged in with it.
 */
package com.evlalin.generic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.TestSupport;
import com.evlalin.generic.WithStubServer;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.ItemDetailFragment;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.generic.ui.fragment.WidgetFragment;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends WithStubServer {

    @Test
    public void theRegisterLinkOpensTheFormWhichCreatesTheAccountAndLogsInWithIt() throws Exception {
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            MainActivity activity = app.get();
            TestSupport.waitFor("the login screen", () -> TestSupport.currentFragment(activity) instanceof LoginFragment);
            ViewGroup links = (ViewGroup) activity.findViewById(R.id.button_holder);
            // Exactly one link sits under the form, labelled Create an account.
            assertEquals(1, links.getChildCount());
            assertEquals("Create an account", ((TextView) links.getChildAt(0)).getText().toString());
            links.getChildAt(0).performClick();

            // The form counts as ready once the detail fragment shows three EditText fields. They
            // are filled by index in depth-first order: name, address, password.
            TestSupport.waitFor("the registration form", () -> TestSupport.currentFragment(activity) instanceof ItemDetailFragment
                    && AccountScreens.edits(TestSupport.currentFragment(activity).getView()).size() == 3);
            List<EditText> fields = AccountScreens.edits(TestSupport.currentFragment(activity).getView());
            fields.get(0).setText("Dana Dekker");
            fields.get(1).setText("dana@example.com");
            fields.get(2).setText("dana-pass");
            // The third field has to mask its input with a password transformation.
            assertTrue("the password is masked", fields.get(2).getTransformationMethod() instanceof PasswordTransformationMethod);
            AccountScreens.button(TestSupport.currentFragment(activity).getView(), "Register").performClick();

            TestSupport.waitFor("the app to open for the new account", () -> TestSupport.currentFragment(activity) instanceof WidgetFragment);
            // The password reached the server, and the stored user carries the entered name and
            // address.
            assertTrue(server.passwordMatches("dana@example.com", "dana-pass"));
            Realm realm = Realm.getDefaultInstance();
            try {
                User user = realm.where(User.class).findFirst();
                assertEquals("dana@example.com", user.getEmail());
                assertEquals("Dana Dekker", user.getName());
            } finally {
                realm.close();
            }
        }
    }
}
