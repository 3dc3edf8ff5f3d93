/*
 * Drives the shared checkout screen, PayActivity, through Robolectric and checks both its text
 * fields and the order rows read back through ApiServer.table. The checkout helper signs a seed
 * user in and walks from course 106's page through the course purchase screen to the checkout. At
 * each step it waits for fields to fill, because server answers arrive asynchronously. The tests
 * then press buttons, deliver activity results by hand through shadowOf(...).receiveResult, and
 * wait for the resulting text or toast. After each test every opened screen is closed, so none
 * keeps taking PayResultEvent posts from EventBus.
 */
package com.pridatec.artworm;

import static com.pridatec.artworm.CourseTest.open;
import static com.pridatec.artworm.CourseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Payments;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.activity.course.CourseBuyActivity;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.activity.mine.setting.PayPasswordActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.dialog.DialogOpenVipView;
import com.pridatec.artworm.event.PayResultEvent;
import com.pridatec.artworm.pay.SelectCouponActivity;
import com.pridatec.mclibrary.views.CustomDialog;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The shared checkout PayActivity, reached by buying a course and by buying VIP. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ServerTest {

    @After
    public void letAnswersArrive() {
        // Settles pending work and destroys every screen opened through CourseTest.open or
        // openCourse. A checkout left alive would otherwise react to the EventBus posts of a later
        // test.
        CourseTest.closeAll();
    }

    static String shows(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The checkout of the trial course as the user reaches it: the course page's buy, then the course purchase screen's buy. */
    static PayActivity checkout(String mobile) {
        signIn(mobile);
        // Returns only once the catalogue row "静物构图" is shown, so the buy button below has course
        // data behind it.
        final CourseDetailsActivity details = CourseTest.openCourse(106, "静物构图");
        details.findViewById(R.id.btn_buy).performClick();
        final CourseBuyActivity buy = open(details, CourseBuyActivity.class);
        // A filled balance field marks the purchase screen's data as loaded; pressing buy before
        // that could act on an empty screen.
        waitFor(() -> !shows(buy, R.id.tv_mine_balance).isEmpty());
        buy.findViewById(R.id.btn_buy).performClick();
        final PayActivity pay = open(buy, PayActivity.class);
        // The amount due is filled last, so a non-empty value means the checkout has its order.
        waitFor(() -> !shows(pay, R.id.tv_price_pay).isEmpty());
        return pay;
    }

    /** Types a pay password on the password dialog's keypad. */
    static void typePayPassword(String password) {
        // The keypad dialog appears some time after btn_pay, so it is awaited before its keys are
        // found.
        waitFor(() -> shown(CustomDialog.class) != null);
        CustomDialog keypad = shown(CustomDialog.class);
        int[] keys = {R.id.tv_num_0, R.id.tv_num_1, R.id.tv_num_2, R.id.tv_num_3, R.id.tv_num_4,
            R.id.tv_num_5, R.id.tv_num_6, R.id.tv_num_7, R.id.tv_num_8, R.id.tv_num_9};
        for (char c : password.toCharArray()) {
            // Maps a digit character to its key, for example '6' - '0' = 6, which gives
            // R.id.tv_num_6. A non-digit character indexes outside the array and throws.
            keypad.findViewById(keys[c - '0']).performClick();
        }
    }

    static JsonObject order(String orderNo) {
        // A linear scan that returns the first row with a matching order_no, or null when none
        // matches. Callers that chain .get(...) would then throw.
        for (JsonElement e : ApiServer.table("orders")) {
            if (orderNo.equals(e.getAsJsonObject().get("order_no").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void courseOrderOpensTheCheckoutWithItsAmount() {
        PayActivity pay = checkout("13800000001");
        assertEquals("素描静物组合", shows(pay, R.id.tv_order_tilte));
        assertEquals("49.00虫币", shows(pay, R.id.tv_order_price));
        assertEquals("0.00虫币", shows(pay, R.id.tv_mine_balance));
        assertEquals("49.00虫币", shows(pay, R.id.tv_price_pay));
        // Seed user 13800000001 has a balance of 0.00 against 49.00 due, so the other ways to pay
        // stay visible.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_pay_other).getVisibility());
        JsonObject o = order(pay.getIntent().getStringExtra("order_no"));
        assertEquals(1, o.get("uid").getAsInt());
        assertEquals("49.00", o.get("total_price").getAsString());
        // The order is created as soon as the checkout opens, before any payment, so the test
        // reads its status already here.
        assertEquals(10, o.get("status").getAsInt());
    }

    @Test
    public void coinsThatCoverTheAmountHideTheOtherWaysToPay() {
        PayActivity pay = checkout("13800000004");
        assertEquals("100.00虫币", shows(pay, R.id.tv_mine_balance));
        // A balance of 100.00 covers the 49.00 due, so the other ways to pay are hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay_other).getVisibility());
    }

    @Test
    public void payingChecksThePayPasswordAndTheStandInLeavesTheOrderUnpaid() {
        final PayActivity pay = checkout("13800000002");
        pay.findViewById(R.id.btn_pay).performClick();
        typePayPassword("123456");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong-password toast the keypad has to be opened again through btn_pay before
        // the right password can be typed.
        pay.findViewById(R.id.btn_pay).performClick();
        typePayPassword("666666");
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("订单未支付"));
        // Nothing marks the order paid, so the checkout stays open and the row keeps status 10.
        assertFalse(pay.isFinishing());
        assertEquals(10, order(pay.getIntent().getStringExtra("order_no")).get("status").getAsInt());
    }

    @Test
    public void noPayPasswordLeadsToSettingOne() {
        PayActivity pay = checkout("13800000001");
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shown(AlertDialog.class) != null);
        // User 13800000001 has no pay password, so an AlertDialog appears and the keypad never
        // opens.
        assertEquals(null, shown(CustomDialog.class));
        shown(AlertDialog.class).findViewById(R.id.btn_dialog_submit).performClick();
        // Fails unless the next started screen is PayPasswordActivity, because open asserts the
        // class name.
        open(pay, PayPasswordActivity.class);
    }

    @Test
    public void couponLowersTheAmountDueAndDroppingItRestoresIt() {
        final PayActivity pay = checkout("13800000001");
        pay.findViewById(R.id.tv_mine_coupon).performClick();
        SelectCouponActivity select = open(pay, SelectCouponActivity.class);
        row(select, "作业批阅券").findViewById(R.id.card_coupon).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not carry a finished screen's result back on its own, so the
        // selection's result code and intent are handed to the checkout here.
        shadowOf(pay).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // 49.00 due falls to 39.00, so this coupon takes 10.00 off, while the order price at 142
        // stays 49.00.
        waitFor(() -> "39.00虫币".equals(shows(pay, R.id.tv_price_pay)));
        assertEquals("49.00虫币", shows(pay, R.id.tv_order_price));
        assertEquals("作业批阅券", shows(pay, R.id.tv_mine_coupon));

        pay.findViewById(R.id.tv_mine_coupon).performClick();
        select = open(pay, SelectCouponActivity.class);
        // Cancelling returns a result that clears the coupon, so the amount due goes back to
        // 49.00.
        select.findViewById(R.id.btn_select_cancel).performClick();
        shadowOf(pay).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> "49.00虫币".equals(shows(pay, R.id.tv_price_pay)));
        assertEquals("暂不使用", shows(pay, R.id.tv_mine_coupon));
    }

    @Test
    public void vipBoughtFromMineShowsTheClassTeacherOnceTheOrderIsPaid() {
        signIn("13800000002");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = waitForTabs(main);
        activity.findViewById(R.id.tv_mine).performClick();
        // The Mine tab's views are not present right after the click, so the open-VIP entry is
        // awaited before it is clicked.
        waitFor(() -> activity.findViewById(R.id.tv_mine_open_vip) != null);
        activity.findViewById(R.id.tv_mine_open_vip).performClick();
        final MemberActivity member = open(activity, MemberActivity.class);
        waitFor(() -> "会员￥198.00".equals(shows(member, R.id.tv_price_realpay)));
        member.findViewById(R.id.btn_vip_buy).performClick();
        final PayActivity pay = open(member, PayActivity.class);
        waitFor(() -> "198.00虫币".equals(shows(pay, R.id.tv_price_pay)));

        // the payment goes through outside the app: test code marks the order paid, and the pay
        // callback reports success to the open checkout
        assertTrue(Payments.markPaid(pay.getIntent().getStringExtra("order_no")));
        // With the order already marked paid, a success code of 0 on the default bus makes the
        // open checkout finish with RESULT_OK.
        EventBus.getDefault().post(new PayResultEvent(PayResultEvent.Type.WECHATPAY, 0));
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Each result is passed up by hand: checkout to MemberActivity here, then MemberActivity
        // to MainActivity at 176.
        shadowOf(member).receiveResult(pay.getIntent(), Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        assertEquals("1", App.getInstance().getDataBasic().vipStatus);
        assertTrue(member.isFinishing());
        shadowOf(activity).receiveResult(member.getIntent(), shadowOf(member).getResultCode(), null);
        waitFor(() -> shown(DialogOpenVipView.class) != null);
        assertEquals("微信号 artworm_teacher", ((TextView) shown(DialogOpenVipView.class).findViewById(R.id.tv_open_vip_wx)).getText().toString());
        // MainActivity is not in CourseTest's opened list, so closeAll would leave it alive;
        // closeMain idles one second for the banner work and then destroys it.
        CourseTest.closeMain(main);
    }

    @Test
    public void alipayPickedBeforeACouponIsStillHowThePaymentGoesOut() {
        final PayActivity pay = checkout("13800000002");
        pay.findViewById(R.id.tv_ali_pay).performClick();
        pay.findViewById(R.id.tv_mine_coupon).performClick();
        SelectCouponActivity select = open(pay, SelectCouponActivity.class);
        row(select, "教材兑换码").findViewById(R.id.card_coupon).performClick();
        shadowOf(pay).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> "教材兑换码".equals(shows(pay, R.id.tv_mine_coupon)));
        // Lets the work that follows the coupon result run before the Alipay option's tag is read.
        settle();
        // The tag still reads "1" after the coupon result, so the choice made before the coupon
        // survives it.
        assertEquals("1", pay.findViewById(R.id.tv_ali_pay).getTag());

        // the order counts as paid, so the pay reply goes on to the chosen way: a WeChat-endpoint reply of
        // type 4 would close the checkout as paid; Alipay hands it to the Alipay SDK, which fails here
        assertTrue(Payments.markPaid(pay.getIntent().getStringExtra("order_no")));
        pay.findViewById(R.id.btn_pay).performClick();
        typePayPassword("666666");
        // Waits for either outcome so the test does not hang. String.valueOf turns a missing toast
        // into "null" instead of throwing.
        waitFor(() -> pay.isFinishing() || String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        assertFalse("paid as WeChat (type 2) with Alipay selected", pay.isFinishing());
    }
}
