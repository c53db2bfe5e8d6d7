package app.events3;

import org.junit.After;
import org.junit.Before;

import standin.BackendServer;
import strings.RemoteConfig;

/** The replay SDK's tests: the back-end stand-in runs for each test, and the SDK's config comes from it. */
public abstract class ReplayBackendTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        RemoteConfig.saveSiteParams("{\"solraRenConfigUrl\": \"" + backend.url("/replay/config") + "\"}");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
