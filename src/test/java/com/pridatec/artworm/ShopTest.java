/*
 * Drives the shop screens in Robolectric against the ApiServer tables that ServerTest provides,
 * and checks both what each screen shows and which rows the server holds afterwards. Small static
 * helpers wrap the recurring steps: laying out a RecyclerView so a given row has a view, clicking
 * and then idling the main looper, dropping component-less started intents, and scanning ApiServer
 * tables by field. Each test starts from startMain with a seed phone number, or builds a shop
 * activity directly after it. It then moves between screens with open, which hands the next queued
 * screen intent to follow. Server replies arrive asynchronously, so checks on loaded data go
 * through waitFor instead of asserting at once.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.CheckBox;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Rows;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.activity.shop.GoodCommentActivity;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.activity.shop.OrderConfirmActivity;
import com.pridatec.artworm.activity.shop.ShopCarActivity;
import com.pridatec.artworm.activity.shop.ShopListActivity;
import com.pridatec.artworm.activity.shop.ShopMainActivity;
import com.pridatec.artworm.bean.GoodInfo;
import com.pridatec.artworm.bean.ShopCarInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.mclibrary.views.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The shop, from the home tile 逛商城 through the goods list, details and cart to an order and its payment. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ServerTest {
    /** The list's row at this position, bound and laid out (binding a list's last row asks for its next page). */
    static View row(RecyclerView list, int position) {
        // A scroll request alone is not applied until a layout pass runs. The exact 720 by 30000
        // measure and layout then lays out many rows at once, so rows far below the first screen
        // get view holders too.
        list.scrollToPosition(position);
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 30000);
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so a
        // position past the data fails here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** follow, past the permission requests MainActivity sends meanwhile. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        started(from);
        return follow(from, type);
    }

    /** Whether a screen was started (permission requests dropped). */
    static boolean started(Activity from) {
        // Peeking does not consume, so intents without a component are dropped one at a time until
        // a screen intent or an empty queue is reached; the screen intent itself stays queued for
        // follow.
        while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        // True only when a screen intent is left after the dropping, so a queue holding only
        // permission requests counts as no screen started.
        return shadowOf(from).peekNextStartedActivity() != null;
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static List<?> data(RecyclerView list) {
        // The cast assumes every list passed in uses a BaseQuickAdapter. getData is read afresh on
        // each call, so waitFor conditions built on it see rows loaded later.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idling runs the main-looper work the click posted, such as toasts, dialogs and activity
        // starts, before the caller's next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Confirms the AlertDialog showing now. */
    static void confirm() {
        // The dialog may only appear after a server reply, hence the wait before clicking its
        // submit button.
        waitFor(() -> shown(AlertDialog.class) != null);
        click(shown(AlertDialog.class).getWindow().getDecorView(), R.id.btn_dialog_submit);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JsonObject row(String table, String field, String value) {
        // Fields are compared as text, so a numeric uid 1 matches "1"; the first matching row is
        // returned, and null when none matches.
        for (JsonElement e : ApiServer.table(table)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order the server made last for this user. */
    static JsonObject lastOrder(int uid) {
        JsonObject last = null;
        // The last matching row in the table's iteration order wins, and the result is null when
        // the user has no orders.
        for (JsonElement e : ApiServer.table("orders")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    private ShopListActivity openPeriphery() {
        MainActivity home = startMain("13800000001");
        // The shop tile is expected at adapter position 6 of the home grid; the label assertion
        // fails fast if that index lands on another tile.
        View tile = row(list(home, R.id.recycler_home_model), 6);
        assertEquals("逛商城", text(tile, R.id.tv_home_model));
        click(tile, R.id.lin_home_model);
        ShopMainActivity shop = open(home, ShopMainActivity.class);
        RecyclerView recommended = list(shop, R.id.recy_good);
        // The periphery link is inside the first row of the recommended list, so the list must
        // have loaded before row 0 can be clicked.
        waitFor(() -> !data(recommended).isEmpty());
        click(row(recommended, 0), R.id.tv_class_periphery);
        ShopListActivity goods = open(shop, ShopListActivity.class);
        assertEquals("周边", text(goods, R.id.tv_title));
        waitFor(() -> !data(list(goods, R.id.recy_good)).isEmpty());
        return goods;
    }

    private static int position(RecyclerView list, String title) {
        for (int i = 0; i < data(list).size(); i++) {
            // Throwing with the title, rather than returning -1, makes a missing good fail the
            // test with a readable message.
            if (((GoodInfo) data(list).get(i)).title.equals(title)) {
                return i;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object good : data(list)) {
            titles.add(((GoodInfo) good).title);
        }
        return titles;
    }

    @Test
    public void homeTileLeadsThroughGoodsAndCartToAnOrderAndPayment() {
        ShopListActivity goods = openPeriphery();
        RecyclerView listed = list(goods, R.id.recy_good);
        // The wanted good is looked up by title, so its position does not depend on the list's
        // order.
        click(row(listed, position(listed, "专业素描铅笔套装")), R.id.ll_view);
        GoodDetailsActivity details = open(goods, GoodDetailsActivity.class);
        RecyclerView content = list(details, R.id.recy_content);
        waitFor(() -> text(row(content, 0), R.id.tv_good_title).equals("专业素描铅笔套装"));
        click(details, R.id.tv_shopcar_add);
        // Adding to the cart writes a row for uid 1 on the server. goods_id 2 is the good opened
        // here, the same id the details test opens directly.
        waitFor(() -> row("cart", "uid", "1") != null);
        assertEquals(2, row("cart", "uid", "1").get("goods_id").getAsInt());

        click(details, R.id.public_right_text);
        ShopCarActivity cart = open(details, ShopCarActivity.class);
        RecyclerView rows = list(cart, R.id.recy_shop_car);
        waitFor(() -> data(rows).size() == 1);
        // After select-all, tv_add raises the only row from 1 to 2. The total is 2 × 28.00 = 56.0,
        // shown with one decimal here and as 56.00 on the confirm screen.
        click(cart, R.id.cb_select_all);
        click(row(rows, 0), R.id.tv_add);
        assertEquals("2", text(row(rows, 0), R.id.tv_num));
        assertEquals("56.0虫币", text(cart, R.id.tv_price));
        // tv_num exists both in each cart row and in the summary bar, so the lookup is scoped to
        // rl_view to read the item count.
        assertEquals("共2件", text(cart.findViewById(R.id.rl_view), R.id.tv_num));
        click(cart, R.id.btn_settle);

        OrderConfirmActivity order = open(cart, OrderConfirmActivity.class);
        waitFor(() -> text(order, R.id.tv_price_total).equals("56.00虫币"));
        assertEquals("小艺", text(order, R.id.tv_address_name));
        click(order, R.id.btn_settle);
        // The next screen starts only after the server answers the order request, so the test
        // waits before opening PayActivity.
        waitFor(() -> started(order));
        PayActivity pay = open(order, PayActivity.class);
        JsonObject made = lastOrder(1);
        // The order number handed to PayActivity must be the one stored in the order row the
        // server made last for uid 1.
        assertEquals(pay.getIntent().getStringExtra("order_no"), made.get("order_no").getAsString());
        assertEquals("56.00", made.get("total_price").getAsString());
        assertEquals(10, made.get("status").getAsInt());
        // the ordered goods left the cart
        assertNull(row("cart", "uid", "1"));
    }

    /** Opens the cart of the seed user 13800000002: 2 x 专业素描铅笔套装 (28.00) and 1 x 舞台妆容套装 (129.00). */
    private ShopCarActivity openCart() {
        startMain("13800000002");
        // The cart is built directly after startMain, without passing through the home screen or
        // the goods details.
        ShopCarActivity cart = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        waitFor(() -> data(list(cart, R.id.recy_shop_car)).size() == 2);
        return cart;
    }

    private static int count(String table, String field, String value) {
        int n = 0;
        for (JsonElement e : ApiServer.table(table)) {
            // Adds one for each row whose field text equals value.
            n += e.getAsJsonObject().get(field).getAsString().equals(value) ? 1 : 0;
        }
        return n;
    }

    /** How many goods the server holds of this type (and major, unless null). */
    private static int count(String type, String specialty) {
        int n = 0;
        for (JsonElement e : ApiServer.table("goods")) {
            JsonObject good = e.getAsJsonObject();
            // A null specialty matches every major, so count("4", null) counts all type-4 goods,
            // seeded ones included.
            n += good.get("type").getAsString().equals(type) && (specialty == null || good.get("specialty").getAsString().equals(specialty)) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void goodsListPagesSortsAndFilters() {
        // cheapest 周边1 (1.00), dearest 周边24 (576.00), best-selling 周边17 (1023), newest 周边24; even ones are 美术 (1)
        for (int i = 1; i <= 24; i++) {
            // Prices are i*i, so 周边1 is 1.00 and 周边24 is 576.00. Sales are 1000 + (i*7)%24;
            // because 7 and 24 share no factor, the 24 values differ, and i = 17 gives 119 % 24 =
            // 23, the maximum 1023. Specialty i%2+1 gives 1 for even i and 2 for odd.
            Rows.add("goods", "{type: 4, specialty: '" + (i % 2 + 1) + "', title: '周边" + i + "', p_price: '" + (i * i) + ".00',"
                    + " sell_num: '" + (1000 + i * 7 % 24) + "', sales_volume: '" + (1000 + i * 7 % 24) + "', thumb: ''}");
        }
        startMain("13800000001");
        ShopListActivity goods = Robolectric.buildActivity(ShopListActivity.class,
                new android.content.Intent().putExtra("type", "4")).setup().get();
        RecyclerView listed = list(goods, R.id.recy_good);
        // a page holds 20; showing the last row asks for the next page
        waitFor(() -> data(listed).size() == 20);
        // Binding row 19, the last of the first page of 20, makes the list ask for the next page.
        row(listed, 19);
        int all = count("4", null);
        waitFor(() -> data(listed).size() == all);

        click(goods, R.id.tv_sort_price);
        // Checking the size as well as the first title makes sure the sorted list restarted from
        // one page.
        waitFor(() -> titles(listed).get(0).equals("周边1") && data(listed).size() == 20);
        assertEquals("周边2", titles(listed).get(1));
        // A second click on the price sort reverses it, so the dearest good, 周边24, comes first.
        click(goods, R.id.tv_sort_price);
        waitFor(() -> titles(listed).get(0).equals("周边24"));
        click(goods, R.id.tv_sort_sales);
        waitFor(() -> titles(listed).get(0).equals("周边17"));

        // 综合 opens its choices; 新品优先 lists the newest goods first
        click(goods, R.id.tv_sort_synthes);
        // The popup is read from the application's shadow as the latest PopupWindow shown, which
        // here is the sort-choice popup the 综合 click opened.
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Row 1 of the popup list is the 新品优先 choice; clicking it must both re-sort and close the
        // popup.
        row((RecyclerView) popup.getContentView().findViewById(R.id.recy_list), 1).performClick();
        waitFor(() -> titles(listed).get(0).equals("周边24") && titles(listed).get(1).equals("周边23"));
        assertFalse(popup.isShowing());

        // the filter keeps the goods of the chosen major (美术, id 1)
        click(row(list(goods, R.id.recy_screen), 0), R.id.tv_title);
        click(goods, R.id.tv_screen_confim);
        waitFor(() -> data(listed).size() == count("4", "1"));
        // The newest-first order chosen earlier still holds after filtering, so the even goods
        // come out as 周边24 then 周边22.
        assertEquals("周边24", titles(listed).get(0));
        assertEquals("周边22", titles(listed).get(1));
    }

    /** The view with this id among the screen's own views, beside tv_shopcar_add. */
    private static View bar(Activity details, int id) {
        // Only the direct children of the bar holding tv_shopcar_add are searched, so equal ids
        // inside the comment rows are never matched; null is returned if the bar lacks the id.
        android.view.ViewGroup bar = (android.view.ViewGroup) details.findViewById(R.id.tv_shopcar_add).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == id) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void goodDetailsLikeCollectShareBuyNowAndListComments() {
        startMain("13800000001");
        GoodDetailsActivity details = Robolectric.buildActivity(GoodDetailsActivity.class,
                new android.content.Intent().putExtra("id", 2)).setup().get();
        waitFor(() -> text(row(list(details, R.id.recy_content), 0), R.id.tv_good_title).equals("专业素描铅笔套装"));
        // the comment rows above have their own cb_praise: use the bottom bar's
        bar(details, R.id.cb_praise).performClick();
        // Each toggle is confirmed by the server's toast text before the next click.
        waitForToast("点赞成功");
        bar(details, R.id.cb_collection).performClick();
        waitForToast("收藏成功");
        // The share click is only checked for not throwing; nothing is asserted about its result.
        click(details, R.id.tv_share);
        // buy now orders one of these goods
        click(details, R.id.tv_buy_now);
        OrderConfirmActivity order = open(details, OrderConfirmActivity.class);
        // Buying now orders a single unit, so the total is that good's 28.00.
        waitFor(() -> text(order, R.id.tv_price_total).equals("28.00虫币"));
        // The details screen is still alive under the confirm screen, so its comment link can be
        // clicked next.
        click(row(list(details, R.id.recy_content), 0), R.id.tv_comment_more);
        GoodCommentActivity comments = open(details, GoodCommentActivity.class);
        waitFor(() -> !data(list(comments, R.id.recy_comment)).isEmpty());
        // seen again, the goods show as liked and collected
        GoodDetailsActivity again = Robolectric.buildActivity(GoodDetailsActivity.class,
                new android.content.Intent().putExtra("id", 2)).setup().get();
        // A fresh details screen reads the like and collect state back from the server, so both
        // boxes start checked.
        waitFor(() -> ((CheckBox) bar(again, R.id.cb_praise)).isChecked());
        assertTrue(((CheckBox) bar(again, R.id.cb_collection)).isChecked());
    }

    @Test
    public void settlingOrDeletingAnEmptySelectionIsRefused() {
        ShopCarActivity cart = openCart();
        // Nothing is selected yet: settling only shows a toast and starts no screen.
        click(cart, R.id.btn_settle);
        assertEquals("请选择需要结算的商品", ShadowToast.getTextOfLatestToast());
        assertFalse(started(cart));
        click(cart, R.id.public_right_text);
        assertEquals("请选中需要删除的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shown(AlertDialog.class));

        // one row chosen: deleting asks first, then the server's cart loses it
        RecyclerView rows = list(cart, R.id.recy_shop_car);
        // Row 1 is 舞台妆容套装 (goods_id 4); deleting it leaves the seed user's row for goods_id 2.
        click(row(rows, 1), R.id.cb_good);
        click(cart, R.id.public_right_text);
        waitFor(() -> shown(AlertDialog.class) != null);
        assertEquals("确认要删除1本书吗？", text(shown(AlertDialog.class).getWindow().getDecorView(), R.id.tv_dialog_content));
        confirm();
        waitFor(() -> data(rows).size() == 1);
        // The delete must reach the server table, not just the adapter: one uid 2 row remains.
        assertEquals(1, count("cart", "uid", "2"));
        assertEquals(2, row("cart", "uid", "2").get("goods_id").getAsInt());
    }

    @Test
    public void backFromTheConfirmScreenTheTotalsFollowTheReloadedRows() {
        startMain("13800000002");
        // The controller is kept so the test can drive the cart through leaving and returning by
        // hand.
        ActivityController<ShopCarActivity> screen = Robolectric.buildActivity(ShopCarActivity.class).setup();
        ShopCarActivity cart = screen.get();
        RecyclerView rows = list(cart, R.id.recy_shop_car);
        waitFor(() -> data(rows).size() == 2);
        click(cart, R.id.cb_select_all);
        // The two seeded rows give 2 × 28.00 + 1 × 129.00 = 185.0.
        assertEquals("185.0虫币", text(cart, R.id.tv_price));
        click(cart, R.id.btn_settle);
        open(cart, OrderConfirmActivity.class);
        // back on the cart: it reloads its rows, none chosen
        screen.pause().stop().restart().start().resume();
        // Waiting on the first row being unselected ensures the reload has replaced the rows
        // chosen before settling.
        waitFor(() -> data(rows).size() == 2 && !((ShopCarInfo) data(rows).get(0)).isSelect);
        assertEquals("0.0虫币", text(cart, R.id.tv_price));
        assertEquals("共0件", text(cart.findViewById(R.id.rl_view), R.id.tv_num));
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_select_all)).isChecked());
        click(cart, R.id.public_right_text);
        assertEquals("请选中需要删除的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shown(AlertDialog.class));
        // The refused delete left both server cart rows in place.
        assertEquals(2, count("cart", "uid", "2"));
        // Pausing and stopping first keeps the lifecycle order valid before destroy.
        screen.pause().stop().destroy();
    }

    @Test
    public void cartAmountReachesTheOrderAndAPickedAddressKeepsTheConfirmScreen() {
        ShopCarActivity cart = openCart();
        click(cart, R.id.cb_select_all);
        assertEquals("185.0虫币", text(cart, R.id.tv_price));
        click(cart, R.id.btn_settle);
        OrderConfirmActivity order = open(cart, OrderConfirmActivity.class);
        waitFor(() -> text(order, R.id.tv_price_total).equals("185.00虫币"));
        // Both selected cart rows reach the confirm screen's goods list.
        assertEquals(2, data(list(order, R.id.recy_good)).size());

        // no address yet: add one on the address screen and pick it
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_address_no).getVisibility());
        click(order, R.id.tv_address_no);
        // The intent is peeked before open consumes it, because receiveResult later needs that
        // exact request intent.
        android.content.Intent picking = shadowOf(order).peekNextStartedActivity();
        com.pridatec.artworm.activity.mine.address.AddressManageActivity addresses =
                open(order, com.pridatec.artworm.activity.mine.address.AddressManageActivity.class);
        click(addresses, R.id.tv_add);
        android.content.Intent adding = shadowOf(addresses).peekNextStartedActivity();
        com.pridatec.artworm.activity.mine.address.AddressAddActivity add =
                open(addresses, com.pridatec.artworm.activity.mine.address.AddressAddActivity.class);
        ((TextView) add.findViewById(R.id.et_name)).setText("小乐");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13800000002");
        ((TextView) add.findViewById(R.id.tv_city)).setText("上海市上海市黄浦区");
        ((TextView) add.findViewById(R.id.et_desc)).setText("音乐路1号");
        click(add, R.id.tv_submit);
        waitFor(add::isFinishing);
        // Reporting RESULT_OK for the add screen makes the address list reload and show the new
        // address.
        shadowOf(addresses).receiveResult(adding, Activity.RESULT_OK, null);
        RecyclerView rows = list(addresses, R.id.rview);
        waitFor(() -> data(rows).size() == 1);
        // Clicking a row in this picking flow finishes the address screen with a result.
        row(rows, 0).performClick();
        assertTrue(addresses.isFinishing());
        // The address screen's own result code and intent are forwarded, so the confirm screen
        // receives what the pick produced.
        shadowOf(order).receiveResult(picking, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertFalse(order.isFinishing());
        assertEquals("小乐", text(order, R.id.tv_address_name));

        click(order, R.id.btn_settle);
        waitFor(() -> started(order));
        open(order, PayActivity.class);
        JsonObject made = lastOrder(2);
        assertEquals("185.00", made.get("total_price").getAsString());
        JsonArray goods = made.getAsJsonArray("goods");
        // The order's goods follow the cart rows: two of the first good, then one of goods_id 4.
        assertEquals(2, goods.get(0).getAsJsonObject().get("total_num").getAsInt());
        assertEquals(4, goods.get(1).getAsJsonObject().get("goods_id").getAsInt());
        assertEquals(1, goods.get(1).getAsJsonObject().get("total_num").getAsInt());
    }
}
