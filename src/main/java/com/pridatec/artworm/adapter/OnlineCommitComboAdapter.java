/*
 * Shows selectable combo options with a single-choice radio look, an optional note image and a
 * selection callback. Tapping a row reports its item to CommitComboListener. It then moves
 * is_check to that row alone and redraws, so at most one combo appears checked after a tap.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.OnlineCommitComboInfo;

import java.util.List;

/**
 * 提交作业
 */
public class OnlineCommitComboAdapter extends BaseQuickAdapter<OnlineCommitComboInfo, BaseViewHolder> {
    public OnlineCommitComboAdapter(@Nullable List<OnlineCommitComboInfo> data) {
        super(R.layout.item_list_online_commit_combo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OnlineCommitComboInfo item) {

        ImageView ivNotes = helper.getView(R.id.iv_online_combo_notes);

        // id 1 and id 2 each get their own note image; every other id clears the image so a reused
        // row does not keep an old one.
        if (item.id == 1)
            App.setImage(mContext, R.drawable.huiyuanmianfei, ivNotes);
        else if (item.id == 2)
            App.setImage(mContext, R.drawable.huiyuanzhehkou, ivNotes);
        else
            ivNotes.setImageDrawable(null);

        RadioButton radioButton = helper.getView(R.id.rbt_online_combo_title);
        radioButton.setChecked(item.is_check);
        radioButton.setText(item.name);
        // The radio button is not clickable, so taps fall through to the row layout and its
        // checked state follows is_check only.
        radioButton.setClickable(false);

        LinearLayout linCommitCombo = helper.getView(R.id.lin_online_commit_combo);
        linCommitCombo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap neither reports nor changes the selection.
                if (commitComboListener != null) {
                    commitComboListener.choiceComboInfo(item);
                    solveSelect(helper.getAdapterPosition());
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets is_check on the row at position and clears every other row.
     */
    private void solveSelect(int position) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).is_check = i == position;
        }
    }

    CommitComboListener commitComboListener;

    public void setCommitComboListener(CommitComboListener commitComboListener) {
        this.commitComboListener = commitComboListener;
    }

    /**
     * Receives the tapped combo before the list's check flags are updated.
     */
    public interface CommitComboListener {
        void choiceComboInfo(OnlineCommitComboInfo itemInfo);
    }
}
