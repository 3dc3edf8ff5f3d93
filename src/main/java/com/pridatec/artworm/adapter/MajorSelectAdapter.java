/*
 * Binds a grid of major icons and tracks which majors are selected, in either single or
 * multi-select mode. In single mode a tap replaces the selection with that item and reports it to
 * the listener 100 ms later. That path runs only when a listener is set. In multi mode, ordinary
 * items (type 1) toggle in and out of the shared select list. A type 2 item works as select-all or
 * clear. Each tap redraws the grid, which picks icon2 for selected items and icon for the rest.
 */
package com.pridatec.artworm.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.MajorBean;

import java.util.ArrayList;
import java.util.List;

public class MajorSelectAdapter extends BaseQuickAdapter<MajorBean, BaseViewHolder> {

    public MajorSelectAdapter(int layoutResId, @Nullable List<MajorBean> data) {
        super(layoutResId, data);
    }
    /**
     * False means single-select; setSelectMore switches the click behaviour for later taps.
     */
    Boolean isSelectMore = false;

    OnDataSelectListener listener;

    public void setListener(OnDataSelectListener listener){
        this.listener = listener;
    }

    /**
     * The live selection list; getSelect returns this same list, so callers see later changes.
     */
    private List<MajorBean> select  = new ArrayList<>();
    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, final MajorBean item) {
        ImageView imageView  = helper.getView(R.id.iv_major);
        // Type 1 items highlight on their own membership. Any other type highlights only when the
        // selection size equals the data size, which after select-all means every item.
        if(item.type==1){
            App.setImage(mContext,select.contains(item)?item.icon2:item.icon,imageView);
        }else {
            App.setImage(mContext,select.size() == mData.size() ? item.icon2 : item.icon,imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isSelectMore){
                    if(listener!=null){
                        // The Handler is created on the click thread, so the callback runs there
                        // about 100 ms later, after the redraw below has been queued.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDataSelect(item);
                            }
                        },100);
                        addSelect(item);
                    }
                }else {
                    // Select-all toggle: an empty selection becomes the whole data list, including
                    // this item, and a non-empty one is cleared. For example, with 4 items of
                    // which 1 is selected, the first tap on it clears all, and a second tap
                    // selects all 4.
                    if(item.type==2){
                        if(select.size()==0)
                        select.addAll(mData);
                        else {
                            select.clear();
                        }
                    }else {
                        addSelect(item);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface  OnDataSelectListener{

        public void onDataSelect(MajorBean bean);

    }

    public void setSelectMore(Boolean isSelectMore) {
        this.isSelectMore = isSelectMore;
    }

    /**
     * In single mode the selection is cleared first, so the result is always exactly [bean]. In
     * multi mode the bean is toggled, and equality follows MajorBean's own contains and remove
     * behaviour.
     */
    public void addSelect(MajorBean bean) {
        if (!isSelectMore)
            select.clear();

        if (select.contains(bean)) {
           select.remove(bean);
        } else {
            select.add(bean);
        }
    }

    public List<MajorBean> getSelect() {
        return select;
    }

}
