/*
 * Exercises the bounty flow of posting questions, paying in coins, answering, tipping, commenting
 * and liking, through the real screens against the test server. Results are checked in both the UI
 * and the server's tables. The helpers chain into flows that the tests reuse. `bounties` signs in
 * and opens the list, `ask` fills the question page and `tenCoins` submits and pays, followed by a
 * pay-password entry. `firstBounty`, `replyAction` and `tip` open a bounty and act on its first
 * answer. Fake pictures come from `picture` and `pickPictures`, and `row` looks up server rows by
 * a string field.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Rows;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidong.photopicker.PhotoPickerActivity;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.mine.setting.PayPasswordActivity;
import com.pridatec.artworm.activity.mine.wallet.RechargeActivity;
import com.pridatec.artworm.activity.reward.RewardAddActivity;
import com.pridatec.artworm.activity.reward.RewardAddEndActivity;
import com.pridatec.artworm.activity.reward.RewardDetailActivity;
import com.pridatec.artworm.activity.reward.RewardMainActivity;
import com.pridatec.artworm.activity.reward.RewardReplyActivity;
import com.pridatec.artworm.adapter.RewardMainAdapter;
import com.pridatec.artworm.bean.RewardMainInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.dialog.DialogRewardReplyView;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.views.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Post a bounty question, answer one, tip, comment on and like an answer. */
@RunWith(RobolectricTestRunner.class)
public class BountyTest extends ServerTest {

