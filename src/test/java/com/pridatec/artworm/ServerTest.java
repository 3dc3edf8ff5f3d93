package com.pridatec.artworm;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;
import apiserver.Sessions;

import com.google.gson.Gson;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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
        // a call of the last test still on its way would meet the new store (and its unknown token logs out)
        waitForCalls();
        // screens of earlier tests stay subscribed to the default bus: each test gets a new one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        System.setProperty("artworm.server", ApiServer.start());
        ApiServer.reset();
    }

    /** MainActivity as the test started it (startMain), closed after the test. */
    protected static ActivityController<MainActivity> main;

    /** Signs this seed user in (null: nobody) and starts MainActivity as the splash does, up to its tab bar. */
    public static MainActivity startMain(String mobile) {
        if (mobile != null) {
            signIn(mobile);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return waitForTabs(main);
    }

    /** Closes MainActivity, then lets the test's calls end while its main looper is there: their answers go with it. */
    @After
    public void closeMain() throws Exception {
        settle();
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
        waitForCalls();
    }

    private static void waitForCalls() throws InterruptedException {
        OkHttpClient client = ReflectionHelpers.getStaticField(RtRxOkHttp.class, "client");
        long end = System.currentTimeMillis() + 5000;
        while (client != null && client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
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

    /** Waits for MainActivity's major list, which shows the tab bar (the app's start is then done). */
    public static MainActivity waitForTabs(ActivityController<MainActivity> main) {
        final MainActivity activity = main.get();
        waitFor(() -> activity.findViewById(R.id.ll_tab).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The dialog of this type that is showing now, or null. */
    public static <T> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** Opens the screen that `from` started last (as the system would) and checks that it is of this type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Signs in as this seed user as LoginActivity and MainActivity end up: the server's token and user kept in App. */
    public static void signIn(String mobile) {
        App.getInstance().setToken(Sessions.login(mobile));
        App.getInstance().getDataBasic().setUserInfo(new Gson().fromJson(Sessions.userInfo(mobile), UserInfo.class));
    }
}
