/*
 * Binds a list of image URL strings into a RecyclerView through BaseQuickAdapter, one
 * recy_comment_img row per URL, and loads each image with App.setImage. Tapping an image passes
 * its position and the adapter's whole list to openImages. That method launches BigImgActivity
 * with the URLs and index, using a shared-element transition on Lollipop and later and a fade
 * animation otherwise.
 */
package com.pridatec.artworm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.BigImgActivity;
import com.pridatec.artworm.app.App;

import java.util.ArrayList;
import java.util.List;

public class CommentImgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public CommentImgAdapter(@Nullable List<String> data) {
        super(R.layout.recy_comment_img, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {


        final ImageView ivCover=helper.getView(R.id.iv_img);
        App.setImage(mContext,item,ivCover);

        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so the index matches the row's current
                // position. The adapter's own list is passed as both the thumbnail and the
                // full-image list.
                openImages(helper.getAdapterPosition(),mData,mData,ivCover);
            }
        });

    }

    /**
     * 查看图片，共享元素动画
     * @param position  点击的图片位置
     * @param urls      缩略图地址
     * @param headers   图片地址
     * @param shareView 共享元素
     */
    public void openImages(int position,List<String> urls, List<String> headers, View shareView) {
        Intent intent;
        intent = new Intent(mContext, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        // The lists are copied into ArrayLists because putStringArrayListExtra needs an
        // ArrayList<String>.
        ArrayList<String> thumnailUrls = new ArrayList<>();
        thumnailUrls.addAll(urls);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.addAll(headers);
        intent.putExtra("thumurl", thumnailUrls);
        intent.putExtra("position", position);//传过来的现在点击的第几张图
        intent.putStringArrayListExtra("list", imageUrls);

        // Scene transitions need Lollipop or later. Both branches cast mContext to Activity, so a
        // non-Activity context throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tapped view is paired with the name IMG_TRANSITION as the shared element.
            Pair<View, String> imgPair = new Pair<>(shareView, "IMG_TRANSITION");
            ActivityOptionsCompat activityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, imgPair);
            ActivityCompat.startActivity((Activity) mContext, intent,
                    activityOptions.toBundle());
        } else {
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }


}
