/*
 * Binds a horizontal list of MajorBean tabs and keeps a single selected position. That position
 * starts at 0, so the first row is drawn as selected until the user taps another. A tap stores the
 * new position, passes the item to the optional MajorSelectListener, and redraws every row so that
 * the old tab loses its highlight. Callers can read the current choice through getSelectPosition.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.utils.LogUtil;

import java.util.List;

public class HomeClassAdapter extends BaseQuickAdapter<MajorBean,BaseViewHolder> {


    /**
     * Adapter position of the highlighted tab, compared in convert against each holder's position.
     */
    private  int selectPosition=0;

    public HomeClassAdapter(int layoutResId, @Nullable List<MajorBean> data) {
        super(layoutResId, data);
    }



    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MajorBean item) {

        final LinearLayout linearLayout = helper.getView(R.id.ll_view);
        final ImageView imageView = helper.getView(R.id.iv_home_model_image);
        final ImageView iv_bok = helper.getView(R.id.iv_home_model_bottom);
        helper.setText(R.id.tv_home_model_title,item.name);
        // The unselected icon is set first, so a recycled view that was selected before is reset,
        // and the selected branch below then overrides it.
        App.setImage(mContext,item.icon4,imageView);
        LogUtil.LogV("没选中的图片",item.icon4);
        if(selectPosition==helper.getAdapterPosition()){
            App.setImage(mContext,item.icon3,imageView);
            iv_bok.setVisibility(View.VISIBLE);
            LogUtil.LogV("选中的图片",item.icon3);
        }else {
            iv_bok.setVisibility(View.INVISIBLE);
        }
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing, so the listener does not
                // fire twice for the same choice.
                if(selectPosition!=helper.getAdapterPosition()) {
                    selectPosition = helper.getAdapterPosition();
                    if(majorSelectListener!=null){
                        majorSelectListener.select(item);
                    }

                    // A full refresh is needed because the previously selected row must also be
                    // rebound to hide its bottom marker and restore icon4.
                    notifyDataSetChanged();
                }
            }
        });

    }

    MajorSelectListener majorSelectListener;

    public void setMajorSelectListener(MajorSelectListener majorSelectListener){
        this.majorSelectListener = majorSelectListener;
    }

    public interface MajorSelectListener{
        public void select(MajorBean majorBean);
    }
}
