/*
 * Builds a three-wheel date picker on PickerSheet. Year rows run from MIN_YEAR to twenty years
 * after the current one, month rows 1 to 12, and day rows match the current month's length; all
 * three start at today. Moving the year or month wheel rebuilds the day rows for the new month,
 * and 完成 reports the three current rows converted back to numbers.
 */
package com.pridatec.mclibrary.views.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pridatec.mclibrary.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom sheet with year, month and day wheels, starting at today; 完成 reports
 * {year, month (1-12), day}.
 */
public class DatePickerDialog extends Dialog {
    private static final int MIN_YEAR = 1970;

    public interface OnDateSelectedListener {
        void onDateSelected(int[] date);
    }

    private DatePickerDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            PickerSheet sheet = new PickerSheet(dialog, title);
            Calendar today = Calendar.getInstance();
            final LoopView year = sheet.addWheel(context);
            final LoopView month = sheet.addWheel(context);
            final LoopView day = sheet.addWheel(context);
            year.setArrayList(numbers(MIN_YEAR, today.get(Calendar.YEAR) + 20, "年"));
            // Row index is the year minus MIN_YEAR, e.g. 2024 sits at row 54.
            year.setCurrentItem(today.get(Calendar.YEAR) - MIN_YEAR);
            month.setArrayList(numbers(1, 12, "月"));
            // Calendar.MONTH is 0-based, which equals the row index of the 1-based labels.
            month.setCurrentItem(today.get(Calendar.MONTH));
            day.setArrayList(numbers(1, daysIn(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1), "日"));
            day.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
            // The day wheel follows the length of the chosen month.
            LoopListener refreshDays = new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // setArrayList clamps the day row, so 31日 chosen before switching to a 28-day
                    // February becomes 28日. The listener fires only after a drag ends on a new
                    // row.
                    day.setArrayList(numbers(1, daysIn(MIN_YEAR + year.getCurrentItem(), month.getCurrentItem() + 1), "日"));
                }
            };
            year.setListener(refreshDays);
            month.setListener(refreshDays);
            sheet.finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        // Each row index maps back with the same offsets used to fill the wheels.
                        listener.onDateSelected(new int[]{MIN_YEAR + year.getCurrentItem(),
                                month.getCurrentItem() + 1, day.getCurrentItem() + 1});
                    }
                }
            });
            sheet.attach(dialog);
            return dialog;
        }

        private static int daysIn(int year, int month) {
            Calendar c = Calendar.getInstance();
            // clear() drops the current time and other fields so only the set year and month
            // decide the result; the month is turned into Calendar's 0-based form. E.g.
            // daysIn(2024, 2) gives 29.
            c.clear();
            c.set(year, month - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Inclusive on both ends; from greater than to gives an empty list. E.g. (1, 3, "月") gives 1月,
     * 2月, 3月.
     */
    static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }
}
