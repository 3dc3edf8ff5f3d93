/*
 * The whole dialog is built in code by Builder.create. Three NumberPickers start at today's date.
 * A shared change listener keeps the day wheel's maximum in step with the chosen year and month. A
 * two-button bar sits above the wheels, and the window is anchored at the bottom at full width.
 */
package com.pridatec.artworm.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Bottom dialog with year, month and day wheels. "确定" hands {year, month (1-12), day} to the
 * listener and closes; "取消" only closes.
 */
public class DatePickerDialog extends Dialog {

    /**
     * The array holds year, month from 1 to 12, and day.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int[] date);
    }

    /**
     * Private, so dialogs are made only through Builder.
     */
    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * This may stay null; confirm then just closes the dialog.
         */
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Calendar now = Calendar.getInstance();
            // Years run from 1950 to ten years past the current one.
            final NumberPicker year = picker(1950, now.get(Calendar.YEAR) + 10, now.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so 1 is added for the 1 to 12 wheel.
            final NumberPicker month = picker(1, 12, now.get(Calendar.MONTH) + 1);
            final NumberPicker day = picker(1, 31, now.get(Calendar.DAY_OF_MONTH));
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Builds day 1 of the chosen month; clear() drops the current time fields
                    // first. getActualMaximum then gives 30 for April, and 29 or 28 for February
                    // depending on the year.
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, 1);
                    // If the selected day is above the new maximum, NumberPicker pulls it down.
                    // For example, 31 becomes 30 on switching to April.
                    day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            year.setOnValueChangedListener(fixDays);
            month.setOnValueChangedListener(fixDays);
            // Runs once at the start, so the day wheel fits today's month before the user changes
            // anything; until then its maximum is 31.
            fixDays.onValueChange(month, 0, month.getValue());

            LinearLayout wheels = new LinearLayout(context);
            wheels.setGravity(Gravity.CENTER);
            wheels.addView(year);
            wheels.addView(month);
            wheels.addView(day);

            TextView cancel = button("取消");
            TextView confirm = button("确定");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The values are read from the wheels after dismissing, and they are
                    // unaffected by it.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDateSelected(new int[]{year.getValue(), month.getValue(), day.getValue()});
                    }
                }
            });
            LinearLayout bar = new LinearLayout(context);
            // Equal weights give cancel and confirm half the bar each.
            bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.addView(bar);
            root.addView(wheels);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private NumberPicker picker(int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
            // Without wrapping, the wheels stop at their ends, so 12 does not roll over to 1.
            picker.setWrapSelectorWheel(false);
            // Keeps the picker's inner text field from taking focus, so the wheels can be turned
            // but not typed into.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            return picker;
        }

        private TextView button(String text) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            // Converts 12 density-independent units to pixels; at density 3 this is 36 px.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            return button;
        }
    }
}
