/*
 * Binds a one-column list of OptionTwoBean names with one highlighted row. The selected position
 * starts at 0, and every tap moves it and notifies the optional callback. The type passed at
 * construction picks the background style. Type 0 gives the selected row a grey background against
 * white rows, and any other type makes all rows grey. In both styles the selected row's text color
 * changes.
 */
package com.pridatec.artworm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.OptionTwoBean;

import java.util.List;

public class MajorAndPointAdapter extends BaseQuickAdapter<OptionTwoBean,BaseViewHolder>{

    /**
     * Fixed at construction; 0 enables the per-row background highlight.
     */
    int type=0;

    public MajorAndPointAdapter(@Nullable List<OptionTwoBean> data,int type) {
        super(R.layout.recy_option_two,data);
        this.type=type;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final OptionTwoBean item) {
        final TextView textView=helper.getView(R.id.tv_name);
        textView.setText(item.name);
        if(type==0){
            textView.setBackgroundColor(Color.parseColor(selectPosition==helper.getAdapterPosition()?"#f2f2f2":"#ffffff"));

        }else{
            textView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }
        // Text color follows the selection in both styles, so in the all-grey style it is the only
        // visible sign of the choice.
        textView.setTextColor(Color.parseColor(selectPosition==helper.getAdapterPosition()?"#fcd936":"#333333"));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a guarded selector, tapping the already selected row still fires the
                // callback and redraws.
                selectPosition=helper.getAdapterPosition();
                if(itemSelectCallBack!=null){
                    itemSelectCallBack.onItemSelect(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adapter position of the highlighted row, shared between convert and the click handler.
     */
    int selectPosition=0;

    ItemSelectCallBack itemSelectCallBack;

    public void setItemSelectCallBack(ItemSelectCallBack itemSelectCallBack){
        this.itemSelectCallBack = itemSelectCallBack;
    }

    public int getSelectPosition(){
        return selectPosition;
    }

    /**
     * Only resets the index to the first row; the highlight updates after the caller refreshes the
     * list.
     */
    public void reset(){
        selectPosition=0;
    }

    public interface ItemSelectCallBack{
        void onItemSelect(OptionTwoBean item);
    }
}
