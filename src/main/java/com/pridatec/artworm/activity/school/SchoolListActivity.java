/*
 * Shows a list of schools that the user narrows with a category list and four dropdown filters
 * (major, score, birthplace, exam center), loading 20 rows per page. Every request goes through
 * RtRxOkHttp with an action code from 1 to 5, and every reply comes back to httpResponse, which
 * dispatches on that code. Filter lists other than majors are fetched the first time their popup
 * is opened, and httpResponse reopens the popup once the list arrives. A filter change calls
 * onRefresh, which resets the page counter and advances schoolGen so that older school requests
 * have their replies filtered out of their observable.
 */
package com.pridatec.artworm.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.SchoolAdapter;
import com.pridatec.artworm.adapter.SchoolClassiifyAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.bean.OptionInfo;
import com.pridatec.artworm.bean.ProvinceBean;
import com.pridatec.artworm.bean.SchoolInfo;
import com.pridatec.artworm.dialog.SelectPopupWindow;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *院校列表
 * */
public class SchoolListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SchoolClassiifyAdapter.OnDataSelectCallBack {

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
    @BindView(R.id.ve_bottom)
    View veBottom;
    /**
     * Lets only the first onResume start the initial load, so returning to the screen keeps the
     * current list and filters.
     */
    private Boolean isLoad = false;
    /**
     * Page counter for getSchoolData. It is incremented when a page arrives, so 0 means nothing
     * has been loaded yet.
     */
    int page = 0;
    /**
     * Advanced by onRefresh so that replies to earlier school requests are dropped.
     */
    private volatile int schoolGen = 0;
    /**
     * Category id passed in by the launching screen; once categories arrive, the matching row is
     * preselected and scrolled into view. It is null when the extra is absent, and then nothing is
     * preselected.
     */
    String classifyId = null;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.color_news, true);
        setContentView(R.layout.activity_school_list);
        classifyId = getIntent().getStringExtra("classifyId");
        // Both adapters start with no data; their rows come from httpResponse actions 1 and 5.
        classiifyAdapter = new SchoolClassiifyAdapter(R.layout.recy_school_class, null);
        schoolAdapter = new SchoolAdapter(null);
        popupWindow = new SelectPopupWindow(this);

    }

    @Override
    public void setListener() {
        popupWindow.setDrowView(veBottom);
        recyClass.setLayoutManager(new LinearLayoutManager(this));
        classiifyAdapter.setOnDataSelectCallBack(this);
        recyClass.setAdapter(classiifyAdapter);

        recySchool.setLayoutManager(new LinearLayoutManager(this));
        recySchool.setAdapter(schoolAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        // Load more reuses getSchoolData, which requests page + 1; page advances when that page
        // arrives. The current filters are read again for every page.
        schoolAdapter.setOnLoadMoreListener(() -> getSchoolData(), recySchool);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关院校");
        schoolAdapter.setEmptyView(emptyView);
        schoolAdapter.openLoadAnimation();
    }

    @Override
    public void setOthers() {
        setTopBar("院校信息");
        setTopBarBg(R.color.color_news);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // swipeRefresh is null until the views are bound; then isLoad stays false and a later
        // resume retries the load.
        if (!isLoad && swipeRefresh != null) {
            isLoad = true;
            getClassify();
            // The spinner is turned on by hand because calling onRefresh directly does not show
            // it; httpResponse turns it off on any reply.
            swipeRefresh.setRefreshing(true);
            onRefresh();
        }
    }

    List<OptionInfo> classifyInfos;
    SchoolClassiifyAdapter classiifyAdapter;
    SchoolAdapter schoolAdapter;
    OptionInfo optionInfo;
    SelectPopupWindow popupWindow;

    private void getClassify() {
        Map<String, Object> params = new HashMap<>();
        // Action 1 is the category list; its reply fills the category adapter in httpResponse.
        params.put("type", 1);
        Observable<BaseModel<List<OptionInfo>>> observable = RtRxOkHttp.getApiService().getClassify(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    @Override
    public void onRefresh() {
        // Setting page to 0 makes getSchoolData ask for page 1 and makes the reply replace the
        // list instead of adding to it.
        page = 0;
        schoolGen++;
        // classifyInfos stays null until an action 1 reply succeeds, so a pull-to-refresh also
        // retries the category list after a failure.
        if (classifyInfos == null) {
            getClassify();
        }
        getSchoolData();
    }

    @OnClick({R.id.tv_major, R.id.ll_major, R.id.tv_score, R.id.ll_score, R.id.tv_birthplace, R.id.ll_birthplace, R.id.tv_center, R.id.ll_center})
    public void onViewClicked(View view) {
        // A label and the row around it share a case, so tapping either opens the same filter
        // popup.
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
    public void onDataChange(OptionInfo optionInfo) {
        this.optionInfo = optionInfo;
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    List<MajorBean> mMajors;
    List<OptionInfo> mScores;
    List<ProvinceBean> mBirthPlaces, mCenters;

    private void showMajorPopup() {
        List<String> data = new ArrayList<>();
        // Majors come from App's basic data rather than a request and are copied into a list on
        // the first click; an empty list is copied again on the next click.
        if (mMajors == null || mMajors.size() == 0) {
            mMajors = new ArrayList<>();
            mMajors.addAll(App.getInstance().dataBasic.majorBeans);

        }
        // Position 0 is "全部", so major i in the popup is mMajors[i - 1]. getSchoolData relies on
        // this offset.
        data.add("全部");
        for (MajorBean majorBean : mMajors) {
            data.add(majorBean.name);
        }

        // One popup serves all four filters, so each show replaces its listener and only the
        // filter shown last reacts to a pick. This listener changes the label text only for
        // position 0.
        popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
            @Override
            public void select(int position) {
                if (position == 0) {
                    tvMajor.setText("专业");
                }
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });
        popupWindow.showPopup(tvMajor, data);

    }

    /*
     * 分数
     * */
    private void showScorePopup() {
        List<String> data = new ArrayList<>();
        // With no score list, the first click only sends the request; action 2 in httpResponse
        // stores the list and calls this method again to open the popup.
        if (mScores == null || mScores.size() == 0) {
            getScoreData();
        } else {
            data.add("全部");
            for (OptionInfo score : mScores) {
                data.add(score.name);
            }
            popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
                @Override
                public void select(int position) {
                    if (position == 0) {
                        tvScore.setText("分数");
                    }
                    swipeRefresh.setRefreshing(true);
                    onRefresh();
                }
            });
            popupWindow.showPopup(tvScore, data);
        }


    }

    /*
     *
     *生源地
     * */
    private void showBirthPopup() {
        List<String> data = new ArrayList<>();
        if (mBirthPlaces == null || mBirthPlaces.size() == 0) {
            getBirthpPlace();
        } else {
            data.add("全部");
            for (ProvinceBean score : mBirthPlaces) {
                data.add(score.province);
            }
            popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
                @Override
                public void select(int position) {
                    if (position == 0) {
                        tvBirthplace.setText("生源地");
                    }
                    swipeRefresh.setRefreshing(true);
                    onRefresh();
                }
            });
            popupWindow.showPopup(tvBirthplace, data);
        }


    }

    private void showCenterPopup() {
        List<String> data = new ArrayList<>();
        if (mCenters == null || mCenters.size() == 0) {
            getCenters();
        } else {
            data.add("全部");
            for (ProvinceBean score : mCenters) {
                data.add(score.province);
            }
            popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
                @Override
                public void select(int position) {
                    if (position == 0) {
                        tvCenter.setText("考点");
                    }
                    swipeRefresh.setRefreshing(true);
                    onRefresh();
                }
            });
            popupWindow.showPopup(tvCenter, data);
        }


    }

    private void getScoreData() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        Observable<BaseModel<List<OptionInfo>>> observable = RtRxOkHttp.getApiService().getScores(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    private void getBirthpPlace() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Birthplaces and exam centers use the same province endpoint with different action codes
        // (3 and 4), so each reply fills only mBirthPlaces or only mCenters.
        Observable<BaseModel<List<ProvinceBean>>> observable = RtRxOkHttp.getApiService().getProvince(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    private void getCenters() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        Observable<BaseModel<List<ProvinceBean>>> observable = RtRxOkHttp.getApiService().getProvince(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }

    private void getSchoolData() {
        // The generation is captured now; if onRefresh runs before the reply comes, schoolGen has
        // moved on and the filter below drops this reply.
        final int gen = schoolGen;
        Map<String, Object> params = new HashMap<>();
        // With no category picked yet, no category keys are sent.
        if (optionInfo != null) {
            params.put("classify_id", optionInfo.objid);
            params.put("classify_type", optionInfo.type);
        }

        // Each filter label's tag must hold an integer string before the first request. Otherwise
        // parseInt fails. The major tag counts the "全部" row too, as the ones below do.
        int n = Integer.parseInt(tvMajor.getTag().toString()) - 1;
        // n == -1 is the "全部" row: tag "0" gives -1 and sends no major key, while tag "3" gives 2
        // and sends mMajors[2].id, the third major in the list.
        if (n != -1) {
            params.put("professional_id", mMajors.get(n).id);
        }

        n = Integer.parseInt(tvScore.getTag().toString()) - 1;
        if (n != -1) {
            params.put("fraction_value", mScores.get(n).id);
        }
        n = Integer.parseInt(tvBirthplace.getTag().toString()) - 1;
        if (n != -1) {
            params.put("address_value", mBirthPlaces.get(n).provinceid);
        }
        n = Integer.parseInt(tvCenter.getTag().toString()) - 1;
        if (n != -1) {
            params.put("kd_value", mCenters.get(n).provinceid);
        }
        // page + 1 is the page after the last one received; page changes only when a reply
        // succeeds, so a failed load-more asks for the same page again.
        params.put("page", page + 1);
        params.put("pagerows", 20);

        Observable<BaseModel<List<SchoolInfo>>> observable = RtRxOkHttp.getApiService().getSchoolList(CreateParamsUtil.createRequestBody(params));
        observable = observable.filter(m -> gen == schoolGen);
        RtRxOkHttp.getInstance().createRtRx(observable, this, 5);
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int action) {
        // These resets run for every reply, success or failure, so a failed request still stops
        // the spinner and the load-more footer.
        dismissLoading();
        schoolAdapter.loadMoreComplete();
        swipeRefresh.setRefreshing(false);
        if (!isSuccess) {
            return;
        }
        // Action codes match those given to createRtRx: 1 categories, 2 scores, 3 birthplaces, 4
        // exam centers, 5 schools.
        switch (action) {
            case 1:

                BaseModel<List<OptionInfo>> base = (BaseModel<List<OptionInfo>>) obj;
                // code 1 marks success; any other code leaves the current data as it is.
                if (base.code == 1) {
                    classifyInfos = base.data;

                    // A "全部" entry with id 0 goes first, so the top row stands for no category
                    // filter.
                    OptionInfo optionInfo = new OptionInfo();
                    optionInfo.name = "全部";
                    optionInfo.id = 0;
                    classifyInfos.add(0, optionInfo);
                    classiifyAdapter.setNewData(classifyInfos);
                    if (classifyId != null) {
                        classiifyAdapter.setSelectClassify(classifyId);
                        for (int i = 0; i < classifyInfos.size(); i++) {
                            // The loop does not stop at the first match, so the last matching row
                            // sets the scroll position.
                            if (TextUtils.equals(classifyInfos.get(i).objid, classifyId)) {
                                ((LinearLayoutManager) recyClass.getLayoutManager()).scrollToPositionWithOffset(i, 1);
                            }
                        }
                    }
                }


                break;
            case 2:
                BaseModel<List<OptionInfo>> base2 = (BaseModel<List<OptionInfo>>) obj;
                if (base2.code == 1) {
                    mScores = base2.data;
                    // Reopens the score popup now that the list is stored, finishing the click
                    // that sent the request.
                    showScorePopup();
                }

                break;

            case 3:
                BaseModel<List<ProvinceBean>> base3 = (BaseModel<List<ProvinceBean>>) obj;
                if (base3.code == 1) {
                    mBirthPlaces = base3.data;
                    showBirthPopup();
                }
                break;
            case 4:
                BaseModel<List<ProvinceBean>> base4 = (BaseModel<List<ProvinceBean>>) obj;
                if (base4.code == 1) {
                    mCenters = base4.data;
                    showCenterPopup();
                }
                break;
            case 5:
                BaseModel<List<SchoolInfo>> base5 = (BaseModel<List<SchoolInfo>>) obj;
                if (base5.code == 1) {

                    // page counts successful pages. After a refresh, a reply of 20 rows sets page
                    // to 1 and replaces the list; a load-more then asks for page 2 and its reply
                    // is appended.
                    page++;
                    if (page == 1) {
                        schoolAdapter.setNewData(base5.data);
                        recySchool.scrollToPosition(0);
                        // After the first page, load more is turned off when the rows do not fill
                        // the screen.
                        schoolAdapter.disableLoadMoreIfNotFullPage();
                    } else {

                        schoolAdapter.addData(base5.data);
                    }
                    // A reply shorter than pagerows (20) counts as the last page, so load more is
                    // ended; an exactly full page leaves it on.
                    if (base5.data.size() < 20) {
                        schoolAdapter.loadMoreEnd();
                    }
                }
                break;
        }
    }
}
