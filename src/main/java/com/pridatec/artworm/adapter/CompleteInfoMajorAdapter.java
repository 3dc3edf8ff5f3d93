/*
 * Shows MajorBean entries as icons that switch to their icon2 image when selected. Binding and
 * clicks share one selection list. On click, a type-2 item acts as an all-or-nothing switch over
 * the whole data list, and every other item toggles itself through addSelect. After each tap the
 * adapter refreshes every row and, if a listener is set, reports the tapped item 50 ms later.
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

public class CompleteInfoMajorAdapter extends BaseQuickAdapter<MajorBean, BaseViewHolder> {
    Boolean isSelectMore = false;
    private List<MajorBean> select = new ArrayList<>();
    OnDataSelectListener listener;

    /**
     * The layout comes from the caller, so it must contain R.id.iv_major.
     */
    public CompleteInfoMajorAdapter(int layout , @Nullable List<MajorBean> data) {
        super(layout, data);
    }

    public void setListener(OnDataSelectListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, final MajorBean item) {
        ImageView itemCompleteInfoTv = helper.getView(R.id.iv_major);
        if (item.type == 1) {
            // Type 1 items show icon2 when they are in select, and icon otherwise.
            App.setImage(mContext, select.contains(item) ? item.icon2 : item.icon, itemCompleteInfoTv);
        } else {
            // Any item whose type is not 1 shows icon2 only when the selection size equals the
            // data size. Example: with 5 items, all 5 must be selected.
            App.setImage(mContext, select.size() == mData.size() ? item.icon2 : item.icon, itemCompleteInfoTv);
        }
        itemCompleteInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 2 toggles selecting all items
                if (item.type == 2){
                    // An empty selection becomes every item, including this one, which makes the
                    // size check in binding match. Any non-empty selection, even a partial one, is
                    // cleared.
                    if (select.size() == 0){
                        select.addAll(mData);
                    }else {
                        select.clear();
                    }
                }else {
                    addSelect(item);
                }

                if (listener != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataSelect(item);
                        }
                    }, 50);
                }

                notifyDataSetChanged();
            }
        });

    }

    public void setSelectMore(Boolean selectMore) {
        isSelectMore = selectMore;
    }

    public void addSelect(MajorBean optionInfo) {
        // Without multi-select the list is cleared first, so the tapped item ends up as the only
        // selection and tapping it again keeps it selected.
        if (!isSelectMore) {
            select.clear();
        }

        if (select.contains(optionInfo)) {
            select.remove(optionInfo);
        } else {
            select.add(optionInfo);
        }

    }

    public List<MajorBean> getSelect() {
        return select;
    }

    public interface OnDataSelectListener {
        void onDataSelect(MajorBean info);
    }

}
