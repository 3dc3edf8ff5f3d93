/*
 * Tests entering a competition and the "my competitions" list against ApiServer. The entry path is
 * the exam tab, then the match list, then the match's web page, whose JavaScript bridge is called
 * directly to open the form. The form is then filled, paid for or not depending on the area, and
 * ends at the works upload or the admission ticket. Async loads of MatchApplyActivity are awaited
 * by reading its private fields by reflection. A payment is simulated by marking the order paid in
 * Payments and handing back RESULT_OK. signedUp creates an entry through the app's own API client,
 * so the list tests start from an existing application.
 */
package com.pridatec.artworm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.Payments;

import com.google.gson.JsonObject;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.match.AddWorksActivity;
import com.pridatec.artworm.activity.match.EntryPermitActivity;
import com.pridatec.artworm.activity.match.MatchApplyActivity;
import com.pridatec.artworm.activity.match.MatchListActivity;
import com.pridatec.artworm.activity.mine.MineMatchListActivity;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.dialog.DialogMatchAreaView;
import com.pridatec.artworm.dialog.DialogMatchGroupView;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.views.pickerview.LoopView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Enter a competition and my competitions: apply, pay, upload works, the admission ticket. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest extends ServerTest {

    /** Clicks the row of the list's data at index, once it is laid out. */
    static void clickRow(RecyclerView list, int index, int viewId) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // itemCount minus data size counts the adapter's extra rows, and all of them are taken to
        // come before the data. For example, with 1 extra row and 5 data items, index 0 maps to
        // position 1.
        int position = index + adapter.getItemCount() - adapter.getData().size();
        // Scrolling there first is needed because only laid-out positions have a view holder to
        // click.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /** Waits until the screen started last is of this type. */
    static void waitForStart(Activity from, Class<? extends Activity> type) {
        // peek leaves the intent in place, so follow or getNextStartedActivity can still take it
        // afterwards.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && String.valueOf(shadowOf(from).peekNextStartedActivity().getComponent()).contains(type.getName()));
    }

    static RecyclerView listWith(Activity activity, int id) {
        // Waiting for non-empty data as well as the view means clickRow has rows to click.
        waitFor(() -> activity.findViewById(id) != null
                && ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(id)).getAdapter()).getData().size() > 0);
        return activity.findViewById(id);
    }

    /** From Main's exam tab, the competition item opens the match list; a match opens its page, whose sign-up opens the form. */
    private MatchApplyActivity applyFromExamTab() {
        WebViewActivity page = matchPage();
        ((WebViewActivity.JsCallBack) shadowOf(page.webView).getJavascriptInterface("android")).toMatchArea("801");
        MatchApplyActivity apply = follow(page, MatchApplyActivity.class);
        return apply;
    }

    private WebViewActivity matchPage() {
        signIn("13800000001");
        MainActivity main = startMain(null);
        main.findViewById(R.id.tv_look_book).performClick();
        RecyclerView exams = listWith(main, R.id.rlv_exam_content);
        // The last exam item with classify 1 is the one used. If there is none, competition stays
        // -1 and clickRow would click no valid row.
        int competition = -1;
        for (int i = 0; i < ((BaseQuickAdapter) exams.getAdapter()).getData().size(); i++) {
            if (((ExamInfo) ((BaseQuickAdapter) exams.getAdapter()).getItem(i)).getExamClassify() == 1) competition = i;
        }
        clickRow(exams, competition, 0);
        MatchListActivity matches = follow(main, MatchListActivity.class);
        // The first match is opened through its item_match view rather than the whole row.
        clickRow(listWith(matches, R.id.recy_works_list), 0, R.id.item_match);
        return follow(matches, WebViewActivity.class);
    }

    /** The page's bridge calls come on a thread of their own; the photo choice still shows. */
    @Test
    public void theMatchPageAsksForAPhotoFromItsBridgeThread() throws Exception {
        WebViewActivity page = matchPage();
        // The bridge call runs on its own thread and is joined before the wait. The dialog can
        // therefore only appear if the app moves the work to the main thread.
        Thread bridge = new Thread(() -> ((WebViewActivity.JsCallBack) shadowOf(page.webView).getJavascriptInterface("android")).showCamera());
        bridge.start();
        bridge.join();
        waitFor(() -> shown(SelectorDialog.class) != null);
    }

    private static boolean areasLoaded(MatchApplyActivity apply) {
        // The field is read by name, so renaming it in MatchApplyActivity breaks this check.
        return !((java.util.List) field(apply, "MatchAreaInfoList")).isEmpty();
    }

    private static String uploadedPhoto(MatchApplyActivity apply) {
        return (String) field(apply, "urlPath");
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses. Any
            // reflection failure becomes an AssertionError, so the test fails with the cause.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes a photo (the camera answers with its thumbnail), waits for its upload, picks group and area. */
    private static void photoGroupAndArea(MatchApplyActivity apply, int area) {
        photo(apply);

        // The area picker is opened only once the area list has loaded, so it has items to pick
        // from.
        waitFor(() -> areasLoaded(apply));
        apply.findViewById(R.id.tv_match_choose_area).performClick();
        DialogMatchAreaView areas = shown(DialogMatchAreaView.class);
        ((LoopView) areas.findViewById(R.id.loop_province)).setCurrentItem(area);
        areas.findViewById(R.id.tx_finish).performClick();

        // Match details are set only after an area is chosen, and the group dialog is opened only
        // once they are in.
        waitFor(() -> field(apply, "matchDetailsInfo") != null);
        apply.findViewById(R.id.tv_match_choose_group).performClick();
        DialogMatchGroupView groups = shown(DialogMatchGroupView.class);
        // The first group in the dialog is picked.
        clickRowOf(groups.findViewById(R.id.recycler_match_group), R.id.item_choose_tv);
    }

    /** Takes a photo (the camera answers with its thumbnail) and waits for its upload. */
    private static void photo(MatchApplyActivity apply) {
        apply.findViewById(R.id.iv_apple_photo).performClick();
        // The first choice of the selector is the camera.
        shown(SelectorDialog.class).findViewById(R.id.btn_dialog_select1).performClick();
        Intent camera = shadowOf(apply).getNextStartedActivity();
        // The camera's reply carries a 40 by 40 bitmap as the data extra, the form a thumbnail
        // comes back in.
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // urlPath is set once the photo has been uploaded; until then it is null.
        waitFor(() -> uploadedPhoto(apply) != null);
    }

    private static void clickRowOf(RecyclerView list, int viewId) {
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(viewId).performClick();
    }

    private static void fill(MatchApplyActivity apply, String guardianPhone) {
        // The guardian phone is a parameter so that applyChecksTheFormBeforeSending can pass a
        // short, invalid number; the other fields are fixed valid values.
        apply.findViewById(R.id.apply_mi_rb).performClick();
        ((EditText) apply.findViewById(R.id.et_apple_name)).setText("小艺");
        ((EditText) apply.findViewById(R.id.et_apple_ages)).setText("12");
        apply.findViewById(R.id.rb_man).performClick();
        ((EditText) apply.findViewById(R.id.et_apple_guardian_name)).setText("艺妈妈");
        ((EditText) apply.findViewById(R.id.et_match_guardian_phone)).setText(guardianPhone);
        ((EditText) apply.findViewById(R.id.et_apple_idcard)).setText("110105201001010010");
    }

    private static JsonObject application() {
        // Each test creates at most one application, so the first row of the table is the one
        // under test.
        return ApiServer.table("applications").get(0).getAsJsonObject();
    }

    @Test
    public void enterAMatchPayThenUploadWorks() {
        MatchApplyActivity apply = applyFromExamTab();
        photoGroupAndArea(apply, 0);
        assertEquals("北京-北京市", ((TextView) apply.findViewById(R.id.tv_match_choose_area)).getText().toString());
        fill(apply, "13900000000");
        apply.findViewById(R.id.but_apple_subment).performClick();

        // the Beijing area charges its fee: an order, then the checkout
        waitForStart(apply, PayActivity.class);
        Intent pay = shadowOf(apply).getNextStartedActivity();
        assertEquals("小艺", ApiServer.table("applications").get(0).getAsJsonObject().get("name").getAsString());
        // Area 0 is saved with city id 110100, the same area signedUp uses for the paid case.
        assertEquals(110100, application().get("cityid").getAsInt());
        // unpaid, no ticket; once paid, the payment's result leads to the works upload
        assertTrue(Payments.markPaid(pay.getStringExtra("order_no")));
        shadowOf(apply).receiveResult(pay, Activity.RESULT_OK, new Intent());
        Intent next = shadowOf(apply).getNextStartedActivity();
        // Once paid, the form goes straight on to the works upload for match 801.
        assertEquals(AddWorksActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(801, next.getIntExtra("cid", 0));
    }

    @Test
    public void anAreaWithoutFeeGoesStraightToTheTicket() {
        MatchApplyActivity apply = applyFromExamTab();
        // Area 1 has no fee, so submitting leads to the ticket with no payment step.
        photoGroupAndArea(apply, 1);
        fill(apply, "13900000000");
        apply.findViewById(R.id.but_apple_subment).performClick();
        waitForStart(apply, EntryPermitActivity.class);
        EntryPermitActivity ticket = follow(apply, EntryPermitActivity.class);
        waitFor(() -> ((TextView) ticket.findViewById(R.id.entry_number)).getText().length() > 0);
        // The ticket shows the number the server gave the application, and the match title.
        assertEquals(application().get("number").getAsString(), ((TextView) ticket.findViewById(R.id.entry_number)).getText().toString());
        assertEquals("第五届少儿美术大赛", ((TextView) ticket.findViewById(R.id.entry_match)).getText().toString());
    }

    @Test
    public void applyChecksTheFormBeforeSending() {
        MatchApplyActivity apply = applyFromExamTab();
        apply.findViewById(R.id.but_apple_subment).performClick();
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        photoGroupAndArea(apply, 0);
        fill(apply, "1390000");
        apply.findViewById(R.id.but_apple_subment).performClick();
        assertEquals("监护人电话格式错误！", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_apple_ages)).setText("");
        apply.findViewById(R.id.but_apple_subment).performClick();
        assertEquals("请填写年龄！", ShadowToast.getTextOfLatestToast());
        settle();
        // After settle, the table is still empty, so none of the refused submits reached the
        // server.
        assertEquals(0, ApiServer.table("applications").size());
    }

    @Test
    public void applyWithoutAGroupAsksForOne() {
        MatchApplyActivity apply = applyFromExamTab();
        photo(apply);
        fill(apply, "13900000000");
        apply.findViewById(R.id.but_apple_subment).performClick();
        // Photo and form filled, but no area or group chosen: the group check refuses the submit.
        assertEquals("请选择组别！", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        settle();
        assertEquals(0, ApiServer.table("applications").size());
    }

    /** Signs up for match 801 in this area through the app's own API client, as the form does. */
    private static void signedUp(int cityId) {
        // The keys follow what the form sends. blockingFirst waits for the reply on this thread,
        // and code 1 is success.
        Map<String, Object> form = new HashMap<>();
        form.put("access_token", App.getInstance().getToken());
        form.put("cid", 801);
        form.put("name", "小艺");
        form.put("guardian_mobile", "13900000000");
        form.put("cityid", cityId);
        assertEquals(1, RtRxOkHttp.getApiService().matchApply(CreateParamsUtil.createRequestBody(form)).blockingFirst().code);
    }

    private static MineMatchListActivity myMatches() {
        MainActivity main = startMain(null);
        main.findViewById(R.id.tv_mine).performClick();
        // Idling lets the mine tab build its views before lin_mine_works is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lin_mine_works).performClick();
        MineMatchListActivity mine = follow(main, MineMatchListActivity.class);
        listWith(mine, R.id.recy_works_list);
        return mine;
    }

    @Test
    public void myMatchesPayThenUploadTheWorksLater() throws Exception {
        signIn("13800000001");
        // City 110100 charges a fee, so the entry starts unpaid.
        signedUp(110100);
        MineMatchListActivity mine = myMatches();
        RecyclerView list = mine.findViewById(R.id.recy_works_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("未交费", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_match_money_status)).getText().toString());
        clickRow(list, 0, R.id.item_work);
        waitForStart(mine, PayActivity.class);
        Intent pay = shadowOf(mine).getNextStartedActivity();
        assertTrue(Payments.markPaid(pay.getStringExtra("order_no")));
        // After paying, the list leads to the works upload; peek leaves that intent unconsumed.
        shadowOf(mine).receiveResult(pay, Activity.RESULT_OK, new Intent());
        assertEquals(AddWorksActivity.class.getName(), shadowOf(mine).peekNextStartedActivity().getComponent().getClassName());

        // paid, works not yet sent: the list leads to the upload, which goes through OSS to the server
        mine = myMatches();
        clickRow(mine.findViewById(R.id.recy_works_list), 0, R.id.item_work);
        AddWorksActivity works = follow(mine, AddWorksActivity.class);
        works.findViewById(R.id.add_works_choose).performClick();
        Intent pick = shadowOf(works).getNextStartedActivity();
        File picture = File.createTempFile("work", ".png");
        // The picked picture is a three-byte temporary file, enough for the upload to read.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(works).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((EditText) works.findViewById(R.id.add_works_notes)).setText("我的画");
        // an upload that fails (the file is gone) leaves submit on for another try
        assertTrue(picture.delete());
        works.findViewById(R.id.add_works_submit).performClick();
        assertTrue(works.findViewById(R.id.add_works_submit).isClickable());
        // The file is written again under the same name, so the second submit uploads it.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        works.findViewById(R.id.add_works_submit).performClick();
        // a second tap can't start a second upload while this one runs
        assertFalse(works.findViewById(R.id.add_works_submit).isClickable());
        // works_status becomes 1 once the server has the works, its path ends with match/ plus the
        // file's name, and the note is kept as works_depict.
        waitFor(() -> application().get("works_status").getAsInt() == 1);
        assertTrue(application().get("works").getAsString().endsWith("match/" + picture.getName()));
        assertEquals("我的画", application().get("works_depict").getAsString());
    }

    @Test
    public void myUnpaidEntryWithoutFeeShowsTheTicket() {
        signIn("13800000001");
        // City 310100 has no fee, so the unpaid entry leads to the ticket.
        signedUp(310100);
        MineMatchListActivity mine = myMatches();
        clickRow(mine.findViewById(R.id.recy_works_list), 0, R.id.item_work);
        EntryPermitActivity ticket = follow(mine, EntryPermitActivity.class);
        waitFor(() -> ((TextView) ticket.findViewById(R.id.entry_number)).getText().length() > 0);
        // On the ticket opened from my competitions, the submit button is hidden.
        assertEquals(View.GONE, ticket.findViewById(R.id.entry_submit).getVisibility());
    }
}