    /** Home tile 发悬赏 opens the bounty list. */
    static RewardMainActivity bounties(String mobile) {
        // Signs in first, so the main screen opens already signed in and no mobile is passed to
        // it.
        signIn(mobile);
        MainActivity main = startMain(null);
        RecyclerView tiles = main.findViewById(R.id.recycler_home_model);
        // The home tiles load asynchronously; this waits until adapter position 4, the fifth tile,
        // is bound before clicking it.
        waitFor(() -> tiles.findViewHolderForAdapterPosition(4) != null);
        tiles.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.lin_home_model).performClick();
        RewardMainActivity list = follow(main, RewardMainActivity.class);
        // Returns only once the first page of bounties has arrived, so callers can go straight to
        // its rows.
        waitFor(() -> ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.reward_main_recycler)).getAdapter()).getData().size() > 0);
        return list;
    }

    /** The list's add button opens the question page; it waits for the backgrounds and writes the text. */
    static RewardAddActivity ask(RewardMainActivity list, String text, boolean category) {
        list.findViewById(R.id.reward_main_add_ibt).performClick();
        RewardAddActivity add = follow(list, RewardAddActivity.class);
        // The backgrounds load from the server; text is only entered once the pager has an
        // adapter, so the load cannot overwrite the form.
        waitFor(() -> ((ViewPager) add.findViewById(R.id.reward_add_bg_view)).getAdapter() != null);
        ((EditText) add.findViewById(R.id.reward_add_content_edt)).setText(text);
        // `category` false leaves no category chosen, which is used to check the category rule.
        if (category) add.findViewById(R.id.reward_main_all_rbt).performClick();
        return add;
    }

    /** The page's image button opens the picker screen, which lets the system picker choose these files. */
    static void pickPictures(Activity page, File... files) {
        page.findViewById(R.id.reward_add_image_ibt).performClick();
        // The picker's own screen is built from the page's request, and it in turn asks the system
        // picker, whose result is faked below.
        Intent toPicker = shadowOf(page).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivity();
        // The first file starts the ClipData and the others are appended, so at least one file
        // must be passed.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, chosen);
        // The picker's result is relayed back to the page's original request, completing the
        // two-step hand-off.
        shadowOf(page).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 20×20 bitmap saved as a JPEG at quality 90; reusing a name overwrites the
            // earlier file in the cache dir.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Submits the question, chooses 10 coins on the amount page and sends. */
    static RewardAddEndActivity tenCoins(RewardAddActivity add) {
        add.findViewById(R.id.reward_add_submit_btn).performClick();
        // Submitting the question opens the amount page, and the overload below picks the amount
        // and sends.
        return tenCoins(follow(add, RewardAddEndActivity.class));
    }

    static RewardAddEndActivity tenCoins(RewardAddEndActivity end) {
        // Picks the 10-coin preset and sends; the pay-password entry that follows is left to the
        // caller.
        end.findViewById(R.id.reward_add_money10).performClick();
        end.findViewById(R.id.reward_add_end_submit_btn).performClick();
        return end;
    }

    /** The pay password of 13800000004, who posts the bounties here. */
    static void typePayPassword() {
        CheckoutTest.typePayPassword("123456");
    }

    static JsonObject row(String table, String key, String value) {
        // Linear search that compares values as strings, so numeric fields such as ids match their
        // decimal text, for example "902"; it returns the first match or null.
        for (JsonElement e : ApiServer.table(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void postsAPictureBountyThatShowsInTheListAndCostsItsCoins() throws Exception {
        RewardMainActivity list = bounties("13800000004");
        RewardAddActivity add = ask(list, "水彩怎么画出透明感？", true);
        pickPictures(add, picture("a.jpg"), picture("b.jpg"));
        // Two picked pictures give three items in the image list.
        assertEquals(3, ((RecyclerView) add.findViewById(R.id.reward_add_image_recycler)).getAdapter().getItemCount());

        add.findViewById(R.id.reward_add_submit_btn).performClick();
        // Peeked before `follow` consumes the intent, so the amount page's result can be sent back
        // to this request afterwards.
        Intent toEnd = shadowOf(add).peekNextStartedActivity();
        RewardAddEndActivity end = tenCoins(follow(add, RewardAddEndActivity.class));
        typePayPassword();
        waitFor(end::isFinishing);
        assertEquals("悬赏已发布", ShadowToast.getTextOfLatestToast());
        // Passing the amount page's result back must make the question page finish as well.
        shadowOf(add).receiveResult(toEnd, shadowOf(end).getResultCode(), null);
        assertTrue(add.isFinishing());

        JsonObject posted = row("rewards", "content", "水彩怎么画出透明感？");
        assertEquals(2, posted.getAsJsonArray("content_url").size());
        // The balance starts at 100.00, as the wrong-password test shows; 100 − 10 = 90.00.
        assertEquals("90.00", row("users", "mobile", "13800000004").get("gold").getAsString());
        // Switches to the all tab so the reloaded list includes the new bounty at position 0.
        list.findViewById(R.id.reward_main_all_tv).performClick();
        RecyclerView rows = list.findViewById(R.id.reward_main_recycler);
        waitFor(() -> "水彩怎么画出透明感？".equals(((RewardMainInfo) ((BaseQuickAdapter) rows.getAdapter()).getItem(0)).content));
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("￥10", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_reward_main_money_tv)).getText().toString());
    }

    @Test
    public void theBountyListPagesOnAsItIsScrolled() {
        // 25 extra bounties, enough to need more than one page.
        for (int i = 0; i < 25; i++) {
            Rows.add("rewards", "{uid: 1, subtitle: '1', direction: '1', banner_id: 7, content: '构图问题" + i + "', content_url: [], type: 1,"
                    + " bounty: '10', remaining_bounty: '10', is_see: 1, create_time: '2024-03-01 10:00'}");
        }
        RecyclerView rows = bounties("13800000004").findViewById(R.id.reward_main_recycler);
        // The first load shows 20 rows; bringing up row 19, the last one, must load the next page.
        waitFor(() -> ShopTest.data(rows).size() == 20);
        ShopTest.row(rows, 19);
        // 27 is every bounty on the server: the 25 added here plus the rows already present, so
        // the second page brings in the remaining 7.
        waitFor(() -> ShopTest.data(rows).size() == 27);
    }

    @Test
    public void aQuestionNeedsItsTextAndACategory() {
        RewardMainActivity list = bounties("13800000004");
        RewardAddActivity add = ask(list, "", true);
        add.findViewById(R.id.reward_add_submit_btn).performClick();
        // Both validation messages are checked without waiting, so they must be shown before
        // anything is sent.
        assertEquals("请输入悬赏内容！", ShadowToast.getTextOfLatestToast());

        RewardAddActivity other = ask(list, "色彩怎么提高？", false);
        other.findViewById(R.id.reward_add_submit_btn).performClick();
        assertEquals("请输入选择悬赏分类！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAPayPasswordTheAmountPageLeadsToSettingOne() {
        // This user has no pay password, so sending the amount shows an alert instead of the
        // password entry.
        RewardAddEndActivity end = tenCoins(ask(bounties("13800000001"), "速写怎么练？", true));
        waitFor(() -> shown(AlertDialog.class) != null);
        shown(AlertDialog.class).findViewById(R.id.btn_dialog_submit).performClick();
        assertEquals(PayPasswordActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        // No bounty row may exist, because nothing was paid.
        assertNull(row("rewards", "content", "速写怎么练？"));
    }

    @Test
    public void aBountyOverTheBalanceLeadsToRecharge() {
        RewardAddEndActivity end = tenCoins(ask(bounties("13800000002"), "乐理怎么学？", true));
        // This user's balance is 0.00, so even 10 coins is too much once the password is accepted.
        CheckoutTest.typePayPassword("666666");
        waitFor(() -> "虫币余额不足，请先充值".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        follow(end, RechargeActivity.class);
        assertNull(row("rewards", "content", "乐理怎么学？"));
        // The refused payment leaves the balance untouched.
        assertEquals("0.00", row("users", "mobile", "13800000002").get("gold").getAsString());
    }

    @Test
    public void aWrongPayPasswordPostsNoBounty() {
        tenCoins(ask(bounties("13800000004"), "国画怎么调墨？", true));
        CheckoutTest.typePayPassword("666666");
        waitFor(() -> "支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(row("rewards", "content", "国画怎么调墨？"));
        // A refused password leaves the balance at its starting 100.00 and posts nothing.
        assertEquals("100.00", row("users", "mobile", "13800000004").get("gold").getAsString());
    }

    @Test
    public void aRetryAfterTooFewCoinsPostsOneBountyWithItsOwnPictures() throws Exception {
        RewardMainActivity list = bounties("13800000004");
        RewardAddActivity add = ask(list, "油画怎么起稿？", true);
        pickPictures(add, picture("c.jpg"), picture("d.jpg"));
        add.findViewById(R.id.reward_add_submit_btn).performClick();
        RewardAddEndActivity end = follow(add, RewardAddEndActivity.class);
        ((EditText) end.findViewById(R.id.reward_add_money_other_edt)).setText("500");
        end.findViewById(R.id.reward_add_end_submit_btn).performClick();
        typePayPassword();
        waitFor(() -> "虫币余额不足，请先充值".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        follow(end, RechargeActivity.class);

        // The retry returns to the same amount page, so the question and its pictures are reused
        // rather than entered again.
        tenCoins(end);
        typePayPassword();
        waitFor(end::isFinishing);
        // Lets any duplicate request finish, so the count below would catch a second post.
        settle();
        int posted = 0;
        for (JsonElement e : ApiServer.table("rewards")) if ("油画怎么起稿？".equals(e.getAsJsonObject().get("content").getAsString())) posted++;
        assertEquals(1, posted);
        JsonArray urls = row("rewards", "content", "油画怎么起稿？").getAsJsonArray("content_url");
        assertEquals(2, urls.size());
        // split with limit −1 keeps trailing empty parts, so length − 1 counts occurrences; for
        // example "a/uploads/c.jpg" gives 2 parts, which is one occurrence, so each URL holds the
        // upload path exactly once.
        for (JsonElement url : urls) assertEquals(1, url.getAsString().split("uploads/", -1).length - 1);
        assertEquals("90.00", row("users", "mobile", "13800000004").get("gold").getAsString());
    }

    @Test
    public void aSecondPresetPickedReplacesTheFirst() {
        RewardAddActivity add = ask(bounties("13800000004"), "素描怎么起形？", true);
        add.findViewById(R.id.reward_add_submit_btn).performClick();
        RewardAddEndActivity end = follow(add, RewardAddEndActivity.class);
        // Tapping 5 and then 20 must leave only 20 selected: the bounty is 20 and the balance
        // drops from 100 to 80.
        end.findViewById(R.id.reward_add_money5).performClick();
        end.findViewById(R.id.reward_add_money20).performClick();
        end.findViewById(R.id.reward_add_end_submit_btn).performClick();
        typePayPassword();
        waitFor(end::isFinishing);
        assertEquals("20", row("rewards", "content", "素描怎么起形？").get("bounty").getAsString());
        assertEquals("80.00", row("users", "mobile", "13800000004").get("gold").getAsString());
    }

    /** The list's first bounty (902, asked by 13800000001, answered once by the teacher) opens its page. */
    static RewardDetailActivity firstBounty(String mobile) {
        RewardMainActivity list = bounties(mobile);
        RecyclerView rows = list.findViewById(R.id.reward_main_recycler);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // The tap goes to the row's image area, where the click is handled, rather than to the
        // whole row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_reward_main_image_lin).performClick();
        RewardDetailActivity detail = follow(list, RewardDetailActivity.class);
        // The page is only returned once the first answer is bound, because the answer actions
        // depend on it.
        waitFor(() -> replyRow(detail) != null);
        return detail;
    }

    static View replyRow(RewardDetailActivity detail) {
        RecyclerView replies = detail.findViewById(R.id.reward_detail_reply_recycler);
        // Before data arrives the reply list has no adapter, and position 0 may not be bound yet;
        // both cases give null, so waits can poll this safely.
        RecyclerView.ViewHolder holder = replies.getAdapter() == null ? null : replies.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** The answer's button opens the dark bar; taps its action (0 打赏, 1 赞, 2 评论). */
    static void replyAction(RewardDetailActivity detail, int action) {
        replyRow(detail).findViewById(R.id.item_reward_detail_reply_comment_ibt).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(action).performClick();
    }

    static void tip(RewardDetailActivity detail, String amount) {
        replyAction(detail, 0);
        DialogRewardReplyView dialog = shown(DialogRewardReplyView.class);
        ((EditText) dialog.findViewById(R.id.dialog_reward_reply_money_edt)).setText(amount);
        dialog.findViewById(R.id.dialog_reward_reply_submit_btn).performClick();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void answersABountyWithTextAndTwoPicturesAsOneAnswer() {
        RewardDetailActivity detail = firstBounty("13800000004");
        detail.findViewById(R.id.reward_detail_reply_btn).performClick();
        // Peeked before `follow` consumes the intent, so the reply screen's result can be sent
        // back to it.
        Intent toReply = shadowOf(detail).peekNextStartedActivity();
        RewardReplyActivity reply = follow(detail, RewardReplyActivity.class);
        for (int i = 0; i < 2; i++) {
            reply.findViewById(R.id.reward_reply_image_ibt).performClick();
            // The selector's first option starts a screen whose result is faked with a 30×30
            // bitmap in the `data` extra; this is done twice for two pictures.
            shown(SelectorDialog.class).findViewById(R.id.btn_dialog_select1).performClick();
            shadowOf(reply).receiveResult(shadowOf(reply).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        }
        ((EditText) reply.findViewById(R.id.reward_reply_edt)).setText("先用纸巾轻擦，再用硬铅排线。");
        reply.findViewById(R.id.reward_reply_submit_btn).performClick();
        waitFor(reply::isFinishing);
        // Lets any further requests finish, so the count below would catch the answer being split
        // or sent twice.
        settle();

        int answers = 0;
        for (JsonElement e : ApiServer.table("reward_replies")) {
            if ("先用纸巾轻擦，再用硬铅排线。".equals(e.getAsJsonObject().get("content").getAsString())) answers++;
        }
        // Two pictures and text make exactly one answer row, and that row carries both picture
        // URLs.
        assertEquals(1, answers);
        assertEquals(2, row("reward_replies", "content", "先用纸巾轻擦，再用硬铅排线。").getAsJsonArray("content_url").size());
        shadowOf(detail).receiveResult(toReply, shadowOf(reply).getResultCode(), null);
        // Sending the reply screen's result back makes the page reload: the one existing answer
        // plus the new one gives 2.
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.reward_detail_reply_recycler)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void anEmptyAnswerIsNotSent() {
        RewardDetailActivity detail = firstBounty("13800000004");
        detail.findViewById(R.id.reward_detail_reply_btn).performClick();
        RewardReplyActivity reply = follow(detail, RewardReplyActivity.class);
        reply.findViewById(R.id.reward_reply_submit_btn).performClick();
        assertEquals("请编辑应赏内容！", ShadowToast.getTextOfLatestToast());
        settle();
        // After settling, user 4 still has no answer row; `row` compares the uid as the string
        // "4".
        assertNull(row("reward_replies", "uid", "4"));
    }

    @Test
    public void theAskerTipsCommentsOnAndLikesAnAnswer() {
        RewardDetailActivity detail = firstBounty("13800000001");
        tip(detail, "5");
        // The row's money label updates once the tip is accepted.
        waitFor(() -> "获赏5".equals(text(replyRow(detail), R.id.item_reward_detail_reply_money_tv)));
        assertEquals("小艺【5元】", text(replyRow(detail), R.id.item_reward_detail_reply_person_tv));
        // The bounty had 20 left; 20 − 5 = 15, and the answer's author, user 3, receives the 5
        // coins.
        assertEquals("15", row("rewards", "id", "902").get("remaining_bounty").getAsString());
        assertEquals("5.00", row("users", "id", "3").get("gold").getAsString());

        replyAction(detail, 2);
        EditText input = shown(CustomDialog.class).findViewById(R.id.et_input);
        input.setText("谢谢老师");
        // The comment is sent by the keyboard's send action on the input field; there is no button
        // to press.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "评论成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        replyAction(detail, 1);
        waitFor(() -> text(replyRow(detail), R.id.item_reward_detail_reply_praise_tv).contains("小艺"));
        // After a like, the count label no longer starts with 0.
        assertTrue(!text(replyRow(detail), R.id.item_reward_detail_reply_praise_tv).startsWith("0"));
        JsonObject answer = row("reward_replies", "id", "951");
        assertEquals("小艺", answer.get("likely").getAsString());
        assertEquals("谢谢老师", answer.getAsJsonArray("reward").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aTipOverWhatIsLeftOfTheBountyIsRefused() {
        RewardDetailActivity detail = firstBounty("13800000001");
        tip(detail, "25");
        // 25 is more than the 20 left, so the tip is refused and both the bounty and the answer
        // keep their amounts.
        waitFor(() -> "打赏金额超过剩余悬赏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("20", row("rewards", "id", "902").get("remaining_bounty").getAsString());
        assertEquals("0", row("reward_replies", "id", "951").get("bounty").getAsString());
    }

    @Test
    public void anAudioQuestionIsListedWithoutWaitingForItsSound() throws Exception {
        Rows.add("rewards", "{id: 903, uid: 1, subtitle: '2', direction: '1', banner_id: 8, content: '这段视唱哪里跑调了？', content_url: ['{base}img/sing.mp3'],"
                + " type: 2, bounty: '5', remaining_bounty: '5', is_see: 1, create_time: '2024-02-04 09:30'}");
        // a slow network: the sound takes 8 s to load
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 8000));
        signIn("13800000004");
        // Uptime on the test clock; the list must show the audio row before the 8000 ms
        // preparation could have finished.
        long start = SystemClock.uptimeMillis();
        ActivityController<RewardMainActivity> screen = Robolectric.buildActivity(RewardMainActivity.class).setup();
        RecyclerView rows = screen.get().findViewById(R.id.reward_main_recycler);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_reward_main_audio_rel).getVisibility());
        assertTrue(SystemClock.uptimeMillis() - start < 8000);

        // leaving the list releases its player
        Field field = RewardMainAdapter.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(rows.getAdapter());
        screen.pause().stop().destroy();
        // END is the state after release(), so destroying the list must release the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
