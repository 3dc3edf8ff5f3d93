/*
 * Drives the book library, book activation and QR scanning through the real screens against the
 * test server, checking both the screens that open and the server's tables. The `scan` helper
 * stands in for the camera. It encodes text as a QR picture and puts its path in the
 * `artworm.scan` property. It then runs the capture screen that the caller's click has already
 * requested and hands that screen's result back. `nextScreen`, `text` and `row` find started
 * screens and on-screen rows, and `BountyTest` reuses them. Each test signs a user in and walks
 * one flow from the main screen or a book page.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.google.gson.JsonElement;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pridatec.artworm.activity.BigImgActivity;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.book.ActivationActivity;
import com.pridatec.artworm.activity.book.AudioPlayActivity;
import com.pridatec.artworm.activity.book.BookActivity;
import com.pridatec.artworm.activity.book.BookDetailsActivity;
import com.pridatec.artworm.activity.book.VideoPlayActivity;
import com.pridatec.artworm.activity.cultural.CulturalMainActivity;
import com.pridatec.artworm.activity.school.SchoolListActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The book library and scanning from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest extends ServerTest {
    @After
    public void clearScan() {
        // Clears the picture path after every test, so a later capture screen never finds a QR
        // picture left behind by an earlier test.
        System.clearProperty("artworm.scan");
    }

    /** The camera sees a QR code holding this text (null: the scan is cancelled); its answer goes back to `from`. */
    static void scan(Activity from, String text) {
        // With no property set, the capture screen has no picture to read, which is how a
        // cancelled scan is produced.
        if (text == null) {
            System.clearProperty("artworm.scan");
        } else {
            try {
                // A 300×300 module matrix, matching the picture size below, so each pixel maps to
                // exactly one matrix cell.
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < 300; y++) {
                    for (int x = 0; x < 300; x++) {
                        // Set cells become black (0) and the rest white (0xffffff), giving a plain
                        // two-colour code that a decoder can read.
                        image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
                    }
                }
                File picture = File.createTempFile("scan", ".png");
                // The picture only has to outlive this test run, so the JVM removes it on exit.
                picture.deleteOnExit();
                ImageIO.write(image, "png", picture);
                System.setProperty("artworm.scan", picture.getPath());
            } catch (Exception e) {
                // Encoding and I/O exceptions are checked, so they are rethrown as a test failure
                // rather than declared on every caller.
                throw new AssertionError(e);
            }
        }
        // The caller must already have clicked the control that opens the scanner; this consumes
        // that pending request and fails if the next screen is anything else.
        Intent request = nextScreen(from);
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // setup() runs create, start and resume; the capture screen must have decoded the picture
        // (or found none) and finished within that, with no waiting.
        assertTrue(capture.isFinishing());
        // Delivers the capture screen's code and data to `from` as the result of the original
        // request, exactly as onActivityResult would see it.
        shadowOf(from).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** The next screen `from` started (system requests such as permissions skipped), or null. */
    static Intent nextScreen(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so every call moves forward
        // and a screen can be read only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Implicit intents, such as permission requests, carry no component; they are skipped so
        // that only app screens count.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Waits for this toast text. */
    static void waitForToast(String text) {
        // The latest toast may be null; calling equals on the expected text avoids a
        // NullPointerException while waiting.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The TextView under `root` that shows this text, or null. */
    static TextView text(View root, String text) {
        // Depth-first search, parent before children in order; the first view whose whole text
        // matches wins, so partial matches never count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) under `root` that shows this text, or null. */
    static View row(View root, String text) {
        View view = text(root, text);
        // Climbs from the matching TextView until its parent is the RecyclerView, so the result is
        // the whole row and not just the label inside it.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The page of the book tabs now shown. */
    private static View bookPage(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_book);
        // Takes the fragment the pager's adapter gives for the selected tab and returns that
        // fragment's view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static View bookRow(Activity activity, String title) {
        // Book rows arrive asynchronously, so this waits for the row to appear and then looks it
        // up again, because the condition's result is not kept.
        waitFor(() -> row(bookPage(activity), title) != null);
        return row(bookPage(activity), title);
    }

    /** Activates book `id` with `code` on ActivationActivity as the book list opens it. */
    private static ActivationActivity activate(int id, String code) {
        // Builds the screen directly with only the `id` extra the book list passes, so a book can
        // be activated without navigating to it.
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        ((EditText) activation.findViewById(R.id.et_activation_code)).setText(code);
        activation.findViewById(R.id.tv_confirm).performClick();
        return activation;
    }

    @Test
    public void libraryTileActivatesALockedBookThenItsScanPlaysTheVideo() {
        MainActivity home = startMain("13800000001");
        // The home tile labelled 书库 opens the library; the click goes to the tile's inner layout,
        // which holds the listener.
        row(home.findViewById(R.id.recycler_home_model), "书库").findViewById(R.id.lin_home_model).performClick();
        BookActivity library = follow(home, BookActivity.class);
        bookRow(library, "素描基础教程").findViewById(R.id.ll_view).performClick();
        BookDetailsActivity details = follow(library, BookDetailsActivity.class);
        // The title is loaded from the server, so the lock icon is only checked once the details
        // have arrived.
        waitFor(() -> "素描基础教程".equals(((TextView) details.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_lock).getVisibility());
        // a locked book's code shows nothing
        details.findViewById(R.id.tv_book_look).performClick();
        // Book 36 is still locked, so this scan must give a toast and open no screen.
        scan(details, "QR-36-1");
        waitForToast("请先激活本书");
        assertNull(nextScreen(details));

        details.findViewById(R.id.tv_activation).performClick();
        Intent request = nextScreen(details);
        // The activation screen is built from the intent the details page sent, so its result can
        // be routed back to that same request below.
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class, request).setup().get();
        ((EditText) activation.findViewById(R.id.et_activation_code)).setText("YK36-7Q2M");
        activation.findViewById(R.id.tv_confirm).performClick();
        waitFor(activation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activation).getResultCode());
        // Passing RESULT_OK back is what makes the details page reload and hide its lock.
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, shadowOf(activation).getResultIntent());
        waitFor(() -> details.findViewById(R.id.iv_lock).getVisibility() == View.GONE);

        details.findViewById(R.id.tv_book_look).performClick();
        scan(details, "QR-36-1");
        Intent video = waitForScreen(details, VideoPlayActivity.class);
        assertTrue(video.getStringExtra("url").endsWith("media/book36_1.mp4"));
        // Runs the video screen on its intent to check that it starts with the URL it was given.
        Robolectric.buildActivity(VideoPlayActivity.class, video).setup();
    }

    @Test
    public void activationRefusesAnEmptyAWrongAndAUsedCodeThenTakesAScannedOne() {
        signIn("13800000001");
        // User 1 uses this code first, so when user 2 enters it later it counts as already used.
        activate(36, "YK36-7Q2M");
        waitForToast("激活成功");
        MainActivity home = startMain("13800000002");
        home.findViewById(R.id.tv_top).performClick();
        bookRow(home, "素描基础教程").findViewById(R.id.tv_activation).performClick();
        ActivationActivity activation = follow(home, ActivationActivity.class);
        EditText code = activation.findViewById(R.id.et_activation_code);

        activation.findViewById(R.id.tv_confirm).performClick();
        // The empty-code message is checked without waiting, so it must be raised before any
        // request is sent.
        assertEquals("请填写激活码", ShadowToast.getTextOfLatestToast());
        // an unknown code, another book's code, and the code user 1 used
        String[] refused = {"YK00-0000", "YK37-4R8T", "YK36-7Q2M"};
        for (String wrong : refused) {
            // Resetting between attempts stops the previous attempt's identical toast from
            // satisfying the wait.
            ShadowToast.reset();
            code.setText(wrong);
            activation.findViewById(R.id.tv_confirm).performClick();
            waitForToast("激活码无效或已使用");
            assertFalse(activation.isFinishing());
        }
        // Every unlock row still belongs to user 1, which shows that none of the refused codes
        // created an unlock.
        for (JsonElement unlock : ApiServer.table("unlocks")) {
            assertEquals(1, unlock.getAsJsonObject().get("uid").getAsInt());
        }
        // the book's other printed code, scanned, unlocks it
        activation.findViewById(R.id.tv_qr_activate).performClick();
        // A type-3 JSON payload carries an activation code; a second printed code for the same
        // book succeeds where the used one failed.
        scan(activation, "{\"type\":3,\"id\":\"YK36-3H6N\"}");
        waitFor(activation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activation).getResultCode());
        // Two unlocks in total: user 1's by typed code and user 2's by scanned code.
        assertEquals(2, ApiServer.table("unlocks").size());
    }

    /** Scans `code` from the main screen's scan button. */
    static void scanFromMain(MainActivity home, String code) {
        // Clears the last toast so that checks after this scan see only what the scan itself
        // produced.
        ShadowToast.reset();
        home.findViewById(R.id.lin_main_more).performClick();
        scan(home, code);
    }

    private static Intent waitForScreen(Activity from, Class<?> type) {
        // peekNextStartedActivity leaves the queue untouched; once something has started,
        // nextScreen takes it and skips any system requests.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = nextScreen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void mainScanRoutesTheAppsOwnCodesByType() {
        MainActivity home = startMain("13800000001");
        String page = "http://app.school-site.example/index/college/detail?id=401";
        scanFromMain(home, "{\"type\":1,\"url\":\"" + page + "\"}");
        // A type-1 payload opens the web view with the URL carried in the code, unchanged.
        assertEquals(page, waitForScreen(home, WebViewActivity.class).getStringExtra("url"));

        scanFromMain(home, "{\"type\":2,\"id\":\"2\"}");
        SchoolListActivity schools = follow(home, SchoolListActivity.class);
        View list = schools.findViewById(R.id.recy_school);
        // A type-2 payload filters the school list by its id: one school must be listed and the
        // other absent.
        waitFor(() -> row(list, "上海音乐学院") != null && row(list, "中央美术学院") == null);

        scanFromMain(home, "{\"type\":3,\"id\":\"YK36-7Q2M\"}");
        // From the main screen a type-3 code is refused at once with a toast; activation by scan
        // works only from the book's own pages.
        assertEquals("扫码失败，请到书籍详情页进行扫码激活~", ShadowToast.getTextOfLatestToast());

        scanFromMain(home, "{\"type\":4,\"id\":\"VIP-2024-0001\"}");
        waitForToast("会员激活成功");
        // A type-4 membership code marks the first user row as VIP; scanning the same code a
        // second time is refused below.
        assertEquals(1, ApiServer.table("users").get(0).getAsJsonObject().get("is_vip").getAsInt());
        scanFromMain(home, "{\"type\":4,\"id\":\"VIP-2024-0001\"}");
        waitForToast("会员卡无效或已使用");

        // a cancelled scan opens nothing
        scanFromMain(home, null);
        // Lets queued work run, so that a late screen or toast from the cancelled scan would be
        // caught by the checks.
        settle();
        assertNull(nextScreen(home));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScanOfABookCodeOpensItsResourceOnlyOnceTheBookIsUnlocked() {
        MainActivity home = startMain("13800000001");
        // Book codes scanned from the main screen follow the same lock rule as on the details
        // page.
        scanFromMain(home, "QR-36-1");
        waitForToast("请先激活本书");
        scanFromMain(home, "QR-99-9");
        waitForToast("无法识别的二维码");
        assertNull(nextScreen(home));

        String[] codes = {"YK36-7Q2M", "YK37-4R8T", "YK38-9C5W"};
        for (int i = 0; i < codes.length; i++) {
            // Books 36, 37 and 38 are activated in order with their matching codes, and each
            // activation is waited on before the next.
            ActivationActivity activation = activate(36 + i, codes[i]);
            waitFor(activation::isFinishing);
        }
        scanFromMain(home, "QR-36-1");
        // The resource type behind a code picks the screen: video here, then a large image, audio,
        // and the cultural screen for book 38's code.
        Intent video = waitForScreen(home, VideoPlayActivity.class);
        assertTrue(video.getStringExtra("url").endsWith("media/book36_1.mp4"));
        scanFromMain(home, "QR-36-2");
        Intent image = waitForScreen(home, BigImgActivity.class);
        assertTrue(image.getStringArrayListExtra("list").get(0).endsWith("img/book36_2.jpg"));
        scanFromMain(home, "QR-37-1");
        Intent audio = waitForScreen(home, AudioPlayActivity.class);
        assertTrue(audio.getStringExtra("url").endsWith("media/book37_1.mp3"));
        scanFromMain(home, "QR-38-1");
        waitForScreen(home, CulturalMainActivity.class);
        // Starts the image and audio screens on their intents to check that they open with those
        // extras.
        Robolectric.buildActivity(BigImgActivity.class, image).setup();
        Robolectric.buildActivity(AudioPlayActivity.class, audio).setup();
    }
}
