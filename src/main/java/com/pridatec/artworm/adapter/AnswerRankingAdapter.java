/*
 * Fills each ranking row with the rank number, the avatar, the username and the score. Ranks 1 to
 * 3 also get their own background drawable on the rank label.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.AnswerRankingInfo;

import java.util.List;

public class AnswerRankingAdapter extends BaseQuickAdapter<AnswerRankingInfo.RankingInfo, BaseViewHolder> {
    public AnswerRankingAdapter(@Nullable List<AnswerRankingInfo.RankingInfo> data) {
        super(R.layout.recy_answer_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerRankingInfo.RankingInfo item) {
        // Appending "" makes the number a string; an int passed to setText would be read as a
        // string resource id.
        helper.setText(R.id.item_answer_ranking_tv, item.rownum + "");
        // Only ranks 1, 2 and 3 get a background here; any other rank sets none in this method.
        if (item.rownum == 1) {
            helper.setBackgroundRes(R.id.item_answer_ranking_tv, R.drawable.answer_ranking_1);
        } else if (item.rownum == 2) {
            helper.setBackgroundRes(R.id.item_answer_ranking_tv, R.drawable.answer_ranking_2);
        } else if (item.rownum == 3) {
            helper.setBackgroundRes(R.id.item_answer_ranking_tv, R.drawable.answer_ranking_3);
        }

        ImageView photo = (ImageView) helper.getView(R.id.item_answer_ranking_photo_img);
        App.setImage(mContext, item.avatar, photo);
        helper.setText(R.id.item_answer_ranking_name_tv, item.username);
        // The score is turned into a string for the same reason as the rank.
        helper.setText(R.id.item_answer_ranking_score_tv, item.score + "");
    }
}
