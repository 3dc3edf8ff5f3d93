/*
 * Displays a detail page's images as small square tiles loaded with Glide, and opens a full-screen
 * viewer when one is tapped. Each tile is a fifth of the screen width on each side with a 10 dp
 * left padding. A tap hands the clicked index and the image list to openImages, which packs them
 * into an Intent for BigImgActivity. On Lollipop and above it starts that activity with a
 * shared-element transition from the tapped image; below that it falls back to a fade.
 */
package com.pridatec.artworm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.BigImgActivity;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;
    /**
     * Holds the list passed to the constructor and is sent to the viewer as both the thumbnail
     * list and the full list.
     */
    List<String> pic = new ArrayList<>();
    int position = 0;

    public RewardDetailImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_reward_add_img, data);
        mContext = context;
        pic = data;
        position = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        //动态设置item的布局参数
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(Utils.getDisplayWidth(mContext) / 5, Utils.getDisplayWidth(mContext) / 5);
        holder.getView(R.id.item_reward_add_lin).setLayoutParams(layoutParams);

        int i = Utils.dp2Px(mContext, 10f);
        Utils.dp2Px(mContext, 10f);

        holder.getView(R.id.item_reward_add_lin).setPadding(i, 0, 0, 0);

        ImageView ivCover = holder.getView(R.id.item_reward_add_image_img);

        Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.drawable.default_error)
                .error(R.drawable.default_error))
                .load(s).into(ivCover);

        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开点击的预览页面
                openImages(holder.getAdapterPosition() - getHeaderLayoutCount(), pic, pic, ivCover);
            }
        });

        position++;
    }

    /**
     * mContext is cast to Activity here, so this only works when the adapter was built with an
     * Activity context.
     */
    public void openImages(int position, List<String> thumUrl, List<String> allImages, View v) {
        //打开图片预览界面
        Intent intent = new Intent(mContext, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        //缩略图集合
        ArrayList<String> allImages1 = new ArrayList<>();
        allImages1.addAll(thumUrl);
        //所有图片的集合
        ArrayList<String> allImages2 = new ArrayList<>();
        allImages2.addAll(allImages);

        intent.putExtra("thumurl", allImages1);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("list", allImages2);
        //5.0以上用到动画   （兼容）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tapped view is paired with the transition name "IMG_TRANSITION", so the scene
            // transition animates from that image.
            Pair pair = new Pair<View, String>(v, "IMG_TRANSITION");
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, pair);
            ActivityCompat.startActivity((Activity) mContext, intent, activityOptions.toBundle());
        } else {    //低于5.0用到动画
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(
                    R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }


}
