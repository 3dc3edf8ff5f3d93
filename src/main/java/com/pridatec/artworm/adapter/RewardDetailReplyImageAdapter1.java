/*
 * Supplies the image URLs of one reply to a NineGridView. A null list is treated as empty in
 * getCount and getItem. getView reuses the view the grid passes back when there is one; otherwise
 * it makes a full-width image view with a gray background. It then loads the URL at that position
 * through App.setImage.
 */
package com.pridatec.artworm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.views.reward.NineGridView;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.ArrayList;

public class RewardDetailReplyImageAdapter1 implements NineGridView.NineGridAdapter<String> {
    private Context mContext;

    private ArrayList<String> mImageBeans;

    public RewardDetailReplyImageAdapter1(Context context, ArrayList<String> imageBeans) {
        mContext = context;
        mImageBeans = imageBeans;
        int itemImageSize = (Utils.getDisplayWidth(mContext) - 2 * Utils.dp2Px(mContext, 4.0F)
                - Utils.dp2Px(mContext, 54.0F)) / 3;
    }

    @Override
    public int getCount() {
        // A null list counts as zero images, so the grid shows none.
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int position) {
        // Returns null, not an exception, when the list is null or the position is past its end.
        return mImageBeans != null && position < mImageBeans.size() ? mImageBeans.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        // A recycled view is reused as is; only a new view gets the gray background and
        // full-width, content-height layout params.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_f2f2f2));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            imageView = (ImageView) convertView;
        }
        // Unlike getItem, this reads the list unchecked, so it relies on the grid asking only for
        // positions below getCount.
        String url = mImageBeans.get(position);
        App.setImage(mContext, url, imageView);
        return imageView;
    }

}
