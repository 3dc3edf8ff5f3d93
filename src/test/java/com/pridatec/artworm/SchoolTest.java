/*
 * Tests the school list, its filter popups and the past-paper screens, for a non-VIP and for a
 * VIP. Each test opens a screen from a home tile, or builds it directly. It then polls the list
 * adapter's data through names and waitForRows until the server's filtered results arrive. pick
 * opens a filter's popup and taps a row, and the filters it sets stack on each other until 全部
 * lifts one. Clicks on VIP-only content are checked by looking at which screen is started next.
 */
package com.pridatec.artworm;

import static com.pridatec.artworm.BooksTest.row;
import static com.pridatec.artworm.BooksTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.activity.paper.PaperDetailsActivity;
import com.pridatec.artworm.activity.paper.PaperListActivity;
import com.pridatec.artworm.activity.paper.SchoolPaperActivity;
import com.pridatec.artworm.activity.school.SchoolListActivity;
import com.pridatec.artworm.bean.PaperInfo;
import com.pridatec.artworm.bean.SchoolInfo;
import com.pridatec.artworm.bean.SchoolPapersInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The school list with its filters and school pages, past papers for VIPs. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest extends ServerTest {
    @After
    public void clearScan() {
        // Clears the artworm.scan system property after each test, so a value set in one test does
        // not reach the next.
        System.clearProperty("artworm.scan");
    }

    /** Clicks the home tile with this name and opens the screen it starts. */
    private static <T extends Activity> T tile(MainActivity home, String name, Class<T> type) {
        // BooksTest.row finds the row by its text; its lin_home_model view is the one tapped.
        row(home.findViewById(R.id.recycler_home_model), name).findViewById(R.id.lin_home_model).performClick();
        return follow(home, type);
    }

    /** The names of the schools or papers the list holds. */
    private static List<String> names(View list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows that are not laid out still
        // count. SchoolInfo and SchoolPapersInfo give their name and PaperInfo its title; any
        // other item type throws ClassCastException.
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData()) {
            names.add(item instanceof SchoolInfo ? ((SchoolInfo) item).name
                    : item instanceof SchoolPapersInfo ? ((SchoolPapersInfo) item).name : ((PaperInfo) item).title);
        }
        return names;
    }

    /** Waits until the list holds each of `shown` and none of `hidden`. */
    private static void waitForRows(View list, String[] shown, String... hidden) {
        // Re-reads the names on every poll. Both conditions must hold at once: shown {"中央美术学院"}
        // with hidden {"中国美术学院"} passes only when the first is present and the second gone. With
        // no hidden names, disjoint is always true.
        waitFor(() -> names(list).containsAll(Arrays.asList(shown)) && Collections.disjoint(names(list), Arrays.asList(hidden)));
    }

    /** Opens a filter's popup and picks this row in it. */
    private static void pick(SchoolListActivity schools, int filter, String choice) {
        schools.findViewById(filter).performClick();
        waitFor(() -> {
            // The popup is the application's latest one, and it must be showing and hold the row,
            // because the choices load after the tap.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && row(popup.getContentView(), choice) != null;
        });
        // Looks the popup up again rather than keeping one from inside the lambda.
        row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), choice).performClick();
    }

    @Test
    public void schoolTileFiltersSchoolsAndOpensASchoolPage() {
        MainActivity home = startMain("13800000001");
        SchoolListActivity schools = tile(home, "查院校", SchoolListActivity.class);
        View list = schools.findViewById(R.id.recy_school);
        waitForRows(list, new String[]{"中央美术学院", "中国美术学院", "上海音乐学院", "北京舞蹈学院"});
        // BooksTest.text returns null until the category row with this label exists.
        waitFor(() -> text(schools.findViewById(R.id.recy_class), "美术类院校") != null);
        text(schools.findViewById(R.id.recy_class), "美术类院校").performClick();
        // 美术类院校 keeps the two art schools and drops the music and dance schools.
        waitForRows(list, new String[]{"中央美术学院", "中国美术学院"}, "上海音乐学院", "北京舞蹈学院");
        // the first major (推荐, which no school teaches) is a choice of its own, and 全部 lifts the major filter
        pick(schools, R.id.tv_major, "推荐");
        assertEquals("推荐", ((TextView) schools.findViewById(R.id.tv_major)).getText().toString());
        // No school teaches 推荐, so the list shows the empty text "暂无相关院校".
        waitFor(() -> text(list, "暂无相关院校") != null);
        pick(schools, R.id.tv_major, "全部");
        // Choosing 全部 resets the label to 专业 and lifts the major filter, which brings back the two
        // art schools.
        assertEquals("专业", ((TextView) schools.findViewById(R.id.tv_major)).getText().toString());
        waitForRows(list, new String[]{"中央美术学院", "中国美术学院"});
        pick(schools, R.id.tv_score, "550分以上");
        assertEquals("550分以上", ((TextView) schools.findViewById(R.id.tv_score)).getText().toString());
        // 550分以上 leaves only 中央美术学院.
        waitForRows(list, new String[]{"中央美术学院"}, "中国美术学院");

        row(list, "中央美术学院").findViewById(R.id.ll_view).performClick();
        WebViewActivity page = follow(schools, WebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // The school page loads its detail URL with the school's id, 401.
        assertEquals("http://app.school-site.example/index/college/detail?id=401", shadowOf(web).getLastLoadedUrl());
        // the page's paper link: a non-VIP is sent to the VIP screen
        ((WebViewActivity.JsCallBack) shadowOf(web).getJavascriptInterface("android")).enterPaper(501);
        assertEquals(MemberActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placeFiltersNarrowTheSchoolsAndCanLeaveNone() {
        // Built directly, without the home screen.
        SchoolListActivity schools = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
        View list = schools.findViewById(R.id.recy_school);
        pick(schools, R.id.tv_birthplace, "北京");
        waitForRows(list, new String[]{"中央美术学院", "北京舞蹈学院"}, "中国美术学院", "上海音乐学院");
        // Birthplace 北京 together with centre 上海 leaves no school. Setting birthplace back to 全部
        // keeps 上海 as the centre, so only 上海音乐学院 shows.
        pick(schools, R.id.tv_center, "上海");
        waitFor(() -> text(list, "暂无相关院校") != null);
        assertEquals(0, names(list).size());
        pick(schools, R.id.tv_birthplace, "全部");
        assertEquals("生源地", ((TextView) schools.findViewById(R.id.tv_birthplace)).getText().toString());
        waitForRows(list, new String[]{"上海音乐学院"}, "中央美术学院");
    }

    @Test
    public void paperTileOpensAPapersQuestionsForAVip() {
        MainActivity home = startMain("13800000001");
        // A type 4 scan activates membership. The test waits for its toast and then signs in again
        // before opening the tile; after that, the VIP prompt tv_vip_open is GONE.
        BooksTest.scanFromMain(home, "{\"type\":4,\"id\":\"VIP-2024-0001\"}");
        BooksTest.waitForToast("会员激活成功");
        signIn("13800000001");
        PaperListActivity papers = tile(home, "找真题", PaperListActivity.class);
        assertEquals(View.GONE, papers.findViewById(R.id.tv_vip_open).getVisibility());
        View list = papers.findViewById(R.id.recy_school);
        waitForRows(list, new String[]{"中央美术学院", "中国美术学院", "上海音乐学院"});
        waitFor(() -> text(papers.findViewById(R.id.recy_class), "北京") != null);
        // On this screen recy_class holds places; 北京 keeps only 中央美术学院.
        text(papers.findViewById(R.id.recy_class), "北京").performClick();
        waitForRows(list, new String[]{"中央美术学院"}, "中国美术学院", "上海音乐学院");

        row(list, "中央美术学院").findViewById(R.id.ll_view).performClick();
        SchoolPaperActivity school = follow(papers, SchoolPaperActivity.class);
        View paperList = school.findViewById(R.id.recy_paper);
        waitForRows(paperList, new String[]{"2023年中央美院造型真题", "2022年中央美院造型真题"});
        row(paperList, "2023年中央美院造型真题").findViewById(R.id.ll_view).performClick();
        PaperDetailsActivity paper = follow(school, PaperDetailsActivity.class);
        // The paper has two questions, and the pager holds the first one's text.
        waitFor(() -> "2".equals(((TextView) paper.findViewById(R.id.tv_num_total)).getText().toString()));
        assertNotNull(text(paper.findViewById(R.id.vp_paper), "素描：以“窗边的少年”为题创作"));
    }

    @Test
    public void papersSendANonVipToTheVipScreen() {
        MainActivity home = startMain("13800000001");
        PaperListActivity papers = tile(home, "找真题", PaperListActivity.class);
        assertEquals(View.VISIBLE, papers.findViewById(R.id.tv_vip_open).getVisibility());
        View list = papers.findViewById(R.id.recy_school);
        waitForRows(list, new String[]{"中央美术学院"});
        row(list, "中央美术学院").findViewById(R.id.ll_view).performClick();
        SchoolPaperActivity school = follow(papers, SchoolPaperActivity.class);
        assertEquals(View.VISIBLE, school.findViewById(R.id.tv_vip_open).getVisibility());
        View paperList = school.findViewById(R.id.recy_paper);
        waitForRows(paperList, new String[]{"2023年中央美院造型真题"});
        row(paperList, "2023年中央美院造型真题").findViewById(R.id.ll_view).performClick();
        // For a non-VIP, tapping a paper starts MemberActivity rather than PaperDetailsActivity.
        assertEquals(MemberActivity.class.getName(), shadowOf(school).getNextStartedActivity().getComponent().getClassName());
        // The list screen's own VIP prompt also leads to MemberActivity.
        papers.findViewById(R.id.tv_vip_open).performClick();
        assertEquals(MemberActivity.class.getName(), shadowOf(papers).getNextStartedActivity().getComponent().getClassName());
    }
}
