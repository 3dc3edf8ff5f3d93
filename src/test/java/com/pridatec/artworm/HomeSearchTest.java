/*
 * Robolectric tests for the home tab's message centre and search screen. Each test starts
 * MainActivity, clicks a home view, and then follows the started intent into a live activity. It
 * then polls with waitFor or waitShown until the expected rows appear. The search helpers find the
 * current tab's page through the pager's adapter, and they type a keyword only once that page has
 * stopped refreshing. This keeps an earlier load from landing on top of the search results. Rows
 * are checked with row(), which binds each adapter item into a fresh holder, so a check does not
 * depend on what the small test screen has laid out.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.Rows;

import com.gongwen.marqueen.MarqueeView;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.SearchActivity;
import com.pridatec.artworm.activity.mine.message.MessageTypeActivity;
import com.pridatec.artworm.activity.mine.message.SystemMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Home tab: messages and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest extends HomeScreens {

    /** Opens the screen `from` started last, keeping its controller (to resume it later). */
    static <T extends android.app.Activity> ActivityController<T> open(android.app.Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a later check sees only screens started
        // after this one. The activity is built from that same intent so its extras reach it, and
        // setup() takes it through create, start and resume.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    @Test
    public void messagesShowUnreadCountsAndEachList() {
        // Signed in, because without a login the unread dot stays GONE and the message icon leads
        // to the login screen instead.
        signIn("13800000001");
        MainActivity activity = startMain();
        // The dot showing means the unread counts have come back, so the message centre opened
        // next has data to show.
        waitFor(() -> activity.findViewById(R.id.iv_home_message_dot).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.iv_home_message).performClick();
        ActivityController<MessageTypeActivity> types = open(activity, MessageTypeActivity.class);
        // These four arrays are parallel: entry i pairs a row to click, its count view, the title
        // of the list it opens and one message expected in that list.
        int[] rows = {R.id.ll_message_system, R.id.lin_message_teacher, R.id.ll_message_trans};
        int[] counts = {R.id.tv_xt_num, R.id.tv_message_teacher, R.id.tv_jy_num};
        String[] titles = {"系统消息", "教师回复", "交易消息"};
        String[] messages = {"欢迎使用艺虫！", "你的作业已批改。", "你的订单 YC20240101001 已发货。"};
        // Every count must read "1" before any list is opened; the loop below then checks them one
        // by one.
        for (int count : counts) {
            TextView number = types.get().findViewById(count);
            waitFor(() -> number.getVisibility() == View.VISIBLE && "1".equals(number.getText().toString()));
        }
        for (int i = 0; i < rows.length; i++) {
            types.get().findViewById(rows[i]).performClick();
            // The same SystemMessageActivity class serves all three rows, so its title is what
            // tells the lists apart.
            SystemMessageActivity list = follow(types.get(), SystemMessageActivity.class);
            assertEquals(titles[i], ((TextView) list.findViewById(R.id.public_bar_text)).getText().toString());
            String message = messages[i];
            waitShown(() -> row(list.findViewById(R.id.recy_message), message) != null);
            // back on the message centre the list just read counts no more
            types.pause().resume();
            // Only the count of the list just read is checked; the rows not yet opened are still
            // expected to read 1 on their own turn.
            TextView number = types.get().findViewById(counts[i]);
            waitFor(() -> number.getVisibility() == View.GONE);
        }
        // The controller is taken down in lifecycle order, because Robolectric's controller
        // expects pause before stop and stop before destroy.
        types.pause().stop().destroy();
    }

    static ViewPager pages(SearchActivity search) {
        return search.findViewById(R.id.vp_search);
    }

    /** The shown page of the search screen. */
    static View page(SearchActivity search, int tab) {
        // This reads the view of the fragment the adapter hands back for that tab, so the adapter
        // must return the fragment already attached to the pager rather than a new one.
        return ((FragmentPagerAdapter) pages(search).getAdapter()).getItem(tab).getView();
    }

    /** Types the keyword and presses the keyboard's search key, once the page's earlier loads are in. */
    static void search(SearchActivity search, String keyword) {
        // This is the refresh layout of whichever tab is current, so the wait and settle apply to
        // the page the keyword will be searched on.
        SwipeRefreshLayout pull = page(search, pages(search).getCurrentItem()).findViewById(R.id.swipe_refresh);
        waitShown(() -> !pull.isRefreshing());
        settle();
        EditText field = search.findViewById(R.id.et_keyword);
        field.setText(keyword);
        // This simulates the keyboard's search key; the app's editor listener is what starts the
        // search for the current tab.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchAsksEachTabWithTheTypedKeyword() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.iv_home_search).performClick();
        SearchActivity search = follow(activity, SearchActivity.class);
        TabLayout tabs = search.findViewById(R.id.tb_search);
        assertEquals(6, tabs.getTabCount());
        String[] keywords = {"素描", "上音", "舞蹈", "舞蹈", "色彩", "声乐"};
        String[] hits = {"素描几何体入门", "2023年上音声乐真题", "北京舞蹈学院", "舞蹈练功服", "色彩静物的常见错误", "声乐练习曲集"};
        String[] others = {"色彩静物写生", "2023年中央美院造型真题", "中央美术学院", "专业素描铅笔套装", "2024年美术联考政策解读", "素描基础教程"};
        for (int i = 0; i < keywords.length; i++) {
            // Selecting a tab must also move the pager, which is asserted so that search() waits
            // on the right page.
            tabs.getTabAt(i).select();
            assertEquals(i, pages(search).getCurrentItem());
            search(search, keywords[i]);
            View page = page(search, i);
            String hit = hits[i];
            String other = others[i];
            // Requiring the other row to be absent shows that the list was replaced by the
            // results, not just added to.
            waitShown(() -> row(list(page), hit) != null && row(list(page), other) == null);
        }
    }

    @Test
    public void shopSearchPagesOnAsItIsScrolled() {
        // This seeds 24 goods whose titles run from 舞蹈鞋0 to 舞蹈鞋23, so the keyword matches all of
        // them.
        for (int i = 0; i < 24; i++) Rows.add("goods", "{type: 4, specialty: '3', title: '舞蹈鞋" + i + "', p_price: '10.00', sell_num: '1', sales_volume: '1', thumb: ''}");
        MainActivity activity = startMain();
        activity.findViewById(R.id.iv_home_search).performClick();
        SearchActivity search = follow(activity, SearchActivity.class);
        ((TabLayout) search.findViewById(R.id.tb_search)).getTabAt(3).select();
        search(search, "舞蹈鞋");
        RecyclerView goods = list(page(search, 3));
        // The first page holds 20 goods. Asking for row 19, the last of that page, must load the
        // next page, and 24 = 20 + 4.
        waitFor(() -> ShopTest.data(goods).size() == 20);
        ShopTest.row(goods, 19);
        waitFor(() -> ShopTest.data(goods).size() == 24);
    }

    @Test
    public void searchWithNoHitsShowsTheEmptyView() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.iv_home_search).performClick();
        SearchActivity search = follow(activity, SearchActivity.class);
        View page = page(search, 0);
        // The unfiltered course list is awaited first, so the empty view seen later can only come
        // from the search.
        waitShown(() -> row(list(page), "素描几何体入门") != null);
        search(search, "没有这门课");
        waitShown(() -> texts(page).contains("暂无相关课程"));
        // The earlier hit must be gone, not just hidden behind the empty text.
        assertEquals(null, row(list(page), "素描几何体入门"));
    }

    @Test
    public void searchOpenedOnAnotherTabSearchesThere() {
        MainActivity activity = startMain();
        MarqueeView marquee = home(activity).getView().findViewById(R.id.marqueeView);
        waitShown(() -> marquee.getChildCount() > 0);
        // The marquee's click starts SearchActivity with type extra 4 (HomeTest checks that
        // extra), so the search is opened on tab 4.
        marquee.getCurrentView().performClick();
        SearchActivity search = follow(activity, SearchActivity.class);
        waitShown(() -> pages(search).getCurrentItem() == 4);
        View page = page(search, 4);
        waitShown(() -> row(list(page), "色彩静物的常见错误") != null);
        search(search, "舞蹈");
        // The search stays on tab 4: its result replaces that tab's starting row, and the tab
        // strip stays visible.
        waitShown(() -> row(list(page), "舞蹈专业校考时间汇总") != null && row(list(page), "色彩静物的常见错误") == null);
        assertTrue(search.findViewById(R.id.tb_search).isShown());
    }
}
