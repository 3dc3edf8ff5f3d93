/*
 * Binds each online-quiz ranking entry to a row of the recy_online_ranking layout, showing its
 * rank number, a badge background for the top three, the avatar image, the user name and the
 * score. The rank shown comes from each entry's rownum, not from the row's position in the list.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.OnlineRankingInfo;

import java.util.List;

/**
 * 在线答题排行榜
 */

public class OnlineRankingAdapter extends BaseQuickAdapter<OnlineRankingInfo.RankingInfo,BaseViewHolder>{

    public OnlineRankingAdapter(@Nullable List<OnlineRankingInfo.RankingInfo> data) {
        super(R.layout.recy_online_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineRankingInfo.RankingInfo item) {
        // rownum is concatenated with an empty string so that the CharSequence overload of setText
        // is used; passing the int directly would select the overload that takes a string resource
        // id.
        helper.setText(R.id.item_answer_ranking_tv,item.rownum+"");
        // Only ranks 1, 2 and 3 set a badge background here; other ranks clear the badge
        // background.
        if(item.rownum==1){
            helper.setBackgroundRes(R.id.item_answer_ranking_tv,R.drawable.answer_ranking_1);
        }else if(item.rownum==2){
            helper.setBackgroundRes(R.id.item_answer_ranking_tv,R.drawable.answer_ranking_2);
        }else if(item.rownum==3){
            helper.setBackgroundRes(R.id.item_answer_ranking_tv,R.drawable.answer_ranking_3);
        }else{
            helper.setBackgroundRes(R.id.item_answer_ranking_tv,0);
        }
        ImageView imageView = helper.getView(R.id.item_answer_ranking_photo_img);
        // The avatar is set on every bind because the ImageView belongs to a recycled row and may
        // still hold another user's picture.
        App.setImage(mContext,item.avatar,imageView);
        helper.setText(R.id.item_answer_ranking_name_tv,item.username);
        helper.setText(R.id.item_answer_ranking_score_tv,item.score+"");
    }
}
