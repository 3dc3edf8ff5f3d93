/*
 * Abstract RecyclerView adapter over a List<T> with one optional header view placed at adapter
 * position 0, ahead of the data. Every position mapping subtracts one when a header is set, so
 * list index i appears at adapter position i+1, and the remove and addList notifications add the
 * same offset. onCreateViewHolder returns a RecyclerHolder wrapping the header or an inflated row
 * of layoutId, and onBindViewHolder skips the header, wires the item click listener with the list
 * index and hands the item to the subclass's onBind.
 */
package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
	public Context context;
	public List<T> list;
	int layoutId;

	public BaseRecyclerAdapter(Context context, List<T> list, int layoutId) {
		this.context = context;
		this.list = list;
		this.layoutId = layoutId;
	}

    /**
     * Stores the given reference and requests a full refresh, since no per-item change is known.
     */
    public void setListToAdapter(List<T> lst) {
        list = lst;
        this.notifyDataSetChanged();
    }

    public List<T> getData(){
        return list;
    }

    private View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports one row inserted at 0; getItemCount grows by one only if there was no header
        // before.
        notifyItemInserted(0);
    }
    public View getHeaderView(){
        return mHeaderView;
    }

    /**
     * With a header the count is list size plus one, e.g. 5 items give 6; a null list still counts
     * the header.
     */
    @Override public int getItemCount() {
        if (mHeaderView == null) {
            return list == null ? 0 : list.size();
        } else {
            return list == null ? 1 : 1 + list.size();
        }
    }

    /**
     * position is a list index, not an adapter position. Example with a header and 5 items,
     * remove(1): adapter row 2 is removed, then rows 2 to 4 (4 - 1 = 3 rows) are rebound so their
     * list indices refresh.
     */
    public void remove(int position) {
        list.remove(position);
        int offset = mHeaderView == null ? 0 : 1;
        notifyItemRemoved(position + offset);
        if (position != list.size()){ // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position + offset, list.size() - position);
        }

    }
    public void addList(List<T> list) {
        // 新数据插入的起始位置（含头部偏移）
        int start = this.list.size() + (mHeaderView == null ? 0 : 1);
        this.list.addAll(list);
        // this.list must not be null here. Example: a header plus 3 items, adding 2 notifies
        // inserts at adapter positions 4 and 5.
        notifyItemRangeInserted(start, list.size());
    }

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Only adapter position 0 is the header, and only while one is set.
     */
    @Override public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RecyclerHolder(mHeaderView);
        }
        return RecyclerHolder.getHolder(context, parent, layoutId);
    }
    class Holder extends RecyclerView.ViewHolder{
        public Holder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    @Override public void onBindViewHolder(RecyclerHolder holder, final int i) {
        if (getItemViewType(i) == TYPE_HEADER) return;
        // Converts the adapter position to a list index; it is captured at bind time, so a click
        // reports the index the row had when it was last bound.
        final int realPosition = mHeaderView == null ? i : i -1;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(realPosition);
                }
            }
        });
        // A null element reaches onBind as null, so subclasses must accept a null item.
        if(list != null && list.get(realPosition) != null) {
            onBind(holder, list.get(realPosition), realPosition);
        }else{
            onBind(holder, null, realPosition);
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Layout position can differ from adapter position while updates are still pending.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    public void setItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

	public void toastMsg(String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

	public abstract void onBind(RecyclerHolder holder, T t, int realPosition);

}
