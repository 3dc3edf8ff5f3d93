/*
 * ViewHolder that caches child views by id in a SparseArray, so repeated getView calls for one row
 * search the item view only once per id. getHolder inflates the row against the parent without
 * attaching it, as RecyclerView requires for its item views.
 */
package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    View itemView;
    SparseArray<View> views;

    public RecyclerHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<View>();
    }

    public static <T extends RecyclerHolder> T getHolder(Context context, ViewGroup parent, int layoutId) {
        return (T) new RecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, so it is searched again on every later call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public RecyclerHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // Throws NullPointerException if viewId is not in this row, since getView then returns
        // null.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

}
