/*
 * Shows one school's paper list in a pull-to-refresh RecyclerView, loading it in pages of 20 and
 * appending each new page as the user scrolls. The school id comes from the launching intent and
 * is sent with every request. getPapers and httpResponse share the page counter. getPapers
 * advances it before each request, and httpResponse either replaces the list for page 1 or appends
 * to it for later pages, stepping the counter back on failure. onResume shows or hides the VIP
 * prompt from the stored VIP status.
 */
package com.pridatec.artworm.activity.paper;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.adapter.PaperDescAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.SchoolPapersInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 描    述：学校试卷集
 */

public class SchoolPaperActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,HttpRxListener {

    @BindView(R.id.iv_shool_bg)
    ImageView ivShoolBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_school_sign)
    RoundImageView ivSchoolSign;
    @BindView(R.id.tv_shool_name)
    TextView tvShoolName;
    @BindView(R.id.recy_paper)
    RecyclerView recyPaper;
    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.tv_vip_open)
    TextView tvVipOpen;

    /**
     * School id read from the intent and sent as yxid, or -1 when the extra is absent.
     */
    int                id;
    /**
     * Holds the last page requested, stepped back when that request fails, with 0 meaning none
     * yet. getPapers increments it before
     * sending, so the first request asks for page 1.
     */
    int                page = 0;
    PaperDescAdapter adapter;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_school_paper);
        id = getIntent().getIntExtra("id", -1);
        // The adapter starts with no data and gets filled by the first successful response.
        adapter = new PaperDescAdapter(null, id);

    }

    @Override
    public void setListener() {
        swipRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipRefresh.setOnRefreshListener(this);
        recyPaper.setLayoutManager(new LinearLayoutManager(this));
        recyPaper.setAdapter(adapter);
        // Each load-more request calls getPapers, which moves to the next page: after page 1 is
        // shown, scrolling to the end asks for page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPapers();
            }
        }, recyPaper);
    }

    @Override
    public void setOthers() {
        // Calling setRefreshing(true) from code does not fire the refresh listener, so the spinner
        // is shown here and onRefresh is called directly.
        swipRefresh.setRefreshing(true);
        onRefresh();
    }


    @Override
    protected void onResume() {
        super.onResume();
       // Only the exact string "1" hides the prompt, and any other value, including null, shows
       // it.
       if ("1".equals(App.getInstance().dataBasic.vipStatus)){
           tvVipOpen.setVisibility(View.GONE);
       }else {
           tvVipOpen.setVisibility(View.VISIBLE);
       }
    }

    /**
     * 获取卷库列表
     */
    private void getPapers() {
        // The counter is advanced before the request is built, so page always holds the page being
        // fetched.
        page++;
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("access_token", App.getInstance().getToken());
        mapParams.put("yxid", id);
        mapParams.put("page", page);
        // This page size is also the limit in httpResponse: a reply with fewer than 20 items marks
        // the last page.
        mapParams.put("pagerows",20);
        Observable<BaseModel<SchoolPapersInfo>> papers = RtRxOkHttp.getApiService().getPapers(CreateParamsUtil.createRequestBody(mapParams));
        // Request code 1 is the case that httpResponse handles.
        RtRxOkHttp.getInstance().createRtRx(papers, this, 1);
    }

    /**
     * 动作监听
     */
    @OnClick({R.id.iv_back, R.id.tv_vip_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_vip_open:
                // An empty or null token sends the user to log in first, and otherwise opens the
                // membership screen.
                if (TextUtils.isEmpty(App.getInstance().getToken())){
                    startActivity(new Intent(this, LoginActivity.class));
                }else {
                    startActivity(new Intent(this, MemberActivity.class));
                }
                break;
        }
    }



    @Override
    public void onRefresh() {
        // Resetting to 0 makes getPapers ask for page 1, which httpResponse treats as a full
        // replacement of the list.
        page = 0;
        getPapers();
    }


    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        // All three loading indicators are cleared before the outcome is checked, so none is left
        // spinning after a failure.
        dismissLoading();
        swipRefresh.setRefreshing(false);
        adapter.loadMoreComplete();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel<SchoolPapersInfo> model = (BaseModel<SchoolPapersInfo>) data;
                    if (model.code == 1) {
                        App.setImage(this,model.data.logo,ivSchoolSign);
                        tvShoolName.setText(model.data.name);
                        // Page 1 replaces the whole list, so a refresh drops items from earlier
                        // pages.
                        if (page == 1) {
                            adapter.setNewData(model.data.children);
                        } else {
                            adapter.addData(model.data.children);
                        }
                        // A short page ends paging: 13 items stops load-more. A full page of 20
                        // leaves it on, and if the next page then returns 0 items, paging stops
                        // there.
                        if(model.data.children.size() < 20 ){
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A reply with a code other than 1 undoes the increment, so the next
                        // attempt asks for the same page again: a failed page 3 leaves page at 2.
                        page--;
                    }
                    break;
            }
        } else {
            // A failed request steps the counter back in the same way as an error code does.
            page--;
        }
    }
}
