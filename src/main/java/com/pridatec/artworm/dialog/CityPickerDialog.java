/*
 * Builds a bottom-anchored dialog with three linked scroll wheels over a nested CityInfo tree. The
 * first wheel lists the top-level entries, the second lists the children of the selected entry,
 * and the third lists that child's children. The Builder collects the data and the callback into a
 * Params object. create() fills the wheels and wires listeners that refill the lower wheels
 * whenever an upper one changes, and the finish button reports the three selected positions.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.CityInfo;
import com.pridatec.mclibrary.views.pickerview.LoopListener;
import com.pridatec.mclibrary.views.pickerview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog {

    private static final int MIN_YEAR = 1970;
    private Params params;

    public CityPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Called only from Builder.create(), which hands the dialog the same Params object that holds
     * its data, its callback and its three wheels.
     */
    private void setParams(Params params) {
        this.params = params;
    }

    public static class Builder {
        private final Context context;
        private final Params params;

        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        /**
         * The list is stored by reference. create() reads it, and the wheel listeners index into
         * it again on every change, so later edits to the list affect later lookups.
         */
        public Builder setData(List<CityInfo> dataList) {
            params.dataList = dataList;
            return this;
        }


        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            params.callback = callback;
            return this;
        }


        /**
         * Needs setData with a non-empty list whose first entry has at least one child, because
         * the initial city and area wheels read dataList.get(0).children.get(0) directly. The
         * dialog is created first so the click handlers below can capture it and dismiss it.
         */
        public CityPickerDialog create() {
            final CityPickerDialog dialog = new CityPickerDialog(
                    context, params.shadow ?
                    R.style.Theme_Light_NoTitle_Dialog :
                    R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_picker_city, null);


            final LoopView loopProvince = (LoopView) contentView.findViewById(R.id.loop_province);
            loopProvince.setArrayList(getStringArray(params.dataList));
            loopProvince.setCurrentItem(0);
            loopProvince.setNotLoop();

            final LoopView loopCity = (LoopView) contentView.findViewById(R.id.loop_city);
            loopCity.setCurrentItem(0);
            loopCity.setArrayList(getStringArray(params.dataList.get(0).children));
            loopCity.setNotLoop();

            final LoopView loopArea = (LoopView) contentView.findViewById(R.id.loop_area);
            loopArea.setArrayList(getStringArray(params.dataList.get(0).children.get(0).children));
            loopArea.setCurrentItem(0);
            loopArea.setNotLoop();

            loopProvince.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Both lower wheels are reset to 0 before the lookup. The area list is then
                    // built from city 0 of the newly chosen province, not from a city index left
                    // over from the previous province, which might be past the end of the new city
                    // list.
                    loopCity.setCurrentItem(0);
                    loopArea.setCurrentItem(0);

                    // A province with no cities makes the area lookup throw. The exception is
                    // printed and the area wheel is emptied.
                    try{

                        loopCity.setArrayList(getStringArray(params.dataList.get(loopProvince.getCurrentItem()).children));
                        loopArea.setArrayList(getStringArray(params.dataList.get(loopProvince.getCurrentItem()).children.get(loopCity.getCurrentItem()).children));

                    }catch (Exception e){
                        e.printStackTrace();
                        loopArea.setArrayList(new ArrayList<String>());
                    }

                }
            });

            loopCity.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Only the area wheel depends on the city. The province index is read from its
                    // wheel at the moment of the change.
                    loopArea.setCurrentItem(0);

                    try{
                        loopArea.setArrayList(getStringArray(params.dataList.get(loopProvince.getCurrentItem()).children.get(loopCity.getCurrentItem()).children));

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });


            // Dismisses first, then passes raw wheel positions, not names; the caller maps them
            // back into its own list. For example, picking the second province, its third city and
            // that city's first area arrives as (1, 2, 0). The callback must have been set before
            // this is clicked.
            contentView.findViewById(R.id.tx_finish).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            params.callback.onDateSelected(
                                    loopProvince.getCurrentItem(),
                                    loopCity.getCurrentItem(),
                                    loopArea.getCurrentItem());
                        }
                    }
            );
            contentView.findViewById(R.id.tx_cancel).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }
            );

            // Zeroed decor padding and MATCH_PARENT width let the sheet span the full screen
            // width. Bottom gravity and the rising animation make it slide up from the bottom
            // edge.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(contentView);
            // canCancel starts as true in Params, so by default both the back key and a touch
            // outside close the dialog.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            params.loopProvince = loopProvince;
            params.loopCity = loopCity;
            params.loopArea = loopArea;

            dialog.setParams(params);
            return dialog;
        }

        /**
         * Maps each entry to its display name in order, so wheel position i matches dataList index
         * i. A null list gives an empty wheel, which is how a leaf entry with no children is
         * shown.
         */
        private List<String> getStringArray(List<CityInfo> dataList) {
            List<String> stringList = new ArrayList<>();
            if (dataList == null) return stringList;
            for (CityInfo info : dataList) {
                stringList.add(info.name);
            }
            return stringList;
        }
    }

    private static final class Params {
        /**
         * Chooses between the shadowed and the shadowless dialog theme in create(); it starts as
         * true.
         */
        private boolean shadow = true;
        private boolean canCancel = true;
        private OnDateSelectedListener callback;
        private List<CityInfo> dataList;
        private LoopView loopProvince;
        private LoopView loopCity;
        private LoopView loopArea;
    }

    /**
     * Receives the position chosen on each of the three wheels, from the outer wheel to the inner
     * one.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int province, int city, int secondary);
    }
}
