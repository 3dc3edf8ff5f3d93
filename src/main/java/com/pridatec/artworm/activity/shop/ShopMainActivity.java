/*
 * Shows the shop home screen: a two-column grid of recommended goods whose first row is a header
 * holding an auto-scrolling banner, its page dots and four category links. Goods arrive in pages
 * of 20 through getShopRecomment, with page as the shared cursor. Banners arrive through
 * getBanner. Both replies come back to httpResponse, told apart by request codes 1 and 2.
 * setListener uses the header holder and adapter that initView creates. Banner auto-scroll is a
 * self-reposting runnable on mHandler, paused through canScroll and cancelled in onDestroy.
 */
package com.pridatec.artworm.activity.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.adapter.BannerAdapter;
import com.pridatec.artworm.adapter.GoodAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BannerInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.GoodInfo;
import com.pridatec.artworm.event.OtherLoginEvent;
import com.pridatec.artworm.event.UserLoginEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.AlphaAndScalePageTransformer;
import com.pridatec.artworm.utils.FixedSpeedScroller;
import com.pridatec.artworm.views.BannerViewPager;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Auto-scroll interval in milliseconds: while canScroll is true, the banner advances one page
     * every 5 seconds.
     */
    private static final int TIME = 5000;
    @BindView(R.id.recy_good)
    RecyclerView recyGood;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    View view;
    GoodAdapter adapter;
    /**
     * Page cursor for goods: 0 before a refresh, then the number of the last requested page,
     * because getShopRecomment increments it before sending.
     */
    int page = 0;
    private View headView;
    ViewHolder headerHolder;
    /**
     * Guards setOthers so the initial refresh, with its spinner, runs only the first time.
     */
    private Boolean isLoad = false;
    List<BannerInfo> bannerInfos;
    /**
     * Cleared in onPause and set in onResume; the auto-scroll runnable keeps ticking but skips the
     * page change while this is false.
     */
    public Boolean canScroll = true;
    private Handler mHandler = new Handler();


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.color_shop, true);
        setContentView(R.layout.activity_shop_main);
        // The header is inflated without a parent and later added to the adapter in setListener,
        // so it scrolls with the grid as position 0.
        headView = getLayoutInflater().inflate(R.layout.header_home_shop, null);
        headerHolder = new ViewHolder(headView);
        adapter = new GoodAdapter(null);
        // Paired with unregister in onDestroy; the two @Subscribe methods receive login events
        // until then.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        ivShopCar.setOnClickListener(this);
        recyGood.setLayoutManager(new GridLayoutManager(this, 2));
        recyGood.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Position 0 is the header, so it gets no offsets and goods start at position 1.
                // Odd positions get 16dp left and 7dp right, and even ones the reverse: position 1
                // gets left 16/right 7, and position 2 gets left 7/right 16. Two neighbouring
                // cards therefore sit 7 + 7 = 14dp apart when odd positions fall in the left
                // column.
                if (itemPosition == 0) {
                    outRect.top = 0;
                    outRect.bottom = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.top = dp(10);
                    outRect.bottom = dp(10);
                    outRect.left = itemPosition % 2 == 0 ? dp(7) : dp(16);
                    outRect.right = itemPosition % 2 == 0 ? dp(16) : dp(7);
                }
            }
        });
        recyGood.setAdapter(adapter);
        adapter.openLoadAnimation();
        // Passing recyGood ties load-more to this list; onLoadMoreRequested then fetches the next
        // page.
        adapter.setOnLoadMoreListener(this, recyGood);
        //设置缓存页面个数
        headerHolder.vpBanner.setOffscreenPageLimit(2);
        //设置页面间距
        headerHolder.vpBanner.setPageMargin(Utils.dp2Px(this, 7));
        //透明度变化
        headerHolder.vpBanner.setPageTransformer(true, new AlphaAndScalePageTransformer());
        headerHolder.vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                //监听图片，设置当前圆点
                setDotSelect(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Swaps the pager's scroller before any page is shown, so every page change, auto-scroll
        // included, animates over 800 ms.
        setScroll();
        adapter.addHeaderView(headView);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        headerHolder.tvClassBook.setOnClickListener(this);
        headerHolder.tvCalssBeauty.setOnClickListener(this);
        headerHolder.tvClassCloth.setOnClickListener(this);
        headerHolder.tvClassPeriphery.setOnClickListener(this);

    }

    @Override
    public void setOthers() {
        setTopBar("商城");
        setTopBarBg(R.color.color_shop);
        // isLoad flips first so later setOthers calls do not reload. The spinner is shown by hand
        // because setRefreshing does not call onRefresh itself.
        if (!isLoad) {
            isLoad = true;
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void otherLogin(OtherLoginEvent event) {
        // Dropping the cached banners makes onRefresh fetch them again, along with goods from page
        // 1.
        bannerInfos = null;
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void userLogin(UserLoginEvent event) {
        bannerInfos = null;
        onRefresh();
    }

    //设置圆点
    private void setDotSelect(int index) {
        headerHolder.llDot.removeAllViews();
        // Rebuilds one dot per banner on every page change rather than toggling the existing dots;
        // with an empty list no dot is added.
        for (int i = 0; i < bannerInfos.size(); i++) {
            ImageView view = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(Utils.dp2Px(this, 4), 0, 0, 0);
            view.setLayoutParams(lp);

            // index is a raw pager position, so the modulo maps it to a banner: with 3 banners,
            // position 3001 gives 3001 % 3 = 1 and selects the second dot.
            if ((index % bannerInfos.size()) == i) {
                view.setImageResource(R.drawable.bg_dot_select);
            } else {
                view.setImageResource(R.drawable.bg_dot_normal);
            }

            headerHolder.llDot.addView(view);

        }

    }


    @Override
    public void onRefresh() {
        // Banners are requested only when none are cached, so a plain pull-to-refresh reloads just
        // the goods.
        if (bannerInfos == null || bannerInfos.size() == 0) {
            getBanner();
        }
        // Reset to 0 because getShopRecomment increments before requesting, so a refresh always
        // asks for page 1.
        page = 0;
        getShopRecomment();
    }

    @Override
    public void onLoadMoreRequested() {
        getShopRecomment();
    }

    private void getShopRecomment() {
        // Incremented before the request; if loading fails, onGoodsFailed steps it back so the
        // next load-more retries the same page.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("page", page);
        // Must equal the 20 in httpResponse, where a shorter reply marks the last page.
        map.put("pagerows", 20);
        Observable<BaseModel<List<GoodInfo>>> model = RtRxOkHttp.getApiService().getRecommendShop(CreateParamsUtil.createRequestBody(map));
        // Request code 2 routes the reply to the goods branch of httpResponse; the banner request
        // uses 1.
        RtRxOkHttp.getInstance().createRtRx(model, this, 2);
    }

    //获取banner
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("label", 2);
        Observable<BaseModel<List<BannerInfo>>> model = RtRxOkHttp.getApiService().getCourseBanner(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(model, this, 1);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_shop_car:
                // An empty token sends the user to login instead of the cart.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, ShopCarActivity.class));
                }
                break;
            case R.id.tv_class_book:
                // Each category label opens ShopListActivity with its own type as a string extra,
                // "1" to "4".
                startActivity(new Intent(this, ShopListActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_class_cloth:
                startActivity(new Intent(this, ShopListActivity.class).putExtra("type", "2"));
                break;
            case R.id.tv_class_beauty:
                startActivity(new Intent(this, ShopListActivity.class).putExtra("type", "3"));
                break;
            case R.id.tv_class_periphery:
                startActivity(new Intent(this, ShopListActivity.class).putExtra("type", "4"));
                break;
        }
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        switch (requestCode) {
            case 1:
                // Either reply hides the refresh spinner, so when banners and goods are loading
                // together, the first reply to arrive hides it.
                swipeRefresh.setRefreshing(false);
                if (isSuccess) {
                    BaseModel<List<BannerInfo>> model = (BaseModel<List<BannerInfo>>) object;
                    // Only code 1 counts as success; any other code or a failed call leaves the
                    // previous banners in place.
                    if (model.code == 1) {
                        bannerInfos = model.data;
                        solveBanner();
                    }
                }
                break;
            case 2:
                swipeRefresh.setRefreshing(false);
                if (isSuccess) {
                    BaseModel<List<GoodInfo>> model = (BaseModel<List<GoodInfo>>) object;
                    if (model.code == 1) {
                        // Page 1 means a refresh, so the list is replaced; later pages are
                        // appended to it.
                        if (page == 1) {
                            adapter.setNewData(model.data);
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData(model.data);
                        }
                        // A page with fewer than 20 goods, for example 13, is the last one, so
                        // load-more ends. A full page of 20 leaves it open for another request.
                        if (model.data.size() < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        toastMsg(model.msg);
                        onGoodsFailed();
                    }
                } else {
                    onGoodsFailed();
                }
                break;
        }
    }

    private void onGoodsFailed() {
        // Only load-more pages are rolled back. On page 1 the cursor stays at 1, and the next
        // refresh resets it anyway.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

    private void solveBanner() {
        // Builds the banner pager 200 ms later; this and the auto-scroll both run on mHandler.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                //设置填充ViewPager页面的适配器
                headerHolder.bannerAdapter = new BannerAdapter(bannerInfos, ShopMainActivity.this);
                headerHolder.vpBanner.setAdapter(headerHolder.bannerAdapter);
                if (bannerInfos == null) {
                    // The start position is a multiple of the banner count, so setDotSelect's
                    // modulo maps it to the first banner: with 4 banners the pager opens at 4000,
                    // and 4000 % 4 = 0.
                    headerHolder.vpBanner.setCurrentItem(1000);
                } else {
                    headerHolder.vpBanner.setCurrentItem(bannerInfos.size() * 1000);
                }
                // Removing first keeps a single auto-scroll chain even when banners load again
                // after a login event.
                mHandler.removeCallbacks(runnableForViewPager);
                mHandler.postDelayed(runnableForViewPager, TIME);
            }
        }, 200);
    }

    private void setScroll() {
        // Reflection replaces ViewPager's private mScroller. Any failure is only printed, and the
        // pager keeps its default scroll speed.
        try {
            Class clzz = Class.forName("android.support.v4.view.ViewPager");
            Field field = clzz.getDeclaredField("mScroller");
            FixedSpeedScroller scroll = new FixedSpeedScroller(this,
                    new LinearOutSlowInInterpolator());
            scroll.setmDuration(800);
            field.setAccessible(true);
            field.set(headerHolder.vpBanner, scroll);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Runnable runnableForViewPager = new Runnable() {
        public void run() {
            try {
                // Reposting before the scroll keeps the cycle alive while paused or if
                // setCurrentItem throws; only removing the callbacks stops it.
                mHandler.postDelayed(this, TIME);
                if (canScroll) {
                    // Moves one page forward with animation; the page-change listener then updates
                    // the dots through setDotSelect.
                    headerHolder.vpBanner.setCurrentItem(headerHolder.vpBanner.getCurrentItem() + 1, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        canScroll = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        canScroll = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both the auto-scroll loop and any pending solveBanner post, so neither runs after
        // the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the header views; bannerAdapter stays null until solveBanner builds it after banners
     * arrive.
     */
    static class ViewHolder {
        @BindView(R.id.vp_banner)
        BannerViewPager vpBanner;
        @BindView(R.id.ll_dot)
        LinearLayout llDot;
        @BindView(R.id.tv_class_book)
        TextView tvClassBook;
        @BindView(R.id.tv_class_cloth)
        TextView tvClassCloth;
        @BindView(R.id.tv_class_beauty)
        TextView tvCalssBeauty;
        @BindView(R.id.tv_class_periphery)
        TextView tvClassPeriphery;
        BannerAdapter bannerAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
