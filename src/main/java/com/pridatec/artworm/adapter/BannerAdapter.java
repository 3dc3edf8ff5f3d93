/*
 * Feeds a banner pager in which each page is a rounded, centre-cropped image for one BannerInfo.
 * Tapping a page routes on the banner's mode: it opens a web page, a course, book, news or goods
 * screen, starts an HzSDK trigger, or posts an EventBus event. The reported page count is
 * Integer.MAX_VALUE, and positions are wrapped by the list size, so the banners repeat endlessly.
 * The logged-in user is read once in the constructor. setEvent uses it to decide whether the SDK
 * trigger may run.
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
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.book.BookDetailsActivity;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.newsLine.NewsLineDetailsActivity;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BannerInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.event.MainHandoverEvent;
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
 * Banner适配器
 */
public class BannerAdapter extends PagerAdapter {

    private List<BannerInfo> mData;
    private Context mContext;
    /**
     * Holds the user captured at construction time; setNewData does not reload it.
     */
    UserInfo userInfo;
    public BannerAdapter(List<BannerInfo> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
        userInfo = App.getInstance().dataBasic.getUserInfo();
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, so instantiateItem, which takes a modulo by the
        // list size, is never called. Any non-empty list reports Integer.MAX_VALUE pages.
        return mData == null || mData.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, returned from instantiateItem, so an identity check
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RoundImageView imageView = new RoundImageView(mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageView.setType(false, Utils.dp2Px(mContext, 2.0F));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Maps the virtual position back to a list index. With 3 banners, position 7 gives 7 % 3 =
        // 1, the second banner.
        position = position % mData.size();
        // Captured as final so the click handler keeps this page's banner.
        final BannerInfo banner = mData.get(position);
        App.setImage(mContext,banner.image,imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modes 1 and 6 both open WebViewActivity, using link and wap_url respectively. A
                // mode outside 1 to 8 makes the tap do nothing.
                switch (banner.mode){
                    case 1//内链
                            :
                        mContext.startActivity(
                                new Intent(mContext, WebViewActivity.class)
                                .putExtra("title",banner.name)
                                .putExtra("url",banner.link));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id",banner.gid));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, BookDetailsActivity.class).putExtra("id",banner.gid));
                        break;
                    case 4:
                        // News details receive the id as a String, built by concatenation. The
                        // other detail screens get gid as it is.
                        mContext.startActivity(new Intent(mContext, NewsLineDetailsActivity.class).putExtra("id",""+banner.gid));
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, GoodDetailsActivity.class).putExtra("id",banner.gid));
                        break;
                    case 6:
                        mContext.startActivity(
                                new Intent(mContext, WebViewActivity.class)
                                        .putExtra("title",banner.name)
                                        .putExtra("url",banner.wap_url));
                        break;
                    case 7:
                        // Mode 7 does not navigate directly. It goes through setEvent, which may
                        // redirect to login instead.
                        setEvent();
                        break;
                    case 8:
                        // Mode 8 starts no activity; it posts MainHandoverEvent(1) on the default
                        // EventBus.
                        EventBus.getDefault().post(new MainHandoverEvent(1));
                        break;
                }
            }
        });
        // The page must be attached to the container before it is returned. destroyItem removes
        // this same view object.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Stores the given list reference and refreshes the pager. A null or empty list drops the
     * count to zero.
     */
    public void setNewData(List<BannerInfo> list) {
        this.mData = list;
        notifyDataSetChanged();
    }
    /**
     * Prompts for WeChat login and opens LoginActivity when there is no user. For a user without
     * wx_openid, it first calls App.setOutLogin and posts OtherLoginEvent("1"). Only a user with
     * an openid reaches the HzSDK trigger.
     */
    public void setEvent(){
        if (userInfo==null){
            MyToast.makeText(mContext, "请使用微信授权登录！", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        if(TextUtils.isEmpty(userInfo.wx_openid)){
            MyToast.makeText(mContext, "请使用微信授权登录！", Toast.LENGTH_SHORT).show();
            App.getInstance().setOutLogin();
            EventBus.getDefault().post(new OtherLoginEvent("1"));
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        HzSDKBean m = new HzSDKBean();
        m.setEvent("Touch");
        // The user's mobile number fills both the user-name field and the mobile field.
        m.setUserName(userInfo.mobile);
        m.setMobile(userInfo.mobile);
        m.setPositionKey("YOUR_POSITION_KEY");

        HashMap<String, String> reserveParams = new HashMap<>();
        // defined_tags carries a JSON string holding the user id, as text, and the group id.
        JSONObject obj = new JSONObject();
        try {
            obj.put("UID",""+userInfo.id );
            obj.put("JGID", userInfo.group_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reserveParams.put("defined_tags", obj.toString());
        m.setReserveParams(reserveParams);
        m.setIconAutoPullOver(true);
        m.setHzSDKListener(new HzSDKListener() {
            @Override
            public boolean onWebViewOpen(Context context, String url) {
                return true;
            }

            @Override
            public void onWebViewShareClick(Context context, String platform, String title, String description, String thumbImageUrl, String link) {
                // The share callback casts its context to Activity. It passes thumbImageUrl before
                // description to showShare.
                BaseFragment.showShare((Activity) context, platform, title, thumbImageUrl, description);
            }

            @Override
            public void onWebViewFinish() {
            }

            @Override
            public void requestSuccess(String msg) {
            }

            @Override
            public void requestError(String msg) {
                Log.e(" trigger error msg==>", msg);
            }

            @Override
            public boolean dismissWithTrigger(boolean isClickClose, HzSDKTriggerView closeView) {
                return true;
            }
        });
        // mContext must be an Activity, or this cast throws ClassCastException.
        HzSDK.getInstance().trigger((Activity) mContext, m);
    }
}
