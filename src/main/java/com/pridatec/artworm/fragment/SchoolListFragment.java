/*
 * Shows a pull-to-refresh, paged list of schools, with a classification sidebar and four dropdown
 * filters: major, score, birthplace and exam center. Requests go through RtRxOkHttp.createRtRx
 * with a request code, and each reply comes back to httpResponse, which branches on that code: 1
 * is classifications, 2–4 are filter options and 5 is a page of schools. setListener relies on the
 * adapters and popup that initView creates. The first onResume loads the classifications and the
 * first page. The filter state is held in optionInfo and in the tags of the filter TextViews;
 * getSchoolData copies it into each request, and page tracks the last page requested.
 */
package com.pridatec.artworm.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.SchoolAdapter;
import com.pridatec.artworm.adapter.SchoolClassiifyAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.bean.OptionInfo;
import com.pridatec.artworm.bean.ProvinceBean;
import com.pridatec.artworm.bean.SchoolInfo;
import com.pridatec.artworm.dialog.SelectPopupWindow;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SchoolClassiifyAdapter.OnDataSelectCallBack {

    Context mContext;
    @BindView(R.id.recy_class)
    RecyclerView recyClass;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_birthplace)
    TextView tvBirthplace;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recy_school)
    RecyclerView recySchool;

    SchoolAdapter schoolAdapter;

    SchoolClassiifyAdapter classiifyAdapter;
    /**
     * Classification options shown in recyClass. The list is null until the first successful
     * code-1 reply, which is why onRefresh asks for it again while it is null.
     */
    List<OptionInfo> classifyInfos;


    @BindView(R.id.ve_bottom)
    View veBottom;
    SelectPopupWindow popupWindow;

    /**
     * Cached filter options, each filled lazily the first time its popup opens: majors come from
     * App's basic data, the others from the server.
     */
    List<MajorBean> mMajors;
    List<OptionInfo> mScores;

    List<ProvinceBean> mBirthPlaces;
    List<ProvinceBean> mCenters;
    /**
     * The sidebar classification currently selected, or null when none is chosen; when set, it is
     * sent as classify_id and classify_type.
     */
    OptionInfo optionInfo;
    @BindView(R.id.public_top_status)
    View public_top_status;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_school_list, null);
        mContext = getActivity();
        classiifyAdapter = new SchoolClassiifyAdapter(R.layout.recy_school_class, null);

        classiifyAdapter = new SchoolClassiifyAdapter(R.layout.recy_school_class, null);
        schoolAdapter = new SchoolAdapter(null);
        // One popup serves all four filters; each show method replaces its listener before showing
        // it, so a selection always refreshes with the filter that opened it.
        popupWindow = new SelectPopupWindow(mContext);


    }

    @Override
    public void setOthers() {
        setTopBarBg(R.color.color_news);
        public_top_status.setVisibility(View.VISIBLE);
        public_top_status.setBackgroundColor(getActivity().getResources().getColor(R.color.color_news));
        setTopBar("close", "院校信息", "");
    }

    @Override
    public void setListener() {
        popupWindow.setDrowView(veBottom);
        recyClass.setLayoutManager(new LinearLayoutManager(mContext));
        classiifyAdapter.setOnDataSelectCallBack(SchoolListFragment.this);
        recyClass.setAdapter(classiifyAdapter);
        recySchool.setLayoutManager(new LinearLayoutManager(mContext));
        recySchool.setAdapter(schoolAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);

        swipeRefresh.setOnRefreshListener(SchoolListFragment.this);

        // Load-more calls getSchoolData directly, and that increments page, so it fetches the next
        // page under the current filters.
        schoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSchoolData();
            }
        }, recySchool);
        EmptyView emptyView = new EmptyView(mContext);
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关院校");
        schoolAdapter.setEmptyView(emptyView);
        schoolAdapter.openLoadAnimation();

    }

    /**
     * Limits the initial load to the first onResume that happens with views bound; later resumes
     * do not refetch. While swipeRefresh is null the load waits for a later resume.
     */
    private Boolean isLoad = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoad && swipeRefresh != null) {
            isLoad = true;
            // onRefresh below also requests classifications while classifyInfos is still null.
            getClassify();
            swipeRefresh.setRefreshing(true);
            onRefresh();

        }

    }

    /**
     * Last page requested. It is 0 after a reset, is incremented before each school request and is
     * rolled back when that request fails or returns a non-1 code.
     */
    int page = 0;

    private void getClassify() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        Observable<BaseModel<List<OptionInfo>>> observable = RtRxOkHttp.getApiService().getClassify(CreateParamsUtil
                .createRequestBody(map));
        // Request code 1 sends the reply to the classification branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    @Override
    public void onRefresh() {
        // Resetting to 0 makes getSchoolData ask for page 1, which httpResponse treats as a
        // replacement of the list rather than an append.
        page = 0;
        if (classifyInfos == null)
            getClassify();
        getSchoolData();


    }

    @OnClick({R.id.tv_major, R.id.ll_major, R.id.tv_score, R.id.ll_score, R.id.tv_birthplace, R.id.ll_birthplace, R.id.tv_center, R.id.ll_center})
    public void onViewClicked(View view) {
        // Each filter can be opened from its label (tv_*) and from its surrounding container
        // (ll_*), so both ids lead to the same popup.
        switch (view.getId()) {
            case R.id.tv_major:
            case R.id.ll_major:
                showMajorPopup();
                break;
            case R.id.tv_score:
            case R.id.ll_score:
                showScorePopup();
                break;
            case R.id.tv_birthplace:
            case R.id.ll_birthplace:
                showBirthPopup();
                break;
            case R.id.tv_center:
            case R.id.ll_center:
                showCenterPopup();
                break;
        }
    }

    @Override
    public void onDataChange(OptionInfo info) {
        // Stores the sidebar choice and restarts from page 1 with it applied.
        optionInfo = info;
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    private void showMajorPopup() {
        List<String> datas = new ArrayList<>();
        // Majors come from App's preloaded basic data, copied into mMajors only while that list is
        // empty; no 全部 entry is put in front of them here.
        if (mMajors == null || mMajors.size() == 0) {
            mMajors = new ArrayList<>();
            mMajors.addAll(App.getInstance().dataBasic.majorBeans);

        }
        for (MajorBean schoolInfo : mMajors) {
            datas.add(schoolInfo.name);
        }


        popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
            @Override
            public void select(int pos) {
                // Position 0 restores the placeholder label. Any selection restarts the list from
                // page 1, and getSchoolData reads the choice from the view's tag.
                if (pos == 0)
                    tvMajor.setText("专业");
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });
        popupWindow.showPopup(tvMajor, datas);
    }

    private void showScorePopup() {
        List<String> datas = new ArrayList<>();

        // With cached scores the list is 全部 followed by each score, so popup position p maps to
        // mScores.get(p - 1). Without them the options are fetched, and a successful reply calls
        // this method again.
        if (mScores != null && mScores.size() != 0) {
            datas.add("全部");
            for (OptionInfo schoolInfo : mScores) {
                datas.add(schoolInfo.name);
            }


            popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
                @Override
                public void select(int pos) {
                    if (pos == 0)
                        tvScore.setText("分数");

                    swipeRefresh.setRefreshing(true);
                    onRefresh();
                }
            });
            popupWindow.showPopup(tvScore, datas);
        } else {
            getScoreData();
        }


    }

    private void showBirthPopup() {
        List<String> datas = new ArrayList<>();

        // Same layout as the score popup: 全部 sits at position 0, then the province names, so
        // position p maps to mBirthPlaces.get(p - 1).
        if (mBirthPlaces != null && mBirthPlaces.size() != 0) {
            datas.add("全部");
            for (ProvinceBean schoolInfo : mBirthPlaces) {
                datas.add(schoolInfo.province);
            }


            popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
                @Override
                public void select(int pos) {
                    if (pos == 0)
                        tvBirthplace.setText("生源地");

                    swipeRefresh.setRefreshing(true);
                    onRefresh();
                }
            });
            popupWindow.showPopup(tvBirthplace, datas);
        } else {
            getBirthpPlace();
        }


    }

    private void showCenterPopup() {
        List<String> datas = new ArrayList<>();
        // Exam centers use the same province endpoint as birthplaces but are requested with code 4
        // and cached in their own list.
        if (mCenters != null && mCenters.size() != 0) {
            datas.add("全部");
            for (ProvinceBean schoolInfo : mCenters) {
                datas.add(schoolInfo.province);
            }
            popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
                @Override
                public void select(int pos) {
                    if (pos == 0)
                        tvCenter.setText("考点");

                    swipeRefresh.setRefreshing(true);
                    onRefresh();
                }
            });
            popupWindow.showPopup(tvCenter, datas);
        } else {
            getCenters();
        }

    }

    private void getScoreData() {
        // The loading indicator shown here is cleared by dismissLoading at the start of
        // httpResponse.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<List<OptionInfo>>> observable = RtRxOkHttp.getApiService().getScores(CreateParamsUtil
                .createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);

    }

    private void getBirthpPlace() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<List<ProvinceBean>>> observable = RtRxOkHttp.getApiService().getProvince(CreateParamsUtil
                .createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);

    }

    private void getCenters() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        Observable<BaseModel<List<ProvinceBean>>> observable = RtRxOkHttp.getApiService().getProvince(CreateParamsUtil
                .createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);

    }

    private void getSchoolData() {
        // Because page is rolled back on failure, a retried load-more asks for the same page
        // again.
        page++;
        Map<String, Object> map = new HashMap<>();
        if (optionInfo != null) {
            map.put("classify_id", optionInfo.objid);
            map.put("classify_type", optionInfo.type);
        }
        // Each filter view's tag holds its selected popup position; 0 is the unfiltered entry
        int index = Integer.parseInt(tvMajor.getTag().toString());
        if (index != 0)
            map.put("professional_id", mMajors.get(index).id);
        // Score, birthplace and exam-center popups put 全部 first, so their tag is shifted down by
        // one. Tag 0 gives -1, meaning no filter; tag 3 gives index 2, the third entry in mScores.
        int index2 = Integer.parseInt(tvScore.getTag().toString()) - 1;

        if (index2 != -1)
            map.put("fraction_value", mScores.get(index2).id);
        int index3 = Integer.parseInt(tvBirthplace.getTag().toString()) - 1;
        if (index3 != -1)
            map.put("address_value", mBirthPlaces.get(index3).provinceid);
        // index3 is reused for the exam-center tag, which is read the same way.
        index3 = Integer.parseInt(tvCenter.getTag().toString()) - 1;
        if (index3 != -1)
            map.put("kd_value", mCenters.get(index3).provinceid);

        map.put("page", page);
        // 20 rows per page; httpResponse compares the reply size with the same 20 to spot the last
        // page.
        map.put("pagerows", 20);
        Observable<BaseModel<List<SchoolInfo>>> observable = RtRxOkHttp.getApiService().getSchoolList(CreateParamsUtil
                .createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);

    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int what) {
        // These run for every request code, so the loading and load-more states are cleared
        // whichever request finished.
        dismissLoading();
        schoolAdapter.loadMoreComplete();
        // A null swipeRefresh means the views are no longer bound, so the reply is dropped before
        // any view is touched.
        if (swipeRefresh == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
        if (!isSuccess) {
            // Only school requests advanced page, so only they roll it back.
            if (what == 5)
                page--;
            return;
        }
        switch (what) {
            case 1:
                BaseModel<List<OptionInfo>> baseModel = (BaseModel<List<OptionInfo>>) result;
                if (baseModel.code == 1) {
                    classifyInfos = baseModel.data;
                    // A 全部 entry with id 0 is put first so the sidebar offers an unfiltered
                    // choice. This local optionInfo hides the field, so the current selection is
                    // left as it was.
                    OptionInfo optionInfo = new OptionInfo();
                    optionInfo.name = "全部";
                    optionInfo.id = 0;
                    classifyInfos.add(0, optionInfo);

                    classiifyAdapter.setNewData(classifyInfos);
                }
                break;
            case 2:
                BaseModel<List<OptionInfo>> baseModel2 = (BaseModel<List<OptionInfo>>) result;
                if (baseModel2.code == 1) {
                    mScores = baseModel2.data;
                    // Calling the show method again now finds mScores filled and displays the
                    // popup instead of refetching.
                    showScorePopup();
                }
                break;
            case 3:
                BaseModel<List<ProvinceBean>> baseModel3 = (BaseModel<List<ProvinceBean>>) result;
                if (baseModel3.code == 1) {
                    mBirthPlaces = baseModel3.data;
                    showBirthPopup();
                }
                break;
            case 4:
                BaseModel<List<ProvinceBean>> baseModel4 = (BaseModel<List<ProvinceBean>>) result;
                if (baseModel4.code == 1) {
                    mCenters = baseModel4.data;
                    showCenterPopup();
                }
                break;
            case 5:
                BaseModel<List<SchoolInfo>> baseModel5 = (BaseModel<List<SchoolInfo>>) result;
                if (baseModel5.code == 1) {
                    // Page 1 replaces the list and scrolls to the top; later pages are appended.
                    // For example, a refresh sets page to 0, getSchoolData sends page 1, and this
                    // branch replaces the data.
                    if (page == 1) {
                        schoolAdapter.setNewData(baseModel5.data);
                        recySchool.scrollToPosition(0);
                        schoolAdapter.disableLoadMoreIfNotFullPage();
                    } else
                        schoolAdapter.addData(baseModel5.data);
                    // A short page, such as 13 of 20 rows, ends load-more. A full page of 20
                    // leaves it enabled, so one more request follows even when that page was the
                    // last.
                    if (baseModel5.data.size() < 20)
                        schoolAdapter.loadMoreEnd();

                } else
                    page--;
                break;
        }
    }
}
