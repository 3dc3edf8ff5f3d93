/*
 * Infinite-looping banner pager. getCount reports a huge page count, and instantiateItem maps each
 * page to a banner by taking the position modulo the list size. Each page is a rounded,
 * center-cropped image whose click opens a screen chosen by the banner's mode. Mode 7 instead runs
 * setEvent, which checks the login snapshot taken in the constructor and then fires a HzSDK
 * trigger.
 */
package com.pridatec.artworm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hdhz.hezisdk.HzSDK;
import com.hdhz.hezisdk.bean.HzSDKBean;
import com.hdhz.hezisdk.listener.HzSDKListener;
import com.hdhz.hezisdk.views.HzSDKTriggerView;
import com.pridatec.artworm.activity.WebActivity;
import com.pridatec.artworm.activity.book.BookDetailsActivity;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.match.MatchListActivity;
import com.pridatec.artworm.activity.newsLine.NewsLineDetailsActivity;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BannerInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.event.OtherLoginEvent;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.MyToast;
import com.pridatec.mclibrary.views.RoundImageView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播适配器
 */
public class CourseBannerAdapter extends PagerAdapter {
    /**
     * Replaced through setNewData. While it is null or empty, getCount is 0, so no page is
     * requested.
     */
    private List<BannerInfo> mData;
    private Context mContext;
    /**
     * Read once at construction and never refreshed, so setEvent checks login state as it was when
     * the adapter was built.
     */
    UserInfo userInfo;
    public CourseBannerAdapter( List<BannerInfo> data, Context mContext) {
        this.mData = data;
        this.mContext = mContext;
        userInfo = App.getInstance().dataBasic.getUserInfo();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is the image view itself, as returned from instantiateItem.
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new image view is built for every page, with 2dp corners and a fill-parent size.
        RoundImageView imageView = new RoundImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setType(false, Utils.dp2Px(mContext,2));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Maps the virtual page to a real banner. For example, with 3 banners, position 7 gives 7
        // % 3 = 1, the second banner.
        int realPosition = position % mData.size();//实际对应的位置值
        final BannerInfo banner = mData.get(realPosition);
        App.setImage(mContext, banner.image,imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any mode outside 1–9 makes the click do nothing.
                switch (banner.mode){
                    case 1:
                        // Mode 1 opens the banner's link in the web screen, and mode 6 opens
                        // wap_url instead.
                        mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("title",banner.name).putExtra("url",banner.link));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id",banner.gid));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, BookDetailsActivity.class).putExtra("id",banner.gid));
                        break;
                    case 4:
                        // The news screen gets the id as a String, while the other detail screens
                        // get gid unchanged.
                        mContext.startActivity(new Intent(mContext, NewsLineDetailsActivity.class).putExtra("id",banner.gid+""));
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, GoodDetailsActivity.class).putExtra("id",banner.gid));
                        break;
                    case 6:
                        mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("title",banner.name).putExtra("url",banner.wap_url));
                        break;
                    case 7:
                        setEvent();
                        break;
                    case 8:
                        // Mode 8 also passes mode, image and description, in addition to the title
                        // and link.
                        mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra("title",banner.name).putExtra("url",banner.link).putExtra("mode",banner.mode).putExtra("image",banner.image).putExtra("description",banner.description));
                        break;
                    case 9:
                        mContext.startActivity(new Intent(mContext, MatchListActivity.class).putExtra("whereCode",5000));
                        break;
                }
            }
        });
        // The view must be added to the container and returned, so the pager can match it in
        // isViewFromObject and remove it in destroyItem.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the pager practically endless. The modulo in instantiateItem
        // keeps cycling through the real list.
        return mData==null||mData.size()==0?0: Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);

    }
    public void setNewData(List<BannerInfo> mData) {
        this.mData = mData;
        // Makes the pager re-read getCount, so an empty list collapses the pager and a filled one
        // restores it.
        notifyDataSetChanged();
    }
    /**
     * Requires a logged-in user who has a WeChat openid. Without that, the user is sent to the
     * login screen and no trigger is fired.
     */
    public void setEvent(){
        if(userInfo==null){
            MyToast.makeText(mContext, "请使用微信授权登录！", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // If the user is logged in without a WeChat openid, they are logged out,
        // OtherLoginEvent("1") is posted, and the login screen opens.
        if(TextUtils.isEmpty(userInfo.wx_openid)){
            MyToast.makeText(mContext, "请使用微信授权登录！", Toast.LENGTH_SHORT).show();
            App.getInstance().setOutLogin();
            EventBus.getDefault().post(new OtherLoginEvent("1"));
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        final HzSDKBean bean = new HzSDKBean();
        bean.setEvent("Touch");
        // The mobile number serves as both the user name and the mobile.
        bean.setUserName(userInfo.mobile);
        bean.setMobile(userInfo.mobile);
        bean.setPositionKey("aabab911dc");
        HashMap<String,String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
            try {
                // If a put fails, the exception is only printed. The tags gathered so far are
                // still sent.
                jsonObject.put("UID",""+userInfo.id);
                jsonObject.put("JGID",userInfo.group_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        // The user id and group id travel as one JSON string under the defined_tags key.
        map.put("defined_tags",jsonObject.toString());
        bean.setReserveParams(map);
        bean.setIconAutoPullOver(true);
        bean.setHzSDKListener(new HzSDKListener() {
            @Override
            public boolean dismissWithTrigger(boolean triggerSuccess, HzSDKTriggerView hzSDKTriggerView) {
                return true;
            }

            @Override
            public void onWebViewFinish() {

            }

            @Override
            public boolean onWebViewOpen(Context context, String s) {
                return true;
            }

            @Override
            public void onWebViewShareClick(Context context, String title, String content, String imageUrl, String url, String curMocShopId) {
                // Sharing from the SDK web view goes to BaseFragment.showShare. The context it
                // supplies is cast to Activity.
                BaseFragment.showShare((Activity) context, title, content, url, imageUrl);
            }

            @Override
            public void requestSuccess(String msg) {
            }

            @Override
            public void requestError(String msg) {
                Log.e(" trigger error msg==>", msg);
            }
        });
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        HzSDK.getInstance().trigger((Activity) mContext, bean);
    }
}
