/*
 * Binds the home-screen module tiles (icon and title) and opens a screen when a tile is tapped.
 * Each tap first reports the item to the optional OnModelClickListener and then starts an activity
 * picked from the item's id. There are two id-to-screen tables, chosen by the size of the data
 * list. With exactly 8 tiles the ids run through all eight screens, and with any other size a
 * second table without the book screen is used. A listener can therefore observe a tap but cannot
 * stop the navigation.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.book.BookActivity;
import com.pridatec.artworm.activity.course.CourseListActivity;
import com.pridatec.artworm.activity.cultural.CulturalMainActivity;
import com.pridatec.artworm.activity.newsLine.NewLineListActivity;
import com.pridatec.artworm.activity.paper.PaperListActivity;
import com.pridatec.artworm.activity.reward.RewardMainActivity;
import com.pridatec.artworm.activity.school.SchoolListActivity;
import com.pridatec.artworm.activity.shop.ShopMainActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.HomeModelInfo;

import java.util.List;

public class HomeModelAdapter extends BaseQuickAdapter<HomeModelInfo,BaseViewHolder>{
    public HomeModelAdapter(List<HomeModelInfo> data) {
        super(R.layout.recy_home_model,data);
    }

    /**
     * Optional observer of tile taps; it is called before the activity is started and may stay
     * null.
     */
    public OnModelClickListener onModelClickListener;

    public void setOnModelClickListener(OnModelClickListener onModelClickListener){
        this.onModelClickListener = onModelClickListener;
    }



    @Override
    protected void convert(BaseViewHolder helper, final HomeModelInfo item) {
        LinearLayout linModel=helper.getView(R.id.lin_home_model);
        ImageView iv_home_model=helper.getView(R.id.iv_home_model);
        App.setImage(mContext,item.icon_url,iv_home_model);
        helper.setText(R.id.tv_home_model,item.title);
        linModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onModelClickListener!=null){
                    // The callback runs synchronously on the click, so any work it does happens
                    // before the new screen is launched.
                    onModelClickListener.modelInfo(item);
                }
                // The table depends on the list size, not on the tile's position. For example, id
                // 1 opens CourseListActivity when there are 8 tiles but SchoolListActivity
                // otherwise, and ids 1 and 2 swap between the two layouts. An id with no matching
                // case starts nothing.
                if (mData.size()==8) {
                    switch (item.id) {
                        case 0:
                            mContext.startActivity(new Intent(mContext, NewLineListActivity.class));
                            break;
                        case 1:
                            mContext.startActivity(new Intent(mContext, CourseListActivity.class));
                            break;
                        case 2:
                            mContext.startActivity(new Intent(mContext, SchoolListActivity.class));
                            break;
                        case 3:
                            mContext.startActivity(new Intent(mContext, BookActivity.class));
                            break;
                        case 4:
                            mContext.startActivity(new Intent(mContext, RewardMainActivity.class));
                            break;
                        case 5:
                            mContext.startActivity(new Intent(mContext, PaperListActivity.class));
                            break;
                        case 6:
                            mContext.startActivity(new Intent(mContext, ShopMainActivity.class));
                            break;
                        case 7:
                            mContext.startActivity(new Intent(mContext, CulturalMainActivity.class));
                            break;
                    }
                }else{
                    switch (item.id) {
                        case 0:
                            mContext.startActivity(new Intent(mContext, NewLineListActivity.class));
                            break;
                        case 1:
                            mContext.startActivity(new Intent(mContext, SchoolListActivity.class));
                            break;
                        case 2:
                            mContext.startActivity(new Intent(mContext, CourseListActivity.class));
                            break;
                        case 3:
                            mContext.startActivity(new Intent(mContext, RewardMainActivity.class));
                            break;
                        case 4:
                            mContext.startActivity(new Intent(mContext, PaperListActivity.class));
                            break;
                        case 5:
                            mContext.startActivity(new Intent(mContext, ShopMainActivity.class));
                            break;
                        case 6:
                            mContext.startActivity(new Intent(mContext, CulturalMainActivity.class));
                    }
                }
            }
        });
    }
    public interface OnModelClickListener{
        public void modelInfo(HomeModelInfo info);
    }
}
