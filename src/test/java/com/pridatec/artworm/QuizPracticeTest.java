/*
 * Drives chapter practice and the wrong-question book through Robolectric screens that talk to the
 * test API server. The test methods set up server state first, through Quiz.unlock or
 * saveChapterErrors. Only then do they open the quiz screen with openQuiz. The helpers cover the
 * steps between. next waits for a screen to start, and page and answer reach into the question
 * pager's fragments. openErrorList walks from the quiz screen through the error book to one list,
 * waiting for each asynchronous load before it taps. The results are read back both from the
 * screens and from the server's errors table through errorIds.
 */
package com.pridatec.artworm;

import static com.pridatec.artworm.QuizTest.errorIds;
import static com.pridatec.artworm.QuizTest.frame;
import static com.pridatec.artworm.QuizTest.openQuiz;
import static com.pridatec.artworm.QuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apiserver.Quiz;

import com.pridatec.artworm.activity.cultural.CulturalErrorActivity;
import com.pridatec.artworm.activity.cultural.CulturalErrorListActivity;
import com.pridatec.artworm.activity.cultural.CulturalMainActivity;
import com.pridatec.artworm.activity.paper.PaperCulturalActivity;
import com.pridatec.artworm.activity.paper.PaperCulturalDetailsActivity;
import com.pridatec.artworm.activity.paper.PaperResultActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.dialog.PaperNoEntryDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.CommonExpandableListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chapter practice (unlocked through book 38) and the wrong-question book, from 文常吃鸡. */
@RunWith(RobolectricTestRunner.class)
public class QuizPracticeTest extends ServerTest {

