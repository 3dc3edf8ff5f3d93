/*
 * Builds a bottom-sheet time picker with an hour wheel (0–23) and a minute wheel (0–59), both
 * preset to the device's current time. create() makes the dialog, has PickerSheet add the two
 * wheels, fills them from DatePickerDialog.numbers, wires the sheet's finish button and only then
 * attaches the sheet. The click handler reads the Builder's listener field when it fires, not when
 * create() runs, so a listener set on the builder after create() still receives the result.
 */
package com.pridatec.mclibrary.views.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pridatec.mclibrary.R;

import java.util.Calendar;

/**
 * Bottom sheet with hour (0-23) and minute wheels, starting at the current time; 完成 reports
 * {hour, minute}.
 */
public class TimePickerDialog extends Dialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int[] time);
    }

    /**
     * Private so that instances come only from Builder.create(), which applies the transparent
     * frame style and builds the wheels.
     */
    private TimePickerDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private OnTimeSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog create() {
            final TimePickerDialog dialog = new TimePickerDialog(context);
            PickerSheet sheet = new PickerSheet(dialog, title);
            Calendar now = Calendar.getInstance();
            final LoopView hour = sheet.addWheel(context);
            final LoopView minute = sheet.addWheel(context);
            hour.setArrayList(DatePickerDialog.numbers(0, 23, "时"));
            // HOUR_OF_DAY is passed straight in as the wheel position, so at 14:05 the hour wheel
            // starts on position 14; this relies on the list's first entry being hour 0.
            hour.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
            minute.setArrayList(DatePickerDialog.numbers(0, 59, "分"));
            minute.setCurrentItem(now.get(Calendar.MINUTE));
            sheet.finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, so the callback runs with the sheet
                    // already closing; the reported values are the wheels' current positions,
                    // {hour, minute}.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onTimeSelected(new int[]{hour.getCurrentItem(), minute.getCurrentItem()});
                    }
                }
            });
            // Attached last, after both wheels are filled and the finish handler is set.
            sheet.attach(dialog);
            return dialog;
        }
    }
}
