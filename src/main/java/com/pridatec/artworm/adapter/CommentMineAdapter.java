/*
 * Binds a list of the user's own comments into rows, and the type given to the constructor decides
 * which kind of commented target each row shows and opens. convert first fills the shared avatar,
 * name, time and text. A switch on type then fills the target's title and cover, plus either a
 * price (types 1 and 2) or a publish-time and reading line (type 3). The row click repeats the
 * same switch to start the matching detail activity with the target's id. Any type other than 1, 2
 * or 3 leaves the target fields unbound, and its click does nothing.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.activity.newsLine.NewsLineDetailsActivity;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.CommentMineInfo;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.List;

public class CommentMineAdapter extends BaseQuickAdapter<CommentMineInfo, BaseViewHolder> {
    /**
     * Set only by the constructor. Values 1, 2 and 3 are the only ones with a branch in convert
     * and in the click handler.
     */
    private int type = 0;
    public CommentMineAdapter(List<CommentMineInfo> data, int type) {
        super(R.layout.recy_comment_mine, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMineInfo item) {
        RoundImageView ivUserTX = helper.getView(R.id.iv_user_tx);
        App.setImage(mContext, item.user.avatar, ivUserTX);
        // The price and time views share one spot in the row, and exactly one of them is visible:
        // the time line for type 3 and the price for every other type.
        helper.setVisible(R.id.tv_content_price, type != 3);
        helper.setVisible(R.id.tv_content_time, type == 3);
        helper.setText(R.id.tv_user_name, item.user.username)
                .setText(R.id.tv_comment_time, item.create_time)
                .setText(R.id.tv_comment_content, item.content);
        ImageView ivContentCover = helper.getView(R.id.iv_content_cover);
        switch (type) {
            case 1:
                // curriculum may be null. In that case this row's title, price and cover are cleared,
                // and the click handler below opens nothing.
                if (item.curriculum != null) {
                    helper.setText(R.id.tv_content_title, item.curriculum.title)
                            .setText(R.id.tv_content_price, item.curriculum.is_pay == 1 ? item.curriculum.gold + "虫币" : "免费");
                    App.setImage(mContext, item.curriculum.thumb, ivContentCover);
                } else {
                    helper.setText(R.id.tv_content_title, "")
                            .setText(R.id.tv_content_price, "");
                    ivContentCover.setImageDrawable(null);
                }

                break;
            case 2:
                // Type 2 reads item.goods with no null check, so each item in a type-2 list needs
                // goods set.
                helper.setText(R.id.tv_content_title, item.goods.title)
                        .setText(R.id.tv_content_price, item.goods.price + "虫币");
                App.setImage(mContext, item.goods.thumb, ivContentCover);
                break;
            case 3:
                helper.setText(R.id.tv_content_title, item.article.title)
                        .setText(R.id.tv_content_time, item.article.publish_time + "   " + item.article.reading + "浏览");
                App.setImage(mContext, item.article.thumb, ivContentCover);
                break;
        }
        // The listener captures item and reads type when clicked. Because type is never reassigned
        // after construction, the click branch matches the branch used for binding.
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type){
                    case 1:
                        if (item.curriculum != null) {
                            mContext.startActivity(new Intent(mContext,CourseDetailsActivity.class)
                            .putExtra("id",item.curriculum.id));
                        }
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, GoodDetailsActivity.class).putExtra("id", item.goods.id));
                        break;
                    case 3:
                        // The article id is passed as a String (id + ""), while the course and
                        // goods ids are put with their field types.
                        mContext.startActivity(new Intent(mContext, NewsLineDetailsActivity.class).putExtra("id",item.article.id+""));
                        break;
                }
            }
        });
    }
}
