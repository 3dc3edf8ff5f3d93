/*
 * Drives the homework flow through the UI against the test API server: a lesson's homework tab
 * opens the commit screen, a combo is picked, a video is attached, and submitting runs an order, a
 * pay-password dialog and an upload. Each test checks the server's orders and homework tables as
 * well as toasts and screen state. The private helpers commitScreen and combo serve the commit
 * tests, while navigation, video picking and dialog lookups come from StudyTest. Test code marks
 * each order paid before the password is typed, so payment completes.
 */
package com.pridatec.artworm;

import static com.pridatec.artworm.StudyTest.count;
import static com.pridatec.artworm.StudyTest.inDialog;
import static com.pridatec.artworm.StudyTest.lastRow;
import static com.pridatec.artworm.StudyTest.listWith;
import static com.pridatec.artworm.StudyTest.myCourse;
import static com.pridatec.artworm.StudyTest.pickVideo;
import static com.pridatec.artworm.StudyTest.play;
import static com.pridatec.artworm.StudyTest.row;
import static com.pridatec.artworm.StudyTest.studyCentre;
import static com.pridatec.artworm.StudyTest.text;
import static com.pridatec.artworm.StudyTest.vip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apiserver.ApiServer;
import apiserver.Payments;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.mine.setting.PayPasswordActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.activity.mine.StudyCentreActivity;
import com.pridatec.artworm.activity.mine.studyCenter.StudyCentreHomeworkListActivity;
import com.pridatec.artworm.activity.onlineSchool.OnlineDetailsActivity;
import com.pridatec.artworm.activity.onlineSchool.OnlineHomeworkCommitActivity;
import com.pridatec.artworm.activity.onlineSchool.OnlineHomeworkDetailsActivity;
import com.pridatec.artworm.dialog.OnlineCommitComboDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Online homework: commit with a paid review, resubmit; the commit's checks, coupon, VIP pricing and pay password. */
@RunWith(RobolectricTestRunner.class)
public class StudyHomeworkTest extends ServerTest {

    /** The lesson's homework tab offers the commit screen. */
    private static OnlineHomeworkCommitActivity commitScreen(String mobile, String lesson) {
        // myCourse signs in and opens the study centre's first online course, then play clicks
        // this lesson in its catalogue.
        OnlineDetailsActivity details = myCourse(mobile);
        play(details, lesson);
        // The homework operate bar is not visible at once, so the test waits for it before
        // clicking its commit entry.
        waitFor(() -> details.findViewById(R.id.lin_online_homework_operate).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.tv_online_require_to_commit).performClick();
        OnlineHomeworkCommitActivity commit = follow(details, OnlineHomeworkCommitActivity.class);
        // Waits for the combo list's adapter so that combo() can find its rows as soon as this
        // returns.
        listWith(commit, R.id.recycler_online_commit_combo);
        return commit;
    }

    private static void combo(OnlineHomeworkCommitActivity commit, int index) {
        // row() lays the list out again until it has more than index children, and the click goes
        // to the row's inner combo view rather than the row itself.
        row(commit.findViewById(R.id.recycler_online_commit_combo), index).findViewById(R.id.lin_online_commit_combo).performClick();
    }

