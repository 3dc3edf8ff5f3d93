/*
 * Holds one banner page: createView builds and keeps a center-cropped ImageView, and UpdateUI
 * loads the page's image string into it through App.setImage.
 */
package com.pridatec.artworm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.pridatec.artworm.app.App;

/**
 * One page of a good's photo banner.
 */
public class GoodBannerAdapter implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Needs createView to have run first, as only it sets imageView.
        App.setImage(context, data, imageView);
    }
}
