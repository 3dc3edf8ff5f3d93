// Stand-in for gongwen MarqueeView (not served by Maven Central): turns data items into the views a MarqueeView flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private List<E> datas = new ArrayList<>();
    private final List<T> views = new ArrayList<>();
    private MarqueeView marqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    /** A null list clears the marquee. */
    public void setData(List<E> datas) {
        this.datas = datas == null ? new ArrayList<E>() : datas;
        views.clear();
        for (E data : this.datas) {
            views.add(generateMarqueeItemView(data));
        }
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    List<E> getData() {
        return datas;
    }

    List<T> getMarqueeViews() {
        return views;
    }

    void attach(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }
}
