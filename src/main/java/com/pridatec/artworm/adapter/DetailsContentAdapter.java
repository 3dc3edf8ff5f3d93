/*
 * Renders a detail page's content as a vertical list in which each ContentInfo is either a text
 * block or an image. Every row is forced to the width given to the constructor. Image values that
 * are not absolute URLs get a fixed base URL put in front before they are resized and loaded.
 * Tapping an image calls openImages, which starts the big-image screen with a one-item list. On
 * Lollipop and later it uses a shared-element transition from the tapped view; on older versions
 * it uses a fade.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.BigImgActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ContentInfo;
import com.pridatec.artworm.utils.ImageSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsContentAdapter extends BaseQuickAdapter<ContentInfo, BaseViewHolder> {
    /**
     * Pixel width every row and image is laid out to; the caller sets it once through the
     * constructor.
     */
    int width = 0;

    public DetailsContentAdapter(@Nullable List<ContentInfo> data, int width) {
        super(R.layout.recy_good_content, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContentInfo item) {
        final ImageView imageView = helper.getView(R.id.iv_content);
        TextView textView = helper.getView(R.id.tv_content);
        LinearLayout linearLayout = helper.getView(R.id.ll_view);
        // Setting the row width here makes text and images wrap to the same width regardless of
        // the row layout.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Type 1 is text; any other type value is treated as an image path or URL held in value.
        if (item.type == 1) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText(item.value);
        } else {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // Any value not starting with "http" counts as relative, so "a/b.jpg" is loaded from
            // the base URL joined with "a/b.jpg". A null value would throw here.
            if (!item.value.startsWith("http")) {
                // The resize helper runs before the image load, both with the same width and URL,
                // so the view gets the size that width calls for.
                new ImageSizeUtils(width, "http://content.example/" + item.value, imageView).startResize();
                App.setRealImage(mContext, "http://content.example/" + item.value, imageView, width);
            }else {
                new ImageSizeUtils(width, item.value, imageView).startResize();
                App.setRealImage(mContext, item.value, imageView, width);
            }
        }
        // The listener is set on text rows too, but there the image view is GONE and cannot be
        // tapped.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives a list holding only the tapped image, built with the same
                // prefix rule used for loading.
                List<String> images = new ArrayList<>();
                if (!item.value.startsWith("http")) {

                    images.add("http://content.example/" + item.value);
                }else {

                    images.add(item.value);
                }
                // The same one-item list serves as both the thumbnail list and the full list,
                // opened at position 0.
                openImages(0, images, images, imageView);
            }
        });
    }

    // 打开图片
    public void openImages(int position, List<String> images, List<String> imageVals, View view) {

        // Copies both lists into new ArrayLists so the casts to ArrayList below hold whatever List
        // type the caller passes.
        Intent intent = new Intent(mContext, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        List<String> list = new ArrayList<>();
        list.addAll(images);

        List<String> list1 = new ArrayList<>();
        list1.addAll(imageVals);

        // "thumurl" and "list" carry the thumbnail and full image lists, and "position" the start
        // index, for the big-image screen to read.
        intent.putExtra("thumurl", (ArrayList<String>) list);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("list", (ArrayList<String>) list1);

        // Scene transitions need Lollipop; the shared-element name "IMG_TRANSITION" must match the
        // name the big-image screen gives its target view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair<View, String> pair = new Pair<>(view, "IMG_TRANSITION");
            // mContext is cast to Activity, so the adapter must be built with an Activity context
            // or this throws ClassCastException.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, pair);
            ActivityCompat.startActivity((Activity) mContext, intent, options.toBundle());
        } else {
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }
}
