/*
 * Builds a one-wheel picker on the shared PickerSheet: create() adds a non-looping wheel filled
 * with the data, selects its first row and wires 完成 to dismiss the dialog and report the wheel's
 * current index with the string at that index. 取消 and outside taps only dismiss, without calling
 * the listener.
 */
package com.pridatec.mclibrary.views.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pridatec.mclibrary.R;

import java.util.List;

/**
 * Bottom sheet with one wheel over a list of strings; 完成 reports the chosen index and text.
 */
public class DataPickerDialog extends Dialog {

    public interface OnDataSelectedListener {
        void onDataSelected(int index, String data);
    }

    private DataPickerDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private List<String> data;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            final DataPickerDialog dialog = new DataPickerDialog(context);
            PickerSheet sheet = new PickerSheet(dialog, title);
            final LoopView loop = sheet.addWheel(context);
            // The wheel keeps this list itself; a null list shows an empty wheel.
            loop.setArrayList(data);
            loop.setCurrentItem(0);
            sheet.finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, even when no choice is reported.
                    dialog.dismiss();
                    // With an empty list the wheel still reports index 0, so this guard keeps
                    // data.get from running on an empty list.
                    if (listener != null && data != null && !data.isEmpty()) {
                        int index = loop.getCurrentItem();
                        listener.onDataSelected(index, data.get(index));
                    }
                }
            });
            sheet.attach(dialog);
            return dialog;
        }
    }
}
