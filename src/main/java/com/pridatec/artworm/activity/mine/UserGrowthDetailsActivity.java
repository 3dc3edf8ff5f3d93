/*
 * Shows the member growth screen: four levels, each lit or grayed according to the current user's
 * integral value. initView loads the layout and fetches the user record from the app's basic data.
 * setOthers sets the title bar and then calls setDate, which reads that record, so initView must
 * run first. setDate picks one of five integral ranges, bounded at 60, 140, 300 and 600, and gives
 * each of the four level images a yellow or gray background and a dark or gray tint.
 */
package com.pridatec.artworm.activity.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

/**
 * 会员成长体系
 */

public class UserGrowthDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_growth_details_number_2)
    ImageView iv_growth_details_number_2;
    @BindView(R.id.iv_growth_details_number_3)
    ImageView iv_growth_details_number_3;
    @BindView(R.id.iv_growth_details_number_4)
    ImageView iv_growth_details_number_4;
    @BindView(R.id.iv_growth_details_number_5)
    ImageView iv_growth_details_number_5;

    @BindView(R.id.iv_growth_details_2)
    ImageView iv_growth_details_2;  //背景
    @BindView(R.id.iv_growth_details_3)
    ImageView iv_growth_details_3;
    @BindView(R.id.iv_growth_details_4)
    ImageView iv_growth_details_4;
    @BindView(R.id.iv_growth_details_5)
    ImageView iv_growth_details_5;

    @BindView(R.id.tv_growth_details_title)
    TextView tv_growth_details_title;
    @BindView(R.id.tv_growth_details_sign)
    TextView tv_growth_details_sign;
    @BindView(R.id.tv_growth_details_sign2)
    TextView tv_growth_details_sign2;
    @BindView(R.id.tv_growth_details_sign3)
    TextView tv_growth_details_sign3;

    @BindView(R.id.tv_growth_details_reward)
    TextView tv_growth_details_reward;
    @BindView(R.id.tv_growth_details_reward2)
    TextView tv_growth_details_reward2;
    @BindView(R.id.tv_growth_details_reward3)
    TextView tv_growth_details_reward3;

    /**
     * Fetched once in initView. setDate dereferences it without a null check, so a missing user
     * record fails there.
     */
    UserInfo userInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_user_growth_details);
        userInfo = App.getInstance().dataBasic.getUserInfo();
    }

    /**
     * No listeners are set; the screen only displays data.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        setTopBar("会员成长体系");
         setDate();
    }

    public void setDate(){
        // The typeface is loaded from an asset file on each call and applied only to the title
        // text.
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonnts/华康海报体W12(P).ttf");
        tv_growth_details_title.setTypeface(typeFace);
        tv_growth_details_title.setText("成长体力奖励机制：");

        // 按积分点亮对应的等级
        if(userInfo.integral <60){
            // Below 60, including negative values, no level is lit: all four backgrounds are gray
            // and all number icons are tinted #AEAEAE. Every branch sets all eight views, so the
            // result depends only on integral, not on what the layout showed before.
            iv_growth_details_2.setBackgroundResource(R.drawable.bg_change_for_growth_gray);
            iv_growth_details_3.setBackgroundResource(R.drawable.bg_change_for_growth_gray);
            iv_growth_details_4.setBackgroundResource(R.drawable.bg_change_for_growth_gray);
            iv_growth_details_5.setBackgroundResource(R.drawable.bg_change_for_growth_gray);

            iv_growth_details_number_2.setColorFilter(Color.parseColor("#AEAEAE"));
            iv_growth_details_number_3.setColorFilter(Color.parseColor("#AEAEAE"));
            iv_growth_details_number_4.setColorFilter(Color.parseColor("#AEAEAE"));
            iv_growth_details_number_5.setColorFilter(Color.parseColor("#AEAEAE"));
        }
        else if(userInfo.integral >= 60 && userInfo.integral < 140){
            // From 60 to 139 the first level is lit. For example, integral 100 gives one yellow
            // background and one #333333 icon, and the other three stay gray.
            iv_growth_details_2.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);
            iv_growth_details_3.setBackgroundResource(R.drawable.bg_change_for_growth_gray);
            iv_growth_details_4.setBackgroundResource(R.drawable.bg_change_for_growth_gray);
            iv_growth_details_5.setBackgroundResource(R.drawable.bg_change_for_growth_gray);

            iv_growth_details_number_2.setColorFilter(Color.parseColor("#333333"));
            iv_growth_details_number_3.setColorFilter(Color.parseColor("#AEAEAE"));
            iv_growth_details_number_4.setColorFilter(Color.parseColor("#AEAEAE"));
            iv_growth_details_number_5.setColorFilter(Color.parseColor("#AEAEAE"));
        }
        else if(userInfo.integral >= 140 && userInfo.integral < 300){
            // From 140 to 299 the first two levels are lit; a value of exactly 140 lands here, not
            // in the branch above.
            iv_growth_details_2.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);
            iv_growth_details_3.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);
            iv_growth_details_4.setBackgroundResource(R.drawable.bg_change_for_growth_gray);
            iv_growth_details_5.setBackgroundResource(R.drawable.bg_change_for_growth_gray);

            iv_growth_details_number_2.setColorFilter(Color.parseColor("#333333"));
            iv_growth_details_number_3.setColorFilter(Color.parseColor("#333333"));
            iv_growth_details_number_4.setColorFilter(Color.parseColor("#AEAEAE"));
            iv_growth_details_number_5.setColorFilter(Color.parseColor("#AEAEAE"));
        }
        else if(userInfo.integral >= 300 && userInfo.integral < 600){
            // From 300 to 599 three levels are lit and only the last one stays gray.
            iv_growth_details_2.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);
            iv_growth_details_3.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);
            iv_growth_details_4.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);
            iv_growth_details_5.setBackgroundResource(R.drawable.bg_change_for_growth_gray);

            iv_growth_details_number_2.setColorFilter(Color.parseColor("#333333"));
            iv_growth_details_number_3.setColorFilter(Color.parseColor("#333333"));
            iv_growth_details_number_4.setColorFilter(Color.parseColor("#333333"));
            iv_growth_details_number_5.setColorFilter(Color.parseColor("#AEAEAE"));
        }
        else if(userInfo.integral >= 600){
            // At 600 or more all four levels are lit. This branch is reached only when every test
            // above has failed, so its own test always holds when it is checked.
            iv_growth_details_2.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);
            iv_growth_details_3.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);
            iv_growth_details_4.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);
            iv_growth_details_5.setBackgroundResource(R.drawable.bg_change_for_growth_yellow);

            iv_growth_details_number_2.setColorFilter(Color.parseColor("#333333"));
            iv_growth_details_number_3.setColorFilter(Color.parseColor("#333333"));
            iv_growth_details_number_4.setColorFilter(Color.parseColor("#333333"));
            iv_growth_details_number_5.setColorFilter(Color.parseColor("#333333"));
        }
    }

    /**
     * The screen sends no requests, so any response is ignored.
     */
    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {

    }
}
