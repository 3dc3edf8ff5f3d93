/*
 * Shows a course catalogue as rows with an optional pTitle heading, a cTitle line and a trial tag,
 * and highlights the entry whose isPlay flag is set. Tapping a row hands the item to
 * VideoPlayListener. solveSelect then rewrites isPlay on every item so only the tapped position is
 * marked, and a full refresh redraws the colors.
 */
package com.pridatec.artworm.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.CataItem;

import java.util.List;

public class CourseCataAdapter extends BaseQuickAdapter<CataItem,BaseViewHolder> {
    VideoPlayListener videoPlayListener;
    public CourseCataAdapter(int layoutResId, @Nullable List<CataItem> data) {
        super(layoutResId, data);
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CataItem item) {
        TextView tvMain = helper.getView(R.id.tv_cata_main);
        TextView tvSecond = helper.getView(R.id.tv_cata_second);
        TextView tvTag = helper.getView(R.id.tv_tag);
        if (item.isTry){
            tvTag.setVisibility(View.VISIBLE);
        }else {
            tvTag.setVisibility(View.GONE);
        }

        // Rows whose pTitle is null or empty show no heading line.
        tvMain.setVisibility(TextUtils.isEmpty(item.pTitle) ? View.GONE : View.VISIBLE);
        tvMain.setText(item.pTitle);
        tvSecond.setText(item.cTitle);
        int color = Color.parseColor(item.isPlay ? "#e8564a":"#666666");
        tvSecond.setTextColor(color);

        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing, and the highlight does not move.
                if(videoPlayListener != null){
                    videoPlayListener.play(item);
                    solveSelect(helper.getAdapterPosition());
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Example: clicking position 2 in a four-item list sets isPlay to false, false, true, false. A
     * position of -1 (no position) clears every flag.
     */
    private void solveSelect(int position) {
        for(int i = 0; i < mData.size(); i++ ){
            mData.get(i).isPlay = i == position;
        }
    }

    public interface VideoPlayListener{
        void play(CataItem info);
    }
}
