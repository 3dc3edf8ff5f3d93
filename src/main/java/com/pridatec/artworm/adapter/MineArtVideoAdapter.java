/*
 * Shows the user's art videos as tiles that are a third of the display wide, each using a decoded
 * video frame as its cover and showing its praise count. Tapping a tile starts
 * ArtVideoPlayActivity with the whole backing list, the tapped position and the where value passed
 * to the constructor. The course listener is stored, but convert does not use it.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.channel.ArtVideoPlayActivity;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.fragment.artvideo.ArtVideoInfo;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineArtVideoAdapter extends BaseQuickAdapter<ArtVideoInfo, BaseViewHolder> {
    /**
     * This value comes from the constructor and is forwarded unchanged as the "where" extra of the
     * play intent.
     */
    int where = 1;

    OnCourseClickListener listener;

    public MineArtVideoAdapter(@Nullable List<ArtVideoInfo> data, int where) {
        super(R.layout.recy_mine_art_video, data);
        this.where = where;
    }

    public void setListener(OnCourseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ArtVideoInfo item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rel_mine_art_video_view);
        // On a 1080px display the tile is 1080/3 = 360 wide and 1080/3/3*4 = 480 high, which gives
        // a 3:4 portrait tile.
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(getItemWidth(3), getItemHeight(3)));

        ImageView ivCover = helper.getView(R.id.iv_mine_art_video_cover);

        // Glide's frame() takes microseconds, so this asks for the video frame at 5µs, which is
        // near the start, and uses it as the cover. A failed load shows bg_error.
        RequestOptions options = new RequestOptions()
                .frame(5)
                .centerCrop()
                .error(R.drawable.bg_error);
        // setDefaultRequestOptions sets these options as the defaults of the RequestManager that
        // Glide returns for mContext. It is not a per-request apply.
        Glide.with(mContext)
                .setDefaultRequestOptions(options)
                .load(item.video_url)
                .into(ivCover);

        // The empty-string prefix makes the int a CharSequence, so setText shows the number
        // instead of treating it as a string resource id.
        helper.setText(R.id.tv_mine_art_video_lick, "" + item.praise_volume);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ArtVideoPlayActivity.class);
                // The list given to the constructor must really be an ArrayList of Parcelable
                // items, or this cast throws ClassCastException when the tile is tapped.
                intent.putParcelableArrayListExtra("video", (ArrayList<? extends Parcelable>) mData);
                intent.putExtra("pos", helper.getPosition());
                intent.putExtra("where", where);
                mContext.startActivity(intent);
            }
        });

    }

    public int getItemWidth(int i) {
        return Utils.getDisplayWidth(mContext) / i;
    }

    public int getItemHeight(int i) {
        // Integer division runs left to right, so the display is divided by i twice and then
        // multiplied by 4. With i = 3 the height is four thirds of the width from getItemWidth.
        return Utils.getDisplayWidth(mContext) / i / i * 4;
    }

    public interface OnCourseClickListener {
        void onDataSelect(CourseInfo courseInfo);
    }
}
