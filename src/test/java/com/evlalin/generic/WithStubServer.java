package com.evlalin.generic;

import com.evlalin.stubserver.StubApiServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Base of the tests that run the app against the stand-in server. Robolectric creates the
 * application, whose start-up calls go to the server, before a test's @Before methods, so the
 * server is up from the class's start and is set back to its data file as each test ends.
 */
public abstract class WithStubServer {

    protected static StubApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    /** The test's own calls end first, so none of them reaches the next test's app. */
    @After
    public void resetServer() throws Exception {
        TestSupport.waitForCalls(false);
        server.reset();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
