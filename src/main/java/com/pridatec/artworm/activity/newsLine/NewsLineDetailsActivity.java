/*
 * Shows one headline article whose id comes from the launching Intent: a header with title,
 * publish time, read count and content blocks, a paged comment list under it, and praise,
 * collection, comment and share controls. Each network call goes through RtRxOkHttp with this
 * activity as listener and a request code from 1 to 5. All replies land in httpResponse, which
 * switches on that code. The page counter is shared: getCommentList raises it before each request,
 * and httpResponse reads it to choose between replacing and appending and lowers it on failure.
 * initView must run before setListener and setOthers, because they use the views, holder, adapter
 * and dialog it creates.
 */
package com.pridatec.artworm.activity.newsLine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.adapter.CommentAdapter;
import com.pridatec.artworm.adapter.DetailsContentAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CommentInfo;
import com.pridatec.artworm.bean.ContentInfo;
import com.pridatec.artworm.bean.HeadLineInfo;
import com.pridatec.artworm.dialog.InputDialog;
import com.pridatec.artworm.event.UserLoginEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsLineDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recy_comment)
    RecyclerView recyComment;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.cb_collection)
    CheckBox cbCollection;
    @BindView(R.id.cb_praise)
    CheckBox cbPraise;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Comes from the "id" Intent extra and is sent as id or pid. setOthers parses it with
     * Integer.parseInt, so it must hold a decimal integer there.
     */
    private String id;

    View headView;
    ViewHolder headHolder;
    CommentAdapter commentAdapter;
    /**
     * Holds the last detail response whose code was 1. It is null until then, and the share
     * handler checks for that.
     */
    BaseModel<HeadLineInfo> headLineInfo;
    /**
     * Number of the last comment page requested. 0 means none, and getCommentList increments
     * before sending, so the first request asks for page 1.
     */
    private int page = 0;
    InputDialog dialog;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_headline_details);
        id = getIntent().getStringExtra("id");
        // Inflated without a parent because setListener attaches it later as the adapter's header
        // view.
        headView = LayoutInflater.from(this).inflate(R.layout.header_headline, null);
        headHolder = new ViewHolder(headView);
        // Starts empty. Comment rows arrive in httpResponse case 3.
        commentAdapter = new CommentAdapter(null);

        dialog = new InputDialog(this);
        // Paired with unregister in onDestroy. While registered, shouldRefresh receives login
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        cbCollection.setOnClickListener(this);
        cbPraise.setOnClickListener(this);
        tvComment.setOnClickListener(this);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        recyComment.setLayoutManager(new LinearLayoutManager(this));
        recyComment.setAdapter(commentAdapter);
        // Clears the header's content list until showData fills it from the detail reply.
        headHolder.adapter.setNewData(null);
        // The header becomes the adapter's first row, so it scrolls together with the comments
        // above them.
        commentAdapter.addHeaderView(headView);

        dialog.setInputListener(new InputDialog.InputListener() {
            @Override
            public void send(String content) {
                comment(content);
            }
        });
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // getCommentList raises page itself, so this asks for the next page.
                getCommentList();
            }
        }, recyComment);
    }

    @Override
    public void setOthers() {
        setTopBar("", "头条详情", "");
        setTopRightDrawL(R.drawable.bg_55);
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                //分享文章
                if (headLineInfo == null) {
                    // Sharing needs the detail data, so a tap before the first successful detail
                    // reply does nothing.
                    return;
                }
                // If checkLogin fails the share is skipped. Its request code 3011 is the one
                // onActivityResult answers with a full refresh.
                if (!checkLogin(NewsLineDetailsActivity.this, 3011)) {
                    return;
                }
                showShare(NewsLineDetailsActivity.this, headLineInfo.share,
                        headLineInfo.data.title, headLineInfo.data.thumb, getDesc(headLineInfo.data.content));
            }
        });

        onRefresh();
        // Only sent when a token is present. Its reply is ignored.
        if (!App.getInstance().getToken().equals("")) {
            userOperation(NewsLineDetailsActivity.this, 1, 9, Integer.parseInt(id), "", new HttpRxListener() {
                @Override
                public void httpResponse(Object value, boolean onSuccess, int requestCode) {
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Two requests go out here. Whichever reply comes first turns the spinner off, because
        // httpResponse stops refreshing on every reply.
        swipeRefresh.setRefreshing(true);
        getHeadDetails();
        // Reset before getCommentList so that its increment makes this page 1, which httpResponse
        // treats as a fresh list.
        page = 0;
        getCommentList();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_comment:
                // Commenting needs a token. Without one the login screen opens instead of the
                // input dialog.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                dialog.showDialog();
                break;
            case R.id.cb_collection:
                operaCollection();
                break;
            case R.id.cb_praise:
                operaPraise();
                break;
        }
    }


    /**
     * Joins the values of content blocks whose type is 1, in order, and returns as soon as the
     * text passes 20 characters, so it can be longer. For example, blocks of 12 and 15 characters
     * give a 27-character result. If all the text stays at 20 characters or fewer, including when
     * there is none, the article title is returned instead. This reads headLineInfo, which the
     * share handler has already checked for null.
     */
    private String getDesc(List<ContentInfo> content) {
        String desc = "";
        for (ContentInfo contentInfo : content) {
            if (contentInfo.type == 1) {
                desc += contentInfo.value;
            }
            if (desc.length() > 20) {
                return desc;
            }
        }
        return headLineInfo.data.title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3011 matches the request code the share handler passes to checkLogin.
        if (requestCode == 3011) {
            onRefresh();
        }
        // Every result is also passed to UMShareAPI, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取头条详情
     */
    private void getHeadDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("id", id);
        Observable<BaseModel<HeadLineInfo>> ob = RtRxOkHttp.getApiService().getHeadLineDetails(CreateParamsUtil.createRequestBody(map));
        // Request code 1 routes the reply to the detail branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(ob, this, 1);
    }

    /**
     * 评论
     *
     * @param content 内容
     */
    private void comment(String content) {
        // Empty text is rejected here with a toast, before any loading indicator or request.
        if (TextUtils.isEmpty(content)) {
            toastMsg("请填写评论");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", id);
        map.put("type", 1);
        map.put("content", content);
        Observable<BaseModel> ob = RtRxOkHttp.getApiService().sendComment(CreateParamsUtil.createRequestBody(map));
        // Request code 2. On success httpResponse reloads the comments from page 1.
        RtRxOkHttp.getInstance().createRtRx(ob, this, 2);
    }

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        // Incremented before sending so page names the request in flight. httpResponse lowers it
        // again if that request fails.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", id);
        map.put("type", 1);
        map.put("page", page);
        // Goes with the size check in httpResponse: a reply with fewer than 20 rows ends
        // load-more.
        map.put("pagerows", 20);
        Observable<BaseModel<List<CommentInfo>>> ob = RtRxOkHttp.getApiService().getCommentList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(ob, this, 3);
    }

    /**
     * 点赞操作
     */
    private void operaPraise() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            // The CheckBox has already toggled itself on the click. Without a token that toggle is
            // undone before the login screen opens.
            cbPraise.setChecked(!cbPraise.isChecked());
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", id);
        map.put("type", 1);
        Observable<BaseModel> ob = RtRxOkHttp.getApiService().operaPraise(CreateParamsUtil.createRequestBody(map));
        // Request code 4. A rejection or failure reverts the checkbox in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(ob, this, 4);
    }

    /**
     * 收藏操作
     */
    private void operaCollection() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            // Reverts the click's toggle when there is no token, the same as in operaPraise.
            cbCollection.setChecked(!cbCollection.isChecked());
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", id);
        map.put("type", 1);
        Observable<BaseModel> ob = RtRxOkHttp.getApiService().operaCollection(CreateParamsUtil.createRequestBody(map));
        // Request code 5. A rejection or failure reverts the checkbox in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(ob, this, 5);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void shouldRefresh(UserLoginEvent userLoginEvent) {
        // A login reloads details and comments, so showData resets praise and collection state for
        // the new user.
        onRefresh();
    }

    @Override
    public void httpResponse(Object value, boolean onSuccess, int requestCode) {
        // These three run for every reply of any request code, success or not, so the loading,
        // load-more and refresh indicators all stop.
        dismissLoading();
        commentAdapter.loadMoreComplete();
        swipeRefresh.setRefreshing(false);
        if (onSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel<HeadLineInfo> headLineInfo = (BaseModel<HeadLineInfo>) value;
                    // Only code 1 replaces the stored data. Any other code leaves the old header
                    // in place without a toast.
                    if (headLineInfo.code == 1) {
                        this.headLineInfo = headLineInfo;
                        showData(headLineInfo);
                    }
                    break;
                case 2:
                    BaseModel model = (BaseModel) value;
                    if (model.code == 1) {
                        toastMsg("评论成功");
                        // Reloads from page 1 so the new comment shows up in a fresh list.
                        page = 0;
                        getCommentList();
                    } else {
                        toastMsg(model.msg);
                    }
                    break;
                case 3:
                    BaseModel<List<CommentInfo>> commentList = (BaseModel<List<CommentInfo>>) value;
                    if (commentList.code == 1) {
                        // Page 1 follows a refresh or a new comment. For example, onRefresh sets
                        // page to 0 and getCommentList raises it to 1, so this reply replaces the
                        // list and the empty hint shows when no rows came back. Later pages are
                        // appended.
                        if (page == 1) {
                            if (commentList.data.size() == 0) {
                                headHolder.tvNoComment.setVisibility(View.VISIBLE);
                            } else {
                                headHolder.tvNoComment.setVisibility(View.GONE);
                            }
                            commentAdapter.setNewData(commentList.data);
                            // Keeps load-more from firing when the first page does not fill the
                            // list.
                            commentAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            commentAdapter.addData(commentList.data);
                        }
                        // Fewer than the 20 requested rows marks the last page. For example, 13
                        // rows end load-more, while 20 rows leave it on.
                        if (commentList.data.size() < 20) {
                            commentAdapter.loadMoreEnd();
                        }
                    } else {
                        toastMsg(commentList.msg);
                        // Steps back so that the rejected page is requested again.
                        page--;
                    }
                    break;
                case 4:
                    BaseModel praiseModel = (BaseModel) value;
                    if (praiseModel.code != 1) {
                        toastMsg(praiseModel.msg);
                        // Reverts the box to match the server after a rejected toggle. The toast
                        // shows the server's message.
                        cbPraise.setChecked(!cbPraise.isChecked());
                    } else {
                        toastMsg(cbPraise.isChecked() ? "点赞成功" : "取消点赞成功");
                    }

                    // Runs only when the box is checked after this reply. The report's own reply
                    // is ignored.
                    if (cbPraise.isChecked()) {
                        userOperation(NewsLineDetailsActivity.this, 6, 8, 8, "", new HttpRxListener() {
                            @Override
                            public void httpResponse(Object value, boolean onSuccess, int requestCode) {
                            }
                        });
                    }
                    break;
                case 5:
                    BaseModel collectionModel = (BaseModel) value;

                    if (collectionModel.code != 1) {
                        toastMsg(collectionModel.msg);
                        cbCollection.setChecked(!cbCollection.isChecked());
                    } else {
                        toastMsg(cbCollection.isChecked() ? "收藏成功" : "取消收藏成功");
                    }

                    // Runs only when the collection box is checked after this reply. The report's
                    // reply is ignored.
                    if (cbCollection.isChecked()) {
                        userOperation(NewsLineDetailsActivity.this, 6, 7, 7, "", new HttpRxListener() {
                            @Override
                            public void httpResponse(Object value, boolean onSuccess, int requestCode) {
                            }
                        });
                    }
                    break;
            }
        } else {
            // A failed comment page is requested again on the next load.
            if (requestCode == 3 && page > 0) {
                page--;
            }
            // A failed praise or collection request reverts the box that the click toggled.
            if (requestCode == 4) {
                cbPraise.setChecked(!cbPraise.isChecked());
            }
            if (requestCode == 5) {
                cbCollection.setChecked(!cbCollection.isChecked());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the header views and content list from the detail reply. It sets each checkbox from
     * the server flags, where 1 means checked, which overwrites any local toggles.
     */
    private void showData(BaseModel<HeadLineInfo> value) {
        headHolder.tvTitle.setText(value.data.title);
        headHolder.tvTime.setText(value.data.publish_time);
        headHolder.tvViewNum.setText(value.data.reading + "浏览");
        headHolder.adapter.setNewData(value.data.content);

        cbPraise.setChecked(value.zan == 1);
        cbCollection.setChecked(value.cang == 1);
    }


    /**
     * Holds the header views. The constructor binds them, then gives the content list an adapter
     * whose width argument is the display width minus dp2Px of 30. For example, a 1080-pixel
     * display with dp2Px returning 90 gives 990.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_view_num)
        TextView tvViewNum;
        @BindView(R.id.tv_no_comment)
        TextView tvNoComment;
        @BindView(R.id.recy_content)
        RecyclerView recyContent;

        DetailsContentAdapter adapter;

        ViewHolder(View view) {
            // Must run first, because the following lines use recyContent.
            ButterKnife.bind(this, view);
            adapter = new DetailsContentAdapter(null, Utils.getDisplayWidth(view.getContext()) - Utils.dp2Px(view.getContext(), 30.0F));
            recyContent.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyContent.setAdapter(adapter);
        }
    }
}
