/*
 * Shows a dropdown list of strings under a TextView and writes the chosen entry back into it.
 * showPopup must run first: it records the target TextView and the list, builds the popup window
 * once, and anchors it. The item listener and onDismiss then rely on those fields. The TextView's
 * tag carries the selected index between calls: it is read when the popup opens and rewritten on
 * each pick. The arrow drawable on the TextView's right switches to bg_sort_top on opening and
 * back to bg_sort_bottom on dismissal.
 */
package com.pridatec.artworm.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.PopupAdapter;
import com.pridatec.mclibrary.views.CustomPopWindow;

import java.util.List;

public class SelectPopupWindow implements PopupWindow.OnDismissListener {
    private Context context;
    private RecyclerView recyList;
    PopupAdapter adapter;
    public View drowView;
    private LinearLayout llView;
    public View popupView;
    List<String> list;
    public CustomPopWindow popWindow;

    //选择改变监听
    OnDataChangeListener dataChangeListener;

    public void setDataChangeListener(OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public interface OnDataChangeListener {
        public void select(int position);
    }

    /**
     * Optional anchor; when it is null the popup drops below the TextView passed to showPopup.
     */
    public void setDrowView(View drowView) {
        this.drowView = drowView;
    }

    public SelectPopupWindow(Context context) {
        this.context = context;
        initView();
        setListener();
    }

    private void initView() {
        // Inflated once per instance and reused by the single popup window built in showPopup.
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        recyList = (RecyclerView) popupView.findViewById(R.id.recy_list);
        llView = (LinearLayout) popupView.findViewById(R.id.ll_view);
        adapter = new PopupAdapter(R.layout.recy_popup, null);
    }

    private void setListener() {
        llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the area around the list closes the popup; popWindow is only assigned in
                // showPopup, so this runs only after a first show.
                popWindow.dissmiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Writing the position into the tag makes the next showPopup highlight this row;
                // the listener is called after text and tag are updated.
                tv.setText(list.get(position));
                tv.setTag(position);
                popWindow.dissmiss();
                if (dataChangeListener != null) {
                    dataChangeListener.select(position);
                }
            }
        });
        recyList.setLayoutManager(new LinearLayoutManager(context));
        recyList.setAdapter(adapter);
    }


    @Override
    public void onDismiss() {
        // setBounds is required because setCompoundDrawables draws with the bounds as given, and
        // unset bounds would make the icon invisible.
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_sort_bottom);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    private TextView tv;

    public void showPopup(TextView tv, List<String> list) {
        this.tv = tv;
        this.list = list;
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_sort_top);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
        // The window is created on the first call only; later calls just refresh the adapter data
        // and show it again.
        if (popWindow == null) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(context).setAnimal(false).setOnDissmissListener(this).
                    setView(popupView).create();
        }
        // Precondition: tv must carry a tag whose string parses as an int, for example "0" for the
        // first row. A missing tag throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        adapter.setSelectPosition(Integer.parseInt(tv.getTag().toString()));
        adapter.setNewData(list);
        popWindow.showAsDropDown(drowView != null ? drowView : tv);
    }
}
