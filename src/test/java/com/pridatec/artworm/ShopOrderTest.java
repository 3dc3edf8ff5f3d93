/*
 * Drives the order, address and card-bag screens through the real app against the local server
 * that ServerTest starts and resets before each test, then checks both what the screens show and
 * the rows the server stored. Most tests sign a user in with startMain, reach a screen from the
 * Mine tab through fromMine, and take each started screen with ShopTest's open. Server state is
 * read with ShopTest.row or ApiServer.table. Answers arrive on OkHttp's threads, so every check
 * that depends on a reply sits in waitFor, which idles the main looper until the condition holds
 * or ten seconds pass.
 */
package com.pridatec.artworm;

import static com.pridatec.artworm.ShopTest.click;
import static com.pridatec.artworm.ShopTest.confirm;
import static com.pridatec.artworm.ShopTest.data;
import static com.pridatec.artworm.ShopTest.list;
import static com.pridatec.artworm.ShopTest.open;
import static com.pridatec.artworm.ShopTest.row;
import static com.pridatec.artworm.ShopTest.text;
import static com.pridatec.artworm.ShopTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Payments;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.mine.address.AddressAddActivity;
import com.pridatec.artworm.activity.mine.address.AddressManageActivity;
import com.pridatec.artworm.activity.mine.card.CardBagActivity;
import com.pridatec.artworm.activity.mine.card.CardDetailsActivity;
import com.pridatec.artworm.activity.mine.order.OrderCommentActivity;
import com.pridatec.artworm.activity.mine.order.OrderDetailsActivity;
import com.pridatec.artworm.activity.mine.order.OrderMineActivity;
import com.pridatec.artworm.activity.mine.wallet.MyWealthActivity;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.activity.shop.OrderConfirmActivity;
import com.pridatec.artworm.bean.OrderListInfo;
import com.pridatec.artworm.dialog.CityPickerDialog;
import com.pridatec.mclibrary.dialog.SelectorDialog;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders, addresses and the card bag, each from Mine. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest extends ServerTest {

    /** Signs in, opens the Mine tab and clicks this view of it. */
    private static MainActivity fromMine(String mobile, int id) {
        // startMain stores the session in App when mobile is not null, and it returns only once
        // the tab bar is visible, so the two clicks below never meet a half-built screen.
        MainActivity activity = startMain(mobile);
        click(activity, R.id.tv_mine);
        // Returns the MainActivity rather than the screen the click started, because callers pass
        // it to open to pick that screen up.
        click(activity, id);
        return activity;
    }

    /** The order list of the tab at this position (0 all, 1 unpaid, 2 to ship, 3 shipped, 4 to review), once loaded. */
    private static RecyclerView tab(OrderMineActivity orders, int position, String orderNo) {
        ViewPager pager = orders.findViewById(R.id.vp_mine_tab);
        pager.setCurrentItem(position);
        // the first page shown is told so 200 ms after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        // Takes the page's fragment from the pager's adapter at the same position. Its view must
        // already exist, or getView() returns null and the next line throws.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        RecyclerView list = fragment.getView().findViewById(R.id.recy_search);
        // Waits for this order's row rather than for any data: the tab may show other orders
        // first, and position stays -1 until this one arrives.
        waitFor(() -> position(list, orderNo) >= 0);
        return list;
    }

    /**
     * Scans the adapter's data in order and returns the first index whose order_no equals orderNo,
     * or -1. For example, with data [YC20231201002, YC20240101001], a search for YC20240101001
     * returns 1. Each item is cast to OrderListInfo.
     */
    private static int position(RecyclerView list, String orderNo) {
        for (int i = 0; i < data(list).size(); i++) {
            if (((OrderListInfo) data(list).get(i)).order_no.equals(orderNo)) {
                return i;
            }
        }
        return -1;
    }

    private static View orderRow(RecyclerView list, String orderNo) {
        // Used only after tab has waited for orderNo, so position is not -1 here.
        return row(list, position(list, orderNo));
    }

    private static JsonObject order(String orderNo) {
        // Reads the server's stored order by order_no. The tests treat a null result as the order
        // having left the store.
        return ShopTest.row("orders", "order_no", orderNo);
    }

    private static JsonObject address(int id) {
        // Does the same lookup in addresses, keyed by id as a string: "" + id turns 1001 into
        // "1001".
        return ShopTest.row("addresses", "id", "" + id);
    }

    @Test
    public void myOrdersListCancelDetailsAndRemind() {
        // The order is marked paid on the server before the app loads anything, so the test
        // expects it in the to-ship tab at position 2 further down.
        Payments.markPaid("YC20240101001");
        MainActivity home = fromMine("13800000001", R.id.lin_mine_order);
        OrderMineActivity orders = open(home, OrderMineActivity.class);
        RecyclerView unpaid = tab(orders, 1, "YC20231201002");
        View row = orderRow(unpaid, "YC20231201002");
        assertEquals("待付款", text(row, R.id.tv_status));
        assertEquals("共1件商品 合计：28.00虫币", text(row, R.id.tv_total));
        // The cancel only goes ahead after the confirm dialog. After the success toast, the row
        // leaves the unpaid list and the server holds no row for the order.
        click(row, R.id.tv_cancel);
        confirm();
        waitForToast("操作成功");
        waitFor(() -> position(unpaid, "YC20231201002") < 0);
        assertNull(order("YC20231201002"));

        RecyclerView toShip = tab(orders, 2, "YC20240101001");
        click(orderRow(toShip, "YC20240101001"), R.id.ll_view);
        OrderDetailsActivity details = open(home, OrderDetailsActivity.class);
        // The status text is filled by the details call, so this wait keeps the field checks after
        // it from reading the screen before the answer.
        waitFor(() -> text(details, R.id.tv_msg).equals("买家已付款"));
        assertEquals("YC20240101001", text(details, R.id.tv_id));
        assertEquals("小艺", text(details, R.id.tv_address_name));
        // For this paid order, the remind control shows and the delete control stays hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_notification).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.tv_delete).getVisibility());
        // a goods row opens that goods
        row(list(details, R.id.recy_good), 0).performClick();
        // The goods id travels as the int extra "id". A default of -1 makes a missing extra fail
        // the comparison with 1.
        assertEquals(1, open(details, GoodDetailsActivity.class).getIntent().getIntExtra("id", -1));
        click(details, R.id.tv_notification);
        confirm();
        waitForToast("提醒发货成功");
    }

    @Test
    public void confirmingReceiptMovesTheOrderToReview() {
        OrderMineActivity orders = open(fromMine("13800000001", R.id.lin_mine_order), OrderMineActivity.class);
        RecyclerView shipped = tab(orders, 3, "YC20240301001");
        click(orderRow(shipped, "YC20240301001"), R.id.tv_receipt);
        confirm();
        waitForToast("确认收货成功");
        // Read straight after the toast, the server row must already carry the new status. The
        // shipped list drops the row only after it reloads, hence the wait that follows.
        assertEquals(35, order("YC20240301001").get("status").getAsInt());
        waitFor(() -> position(shipped, "YC20240301001") < 0);
        // tab switches to the review page and waits for the same order number there, which shows
        // the order moved between tabs.
        View review = orderRow(tab(orders, 4, "YC20240301001"), "YC20240301001");
        assertEquals("待评价", text(review, R.id.tv_status));
        assertEquals(View.GONE, review.findViewById(R.id.tv_receipt).getVisibility());
        // confirming again is refused by the server
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("order_no", "YC20240301001")).setup().get();
        // The details screen is opened directly by order_no. Once its status text has loaded, its
        // receipt control must be hidden.
        waitFor(() -> text(details, R.id.tv_msg).startsWith("快件已签收"));
        assertEquals(View.GONE, details.findViewById(R.id.tv_receipt).getVisibility());
    }

    @Test
    public void commentingWithStarsAndAPictureCompletesTheOrderWhichCanThenBeDeleted() {
        OrderMineActivity orders = open(fromMine("13800000001", R.id.lin_mine_order), OrderMineActivity.class);
        View review = orderRow(tab(orders, 4, "YC20240201002"), "YC20240201002");
        // The comment control belongs to a goods row nested inside the order row, so the inner
        // recy_good list is read from the order row's view.
        click(row((RecyclerView) review.findViewById(R.id.recy_good), 0), R.id.tv_comment);
        OrderCommentActivity comment = open(orders, OrderCommentActivity.class);
        assertEquals("舞台妆容套装", text(comment, R.id.tv_good_title));

        // no text yet: refused
        click(comment, R.id.public_right_text);
        // The toast is read with no wait, so the refusal of an empty comment must come without a
        // server call.
        assertEquals("请填写您的评论信息", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) comment.findViewById(R.id.rb_star)).getChildAt(3).performClick();
        ((TextView) comment.findViewById(R.id.et_comment)).setText("妆效很好");
        // a picture from the camera
        click(row((RecyclerView) comment.findViewById(R.id.recy_img), 0), R.id.iv_img);
        // Picks the selector dialog's first choice. The test then expects the comment screen to
        // have started an activity for a result.
        click(ShopTest.shown(SelectorDialog.class).getWindow().getDecorView(), R.id.btn_dialog_select1);
        Intent camera = shadowOf(comment).getNextStartedActivityForResult().intent;
        // That request is answered at once with RESULT_OK and a 40 x 30 bitmap under "data", as a
        // camera's thumbnail comes back.
        shadowOf(comment).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        click(comment, R.id.public_right_text);
        // The screen finishing marks the comment as sent. The toast is read only after that.
        waitFor(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject made = null;
        // Keeps the last comment whose content matches. If none matches, made stays null and the
        // first assert below throws.
        for (JsonElement e : ApiServer.table("comments")) {
            if (e.getAsJsonObject().get("content").getAsString().equals("妆效很好")) {
                made = e.getAsJsonObject();
            }
        }
        // Clicking the fourth child of rb_star (index 3) gives a star value of 4.
        assertEquals(4, made.get("star").getAsInt());
        assertEquals(4, made.get("pid").getAsInt());
        // One picture was added, so simg holds exactly one entry.
        assertEquals(1, made.getAsJsonArray("simg").size());
        assertEquals(40, order("YC20240201002").get("status").getAsInt());

        // Opened directly by order_no to reach the delete control once the status text shows the
        // completed state.
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("order_no", "YC20240201002")).setup().get();
        waitFor(() -> text(details, R.id.tv_msg).equals("订单已完成"));
        click(details, R.id.tv_delete);
        confirm();
        waitForToast("操作成功");
        assertNull(order("YC20240201002"));
    }

    /** The address list, once it shows the seed user's two addresses. */
    private static RecyclerView seedAddresses(AddressManageActivity addresses) {
        RecyclerView rows = list(addresses, R.id.rview);
        // Waits for exactly two rows, the seed user's addresses. The tests index them as 0, the
        // default, and 1.
        waitFor(() -> data(rows).size() == 2);
        return rows;
    }

    @Test
    public void addressesFromMineSetDefaultAndEditWithTheCityPicker() {
        AddressManageActivity addresses = open(fromMine("13800000001", R.id.tv_address), AddressManageActivity.class);
        RecyclerView rows = seedAddresses(addresses);
        assertEquals("小艺", text(row(rows, 0), R.id.tv_name));
        assertTrue(((CheckBox) row(rows, 0).findViewById(R.id.cb_default)).isChecked());
        assertEquals("上海市 上海市 徐汇区艺术路9号", text(row(rows, 1), R.id.tv_address));

        // Making row 1 the default is checked in the store on both sides: address 1001 becomes 1
        // and the old default, id 1, becomes 0. Row 0's checkbox changes only after the list
        // reloads, hence the wait.
        click(row(rows, 1), R.id.cb_default);
        waitFor(() -> address(1001).get("is_default").getAsInt() == 1);
        assertEquals(0, address(1).get("is_default").getAsInt());
        waitFor(() -> !((CheckBox) row(rows, 0).findViewById(R.id.cb_default)).isChecked());

        click(row(rows, 1), R.id.tv_edit);
        // peek leaves the intent queued so open can still take it. The copy is needed later to
        // hand the edit's result back to the address list.
        Intent editing = shadowOf(addresses).peekNextStartedActivity();
        AddressAddActivity edit = open(addresses, AddressAddActivity.class);
        assertEquals("艺术路9号", text(edit, R.id.et_desc));
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_default)).isChecked());
        click(edit, R.id.tv_city);
        waitFor(() -> ShopTest.shown(CityPickerDialog.class) != null);
        // Finishes the picker on its initial selection. That choice fills tv_city and yields the
        // area_code checked after saving.
        click(ShopTest.shown(CityPickerDialog.class).getWindow().getDecorView(), R.id.tx_finish);
        assertEquals("北京市北京市东城区", text(edit, R.id.tv_city));
        ((TextView) edit.findViewById(R.id.et_desc)).setText("艺术路10号");
        click(edit, R.id.tv_submit);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("110000-110100-110101", address(1001).get("area_code").getAsString());
        assertEquals("艺术路10号", address(1001).get("address").getAsString());
        // Robolectric does not pass a finished activity's result back by itself, so it is
        // delivered by hand. The list then reloads and row 1 shows the new city and street.
        shadowOf(addresses).receiveResult(editing, Activity.RESULT_OK, null);
        waitFor(() -> text(row(rows, 1), R.id.tv_address).equals("北京市北京市东城区艺术路10号"));
    }

    @Test
    public void anAddressWithAMissingFieldOrABadPhoneIsNotSaved() {
        // Signs in user 13800000002. The add screen is then built on its own, not reached through
        // Mine.
        startMain("13800000002");
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // refusals has one entry more than fills. Each pass submits, checks the toast, then fills
        // what was refused: name, a 7-digit phone, the full phone, the region. The fifth submit
        // therefore fails only on the missing detail.
        String[] refusals = {"请输入收货人", "请输入联系电话", "请输入正确的手机号码", "请选择所在地区", "请输入详细地址"};
        Runnable[] fills = {
            () -> ((TextView) add.findViewById(R.id.et_name)).setText("小乐"),
            () -> ((TextView) add.findViewById(R.id.et_phone)).setText("1380000"),
            () -> ((TextView) add.findViewById(R.id.et_phone)).setText("13800000002"),
            () -> ((TextView) add.findViewById(R.id.tv_city)).setText("上海市上海市黄浦区"),
        };
        for (int i = 0; i < refusals.length; i++) {
            click(add, R.id.tv_submit);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            if (i < fills.length) {
                fills[i].run();
            }
        }
        // settle gives any stray call time to reach the server before the store is checked for an
        // address of uid 2.
        settle();
        assertFalse(add.isFinishing());
        assertNull(ShopTest.row("addresses", "uid", "2"));
    }

    @Test
    public void deletingTheDefaultAddressLeavesTheOtherForOrders() {
        AddressManageActivity addresses = open(fromMine("13800000001", R.id.tv_address), AddressManageActivity.class);
        RecyclerView rows = seedAddresses(addresses);
        click(row(rows, 0), R.id.tv_delete);
        confirm();
        // The list reloads to one row, and the store has no address with id 1.
        waitFor(() -> data(rows).size() == 1);
        assertNull(address(1));
        assertEquals("上海市 上海市 徐汇区艺术路9号", text(row(rows, 0), R.id.tv_address));

        // Opens order confirmation for goods 2, quantity 1. With the default deleted, the screen
        // must still fill its address from the one that is left.
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class,
                new Intent().putExtra("gID", 2).putExtra("gnum", 1)).setup().get();
        waitFor(() -> text(order, R.id.tv_address_desc).equals("上海市 上海市 徐汇区艺术路9号"));
    }

    @Test
    public void cardBagShowsTheMemberCardWithItsCodeAndTheCoupons() {
        MainActivity home = fromMine("13800000001", R.id.tv_mine_card_bag);
        CardBagActivity bag = open(home, CardBagActivity.class);
        // The same 200 ms idle that tab uses, before the card list is read.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        RecyclerView cards = list(bag, R.id.recy_card_vip);
        waitFor(() -> !data(cards).isEmpty());
        View card = row(cards, 0);
        assertEquals("会员体验卡", text(card, R.id.card_vip_title));
        click(card, R.id.card_vip);
        CardDetailsActivity details = open(bag, CardDetailsActivity.class);
        waitFor(() -> text(details, R.id.card_details_title_tv).equals("会员体验卡"));
        assertEquals("有效期：7天", text(details, R.id.card_details_validity_tv));
        assertNotNull(((ImageView) details.findViewById(R.id.card_details_qr)).getDrawable());

        ((ViewPager) bag.findViewById(R.id.vp_collection)).setCurrentItem(1);
        // The coupon list lives on page 1 of vp_collection, selected just above.
        RecyclerView coupons = list(bag, R.id.recy_card_coupon);
        waitFor(() -> !data(coupons).isEmpty());
        assertEquals("作业批阅券", text(row(coupons, 0), R.id.card_coupon_title));
    }

    @Test
    public void aRedPacketGoesIntoTheWalletOnce() {
        // A different seed user, 13800000004, whose first coupon the test expects to be a red
        // packet.
        MainActivity home = fromMine("13800000004", R.id.tv_mine_card_bag);
        CardBagActivity bag = open(home, CardBagActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        ((ViewPager) bag.findViewById(R.id.vp_collection)).setCurrentItem(1);
        RecyclerView coupons = list(bag, R.id.recy_card_coupon);
        waitFor(() -> !data(coupons).isEmpty());
        click(row(coupons, 0), R.id.card_coupon);
        CardDetailsActivity packet = open(bag, CardDetailsActivity.class);
        waitFor(() -> text(packet, R.id.card_details_submit_btn).equals("我要提现"));
        assertEquals("红包金额：8.00", text(packet, R.id.card_details_serial_tv));
        // tapped twice before the answer: the second finds the red packet used
        packet.findViewById(R.id.card_details_submit_btn).performClick();
        packet.findViewById(R.id.card_details_submit_btn).performClick();
        // Both parts must hold: the toast answers one of the two taps, and the hidden button shows
        // that the packet was taken.
        waitFor(() -> ShadowToast.showedToast("红包不存在或已使用") && packet.findViewById(R.id.card_details_submit_btn).getVisibility() == View.GONE);
        MyWealthActivity wealth = open(packet, MyWealthActivity.class);
        // The wallet screen started by the packet screen must show 108.00 after this single 8.00
        // credit.
        waitFor(() -> "108.00虫币".equals(text(wealth, R.id.tv_wealth_balance)));
        // The server's wallet row for the withdrawal records +8.00.
        assertEquals("+8.00", ShopTest.row("wallet", "title", "红包提现").get("total_fee").getAsString());
    }

    @Test
    public void redeemingGoodsReachesTheConfirmScreenAndAnExchangeCodeShows() {
        MainActivity home = startMain("13800000002");
        // type 1 with a card number opens a goods card. CARD1002 already has its exchange code, so
        // its submit button stays hidden.
        CardDetailsActivity code = Robolectric.buildActivity(CardDetailsActivity.class,
                new Intent().putExtra("type", 1).putExtra("number", "CARD1002")).setup().get();
        waitFor(() -> text(code, R.id.card_details_serial_tv).equals("兑换码：YCEX8899"));
        assertEquals(View.GONE, code.findViewById(R.id.card_details_submit_btn).getVisibility());

        CardDetailsActivity redeem = Robolectric.buildActivity(CardDetailsActivity.class,
                new Intent().putExtra("type", 1).putExtra("number", "CARD1001")).setup().get();
        // CARD1001 has not been redeemed yet. Its button text must load before the click, or the
        // click would act on an unloaded screen.
        waitFor(() -> text(redeem, R.id.card_details_submit_btn).equals("立即兑换"));
        click(redeem, R.id.card_details_submit_btn);
        OrderConfirmActivity order = open(redeem, OrderConfirmActivity.class);
        RecyclerView goods = list(order, R.id.recy_good);
        waitFor(() -> data(goods).size() == 1);
        // The confirm screen's total is the price of the one redeemed goods.
        assertEquals("28.00虫币", text(order, R.id.tv_price_total));
        assertEquals("专业素描铅笔套装", text(row(goods, 0), R.id.tv_good_title));
    }
}
