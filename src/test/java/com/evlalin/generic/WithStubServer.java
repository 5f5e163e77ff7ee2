package com.evlalin.generic;

import com.evlalin.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;

/** Base of the tests that run the app against the stand-in server, started anew for each test. */
public abstract class WithStubServer {

    protected StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
