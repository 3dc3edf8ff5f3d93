package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import apiserver.ApiServer;
import apiserver.Payments;
import apiserver.Rows;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.mine.StudyCentreActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.activity.mine.studyCenter.StudyCentreCourseMoreActivity;
import com.pridatec.artworm.activity.onlineSchool.OnlineHomeworkDetailsActivity;
import com.pridatec.artworm.bean.OnlineCatalogueCourseInfo;
import com.pridatec.artworm.bean.OnlineCourseInfo;
import com.pridatec.artworm.dialog.DialogOnlineBuyNotesView;
import com.pridatec.artworm.activity.onlineSchool.OnlineDetailsActivity;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

/** Study centre and online lessons; the helpers (Mine's way in, catalogue, player, video picker) serve StudyHomeworkTest too. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest extends ServerTest {

    @Test
    public void studyCentreOpensMyCourseAndMyHomework() {
        StudyCentreActivity centre = studyCentre("13800000002");
        RecyclerView courses = listWith(centre, R.id.recycler_course_mine_online);
        assertEquals(1, count(courses));
        centre.findViewById(R.id.tv_course_mine_online).performClick();
        follow(centre, StudyCentreCourseMoreActivity.class);
        // 我的微课: 25 courses come as a page of 20 and, once its last row shows, the next page
        for (int i = 0; i < 25; i++) Rows.add("user_courses", "{uid: 2, kcid: 101}");
        centre.findViewById(R.id.tv_course_mine_general).performClick();
        RecyclerView micro = follow(centre, StudyCentreCourseMoreActivity.class).findViewById(R.id.recycler_study_course_all);
        waitFor(() -> micro.getAdapter() != null && ShopTest.data(micro).size() == 20);
        ShopTest.row(micro, 19);
        waitFor(() -> ShopTest.data(micro).size() == 25);

        ((TabLayout) centre.findViewById(R.id.tb_study_centre)).getTabAt(1).select();
        MatchTest.clickRow(listWith(centre, R.id.recycler_homework_mine_new), 0, R.id.lin_center_online_homework_course);
        OnlineHomeworkDetailsActivity homework = follow(centre, OnlineHomeworkDetailsActivity.class);
        waitFor(() -> ((ViewPager) homework.findViewById(R.id.vp_order)).getAdapter().getCount() == 2);

        MatchTest.clickRow(courses, 0, R.id.lin_center_online_course);
        OnlineDetailsActivity details = follow(centre, OnlineDetailsActivity.class);
        assertEquals("系统素描课（30节）", ((OnlineCourseInfo) details.getIntent().getSerializableExtra("onlineCourseInfo")).course_title);
        settle();
    }

    /** An unlocked course plays its lesson; past 85 % the lesson is reported, shown learnt, and its homework is offered. */
    @Test
    public void aLessonWatchedPastEightyFivePercentIsLearnt() {
        OnlineDetailsActivity details = myCourse("13800000002");
        play(details, "正方体");
        assertEquals(View.VISIBLE, details.findViewById(R.id.player_online_details_course).getVisibility());
        assertTrue(shadowOf(video(R.id.player_online_details_course, details)).getVideoPath().endsWith("media/o11.mp4"));
        waitFor(() -> details.findViewById(R.id.lin_online_homework_operate).getVisibility() == View.VISIBLE);

        watch(details, 80);
        settle();
        assertFalse(finished(11));
        watch(details, 86);
        waitFor(() -> finished(11));
        waitFor(() -> {
            View row = lessonRow(details, "正方体");
            return ((OnlineCatalogueCourseInfo) ((BaseQuickAdapter) ((RecyclerView) row.getParent()).getAdapter()).getItem(0)).is_learnt;
        });
        settle();
    }

    /** Status 0: past the first chapter a member's lesson shows the buy notes, which lead to the membership page. */
    @Test
    public void aMembersLessonLeadsToMembership() {
        OnlineDetailsActivity details = myCourse("13800000002");
        play(details, "静物写生");
        DialogOnlineBuyNotesView notes = shown(DialogOnlineBuyNotesView.class);
        notes.findViewById(R.id.tv_online_buy_notes_submit).performClick();
        follow(details, MemberActivity.class);
        settle();
    }

    /** Statuses 3, 1, 200 and 2 for a VIP whose course is unlocked: chapter order, no trial, plays, lesson order. */
    @Test
    public void aVipMeetsTheChapterAndLessonGates() {
        vip("13800000002");
        OnlineDetailsActivity details = myCourse("13800000002");
        play(details, "静物组合");
        assertEquals("请先完成前面章节的学习！", ShadowToast.getTextOfLatestToast());
        play(details, "静物写生");
        assertEquals("此课程暂不支持试看，请联系客服！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_online_course_cover).getVisibility());

        play(details, "正方体");
        watch(details, 90);
        waitFor(() -> finished(11));
        play(details, "球体");
        assertEquals(View.VISIBLE, details.findViewById(R.id.player_online_details_course).getVisibility());
        watch(details, 90);
        waitFor(() -> finished(12));
        // the first chapter's key is lit now: the second chapter's homework lesson waits for the lessons before it
        waitFor(() -> {
            play(details, "静物默写");
            return "请先完成本章前面所有课程的学习！".equals(ShadowToast.getTextOfLatestToast());
        });
        settle();
    }

    /** Signs in, opens Mine and its study centre. */
    static StudyCentreActivity studyCentre(String mobile) {
        signIn(mobile);
        MainActivity main = startMain(null);
        main.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lin_mine_study).performClick();
        return follow(main, StudyCentreActivity.class);
    }

    /** The list with this id once it shows rows (its adapter may come with the answer). */
    static RecyclerView listWith(Activity activity, int id) {
        waitFor(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter() != null);
        return MatchTest.listWith(activity, id);
    }

    /** The study centre's first online course opens its lessons. */
    static OnlineDetailsActivity myCourse(String mobile) {
        StudyCentreActivity centre = studyCentre(mobile);
        MatchTest.clickRow(listWith(centre, R.id.recycler_course_mine_online), 0, R.id.lin_center_online_course);
        OnlineDetailsActivity details = follow(centre, OnlineDetailsActivity.class);
        waitFor(() -> ((RecyclerView) details.findViewById(R.id.recycler_online_catalogue)).getAdapter() != null);
        return details;
    }

    /** The catalogue row of the lesson with this title (waits until the catalogue shows it). */
    static View lessonRow(OnlineDetailsActivity details, String title) {
        final View[] found = new View[1];
        waitFor(() -> {
            RecyclerView chapters = details.findViewById(R.id.recycler_online_catalogue);
            lay(chapters);
            for (int c = 0; c < chapters.getChildCount(); c++) {
                ViewGroup lessons = chapters.getChildAt(c).findViewById(R.id.recycler_online_catalogue_course);
                for (int l = 0; l < lessons.getChildCount(); l++) {
                    if (title.equals(((TextView) lessons.getChildAt(l).findViewById(R.id.tv_online_catalogue_course)).getText().toString())) {
                        found[0] = lessons.getChildAt(l);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** Lays a list out as a screen of 1080 x 4000 would show it. */
    static void lay(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The row at this index of a list, once laid out. */
    static View row(RecyclerView list, int index) {
        waitFor(() -> {
            lay(list);
            return list.getChildCount() > index;
        });
        return list.getChildAt(index);
    }

    static void play(OnlineDetailsActivity details, String title) {
        lessonRow(details, title).findViewById(R.id.tv_online_catalogue_course).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static VideoView video(int playerId, Activity activity) {
        return (VideoView) ((ViewGroup) activity.findViewById(playerId)).getChildAt(0);
    }

    /** The platform player gets ready at this share of a 100 s lesson; the player reports its progress. */
    static void watch(OnlineDetailsActivity details, int seconds) {
        ShadowVideoView player = shadowOf(video(R.id.player_online_details_course, details));
        player.setDuration(100000);
        video(R.id.player_online_details_course, details).seekTo(seconds * 1000);
        player.getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean finished(int lesson) {
        for (JsonElement e : ApiServer.table("finished")) {
            if (e.getAsJsonObject().get("lesson").getAsInt() == lesson) return true;
        }
        return false;
    }

    /** Makes this seed user a VIP as a paid membership leaves it (order, paid by test code), then signs in again. */
    static void vip(String mobile) {
        signIn(mobile);
        Map<String, Object> form = new HashMap<>();
        form.put("access_token", com.pridatec.artworm.app.App.getInstance().getToken());
        form.put("type", 3);
        assertTrue(Payments.markPaid(RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(form)).blockingFirst().data.order_no));
    }

    /** The video picker answers with a file whose first frame is known to the platform's retriever. */
    static void pickVideo(Activity activity) throws Exception {
        File video = File.createTempFile("homework", ".mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.pridatec.artworm.videochoose.PublicVideoChooseActivity", picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("key_video_editer_path", video.getPath()));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view with this id in a dialog showing now. */
    static View inDialog(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        }
        return null;
    }

    static JsonObject lastRow(String table) {
        com.google.gson.JsonArray rows = ApiServer.table(table);
        assertNotNull(rows);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    static int count(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }
}
