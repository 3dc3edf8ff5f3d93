package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.VideoView;

import apiserver.ApiServer;
import apiserver.Payments;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.activity.course.CourseBuyActivity;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.activity.course.CourseListActivity;
import com.pridatec.artworm.activity.course.CourseMoreActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.mclibrary.views.CustomDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The course market, a course's page and lessons, the VIP price and VIP-free courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest extends ServerTest {
    private static ActivityController<CourseDetailsActivity> page;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void letAnswersArrive() {
        closeAll();
    }

    /** Closes the course page opened last: a page left open would still take the lesson picks posted on EventBus. */
    static void closeCourse() {
        if (page != null) {
            settle();
            page.pause().stop().destroy();
            page = null;
        }
    }

    /** Closes every screen the test opened, so none still takes EventBus events in a later test. */
    static void closeAll() {
        settle();
        closeCourse();
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Lets the home tab's delayed banner work run, then closes MainActivity. */
    static void closeMain(ActivityController<MainActivity> main) {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.pause().stop().destroy();
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text shows in the activity and gives the list row (RecyclerView item) around it. */
    static View row(final Activity activity, final String label) {
        waitFor(() -> text(activity.getWindow().getDecorView(), label) != null);
        View v = text(activity.getWindow().getDecorView(), label);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Waits for the next app screen `from` starts and opens it, as ServerTest.follow does. MainActivity asks for
     * runtime permissions at start; that system screen may come first and is passed over.
     */
    static <T extends Activity> T open(final Activity from, Class<T> type) {
        waitFor(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Opens a course's page as CourseAdapter does, and waits for its catalogue. */
    static CourseDetailsActivity openCourse(int id, String lesson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("id", id);
        closeCourse();
        page = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
        row(page.get(), lesson);
        return page.get();
    }

    /** Taps a catalogue row, as the user picks a lesson. */
    static void pick(CourseDetailsActivity details, String lesson) {
        row(details, lesson).findViewById(R.id.ll_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** What the page's player holds: the video path when it plays, else null. */
    static String playing(CourseDetailsActivity details) {
        VideoView video = (VideoView) ((ViewGroup) details.findViewById(R.id.customvideoplayer)).getChildAt(0);
        return shadowOf(video).getCurrentVideoState() == org.robolectric.shadows.ShadowVideoView.START ? shadowOf(video).getVideoPath() : null;
    }

    /** The server's orders of this user for this course. */
    static JsonObject lastCourseOrder(int uid, int kcid) {
        JsonObject last = null;
        for (JsonElement e : ApiServer.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsInt() == uid && o.get("type").getAsInt() == 1 && o.get("pid").getAsInt() == kcid) {
                last = o;
            }
        }
        return last;
    }

    /** Makes a seed user a VIP: the app's VIP order, marked paid by test code, then signed in again. */
    static void becomeVip(String mobile) {
        signIn(mobile);
        ActivityController<MemberActivity> screen = Robolectric.buildActivity(MemberActivity.class).setup();
        opened.add(screen);
        MemberActivity member = screen.get();
        member.findViewById(R.id.btn_vip_buy).performClick();
        assertTrue(Payments.markPaid(open(member, PayActivity.class).getIntent().getStringExtra("order_no")));
        signIn(mobile);
    }

    @Test
    public void courseTileListsCoursesPerMajorAndOpensACourse() {
        signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = waitForTabs(main);
        row(activity, "微课超市").findViewById(R.id.lin_home_model).performClick();
        CourseListActivity list = open(activity, CourseListActivity.class);
        // a tab per major
        row(list, "素描基础");
        assertTrue(text(list.getWindow().getDecorView(), "美术") != null && text(list.getWindow().getDecorView(), "音乐") != null);
        row(list, "素描基础").findViewById(R.id.tv_home_course_more).performClick();
        CourseMoreActivity more = open(list, CourseMoreActivity.class);
        row(more, "素描石膏头像精讲").findViewById(R.id.ll_view).performClick();
        final CourseDetailsActivity details = open(more, CourseDetailsActivity.class);
        row(details, "头骨结构");
        View page = details.getWindow().getDecorView();
        for (String tab : new String[] {"课程介绍", "师资介绍", "目录", "评价"}) {
            waitFor(() -> text(page, tab) != null);
        }
        waitFor(() -> text(page, "李老师") != null);
        assertEquals("立即购买", ((TextView) details.findViewById(R.id.btn_buy)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.btn_buy_vip).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_comment).getVisibility());
        // like and collect: the server keeps the user's marks on the course
        details.findViewById(R.id.cb_praise).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        details.findViewById(R.id.cb_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        int marks = 0;
        for (JsonElement m : ApiServer.table("marks")) {
            JsonObject o = m.getAsJsonObject();
            marks += o.get("uid").getAsInt() == 1 && o.get("type").getAsInt() == 3 && o.get("pid").getAsInt() == 102 ? 1 : 0;
        }
        assertEquals(2, marks);
        closeMain(main);
    }

    @Test
    public void lockedLessonAsksToBuyTrialPlaysAndOnlyAPaidOrderUnlocksLessonsAndComments() {
        signIn("13800000001");
        final CourseDetailsActivity details = openCourse(106, "静物构图");
        assertEquals(View.VISIBLE, row(details, "静物构图").findViewById(R.id.tv_tag).getVisibility());
        assertEquals(View.GONE, row(details, "明暗层次").findViewById(R.id.tv_tag).getVisibility());
        pick(details, "静物构图");
        assertTrue(playing(details).endsWith("media/c106_1.mp4"));
        pick(details, "明暗层次");
        assertNull(playing(details));
        // the locked lesson presses "buy" for the user: an order, and the course's checkout
        open(details, CourseBuyActivity.class);
        JsonObject order = lastCourseOrder(1, 106);
        assertEquals("49.00", order.get("total_price").getAsString());
        assertEquals(10, order.get("status").getAsInt());

        // unpaid, the course stays locked
        CourseDetailsActivity unpaid = openCourse(106, "明暗层次");
        pick(unpaid, "明暗层次");
        assertNull(playing(unpaid));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btn_buy).getVisibility());

        // paid (marked by test code), every lesson plays
        assertTrue(Payments.markPaid(order.get("order_no").getAsString()));
        CourseDetailsActivity paid = openCourse(106, "明暗层次");
        pick(paid, "明暗层次");
        assertTrue(playing(paid).endsWith("media/c106_2.mp4"));
        assertEquals(View.GONE, paid.findViewById(R.id.btn_buy).getVisibility());
        // a buyer may comment: type, then the keyboard's send key
        paid.findViewById(R.id.tv_comment).performClick();
        TextView field = (TextView) shown(CustomDialog.class).findViewById(R.id.et_input);
        field.setText("讲得很清楚");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        boolean stored = false;
        for (JsonElement c : ApiServer.table("comments")) {
            JsonObject o = c.getAsJsonObject();
            stored |= o.get("pid").getAsInt() == 106 && "讲得很清楚".equals(o.get("content").getAsString());
        }
        assertTrue(stored);
    }

    @Test
    public void aFreeCourseShowsItsFreeButtonUntilTheUserTakesIt() {
        signIn("13800000001");
        final CourseDetailsActivity free = openCourse(101, "圆柱体");
        assertEquals("免费学习", ((TextView) free.findViewById(R.id.btn_buy)).getText().toString());
        free.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> free.findViewById(R.id.btn_buy).getVisibility() == View.GONE);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertNull(lastCourseOrder(1, 101));
        CourseDetailsActivity taken = openCourse(101, "圆柱体");
        pick(taken, "圆柱体");
        assertTrue(playing(taken).endsWith("media/c101_2.mp4"));
    }

    @Test
    public void vipPaysTheVipPriceAndGetsVipFreeCoursesUnlocked() {
        becomeVip("13800000002");
        final CourseDetailsActivity free = openCourse(102, "头骨结构");
        assertEquals("会员免费看", ((TextView) free.findViewById(R.id.btn_buy_vip)).getText().toString());
        assertEquals(View.GONE, free.findViewById(R.id.btn_buy).getVisibility());
        free.findViewById(R.id.btn_buy_vip).performClick();
        waitFor(() -> free.findViewById(R.id.btn_buy_vip).getVisibility() == View.GONE);
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertNull(lastCourseOrder(2, 102));

        final CourseDetailsActivity paid = openCourse(106, "静物构图");
        paid.findViewById(R.id.btn_buy).performClick();
        CourseBuyActivity buy = open(paid, CourseBuyActivity.class);
        assertEquals("29.00虫币", ((TextView) buy.findViewById(R.id.tv_course_price)).getText().toString());
        assertEquals("29.00虫币", ((TextView) buy.findViewById(R.id.tv_price_realpay)).getText().toString());
        assertEquals("29.00", lastCourseOrder(2, 106).get("total_price").getAsString());
    }
}
