/*
 * Shows school exam papers filtered by a category list, with swipe-to-refresh, paged loading and a
 * prompt to open VIP membership. Loading is lazy: nothing is fetched until onPageSelect first
 * runs, which then asks for the categories (request code 1) and page 1 of the papers (request code
 * 2). Both replies arrive in httpResponse. Choosing a category in the adapter calls onDataChange,
 * which reloads from page 1 with the selected category's id. A VIPStatusChangeEvent posted on
 * EventBus makes the fragment read the VIP status again and show or hide the prompt.
 */
package com.pridatec.artworm.fragment.home;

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
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ProvinceBean;
import com.pridatec.artworm.bean.SchoolPapersInfo;
import com.pridatec.artworm.event.VIPStatusChangeEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园-试卷
 */
public class PaperFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PaperClassiifyAdapter.OnDataSelectCallBack {
    @BindView(R.id.recy_class)
    RecyclerView       recyClass;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recy_school)
    RecyclerView       recySchool;
    @BindView(R.id.tv_vip_open)
    TextView           tvVipOpen;

    /**
     * The category list from the server, with a locally added entry at index 0.
     */
    List<ProvinceBean>     classifyInfos;
    PaperClassiifyAdapter  classiifyAdapter;
    SchoolPaperAdapter     schoolAdapter;

    /**
     * Number of the last requested page, counting from 1; onRefresh resets it to 0 and
     * getSchoolData increments it before each request.
     */
    int page = 0;
    /**
     * Set on the first onPageSelect, so selecting the page again does not reload the data.
     */
    private Boolean            isLoad    = false;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_paper, null);
        classiifyAdapter = new PaperClassiifyAdapter(R.layout.recy_school_class, null);
        schoolAdapter = new SchoolPaperAdapter(R.layout.recy_school_paper, null);

        // The isRegistered check is needed because EventBus's register throws if this instance is
        // already registered, for example when initView runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view stops later events from touching tvVipOpen after it has been
        // unbound.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setListener() {
        recyClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyClass.setAdapter(classiifyAdapter);
        classiifyAdapter.setOnDataSelectCallBack(this);

        recySchool.setLayoutManager(new LinearLayoutManager(getActivity()));
        recySchool.setAdapter(schoolAdapter);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);

        // Passing recySchool lets the adapter watch that list's scrolling and request the next
        // page at the end.
        schoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSchoolData();
            }
        }, recySchool);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Runs only on the first selection: it loads the categories, loads page 1 and sets the
        // prompt's visibility once.
        if (!isLoad) {
            isLoad = true;
            getClassify();

            swipeRefresh.setRefreshing(true);
            onRefresh();

            // Putting the literal first means a null vipStatus shows the prompt instead of
            // throwing.
            if ("1".equals(App.getInstance().dataBasic.vipStatus)) {
                tvVipOpen.setVisibility(View.GONE);
            } else {
                tvVipOpen.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick(R.id.tv_vip_open)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), MemberActivity.class));
    }


    private void getClassify() {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("type", 2);

        Observable<BaseModel<List<ProvinceBean>>> modelObservable = RtRxOkHttp.getApiService()
                .getProvince(CreateParamsUtil.createRequestBody(requestBodyMap));
        RtRxOkHttp.getInstance().createRtRx(modelObservable, this, 1);
    }

    @Override
    public void onRefresh() {
        page = 0;
        getSchoolData();
    }

    private void getSchoolData() {
        page++;

        Map<String, Object> requestBodyMap = new HashMap<>();
        // With no category selected, classify_id is left out of the body entirely.
        if (classiifyAdapter.getSelctClassify() != null) {
            requestBodyMap.put("classify_id", classiifyAdapter.getSelctClassify().provinceid);
        }
        requestBodyMap.put("page", page);
        requestBodyMap.put("pagerows", 20);

        Observable<BaseModel<List<SchoolPapersInfo>>> modelObservable = RtRxOkHttp.getApiService()
                .getSchoolPapers(CreateParamsUtil.createRequestBody(requestBodyMap));
        RtRxOkHttp.getInstance().createRtRx(modelObservable, this, 2);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void comment(VIPStatusChangeEvent event) {
        if ("1".equals(App.getInstance().dataBasic.vipStatus)) {
            tvVipOpen.setVisibility(View.GONE);
        } else {
            tvVipOpen.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDataChange() {
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        dismissLoading();
        // The adapter's load-more state is reset for every reply; once the unbinder has nulled
        // swipeRefresh, nothing else runs, since the rest touches views.
        schoolAdapter.loadMoreComplete();
        if (swipeRefresh == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
        // A failed reply only stops the spinners and changes no list data.
        if (!isSuccess) {
            return;
        }
        switch (requestCode) {
            case 1:
                BaseModel<List<ProvinceBean>> model = (BaseModel<List<ProvinceBean>>) object;
                if (model.code == 1) {
                    classifyInfos = model.data;
                    // The added entry with id -1 is inserted at index 0, so it shows at the top of
                    // the category list.
                    ProvinceBean provinceBean = new ProvinceBean();
                    provinceBean.province = "全部";
                    provinceBean.id = -1;
                    classifyInfos.add(0, provinceBean);
                    classiifyAdapter.setNewData(classifyInfos);
                }
                break;
            case 2:
                BaseModel<List<SchoolPapersInfo>> model1 = (BaseModel<List<SchoolPapersInfo>>) object;
                if (model1.code == 1) {
                    if (page == 1) {
                        schoolAdapter.setNewData(model1.data);
                        // On page 1 the list scrolls back to the top, so results for a new
                        // category start at their first row; disableLoadMoreIfNotFullPage turns
                        // load-more off when that first page does not fill the screen.
                        recySchool.scrollToPosition(0);
                        schoolAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        schoolAdapter.addData(model1.data);
                    }
                    // Fewer than 20 rows means this is the last page; for example, 7 rows on page
                    // 2 ends loading.
                    if (model1.data.size() < 20) {
                        schoolAdapter.loadMoreEnd();
                    }
                }
                break;
        }
    }


}
