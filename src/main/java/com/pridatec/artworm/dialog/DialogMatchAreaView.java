/*
 * Builds a bottom-anchored dialog with three linked wheels over MatchAreaInfo data: top-level area
 * names, the cities of the chosen area, and a third wheel holding the single name taken from the
 * chosen city's children object. The Builder stores the data and the callback in Params. create()
 * fills the wheels and installs listeners that rebuild the dependent wheels whenever an upper
 * wheel changes, and the finish button reports the three selected positions to the callback. It
 * reuses the city picker layout and its wheel ids.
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
import com.pridatec.artworm.bean.MatchAreaInfo;
import com.pridatec.mclibrary.views.pickerview.LoopListener;
import com.pridatec.mclibrary.views.pickerview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class DialogMatchAreaView extends Dialog {

    private static final int MIN_YEAR = 1970;
    private Params params;

    public DialogMatchAreaView(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Called only from Builder.create(), to attach the Params that hold the data, the callback and
     * the wheels.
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
         * Held by reference; the wheel listeners index into this list again on every change.
         */
        public Builder setData(List<MatchAreaInfo> dataList) {
            params.dataList = dataList;
            return this;
        }


        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            params.callback = callback;
            return this;
        }


        /**
         * Needs a non-empty list whose first area has at least one city with a non-null children
         * object, because the initial wheels read get(0).children.get(0).children without guards.
         */
        public DialogMatchAreaView create() {
            final DialogMatchAreaView dialog = new DialogMatchAreaView(
                    context, params.shadow ?
                    R.style.Theme_Light_NoTitle_Dialog :
                    R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_picker_city, null);


            final LoopView loopProvince = (LoopView) contentView.findViewById(R.id.loop_province);
            loopProvince.setArrayList(getProvinceStringArray(params.dataList));
            loopProvince.setCurrentItem(0);
            loopProvince.setNotLoop();

            final LoopView loopCity = (LoopView) contentView.findViewById(R.id.loop_city);
            loopCity.setCurrentItem(0);
            loopCity.setArrayList(getCityStringArray(params.dataList.get(0).children));
            loopCity.setNotLoop();

            final LoopView loopArea = (LoopView) contentView.findViewById(R.id.loop_area);
            loopArea.setArrayList(getAreaStringArray(params.dataList.get(0).children.get(0).children));
            loopArea.setCurrentItem(0);
            loopArea.setNotLoop();

            loopProvince.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Both lower wheels go back to 0 before the lookup. The third wheel is then
                    // built from city 0 of the newly chosen area, not from a leftover city index
                    // that the new area may not have.
                    loopCity.setCurrentItem(0);
                    loopArea.setCurrentItem(0);

                    // An empty city list or a null third level throws here. The exception is
                    // printed, and the third wheel is cleared.
                    try{

                        loopCity.setArrayList(getCityStringArray(params.dataList.get(loopProvince.getCurrentItem()).children));
                        loopArea.setArrayList(getAreaStringArray(params.dataList.get(loopProvince.getCurrentItem()).children.get(loopCity.getCurrentItem()).children));

                    }catch (Exception e){
                        e.printStackTrace();
                        loopArea.setArrayList(new ArrayList<String>());
                    }

                }
            });

            loopCity.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Only the last wheel depends on the city; as above, an exception clears the
                    // third wheel.
                    loopArea.setCurrentItem(0);

                    try{
                        loopArea.setArrayList(getAreaStringArray(params.dataList.get(loopProvince.getCurrentItem()).children.get(loopCity.getCurrentItem()).children));

                    }catch (Exception e){
                        e.printStackTrace();
                        loopArea.setArrayList(new ArrayList<String>());
                    }
                }
            });

            // Dismisses first, then reports raw wheel positions rather than names. For example,
            // the first area, its fourth city and the entry on the third wheel arrive as (0, 3,
            // 0).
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

            // Zeroed decor padding and full width make the sheet span the screen edge to edge.
            // Bottom gravity and the rising animation anchor it to the bottom and animate it in.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(contentView);
            // canCancel starts as true, so by default the back key and an outside touch both
            // dismiss.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            params.loopProvince = loopProvince;
            params.loopCity = loopCity;
            params.loopArea = loopArea;

            dialog.setParams(params);
            return dialog;
        }

        /**
         * Names come out in list order, so wheel position i is dataList index i, which is what the
         * finish callback relies on.
         */
        private List<String> getProvinceStringArray(List<MatchAreaInfo> dataList) {
            List<String> stringList = new ArrayList<>();
            for (MatchAreaInfo info : dataList) {
                stringList.add(info.name);
            }
            return stringList;
        }
        /**
         * Same mapping for cities; an empty city list yields an empty wheel.
         */
        private List<String> getCityStringArray(List<MatchAreaInfo.MatchCityInfo> dataList) {
            List<String> stringList = new ArrayList<>();
            for (MatchAreaInfo.MatchCityInfo info : dataList) {
                stringList.add(info.name);
            }
            return stringList;
        }

        /**
         * Unlike the other two, this takes a city's single children object and wraps its name in a
         * one-element list, so the third wheel shows one entry. A null argument throws a
         * NullPointerException, and the listeners catch it and turn it into an empty wheel.
         */
        private List<String> getAreaStringArray(MatchAreaInfo.MatchCityInfo info) {
            List<String> stringList = new ArrayList<>();
            stringList.add(info.name);
            return stringList;
        }
    }

    private static final class Params {
        /**
         * Selects the shadowed or the shadowless theme in create(); it starts as true.
         */
        private boolean shadow = true;
        private boolean canCancel = true;
        private OnDateSelectedListener callback;
        private List<MatchAreaInfo> dataList;
        private LoopView loopProvince;
        private LoopView loopCity;
        private LoopView loopArea;
    }

    /**
     * Receives the three wheel positions, from the outer wheel to the inner one.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int province, int city, int secondary);
    }
}
