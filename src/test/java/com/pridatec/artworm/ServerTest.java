package com.pridatec.artworm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the app's tests: the server stand-in runs on this machine, back at its seed before each test,
 * and the app is pointed at it (ApiServer.start sets the "artworm.server" setting).
 */
public abstract class ServerTest {

    public interface Condition {
        boolean holds();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServer.start();
    }

    @Before
    public void resetServer() throws Exception {
        System.setProperty("artworm.server", ApiServer.start());
        ApiServer.reset();
    }

    /** Lets the answers still on their way arrive, so none reaches the next test. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds: answers arrive from OkHttp's threads. */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
