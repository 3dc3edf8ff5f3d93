/*
 * Shows one book's details: a header with cover, lock state, title, price and an optional video,
 * above a list of content items. It also handles QR codes scanned from this screen. getBookInfo,
 * distingCode and activateVip each send a request with this activity as listener and a code of 1,
 * 2 or 3, and httpResponse switches on that code. The loaded bookInfo is shared by the header, the
 * buy button and the audio route. Scan results come back through onActivityResult, which either
 * routes on the parsed QR type or sends the raw text to distingCode for the server to identify.
 */
package com.pridatec.artworm.activity.book;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.BigImgActivity;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.cultural.CulturalMainActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.school.SchoolListActivity;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.adapter.DetailsContentAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.BookInfo;
import com.pridatec.artworm.bean.QRInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.QrCodeUtils;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recy_book)
    RecyclerView recyBook;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_book_look)
    TextView tvBookLook;
    /**
     * Created in initView with no data and an item width of the display width minus dp(20). Items
     * arrive later through setNewData in showData.
     */
    DetailsContentAdapter adapter;
    //header
    View headView;
    /**
     * Holds the views of headView. headView is inflated without a parent and added to the adapter
     * as a list header, so these views live inside the list, not in the activity layout.
     */
    ViewHolder headHolder;
    /**
     * Its fields are filled by ButterKnife.bind in the constructor and are non-null once
     * construction finishes, because every lookup is required.
     */
    static class ViewHolder {

        @BindView(R.id.iv_cover)
        RoundImageView ivCover;
        @BindView(R.id.tv_activation)
        TextView tvActivation;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        @BindView(R.id.customvideoplayer)
        CustomVideoPlayer videoplayer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Book id from the launching intent, or -1 when the extra is absent. It is sent unchanged as
     * bookid and passed on to ActivationActivity.
     */
    private int id;
    /**
     * Null until a load answer with code 1 arrives. The buy button and the audio route test it for
     * null before reading it.
     */
    BookInfo bookInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_book_details);
        id = getIntent().getIntExtra("id", -1);
        adapter = new DetailsContentAdapter(null, Utils.getDisplayWidth(this) - dp(20));
        headView = LayoutInflater.from(this).inflate(R.layout.header_book, null);
        headHolder = new ViewHolder(headView);
        // The listener's body is empty, so the result of this call, success or failure, has no
        // effect on the screen.
        userOperation(this, 4, 9, id, "", new HttpRxListener() {
            @Override
            public void httpResponse(Object result, boolean isSuccess, int requestCode) {

            }
        });
    }

    @Override
    public void setListener() {
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        recyBook.setLayoutManager(new LinearLayoutManager(this));
        recyBook.setNestedScrollingEnabled(false);
        // Uses adapter and headView created in initView, so setListener must run after initView.
        adapter.addHeaderView(headView);
        recyBook.setAdapter(adapter);
        // All three clickable views share onClick, which tells them apart by v.getId().
        tvBookLook.setOnClickListener(this);
        headHolder.tvActivation.setOnClickListener(this);
        headHolder.tvBuy.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // Calling setRefreshing(true) in code does not fire onRefresh, so the spinner is shown
        // here by hand. httpResponse hides it on every outcome.
        swipeRefresh.setRefreshing(true);
        getBookInfo();

    }

    private void getBookInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("bookid", id);
        Observable<BaseModel<BookInfo>> observable = RtRxOkHttp.getApiService().getBookDetails(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_book_look:
                // Scanning and activation both need a token. A null or empty token opens
                // LoginActivity and returns, without opening the scanner or activation screen.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }

                // Request code 1000 is matched in onActivityResult to read the scanned text.
                startActivityForResult(new Intent(this, CaptureActivity.class), 1000);
                break;
            case R.id.tv_activation:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // When ActivationActivity returns RESULT_OK under 1001, onActivityResult reloads
                // the book.
                startActivityForResult(new Intent(this, ActivationActivity.class).putExtra("BookInfo", bookInfo).putExtra("id",id), 1001);
                break;
            case R.id.tv_buy:
                // Without loaded data there is no goods_id, so the tap only retries the load
                // instead of opening the goods page.
                if (bookInfo == null) {
                    getBookInfo();
                    return;
                }
                startActivity(new Intent(this, GoodDetailsActivity.class).putExtra("id", bookInfo.goods_id));
                break;
        }
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        getBookInfo();
    }

    /**
     * Shows a loading indicator, which httpResponse dismisses under request code 2 whether or not
     * the request succeeded.
     */
    private void distingCode(String code) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("qrcode", code);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().distingCode(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * The parameter id is a QR id sent as qrcode. It shadows the book id field inside this method.
     */
    private void activateVip(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("qrcode", id);
        Observable<BaseModel<QRInfo>> observable = RtRxOkHttp.getApiService().activateVip(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        // Loading and the refresh spinner are cleared before the success check, so a failed
        // request still stops both.
        dismissLoading();
        swipeRefresh.setRefreshing(false);
        if (!isSuccess) {
            return;
        }
        switch (requestCode) {
            case 1:
                BaseModel<BookInfo> bookInfoBaseModel = (BaseModel<BookInfo>) result;
                // Any server code other than 1 leaves bookInfo and the header unchanged.
                if (bookInfoBaseModel.code == 1) {
                    bookInfo = bookInfoBaseModel.data;
                    showData(bookInfo);
                }
                break;
            case 2:
                BaseModel<String> model = (BaseModel<String>) result;
                if (model.code == 1) {
                    // The returned text is routed by substring, tested in order: video, then
                    // image, then JSON, then audio. So "a.mp4.png" opens the video player. The
                    // .avi, .mov and .wmv checks are case-sensitive, so "clip.AVI" falls through
                    // to audio.
                    if (model.data.contains(".MP4") || model.data.contains(".mp4") || model.data.contains(".avi") || model.data.contains(".mov")||model.data.contains(".wmv")) {
                        startActivity(new Intent(this, VideoPlayActivity.class).putExtra("url",model.data));
                        break;
                    }
                    if (model.data.contains(".png") || model.data.contains(".jpg")) {
                        List<String> url = new ArrayList<>();
                        url.add(model.data);
                        // One image is passed as both the thumbnail and the full list, with
                        // tvBookLook as the shared-element view for the transition.
                        openImages(0, url, url, tvBookLook);
                        break;
                    }
                    // Text starting with { is parsed as QRInfo. Only type 5 opens a screen; any
                    // other type does nothing but still leaves the switch.
                    if (model.data.startsWith("{")) {
                        QRInfo qrInfo = new Gson().fromJson(model.data, QRInfo.class);
                        if (qrInfo.getType() == 5) {
                            startActivity(new Intent(this, CulturalMainActivity.class));
                        }
                        break;
                    }
                    // Everything else is treated as audio. It passes bookInfo's title and thumb, or
                    // no values while bookInfo is not loaded.
                    startActivity(new Intent(this, AudioPlayActivity.class).putExtra("title", bookInfo == null ? null : bookInfo.title).putExtra("url", model.data).putExtra("img", bookInfo == null ? null : bookInfo.thumb));

                } else {
                    toastMsg(model.msg);
                }
                break;
            case 3:
                BaseModel<QRInfo> model3 = (BaseModel<QRInfo>) result;
                // The message is shown whatever the server code, so success and refusal reach the
                // user the same way.
                toastMsg(model3.msg);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back proceeds only when the header player allows it. Otherwise the press is swallowed.
        if (!headHolder.videoplayer.canGoBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The header player sits in headHolder, so the activity forwards pause, destroy and resume
        // to it here.
        headHolder.videoplayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        headHolder.videoplayer.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        headHolder.videoplayer.onResume();
    }

    /**
     * 放大图片
     */
    public void openImages(int position, List<String> thumb, List<String> url, View iv) {
        Intent intent = new Intent(this, BigImgActivity.class);
        intent.putExtra("TRANSITION", true);
        // Copying into ArrayList gives a type that intent extras accept, whatever List
        // implementation the caller passed.
        ArrayList<String> thumbList = new ArrayList<>();
        thumbList.addAll(thumb);
        ArrayList<String> urlList = new ArrayList<>();
        urlList.addAll(url);
        intent.putExtra("thumurl", thumbList);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("list", urlList);

        // Shared-element transitions need Lollipop or later. There, iv is paired with the name
        // IMG_TRANSITION; older versions fall back to a fade animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<>(iv, "IMG_TRANSITION"));
            ActivityCompat.startActivity(this, intent, options.toBundle());
        } else {
            startActivity(intent);
            this.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }


    private void showData(BookInfo bookInfo) {

        App.setImage(this, bookInfo.thumb, headHolder.ivCover);
        // An is_unlock of 0 shows both the lock icon and the activate button; any other value
        // hides both.
        headHolder.ivLock.setVisibility(bookInfo.is_unlock == 0 ? View.VISIBLE : View.GONE);
        headHolder.tvActivation.setVisibility(bookInfo.is_unlock == 0 ? View.VISIBLE : View.GONE);//未解锁时显示激活按钮
        headHolder.tvTitle.setText(bookInfo.title);
        // The gold value is followed by the unit text, so a gold of 30 shows as "30" plus that
        // suffix.
        headHolder.tvPrice.setText(bookInfo.gold + "虫币");
        adapter.setNewData(bookInfo.content);
        setTopBar(bookInfo.title);
        // A null or empty video hides the player. Otherwise a thumbnail view is loaded from the
        // video, and the player gets the url and is prepared.
        if (TextUtils.isEmpty(bookInfo.video)) {
            headHolder.videoplayer.setVisibility(View.GONE);
        } else {
            headHolder.videoplayer.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(this);
            App.loadVideoScreenshot(this, bookInfo.video, imageView, 1L);//取第一帧
            headHolder.videoplayer.setThumbImageView(imageView);
            headHolder.videoplayer.setViedoUrl(bookInfo.video);
            headHolder.videoplayer.prepare();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan results arrive under request code 1000. A null intent counts as a failed read and
        // is reported with a toast.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                String codeGet = data.getStringExtra("codedContent");
                LogUtil.LogI("扫码结果", codeGet);
                // When getQrCode returns null, the raw text goes to distingCode, and the answer is
                // routed in httpResponse under request code 2.
                QRInfo qrInfo = QrCodeUtils.getQrCode(codeGet);
                if (qrInfo != null) {/**跳转界面*/
                    // Type 1 opens the url in WebViewActivity, type 2 opens SchoolListActivity
                    // with the id, type 3 only shows a toast, and type 4 calls activateVip. Any
                    // other type does nothing.
                    if (qrInfo.getType() == 1) {//h5
                        startActivity(new Intent(this, WebViewActivity.class).putExtra("url", qrInfo.getUrl()).putExtra("whereCode", 1030));
                    } else if (qrInfo.getType() == 2) {//艺校
                        startActivity(new Intent(this, SchoolListActivity.class).putExtra("classifyId", qrInfo.getId()));

                    } else if (qrInfo.getType() == 3) {
                        toastMsg("扫码失败，请到书籍详情页进行扫码激活~");
                    }else if (qrInfo.getType() == 4) {//激活码
                        activateVip(qrInfo.getId());
                    }
                } else {
                    distingCode(codeGet);
                }

                // Every non-null scan result is reported with the scanned text, whichever branch
                // ran above, and the answer is ignored.
                userOperation(this, 4, 11, id, codeGet, new HttpRxListener() {
                    @Override
                    public void httpResponse(Object result, boolean isSuccess, int requestCode) {

                    }
                });
            } else {
                toastMsg("二维码识别失败");
            }
        }
        // After activation returns OK, the book is reloaded, so showData redraws the lock icon and
        // activate button from the new is_unlock.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }
}
