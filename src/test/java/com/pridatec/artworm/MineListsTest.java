/*
 * Robolectric tests that drive the Mine tab's settings, pay-password, feedback, collection and
 * comment screens by clicking real views, then check started intents, toasts, on-screen text and
 * the rows the in-process ApiServer stored. Each test signs a seeded user in through openMine or
 * openSettings and reaches each later screen with follow on the activity that a click launched.
 * Server answers arrive asynchronously, so assertions on loaded data go through waitFor, and
 * settle runs before any check that nothing was written. The mobile numbers ending in 1 and 2 are
 * users 1 and 2, as the pay_pwd checks show.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.activity.mine.CollectionMineActivity;
import com.pridatec.artworm.activity.mine.CommentMineActivity;
import com.pridatec.artworm.activity.mine.VideoListActivity;
import com.pridatec.artworm.activity.mine.setting.AboutActivity;
import com.pridatec.artworm.activity.mine.setting.FeedBackActivity;
import com.pridatec.artworm.activity.mine.setting.PayPasswordActivity;
import com.pridatec.artworm.activity.mine.setting.PayPasswordForgetActivity;
import com.pridatec.artworm.activity.mine.setting.SettingActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab: settings, my collections, my comments. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest extends MineTestBase {

    /**
     * Opens Mine as the given user, taps the settings icon and returns the SettingActivity that
     * the tap launched, so every settings test starts from the same screen.
     */
    private SettingActivity openSettings(String mobile) {
        MainActivity activity = openMine(mobile);
        activity.findViewById(R.id.iv_mine_setting).performClick();
        return follow(activity, SettingActivity.class);
    }

    /**
     * Reads one column of a users row as a string; row returns null for an absent id, so a missing
     * user fails with a NullPointerException rather than a mismatch.
     */
    private static String userField(int id, String field) {
        return row("users", "id", id).get(field).getAsString();
    }

    /**
     * Fills the password box and presses confirm. The activity handles each press according to its
     * current step (verify, set or confirm), so calling this repeatedly walks that flow one step
     * at a time.
     */
    private static void typePassword(PayPasswordActivity pay, String digits) {
        ((EditText) pay.findViewById(R.id.et_password)).setText(digits);
        pay.findViewById(R.id.btn_confim).performClick();
    }

    // ---- settings

    @Test
    public void settingsDialTheServiceAndOpenAgreementsAboutAndFeedback() {
        SettingActivity settings = openSettings("13800000001");
        // The service number is shown only once the server has answered, so the test waits for it
        // before tapping; the dial intent must carry the same number as a tel: URI.
        waitFor(() -> text(settings, R.id.tv_phone).equals("400-000-0000"));
        settings.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // until the agreements have arrived a tap asks for them again
        waitFor(() -> {
            // The click is repeated inside the poll. peekNextStartedActivity leaves the intent
            // queued, so the getNextStartedActivity call below still takes the WebView start.
            settings.findViewById(R.id.tv_privacy_agreement).performClick();
            return shadowOf(settings).peekNextStartedActivity().getComponent() != null;
        });
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The page URL is the server's base URL plus a fixed path, so this holds wherever
        // ApiServer is listening.
        assertEquals(ApiServer.baseUrl() + "page/privacy.html", privacy.getStringExtra("url"));
        settings.findViewById(R.id.tv_agreement).performClick();
        assertEquals(ApiServer.baseUrl() + "page/agreement.html", shadowOf(settings).getNextStartedActivity().getStringExtra("url"));

        settings.findViewById(R.id.tv_about).performClick();
        AboutActivity about = follow(settings, AboutActivity.class);
        // The about text is loaded, so the test waits for the first line; the second line is
        // asserted only after the first has appeared.
        waitFor(() -> text(about, R.id.tv_about_value1).equals("艺虫 —— 艺考生的学习助手"));
        assertEquals("客服邮箱 service@example.com", text(about, R.id.tv_about_value2));

        settings.findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity feedback = follow(settings, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("希望多些色彩课");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        // Submitting finishes the page once the server accepts it; exactly one stored row with
        // this content proves a single submission.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(1, rows("feedback", "content", "希望多些色彩课").size());
    }

    @Test
    public void payPasswordIsSetThenChanged() {
        SettingActivity settings = openSettings("13800000001");
        settings.findViewById(R.id.tv_pay_password).performClick();
        PayPasswordActivity pay = follow(settings, PayPasswordActivity.class);
        // User 1 starts without a pay password, so the first step is setting one; two matching
        // entries then save it.
        waitFor(() -> text(pay, R.id.btn_confim).equals("设置支付密码"));
        typePassword(pay, "123456");
        // The switch to the confirm step happens locally, with no server call, so it is asserted
        // at once without waiting.
        assertEquals("再次确认支付密码", text(pay, R.id.btn_confim));
        typePassword(pay, "123456");
        waitFor(pay::isFinishing);
        assertEquals("123456", userField(1, "pay_pwd"));

        // The second visit begins with verifying the old password, because one now exists, then
        // runs the same set and confirm steps.
        settings.findViewById(R.id.tv_pay_password).performClick();
        PayPasswordActivity change = follow(settings, PayPasswordActivity.class);
        waitFor(() -> text(change, R.id.btn_confim).equals("验证原密码"));
        typePassword(change, "123456");
        waitFor(() -> text(change, R.id.tv_msg).equals("支付密码验证成功，请输入新的支付密码"));
        typePassword(change, "654321");
        typePassword(change, "654321");
        waitFor(change::isFinishing);
        assertEquals("654321", userField(1, "pay_pwd"));
    }

    @Test
    public void payPasswordsThatDifferAndAWrongOldOneAreRefused() {
        // User 2 is seeded with 666666 (checked below), so the page opens on verification.
        SettingActivity settings = openSettings("13800000002");
        settings.findViewById(R.id.tv_pay_password).performClick();
        PayPasswordActivity pay = follow(settings, PayPasswordActivity.class);
        waitFor(() -> text(pay, R.id.btn_confim).equals("验证原密码"));
        // A wrong old password shows a toast, clears the box and keeps the verify step.
        typePassword(pay, "111111");
        waitFor(() -> "支付密码验证失败，请重新验证".equals(toast()));
        assertEquals("验证原密码", text(pay, R.id.btn_confim));
        assertEquals("", text(pay, R.id.et_password));

        // The correct old password moves on to the set step. Mismatched entries then fall back to
        // the set step, the verification still stands, and the stored password stays unchanged.
        typePassword(pay, "666666");
        waitFor(() -> text(pay, R.id.btn_confim).equals("设置支付密码"));
        typePassword(pay, "123456");
        typePassword(pay, "123457");
        assertEquals("两次输入密码不一致，请重新录入", toast());
        // back to the new password step, the old one still verified
        assertEquals("支付密码验证成功，请输入新的支付密码", text(pay, R.id.tv_msg));
        assertEquals("666666", userField(2, "pay_pwd"));
        // A five-digit entry is rejected by the length rule before any step change.
        typePassword(pay, "12345");
        assertEquals("请输入6位支付密码", toast());
    }

    @Test
    public void forgottenPayPasswordIsResetWithAnSmsCode() {
        SettingActivity settings = openSettings("13800000002");
        settings.findViewById(R.id.tv_pay_password).performClick();
        PayPasswordActivity pay = follow(settings, PayPasswordActivity.class);
        pay.findViewById(R.id.tv_forget_pswd).performClick();
        PayPasswordForgetActivity forget = follow(pay, PayPasswordForgetActivity.class);
        ((EditText) forget.findViewById(R.id.forget_pwd_mobile_edt)).setText("13800000002");
        forget.findViewById(R.id.forget_pwd_code_btn).performClick();
        // The code is read back from ApiServer once it is recorded. The send button being disabled
        // shows that the request finished on the page side too.
        waitFor(() -> ApiServer.lastSmsCode("13800000002") != null);
        waitFor(() -> !forget.findViewById(R.id.forget_pwd_code_btn).isEnabled());
        ((EditText) forget.findViewById(R.id.forget_pwd_code_edt)).setText(ApiServer.lastSmsCode("13800000002"));
        ((EditText) forget.findViewById(R.id.forget_pwd_edt)).setText("222222");
        forget.findViewById(R.id.forget_pwd_submit_btn).performClick();
        waitFor(forget::isFinishing);
        assertEquals("222222", userField(2, "pay_pwd"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        SettingActivity settings = openSettings("13800000001");
        settings.findViewById(R.id.tv_feedback).performClick();
        FeedBackActivity feedback = follow(settings, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("   ");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());
        // settle lets any pending request finish, so the empty result proves nothing was sent
        // rather than not yet stored.
        settle();
        assertTrue(rows("feedback", "uid", "1").isEmpty());
    }

    // ---- my collections

    private static int collected101() {
        // Counts user 1's marks of kind "cang" on pid 101: it is 1 after collectionsWithCourse101,
        // 0 after a successful removal, and still 1 after a refused one.
        int n = 0;
        for (JsonObject mark : rows("marks", "uid", "1")) {
            n += mark.get("kind").getAsString().equals("cang") && mark.get("pid").getAsInt() == 101 ? 1 : 0;
        }
        return n;
    }

    /**
     * Collects course 101 directly through the API service (type 3, pid 101). blockingFirst waits
     * for the answer, and code 1 is required, before the collection screen is opened, so its list
     * holds that course.
     */
    private CollectionMineActivity collectionsWithCourse101() {
        signIn("13800000001");
        Map<String, Object> collect = new HashMap<>();
        collect.put("access_token", App.getInstance().getToken());
        collect.put("type", 3);
        collect.put("pid", 101);
        assertEquals(1, RtRxOkHttp.getApiService().operaCollection(CreateParamsUtil.createRequestBody(collect)).blockingFirst().code);
        MainActivity activity = openMine("13800000001");
        activity.findViewById(R.id.lin_mine_collection).performClick();
        return follow(activity, CollectionMineActivity.class);
    }

    @Test
    public void collectedCourseIsListedOpenedAndRemoved() {
        CollectionMineActivity collections = collectionsWithCourse101();
        RecyclerView courses = collections.findViewById(R.id.recy_collection);
        assertEquals("素描几何体入门", ((TextView) row(courses, 0).findViewById(R.id.tv_title)).getText().toString());
        row(courses, 0).findViewById(R.id.ll_view).performClick();
        Intent open = shadowOf(collections).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), open.getComponent().getClassName());

        // The top-right button toggles edit mode, and its label changes to the cancel text. In
        // edit mode a row tap selects the course instead of opening it, and delete removes the
        // selection on the server.
        clickTopRight(collections);
        assertEquals("取消", text(collections, R.id.public_right_text));
        row(courses, 0).findViewById(R.id.ll_view).performClick();
        collections.findViewById(R.id.btn_mine_tab_delete).performClick();
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertEquals(0, collected101());
        // The adapter drops the course only after the server confirms, so its data is polled until
        // empty.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().isEmpty());
    }

    @Test
    public void removingWithNothingSelectedIsRefused() {
        CollectionMineActivity collections = collectionsWithCourse101();
        RecyclerView courses = collections.findViewById(R.id.recy_collection);
        // The first row is fetched before edit mode starts so the list is loaded, and the refusal
        // is about having nothing selected, not an empty list.
        row(courses, 0);
        clickTopRight(collections);
        collections.findViewById(R.id.btn_mine_tab_delete).performClick();
        assertEquals("请选中需要删除的课程", toast());
        settle();
        // After settle, the mark still counting 1 shows that the refused delete sent nothing.
        assertEquals(1, collected101());
    }

    // ---- my comments

    @Test
    public void myCommentsFromMineAndFromMyVideos() {
        // User 2's comments list each comment with its course title, and tapping a row opens that
        // course.
        MainActivity activity = openMine("13800000002");
        activity.findViewById(R.id.tv_mine_comment).performClick();
        CommentMineActivity comments = follow(activity, CommentMineActivity.class);
        RecyclerView courseComments = comments.findViewById(R.id.recy_search);
        assertEquals("讲得很清楚，适合入门。",
                ((TextView) row(courseComments, 0).findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("素描几何体入门", ((TextView) row(courseComments, 0).findViewById(R.id.tv_content_title)).getText().toString());
        row(courseComments, 0).findViewById(R.id.ll_view).performClick();
        Intent course = shadowOf(comments).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());

        // The same comment screen is also reachable from the video list's comment entry; follow
        // succeeding is the whole check.
        activity.findViewById(R.id.lin_mine_video).performClick();
        VideoListActivity videos = follow(activity, VideoListActivity.class);
        videos.findViewById(R.id.tv_mine_comment).performClick();
        follow(videos, CommentMineActivity.class);
    }
}
