/*
 * Plays the cultural quiz match end to end under Robolectric against the test API server, on a
 * clock the test drives itself. openQuiz signs in, clears the start-up intents and taps the 文常吃鸡
 * tile. match then follows the matching screen into the match and waits out the 3 s before the
 * options show. timeUp runs the 10 s countdown until the match finishes. Scores and names are read
 * from the result screen. Wrong and timed-out answers are read back from the server's errors table
 * with errorIds. Every wait moves the main looper's clock forward with idleFor, so the timers run
 * only when a helper lets time pass.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Quiz;
import apiserver.Rows;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.cultural.CulturalErrorActivity;
import com.pridatec.artworm.activity.cultural.CulturalErrorListActivity;
import com.pridatec.artworm.activity.cultural.CulturalMainActivity;
import com.pridatec.artworm.activity.cultural.CulturalMatchActivity;
import com.pridatec.artworm.activity.cultural.CulturalMatchingActivity;
import com.pridatec.artworm.activity.cultural.CulturalRankingActivity;
import com.pridatec.artworm.activity.cultural.CulturalResultActivity;
import com.pridatec.artworm.activity.paper.PaperCulturalDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The cultural quiz match (文常吃鸡) from the home tile, 1v1 and team, its result and ranking. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest extends ServerTest {
    /** The device's player: the match's music plays as a one-minute sound. */
    @Before
    public void soundPlays() {
        // Gives every media source a 60000 ms duration with no preparation delay, so the match's
        // music player can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Signs in, opens MainActivity and taps the home tile 文常吃鸡. */
    static CulturalMainActivity openQuiz() {
        // startMain signs in the seed user; frame then lets the home tiles be laid out.
        MainActivity activity = startMain("13800000001");
        frame();
        RecyclerView tiles = activity.findViewById(R.id.recycler_home_model);
        // Each call to getNextStartedActivity removes one intent, so this empty loop clears the
        // queue. After the tile click, follow then finds the quiz screen and not something started
        // at launch.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the start opened (login checks, popups)
        }
        // Finds the tile by its label rather than its position, among the tiles already laid out.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (text(tile, R.id.tv_home_model).equals("文常吃鸡")) {
                tile.findViewById(R.id.lin_home_model).performClick();
            }
        }
        final CulturalMainActivity quiz = follow(activity, CulturalMainActivity.class);
        // Reads the screen's mLoadingDialog field directly; once it is hidden, the quiz main
        // screen has its data.
        waitFor(() -> !quiz.mLoadingDialog.isShowing());
        return quiz;
    }

    /** Lets the looper's clock pass a little, so layout passes run. */
    static void frame() {
        // Moves the main looper's clock 50 ms ahead and runs the tasks that fall due, which
        // includes posted layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /**
     * Moves the clock in whole seconds, for the match's countdown timers.
     */
    static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From the matching screen: waits for the match, shows its first question and its options. */
    static CulturalMatchActivity match(Activity from, int type) {
        // The matching screen shows the opponent's image once the server pairs the players. About
        // one second later it finishes and starts the match, which is why pass(1) comes next.
        final CulturalMatchingActivity matching = follow(from, CulturalMatchingActivity.class);
        waitFor(() -> matching.findViewById(R.id.answer_matching_right_img1).getVisibility() == View.VISIBLE);
        pass(1);
        assertTrue(matching.isFinishing());
        final CulturalMatchActivity match = follow(matching, CulturalMatchActivity.class);
        // The options stay hidden while the "第1题" title shows, and appear 3 s later.
        waitFor(() -> text(match, R.id.answer_1v1_title_tv).equals("第1题"));
        assertEquals(View.GONE, match.findViewById(R.id.answer_1v1_answer1_lin).getVisibility());
        pass(3);
        assertEquals(View.VISIBLE, match.findViewById(R.id.answer_1v1_answer1_lin).getVisibility());
        return match;
    }

    /** Lets the question's 10 s countdown run out: the match then ends. */
    static void timeUp(CulturalMatchActivity match) {
        // 9 s after the options appear, the match is still running. The loop then steps 100 ms at
        // a time, at most 30 times, so up to 3 s more. It stops as soon as the screen finishes,
        // which bounds the whole countdown at 12 s.
        pass(9);
        assertFalse(match.isFinishing());
        for (int i = 0; i < 30 && !match.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(match.isFinishing());
    }

    /**
     * Reads the qid of each row in the server's errors table, in table order, as strings such as
     * "701".
     */
    static List<String> errorIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : ApiServer.table("errors")) ids.add(e.getAsJsonObject().get("qid").getAsString());
        return ids;
    }

    @Test
    public void oneOnOneMatchFromTheHomeTileEndsInResultAndRanking() throws Exception {
        // Question 701 is the one this match asks; its text and options are asserted below.
        Quiz.only(701);
        CulturalMainActivity quiz = openQuiz();
        quiz.findViewById(R.id.riv_match_1v1).performClick();
        CulturalMatchActivity match = match(quiz, 1);
        assertEquals("小艺", text(match, R.id.answer_match_name_left_tv1));
        assertEquals("会员小王", text(match, R.id.answer_match_name_right_tv1));
        assertEquals("“床前明月光”的作者是？", text(match, R.id.answer_1v1_question_tv));
        Button right = match.findViewById(R.id.answer_1v1_answer1_btn);
        assertEquals("李白", right.getText().toString());
        // 李白 is the right answer. Tapping it and letting time run out gives the user a score of
        // "1" and adds nothing to the errors table.
        right.performClick();
        timeUp(match);
        final CulturalResultActivity result = follow(match, CulturalResultActivity.class);
        waitFor(() -> text(result, R.id.answer_result_name_right_1).equals("会员小王"));
        assertEquals("小艺", text(result, R.id.answer_result_name_left_1));
        assertEquals("1", text(result, R.id.answer_result_score_left_tv));
        assertTrue(errorIds().isEmpty());

        // The ranking is opened from the same quiz screen, which is still in the back stack.
        quiz.findViewById(R.id.riv_match_rank).performClick();
        final CulturalRankingActivity ranking = follow(quiz, CulturalRankingActivity.class);
        final RecyclerView rows = ranking.findViewById(R.id.answer_ranking_recycler);
        // The row views exist only after the adapter has data and a frame has laid them out.
        waitFor(() -> ((BaseQuickAdapter) rows.getAdapter()).getData().size() > 0);
        frame();
        assertEquals("小艺", text(rows.getChildAt(0), R.id.item_answer_ranking_name_tv));
        assertEquals("1", text(rows.getChildAt(0), R.id.item_answer_ranking_score_tv));
    }

    @Test
    public void teamMatchShowsTheSixMatchedPlayersAndTheirSums() throws Exception {
        Quiz.only(702);
        CulturalMainActivity quiz = openQuiz();
        quiz.findViewById(R.id.riv_match_team).performClick();
        CulturalMatchActivity match = match(quiz, 3);
        // Left slots first, then right. This is the order of the players array the server stores
        // for the game.
        int[] names = {R.id.answer_match_name_left_tv1, R.id.answer_match_name_left_tv2, R.id.answer_match_name_left_tv3,
                R.id.answer_match_name_right_tv1, R.id.answer_match_name_right_tv2, R.id.answer_match_name_right_tv3};
        // the user and the five players the server matched, in its order
        List<String> players = new ArrayList<>();
        // The first row of quiz_games holds this match; its players array starts with the user,
        // 小艺.
        for (JsonElement p : ApiServer.table("quiz_games").get(0).getAsJsonObject().getAsJsonArray("players")) {
            players.add(p.getAsJsonObject().get("username").getAsString());
        }
        assertEquals("小艺", players.get(0));
        for (int i = 0; i < names.length; i++) {
            assertEquals(players.get(i), text(match, names[i]));
        }
        // Tapping the second option of 702 scores 1 for the user's side and 0 for the other, as
        // the result asserts below.
        match.findViewById(R.id.answer_1v1_answer2_btn).performClick();
        timeUp(match);
        final CulturalResultActivity result = follow(match, CulturalResultActivity.class);
        // Waits on the last right-hand name, because the result screen fills its names only after
        // a server reply.
        waitFor(() -> text(result, R.id.answer_result_name_right_3).equals(players.get(5)));
        int[] rows = {R.id.answer_result_name_left_1, R.id.answer_result_name_left_2, R.id.answer_result_name_left_3,
                R.id.answer_result_name_right_1, R.id.answer_result_name_right_2, R.id.answer_result_name_right_3};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(players.get(i), text(result, rows[i]));
        }
        assertEquals("1", text(result, R.id.answer_result_score_left_tv));
        assertEquals("0", text(result, R.id.answer_result_score_right_tv));
        // The third slot on each side is shown only in a team result.
        assertEquals(View.VISIBLE, result.findViewById(R.id.answer_result_right_3).getVisibility());
    }

    @Test
    public void wrongAndTimedOutAnswersLandInTheWrongQuestionBook() throws Exception {
        Quiz.only(701);
        CulturalMainActivity quiz = openQuiz();
        quiz.findViewById(R.id.riv_match_1v1).performClick();
        CulturalMatchActivity match = match(quiz, 1);
        // The second option is not 李白, so this answer is wrong: the score is "0" and 701 goes into
        // the errors table.
        match.findViewById(R.id.answer_1v1_answer2_btn).performClick();
        timeUp(match);
        final CulturalResultActivity first = follow(match, CulturalResultActivity.class);
        waitFor(() -> text(first, R.id.answer_result_name_right_1).equals("会员小王"));
        assertEquals("0", text(first, R.id.answer_result_score_left_tv));
        assertEquals(Arrays.asList("701"), errorIds());

        // again, and this time the question runs out of time unanswered
        Quiz.only(702);
        // 再来一局 on the result screen starts a new matching screen, so match() follows from `first`.
        first.findViewById(R.id.answer_result_again_itn).performClick();
        match = match(first, 1);
        // No option is tapped, so the timeout itself counts as wrong and 702 is added after 701.
        timeUp(match);
        follow(match, CulturalResultActivity.class);
        waitFor(() -> errorIds().size() == 2);
        assertEquals(Arrays.asList("701", "702"), errorIds());

        // This time the error book's tile 1 lists the two match errors, one row per type title:
        // 文学常识 and 艺术常识.
        Quiz.only(701, 702, 703);
        quiz.findViewById(R.id.riv_match_error).performClick();
        CulturalErrorActivity book = follow(quiz, CulturalErrorActivity.class);
        final RecyclerView tiles = book.findViewById(R.id.answer_error_sort_recycler);
        waitFor(() -> tiles.getAdapter().getItemCount() == 2);
        frame();
        tiles.getChildAt(1).findViewById(R.id.iv_cultural_error).performClick();
        CulturalErrorListActivity list = follow(book, CulturalErrorListActivity.class);
        final RecyclerView rows = list.findViewById(R.id.answer_error_list_recycler);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        frame();
        assertEquals("文学常识", text(rows.getChildAt(0), R.id.item_answer_error_list_content_tv));
        assertEquals("艺术常识", text(rows.getChildAt(1), R.id.item_answer_error_list_content_tv));

        // its analysis: the question, the right letter, and the right option marked
        rows.getChildAt(0).findViewById(R.id.item_answer_error_list_lin).performClick();
        PaperCulturalDetailsActivity analysis = follow(list, PaperCulturalDetailsActivity.class);
        // The analysis page is the first fragment the details screen's fragment manager holds.
        final View page = analysis.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> text(page, R.id.tv_cultural_subject).equals("“床前明月光”的作者是？"));
        frame();
        assertEquals("A", text(page, R.id.tv_cultural_answer));
        RecyclerView options = page.findViewById(R.id.recy_cultural_option);
        // The right option, A for 701, has its number drawn on the green circle;
        // getCreatedFromResId tells which drawable resource was used.
        assertEquals(R.drawable.round_circle_green,
                shadowOf(options.getChildAt(0).findViewById(R.id.tv_option_number).getBackground()).getCreatedFromResId());
    }

    /** The second question comes while the first one's countdown runs: it shows its own number and only its own two options. */
    @Test
    public void theSecondQuestionShowsItsNumberAndOnlyItsOptions() throws Exception {
        Quiz.only(701);
        // Adds question 704 with only two options. It is the match's second question, which these
        // waits reach without waiting out the first question's countdown.
        Rows.add("quiz", "{id: 704, type_title: '艺术常识', content: '三原色不包括？', answer: 1, option: [{id: 0, title: '红'}, {id: 1, title: '绿'}]}");
        CulturalMainActivity quiz = openQuiz();
        quiz.findViewById(R.id.riv_match_1v1).performClick();
        final CulturalMatchingActivity matching = follow(quiz, CulturalMatchingActivity.class);
        waitFor(() -> matching.findViewById(R.id.answer_matching_right_img1).getVisibility() == View.VISIBLE);
        pass(1);
        final CulturalMatchActivity match = follow(matching, CulturalMatchActivity.class);
        waitFor(() -> text(match, R.id.answer_1v1_question_tv).equals("三原色不包括？"));
        assertEquals("第2题", text(match, R.id.answer_1v1_title_tv));
        assertEquals("绿", text(match, R.id.answer_1v1_answer2_btn));
        // With two options, the third button is GONE rather than left showing the first question's
        // text.
        assertEquals(View.GONE, match.findViewById(R.id.answer_1v1_answer3_btn).getVisibility());
    }

    @Test
    public void leavingTheMatchEndsItsQuestions() throws Exception {
        Quiz.only(701);
        CulturalMainActivity quiz = openQuiz();
        quiz.findViewById(R.id.riv_match_1v1).performClick();
        final CulturalMatchingActivity matching = follow(quiz, CulturalMatchingActivity.class);
        waitFor(() -> matching.findViewById(R.id.answer_matching_right_img1).getVisibility() == View.VISIBLE);
        pass(1);
        // The screen is built by hand with a controller, so that the test can take it through
        // pause, stop and destroy itself.
        ActivityController<CulturalMatchActivity> screen =
                Robolectric.buildActivity(CulturalMatchActivity.class, shadowOf(matching).getNextStartedActivity()).setup();
        final CulturalMatchActivity match = screen.get();
        waitFor(() -> text(match, R.id.answer_1v1_title_tv).equals("第1题"));
        // back by the top bar while the question's title shows, and the screen goes
        match.findViewById(R.id.public_left_text).performClick();
        assertTrue(match.isFinishing());
        screen.pause().stop().destroy();
        // Twenty seconds is more than the 3 s delay and the 10 s countdown together. The options
        // staying hidden and no result screen starting show that the destroyed screen's timers did
        // not fire.
        pass(20);
        assertEquals(View.GONE, match.findViewById(R.id.answer_1v1_answer1_lin).getVisibility());
        assertNull(shadowOf(match).getNextStartedActivity());
    }
}
