/*
 * Renders OptionInfo choices as tappable labels and tracks which are selected, in single- or
 * multi-select mode. A tap toggles the option through addSelect and notifies the listener after a
 * short delay. It then refreshes all rows, so convert recolors each label from the select list.
 * The first three positions use one color scheme and the rest use another, each filled when
 * selected and bordered otherwise.
 */
package com.pridatec.artworm.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.OptionInfo;

import java.util.ArrayList;
import java.util.List;

public class CompleteInfoGradeAdapter extends BaseQuickAdapter<OptionInfo, BaseViewHolder> {
    /**
     * Off by default, so addSelect keeps at most one option. setSelectMore(true) lets selections
     * accumulate.
     */
    Boolean isSelectMore = false;
    private List<OptionInfo> select = new ArrayList<>();
    OnDataSelectListener listener;

    public CompleteInfoGradeAdapter(@Nullable List<OptionInfo> data) {
        super(R.layout.item_comolete_info_grade, data);
    }

    public void setListener(OnDataSelectListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, final OptionInfo item) {
        TextView itemCompleteInfoTv = helper.getView(R.id.item_complete_info_tv);
        itemCompleteInfoTv.setText(item.name + "");
        // Styling depends on adapter position, not on the option, so positions 0 to 2 get the
        // first scheme whatever they hold.
        if (helper.getAdapterPosition() < 3) {
            itemCompleteInfoTv.setBackgroundResource(select.contains(item) ? R.drawable.bg_round_80d680_5 : R.drawable.bg_round_border_80d680_5);
            itemCompleteInfoTv.setTextColor(Color.parseColor(select.contains(item) ? "#ffffff" : "#80d680"));
        } else {
            itemCompleteInfoTv.setBackgroundResource(select.contains(item) ? R.drawable.bg_round_f9a44c_5 : R.drawable.bg_round_border_f9a44c_5);
            itemCompleteInfoTv.setTextColor(Color.parseColor(select.contains(item) ? "#ffffff" : "#f9a44c"));

        }
        itemCompleteInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection only changes when a listener is set. Without one, a tap still
                // refreshes the rows but changes nothing.
                if (listener != null) {
                    addSelect(item);
                    // The listener runs 10 ms later through a Handler bound to the current
                    // thread's looper, so it fires after the refresh below has been requested.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataSelect(item);
                        }
                    }, 10);
                }
                notifyDataSetChanged();
            }
        });

    }

    public void setSelectMore(Boolean selectMore) {
        isSelectMore = selectMore;
    }

    public void addSelect(OptionInfo optionInfo) {
        // In single-select mode the list is emptied first. So with [A] selected, tapping A clears
        // the list and then adds A back, leaving [A]; tapping B leaves [B].
        if (!isSelectMore) {
            select.clear();
        }

        if (select.contains(optionInfo)) {
            select.remove(optionInfo);
        } else {
            select.add(optionInfo);
        }

    }

    /**
     * Returns the live list, so callers see, and can alter, the adapter's selection state.
     */
    public List<OptionInfo> getSelect() {
        return select;
    }

    public interface OnDataSelectListener {
        void onDataSelect(OptionInfo info);
    }

}
