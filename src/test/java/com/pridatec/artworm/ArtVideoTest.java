/*
 * Exercises the short-video features end to end against ApiServer's seed data: the user's video
 * list with likes and fans, liking in the player, commenting and replying in the comment panel,
 * and the duet path from download through recording to publishing. play() builds on myVideos(),
 * which goes Mine → 我的视频, so every player test starts from the signed-in user's first video.
 * Results shown on screen are checked against ApiServer's videos table via video(title), which
 * reads the server's stored counters and URLs. Robolectric runs everything on one looper, so
 * server replies are awaited with waitFor and delayed UI work is run with idleFor.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Sessions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.artVideo.ArtVideoUploadActivity;
import com.pridatec.artworm.activity.artVideo.FansActivity;
import com.pridatec.artworm.activity.channel.ArtVideoPlayActivity;
import com.pridatec.artworm.activity.mine.VideoListActivity;
import com.pridatec.artworm.bean.ArtVideoCommentInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.videorecord.TCVideoRecordActivity;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My short videos, fans and follows; watching (like, comment, download, duet); recording and publishing. */
@RunWith(RobolectricTestRunner.class)
public class ArtVideoTest extends ServerTest {

    /** Mine -> 我的视频: the user's videos, with the counters from the server's user info. */
    private static VideoListActivity myVideos() {
        MainActivity main = startMain(null);
        main.findViewById(R.id.tv_mine).performClick();
        // Runs the tab switch before the video entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lin_mine_video).performClick();
        VideoListActivity list = follow(main, VideoListActivity.class);
        // The list view and its adapter data appear only after the server reply, so both are
        // waited for.
        waitFor(() -> list.findViewById(R.id.recy_course) != null
                && ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recy_course)).getAdapter()).getData().size() > 0);
        return list;
    }

    /** Opens the first of my videos in the player. */
    private static ArtVideoPlayActivity play() {
        VideoListActivity list = myVideos();
        RecyclerView videos = list.findViewById(R.id.recy_course);
        // The first row has to be bound before its clickable area can be found.
        waitFor(() -> videos.findViewHolderForAdapterPosition(0) != null);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_mine_art_video_view).performClick();
        return follow(list, ArtVideoPlayActivity.class);
    }

    private static JsonObject video(String title) {
        // Returns the first video row with exactly this title, or null when none matches.
        for (JsonElement v : ApiServer.table("videos")) {
            if (v.getAsJsonObject().get("video_title").getAsString().equals(title)) return v.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void myVideosShowTheirLikesAndMyFans() {
        // User 13800000002 follows user 1 through the API directly, before the test signs in as
        // user 1, so that user 1 has one fan.
        Map<String, Object> follow = new HashMap<>();
        follow.put("access_token", Sessions.login("13800000002"));
        follow.put("pid", 1);
        // The reply code 1 is what the test expects for a successful follow.
        assertEquals(1, RtRxOkHttp.getApiService().concernUser(CreateParamsUtil.createRequestBody(follow)).blockingFirst().code);
        signIn("13800000001");
        VideoListActivity list = myVideos();
        // the likes on my video "练声日常" count as mine
        assertEquals("1 获赞", ((TextView) list.findViewById(R.id.tv_mine_praise)).getText().toString());
        assertEquals("1 粉丝", ((TextView) list.findViewById(R.id.tv_mine_fans)).getText().toString());
        // One video in the list, the seed video whose single like gives the 1 获赞 above.
        assertEquals(1, ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.recy_course)).getAdapter()).getData().size());
        list.findViewById(R.id.tv_mine_fans).performClick();
        FansActivity fans = follow(list, FansActivity.class);
        RecyclerView rows = fans.findViewById(R.id.recy_course);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("会员小王", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_fans_name)).getText().toString());
    }

    @Test
    public void watchLikeThenUnlike() {
        signIn("13800000001");
        ArtVideoPlayActivity player = play();
        TextView likes = player.findViewById(R.id.tv_art_video_lick);
        // The seed video starts with one like; each tap toggles it, and the server's praise_volume
        // follows the shown count.
        assertEquals("1", likes.getText().toString());
        player.findViewById(R.id.iv_art_video_lick).performClick();
        waitFor(() -> "2".equals(likes.getText().toString()));
        assertEquals(2, video("练声日常").get("praise_volume").getAsInt());
        player.findViewById(R.id.iv_art_video_lick).performClick();
        waitFor(() -> "1".equals(likes.getText().toString()));
        assertEquals(1, video("练声日常").get("praise_volume").getAsInt());
    }

    @Test
    public void aCommentShowsAfterSendingAndAnEmptyOneIsRefused() {
        signIn("13800000001");
        ArtVideoPlayActivity player = play();
        player.findViewById(R.id.item_art_video_comment).performClick();
        // The comment panel is a PopupWindow, so it is reached through the application's latest
        // popup, not through the activity's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_art_video_comment).performClick();
        BottomSheetDialog write = shown(BottomSheetDialog.class);
        write.findViewById(R.id.dialog_comment_bt).performClick();
        // An empty comment is refused on the device with a toast, and the input sheet stays open.
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(write.isShowing());
        ((EditText) write.findViewById(R.id.dialog_comment_et)).setText("练得好");
        write.findViewById(R.id.dialog_comment_bt).performClick();
        TextView count = player.findViewById(R.id.item_art_video_comment);
        waitFor(() -> "1".equals(count.getText().toString()));
        ExpandableListView comments = popup.findViewById(R.id.epl_art_video_comment);
        waitFor(() -> comments.getExpandableListAdapter() != null && comments.getExpandableListAdapter().getGroupCount() == 1);
        // The server's comment count rises together with the count shown in the player.
        assertEquals(1, video("练声日常").get("comment_volume").getAsInt());
    }

    @Test
    public void aReplyShowsUnderItsCommentWhenThePanelOpensAgain() {
        signIn("13800000001");
        ArtVideoPlayActivity player = play();
        player.findViewById(R.id.item_art_video_comment).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_art_video_comment).performClick();
        ((EditText) shown(BottomSheetDialog.class).findViewById(R.id.dialog_comment_et)).setText("练得好");
        shown(BottomSheetDialog.class).findViewById(R.id.dialog_comment_bt).performClick();
        ExpandableListView comments = popup.findViewById(R.id.epl_art_video_comment);
        waitFor(() -> comments.getExpandableListAdapter() != null && comments.getExpandableListAdapter().getGroupCount() == 1);
        // tapping the comment answers it
        comments.performItemClick(comments.getChildAt(0), 0, comments.getItemIdAtPosition(0));
        ((EditText) shown(BottomSheetDialog.class).findViewById(R.id.dialog_comment_et)).setText("谢谢");
        shown(BottomSheetDialog.class).findViewById(R.id.dialog_comment_bt).performClick();
        TextView count = player.findViewById(R.id.item_art_video_comment);
        // The reply also counts, taking the shown count to 2.
        waitFor(() -> "2".equals(count.getText().toString()));

        // closed and opened again, the panel shows the reply under the comment
        popup.findViewById(R.id.iv_art_video_comment_close).performClick();
        // 300 ms of looper time lets the work posted by closing the panel run before it is opened
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Tapping the count reopens the panel, which reloads the comments from the server.
        count.performClick();
        View reopened = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ExpandableListView again = reopened.findViewById(R.id.epl_art_video_comment);
        waitFor(() -> again.getExpandableListAdapter() != null && again.getExpandableListAdapter().getGroupCount() == 1);
        settle();
        // The reopened panel lists the reply as the one child of the comment.
        assertEquals(1, again.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("谢谢", ((ArtVideoCommentInfo) again.getExpandableListAdapter().getChild(0, 0)).content);
        // the panel is shared by all players: close it for the next one
        reopened.findViewById(R.id.iv_art_video_comment_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void duetDownloadsRecordsAndPublishes() {
        signIn("13800000001");
        ArtVideoPlayActivity player = play();
        // The duet button downloads the video first and only then starts the recorder, so the wait
        // below checks the started component.
        player.findViewById(R.id.imgBtn_follow_shot).performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null
                && String.valueOf(shadowOf(player).peekNextStartedActivity().getComponent()).contains("TCVideoRecordActivity"));
        Intent duet = shadowOf(player).getNextStartedActivity();
        // The recorder gets type 5 and the path of the downloaded file, which must be non-empty
        // and named v2.mp4.
        assertEquals(5, duet.getIntExtra("type", 0));
        File downloaded = new File(duet.getStringExtra("key_video_editer_path"));
        assertTrue(downloaded.getName().equals("v2.mp4") && downloaded.length() > 0);

        TCVideoRecordActivity record = Robolectric.buildActivity(TCVideoRecordActivity.class, duet).setup().get();
        assertEquals(View.VISIBLE, record.findViewById(R.id.video_duet).getVisibility());
        // The first tap starts recording and relabels the button; the second stops it and moves on
        // to the publish screen.
        record.findViewById(R.id.btn_record).performClick();
        assertEquals("停止录制", ((TextView) record.findViewById(R.id.btn_record)).getText().toString());
        record.findViewById(R.id.btn_record).performClick();
        ArtVideoUploadActivity publish = follow(record, ArtVideoUploadActivity.class);
        assertTrue(record.isFinishing());
        File recorded = new File(publish.getIntent().getStringExtra("path"));
        // The publish screen receives both a recorded video and a cover image, neither of them
        // empty.
        assertTrue(recorded.length() > 0 && new File(publish.getIntent().getStringExtra("coverpath")).length() > 0);

        // an upload that fails (the file is gone) leaves publish on for another try
        File away = new File(recorded.getPath() + ".away");
        // Renaming the recording away makes the upload fail; the publish button is then still
        // enabled, and the file is put back before the next try.
        assertTrue(recorded.renameTo(away));
        publish.findViewById(R.id.bt_artVideo_publish_submit).performClick();
        assertTrue(publish.findViewById(R.id.bt_artVideo_publish_submit).isEnabled());
        assertTrue(away.renameTo(recorded));
        // no title: the server refuses and the screen stays
        publish.findViewById(R.id.bt_artVideo_publish_submit).performClick();
        // With the file in place but no title, the server refuses with a toast and the screen
        // stays open.
        waitFor(() -> "请填写标题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        ((EditText) publish.findViewById(R.id.et_artVideo_publish_title)).setText("我的合拍");
        publish.findViewById(R.id.bt_artVideo_publish_submit).performClick();
        waitFor(publish::isFinishing);
        JsonObject mine = video("我的合拍");
        assertEquals(1, mine.get("uid").getAsInt());
        // The published row belongs to user 1 and its URL ends with the recorded file's name under
        // art_video/.
        assertTrue(mine.get("video_url").getAsString().endsWith("art_video/" + recorded.getName()));
    }
}
