/*
 * Shows the shop home tab: a two-column grid of recommended goods under a header with an
 * auto-rotating banner and four category shortcuts, plus a cart button. initView inflates the
 * layouts and registers for login events, setListener wires the grid, banner and refresh control,
 * and onPageSelect triggers the first load. onRefresh and onLoadMoreRequested send network
 * requests whose results return through httpResponse, tagged 1 for banners and 2 for goods,
 * sharing the page counter and bannerInfos. Banner rotation runs on mHandler and is paused through
 * canScroll by the lifecycle callbacks; onDestroyView stops it and unregisters from EventBus.
 */
package com.pridatec.artworm.fragment.home;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.shop.ShopCarActivity;
import com.pridatec.artworm.activity.shop.ShopListActivity;
import com.pridatec.artworm.adapter.BannerAdapter;
import com.pridatec.artworm.adapter.GoodAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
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
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：
 * 商城
 */

public class ShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,

        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recy_good)
    RecyclerView recyGood;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.swipe_refresh)
    NestHorizontalSwipe swipeRefresh;
    private View headView;
    ViewHolder headerHolder;
    /**
     * Last goods page requested; incremented before each request and rolled back on failure, so it
     * reads 1 while the first page is loading or shown.
     */
    int page = 0;
    GoodAdapter adapter;
    /**
     * Set by the first onPageSelect so the automatic initial load happens only once per fragment
     * instance.
     */
    private Boolean isLoad = false;
    /**
     * Banners from the last successful banner response; null until then, and reset to null on
     * login so the next refresh fetches them again.
     */
    List<BannerInfo> bannerInfos;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_shop, null);
        headView = inflater.inflate(R.layout.header_home_shop, null);
        headerHolder = new ViewHolder(headView);
        adapter = new GoodAdapter(null);
        // Paired with the unregister in onDestroyView; the two calls must stay together.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        ivShopCar.setOnClickListener(this);
        recyGood.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyGood.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                // Position 0 is the header added below, so it gets no spacing; goods alternate
                // columns by parity, e.g. position 1 gets dp(16) left and dp(7) right, position 2
                // gets dp(7) left and dp(16) right, putting the wider gap on the outer edges.
                if (position == 0) {
                    outRect.top = 0;
                    outRect.bottom = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.top = dp(10);
                    outRect.bottom = dp(10);
                    outRect.left = dp(position % 2 == 0 ? 7 : 16);
                    outRect.right = dp(position % 2 == 0 ? 16 : 7);
                }
            }
        });
        recyGood.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this, recyGood);
        //轮播
        headerHolder.vpBanner.setOffscreenPageLimit(2);
        headerHolder.vpBanner.setPageMargin(Utils.dp2Px(getActivity(), 7));
        headerHolder.vpBanner.setPageTransformer(true, new AlphaAndScalePageTransformer());
        headerHolder.vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setDotSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every pending callback, which ends the self-reposting banner runnable and any
        // pending solveBanner task that would otherwise touch the destroyed views.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void otherLogin(OtherLoginEvent event) {
        // Dropping the banners makes onRefresh request them again with the new login token.
        bannerInfos = null;
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void userLogin(UserLoginEvent event) {
        bannerInfos = null;
        onRefresh();
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        if (!isLoad) {
            isLoad = true;
            // Shows the spinner here because onRefresh is called directly rather than by a swipe
            // gesture.
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    private void setDotSelect(int position) {
        // The dot row is rebuilt on each page change: one dot per banner, with the dot at position
        // % size marked selected; e.g. 3 banners and page 3001 select dot 1. An empty list adds no
        // dots, so the modulo never divides by zero.
        headerHolder.llDot.removeAllViews();
        if (bannerInfos == null) {
            return;
        }
        for (int i = 0; i < bannerInfos.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(Utils.dp2Px(getActivity(), 4), 0, 0, 0);
            imageView.setLayoutParams(params);
            if (position % bannerInfos.size() == i) {
                imageView.setImageResource(R.drawable.bg_dot_select);
            } else {
                imageView.setImageResource(R.drawable.bg_dot_normal);
            }
            headerHolder.llDot.addView(imageView);
        }
    }

    @Override
    public void onRefresh() {
        // Banners are fetched only when none are loaded; goods always restart from page 1, since
        // page is reset to 0 and then incremented in getShopRecomment.
        if(bannerInfos==null||bannerInfos.size()==0) {
            getBanner();
        }
        page = 0;
        getShopRecomment();
    }

    @Override
    public void onLoadMoreRequested() {
        getShopRecomment();
    }

    private void getShopRecomment() {
        // Incremented before the request so httpResponse can tell page 1 (replace) from later
        // pages (append) by reading page.
        page++;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("access_token", App.getInstance().getToken());
        hashMap.put("page", page);
        // httpResponse compares the returned count against this 20 to decide whether more pages
        // remain.
        hashMap.put("pagerows", 20);
        Observable<BaseModel<List<GoodInfo>>> shopRecomment = RtRxOkHttp.getApiService().getRecommendShop(CreateParamsUtil.createRequestBody(hashMap));
        // Tag 2 routes the result to the goods branch of httpResponse; tag 1 in getBanner routes
        // to the banner branch.
        RtRxOkHttp.getInstance().createRtRx(shopRecomment, this, 2);
    }

    private void getBanner() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("access_token", App.getInstance().getToken());
        hashMap.put("label", 2);
        Observable<BaseModel<List<BannerInfo>>> courseBanner = RtRxOkHttp.getApiService().getCourseBanner(CreateParamsUtil.createRequestBody(hashMap));
        RtRxOkHttp.getInstance().createRtRx(courseBanner, this, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_car:
                // The cart needs a login: with no token the user is sent to LoginActivity instead.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), ShopCarActivity.class));
                break;
            case R.id.tv_class_book:
                // Each category opens ShopListActivity with a type extra from "1" to "4", in the
                // order book, cloth, beauty, periphery.
                startActivity(new Intent(getActivity(), ShopListActivity.class).putExtra("type","1"));
                break;
            case R.id.tv_class_cloth:
                startActivity(new Intent(getActivity(), ShopListActivity.class).putExtra("type","2"));
                break;
            case R.id.tv_class_beauty:
                startActivity(new Intent(getActivity(), ShopListActivity.class).putExtra("type","3"));
                break;
            case R.id.tv_class_periphery:
                startActivity(new Intent(getActivity(), ShopListActivity.class).putExtra("type","4"));
                break;

        }
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int tag) {
        switch (tag) {
            case 1:
                // Both branches stop the spinner whatever the outcome; the null check covers a
                // response arriving while the view field is null.
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                if (isSuccess) {
                    BaseModel baseModel = (BaseModel) result;
                    // Only code 1 counts as success; other codes keep the previous banners.
                    if (baseModel.code == 1) {
                        bannerInfos = (List<BannerInfo>) baseModel.data;
                        solveBanner();
                    }
                }
                break;
            case 2:
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                if (isSuccess) {
                    BaseModel<List<GoodInfo>> baseModel = (BaseModel) result;
                    if (baseModel.code == 1) {
                        if (page == 1) {
                            adapter.setNewData(baseModel.data);
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            adapter.addData(baseModel.data);
                        }
                        // A short page (fewer than the 20 requested) ends paging; a full page lets
                        // the adapter ask for more.
                        if (baseModel.data.size() < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // Undoes the increment from getShopRecomment so a retry asks for the same
                        // page; e.g. a failed page 3 leaves page at 2, and the next load-more
                        // requests 3.
                        page--;
                        adapter.loadMoreFail();
                        toastMsg(baseModel.msg);
                    }
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
                break;
        }
    }


    private void solveBanner() {
        //延时
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                headerHolder.bannerAdapter = new BannerAdapter(bannerInfos, getActivity());
                headerHolder.vpBanner.setAdapter(headerHolder.bannerAdapter);
                if (bannerInfos == null) {
                    headerHolder.vpBanner.setCurrentItem(1000);
                } else {
                    headerHolder.vpBanner.setCurrentItem(1000 * bannerInfos.size());
                }
                // Removing before reposting keeps a single rotation chain; without it each banner
                // load would add another chain and the pager would advance more often than once
                // per TIME.
                mHandler.removeCallbacks(runnableForViewPager);
                mHandler.postDelayed(runnableForViewPager, TIME);
            }
        }, 200);
    }

    /**
     * Holds the header's views; its constructor binds them through ButterKnife, so it must be
     * built from the inflated header before setListener uses its fields.
     */
    static class ViewHolder {
        BannerAdapter bannerAdapter;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Swaps ViewPager's private mScroller field for a FixedSpeedScroller given 800 through
     * setmDuration and a LinearOutSlowInInterpolator. The field is looked up by name, so if it is
     * absent the exception is caught and printed and the pager keeps its own scroller.
     */
    private void setScroll() {
        try {
            Class<?> viewPagerClass = Class.forName("android.support.v4.view.ViewPager");
            Field scroller = viewPagerClass.getDeclaredField("mScroller");
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(getActivity(), new LinearOutSlowInInterpolator());
            fixedSpeedScroller.setmDuration(800);
            scroller.setAccessible(true);

            scroller.set(headerHolder.vpBanner, fixedSpeedScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //轮播相关同步
    public Boolean canScroll = true;
    private Handler mHandler = new Handler();
    Runnable runnableForViewPager = new Runnable() {

        @Override
        public void run() {
            try {
                // Reposts itself first, so the chain keeps ticking every TIME even while canScroll
                // is false or the page change throws.
                mHandler.postDelayed(this, TIME);
                // canScroll gates advancing without stopping the timer: onResume sets it true,
                // onPause false, setUserVisibleHint mirrors visibility, and whichever ran last
                // wins.
                if (canScroll) {
                    headerHolder.vpBanner.setCurrentItem(headerHolder.vpBanner.getCurrentItem() + 1, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Rotation interval in milliseconds, used for the first post in solveBanner and for each
     * repost.
     */
    private static final int TIME = 5000;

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        canScroll = isVisibleToUser;
    }
}
