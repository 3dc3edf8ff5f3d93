/*
 * Feeds a ViewPager an endless banner loop: when data exists it reports Integer.MAX_VALUE pages
 * and maps each page index back onto the list with a modulo. Each page is a new ImageView filled
 * through App.setImage and removed again in destroyItem. Because getItemPosition always answers
 * POSITION_NONE, setNewData's notifyDataSetChanged makes the pager rebuild every page from the new
 * list.
 */
package com.pridatec.artworm.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.BannerInfo;

import java.util.List;

public class RewardAddBannerAdapter extends PagerAdapter {

    private List<BannerInfo> mData ;
    private Context mContext;

    public RewardAddBannerAdapter(List<BannerInfo> data, Context context){
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages, so instantiateItem never runs its modulo against
        // a size of 0.
        return mData == null || mData.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces existing pages to be discarded and recreated on every data change instead of
        // being kept.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //创建iv
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // For example, with 3 banners, page 7 gives 7 % 3 = 1, the second banner.
        int realPosition = position % mData.size();

        BannerInfo info = mData.get(realPosition);
        App.setImage(mContext, info.image, iv);

        container.addView(iv);

        return iv;
    }

    public void setNewData(List<BannerInfo> data){
        mData = data;
        notifyDataSetChanged();
    }

}
