/*
 * Drives the grade-exam screens in Robolectric against the ApiServer tables, checking both what
 * the screens show and the exam_joins and exam_remarks rows they leave behind. The static helpers
 * do the routine work: they open a screen with an examInfo extra, lay out a RecyclerView at a
 * fixed size so its rows get view holders, click rows, fill the form and answer the requests a
 * screen starts for a result. `next` waits on one screen's started-intent queue and then follows
 * that intent, so each test moves forward only through intents the previous screen really sent.
 * The sign-up test moves the entry of user 1 for exam 851 from status 2 to 5 and then 6. The
 * teacher test moves the entry of user 2 from 6 to 7.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Payments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.PayDialogActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.exam.ChooseLevelActivity;
import com.pridatec.artworm.activity.exam.ChoosePointActivity;
import com.pridatec.artworm.activity.exam.ChooseSubjectActivity;
import com.pridatec.artworm.activity.exam.ExamJoinActivity;
import com.pridatec.artworm.activity.exam.ExamMineActivity;
import com.pridatec.artworm.activity.exam.ExamPassActivity;
import com.pridatec.artworm.activity.exam.ExamPayActivity;
import com.pridatec.artworm.activity.exam.ExamResultActivity;
import com.pridatec.artworm.activity.exam.ExamSubmitActivity;
import com.pridatec.artworm.activity.exam.ExamTeacherActivity;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.dialog.LinkageChooseDialog;
import com.pridatec.artworm.dialog.SelectListDialog;
import com.pridatec.artworm.event.PayResultEvent;
import com.pridatec.artworm.fragment.exam.ExamContentFragment;
import com.pridatec.mclibrary.dialog.SelectorDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Grade exams: from the exam tab, point, level, pay, personal data, subject, work, result.
 * The student centre and the teacher's review; the teacher centre's scoring.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends ServerTest {
    /** MainActivity of a signed-in user, with this tab open. */
    private MainActivity start(String mobile, int tab) {
        // Signs in and opens the main screen for this mobile number.
        MainActivity activity = startMain(mobile);
        // The body is empty because the loop condition itself pops each started intent. This
        // empties the queue, so later `next` and `follow` calls see only the screens this test
        // starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the start's permission request is not part of these jobs
        }
        // Idling the looper after the click lets the tab's fragment transaction run before callers
        // look for the fragment.
        activity.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The exam tab of a signed-in user, its first guide's grid loaded. */
    private ExamContentFragment examTab(String mobile) {
        // Opens the tab whose id is tv_look_book; the exam fragments sit under the fragment tagged
        // "video".
        MainActivity activity = start(mobile, R.id.tv_look_book);
        // A one-element array, because the lambda passed to waitFor cannot assign a local
        // variable.
        final ExamContentFragment[] tab = new ExamContentFragment[1];
        waitFor(() -> {
            // Polls the child fragments for the exam fragment with guideId 1. It accepts that
            // fragment only once its view exists and its list holds more than two items.
            for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("video").getChildFragmentManager().getFragments()) {
                if (f instanceof ExamContentFragment && f.getArguments().getInt("guideId") == 1 && f.getView() != null
                        && list(f.getView(), R.id.rlv_exam_content).getAdapter().getItemCount() > 2) {
                    tab[0] = (ExamContentFragment) f;
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * `setup()` takes the activity through create, start and resume, so its views and first
     * requests are live when it is returned.
     */
    static <T extends Activity> T open(Class<T> type, ExamInfo exam) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("examInfo", exam);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ExamInfo exam(int id, int pointId, int levelId) {
        // Gson parses this unquoted-key text leniently, and fields not named keep their defaults.
        // For example, exam(851, 2, 1) yields an ExamInfo with id 851, pointId 2 and levelId 1.
        return new Gson().fromJson("{id:" + id + ",pointId:" + pointId + ",levelId:" + levelId + "}", ExamInfo.class);
    }

    /** Picks these rows in turn (region, city, district) in the showing LinkageChooseDialog. */
    static void pick(int... positions) {
        LinkageChooseDialog dialog = shown(LinkageChooseDialog.class);
        for (int position : positions) {
            // Every click goes to the same list id, and each position applies to whatever that
            // list shows after the previous click. So pick(0, 0, 1) takes the first row, then the
            // first row again, then the second row.
            clickItem(dialog.getWindow().getDecorView(), R.id.rlv_dialog_linkage_option, position);
        }
    }

    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Robolectric does not lay views out on its own. Without this measure and layout pass, the
        // list would bind no rows and findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static void clickItem(View root, int listId, int position) {
        // Scrolling first and then calling `list` again re-runs layout, so the row at this
        // position gets bound even if it was off screen.
        list(root, listId).scrollToPosition(position);
        list(root, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted to the main looper before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** Waits until `from` has started a screen of this type, then opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeking does not take the intent off the queue. The null-component check skips implicit
        // intents such as a picker's, and only an intent for this class ends the wait.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return follow(from, type);
    }

    static void fillIn(ExamJoinActivity form, String cardId) {
        type(form, R.id.et_join_name, "小艺");
        type(form, R.id.et_join_name_py, "xiao yi");
        type(form, R.id.et_join_card_num, cardId);
        type(form, R.id.et_join_sex, "男");
        type(form, R.id.et_join_country, "中国");
        type(form, R.id.et_join_nation, "汉");
    }

    /** Confirms the level-1 fees; the pay step then asks PayDialogActivity for a result. */
    static ShadowActivity.IntentForResult askToPay(ExamPayActivity pay) {
        // Waiting for the level-1 price shows that the fees have loaded before confirm is clicked.
        waitFor(() -> "￥120.0/级".equals(text(pay, R.id.tv_exam_price)));
        pay.findViewById(R.id.tv_exam_information_confirm).performClick();
        waitFor(() -> PayDialogActivity.class.getName().equals(
                shadowOf(pay).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // Takes this request off the queue, so the caller can later deliver a result for it
        // through receiveResult.
        return shadowOf(pay).getNextStartedActivityForResult();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the picker or camera the activity started last with this result. */
    static void answer(Activity activity, Intent data) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult matches the intent to the recorded request, and its request code, before
        // calling onActivityResult with RESULT_OK.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    static JsonObject join(int uid, int examId) {
        // Scans the exam_joins table row by row. It returns null when user `uid` has no entry for
        // `examId`, and the withdrawal test relies on that.
        for (com.google.gson.JsonElement e : ApiServer.table("exam_joins")) {
            JsonObject j = e.getAsJsonObject();
            if (j.get("uid").getAsInt() == uid && j.get("exam_id").getAsInt() == examId) {
                return j;
            }
        }
        return null;
    }

    @Test
    public void signUpPayFillInAndSubmitTheWork() throws IOException {
        ExamContentFragment tab = examTab("13800000001");
        // Row 1 of the exam list opens a web page that is started from the main activity.
        clickItem(tab.getView(), R.id.rlv_exam_content, 1);
        WebViewActivity web = follow(main.get(), WebViewActivity.class);
        web.findViewById(R.id.tv_web_next).performClick();

        // the user's province (北京) is the region; its point comes first
        ChoosePointActivity point = follow(web, ChoosePointActivity.class);
        // The point name arrives from the server, so the assertions wait for it first.
        waitFor(() -> "北京朝阳考点".equals(text(point, R.id.tv_point_exam)));
        assertEquals("北京", text(point, R.id.tv_point_city));
        point.findViewById(R.id.public_right_text).performClick();

        ChooseLevelActivity level = follow(point, ChooseLevelActivity.class);
        // The click is retried inside waitFor, because the level dialog may not be showing after
        // the first click.
        waitFor(() -> {
            level.findViewById(R.id.tv_exam_level).performClick();
            return shown(SelectListDialog.class) != null;
        });
        clickItem(shown(SelectListDialog.class).getWindow().getDecorView(), R.id.rlv_dialog_list, 0);
        assertEquals("一级", text(level, R.id.tv_exam_level));
        level.findViewById(R.id.public_right_text).performClick();
        ExamPayActivity pay = next(level, ExamPayActivity.class);
        // Once the pay step has opened, the entry already exists at status 2.
        assertEquals(2, join(1, 851).get("examStatus").getAsInt());
        ShadowActivity.IntentForResult payAsked = askToPay(pay);
        // Robolectric does not launch started activities. The pay dialog is therefore built by
        // hand from the intent the pay step asked for.
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, payAsked.intent).setup().get();
        waitFor(() -> "￥150.0".equals(text(dialog, R.id.tv_order_price)));
        // the paying service refuses; the order is paid only when the test marks it
        assertTrue(Payments.markPaid(payAsked.intent.getStringExtra("orderNo")));
        // The order was marked paid just before, so this pay-result event (code 0) lets the dialog
        // finish.
        EventBus.getDefault().post(new PayResultEvent(PayResultEvent.Type.ALIPAY, 0));
        // Advances the clock by 1.5 s so the dialog's delayed finish runs.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isFinishing());
        // Hands RESULT_OK back to the pay step, which then starts the personal-data form.
        shadowOf(pay).receiveResult(payAsked.intent, Activity.RESULT_OK, null);
        ExamJoinActivity joinForm = next(pay, ExamJoinActivity.class);
        // The exam code is filled in from the server, so the form waits for it.
        waitFor(() -> text(joinForm, R.id.tv_join_exam_code).startsWith("考生编号：KS"));
        fillIn(joinForm, "11010519491231002X");
        joinForm.findViewById(R.id.tv_join_photo_title).performClick();
        shown(SelectorDialog.class).findViewById(R.id.btn_dialog_select1).performClick();
        // Answers the camera request with a 50×70 bitmap in the "data" extra.
        answer(joinForm, new Intent().putExtra("data", Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888)));
        // point 1 mails the papers home
        waitFor(() -> {
            joinForm.findViewById(R.id.tv_join_home_address_province).performClick();
            return shown(LinkageChooseDialog.class) != null;
        });
        // The three picks give region, city and district, as the next line asserts.
        pick(0, 0, 1);
        assertEquals("北京市-北京市-朝阳区", text(joinForm, R.id.tv_join_home_address_province));
        type(joinForm, R.id.et_join_home_address_area, "艺术路1号");
        type(joinForm, R.id.et_join_home_address_name, "小艺");
        type(joinForm, R.id.et_join_home_address_tel, "13800000001");
        joinForm.findViewById(R.id.tv_join_confirm).performClick();
        ChooseSubjectActivity subject = next(joinForm, ChooseSubjectActivity.class);
        // Confirming the form moves the entry to status 5 and stores the uploaded card photo under
        // /uploads/.
        assertEquals(5, join(1, 851).get("examStatus").getAsInt());
        assertTrue(join(1, 851).get("card_pic").getAsString().contains("/uploads/"));

        waitFor(() -> ((BaseQuickAdapter) list(decor(subject), R.id.rlv_exam_subject).getAdapter()).getData().size() == 2);
        // Row 1 of the two subjects is stored as subjectId 2, which the assertion after submission
        // checks.
        clickItem(decor(subject), R.id.rlv_exam_subject, 1);
        subject.findViewById(R.id.public_right_text).performClick();

        ExamSubmitActivity submit = next(subject, ExamSubmitActivity.class);
        submit.findViewById(R.id.tv_exam_commit_bg).performClick();
        // Writes a short file, so the picker's answer points at a file that exists.
        File video = new File(submit.getCacheDir(), "work.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        answer(submit, new Intent().setData(Uri.fromFile(video)));
        submit.findViewById(R.id.tv_confirm_commit).performClick();
        // Status 6 means the server has accepted the work.
        waitFor(() -> join(1, 851).get("examStatus").getAsInt() == 6);
        assertEquals(2, join(1, 851).get("subjectId").getAsInt());
        // the result page opens 2 s after the answer has arrived
        waitFor(() -> {
            // Moves the clock forward in 200 ms steps until the result page has been started.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return shadowOf(submit).peekNextStartedActivity() != null
                    && String.valueOf(shadowOf(submit).peekNextStartedActivity().getComponent()).contains("ExamResultActivity");
        });
        ExamResultActivity result = follow(submit, ExamResultActivity.class);
        assertEquals("作品已提交，请等待评审", text(result, R.id.tv_result_notes));
    }

    /** The exam centre asks how far each exam has come and opens that step. */
    @Test
    public void examStatusOpensTheStepItStandsAt() {
        ExamContentFragment tab = examTab("13800000001");
        clickItem(tab.getView(), R.id.rlv_exam_content, 1);
        MainActivity activity = main.get();
        // The first click opens the web page, and statuses 7 and 8 lead to that same page.
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        for (int status : new int[]{7, 8}) {
            tab.checkExamStatus(status);
            assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // 1: material in review, 3: material refused (withdraws), 6: work in review
        int[][] results = {{1, 1, 0}, {3, 1, 1}, {6, 0, 0}};
        for (int[] r : results) {
            tab.checkExamStatus(r[0]);
            Intent result = shadowOf(activity).getNextStartedActivity();
            assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(r[1] == 1, result.getBooleanExtra("isExamCheck", false));
            assertEquals(r[2] == 1, result.getBooleanExtra("isCheckFail", false));
        }
        // 2: pay, 4: personal data, 5: subject, each after a notice
        Object[][] steps = {{2, ExamPayActivity.class}, {4, ExamJoinActivity.class}, {5, ChooseSubjectActivity.class}};
        for (Object[] step : steps) {
            tab.checkExamStatus((Integer) step[0]);
            AlertDialog notice = shown(AlertDialog.class);
            // The notice cannot be dismissed by a cancel, so its confirm button is the only way on
            // to the step.
            assertFalse(shadowOf(notice).isCancelable());
            notice.findViewById(R.id.btn_dialog_submit).performClick();
            assertEquals(((Class<?>) step[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Refused materials (status 3): the result page says so and its confirm withdraws the entry. */
    @Test
    public void refusedMaterialsWithdrawTheEntry() {
        // User 4's entry stands at status 3, so its row opens the result page directly.
        ExamContentFragment tab = examTab("13800000004");
        clickItem(tab.getView(), R.id.rlv_exam_content, 1);
        ExamResultActivity result = follow(main.get(), ExamResultActivity.class);
        assertEquals("资料审核未通过，请重新提交", text(result, R.id.tv_result_notes));
        result.findViewById(R.id.tv_result_confirm).performClick();
        // the page closes 1.5 s after the answer
        waitFor(() -> {
            // Advances the clock in 200 ms steps until the page's delayed finish has run.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return result.isFinishing();
        });
        // After withdrawal, no join row remains for user 4.
        assertNull(join(4, 851));
        // Pausing and resuming the main screen makes the exam list reload, and the withdrawn
        // exam's status then reads 0.
        main.pause().resume();
        waitFor(() -> ((ExamInfo) ((BaseQuickAdapter) list(tab.getView(), R.id.rlv_exam_content).getAdapter()).getData().get(0)).getExamStatus() == 0);
    }

    @Test
    public void aChosenDistrictListsTheExamPointsOfItsProvince() {
        signIn("13800000002");
        ChoosePointActivity point = open(ChoosePointActivity.class, exam(851, 0, 0));
        // User 2's starting point comes from their own region.
        waitFor(() -> "上海徐汇考点".equals(text(point, R.id.tv_point_exam)));
        point.findViewById(R.id.tv_point_city).performClick();
        pick(0, 0, 1);
        assertEquals("北京市-北京市-朝阳区", text(point, R.id.tv_point_city));
        // Choosing a new district clears the point, so the point label falls back to its prompt.
        assertEquals("请选择考点", text(point, R.id.tv_point_exam));
        point.findViewById(R.id.tv_point_exam).performClick();
        waitFor(() -> shown(LinkageChooseDialog.class) != null);
        pick(0);
        assertEquals("北京朝阳考点", text(point, R.id.tv_point_exam));
        point.findViewById(R.id.public_right_text).performClick();
        Intent level = shadowOf(point).getNextStartedActivity();
        // The level screen receives the chosen point through the examInfo extra; point 1 belongs
        // to the chosen district.
        assertEquals(1, ((ExamInfo) level.getParcelableExtra("examInfo")).getPointId());
    }

    @Test
    public void formsRefuseAWrongIdNumberAMissingPhotoAndAMissingWork() {
        signIn("13800000001");
        ExamJoinActivity form = open(ExamJoinActivity.class, exam(851, 2, 1));
        waitFor(() -> "考点：上海徐汇考点".equals(text(form, R.id.tv_join_point_name)));
        // This number differs from the valid one only in its last character, and it is refused.
        fillIn(form, "110105194912310021");
        form.findViewById(R.id.tv_join_confirm).performClick();
        assertEquals("身份证无效，不是合法的身份证号码", toast());
        type(form, R.id.et_join_card_num, "11010519491231002X");
        form.findViewById(R.id.tv_join_confirm).performClick();
        // With a valid ID number, the missing photo is the next thing refused.
        assertEquals("请上传证件照", toast());

        ExamSubmitActivity submit = open(ExamSubmitActivity.class, exam(851, 2, 1));
        submit.findViewById(R.id.tv_confirm_commit).performClick();
        assertEquals("请选择作品", toast());
        // Lets pending work finish, so the check that card_id was never stored means something.
        settle();
        assertFalse(join(1, 851).has("card_id"));
    }

    /** A work the server refuses (entry 861 is already in review): its word is shown and the page stays. */
    @Test
    public void aRefusedWorkShowsTheServersWordAndStays() throws IOException {
        signIn("13800000002");
        ExamSubmitActivity submit = open(ExamSubmitActivity.class,
                new Gson().fromJson("{id:851,pointId:2,levelId:1,subjectId:1,testing_user_id:861}", ExamInfo.class));
        submit.findViewById(R.id.tv_exam_commit_bg).performClick();
        File video = new File(submit.getCacheDir(), "again.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        answer(submit, new Intent().setData(Uri.fromFile(video)));
        submit.findViewById(R.id.tv_confirm_commit).performClick();
        // MyToastIcon shows its text in its own view
        waitFor(() -> ShadowToast.showedCustomToast("当前状态不能提交作品", R.id.tv_toast_notes));
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // No toast with this literal text may appear after the server's message.
        assertFalse(ShadowToast.showedCustomToast("baseModel1.msg", R.id.tv_toast_notes));
        // the last screen it opened is still the video picker, not the result page
        Intent last = shadowOf(submit).peekNextStartedActivity();
        // The picker's implicit intent has no component, which shows that no result page was
        // started.
        assertNull(last.getComponent());
        assertEquals(Intent.ACTION_GET_CONTENT, last.getAction());
        assertFalse(submit.isFinishing());
        // The refused upload leaves the entry at status 6, with the earlier work file still
        // stored.
        assertEquals(6, join(2, 851).get("examStatus").getAsInt());
        assertTrue(join(2, 851).get("work_url").getAsString().endsWith("media/work861.mp4"));
    }

    @Test
    public void anUnpaidExamStaysAtThePayStep() {
        MainActivity activity = start("13800000003", R.id.tv_mine);
        activity.findViewById(R.id.ll_mine_exam).performClick();
        // User 3's list holds a single exam, which is still unpaid.
        ExamMineActivity mine = next(activity, ExamMineActivity.class);
        waitFor(() -> ((BaseQuickAdapter) list(decor(mine), R.id.rlv_exam_mine).getAdapter()).getData().size() == 1);
        clickItem(decor(mine), R.id.rlv_exam_mine, 0);
        ExamPayActivity pay = next(mine, ExamPayActivity.class);
        ShadowActivity.IntentForResult payAsked = askToPay(pay);
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, payAsked.intent).setup().get();
        waitFor(() -> dialog.findViewById(R.id.tv_pay_confirm).isEnabled());
        dialog.findViewById(R.id.tv_pay_confirm).performClick();
        // The pay dialog asks the server about the order, gets "not paid" back, and stays open.
        waitFor(() -> toast() != null && toast().endsWith("订单未支付"));
        assertFalse(dialog.isFinishing());
        // even a payment page that closed with OK does not move an unpaid exam on
        shadowOf(pay).receiveResult(payAsked.intent, Activity.RESULT_OK, null);
        // The pay step checks with the server itself, so a RESULT_OK from the dialog alone does
        // not move the entry past status 2.
        waitFor(() -> "考级费未支付".equals(toast()));
        assertEquals(2, join(3, 851).get("examStatus").getAsInt());
        // The pay dialog is still the last screen the pay step started; no form follows.
        assertEquals(PayDialogActivity.class.getName(), shadowOf(pay).peekNextStartedActivity().getComponent().getClassName());
    }

    /** Mine -> 学生中心 lists my exams; the scored one shows the teacher's review and its share page. */
    @Test
    public void studentCentreShowsTheTeachersReviewAndItsSharePage() {
        MainActivity activity = start("13800000002", R.id.tv_mine);
        activity.findViewById(R.id.ll_mine_exam).performClick();
        ExamMineActivity mine = next(activity, ExamMineActivity.class);
        // User 2 has two exams: row 0 is in review and row 1 has been scored.
        waitFor(() -> ((BaseQuickAdapter) list(decor(mine), R.id.rlv_exam_mine).getAdapter()).getData().size() == 2);
        clickItem(decor(mine), R.id.rlv_exam_mine, 0);
        assertEquals("作品已提交，请等待评审", text(next(mine, ExamResultActivity.class), R.id.tv_result_notes));
        clickItem(decor(mine), R.id.rlv_exam_mine, 1);
        ExamPassActivity pass = next(mine, ExamPassActivity.class);
        // The share address is read from the private shareUrl field through reflection, because no
        // view exposes it.
        waitFor(() -> ((BaseQuickAdapter) list(decor(pass), R.id.rlv_mine_remark).getAdapter()).getData().size() == 1
                && ReflectionHelpers.getField(pass, "shareUrl") != null);
        View remark = list(decor(pass), R.id.rlv_mine_remark).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李老师", ((TextView) remark.findViewById(R.id.tv_pass_teacher_name)).getText().toString());
        assertEquals("96分", ((TextView) remark.findViewById(R.id.tv_pass_teacher_score)).getText().toString());
        remark.findViewById(R.id.tv_pass_share).performClick();
        Intent share = shadowOf(pass).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), share.getComponent().getClassName());
        // The share link carries the level, the student uid and the cid of the work as query
        // parameters.
        Uri url = Uri.parse(share.getStringExtra("url"));
        assertEquals("/page/exam_result.html", url.getPath());
        assertEquals("1", url.getQueryParameter("level"));
        assertEquals("2", url.getQueryParameter("uid"));
        assertEquals("853", url.getQueryParameter("cid"));
    }

    /** The teacher's microphone: a recording of this length (Robolectric's recorder writes no file). */
    static void recordRemark(ExamTeacherActivity teacher, int millis) throws IOException {
        // The permission is granted before start is clicked, so recording does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every media source now reports `millis` as its duration, so that is the recording length
        // the screen reads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(millis, 0));
        teacher.findViewById(R.id.tv_teacher_remark_start).performClick();
        teacher.findViewById(R.id.tv_teacher_remark_stop).performClick();
        // Writes a file at the path the screen keeps in remarkLocal, since the shadow recorder
        // leaves that path empty.
        try (FileOutputStream out = new FileOutputStream((String) ReflectionHelpers.getField(teacher, "remarkLocal"))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        }
    }

    static ExamTeacherActivity teacherCentre(MainActivity activity) {
        // The teacher entry is shown only for teachers, and only once the profile has loaded.
        waitFor(() -> activity.findViewById(R.id.ll_mine_teacher).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.ll_mine_teacher).performClick();
        ExamTeacherActivity teacher = next(activity, ExamTeacherActivity.class);
        // Waits until the first work awaiting a score has loaded.
        waitFor(() -> "会员小王".equals(text(teacher, R.id.tv_teacher_student_name)));
        return teacher;
    }

    /** Mine -> 教师中心 (teachers only): a voice remark and a score, then the next work until none is left. */
    @Test
    public void teacherScoresAWorkWithAVoiceRemarkThenGetsTheNext() throws IOException {
        ExamTeacherActivity teacher = teacherCentre(start("13800000003", R.id.tv_mine));
        // A 31000 ms recording is above the 30-second minimum.
        recordRemark(teacher, 31000);
        type(teacher, R.id.et_teacher_student_score, "95");
        teacher.findViewById(R.id.tv_teacher_confirm).performClick();
        // the work after the scored one, none skipped
        waitFor(() -> "小艺".equals(text(teacher, R.id.tv_teacher_student_name)));
        // Index 1 is used because the remarks table already holds one row before this test.
        JsonObject remark = ApiServer.table("exam_remarks").get(1).getAsJsonObject();
        assertEquals(861, remark.get("join").getAsInt());
        assertEquals(95, remark.get("score").getAsInt());
        assertEquals(31000, remark.get("time").getAsInt());
        assertTrue(remark.get("audio").getAsString().contains("exam/teacher/"));
        // Scoring moves user 2's entry from status 6 to 7.
        assertEquals(7, join(2, 851).get("examStatus").getAsInt());
        // past the last work the centre closes with the server's word
        teacher.findViewById(R.id.tv_teacher_next).performClick();
        waitFor(teacher::isFinishing);
        assertEquals("暂无待评分的作品", toast());
    }

    @Test
    public void teacherCannotScoreBelow90OrWithARemarkUnder30Seconds() throws IOException {
        ExamTeacherActivity teacher = teacherCentre(start("13800000003", R.id.tv_mine));
        // A 29000 ms recording is under the 30-second minimum.
        recordRemark(teacher, 29000);
        type(teacher, R.id.et_teacher_student_score, "89");
        teacher.findViewById(R.id.tv_teacher_confirm).performClick();
        // The score is checked before the recording length, so 89 is refused first.
        assertEquals("最低评分90", toast());
        type(teacher, R.id.et_teacher_student_score, "95");
        teacher.findViewById(R.id.tv_teacher_confirm).performClick();
        assertEquals("语音点评时间不得低于30秒", toast());
        // The confirm button stays enabled after a refusal, so the teacher can try again.
        assertTrue(teacher.findViewById(R.id.tv_teacher_confirm).isEnabled());
        // Lets pending work finish before checking that nothing was stored: the remarks table
        // still has its one row and the entry is still at status 6.
        settle();
        assertEquals(1, ApiServer.table("exam_remarks").size());
        assertEquals(6, join(2, 851).get("examStatus").getAsInt());
    }
}
