/*
 * Binds match groups as rows whose check icon follows each item's is_check flag. A tap on the name
 * text passes the item to the optional OnSelectGroupListener. The adapter neither changes is_check
 * nor refreshes on click, so a new check mark appears only after the caller updates the items and
 * notifies the list.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.MatchGroupInfo;

import java.util.List;

public class MatchGroupAdapter extends BaseQuickAdapter<MatchGroupInfo, BaseViewHolder> {
    /**
     * Optional; when it is null, taps on a row have no effect.
     */
    public OnSelectGroupListener onSelectGroupListener;

    public void setOnSelectGroupListener(OnSelectGroupListener listener) {
        this.onSelectGroupListener = listener;
    }

    public interface OnSelectGroupListener {
        void resultId(MatchGroupInfo info);
    }

    public MatchGroupAdapter(@Nullable List<MatchGroupInfo> data) {
        super(R.layout.dialog_list_item_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchGroupInfo item) {
        helper.setText(R.id.item_choose_tv, item.name);
        ImageView item_choose_iv = helper.getView(R.id.item_choose_iv);
        if (item.is_check) {
            item_choose_iv.setVisibility(View.VISIBLE);
        } else {
            item_choose_iv.setVisibility(View.GONE);
        }
        // The click target is only the name text, not the whole row or the check icon.
        helper.setOnClickListener(R.id.item_choose_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectGroupListener != null) {
                    onSelectGroupListener.resultId(item);
                }
            }
        });

    }

}
