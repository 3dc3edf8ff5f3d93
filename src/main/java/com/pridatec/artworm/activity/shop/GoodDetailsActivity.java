/*
 * Shows one shop item by its id. The header holds a photo banner, price, sales, stock, location,
 * comments and an optional video, a list of content blocks follows it, and a bottom bar offers
 * share, praise, collect, add-to-cart and buy. initView creates the header holder and adapter that
 * setListener and setOthers use, so it must run before them; setOthers starts the first load
 * through onRefresh. Each request made here through RtRxOkHttp passes this activity as listener
 * with a request code (1 details, 2 cart, 4 praise, 5 collection), and httpResponse dispatches on
 * that code. showDataToView copies the loaded details into the header and the content adapter.
 */
package com.pridatec.artworm.activity.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.adapter.CommentAdapter;
import com.pridatec.artworm.adapter.DetailsContentAdapter;
import com.pridatec.artworm.adapter.GoodBannerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.GoodDetails;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class GoodDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.cb_collection)
    CheckBox cbCollection;
    @BindView(R.id.cb_praise)
    CheckBox cbPraise;
    @BindView(R.id.tv_shopcar_add)
    TextView tvShopcarAdd;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    private View headerView;
    /**
     * Goods id from the launching intent, or -1 when the extra is absent. It is sent as is in
     * every request and in the extras for the comment and order screens.
     */
    private int id;
    /**
     * Renders details.content below the header. It starts with no data and is refilled on each
     * successful load.
     */
    DetailsContentAdapter adapter;
    ViewHolder headerHolder;
    /**
     * Null until the first successful details reply, and replaced on every later one.
     */
    GoodDetails details;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_good_details);
        id = getIntent().getIntExtra("id", -1);
        // Inflated with no parent because setListener adds it to the content adapter as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_good, null);
        headerHolder = new ViewHolder(headerView);
        // The adapter gets the display width less dp(20) as its second argument.
        adapter = new DetailsContentAdapter(null, Utils.getDisplayWidth(this) - dp(20));
        // Sends a userOperation call for this goods id as soon as the page opens; the empty
        // listener discards its reply.
        userOperation(this, 2, 9, id, "", new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean success, int requestCode) {

            }
        });
    }

    @Override
    public void setListener() {
        headerHolder.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows a one-based counter. For position 0 of 5 photos, position + 1 is evaluated
                // first as an int, giving "1/5".
                headerHolder.tvIndex.setText(position + 1 + "/" + details.photo.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The comment list starts empty until the details arrive.
        headerHolder.commentAdapter.setNewData(null);
        headerHolder.tvCommentMore.setOnClickListener(this);
        headerHolder.tvLocation.setOnClickListener(this);
        recyContent.setLayoutManager(new LinearLayoutManager(this));
        recyContent.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        // Pulling down calls onRefresh, which reloads the details.
        swipeRefresh.setOnRefreshListener(this);
        tvShopcarAdd.setOnClickListener(this);
        headerHolder.tvCommentMore.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        cbPraise.setOnClickListener(this);
        cbCollection.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("商品详情");
        setTopRightDrawR(R.drawable.bg_78);
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // The top-bar cart button needs a token; without one it opens login instead of the
                // cart.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(GoodDetailsActivity.this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(GoodDetailsActivity.this, ShopCarActivity.class));
            }
        });
        // Starts the first details load, with the refresh spinner showing.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // Lets the base activity handle the click before the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_shopcar_add:
                addToShopCar();
                break;
            case R.id.tv_comment_more:
                startActivity(new Intent(this, GoodCommentActivity.class).putExtra("id", id));
                break;
            case R.id.tv_share:
                // Sharing does nothing until details and its share block have loaded.
                if (details != null && details.share != null) {
                    // An empty share description falls back to the title, so the title is passed
                    // as the share text too.
                    if (details.share.desc.equals(""))
                        showShare(this, details.share.url, details.share.title, details.share.logo, details.share.title);
                    else showShare(this, details.share.url, details.share.title, details.share.logo, details.share.desc);
                }
                break;
            case R.id.tv_buy_now:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Opens order confirmation for this goods id with a quantity of one.
                startActivity(new Intent(this, OrderConfirmActivity.class)
                        .putExtra("gID", id).putExtra("gnum", 1));
                break;
            case R.id.cb_praise:
                operaPraise();
                break;
            case R.id.cb_collection:
                operaCollection();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with request code 1041 triggers a full reload of the details.
        if (requestCode == 1041) {
            onRefresh();
        }
        // Every result is also forwarded to the share library so that its callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //获取商品详情
    private void getGoodInfo() {
        // Both the loading dialog and the refresh spinner are cleared when the reply to request 1
        // arrives, whether it succeeds or fails.
        showLoading();
        // The token is read at call time, so a login made since the page opened is used on the
        // next refresh.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("goods_id", id);
        Observable<BaseModel<GoodDetails>> observable = RtRxOkHttp.getApiService()
                .getDetailsInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    //添加到购物车
    private void addToShopCar() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("goods_id", id);
        // Adds one unit per tap, under request code 2.
        map.put("total_num", 1);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService()
                .addToShopCar(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    //点赞
    private void operaPraise() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            // The tap has already flipped the box, so it is flipped back before going to login.
            // For example, unchecked becomes checked on tap, then is reverted to unchecked.
            cbPraise.setChecked(!cbPraise.isChecked());
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", id);
        map.put("type", 2);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService()
                .operaPraise(CreateParamsUtil.createRequestBody(map));
        // Praise and collection send the same pid and type; only the endpoint and the request code
        // (4 here) differ.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }

    //收藏
    private void operaCollection() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            // Same undo as in operaPraise: the box returns to its state before the tap.
            cbCollection.setChecked(!cbCollection.isChecked());
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", id);
        map.put("type", 2);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService()
                .operaCollection(CreateParamsUtil.createRequestBody(map));
        // Code 5 is what lets httpResponse restore this box on failure.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here because onRefresh is also called directly from setOthers
        // and onActivityResult, not only by a pull.
        swipeRefresh.setRefreshing(true);
        getGoodInfo();
    }

    /**
     * Praise and collection boxes are toggled on click before the server answers. A failed request
     * flips them back; a failed details or cart request clears the loading state, and any other
     * failed code is ignored here.
     */
    @Override
    public void httpResponse(Object o, boolean success, int requestCode) {
        if (success) {
            switch (requestCode) {
                case 1://商品详情
                    swipeRefresh.setRefreshing(false);
                    dismissLoading();
                    BaseModel<GoodDetails> model = (BaseModel<GoodDetails>) o;
                    // A body code of 1 marks success. Any other value shows the server's message
                    // and keeps the previous details.
                    if (model.code == 1) {
                        details = model.data;
                        showDataToView();
                    } else toastMsg(model.msg);
                    break;
                case 2://添加到购物车
                    swipeRefresh.setRefreshing(false);
                    dismissLoading();
                    BaseModel model1 = (BaseModel) o;
                    if (model1.code == 1) {
                        toastMsg("加入购物车成功");
                    } else toastMsg(model1.msg);
                    break;
                case 4://点赞
                    BaseModel model2 = (BaseModel) o;
                    // On a server refusal, the message is shown and the box is flipped back to its
                    // state before the tap.
                    if (model2.code != 1) {
                        toastMsg(model2.msg);
                        cbPraise.setChecked(!cbPraise.isChecked());
                    } else toastMsg(cbPraise.isChecked() ? "点赞成功" : "取消点赞成功");
                    // Checked here means praise is on, either newly set or restored after a
                    // refused removal. In both cases a userOperation call is sent and its reply
                    // discarded.
                    if (cbPraise.isChecked()) {
                        userOperation(this, 6, 8, 8, "", new HttpRxListener() {
                            @Override
                            public void httpResponse(Object o, boolean success, int requestCode) {

                            }
                        });
                    }
                    break;
                case 5://收藏
                    BaseModel model3 = (BaseModel) o;
                    if (model3.code != 1) {
                        toastMsg(model3.msg);
                        cbCollection.setChecked(!cbCollection.isChecked());
                    } else toastMsg(cbCollection.isChecked() ? "收藏成功" : "取消收藏成功");
                    if (cbCollection.isChecked()) {
                        userOperation(this, 6, 7, 7, "", new HttpRxListener() {
                            @Override
                            public void httpResponse(Object o, boolean success, int requestCode) {

                            }
                        });
                    }
                    break;
            }
        } else {
            // Only the details and cart requests showed loading, so only they clear it when the
            // request itself fails.
            if (requestCode == 1 || requestCode == 2) {
                swipeRefresh.setRefreshing(false);
                dismissLoading();
            }
            // A failed praise or collection request restores its box, just as a server refusal
            // does.
            if (requestCode == 4)
                cbPraise.setChecked(!cbPraise.isChecked());
            if (requestCode == 5)
                cbCollection.setChecked(!cbCollection.isChecked());
        }
    }

    private void showDataToView() {
        recyContent.setVisibility(View.VISIBLE);
        GSYVideoType.setShowType(4);
        // The banner pages are rebuilt from details.photo on each load, with a new
        // GoodBannerAdapter for each page.
        headerHolder.banner.setPages(new CBViewHolderCreator<GoodBannerAdapter>() {
            @Override
            public GoodBannerAdapter createHolder() {
                return new GoodBannerAdapter();
            }
        }, details.photo);
        headerHolder.tvGoodTitle.setText(details.title);
        headerHolder.tvGoodPrice.setText(details.p_price + "虫币");
        headerHolder.tvGoodSales.setText("已售" + details.sell_num + "份");
        headerHolder.tvGoodDesc.setText(details.description);
        // The description row is hidden when its text is null or empty.
        if (TextUtils.isEmpty(details.description)) {
            headerHolder.tvGoodDesc.setVisibility(View.GONE);
        } else {
            headerHolder.tvGoodDesc.setVisibility(View.VISIBLE);
        }
        headerHolder.tvGoodExpress.setVisibility(View.VISIBLE);
        headerHolder.tvGoodStock.setText("库存" + details.stock);
        headerHolder.tvGoodCity.setText(details.province.province);
        headerHolder.commentAdapter.setNewData(details.comment);
        // The comment block is made visible when at least one comment came back; otherwise its
        // visibility is left as it was.
        if (details.comment.size() > 0)
            findView(R.id.ll_comment, headerView).setVisibility(View.VISIBLE);
        adapter.setNewData(details.content);
        // Both boxes take the server state: each is checked only when cang or zan, respectively,
        // equals 1.
        cbCollection.setChecked(details.cang == 1);
        cbPraise.setChecked(details.zan == 1);
        // When there is a video URL, a frame from it becomes the player's thumbnail and the player
        // is prepared. Without one, the player is hidden.
        if (!TextUtils.isEmpty(details.video)) {
            ImageView view = new ImageView(this);
            App.loadVideoScreenshot(this, details.video, view, 1L);
            headerHolder.videoplayer.setThumbImageView(view);
            headerHolder.videoplayer.setViedoUrl(details.video);
            headerHolder.videoplayer.prepare();
        } else {
            headerHolder.videoplayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is ignored while the player's canGoBack returns false.
        if (!headerHolder.videoplayer.canGoBack())
            return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        headerHolder.videoplayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        headerHolder.videoplayer.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        headerHolder.videoplayer.onResume();
    }

    /**
     * Holds the header's views. ButterKnife fills them in the constructor, so they exist from the
     * moment the holder does.
     */
    static class ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner banner;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @BindView(R.id.tv_good_sales)
        TextView tvGoodSales;
        @BindView(R.id.tv_good_title)
        TextView tvGoodTitle;
        @BindView(R.id.tv_good_desc)
        TextView tvGoodDesc;
        @BindView(R.id.tv_good_express)
        TextView tvGoodExpress;
        @BindView(R.id.tv_good_stock)
        TextView tvGoodStock;
        @BindView(R.id.tv_good_city)
        TextView tvGoodCity;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_comment_more)
        TextView tvCommentMore;
        @BindView(R.id.recy_comment)
        RecyclerView recyComment;
        @BindView(R.id.customvideoplayer)
        CustomVideoPlayer videoplayer;
        CommentAdapter commentAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The comment adapter starts with no data and is configured before it is attached.
            commentAdapter = new CommentAdapter(null);
            commentAdapter.setGood(true);
            commentAdapter.setShowImg(false);
            // Must come after the bind above, since recyComment is null until bind has run.
            recyComment.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyComment.setAdapter(commentAdapter);
        }
    }
}
