/*
 * Opens the manifest's launcher activity as the system would and follows the activities the app
 * starts, up to three screens. For each screen it lets delayed work run, then prints the visible
 * texts of its view tree and of any showing dialogs; it asserts nothing.
 */
package com.pridatec.artworm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the host's part only. Starts the server stand-in, opens the launcher activity of the
 * manifest as the system would, follows each activity the app starts and prints what each screen shows.
 * Not part of the test run; run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTest {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // At most three screens are shown, and the walk stops early once no next intent is queued.
        for (int screen = 0; screen < 3 && intent != null; screen++) {
            Class<? extends Activity> type = activityClass(intent);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets main-looper tasks due within three seconds run before the screen is printed.
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            settle();
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("  dialog " + dialog.getClass().getSimpleName());
                    print(dialog.getWindow().getDecorView(), "    ");
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // From the first screen the next intent is always followed; after that, only when the
            // current activity is finishing. For example, a second screen that stays open ends the
            // walk even if it started another.
            intent = next == null || activity.isFinishing() || screen == 0 ? next : null;
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class is loaded from the intent's component name; an intent without a component
            // fails with a NullPointerException, and an unknown class becomes an
            // IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Non-empty texts are printed depth-first in child order, all at the indent passed in,
            // whatever their depth.
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