    @Test
    public void commitHomeworkPayAndUpload() throws Exception {
        OnlineHomeworkCommitActivity commit = commitScreen("13800000002", "静物组合");
        assertEquals("本节作业：静物组合", text(commit, R.id.tv_online_commit_title));
        assertEquals("我的虫币：0.00虫币", text(commit, R.id.tv_online_commit_mine_balance));
        assertEquals("300", text(commit, R.id.tv_2));
        // Combo 0 is priced ￥30, and the order checked below must carry the same 30.00.
        combo(commit, 0);
        assertEquals("￥30", text(commit, R.id.tv_online_commit_price));
        commit.findViewById(R.id.btn_online_commit_work_check).performClick();
        pickVideo(commit);
        commit.findViewById(R.id.btn_online_commit_submit).performClick();

        // The order is read only once the pay dialog with its keypad is showing, so lastRow
        // returns this commit's order.
        waitFor(() -> inDialog(R.id.tv_num_6) != null);
        JsonObject order = lastRow("orders");
        assertEquals(6, order.get("type").getAsInt());
        assertEquals("30.00", order.get("total_price").getAsString());
        // the payment stand-in answers unpaid: test code marks the order paid before the pay password goes
        assertTrue(Payments.markPaid(order.get("order_no").getAsString()));
        // Six taps on the tv_num_6 key fill a six-digit pay password; the screen then finishes
        // with the submitted toast.
        for (int i = 0; i < 6; i++) inDialog(R.id.tv_num_6).performClick();
        waitFor(commit::isFinishing);
        assertEquals("作业已提交", ShadowToast.getTextOfLatestToast());
        JsonObject homework = lastRow("homework");
        // The new homework row must carry work_id 13 and course 1. Its cover must not be empty,
        // which the first frame registered by pickVideo makes possible.
        assertEquals(13, homework.get("work_id").getAsInt());
        assertEquals(1, homework.get("course").getAsInt());
        assertTrue(homework.get("homework_cover").getAsString().length() > 0);

        // listed under its course in the study centre
        StudyCentreActivity centre = studyCentre("13800000002");
        ((TabLayout) centre.findViewById(R.id.tb_study_centre)).getTabAt(1).select();
        MatchTest.clickRow(listWith(centre, R.id.recycler_homework_mine_all), 0, R.id.lin_centre_homework_all);
        StudyCentreHomeworkListActivity list = follow(centre, StudyCentreHomeworkListActivity.class);
        RecyclerView rows = listWith(list, R.id.recycler_study_homework_list);
        // The expected count comes from the server's homework table (rows with uid 2 and course
        // 1), so it covers the seeded rows plus the one just committed rather than a fixed number.
        int mine = 0;
        for (JsonElement h : ApiServer.table("homework")) {
            if (h.getAsJsonObject().get("uid").getAsInt() == 2 && h.getAsJsonObject().get("course").getAsInt() == 1) mine++;
        }
        assertEquals(mine, count(rows));
        settle();
    }

