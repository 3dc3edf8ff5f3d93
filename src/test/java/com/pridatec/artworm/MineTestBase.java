package com.pridatec.artworm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import apiserver.ApiServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.mclibrary.views.pickerview.LoopView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the Mine tab tests share: MainActivity on the Mine tab, signed in, and ways to work its screens. */
public abstract class MineTestBase extends ServerTest {
    /** MainActivity with the Mine tab shown, signed in as this seed user. */
    MainActivity openMine(String mobile) {
        MainActivity activity = startMain(mobile);
        activity.findViewById(R.id.tv_mine).performClick();
        settle();
        return activity;
    }

    static void clickTopRight(Activity activity) {
        activity.findViewById(R.id.public_right_text).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's row for this item once it is there, laid out as on a phone screen. */
    static View row(final RecyclerView list, final int position) {
        waitFor(() -> {
            // pages are told they are shown a little after their pager starts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position;
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the result `child` finished with back to `from`, as the system does. */
    static void giveBack(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static void clickText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Chooses year and month on the shown training date dialog and confirms. */
    static void pickMonth(int year, int month) {
        View root = lastDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = views(root, NumberPicker.class);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        clickText(root, "确定");
    }

    /** Turns the shown bottom-sheet picker's wheels to these items and taps 完成. */
    static void pickWheels(int... items) {
        View root = lastDialog().getWindow().getDecorView();
        List<LoopView> wheels = views(root, LoopView.class);
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setCurrentItem(items[i]);
        }
        clickText(root, "完成");
    }

    /** The phone's calendar app has one calendar (Robolectric has no calendar provider). */
    static void phoneHasACalendar() {
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Arrays.asList(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][]{{3L}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
    }

    static JsonObject row(String table, String key, int value) {
        JsonArray rows = ApiServer.table(table);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == value) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray rows = ApiServer.table(table);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = rows.get(i).getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                found.add(o);
            }
        }
        return found;
    }

}
