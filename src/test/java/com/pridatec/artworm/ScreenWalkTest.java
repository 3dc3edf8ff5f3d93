package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.SearchActivity;
import com.pridatec.artworm.activity.SplashActivity;
import com.pridatec.artworm.activity.login.ChooseCountryActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.login.PasswordForgetActivity;
import com.pridatec.artworm.activity.mine.message.MessageTypeActivity;
import com.pridatec.artworm.activity.mine.setting.SettingActivity;
import com.pridatec.artworm.activity.newsLine.NewLineListActivity;
import com.pridatec.artworm.dialog.AgreementDialogView;
import com.pridatec.artworm.dialog.DialogEventView;
import com.pridatec.artworm.dialog.SignInDialogView;
import com.pridatec.artworm.fragment.BookFragment;
import com.pridatec.artworm.fragment.ExamFragment;
import com.pridatec.artworm.fragment.MineFragment;
import com.pridatec.mclibrary.dialog.UpdateDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The screens near the start on a phone of 360 x 740 dp: every control that has a click listener has a size, lies on
 * the screen (or in something that scrolls) and is the view that a touch at its centre reaches; the walk goes on by
 * real touches from the launcher through sign-in, the start's dialogs, the home tiles and the four tabs. It keeps
 * Robolectric's default graphics: its native runtime has no library for Linux on Arm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends ServerTest {

    @Test
    public void fromTheLauncherEveryControlNearTheStartIsThereAndTakesATouch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        View ad = splash.findViewById(R.id.splash_ad);
        assertEquals(360, ad.getWidth());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // no token: the start asks for a sign-in, and the agreement, event and update dialogs come up on the main screen
        MainActivity first = startMain(null);
        Intent login = shadowOf(first).getNextStartedActivityForResult().intent;
        waitFor(() -> shown(AgreementDialogView.class) != null);
        tap(shown(AgreementDialogView.class), R.id.btn_web_dialog_confirm);
        waitFor(() -> shown(AgreementDialogView.class) == null && shown(DialogEventView.class) != null);
        tap(shown(DialogEventView.class), R.id.dialog_event_close_img);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor(() -> shown(DialogEventView.class) == null && shown(UpdateDialog.class) != null);
        tap(shown(UpdateDialog.class), R.id.btn_dialog_cancel);
        waitFor(() -> shown(UpdateDialog.class) == null);

        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        sweep(loginScreen);
        // the code sign-in is first; 忘记密码 belongs to the password sign-in
        tap(loginScreen, loginScreen.findViewById(R.id.login_type_tv));
        open(loginScreen, R.id.login_forget_pwd_tv, PasswordForgetActivity.class);
        open(loginScreen, R.id.lin_login_country, ChooseCountryActivity.class);
        main.pause().stop().destroy();

        MainActivity activity = startMain("13800000001");
        open(activity, R.id.iv_home_search, SearchActivity.class);
        open(activity, R.id.iv_home_message, MessageTypeActivity.class);
        RecyclerView tiles = activity.findViewById(R.id.recycler_home_model);
        waitFor(() -> tiles.getChildCount() > 0);
        open(activity, tiles.getChildAt(0).findViewById(R.id.lin_home_model), NewLineListActivity.class);
        // every other tile, whatever screen it opens
        for (int i = 1; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = tiles.getChildAt(i).findViewById(R.id.lin_home_model);
            tap(activity, tile);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(name(tile) + " " + i + " opens nothing", next);
            settle();
            sweep(Robolectric.buildActivity(StartApp.activityClass(next), next).setup().get());
        }
        tap(activity, activity.findViewById(R.id.ibt_home_sign_in));
        waitFor(() -> shown(SignInDialogView.class) != null);
        tap(shown(SignInDialogView.class), R.id.itn_sign_in_close);
        waitFor(() -> shown(SignInDialogView.class) == null);

        Class<?>[] tabs = {ExamFragment.class, BookFragment.class, MineFragment.class};
        int[] tabIds = {R.id.tv_look_book, R.id.tv_top, R.id.tv_mine};
        for (int i = 0; i < tabs.length; i++) {
            tap(activity, activity.findViewById(tabIds[i]));
            Class<?> type = tabs[i];
            waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> type.isInstance(f) && f.isVisible()));
            settle();
            sweep(activity);
        }
        open(activity, R.id.iv_mine_setting, SettingActivity.class);
    }

    /** Taps the control with this id on the screen, then opens the screen it started and sweeps that one too. */
    private static void open(Activity from, int id, Class<? extends Activity> type) {
        open(from, from.findViewById(id), type);
    }

    private static void open(Activity from, View control, Class<? extends Activity> type) {
        sweep(from);
        tap(from, control);
        Activity next = follow(from, type);
        settle();
        sweep(next);
    }

    /** Every shown control with a click listener has a size and, unless it sits in something that scrolls, takes a touch. */
    private static void sweep(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        sweep(root, root);
    }

    private static void sweep(View root, View view) {
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners()) {
            String name = name(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fail(name + " is 0 px");
            }
            if (!scrolls(view)) {
                assertReached(root, view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sweep(root, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean scrolls(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static void tap(Dialog dialog, int id) {
        assertNotNull(dialog);
        tap(dialog.getWindow().getDecorView(), dialog.findViewById(id));
    }

    private static void tap(Activity activity, View control) {
        tap(activity.getWindow().getDecorView(), control);
    }

    /** A touch at the control's centre, as a finger gives it: down and up through the window's root. */
    private static void tap(View root, View control) {
        assertTrue(name(control) + " is not shown", control.isShown());
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] centre = assertReached(root, control);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The control has a size, its centre lies in the window, and the topmost clickable view there is the control or in it. */
    private static int[] assertReached(View root, View control) {
        String name = name(control);
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        int x = at[0] + control.getWidth() / 2;
        int y = at[1] + control.getHeight() / 2;
        assertTrue(name + " is off the screen at " + x + "," + y,
                x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        View hit = hit(root, x, y);
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return new int[] {x, y};
            }
        }
        throw new AssertionError(name + " is covered by " + (hit == null ? "nothing that takes a touch" : name(hit)));
    }

    /** The view that takes a touch at this point: the topmost clickable one, looking into children first. */
    private static View hit(View view, int x, int y) {
        if (!view.isShown()) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }
}
