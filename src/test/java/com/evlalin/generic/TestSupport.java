package com.evlalin.generic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evlalin.generic.api.Api;
import com.evlalin.generic.ui.fragment.LoginFragment;

import com.evlalin.generic.ui.activity.MainActivity;
import com.evlalin.stubserver.StubApiServer;

import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the app's tests share: the stand-in server, waiting for the app, and its start. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in server's port: the system property stubserver.port, else apiservice.json's. */
    public static int serverPort() {
        return Integer.getInteger("stubserver.port", StubApiServer.DEFAULT_PORT);
    }

    /** Starts the stand-in server where the test application points the app. */
    public static StubApiServer startServer() throws Exception {
        return new StubApiServer(serverPort()).start();
    }

    /**
     * Runs the main looper until the condition holds: network calls and Realm's change
     * notifications come back to it from other threads.
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, true, condition);
    }

    private static void waitFor(String what, boolean runMainLooper, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            if (runMainLooper) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Waits until the app's calls are handled: none queued or running (its clients share one
     * dispatcher), no response being read on the app's executor and the main looper idle, for
     * three polls in a row, so no late answer overwrites what a test does next.
     */
    public static void waitForCalls() throws Exception {
        waitForCalls(true);
    }

    /**
     * With runAnswers false, only the calls and the executor are waited for: what their answers
     * post to the main looper is left unrun, as at a test's end, where Robolectric clears it.
     */
    static void waitForCalls(boolean runAnswers) throws Exception {
        Dispatcher dispatcher = Api.getBasicApiHttpClient().dispatcher();
        ThreadPoolExecutor executor = (ThreadPoolExecutor) GenericApp.getExecutorService();
        int[] quietPolls = {0};
        waitFor("the app's calls to be handled", runAnswers, () -> {
            boolean quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 && executor.getActiveCount() == 0
                    && (!runAnswers || shadowOf(Looper.getMainLooper()).isIdle());
            quietPolls[0] = quiet ? quietPolls[0] + 1 : 0;
            return quietPolls[0] >= 3;
        });
    }

    /** Starts MainActivity as the launcher does. */
    public static ActivityController<MainActivity> startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static Fragment currentFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Logs in on the login screen that the app shows first, as a person does, and waits until the
     * app has left it.
     */
    public static void logIn(MainActivity activity, String email, String password) throws Exception {
        waitFor("the login screen", () -> currentFragment(activity) instanceof LoginFragment);
        ((TextView) activity.findViewById(R.id.username)).setText(email);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.submit).performClick();
        waitFor("the app to leave the login screen", () -> !(currentFragment(activity) instanceof LoginFragment));
    }

    /** The dialog shown last (platform or support AlertDialog, ProgressDialog) while it shows, else null. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The message text of an alert dialog, or null. */
    public static String dialogMessage(Dialog dialog) {
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
