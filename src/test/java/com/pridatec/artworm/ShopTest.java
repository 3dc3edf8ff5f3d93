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
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.mclibrary.views.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J20: the shop, from the home tile 逛商城 through the goods list, details and cart to an order and its payment. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ServerTest {
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        settle();
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    MainActivity startMain(String mobile) {
        signIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return waitForTabs(main);
    }

    /** The list's row at this position, bound and laid out (binding a list's last row asks for its next page). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(30000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 30000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** follow, past the permission requests MainActivity sends meanwhile. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        started(from);
        return follow(from, type);
    }

    /** Whether a screen was started (permission requests dropped). */
    static boolean started(Activity from) {
        while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return shadowOf(from).peekNextStartedActivity() != null;
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static List<?> data(RecyclerView list) {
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Confirms the AlertDialog showing now. */
    static void confirm() {
        waitFor(() -> shown(AlertDialog.class) != null);
        click(shown(AlertDialog.class).getWindow().getDecorView(), R.id.btn_dialog_submit);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JsonObject row(String table, String field, String value) {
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
        for (JsonElement e : ApiServer.table("orders")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    private ShopListActivity openPeriphery() {
        MainActivity home = startMain("13800000001");
        View tile = row(list(home, R.id.recycler_home_model), 6);
        assertEquals("逛商城", text(tile, R.id.tv_home_model));
        click(tile, R.id.lin_home_model);
        ShopMainActivity shop = open(home, ShopMainActivity.class);
        RecyclerView recommended = list(shop, R.id.recy_good);
        waitFor(() -> !data(recommended).isEmpty());
        click(row(recommended, 0), R.id.tv_class_periphery);
        ShopListActivity goods = open(shop, ShopListActivity.class);
        assertEquals("周边", text(goods, R.id.tv_title));
        waitFor(() -> !data(list(goods, R.id.recy_good)).isEmpty());
        return goods;
    }

    private static int position(RecyclerView list, String title) {
        for (int i = 0; i < data(list).size(); i++) {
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
        click(row(listed, position(listed, "专业素描铅笔套装")), R.id.ll_view);
        GoodDetailsActivity details = open(goods, GoodDetailsActivity.class);
        RecyclerView content = list(details, R.id.recy_content);
        waitFor(() -> text(row(content, 0), R.id.tv_good_title).equals("专业素描铅笔套装"));
        click(details, R.id.tv_shopcar_add);
        waitFor(() -> row("cart", "uid", "1") != null);
        assertEquals(2, row("cart", "uid", "1").get("goods_id").getAsInt());

        click(details, R.id.public_right_text);
        ShopCarActivity cart = open(details, ShopCarActivity.class);
        RecyclerView rows = list(cart, R.id.recy_shop_car);
        waitFor(() -> data(rows).size() == 1);
        click(cart, R.id.cb_select_all);
        click(row(rows, 0), R.id.tv_add);
        assertEquals("2", text(row(rows, 0), R.id.tv_num));
        assertEquals("56.0虫币", text(cart, R.id.tv_price));
        assertEquals("共2件", text(cart.findViewById(R.id.rl_view), R.id.tv_num));
        click(cart, R.id.btn_settle);

        OrderConfirmActivity order = open(cart, OrderConfirmActivity.class);
        waitFor(() -> text(order, R.id.tv_price_total).equals("56.00虫币"));
        assertEquals("小艺", text(order, R.id.tv_address_name));
        click(order, R.id.btn_settle);
        waitFor(() -> started(order));
        PayActivity pay = open(order, PayActivity.class);
        JsonObject made = lastOrder(1);
        assertEquals(pay.getIntent().getStringExtra("order_no"), made.get("order_no").getAsString());
        assertEquals("56.00", made.get("total_price").getAsString());
        assertEquals(10, made.get("status").getAsInt());
        // the ordered goods left the cart
        assertNull(row("cart", "uid", "1"));
    }
}
