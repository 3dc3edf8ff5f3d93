/*
 * Exercises the home tab's headline tile and an article page against the ApiServer tables "marks"
 * and "comments". openHeadlines reaches the headline list through the home tile, page takes one
 * tab's fragment view from the pager adapter, and openArticle opens article 305 from its subject
 * tab. `bar` and `commentField` reach the details screen's own controls. `marked` looks only for
 * rows of uid 1, so tests that check marks must sign in as the user with uid 1.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import apiserver.ApiServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.SearchActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.newsLine.NewLineListActivity;
import com.pridatec.artworm.activity.newsLine.NewsLineDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.mclibrary.views.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Home tab: headlines, the list per subject (the 看头条 tile) and an article with comment, like, collect and share. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest extends HomeScreens {

    /** The 看头条 tile's screen, its tabs shown. */
    NewLineListActivity openHeadlines() {
        MainActivity activity = startMain();
        View tiles = home(activity).getView().findViewById(R.id.recycler_home_model);
        // The tiles load from the server, so the test waits for this tile before clicking it.
        waitShown(() -> withText(tiles, "看头条") != null);
        clickRow(tiles, "看头条");
        NewLineListActivity list = follow(activity, NewLineListActivity.class);
        waitShown(() -> list.findViewById(R.id.tb_headline) != null);
        return list;
    }

    /**
     * Takes the fragment the pager adapter returns for tab index `tab` and returns its view, in
     * which the caller looks up the list.
     */
    static View page(NewLineListActivity list, int tab) {
        ViewPager pager = list.findViewById(R.id.vp_headline);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /**
     * Scans the whole marks table. pid is compared as a string, so callers pass numeric ids as
     * text.
     */
    static boolean marked(String kind, String type, String pid) {
        for (JsonElement mark : ApiServer.table("marks")) {
            JsonObject m = mark.getAsJsonObject();
            if (m.get("uid").getAsInt() == 1 && kind.equals(m.get("kind").getAsString())
                    && type.equals(m.get("type").getAsString()) && pid.equals(m.get("pid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void headlineListHasATabPerSubjectAndSearch() {
        NewLineListActivity list = openHeadlines();
        TabLayout tabs = list.findViewById(R.id.tb_headline);
        String[] subjects = {"推荐", "美术", "音乐", "舞蹈", "播音主持"};
        assertEquals(subjects.length, tabs.getTabCount());
        for (int i = 0; i < subjects.length; i++) {
            assertEquals(subjects[i], tabs.getTabAt(i).getText().toString());
        }
        // 推荐 is every subject
        View all = page(list, 0);
        // The recommended page mixes subjects, so articles from two different subjects both appear
        // in it.
        waitShown(() -> row(list(all), "2024年美术联考政策解读") != null && row(list(all), "音乐艺考视唱练耳备考指南") != null);
        list.findViewById(R.id.iv_search).performClick();
        SearchActivity search = follow(list, SearchActivity.class);
        // The search screen opens on pager index 4.
        waitShown(() -> ((ViewPager) search.findViewById(R.id.vp_search)).getCurrentItem() == 4);
    }

    @Test
    public void headlineTabOfOneSubjectShowsOnlyItsArticles() {
        NewLineListActivity list = openHeadlines();
        ((TabLayout) list.findViewById(R.id.tb_headline)).getTabAt(1).select();
        View art = page(list, 1);
        waitShown(() -> row(list(art), "2024年美术联考政策解读") != null && row(list(art), "色彩静物的常见错误") != null);
        // Articles from other subjects must be absent from this tab.
        assertNull(row(list(art), "音乐艺考视唱练耳备考指南"));
        assertNull(row(list(art), "播音主持即兴评述训练"));
    }

    /** The article 305 (a native one, 播音主持) opened from its tab. */
    NewsLineDetailsActivity openArticle() {
        NewLineListActivity list = openHeadlines();
        ((TabLayout) list.findViewById(R.id.tb_headline)).getTabAt(4).select();
        View page = page(list, 4);
        waitShown(() -> row(list(page), "播音主持即兴评述训练") != null);
        row(list(page), "播音主持即兴评述训练").findViewById(R.id.ll_view).performClick();
        NewsLineDetailsActivity details = follow(list, NewsLineDetailsActivity.class);
        // The article body is shown inside the comment list, so one of its lines appearing there
        // means the article has loaded.
        waitShown(() -> texts(details.findViewById(R.id.recy_comment)).contains("即兴评述要先立观点再举例。"));
        return details;
    }

    /** A button of the screen itself (each comment row has a cb_praise too). */
    static View bar(NewsLineDetailsActivity details, int id) {
        // A plain findViewById would return the first cb_praise in tree order, which may belong to
        // a comment row. This method searches only the direct children of tv_comment's parent.
        ViewGroup screen = (ViewGroup) details.findViewById(R.id.tv_comment).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == id) {
                return screen.getChildAt(i);
            }
        }
        return null;
    }

    EditText commentField(NewsLineDetailsActivity details) {
        details.findViewById(R.id.tv_comment).performClick();
        CustomDialog dialog = shown(CustomDialog.class);
        // `shown` gives null when no dialog of this class is showing, so this fails early if the
        // input dialog did not open.
        assertNotNull(dialog);
        return dialog.findViewById(R.id.et_input);
    }

    @Test
    public void articleTakesACommentALikeACollectAndAShare() {
        signIn("13800000001");
        NewsLineDetailsActivity details = openArticle();
        RecyclerView comments = details.findViewById(R.id.recy_comment);
        assertTrue(texts(comments).contains("播音主持即兴评述训练"));
        waitShown(() -> details.findViewById(R.id.tv_no_comment).getVisibility() == View.VISIBLE);
        // comment
        EditText field = commentField(details);
        field.setText("观点清楚，受益了");
        // The send action submits the comment directly, without a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitShown(() -> row(comments, "观点清楚，受益了") != null);
        // The newest comment is the last row of the table.
        JsonObject last = ApiServer.table("comments").get(ApiServer.table("comments").size() - 1).getAsJsonObject();
        assertEquals("观点清楚，受益了", last.get("content").getAsString());
        assertEquals(305, last.get("pid").getAsInt());
        assertEquals(View.GONE, details.findViewById(R.id.tv_no_comment).getVisibility());
        // like and collect the article
        bar(details, R.id.cb_praise).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Liking the article stores a "zan" mark with type "1" and the article id as pid.
        assertTrue(marked("zan", "1", "305"));
        bar(details, R.id.cb_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(marked("cang", "1", "305"));
        // like the new comment
        row(comments, "观点清楚，受益了").findViewById(R.id.cb_praise).performClick();
        String commentId = last.get("id").getAsString();
        // Liking a comment stores a "zan" mark with type "7" and the comment's id as pid.
        waitFor(() -> marked("zan", "7", commentId));
        // share: signed in, no login is asked for (the share stand-in has no platforms)
        details.findViewById(R.id.public_right_text).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void emptyCommentIsRefusedAndWithoutLoginShareAsksToLogIn() {
        signIn("13800000001");
        NewsLineDetailsActivity details = openArticle();
        int before = ApiServer.table("comments").size();
        EditText field = commentField(details);
        // Sending with the field left empty is refused before any request goes out.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        // Lets pending work finish, so an unchanged row count shows that nothing was stored.
        settle();
        assertEquals(before, ApiServer.table("comments").size());
        // Clearing the token signs the user out for the next share click.
        App.getInstance().setToken("");
        details.findViewById(R.id.public_right_text).performClick();
        ShadowActivity.IntentForResult login = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is started for a result with request code 3011.
        assertEquals(3011, login.requestCode);
    }
}