    @Test
    public void aRejectedUploadAfterPayingKeepsTheCommitScreen() throws Exception {
        // Arms a failure for the upload endpoint before the flow starts, so the order and payment
        // still go through and only the upload answers with this message.
        ApiServer.failNext("wxapp/app_school/up_homework", "作业上传失败");
        OnlineHomeworkCommitActivity commit = commitScreen("13800000002", "静物组合");
        combo(commit, 0);
        commit.findViewById(R.id.btn_online_commit_work_check).performClick();
        pickVideo(commit);
        commit.findViewById(R.id.btn_online_commit_submit).performClick();
        waitFor(() -> inDialog(R.id.tv_num_6) != null);
        assertTrue(Payments.markPaid(lastRow("orders").get("order_no").getAsString()));
        for (int i = 0; i < 6; i++) inDialog(R.id.tv_num_6).performClick();
        // The toast carries the server's message, and the commit screen must not finish.
        waitFor(() -> "作业上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(commit.isFinishing());
        settle();
    }

    @Test
    public void resubmitAHomeworkToRedo() throws Exception {
        StudyCentreActivity centre = studyCentre("13800000002");
        ((TabLayout) centre.findViewById(R.id.tb_study_centre)).getTabAt(1).select();
        // The reply list's first homework opens its details, whose pager must report two pages
        // before page 1, the redo page, is used.
        MatchTest.clickRow(listWith(centre, R.id.recycler_homework_mine_reply), 0, R.id.lin_center_online_homework_course);
        OnlineHomeworkDetailsActivity details = follow(centre, OnlineHomeworkDetailsActivity.class);
        ViewPager pages = details.findViewById(R.id.vp_order);
        waitFor(() -> pages.getAdapter().getCount() == 2);
        pages.setCurrentItem(1);
        Fragment redo = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        // The redo fragment has a view only after the pager attaches it, so its buttons are looked
        // up after this wait.
        waitFor(() -> redo.getView() != null);
        redo.getView().findViewById(R.id.btn_online_homework_details_check).performClick();
        pickVideo(details);
        redo.getView().findViewById(R.id.btn_online_homework_details_submit).performClick();
        waitFor(details::isFinishing);
        JsonObject homework = null;
        // Keeps the last row with work_id 15; if there is none, homework stays null and the next
        // line throws.
        for (JsonElement h : ApiServer.table("homework")) {
            if (h.getAsJsonObject().get("work_id").getAsInt() == 15) homework = h.getAsJsonObject();
        }
        // The resubmission must leave that row with homework_number 2 and homework_status 1.
        assertEquals(2, homework.get("homework_number").getAsInt());
        assertEquals(1, homework.get("homework_status").getAsInt());
        settle();
    }

    /** No video, no combo, a coupon before a combo; then a coupon lowers price and order, and a missing pay password asks for one. */
    @Test
    public void commitChecksCouponAndPayPassword() throws Exception {
        OnlineHomeworkCommitActivity commit = commitScreen("13800000001", "腹式呼吸");
        // Without vip(), this user's membership row shows the opening label instead of the renewal
        // label seen in the VIP test.
        assertEquals("立即开通", text(commit, R.id.tv_mine_open_vip));
        // The checks run in this order: a coupon before any combo, a submit without a video, then
        // a submit with a video but no combo. Each leaves its own toast.
        commit.findViewById(R.id.tv_online_commit_coupon).performClick();
        assertEquals("请先选择点评方式", ShadowToast.getTextOfLatestToast());
        commit.findViewById(R.id.btn_online_commit_submit).performClick();
        assertEquals("请上传你的作业", ShadowToast.getTextOfLatestToast());
        commit.findViewById(R.id.btn_online_commit_work_check).performClick();
        pickVideo(commit);
        commit.findViewById(R.id.btn_online_commit_submit).performClick();
        assertEquals("请选择点评方式", ShadowToast.getTextOfLatestToast());

        combo(commit, 1);
        // Combo 1 costs ￥60. The coupon in row 1 of the dialog brings this to ￥50.00, now shown
        // with two decimals, while the original price keeps ￥60.
        assertEquals("￥60", text(commit, R.id.tv_online_commit_price));
        commit.findViewById(R.id.tv_online_commit_coupon).performClick();
        OnlineCommitComboDialog coupons = shown(OnlineCommitComboDialog.class);
        // The coupon list arrives with the server's answer, so the test waits for its adapter
        // before picking a row.
        waitFor(() -> coupons.recycler_online_commit_coupon.getAdapter() != null);
        row(coupons.recycler_online_commit_coupon, 1).findViewById(R.id.iv_online_commit_coupon).performClick();
        waitFor(() -> text(commit, R.id.tv_online_commit_price).equals("￥50.00"));
        assertEquals("￥60", text(commit, R.id.tv_online_commit_original_price));

        commit.findViewById(R.id.btn_online_commit_submit).performClick();
        waitFor(() -> inDialog(R.id.btn_dialog_submit) != null);
        // The order is created at the discounted 50.00, not 60.
        assertEquals("50.00", lastRow("orders").get("total_price").getAsString());
        inDialog(R.id.btn_dialog_submit).performClick();
        follow(commit, PayPasswordActivity.class);
        settle();
    }

    @Test
    public void aVipSeesMemberTermsAndOthersAreOfferedMembership() {
        // vip() pays a membership order and signs in again before the commit screen opens, so the
        // screen loads member terms.
        vip("13800000001");
        OnlineHomeworkCommitActivity commit = commitScreen("13800000001", "腹式呼吸");
        assertEquals("正式会员", text(commit, R.id.tv_mine_vip_state));
        assertEquals("有效日期至2099-12-31", text(commit, R.id.tv_vip_time));
        assertEquals("立即续费", text(commit, R.id.tv_mine_open_vip));
        combo(commit, 0);
        assertEquals("￥30", text(commit, R.id.tv_online_commit_price));
        commit.findViewById(R.id.rel_open_vip).performClick();
        follow(commit, MemberActivity.class);
        settle();
    }
}
