/*
 * Spinner adapter for match areas that shows each area's name. The closed spinner uses a plain
 * name view. The drop-down rows use a separate layout that marks one row as chosen with a
 * highlight color and a check icon. The chosen row is the index given to setType and starts at 0,
 * independent of the spinner's own selection unless the caller keeps them in sync.
 */
package com.pridatec.artworm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.MatchAreaInfo;

import java.util.List;

/**
 * 赛区
 */
public class MatchAreaAdapter extends ArrayAdapter<MatchAreaInfo> {
    private Context mContext;
    /**
     * Index of the drop-down row to mark as chosen, set through setType.
     */
    private int type;
    /**
     * The list passed to the constructor, read by position in both view methods.
     */
    private List<MatchAreaInfo> mStringArray;
    /**
     * Scratch field reused by both view methods for the item currently being bound.
     */
    private MatchAreaInfo matchAreaInfo;

    public MatchAreaAdapter(Context context, List<MatchAreaInfo> stringArray) {
        super(context, android.R.layout.simple_spinner_item, stringArray);
        mContext = context;
        mStringArray = stringArray;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_item_choose, parent, false);
        }
        matchAreaInfo = mStringArray.get(position);
        TextView item_choose_tv = (TextView) convertView.findViewById(R.id.item_choose_tv);
        ImageView item_choose_iv = (ImageView) convertView.findViewById(R.id.item_choose_iv);
        item_choose_tv.setText(matchAreaInfo.name);
        // Both branches set color and visibility, so a recycled row never keeps the chosen style.
        if (position == type) {
            item_choose_tv.setTextColor(mContext.getResources().getColor(R.color.colorCorse));
            item_choose_iv.setVisibility(View.VISIBLE);
        } else {
            item_choose_tv.setTextColor(Color.parseColor("#727272"));
            item_choose_iv.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_division_show, parent, false);
        }
        matchAreaInfo = mStringArray.get(position);
        TextView item_choose_show_tv = (TextView) convertView.findViewById(R.id.item_choose_show_tv);
        item_choose_show_tv.setText(matchAreaInfo.name);
        return convertView;
    }

    /**
     * Only stores the index; open drop-down rows change when they are next bound.
     */
    public void setType(int type) {
        this.type = type;
    }
}
