/*
 * Shows a paged two-column grid of goods for one category, with sort tabs, a keyword search box
 * and a right-side drawer that filters by major. initView must run before setListener, because
 * setListener uses the popup and the adapters it creates; setOthers then fills the header and
 * starts the first load. Sorting, searching, filtering and pull-to-refresh all end in onRefresh,
 * which resets page, while load-more calls getGoodInfo directly. getGoodInfo builds its request
 * from the shared fields sortType, isSortSeq, type, page and the drawer selection. httpResponse
 * replaces or appends data depending on page and rolls page back on failure.
 */
package com.pridatec.artworm.activity.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.adapter.GoodAdapter;
import com.pridatec.artworm.adapter.ScreenAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.GoodInfo;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.dialog.SelectPopupWindow;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */

public class ShopListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_class_desc)
    TextView tvClassDesc;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_sort_synthes)
    TextView tvSortSynthes;
    @BindView(R.id.tv_sort_sales)
    TextView tvSortSales;
    @BindView(R.id.tv_sort_price)
    TextView tvSortPrice;
    @BindView(R.id.tv_sort_screen)
    TextView tvSortScreen;
    @BindView(R.id.recy_good)
    RecyclerView recyGood;
    @BindView(R.id.recy_screen)
    RecyclerView recyScreen;
    @BindView(R.id.drawer_shop)
    DrawerLayout drawerShop;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;

    /**
     * Created with no data; httpResponse fills it from the responses.
     */
    GoodAdapter adapter;
    ScreenAdapter screenAdapter;
    SelectPopupWindow popupWindow;

    /**
     * 0 for 综合, 1 for 销量, 2 for 价格; starting at 0 means the first request sends the complex
     * parameter.
     */
    private int sortType;
    /**
     * Sort direction; it only changes the request and arrow icon while sortType is 2.
     */
    private Boolean isSortSeq = true;
    /**
     * Category read from the intent; getGoodInfo sends it and initTab uses it to choose the
     * header.
     */
    private String type;


    /**
     * Price arrow icons; their bounds are set in initDrawable.
     */
    Drawable normalSort;
    Drawable reverseSort;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_shop_list);

        popupWindow = new SelectPopupWindow(this);
        // The caller must supply this extra, since initTab switches on it and a switch on a null
        // String throws NullPointerException.
        type = getIntent().getStringExtra("type");
        adapter = new GoodAdapter(null);
        List<MajorBean> majors = new ArrayList<>();
        // The shared list is copied so that removing its first entry below leaves App's list
        // unchanged; an empty list makes remove(0) throw.
        majors.addAll(App.getInstance().dataBasic.majorBeans);
        majors.remove(0);
        screenAdapter = new ScreenAdapter(majors);
        initDrawable();
    }

    @Override
    public void setListener() {
        drawerShop.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁止划开，只能点开和点关闭来操作
        // Any choice in the popup relabels the tab and goes through selectSort(0), so choosing
        // again while already on 综合 also flips isSortSeq.
        popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
            @Override
            public void select(int state) {
                tvSortSynthes.setText("综合");
                selectSort(0);
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The box is rewritten with its trimmed text so getGoodInfo, which reads the
                    // box, sends the keyword without surrounding spaces; returning true consumes
                    // the search action.
                    etKeyword.setText(Utils.getText(etKeyword).trim());
                    hideKeyboard();
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
        recyScreen.setLayoutManager(new GridLayoutManager(this, 3));
        recyScreen.setAdapter(screenAdapter);
        recyScreen.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                outRect.top = dp(5);
                outRect.bottom = dp(5);
                // With three columns, position 3 gets left 10 and right 5, and position 4 gets 5
                // and 5. This makes 10dp outer margins and 5+5=10dp gaps between columns.
                outRect.left = dp(itemPosition % 3 == 0 ? 10 : 5);
                outRect.right = dp(itemPosition % 3 == 2 ? 10 : 5);
            }
        });


        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        recyGood.setLayoutManager(new GridLayoutManager(this, 2));
        recyGood.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                outRect.top = dp(10);
                outRect.bottom = dp(10);
                // Position 0 is the left column (left 16, right 7) and position 1 the right one
                // (left 7, right 16), which gives a 14dp gap between the two.
                outRect.left = dp(itemPosition % 2 == 0 ? 16 : 7);
                outRect.right = dp(itemPosition % 2 == 0 ? 7 : 16);
            }
        });
        recyGood.setAdapter(adapter);
        adapter.openLoadAnimation();
        // Load-more skips onRefresh, so page is not reset and the next page is fetched.
        adapter.setOnLoadMoreListener(() -> getGoodInfo(), recyGood);
    }

    @Override
    public void setOthers() {

        initTab();
        // The spinner is switched on by hand because setRefreshing(true) does not invoke
        // onRefresh.
        onRefresh();
        swipeRefresh.setRefreshing(true);
    }

    @OnClick({R.id.iv_title_left, R.id.iv_shop_car, R.id.tv_sort_synthes,
            R.id.ll_synthes, R.id.tv_sort_sales, R.id.ll_sales, R.id.tv_sort_price,
            R.id.ll_price, R.id.tv_sort_screen, R.id.ll_screen,
            R.id.tv_screen_reset, R.id.tv_screen_confim})
    public void onViewClicked(View view) {
        // Each sort option has both a label and a container id mapped to the same case, so a tap
        // anywhere in that tab has the same effect.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.iv_shop_car:
                // Without a token the cart is not opened; the user is sent to login instead.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));

                } else {
                    startActivity(new Intent(this, ShopCarActivity.class));
                }
                break;
            case R.id.ll_synthes://综合
            case R.id.tv_sort_synthes://综合
                // 综合 does not sort directly; sorting happens when a popup entry is picked, through
                // the listener set in setListener.
                showSynthesPopup();
                break;
            case R.id.ll_sales://销量
            case R.id.tv_sort_sales://销量
                selectSort(1);
                break;
            case R.id.ll_price://价格
            case R.id.tv_sort_price://价格
                selectSort(2);
                break;
            case R.id.ll_screen://筛选
            case R.id.tv_sort_screen://筛选
                drawerShop.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_screen_reset:
                // The adapter is reset before onRefresh so the request reads the cleared
                // selection; unlike confirm, the drawer stays open.
                screenAdapter.reSet();
                onRefresh();
                swipeRefresh.setRefreshing(true);

                break;
            case R.id.tv_screen_confim:
                drawerShop.closeDrawer(Gravity.RIGHT);
                onRefresh();
                swipeRefresh.setRefreshing(true);
                break;
        }

    }

    private void showSynthesPopup() {
        List<String> list = new ArrayList<>();
        list.add("综合排序");
        list.add("新品优先");
        list.add("评论数从高到低");
        popupWindow.showPopup(tvSortSynthes, list);
    }

    /**
     * 初始化tab上的内容 通过传递过来的type值判断加载什么东西
     */
    private void initTab() {
        // A type other than "1" to "4" matches no case and leaves the header as the layout defines
        // it.
        switch (type) {
            case "1"://图书
                ivClass.setImageResource(R.drawable.bg_73);
                tvType.setText("图书");
                tvTitle.setText("图书");
                tvClassDesc.setText("独家研发，针对艺考，你的艺考书籍专家");
                break;
            case "2"://服装
                ivClass.setImageResource(R.drawable.bg_74);
                tvType.setText("服装");
                tvTitle.setText("服装");
                tvClassDesc.setText("形象设计，私人定制，自信源自专业");
                break;
            case "3"://美妆
                ivClass.setImageResource(R.drawable.bg_75);
                tvType.setText("美妆");
                tvTitle.setText("美妆");
                tvClassDesc.setText("顶尖专业，行业标杆，妆台最美的你");
                break;
            case "4"://周边
                ivClass.setImageResource(R.drawable.bg_76);
                tvType.setText("周边");
                tvTitle.setText("周边");
                tvClassDesc.setText("艺考百宝箱，你想要的都在这里");
                break;
        }

    }

    /**
     * 初始化图片
     * 排序的图片
     */
    private void initDrawable() {
        // The bounds matter because selectSort uses setCompoundDrawables, which draws with the
        // drawable's bounds rather than its intrinsic size.
        normalSort = getResources().getDrawable(R.drawable.bg_px_top);
        /// 这一步必须要做,否则不会显示.
        normalSort.setBounds(0, 0, normalSort.getMinimumWidth(), normalSort.getMinimumHeight());
        reverseSort = getResources().getDrawable(R.drawable.bg_px_bottom);
        /// 这一步必须要做,否则不会显示.
        reverseSort.setBounds(0, 0, reverseSort.getMinimumWidth(), reverseSort.getMinimumHeight());

    }

    /**
     * 传输int值，选择之后重新赋值，拿文字颜色也会变化
     *
     * @param state 0-综合，1-销量，2-价格
     */
    private void selectSort(int state) {
        //再次点击同一项时切换排序方向，切换到其他项时重置
        if (state == sortType) {
            // Example: on price with isSortSeq true, tapping price again sets false, so the
            // request sends "1" and the reverse arrow shows. Tapping sales then sets sortType 1
            // and isSortSeq back to true.
            sortType = state;
            isSortSeq = !isSortSeq;
        } else {
            sortType = state;
            isSortSeq = true;
        }
        // Only the active tab is tinted colorShop; the other two turn black.
        tvSortSynthes.setTextColor(getResources().getColor(state == 0 ? R.color.colorShop : R.color.black));
        tvSortSales.setTextColor(getResources().getColor(state == 1 ? R.color.colorShop : R.color.black));
        tvSortPrice.setTextColor(getResources().getColor(state == 2 ? R.color.colorShop : R.color.black));
        // On sales the price arrow is reset to normal; otherwise it follows isSortSeq, including
        // on 综合, where that flag may have been flipped by the popup.
        if (sortType==1){
            tvSortPrice.setCompoundDrawables(null, null,normalSort, null);
        }else {
            tvSortPrice.setCompoundDrawables(null, null, isSortSeq?normalSort:reverseSort, null);
        }
        onRefresh();
        swipeRefresh.setRefreshing(true);

    }

    @Override
    public void onRefresh() {
        // Zero rather than one, because getGoodInfo increments page before sending, so a refresh
        // requests page 1.
        page = 0;
        getGoodInfo();
    }

    /**
     * One-based page of the last request; httpResponse uses page 1 to decide between replacing and
     * appending.
     */
    int page = 0;

    private void getGoodInfo() {
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", type);
        params.put("key", Utils.getText(etKeyword));
        //按综合排序，和tag那个打通
        if (sortType == 0) {
            // Sends whatever tag is on the 综合 tab view when the request is built.
            params.put("complex", tvSortSynthes.getTag());
        }
        if (sortType == 1) {        //销量，固定值
            params.put("sales", 1);
        }
        if (sortType == 2) {        //按价格排序，转换
            // isSortSeq true sends "2" and false sends "1".
            params.put("price", isSortSeq ? "2" : "1");
        }
        // The drawer filter is added only when the adapter reports a selected major.
        if (screenAdapter.getSelectMajor() != null)//筛选专业
            params.put("specialty", screenAdapter.getSelectMajor().id);
        params.put("page", page);
        // Page size 20 must match the size check in httpResponse that detects the last page.
        params.put("pagerows", 20);
        Observable<BaseModel<List<GoodInfo>>> observable = RtRxOkHttp.getApiService().getGoodList(CreateParamsUtil.createRequestBody(params));
        // Request code 1; the result comes back through httpResponse on this activity.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean isSuc, int requestCode) {
        // The views may already be released when a late response arrives, so the spinner and
        // load-more state are only updated while swipeRefresh is still set.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        if (isSuc) {
            BaseModel<List<GoodInfo>> baseModel = (BaseModel<List<GoodInfo>>) object;
            if (baseModel.code == 1) {
                // Example: a refresh sends page 1, so the list is replaced and scrolled to the
                // top; a later load-more sends page 2, so the items are appended.
                if (page == 1) {
                    adapter.setNewData(baseModel.data);
                    if (recyGood != null) {
                        recyGood.scrollToPosition(0);
                    }
                } else {
                    adapter.addData(baseModel.data);
                }

                // For example, 13 items ends load-more. Exactly 20 keeps it enabled, so one more
                // request is made, and a reply with fewer items then ends it.
                if (baseModel.data.size() < 20) {
                    adapter.loadMoreEnd();
                }
                // A new empty view is installed after every successful response; the adapter shows
                // it while the list has no items.
                EmptyView emptyView = new EmptyView(this);
                emptyView.setEmptyPic(R.drawable.bg_shop_no);
                emptyView.setEmptyText("暂无相关数据");
                adapter.setEmptyView(emptyView);
            } else {
                toastMsg(baseModel.msg);
                // Rolling page back means the next load-more asks for the same page again; for
                // example, a failed page 3 leaves page 2, so the retry sends 3.
                page--;
            }
        } else {
            page--;
        }
    }
}
