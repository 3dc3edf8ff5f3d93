package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.PayDialogActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.exam.ChooseLevelActivity;
import com.pridatec.artworm.activity.exam.ChoosePointActivity;
import com.pridatec.artworm.activity.exam.ChooseSubjectActivity;
import com.pridatec.artworm.activity.exam.ExamJoinActivity;
import com.pridatec.artworm.activity.exam.ExamPayActivity;
import com.pridatec.artworm.activity.exam.ExamResultActivity;
import com.pridatec.artworm.activity.exam.ExamSubmitActivity;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J25: grade exams from the exam tab: point, level, pay, personal data, subject, work, result. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends ServerTest {
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        settle();
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** The exam tab of a signed-in user, its first guide's grid loaded. */
    private ExamContentFragment examTab(String mobile) {
        signIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = waitForTabs(main);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the start's permission request is not part of this job
        }
        activity.findViewById(R.id.tv_look_book).performClick();
        final ExamContentFragment[] tab = new ExamContentFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ExamContentFragment && f.getArguments().getInt("guideId") == 1 && f.getView() != null
                        && list(f.getView(), R.id.rlv_exam_content).getAdapter().getItemCount() > 2) {
                    tab[0] = (ExamContentFragment) f;
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static void clickItem(View root, int listId, int position) {
        list(root, listId).scrollToPosition(position);
        list(root, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until `from` has started a screen of this type, then opens it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() != null
                && type.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        return follow(from, type);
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
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    static JsonObject join(int uid, int examId) {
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
        clickItem(tab.getView(), R.id.rlv_exam_content, 1);
        WebViewActivity web = follow(main.get(), WebViewActivity.class);
        web.findViewById(R.id.tv_web_next).performClick();

        // the user's province (北京) is the region; its point comes first
        ChoosePointActivity point = follow(web, ChoosePointActivity.class);
        waitFor(() -> "北京朝阳考点".equals(text(point, R.id.tv_point_exam)));
        assertEquals("北京", text(point, R.id.tv_point_city));
        point.findViewById(R.id.public_right_text).performClick();

        ChooseLevelActivity level = follow(point, ChooseLevelActivity.class);
        settle();
        level.findViewById(R.id.tv_exam_level).performClick();
        SelectListDialog levels = shown(SelectListDialog.class);
        clickItem(levels.getWindow().getDecorView(), R.id.rlv_dialog_list, 0);
        assertEquals("一级", text(level, R.id.tv_exam_level));
        level.findViewById(R.id.public_right_text).performClick();
        ExamPayActivity pay = next(level, ExamPayActivity.class);
        assertEquals(2, join(1, 851).get("examStatus").getAsInt());
        waitFor(() -> "￥120.0/级".equals(text(pay, R.id.tv_exam_price)));
        pay.findViewById(R.id.tv_exam_information_confirm).performClick();
        waitFor(() -> PayDialogActivity.class.getName().equals(
                shadowOf(pay).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult payAsked = shadowOf(pay).getNextStartedActivityForResult();
        PayDialogActivity dialog = Robolectric.buildActivity(PayDialogActivity.class, payAsked.intent).setup().get();
        waitFor(() -> "￥150.0".equals(text(dialog, R.id.tv_order_price)));
        // the paying service refuses; the order is paid only when the test marks it
        assertTrue(Payments.markPaid(payAsked.intent.getStringExtra("orderNo")));
        EventBus.getDefault().post(new PayResultEvent(PayResultEvent.Type.ALIPAY, 0));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isFinishing());
        shadowOf(pay).receiveResult(payAsked.intent, Activity.RESULT_OK, null);
        ExamJoinActivity joinForm = next(pay, ExamJoinActivity.class);
        settle();
        type(joinForm, R.id.et_join_name, "小艺");
        type(joinForm, R.id.et_join_name_py, "xiao yi");
        type(joinForm, R.id.et_join_card_num, "11010519491231002X");
        type(joinForm, R.id.et_join_sex, "男");
        type(joinForm, R.id.et_join_country, "中国");
        type(joinForm, R.id.et_join_nation, "汉");
        joinForm.findViewById(R.id.tv_join_photo_title).performClick();
        shown(SelectorDialog.class).findViewById(R.id.btn_dialog_select1).performClick();
        answer(joinForm, new Intent().putExtra("data", Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888)));
        // point 1 mails the papers home
        joinForm.findViewById(R.id.tv_join_home_address_province).performClick();
        LinkageChooseDialog area = shown(LinkageChooseDialog.class);
        for (int i = 0; i < 3; i++) {
            clickItem(area.getWindow().getDecorView(), R.id.rlv_dialog_linkage_option, i == 2 ? 1 : 0);
        }
        assertEquals("北京市-北京市-朝阳区", text(joinForm, R.id.tv_join_home_address_province));
        type(joinForm, R.id.et_join_home_address_area, "艺术路1号");
        type(joinForm, R.id.et_join_home_address_name, "小艺");
        type(joinForm, R.id.et_join_home_address_tel, "13800000001");
        joinForm.findViewById(R.id.tv_join_confirm).performClick();
        ChooseSubjectActivity subject = next(joinForm, ChooseSubjectActivity.class);
        assertEquals(5, join(1, 851).get("examStatus").getAsInt());
        assertTrue(join(1, 851).get("card_pic").getAsString().contains("/uploads/"));

        waitFor(() -> list(subject.getWindow().getDecorView(), R.id.rlv_exam_subject).getAdapter().getItemCount() == 2);
        clickItem(subject.getWindow().getDecorView(), R.id.rlv_exam_subject, 1);
        subject.findViewById(R.id.public_right_text).performClick();

        ExamSubmitActivity submit = next(subject, ExamSubmitActivity.class);
        submit.findViewById(R.id.tv_exam_commit_bg).performClick();
        File video = new File(submit.getCacheDir(), "work.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        answer(submit, new Intent().setData(Uri.fromFile(video)));
        submit.findViewById(R.id.tv_confirm_commit).performClick();
        waitFor(() -> join(1, 851).get("examStatus").getAsInt() == 6);
        assertEquals(2, join(1, 851).get("subjectId").getAsInt());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ExamResultActivity result = next(submit, ExamResultActivity.class);
        assertEquals("作品已提交，请等待评审", text(result, R.id.tv_result_notes));
    }
}
