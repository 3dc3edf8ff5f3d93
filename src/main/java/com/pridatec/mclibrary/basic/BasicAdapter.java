/*
 * Abstract ListView-style adapter over a List<T>, where subclasses supply getView and can build
 * rows with inflateView and findView. Counts and items treat a null list as empty, and item ids
 * are simply the positions.
 */
package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.List;

public abstract class BasicAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;
    protected static final String TAG = "com.pridatec.mclibrary.basic.BasicAdapter";

    public BasicAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Swaps in the new reference and asks the attached view to redraw every row.
     */
    public void setListForAdapter(List<T> lst) {
        list = lst;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected <E extends View> E findView(int resId, View parent) {
        return (E) parent.findViewById(resId);
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    protected View inflateView(Context context, int resId) {
        // Inflates with no parent, so layout params declared on the layout's root are not applied.
        return LayoutInflater.from(context).inflate(resId, null);
    }

	public void toastMsg(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
