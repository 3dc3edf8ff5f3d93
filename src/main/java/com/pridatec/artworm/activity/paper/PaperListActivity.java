/*
 * Lists exam papers by school under a selectable classification, with pull-to-refresh, paged
 * loading of 20 rows and a VIP button. setOthers loads the classification list (callType 1) and
 * the first page of papers (callType 2) once. Refresh, a classification change and load-more all
 * go through getSchoolData, which advances page before each request. httpResponse handles both
 * calls: it replaces the list on page 1, appends on later pages, and rolls page back when a paper
 * request fails. The VIP button follows App's vipStatus at start and on each VIPStatusChangeEvent.
 */
package com.pridatec.artworm.activity.paper;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.adapter.PaperClassiifyAdapter;
import com.pridatec.artworm.adapter.SchoolPaperAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ProvinceBean;
import com.pridatec.artworm.bean.SchoolPapersInfo;
import com.pridatec.artworm.event.VIPStatusChangeEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener , PaperClassiifyAdapter.OnDataSelectCallBack {

    @BindView(R.id.recy_class)
    RecyclerView recyClass;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recy_school)
    RecyclerView recySchool;
    PaperClassiifyAdapter classiifyAdapter;
    SchoolPaperAdapter schoolAdapter;
    List<ProvinceBean> classifyInfos;
    /**
     * Holds the number of the last page requested. It is 0 before any request, so the first
     * getSchoolData call asks for page 1.
     */
    int page = 0;
    /**
     * Guards setOthers so the initial loads run once per instance, even if setOthers is called
     * again.
     */
    private Boolean isLoad=false;
    @BindView(R.id.tv_vip_open)
    TextView tvVipOpen;


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.color_paper,false);
        setContentView(R.layout.activity_paper_list);
        classiifyAdapter = new PaperClassiifyAdapter(R.layout.recy_school_class, null);
        schoolAdapter = new SchoolPaperAdapter(R.layout.recy_school_paper, null);
        // The check avoids registering this subscriber twice. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setListener() {
        recyClass.setLayoutManager(new LinearLayoutManager(this));
        recyClass.setAdapter(classiifyAdapter);
        classiifyAdapter.setOnDataSelectCallBack(this);
        recySchool.setLayoutManager(new LinearLayoutManager(this));
        recySchool.setAdapter(schoolAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        schoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSchoolData();
            }
        },recySchool);
    }

    @Override
    public void setOthers() {
        setTopBar("真题");
        setTopBarBg(R.color.color_paper);
        if(!isLoad) {
            isLoad = true;
            getClassify();
            // Shows the spinner directly because setRefreshing does not call the refresh listener,
            // so onRefresh is then invoked by hand.
            swipeRefresh.setRefreshing(true);
            onRefresh();
            // vipStatus "1" hides the button. Any other value, null included, shows it.
            if("1".equals(App.getInstance().dataBasic.vipStatus)){
                tvVipOpen.setVisibility(View.GONE);
            }else{
                tvVipOpen.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getClassify() {
        Map<String, Object> param = new HashMap<>();
        param.put("type", 2);
        Observable<BaseModel<List<ProvinceBean>>> oj = RtRxOkHttp.getApiService().getProvince(CreateParamsUtil.createRequestBody(param));
        RtRxOkHttp.getInstance().createRtRx(oj, this, 1);
    }

    @Override
    public void onRefresh() {
        // Resets page to 0 so getSchoolData raises it to 1, and the response then replaces the
        // list instead of appending to it.
        page = 0;
        getSchoolData();
    }

    private void getSchoolData() {
        page++;
        Map<String, Object> param = new HashMap<>();
        // With no selected classification, the request carries no classify_id filter.
        if (classiifyAdapter.getSelctClassify() != null) {
            param.put("classify_id", classiifyAdapter.getSelctClassify().provinceid);
        }
        param.put("page", page);
        param.put("pagerows", 20);
        Observable<BaseModel<List<SchoolPapersInfo>>> oj = RtRxOkHttp.getApiService().getSchoolPapers(CreateParamsUtil.createRequestBody(param));
        RtRxOkHttp.getInstance().createRtRx(oj, this, 2);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void comment(VIPStatusChangeEvent event) {
        if("1".equals(App.getInstance().dataBasic.vipStatus)){
            tvVipOpen.setVisibility(View.GONE);
        }else{
            tvVipOpen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs through OnDataSelectCallBack when the classification selection changes, restarting from
     * page 1 with the new filter.
     */
    @Override
    public void onDataChange() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void httpResponse(Object obj, boolean isOk, int callType) {
        // These three calls run for every response, both call types and both outcomes, so neither
        // the spinner nor the load-more footer stays active.
        dismissLoading();
        schoolAdapter.loadMoreComplete();
        swipeRefresh.setRefreshing(false);
        if (!isOk) {
            if (callType == 2) {
                // Undoes the increment from getSchoolData so the next load asks for the same page
                // again. For example, if page 3 fails, page goes back to 2 and the next load
                // requests 3 again.
                page--;
            }
            return;
        }
        BaseModel baseModel;
        switch (callType) {
            case 1:
                baseModel = (BaseModel) obj;
                if (baseModel.code == 1) {
                    classifyInfos = (List<ProvinceBean>) baseModel.data;
                    // Adds an extra entry with id -1 at the front before the list goes to the
                    // adapter, so it shows first.
                    ProvinceBean provinceBean1 = new ProvinceBean();
                    provinceBean1.province = "全部";
                    provinceBean1.id = -1;
                    classifyInfos.add(0, provinceBean1);
                    classiifyAdapter.setNewData(classifyInfos);
                }
                break;
            case 2:
                baseModel = (BaseModel) obj;
                if (baseModel.code == 1) {
                    if (page == 1) {
                        schoolAdapter.setNewData((List<SchoolPapersInfo>) baseModel.data);
                        recySchool.scrollToPosition(0);
                        // On page 1 the list scrolls to the top, and load-more is switched off
                        // when the items do not fill the screen.
                        schoolAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        schoolAdapter.addData((Collection<? extends SchoolPapersInfo>) baseModel.data);
                    }
                    // A short page means there is no more data. With pagerows 20, a page of 13
                    // rows ends loading, while 20 rows lets another request follow.
                    if (((List<SchoolPapersInfo>) baseModel.data).size() < 20) {
                        schoolAdapter.loadMoreEnd();
                    }
                } else {
                    // A non-success code rolls page back the same way a failed request does.
                    page--;
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_vip_open)
    public void onViewClicked() {
        Intent intent=new Intent(this, MemberActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no VIPStatusChangeEvent reaches the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
