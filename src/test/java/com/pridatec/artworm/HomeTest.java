/*
 * Tests the home fragment of MainActivity against the tables seeded in ApiServer. The banners,
 * marquee headlines, tiles and hot lists are compared with what the server holds, and homeBanners
 * gives both the dot count and the banner order. Each click is checked through the intent it
 * started, consumed with nextStarted or the shadow so that the next check starts clean.
 * ApiServer.failNext makes chosen requests fail so that pull-to-refresh can be shown to load them
 * again. Daily sign-in is checked through both the dialog and the user's integral in the users
 * table.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import apiserver.ApiServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gongwen.marqueen.MarqueeView;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.SearchActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.book.BookActivity;
import com.pridatec.artworm.activity.book.BookDetailsActivity;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.activity.course.CourseListActivity;
import com.pridatec.artworm.activity.cultural.CulturalMainActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.newsLine.NewLineListActivity;
import com.pridatec.artworm.activity.newsLine.NewsLineDetailsActivity;
import com.pridatec.artworm.activity.paper.PaperListActivity;
import com.pridatec.artworm.activity.reward.RewardMainActivity;
import com.pridatec.artworm.activity.school.SchoolListActivity;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.activity.shop.ShopMainActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.dialog.SignInDialogView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home tab, from MainActivity's first tab: browse (banners, marquee, tiles, hot lists) and daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeScreens {

    /**
     * Home banners are the rows of the banners table with label 1, kept in table order.
     * eachBannerModeOpensItsScreen uses list index i as pager index i, so the app must show them
     * in that same order.
     */
    static List<JsonObject> homeBanners() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement banner : ApiServer.table("banners")) {
            if (banner.getAsJsonObject().get("label").getAsInt() == 1) {
                out.add(banner.getAsJsonObject());
            }
        }
        return out;
    }

    @Test
    public void homeShowsBannersHeadlinesTilesAndHotLists() {
        signIn("13800000001");
        MainActivity activity = startMain();
        View root = home(activity).getView();
        ViewPager banner = root.findViewById(R.id.vp_banner);
        View hotNews = root.findViewById(R.id.recycler_home_hot_news);
        MarqueeView marquee = root.findViewById(R.id.marqueeView);
        // Each part has its own request, so the wait covers all four: the banner adapter, a hot
        // course title, a hot news headline and the marquee's first view.
        waitShown(() -> banner.getAdapter() != null && texts(root).contains("素描几何体入门") && texts(hotNews).contains("音乐艺考视唱练耳备考指南")
                && marquee.getCurrentView() != null);
        // one dot a banner; the marquee pairs the headlines and leads to the headline search
        assertEquals(homeBanners().size(), ((ViewGroup) root.findViewById(R.id.ll_dot)).getChildCount());
        // The marquee's current view holds headline text from the server, here the headline shown
        // first.
        assertTrue(texts(marquee.getCurrentView()).contains("播音主持即兴评述训练"));
        marquee.getCurrentView().performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Type 4 is the search screen's tab index (HomeSearchTest sees the pager open on 4);
        // getIntExtra gives 0 if the extra is missing, which would fail here.
        assertEquals(4, search.getIntExtra("type", 0));
        // each tile opens its screen (查院校 only started here: its screen is SchoolTest's)
        String[] tiles = {"看头条", "微课超市", "查院校", "书库", "发悬赏", "找真题", "逛商城", "文常吃鸡"};
        // screens[i] is the activity that tiles[i] must start, so the two arrays must stay the
        // same length and in the same order.
        Class<?>[] screens = {NewLineListActivity.class, CourseListActivity.class, SchoolListActivity.class, BookActivity.class,
                RewardMainActivity.class, PaperListActivity.class, ShopMainActivity.class, CulturalMainActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // clickRow finds the tile's label and climbs to the nearest ancestor with a click
            // listener, which is the tile itself.
            clickRow(root.findViewById(R.id.recycler_home_model), tiles[i]);
            // nextStarted consumes the intent, so each tile is judged only by what it started; the
            // tile label is used as the failure message.
            assertEquals(tiles[i], screens[i].getName(), nextStarted(activity));
        }
        root.findViewById(R.id.tv_home_hot_course_more).performClick();
        assertEquals(CourseListActivity.class.getName(), nextStarted(activity));
        root.findViewById(R.id.tv_home_hot_news_more).performClick();
        assertEquals(NewLineListActivity.class.getName(), nextStarted(activity));
        // a link headline of the hot list opens as a web page
        clickRow(hotNews, "音乐艺考视唱练耳备考指南");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The link's url must end with pid=302, the headline's id in the page address.
        assertTrue(page.getStringExtra("url").endsWith("pid=302"));
    }

    @Test
    public void eachBannerModeOpensItsScreen() {
        signIn("13800000001");
        MainActivity activity = startMain();
        ViewPager pager = home(activity).getView().findViewById(R.id.vp_banner);
        waitShown(() -> pager.getAdapter() != null);
        List<JsonObject> banners = homeBanners();
        int wechatOnly = -1;
        for (int i = 0; i < banners.size(); i++) {
            JsonObject banner = banners.get(i);
            int mode = banner.get("mode").getAsInt();
            if (mode == 7) {
                wechatOnly = i;
                continue;
            }
            ((View) pager.getAdapter().instantiateItem(new FrameLayout(activity), i)).performClick();
            // With an always-true condition, waitShown still idles the main looper for 50 ms, so
            // work the click posted gets to run.
            waitShown(() -> true);
            if (mode == 8) {
                // Mode 8 shows a video fragment in MainActivity rather than starting a screen, so
                // there is no intent to check.
                assertTrue(activity.getSupportFragmentManager().findFragmentByTag("video").isVisible());
                continue;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The array is indexed by mode. Slot 0 is null, and modes 1 and 6 both lead to the web
            // view, so any banner here must have a mode from 1 to 6.
            Class<?>[] screens = {null, WebViewActivity.class, CourseDetailsActivity.class, BookDetailsActivity.class,
                    NewsLineDetailsActivity.class, GoodDetailsActivity.class, WebViewActivity.class};
            assertEquals("mode " + mode, screens[mode].getName(), next.getComponent().getClassName());
            String gid = banner.get("gid").getAsString();
            // Mode 1 passes the banner's link as the url and mode 6 passes its wap_url.
            if (mode == 1 || mode == 6) {
                assertEquals(banner.get(mode == 1 ? "link" : "wap_url").getAsString(), next.getStringExtra("url"));
            } else if (mode == 4) {
                // Mode 4 passes the gid as a string extra.
                assertEquals(gid, next.getStringExtra("id"));
            } else {
                // The other modes pass the gid as an int, so it is compared as text: gid "12" must
                // match an int extra of 12, and a missing extra gives "-1".
                assertEquals(gid, "" + next.getIntExtra("id", -1));
            }
        }
        // mode 7 wants a WeChat login: a user without one is logged out and sent to log in
        ((View) pager.getAdapter().instantiateItem(new FrameLayout(activity), wechatOnly)).performClick();
        assertEquals("请使用微信授权登录！", ShadowToast.getTextOfLatestToast());
        assertEquals("", App.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void pullToRefreshLoadsWhatFailedBefore() {
        // MainActivity's event popup asks the banner path too, at the same time as the home tab
        ApiServer.failNext("ycapp/home/get_banner", "busy");
        // Two failures are queued for the same path so that both banner requests fail, not just
        // the one made first.
        ApiServer.failNext("ycapp/home/get_banner", "busy");
        // A failed article list leaves the marquee empty, which the refresh below has to fill.
        ApiServer.failNext("ycapp/article/lists", "busy");
        MainActivity activity = startMain();
        View root = home(activity).getView();
        ViewPager banner = root.findViewById(R.id.vp_banner);
        MarqueeView marquee = root.findViewById(R.id.marqueeView);
        // The hot course list was not made to fail, so seeing one of its titles shows that the
        // first load has run.
        waitShown(() -> texts(root).contains("素描几何体入门"));
        assertNull(banner.getAdapter());
        assertEquals(0, marquee.getChildCount());
        // onRefresh is called directly, as a pull on the swipe layout would call it.
        home(activity).onRefresh();
        waitShown(() -> banner.getAdapter() != null && marquee.getChildCount() > 0);
        // After the refresh, each home banner has its dot again.
        assertEquals(homeBanners().size(), ((ViewGroup) root.findViewById(R.id.ll_dot)).getChildCount());
    }

    @Test
    public void dailySignInShowsTheDialogAndIsRefusedASecondTimeThatDay() {
        signIn("13800000001");
        MainActivity activity = startMain();
        View signIn = activity.findViewById(R.id.ibt_home_sign_in);
        signIn.performClick();
        waitFor(() -> shown(SignInDialogView.class) != null);
        JsonObject user = ApiServer.table("users").get(0).getAsJsonObject();
        // After the first sign-in, the server's record for the user shows an integral of 15. It
        // must still be 15 after the refused second try.
        assertEquals(15, user.get("integral").getAsInt());
        shown(SignInDialogView.class).findViewById(R.id.btn_sign_in_confirm).performClick();
        // Confirming closes the dialog.
        assertNull(shown(SignInDialogView.class));
        signIn.performClick();
        // A second sign-in the same day gets only the toast: no dialog and no change to the
        // integral.
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown(SignInDialogView.class));
        assertEquals(15, ApiServer.table("users").get(0).getAsJsonObject().get("integral").getAsInt());
    }

    @Test
    public void withoutLoginSignInAndMessagesAskForALogin() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.ibt_home_sign_in).performClick();
        // The toast comes straight from the click, before any request, so it can be read right
        // away.
        assertEquals("登录后签到", ShadowToast.getTextOfLatestToast());
        // settle lets any work the click might have started finish, so the checks for no dialog
        // and no signed flag are meaningful.
        settle();
        assertNull(shown(SignInDialogView.class));
        // The user row never gets a signed field, so no sign-in reached the server.
        assertFalse(ApiServer.table("users").get(0).getAsJsonObject().has("signed"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_home_message_dot).getVisibility());
        activity.findViewById(R.id.iv_home_message).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
    }
}
