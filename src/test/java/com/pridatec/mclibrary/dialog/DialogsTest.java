/*
 * Shows three dialogs of the library on a fresh Robolectric Activity, finds their buttons by
 * resource id and clicks them. The tests then check visibility, text and isShowing. Each callback
 * appends a name to the shared events list, so one toString assertion shows which callbacks ran
 * and in what order. A null listener is what switches a dialog into its info-only or forced form.
 */
package com.pridatec.mclibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridatec.mclibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns a listener that appends name to events, so an assertion can tell which option's
     * listener ran.
     */
    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add(name);
            }
        };
    }

    @Test
    public void promptDialogConfirmsOrCancelsAndHidesCancelWithoutListener() {
        PromptDialog dialog = new PromptDialog(activity, "删除该地址?", new PromptDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                events.add("sure");
            }
        });
        dialog.show();
        assertEquals("删除该地址?", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_dialog_cancel).getVisibility());
        // Cancel closes the dialog without calling onSure, so events is still empty afterwards.
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(events.isEmpty());

        // The same dialog can be shown again after it was dismissed. Submit both closes it and
        // calls onSure exactly once.
        dialog.show();
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[sure]", events.toString());

        // A null listener makes the dialog info-only: cancel is GONE, and submit only closes it.
        PromptDialog info = new PromptDialog(activity, "提示", null);
        info.show();
        assertTrue(info.isOnlyInfo());
        assertEquals(View.GONE, info.findViewById(R.id.btn_dialog_cancel).getVisibility());
        info.findViewById(R.id.btn_dialog_submit).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void updateDialogIsForcedWithoutListener() {
        // With a listener the update is optional. Cancel reads 取消 and only closes the dialog,
        // while submit calls onSure.
        UpdateDialog optional = new UpdateDialog(activity, "发现新版本", "1.9.0", new UpdateDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                events.add("update");
            }
        });
        optional.show();
        assertEquals("发现新版本", ((TextView) optional.findViewById(R.id.tv_title)).getText().toString());
        Button cancel = (Button) optional.findViewById(R.id.btn_dialog_cancel);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertFalse(optional.isShowing());
        optional.show();
        optional.findViewById(R.id.btn_dialog_submit).performClick();
        assertEquals("[update]", events.toString());
        assertFalse(optional.isShowing());

        // Forced update: the cancel button becomes "暂时退出" (it ends the app, so it is not clicked here).
        UpdateDialog forced = new UpdateDialog(activity, "发现新版本", "必须更新", null);
        forced.show();
        // With a null listener the update dialog reports the same info-only flag as PromptDialog.
        assertTrue(forced.isOnlyInfo());
        assertEquals("暂时退出", ((Button) forced.findViewById(R.id.btn_dialog_cancel)).getText().toString());
    }

    @Test
    public void selectorDialogShowsOneToThreeOptionsAndRunsTheirListeners() {
        // One dialog is reused for several option sets. The later GONE checks rely on each
        // showSelectDialog call laying out the buttons again.
        SelectorDialog dialog = new SelectorDialog(activity);
        // Counts that don't match the arrays show nothing.
        dialog.showSelectDialog(2, new String[]{"拍摄"}, new View.OnClickListener[]{record("a")});
        assertFalse(dialog.isShowing());

        dialog.showSelectDialog(3, new String[]{"拍摄", "相册", "视频"},
                new View.OnClickListener[]{record("camera"), record("album"), record("video")});
        assertTrue(dialog.isShowing());
        Button third = (Button) dialog.findViewById(R.id.btn_dialog_select3);
        assertEquals("视频", third.getText().toString());
        // Events come out in click order, so [video, camera] shows that button 3 runs the third
        // listener and button 1 the first.
        third.performClick();
        dialog.findViewById(R.id.btn_dialog_select1).performClick();
        assertEquals("[video, camera]", events.toString());

        // The separate cancel button closes the dialog and records no event.
        dialog.findViewById(R.id.btn_select_cancel).performClick();
        assertFalse(dialog.isShowing());

        // Reopened with two options, the third button and its divider line must be hidden. Button
        // 2 takes the second text and listener.
        dialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"},
                new View.OnClickListener[]{record("camera"), record("album")});
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_select3).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_select_line3).getVisibility());
        assertEquals("从手机相册选择", ((Button) dialog.findViewById(R.id.btn_dialog_select2)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_select2).performClick();
        assertEquals("album", events.get(events.size() - 1));

        // Dismissed first and reopened with a single option, so button 2 and its divider must be
        // hidden as well.
        dialog.dismiss();
        dialog.showSelectDialog(1, new String[]{"确定"}, new View.OnClickListener[]{record("ok")});
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_select2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_select_line2).getVisibility());
        assertEquals("确定", ((Button) dialog.findViewById(R.id.btn_dialog_select1)).getText().toString());
    }
}
