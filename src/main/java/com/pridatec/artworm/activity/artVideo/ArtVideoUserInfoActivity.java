/*
 * Shows a user's profile page: header details, a follow button, and a tab pager of three content
 * lists for that user. The user id arrives as the "userid" intent extra in initView. setOthers
 * then sends the profile request and builds the pager, passing the same id to each page fragment.
 * Network replies come back through httpResponse, tagged 1 for the profile and 2 for a follow
 * request, and update the header and the follow button. A scroll listener moves the tab bar
 * between its place in the page and a pinned container once the header scrolls past, and passes
 * that state to the three fragment classes through their static setSoc.
 */
package com.pridatec.artworm.activity.artVideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.mine.setting.SettingActivity;
import com.pridatec.artworm.adapter.MineVideoAdapter;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.ArtUserInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.fragment.mine.MineArtVideoFragment;
import com.pridatec.artworm.fragment.mine.MineCourseFragment;
import com.pridatec.artworm.fragment.mine.MinePraiseVideoFragment;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LqfUtils;
import com.pridatec.artworm.views.MyScrollView;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**个人主页
 */

public class ArtVideoUserInfoActivity extends BaseActivity {
    @BindView(R.id.ll_mine_header)
    LinearLayout llMineHeader;
    @BindView(R.id.rel_mine_header_bg)
    RelativeLayout relMineHeaderBg;
    @BindView(R.id.iv_mine_header_bg)
    ImageView ivMineHeaderBg;
    @BindView(R.id.iv_mine_top_bg)
    ImageView ivMineTopBg;
    @BindView(R.id.iv_mine_top_more)
    ImageView ivMineTopMore;
    @BindView(R.id.iv_mine_photo)
    ImageView ivMinePhoto;
    @BindView(R.id.iv_mine_vip)
    ImageView ivMineVip;
    @BindView(R.id.iv_mine_content_bg)
    ImageView ivMineContentBg;
    @BindView(R.id.tv_mine_change_info)
    Button tvMineChangeInfo;
    @BindView(R.id.lin_mine_collection)
    LinearLayout linMineCollection;
    @BindView(R.id.lin_mine_journey)
    LinearLayout linMineJourney;
    @BindView(R.id.tv_mine_vip_state)
    TextView tvVipState;
    @BindView(R.id.tv_mine_vip_time)
    TextView tvMineVipTime;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.tv_mine_id)
    TextView tvMineId;
    @BindView(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @BindView(R.id.tv_mine_signature)
    TextView tvMineSignature;
    @BindView(R.id.lin_mine_sex)
    LinearLayout linMineSex;
    @BindView(R.id.iv_mine_sex)
    ImageView ivMineSex;
    @BindView(R.id.tv_mine_sex)
    TextView tvMineSex;
    @BindView(R.id.tv_mine_location)
    TextView tvMineLocation;
    @BindView(R.id.lin_mine_target)
    LinearLayout linMineTarget;
    @BindView(R.id.tv_mine_target)
    TextView tvMineTarget;
    @BindView(R.id.tv_mine_praise)
    TextView tvMinePraise;
    @BindView(R.id.tv_mine_attention)
    TextView tvMineAttention;
    @BindView(R.id.tv_mine_fans)
    TextView tvMineFans;
    @BindView(R.id.tv_mine_comment)
    TextView tvMineComment;
    @BindView(R.id.tv_mine_order)
    TextView tvMineOrder;
    @BindView(R.id.tv_mine_card_bag)
    TextView tvMineCardBag;
    @BindView(R.id.tv_mine_works)
    TextView tvMineWorks;
    @BindView(R.id.tb_mine_video)
    TabLayout tbMineVideo;
    @BindView(R.id.vp_mine_video_pager)
    ViewPager vpMineVideoPager;
    @BindView(R.id.ll_fixed_parent)
    LinearLayout llFixed;
    @BindView(R.id.inside_fixed_bar_parent)
    LinearLayout insideFixedBarParent;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.rl_inside_fixed)
    RelativeLayout rlInsideFixed;

    /**
     * Scroll offset in pixels at which the tab bar pins. It stays 0 until the header's first
     * layout sets it in setListener.
     */
    private int topHeight;
    private MineVideoAdapter normalAdapter;

    /**
     * The profile owner's id from the intent. It is 0 when the extra is missing, and that 0 is
     * still sent to the server and to every page fragment.
     */
    int userId;//用户id
    /**
     * Null until the first profile reply with code 1 arrives; the photo click checks for null
     * before reading it.
     */
    ArtUserInfo userInfo;//个人信息

    /**
     * setContentView inflates activity_user_center, the layout whose ids the annotated view fields
     * refer to. The user id is read in the same step.
     */
    @Override
    public void initView() {
        StatusbarUtil.setFontBlack(this, false);
        setContentView(R.layout.activity_user_center);
        userId = getIntent().getIntExtra("userid", 0);
    }

    @Override
    public void setListener() {
        // The header's height is only known after layout, so it is read in a global layout
        // listener. The listener removes itself on its first call, so later layout passes do not
        // recompute topHeight.
        llMineHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llMineHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The pin point is the header height minus 85dp. For example, a 600px header with
                // dp2Px giving 170px yields 430, so the bar pins once the scroll offset t reaches
                // 430.
                topHeight = llMineHeader.getHeight() - Utils.dp2Px(ArtVideoUserInfoActivity.this, 85.0F);
            }
        });
        normalAdapter = new MineVideoAdapter(null);
        scrollView.setScrollChangeListener(new MyScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChangedListener(int l, int t, int oldl, int oldt) {
                // Only the vertical offset t is compared. The parent checks below make each branch
                // act once per crossing, even though this listener fires on every scroll step.
                if (t>=topHeight) {
                    if (rlInsideFixed.getParent() != llFixed) {
                        relMineHeaderBg.setVisibility(View.VISIBLE);
                        // A view can have only one parent, so rlInsideFixed is removed from its
                        // current parent before being added to the other; adding it while still
                        // attached would throw.
                        insideFixedBarParent.removeView(rlInsideFixed);
                        llFixed.addView(rlInsideFixed);
                        // These are static calls, so the flag is set per fragment class, not per
                        // page instance in this pager.
                        MineArtVideoFragment.setSoc(true);
                        MineCourseFragment.setSoc(true);
                        MinePraiseVideoFragment.setSoc(true);
                    }
                } else {
                    if (rlInsideFixed.getParent() != insideFixedBarParent) {
                        // Reverses the pinned state: the header background is hidden and the bar
                        // goes back into the page, and all three classes get false.
                        relMineHeaderBg.setVisibility(View.GONE);
                        llFixed.removeView(rlInsideFixed);
                        insideFixedBarParent.addView(rlInsideFixed);
                        MineArtVideoFragment.setSoc(false);
                        MineCourseFragment.setSoc(false);
                        MinePraiseVideoFragment.setSoc(false);
                    }
                }
            }
        });
        // Every registered view routes to onClick, but onClick only acts on the photo, the more
        // icon and the follow button. Taps on the other views reach only the base class handler.
        ivMineTopBg.setOnClickListener(this);
        ivMineTopMore.setOnClickListener(this);
        ivMinePhoto.setOnClickListener(this);
        tvMineChangeInfo.setOnClickListener(this);
        linMineCollection.setOnClickListener(this);
        linMineJourney.setOnClickListener(this);
        tvMineVipTime.setOnClickListener(this);
        tvMineBalance.setOnClickListener(this);
        tvMineSignature.setOnClickListener(this);
        linMineSex.setOnClickListener(this);
        tvMineLocation.setOnClickListener(this);
        linMineTarget.setOnClickListener(this);
        tvMinePraise.setOnClickListener(this);
        tvMineAttention.setOnClickListener(this);
        tvMineFans.setOnClickListener(this);
        tvMineComment.setOnClickListener(this);
        tvMineOrder.setOnClickListener(this);
        tvMineCardBag.setOnClickListener(this);
        tvMineWorks.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // getUserInfo only sends the request, and the header is filled later in httpResponse.
        // addVideoPager builds the pages at once, without waiting for that reply.
        setTopBarBg(1);
        setTopBar("");
        setTopLeftDraw(R.drawable.ic_back);
        getUserInfo();
        addVideoPager();
    }

    List<BaseFragment> fragments;
    private List<String> titleList;
    MyPagerAdapter myPagerAdapter;

    /**
     * Titles and fragments are matched by index: the first title goes with MineArtVideoFragment,
     * the second with MinePraiseVideoFragment, the third with MineCourseFragment. Each fragment
     * gets its own Bundle carrying userId under "userid".
     */
    public void addVideoPager() {
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("艺视");
        titleList.add("喜欢");
        titleList.add("课程");
        Bundle bundle = new Bundle();
        bundle.putInt("userid", userId);
        BaseFragment fragment = new MineArtVideoFragment();
        fragment.setArguments(bundle);
        fragments.add(fragment);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("userid", userId);
        BaseFragment fragment1 = new MinePraiseVideoFragment();
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("userid", userId);
        BaseFragment fragment2 = new MineCourseFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);
        // The adapter is built only on the first call and keeps the lists passed to it then.
        if (myPagerAdapter == null) {
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        }
        // The pager's height is set to the full display height in pixels instead of being left to
        // the layout.
        vpMineVideoPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDisplayHeight(this)));
        tbMineVideo.setTabMode(TabLayout.MODE_FIXED);
        tbMineVideo.setupWithViewPager(vpMineVideoPager);
        vpMineVideoPager.setAdapter(myPagerAdapter);
        //设置预加载limit个界面,今后滑动到这些界面.这些界面都不需要重新加载数据
        vpMineVideoPager.setOffscreenPageLimit(fragments.size());
        vpMineVideoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forwards the selection to the fragment at the same index. fragments must hold
                // exactly one entry per page, in the adapter's order.
                fragments.get(position).onPageSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs last, after setupWithViewPager and setAdapter have filled the tab strip from the
        // adapter's titles.
        LqfUtils.reflex(this, tbMineVideo);
    }

    private void solveLogin() {
    }

    /**
     * The map holds uid and the stored token, which may be empty when logged out, and becomes the
     * request body. Tag 1 makes the reply arrive as case 1 in httpResponse.
     */
    private void getUserInfo() {
        Map map = new HashMap();
        map.put("uid", userId);
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<ArtUserInfo>> observable = RtRxOkHttp.getApiService().getArtVideoUserInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }
    //关注
    private void concernUser() {
        // A logged-out user is sent to the login screen, and no request is made.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this,LoginActivity.class));
            return;
        }
        Map map = new HashMap();
        map.put("access_token", App.getInstance().getToken());
        // pid carries the profile owner's id, the same value sent as uid in getUserInfo.
        map.put("pid", userId);
        map.put("type", 5);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().concernUser(CreateParamsUtil.createRequestBody(map));
        // Tag 2 makes the reply arrive as case 2 in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    //接口返回
    @Override
    public void httpResponse(Object response, boolean isSuccess, int what) {
        // Replies are handled only when isSuccess is true; any other reply is ignored here.
        if (isSuccess) {
            // what is the tag passed to createRtRx, so it tells which request this reply answers
            // and how response must be cast.
            switch (what) {
                case 1:
                    BaseModel<ArtUserInfo> baseModel = (BaseModel<ArtUserInfo>) response;
                    // Any code other than 1 leaves userInfo and the header unchanged, with no
                    // message shown.
                    if (baseModel.code == 1) {
                        userInfo = baseModel.data;
                        showUserData();
                    }
                    break;
                case 2:
                    BaseModel<String> baseModel2 = (BaseModel<String>) response;
                    // On success the button is disabled and greyed with the followed label,
                    // matching showUserData for a user already followed. On failure it stays
                    // enabled and red, and the server's msg is toasted in both cases.
                    if (baseModel2.code == 1) {
                        tvMineChangeInfo.setEnabled(false);
                        tvMineChangeInfo.setText("已关注");
                        tvMineChangeInfo.setBackgroundColor(getResources().getColor(R.color.gray_b5b5b5));
                    } else {
                        tvMineChangeInfo.setEnabled(true);
                        tvMineChangeInfo.setBackgroundColor(getResources().getColor(R.color.red_fe2c55));
                    }
                    toastMsg(baseModel2.msg);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first for every click; the switch then adds behavior for
        // three ids only.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_mine_photo://查看头像
                // No profile yet, or null or empty avatar: no preview opens.
                if (userInfo == null || userInfo.avatar == null || userInfo.avatar.equals("")) return;
                List<String> list = new ArrayList<>();
                list.add(userInfo.avatar);
                // The preview opens at item 0 of a one-item list. The cast below is valid because
                // list was created as an ArrayList.
                PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
                intent.setCurrentItem(0);
                intent.setPhotoPaths((ArrayList<String>) list);
                intent.setCurrentNum(list.size());
                intent.setImageWhere(2);
                startActivity(intent);
                break;
            case R.id.iv_mine_top_more://查看更多
                openActivity(this, SettingActivity.class);
                break;
            case R.id.tv_mine_change_info://关注
                // concernUser repeats this login check; this path also shows a toast before
                // redirecting to login.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    toastMsg("请先登录！");
                    startActivity(new Intent(this,LoginActivity.class));
                    return;
                }
                concernUser();
                break;
        }
    }

    /**
     * 设置个人信息
     */
    private void showUserData() {
        // The follow button's state is reset from user_follower on each profile reply. Followed
        // shows it disabled and grey with the followed label; otherwise it is enabled and red and
        // keeps its current text.
        if (userInfo.user_follower) {
            tvMineChangeInfo.setEnabled(false);
            tvMineChangeInfo.setText("已关注");
            tvMineChangeInfo.setBackgroundColor(getResources().getColor(R.color.gray_b5b5b5));
        } else {
            tvMineChangeInfo.setEnabled(true);
            tvMineChangeInfo.setBackgroundColor(getResources().getColor(R.color.red_fe2c55));
        }
        tvName.setText(userInfo.username);
        tvMineSex.setText(userInfo.sex_txt);
        ivMineSex.setVisibility(View.VISIBLE);
        // A sex value of 1 picks the man icon; any other value, including 0, picks the girl icon.
        ivMineSex.setImageResource(userInfo.sex == 1 ? R.drawable.icon_mine_sex_man : R.drawable.icon_mine_sex_girl);
        //头像背景图
        App.setImage(this, userInfo.avatar, ivMinePhoto);
        // The same avatar URL fills the photo and both background images.
        App.setImage(this, userInfo.avatar, ivMineContentBg);
        App.setImage(this, userInfo.avatar, ivMineHeaderBg);
        //地理位置
        tvMineLocation.setText(userInfo.province_txt);
        // The two texts are joined with one space, so a target_txt of "A" and a direction_txt of
        // "B" show as "A B".
        tvMineTarget.setText(userInfo.target_txt+" "+userInfo.direction_txt);
        //id
        tvMineId.setText("艺视号： " + userInfo.yspid);
        // The text is set first and then hidden when yspid is null or empty, so the bare label is
        // never shown without an id.
        if (userInfo.yspid == null || userInfo.yspid.equals("")) {
            tvMineId.setVisibility(View.GONE);
        } else {
            tvMineId.setVisibility(View.VISIBLE);
        }
        //个性签名
        tvMineSignature.setText(userInfo.signature.equals("") ? "暂无" : userInfo.signature);
        //获赞,关注粉丝
        tvMinePraise.setText(userInfo.praise + " 获赞");
        // Each count is shown as the number, a space, then the label; for example, followers 12
        // shows as "12 关注".
        tvMineAttention.setText(userInfo.followers + " 关注");
        tvMineFans.setText(userInfo.fans + " 粉丝");
        tvMineComment.setText(userInfo.comment + " 评论");
    }

}