    /** Waits until `from` has started a screen, then opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the started intent in the queue, so polling with it does
        // not use up the intent that follow then opens.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    /** The page views of the question pager, in question order. */
    static View page(PaperCulturalDetailsActivity details, int index) {
        // Takes the fragment at this index from the support fragment manager. It matches question
        // `index` only while the manager lists the pages in the order they were added. getView is
        // null until that fragment has built its view.
        Fragment fragment = details.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    /** Taps option `option` of question page `index`. */
    static void answer(PaperCulturalDetailsActivity details, int index, int option) {
        // `option` counts the RecyclerView's attached child views, not adapter positions, so the
        // option list must already be laid out (frame) when this runs.
        RecyclerView options = page(details, index).findViewById(R.id.recy_cultural_option);
        options.getChildAt(option).findViewById(R.id.ll_option_father).performClick();
    }

    /** The server's chapter wrong-answer upload, as PaperResultActivity sends it. */
    static void saveChapterErrors(String ids) {
        // Signing in first gives App a token for the request. The upload goes through the app's
        // own API client, and blockingFirst waits for the reply. `ids` is JSON array text, for
        // example "[611,612,613]".
        signIn("13800000001");
        Map<String, Object> param = new HashMap<>();
        param.put("access_token", App.getInstance().getToken());
        param.put("id", ids);
        // A reply code of 1 is what the test takes as accepted; any other code fails the test
        // here, before any screen opens.
        assertEquals(1, RtRxOkHttp.getApiService().uploadErrorIds(CreateParamsUtil.createRequestBody(param)).blockingFirst().code);
    }

    /**
     * `tile` picks one of the two error-book tiles, and 0 is the one that lists the chapter errors
     * saved here. `rows` is the number of list rows to wait for, which is the number of saved ids.
     */
    static CulturalErrorListActivity openErrorList(CulturalMainActivity quiz, int tile, final int rows) {
        quiz.findViewById(R.id.riv_match_error).performClick();
        CulturalErrorActivity book = follow(quiz, CulturalErrorActivity.class);
        final RecyclerView tiles = book.findViewById(R.id.answer_error_sort_recycler);
        // Both tiles must be in the adapter, and then laid out by frame, before getChildAt(tile)
        // can return a view.
        waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        frame();
        tiles.getChildAt(tile).findViewById(R.id.iv_cultural_error).performClick();
        final CulturalErrorListActivity list = follow(book, CulturalErrorListActivity.class);
        // The list screen sets its adapter only after its data arrives, so the null check comes
        // before the count.
        waitFor(() -> rows(list).getAdapter() != null && rows(list).getAdapter().getItemCount() == rows);
        frame();
        return list;
    }

    static RecyclerView rows(CulturalErrorListActivity list) {
        return list.findViewById(R.id.answer_error_list_recycler);
    }

    @Test
    public void unlockedChapterPracticeSavesTheWrongAnswers() throws Exception {
        // Unlocks chapter practice for the seed user before the quiz screen loads its state. The
        // chapter tile then opens PaperCulturalActivity rather than the no-entry dialog that the
        // locked test sees.
        Quiz.unlock("13800000001", 38);
        CulturalMainActivity quiz = openQuiz();
        quiz.findViewById(R.id.riv_match_chapter).performClick();
        final PaperCulturalActivity chapters = next(quiz, PaperCulturalActivity.class);
        final CommonExpandableListView list = chapters.findViewById(R.id.epl_paper_chapter_view);
        waitFor(() -> list.getExpandableListAdapter() != null);
        frame();
        // Clicking group 0 expands it. After frame, child view 1 is the first section row below
        // the group header.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        frame();
        assertTrue(list.isGroupExpanded(0));
        assertEquals("第一节 诗文常识", text(list.getChildAt(1), R.id.tv_paper_name));
        list.getChildAt(1).findViewById(R.id.tv_paper_name).performClick();

        final PaperCulturalDetailsActivity details = follow(chapters, PaperCulturalDetailsActivity.class);
        // "/2" means both questions of the section have loaded.
        waitFor(() -> text(details, R.id.tv_num_total).equals("/2"));
        frame();
        assertEquals("第一章 中国古代文学   第一节 诗文常识", text(details, R.id.tv_paper_name));
        assertEquals("《兰亭集序》的作者是？", text(page(details, 0), R.id.tv_cultural_subject));
        // Option 0 is A, but the analysis test shows B as this question's answer. So this is the
        // wrong answer, and question 611 is the one recorded.
        answer(details, 0, 0);
        // The analysis panel shows as soon as an option is tapped, before 下一题 is pressed.
        assertEquals(View.VISIBLE, page(details, 0).findViewById(R.id.cl_paper_analysis).getVisibility());
        details.findViewById(R.id.tv_paper_next).performClick();
        frame();
        assertEquals("2", text(details, R.id.tv_num_index));
        // Option 2 is C, which the analysis test shows as the answer to 612. So only one of the
        // two is wrong: "本次共答错 1 道", and 611 alone is saved.
        answer(details, 1, 2);
        details.findViewById(R.id.tv_paper_next).performClick();

        final PaperResultActivity result = follow(details, PaperResultActivity.class);
        waitFor(() -> text(result, R.id.tv_paper_result).equals("本次共答错 1 道"));
        assertEquals(Arrays.asList("611"), errorIds());
    }

    @Test
    public void lockedChapterShowsTheNoEntryDialog() {
        CulturalMainActivity quiz = openQuiz();
        quiz.findViewById(R.id.riv_match_chapter).performClick();
        // The dialog appears only after the lock state comes back, so the test waits for it rather
        // than checking right away.
        waitFor(() -> shown(PaperNoEntryDialog.class) != null);
        shown(PaperNoEntryDialog.class).findViewById(R.id.tv_no_entry_confirm).performClick();
        QuizTest.frame();
        assertNull(shown(PaperNoEntryDialog.class));
        // Confirming only closes the dialog; no chapter screen is started.
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void errorBookListsManagesDeletesAndAnalyses() {
        saveChapterErrors("[611,612,613]");
        CulturalMainActivity quiz = openQuiz();
        CulturalErrorListActivity list = openErrorList(quiz, 0, 3);
        assertEquals("《兰亭集序》的作者是？", text(rows(list).getChildAt(0), R.id.item_answer_error_list_content_tv));
        // The bottom bar stays hidden until 管理 turns on selection mode.
        assertEquals(View.GONE, list.findViewById(R.id.rl_bottom).getVisibility());

        rows(list).getChildAt(0).findViewById(R.id.item_answer_error_list_lin).performClick();
        final PaperCulturalDetailsActivity analysis = follow(list, PaperCulturalDetailsActivity.class);
        waitFor(() -> text(page(analysis, 0), R.id.tv_cultural_subject).equals("《兰亭集序》的作者是？"));
        // The same details screen serves as the analysis view when it is opened from the error
        // list.
        assertEquals("错题解析", text(analysis, R.id.public_bar_text));
        assertEquals("B", text(page(analysis, 0), R.id.tv_cultural_answer));
        assertEquals("王羲之，东晋书法家。", text(page(analysis, 0), R.id.tv_cultural_analysis));

        // 管理 switches the top-right text to 取消 and shows the delete bar.
        list.findViewById(R.id.public_right_text).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals("取消", text(list, R.id.public_right_text));
        list.findViewById(R.id.cb_select_all).performClick();
        list.findViewById(R.id.btn_error_delete).performClick();
        // The delete goes to the server first, so the test waits for the table to empty and then
        // for the adapter to follow it.
        waitFor(() -> errorIds().isEmpty());
        waitFor(() -> rows(list).getAdapter().getItemCount() == 0);
        frame();
        assertEquals(View.GONE, list.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals("管理", text(list, R.id.public_right_text));
    }

    @Test
    public void tappingTheSecondWrongQuestionOpensItsAnalysis() {
        saveChapterErrors("[611,612,613]");
        CulturalErrorListActivity list = openErrorList(openQuiz(), 0, 3);
        assertEquals("“唐宋八大家”不包括？", text(rows(list).getChildAt(1), R.id.item_answer_error_list_content_tv));
        rows(list).getChildAt(1).findViewById(R.id.item_answer_error_list_lin).performClick();
        final PaperCulturalDetailsActivity analysis = follow(list, PaperCulturalDetailsActivity.class);
        final ViewPager pager = analysis.findViewById(R.id.vp_paper);
        final FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Reads the page through the pager's adapter, at item 1, the second question, and waits
        // until that page shows its text.
        waitFor(() -> text(pages.getItem(1).getView(), R.id.tv_cultural_subject).equals("“唐宋八大家”不包括？"));
        // the page in view is the tapped question's, with its answer
        assertEquals("“唐宋八大家”不包括？", text(pages.getItem(pager.getCurrentItem()).getView(), R.id.tv_cultural_subject));
        // Tapping row 1 opens the pager at the second question, so the counter reads 2.
        assertEquals("2", text(analysis, R.id.tv_num_index));
        assertEquals("C", text(pages.getItem(pager.getCurrentItem()).getView(), R.id.tv_cultural_answer));
        // and 上一题 goes back to the first one
        analysis.findViewById(R.id.tv_paper_last).performClick();
        frame();
        assertEquals("1", text(analysis, R.id.tv_num_index));
        waitFor(() -> "《兰亭集序》的作者是？".equals(text(pages.getItem(pager.getCurrentItem()).getView(), R.id.tv_cultural_subject)));
    }

    @Test
    public void deletingWithNothingSelectedKeepsTheList() {
        // Two ids here, so openErrorList waits for two rows.
        saveChapterErrors("[611,612]");
        CulturalMainActivity quiz = openQuiz();
        CulturalErrorListActivity list = openErrorList(quiz, 0, 2);
        list.findViewById(R.id.public_right_text).performClick();
        list.findViewById(R.id.btn_error_delete).performClick();
        settle();
        // The test asserts only that this text is not the latest toast; the server table and the
        // row count below carry the check that nothing was removed.
        assertNotEquals("请选择题目", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("611", "612"), errorIds());
        assertEquals(2, rows(list).getAdapter().getItemCount());
    }
}
