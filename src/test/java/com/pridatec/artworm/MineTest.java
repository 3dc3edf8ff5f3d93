/*
 * Robolectric tests for the Mine tab's profile editor with its training history, the badge and
 * growth pages, and exam trips with calendar reminders. Each flow opens a parent screen, follows
 * the child activity a click launched, and uses giveBack to hand the child's result back to the
 * parent before the parent's text or list is checked. The saved state is then read from the
 * in-process ApiServer's rows, and calendar writes are read from Robolectric's
 * ShadowContentResolver insert log. Dialog wheels and pickers are driven through pickMonth and
 * pickWheels, whose arguments map to the stored strings asserted afterwards.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Payments;

import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.mine.BadgeGradeActivity;
import com.pridatec.artworm.activity.mine.UserGrowthDetailsActivity;
import com.pridatec.artworm.activity.mine.info.MajorSelectActivity;
import com.pridatec.artworm.activity.mine.info.MyInfoActivity;
import com.pridatec.artworm.activity.mine.info.OptionSelectActivity;
import com.pridatec.artworm.activity.mine.info.SignatureActivity;
import com.pridatec.artworm.activity.mine.info.TrainAddActivity;
import com.pridatec.artworm.activity.mine.info.TrainManageActivity;
import com.pridatec.artworm.activity.mine.trip.MajorAndPointSelectActivity;
import com.pridatec.artworm.activity.mine.trip.SchoolListActivity;
import com.pridatec.artworm.activity.mine.trip.TripAddActivity;
import com.pridatec.artworm.activity.mine.trip.TripManageActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.dialog.SelectorDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** The Mine tab: profile (with training history), badges and growth, exam trips. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends MineTestBase {
    // ---- profile

    @Test
    public void profileEditorSavesAvatarMajorProvinceGradeAndSignature() {
        MainActivity activity = openMine("13800000001");
        activity.findViewById(R.id.rel_mine_info_edit).performClick();
        MyInfoActivity info = follow(activity, MyInfoActivity.class);
        assertEquals("小艺", text(info, R.id.et_user_name));
        // avatar: the selector's "拍摄" opens the camera, whose picture comes back
        info.findViewById(R.id.iv_user_tx).performClick();
        // The selector's first button is the camera choice, and it must start an image-capture
        // request for a result.
        shown(SelectorDialog.class).findViewById(R.id.btn_dialog_select1).performClick();
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40x30 bitmap in the "data" extra stands in for the camera's returned picture; after
        // receiveResult the activity's imgPath must be set.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, photo);
        assertNotNull(info.imgPath);
        // majors: the second type-1 major
        info.findViewById(R.id.tv_exam_direction).performClick();
        MajorSelectActivity majors = follow(info, MajorSelectActivity.class);
        RecyclerView majorList = majors.findViewById(R.id.recy_major);
        // The second row is index 1. Its name is read from App's basic data at the same index, so
        // the list order must match majorBeans.
        row(majorList, 1).findViewById(R.id.iv_major).performClick();
        majors.findViewById(R.id.btn_submit).performClick();
        // giveBack passes the selector's result back to the profile screen, which then shows the
        // chosen major.
        giveBack(info, majors);
        String majorName = App.getInstance().getDataBasic().majorBeans.get(1).name;
        assertEquals(majorName, text(info, R.id.tv_exam_direction));
        // province, then grade: the second row of each list
        info.findViewById(R.id.tv_province).performClick();
        OptionSelectActivity provinces = follow(info, OptionSelectActivity.class);
        // Provinces and grades share OptionSelectActivity and its recy_privince list; a row's
        // ll_city selects it and the top-right button confirms.
        row((RecyclerView) provinces.findViewById(R.id.recy_privince), 1).findViewById(R.id.ll_city).performClick();
        clickTopRight(provinces);
        giveBack(info, provinces);
        info.findViewById(R.id.tv_grade).performClick();
        OptionSelectActivity grades = follow(info, OptionSelectActivity.class);
        row((RecyclerView) grades.findViewById(R.id.recy_privince), 1).findViewById(R.id.ll_city).performClick();
        clickTopRight(grades);
        giveBack(info, grades);
        // signature
        info.findViewById(R.id.tv_info_signature).performClick();
        SignatureActivity signature = follow(info, SignatureActivity.class);
        ((EditText) signature.findViewById(R.id.edt_info_signature)).setText("  天天写生  ");
        clickTopRight(signature);
        giveBack(info, signature);

        // The top-right button saves every edited field in one submission and finishes the page on
        // success.
        clickTopRight(info);
        waitFor(info::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject user = row("users", "id", 1);
        // The avatar must now be an uploaded file under the server's base URL, not the seeded
        // avatar1.png.
        assertTrue(user.get("avatar").getAsString().startsWith(ApiServer.baseUrl()));
        assertFalse(user.get("avatar").getAsString().endsWith("avatar1.png"));
        assertEquals(majorName, user.get("direction_txt").getAsString());
        // Province and grade are compared with what the screen shows, since those option lists
        // come from the server.
        assertEquals(text(info, R.id.tv_province), user.get("province_txt").getAsString());
        assertEquals(text(info, R.id.tv_grade), user.get("grade_txt").getAsString());
        assertEquals("天天写生", user.get("signature").getAsString());
    }

    @Test
    public void trainingHistoryIsAddedEditedAndDeleted() {
        MainActivity activity = openMine("13800000001");
        activity.findViewById(R.id.rel_mine_info_edit).performClick();
        MyInfoActivity info = follow(activity, MyInfoActivity.class);
        info.findViewById(R.id.tv_train).performClick();
        TrainManageActivity manage = follow(info, TrainManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.recy_train);
        assertEquals("北京某画室", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());

        clickTopRight(manage);
        TrainAddActivity add = follow(manage, TrainAddActivity.class);
        add.findViewById(R.id.tv_time_start).performClick();
        // pickMonth fills the start field; the stored value has no zero padding, so March 2024
        // becomes "2024-3".
        pickMonth(2024, 3);
        add.findViewById(R.id.tv_time_end).performClick();
        pickMonth(2024, 8);
        ((EditText) add.findViewById(R.id.et_orange)).setText("上海某画室");
        ((EditText) add.findViewById(R.id.et_desc)).setText("暑期色彩班");
        clickTopRight(add);
        waitFor(add::isFinishing);
        // Returning to the manager reloads the list, which grows from the seeded row to two.
        giveBack(manage, add);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<JsonObject> added = rows("trains", "training_institution", "上海某画室");
        assertEquals(1, added.size());
        assertEquals("2024-3", added.get(0).get("starting_time").getAsString());
        assertEquals("2024-8", added.get(0).get("end_time").getAsString());

        // edit the new one: its dates come back into the form
        row(list, 1).findViewById(R.id.tv_edit).performClick();
        // Editing reuses TrainAddActivity, filled from the chosen row, so only the description
        // changes.
        TrainAddActivity edit = follow(manage, TrainAddActivity.class);
        assertEquals("2024-3", text(edit, R.id.tv_time_start));
        ((EditText) edit.findViewById(R.id.et_desc)).setText("暑期色彩班（结业）");
        clickTopRight(edit);
        waitFor(edit::isFinishing);
        assertEquals("暑期色彩班（结业）", rows("trains", "training_institution", "上海某画室").get(0).get("description").getAsString());

        // Row 0 is the seeded entry; deleting it removes the server row and shrinks the list to
        // one.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> rows("trains", "training_institution", "北京某画室").isEmpty());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void noMajorOrOptionChosenIsRefused() {
        MainActivity activity = openMine("13800000001");
        activity.findViewById(R.id.rel_mine_info_edit).performClick();
        MyInfoActivity info = follow(activity, MyInfoActivity.class);
        info.findViewById(R.id.tv_exam_direction).performClick();
        MajorSelectActivity majors = follow(info, MajorSelectActivity.class);
        // Submitting with no major selected shows a toast and keeps the selector open.
        majors.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择你艺考方向", toast());
        assertFalse(majors.isFinishing());

        info.findViewById(R.id.tv_school_target).performClick();
        OptionSelectActivity schools = follow(info, OptionSelectActivity.class);
        // The first row is fetched so the list is loaded before confirming with nothing chosen.
        row((RecyclerView) schools.findViewById(R.id.recy_privince), 0);
        clickTopRight(schools);
        assertEquals("请选择内容！", toast());
        assertFalse(schools.isFinishing());
    }

    @Test
    public void trainingThatEndsBeforeItStartsIsRefused() {
        signIn("13800000001");
        // The training form is built directly after signIn, without going through Mine, to test
        // only its date rule.
        TrainAddActivity add = Robolectric.buildActivity(TrainAddActivity.class).setup().get();
        add.findViewById(R.id.tv_time_start).performClick();
        pickMonth(2024, 6);
        add.findViewById(R.id.tv_time_end).performClick();
        // An end month before the start month is refused, and the end field is cleared.
        pickMonth(2024, 2);
        assertEquals("结束时间不能小于开始时间", toast());
        assertEquals("", text(add, R.id.tv_time_end));
        add.findViewById(R.id.tv_time_end).performClick();
        // An end equal to the start is accepted.
        pickMonth(2024, 6);
        assertEquals("2024-6", text(add, R.id.tv_time_end));
    }

    // ---- badges and growth

    @Test
    public void badgeLevelAndGrowthRulesFromMine() throws Exception {
        // a paid VIP order (test code marks it paid) shows the growth badge in the Mine header
        signIn("13800000002");
        // An order of type 3 is created through the API service, then marked paid in the test
        // server.
        Map<String, Object> order = new HashMap<>();
        order.put("access_token", App.getInstance().getToken());
        order.put("type", 3);
        String orderNo = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(order)).blockingFirst().data.order_no;
        assertTrue(Payments.markPaid(orderNo));
        MainActivity activity = openMine("13800000002");
        // an answer without data (an expired sign-in) leaves the badge page empty, where the page crashed
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver to a subscriber are collected here instead of going to the
        // default handler, so a failure inside the badge page shows up as a list entry.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // failNext makes the next call to that path fail with the given message.
        ApiServer.failNext("wxapp/app_school/study_detail", "登录已过期");
        activity.findViewById(R.id.iv_mine_grade).performClick();
        follow(activity, BadgeGradeActivity.class);
        settle();
        // The default handler is restored before asserting, so a failing assert cannot leave the
        // collector installed.
        RxJavaPlugins.reset();
        assertEquals(Collections.emptyList(), crashes);

        // The second open gets a normal answer and shows the user's level band and badge title.
        activity.findViewById(R.id.iv_mine_grade).performClick();
        BadgeGradeActivity badge = follow(activity, BadgeGradeActivity.class);
        // the server's level band for this user: 100 to 300
        waitFor(() -> text(badge, R.id.tv_1).equals("100"));
        assertEquals("300", text(badge, R.id.tv_2));
        assertEquals("白银学者", text(badge, R.id.tv_badge_grade_details_title_start));

        View growthEntry = activity.findViewById(R.id.iv_mine_grade_name);
        // The growth entry appears only after the Mine header has loaded the paid state, so its
        // visibility is polled.
        waitFor(() -> growthEntry.getVisibility() == View.VISIBLE);
        growthEntry.performClick();
        UserGrowthDetailsActivity growth = follow(activity, UserGrowthDetailsActivity.class);
        TextView title = growth.findViewById(R.id.tv_growth_details_title);
        assertEquals("成长体力奖励机制：", title.getText().toString());
        // A non-null typeface shows the title was given a typeface.
        assertNotNull(title.getTypeface());
        // integral 50: no level reached yet
        assertEquals(shadowOf(growth.getResources().getDrawable(R.drawable.bg_change_for_growth_gray)).getCreatedFromResId(),
                shadowOf(growth.findViewById(R.id.iv_growth_details_2).getBackground()).getCreatedFromResId());
    }

    // ---- exam trips

    @Test
    public void tripWithSchoolMajorPointAndReminderIsAdded() {
        // The reminder step needs a device calendar; the event insert below is expected to use
        // calendar id 3.
        phoneHasACalendar();
        MainActivity activity = openMine("13800000001");
        activity.findViewById(R.id.lin_mine_trip).performClick();
        TripManageActivity manage = follow(activity, TripManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.recy_trip);
        assertEquals("带好准考证和画具", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());

        clickTopRight(manage);
        TripAddActivity add = follow(manage, TripAddActivity.class);
        ((EditText) add.findViewById(R.id.et_content)).setText("国美校考");
        add.findViewById(R.id.tv_class).performClick();
        SchoolListActivity schools = follow(add, SchoolListActivity.class);
        RecyclerView schoolList = schools.findViewById(R.id.recy_privince);
        // Choosing the first school goes straight to its majors and exam points.
        row(schoolList, 0).findViewById(R.id.ll_city).performClick();
        MajorAndPointSelectActivity points = follow(schools, MajorAndPointSelectActivity.class);
        // the school's majors are listed, the first with its first exam point chosen
        waitFor(() -> text(points, R.id.tv_details).equals("造型艺术>北京考点"));
        clickTopRight(points);
        // Results are handed back in order, points to schools to the trip form, whose label joins
        // school, major and point with dashes.
        giveBack(schools, points);
        giveBack(add, schools);
        assertEquals("中央美术学院-造型艺术-北京考点", text(add, R.id.tv_class));

        add.findViewById(R.id.tv_date).performClick();
        // Wheel indices: the year wheel starts at 1970, so index 60 is 2030; month index 2 is
        // March and day index 9 is the 10th, giving the stored "2030/3/10".
        pickWheels(2030 - 1970, 2, 9);
        add.findViewById(R.id.tv_time).performClick();
        // Hour 9 and minute 30 are stored unpadded as "9:30".
        pickWheels(9, 30);
        add.findViewById(R.id.tv_notification).performClick();
        // Notification wheel index 6 is the one-day option, which later becomes a 1440-minute
        // reminder.
        pickWheels(6);
        assertEquals("提前1天", text(add, R.id.tv_notification));
        clickTopRight(add);
        waitFor(add::isFinishing);

        List<JsonObject> saved = rows("trips", "content", "国美校考");
        assertEquals(1, saved.size());
        assertEquals("2030/3/10", saved.get(0).get("r_time").getAsString());
        assertEquals("9:30", saved.get(0).get("s_time").getAsString());
        // The ids are those of the chosen school, major and exam point.
        assertEquals(401, saved.get(0).get("xx_id").getAsInt());
        assertEquals(1, saved.get(0).get("zy_id").getAsInt());
        assertEquals(11, saved.get(0).get("kd_id").getAsInt());
        // the reminder: an event at the exam time with an alert a day before
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Each flag reflects the last matching insert, since every match overwrites it.
        boolean event = false;
        boolean reminder = false;
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            if (insert.getUri().equals(CalendarContract.Events.CONTENT_URI)) {
                event = "国美校考".equals(insert.getContentValues().getAsString(CalendarContract.Events.TITLE))
                        && insert.getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID) == 3;
            }
            if (insert.getUri().equals(CalendarContract.Reminders.CONTENT_URI)) {
                // 60 * 24 = 1440 minutes, that is one day before the event.
                reminder = insert.getContentValues().getAsInteger(CalendarContract.Reminders.MINUTES) == 60 * 24;
            }
        }
        assertTrue(event);
        assertTrue(reminder);
        giveBack(manage, add);
        // Returning to the manager reloads the list, which must now hold the seeded trip and the
        // new one.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void seedTripIsEditedAndDeleted() {
        phoneHasACalendar();
        MainActivity activity = openMine("13800000001");
        activity.findViewById(R.id.lin_mine_trip).performClick();
        TripManageActivity manage = follow(activity, TripManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.recy_trip);
        // Tapping the seeded trip opens the editor filled from it. Its date is shown in
        // year-month-day form and its time unpadded as "8:0".
        row(list, 0).findViewById(R.id.rl_view).performClick();
        TripAddActivity edit = follow(manage, TripAddActivity.class);
        assertTrue(text(edit, R.id.tv_date).startsWith("2024年2月15日"));
        assertEquals("8:0", text(edit, R.id.tv_time));
        ((EditText) edit.findViewById(R.id.et_content)).setText("带好准考证、画具和身份证");
        clickTopRight(edit);
        waitFor(edit::isFinishing);
        assertEquals("带好准考证、画具和身份证", row("trips", "id", 1).get("content").getAsString());
        // Saving after changing only the content keeps the stored date.
        assertEquals("2024/2/15", row("trips", "id", 1).get("r_time").getAsString());

        giveBack(manage, edit);
        // The list must show the new content before delete is pressed, so the deletion acts on the
        // refreshed row.
        waitFor(() -> ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString().startsWith("带好准考证、"));
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        // row returns null once the trip is gone from the server.
        waitFor(() -> row("trips", "id", 1) == null);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void tripWithoutSchoolIsRefused() {
        signIn("13800000001");
        TripAddActivity add = Robolectric.buildActivity(TripAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("国美校考");
        // Saving without a chosen school, major and exam point shows a toast, keeps the form open
        // and stores nothing.
        clickTopRight(add);
        assertEquals("请选择包括院校专业及考点", toast());
        assertFalse(add.isFinishing());
        assertTrue(rows("trips", "content", "国美校考").isEmpty());
    }
}
