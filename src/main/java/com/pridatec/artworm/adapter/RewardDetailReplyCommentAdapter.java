/*
 * Lists the comments of one reward reply in a nested RecyclerView. Each comment fills one row
 * layout, showing the commenter's name followed by the comment text.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.RewardDetailReplyInfo;

import java.util.List;

public class RewardDetailReplyCommentAdapter extends BaseQuickAdapter<RewardDetailReplyInfo.Comment, BaseViewHolder> {
    public RewardDetailReplyCommentAdapter(@Nullable List<RewardDetailReplyInfo.Comment> data) {
        super(R.layout.item_reward_detail_reply_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardDetailReplyInfo.Comment item) {
        // A full-width colon is appended to the name to separate it from the comment text shown
        // next to it.
        helper.setText(R.id.item_reward_detail_reply_name, item.username + "：");
        helper.setText(R.id.item_reward_detail_reply_content, item.content);
    }


}
