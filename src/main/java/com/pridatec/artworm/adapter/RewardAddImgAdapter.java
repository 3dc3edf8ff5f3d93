/*
 * Shows a grid of square image tiles where an item equal to "paizhao" is an add slot with a fixed
 * add icon and every other item is an image address loaded with Glide. The tile size is worked out
 * once in the constructor from screen width, the gap dimension and the column count, and then
 * reused for every tile. A tap on the add slot calls openCamera with an empty string, while a tap
 * on any other tile calls openPreview with its adapter position.
 */
package com.pridatec.artworm.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;

import java.util.List;

public class RewardAddImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;
    public OnImageItemClickListener onImageItemClickListener;

    private LinearLayout.LayoutParams mItemLayoutParams;

    public RewardAddImgAdapter(Context context, @Nullable List<String> data, int colum) {
        super(R.layout.item_reward_add_img, data);
        // mContext must be assigned before the size is computed, because getItemImageWidth reads
        // the display metrics through it.
        mContext = context;
        mItemLayoutParams = new LinearLayout.LayoutParams(getItemImageWidth(colum), getItemImageWidth(colum));
    }

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        this.onImageItemClickListener = onImageItemClickListener;
    }

    /**
     * 获取子容器的宽高 根据一行几个item
     */
    private int getItemImageWidth(int colum) {
        // Width per tile is the screen width minus the gaps between columns, divided by the column
        // count; for example 1080 px, a 10 px gap and 3 columns give (1080 - 20) / 3 = 353 px. A
        // column count of 0 makes this integer division throw.
        return (mContext.getResources().getDisplayMetrics().widthPixels - (mContext.getResources().getDimensionPixelOffset(R.dimen.space_size) * (colum - 1))) / colum;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView mReImageWork = holder.getView(R.id.item_reward_add_image_img);

        mReImageWork.setLayoutParams(mItemLayoutParams);

        // The add slot is recognised by string equality, so its image is a local drawable and is
        // never sent to Glide.
        if (item.equals("paizhao")) {
            mReImageWork.setImageResource(R.drawable.icon_add_works);
        } else {
            Glide.with(mContext)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.default_error)
                            .error(R.drawable.default_error)
                            .centerCrop())
                    .load(item)
                    .into(mReImageWork);
        }
        mReImageWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加作品的条目，打开照相机
                if (onImageItemClickListener != null && item.equals("paizhao")) {
                    onImageItemClickListener.openCamera("");
                }
                //打开作品的预览页面
                else if (onImageItemClickListener != null && !item.equals("paizhao")) {
                    // The position is read at click time, so it reflects the tile's current place
                    // in the adapter.
                    onImageItemClickListener.openPreview(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnImageItemClickListener {
        void openCamera(String item);

        void openPreview(int position);
    }
}
