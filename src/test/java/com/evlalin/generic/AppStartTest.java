package com.evlalin.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.generic.ui.fragment.LoginFragment;
import com.evlalin.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theAppComesUpFromItsManifestAndShowsTheLoginScreenThatTheConfigAsksFor() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GenericApp);
        try (ActivityController<MainActivity> app = TestSupport.startApp()) {
            TestSupport.waitFor("the login screen", () -> TestSupport.currentFragment(app.get()) instanceof LoginFragment);
            assertEquals(app.get(), TestSupport.currentFragment(app.get()).getActivity());
        }
    }
}
