/*
 * Covers the start of the app: the splash screen's banner and timing, then MainActivity with its
 * login request, agreement, event and update dialogs and its four tabs. It also covers recovery
 * when the major-list request fails, when no server answers, and when the token is unknown. The
 * tests rely on ServerTest's startMain, waitFor, shown, settle and main field. Errors are brought
 * about through ApiServer.failNext or by pointing the artworm.server property elsewhere.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.SplashActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.dialog.AgreementDialogView;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.dialog.DialogEventView;
import com.pridatec.artworm.fragment.BookFragment;
import com.pridatec.artworm.fragment.ExamFragment;
import com.pridatec.artworm.fragment.HomeFragment;
import com.pridatec.artworm.fragment.MineFragment;
import com.pridatec.mclibrary.dialog.UpdateDialog;
import com.pridatec.mclibrary.utils.currency.SPUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, from the launcher's SplashActivity to MainActivity and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Test
    public void launcherShowsSplashThenMainWithAgreementUpdateAndEventPopup() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // the label-3 banner from the server is drawn into the splash image
        waitFor(() -> ((ImageView) splash.findViewById(R.id.splash_ad)).getDrawable() != null);
        // Two more seconds of looper time must not yet end the splash; the third second must. The
        // switch to MainActivity therefore falls between two and three seconds after the banner
        // has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final MainActivity activity = startMain(null);
        // The home tab's fragment is registered under the tag home3.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home3") instanceof HomeFragment);
        // no token yet: MainActivity asks for a login
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // the type-1 agreement asks to be accepted; accepting stores it
        waitFor(() -> shown(AgreementDialogView.class) != null);
        AgreementDialogView agreement = shown(AgreementDialogView.class);
        assertEquals("《隐私政策》", ((TextView) agreement.findViewById(R.id.tv_web_dialog_title)).getText().toString());
        agreement.findViewById(R.id.btn_web_dialog_confirm).performClick();
        // Accepting stores the have_agreement flag in shared preferences, so the agreement is not
        // asked for again.
        assertTrue(SPUtils.getBoolean(activity, "have_agreement", false));
        assertFalse(agreement.isShowing());
        // the label-5 banner is the event popup; the server's version 90 is newer than the app's 89
        waitFor(() -> shown(DialogEventView.class) != null);
        // The update dialog is checked only after two further seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        waitFor(() -> shown(UpdateDialog.class) != null);
    }

    @Test
    public void tabsSwitchBetweenTheFourScreens() {
        MainActivity activity = startMain(null);
        // The three arrays are parallel: index i pairs a tab view with its fragment tag and class.
        // Home comes last, so it is clicked after the other tabs exist.
        int[] tabs = {R.id.tv_look_book, R.id.tv_top, R.id.tv_mine, R.id.tv_home};
        String[] tags = {"video", "top", "mine", "home3"};
        Class<?>[] types = {ExamFragment.class, BookFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(types[i].isInstance(fragment));
            assertTrue(fragment.isVisible());
            // The tab being shown is disabled, so clicking it again does nothing.
            assertFalse(activity.findViewById(tabs[i]).isEnabled());
            for (String other : tags) {
                Fragment shownBefore = activity.getSupportFragmentManager().findFragmentByTag(other);
                // Fragments never created are null and skipped; every other one already added must
                // be hidden.
                if (shownBefore != null && shownBefore != fragment) {
                    assertTrue(other, shownBefore.isHidden());
                }
            }
        }
    }

    @Test
    public void majorListErrorOffersToRetry() {
        // The major-list request is made to fail with "busy"; the retry below then gets a normal
        // answer.
        ApiServer.failNext("ycapp/conf/get_profession", "busy");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shown(AlertDialog.class) != null);
        AlertDialog retry = shown(AlertDialog.class);
        // The tab bar stays hidden while the major list is missing.
        assertEquals(View.GONE, main.get().findViewById(R.id.ll_tab).getVisibility());
        retry.findViewById(R.id.btn_dialog_submit).performClick();
        final MainActivity activity = main.get();
        waitFor(() -> activity.findViewById(R.id.ll_tab).getVisibility() == View.VISIBLE);
    }

    @Test
    public void serverDownLeavesTheTabsHiddenUntilATryAgainReachesIt() {
        // setProperty returns the previous value, which is kept to restore it before the retry.
        String server = System.setProperty("artworm.server", "http://127.0.0.1:9/");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = main.get();
        settle();
        // The loading dialog must be closed once the request has failed.
        assertFalse(activity.mLoadingDialog.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tab).getVisibility());
        AlertDialog dialog = shown(AlertDialog.class);
        assertEquals("当前网络不稳定，请重试", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The server address is restored before the retry, so the retry can reach the server.
        System.setProperty("artworm.server", server);
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        waitFor(() -> activity.findViewById(R.id.ll_tab).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownTokenAnswerLogsOutAndAsksForLogin() {
        // A token the server does not know, set before MainActivity starts.
        App.getInstance().setToken("expired-token");
        MainActivity activity = startMain(null);
        waitFor(() -> shown(AlertDialog.class) != null);
        AlertDialog dialog = shown(AlertDialog.class);
        assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The unknown token is cleared to an empty string before the login dialog is confirmed.
        assertEquals("", App.getInstance().getToken());
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
