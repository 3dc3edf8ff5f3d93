/*
 * Binds headline news rows with the thumbnail, title, reading and comment counts, and a publish
 * time formatted by DateUtils.getHanZiDate. Tapping a row sends newType 1 items to WebViewActivity
 * in mode 8 with share data and a tokenised URL. Every other type opens NewsLineDetailsActivity
 * with the item id.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.newsLine.NewsLineDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.HeadLineInfo;
import com.pridatec.artworm.bean.ShareInfo;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.List;

public class NewsLineListAdapter extends BaseQuickAdapter<HeadLineInfo, BaseViewHolder> {

    public NewsLineListAdapter(List<HeadLineInfo> data) {
        super(R.layout.recy_headline, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HeadLineInfo item) {
        ImageView iv = helper.getView(R.id.iv_select);
        // The selection icon in recy_headline is hidden for every row in this list.
        iv.setVisibility(View.GONE);

        RoundImageView roundImageView = helper.getView(R.id.iv_img);
        App.setImage(mContext, item.thumb, roundImageView);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_view_num, item.reading + "阅读");
        helper.setText(R.id.tv_comment_num, item.comments + "评论");
        helper.setText(R.id.tv_time, DateUtils.getHanZiDate(item.publish_time));
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is only attached to ll_view, so this id check always passes.
                if (view.getId() == R.id.ll_view) {
                    if (item.newType == 1) {
                        // The share payload uses the headline title as both its title and its
                        // content, with item.share as the link.
                        ShareInfo shareInfo = new ShareInfo();
                        shareInfo.content = item.title;
                        shareInfo.share_url = item.share;
                        shareInfo.title = item.title;
                        // An empty or null wap_url falls back to a fixed headline page. Either
                        // base then gets "?access_token=" with the current App token and "&pid="
                        // with the item id. For id 42, that ends in "&pid=42".
                        String url = TextUtils.isEmpty(item.wap_url) ?
                                "https://app.headline.example/headLine/headLine.html?access_token=" + App.getInstance().getToken() + "&pid=" + item.id : item.wap_url + "?access_token=" + App.getInstance().getToken() + "&pid=" + item.id;
                        mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                                .putExtra("mode", 8)
                                .putExtra("title", item.title)
                                .putExtra("shareInfo", shareInfo)
                                .putExtra("url", url));
                    } else {
                        mContext.startActivity(new Intent(mContext, NewsLineDetailsActivity.class)
                                .putExtra("id", item.id));
                    }
                }
            }
        });
    }
}
