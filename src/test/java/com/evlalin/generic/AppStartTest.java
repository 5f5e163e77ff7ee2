/*
 * Starts MainActivity under Robolectric, checks that the application object is a GenericApp, and
 * polls until the container holds a LoginFragment, failing if it never does.
 */
package com.evlalin.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends WithStubServer {

    @Test
    public void theAppComesUpFromItsManifestAndShowsTheLoginScreenThatTheConfigAsksFor() throws Exception {
        // Passes for any GenericApp subclass Robolectric creates for the test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GenericApp);
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            TestSupport.waitFor("the login screen", () -> TestSupport.currentFragment(app.get()) instanceof LoginFragment);
            // The fragment must be attached to this very activity; the try block closes the
            // controller at the end.
            assertEquals(app.get(), TestSupport.currentFragment(app.get()).getActivity());
        }
    }
}
