/*
 * Shows a filterable, paged list of schools in a fragment. Four filter labels (major, score,
 * birthplace, exam center) open a shared SelectPopupWindow. The category list on the side sets
 * optionInfo through onDataChange. Each filter change goes through onRefresh, which resets paging
 * and calls getSchoolData. getSchoolData builds the request from optionInfo and from the position
 * stored in each label's tag. Every network reply comes back to httpResponse with a flag: 1
 * categories, 2 scores, 3 birthplaces, 4 centers, 5 school pages. Filter lists that are not loaded
 * yet are fetched the first time their popup is asked for, and the popup reopens when they arrive.
 */
package com.pridatec.artworm.fragment.home;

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

public class SchoolFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener, SchoolClassiifyAdapter.OnDataSelectCallBack {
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
     * Guards the first load in onPageSelect so categories and the first page are requested only
     * once.
     */
    private Boolean isLoad=false;


    SchoolClassiifyAdapter classiifyAdapter;
    SchoolAdapter schoolAdapter;
    SelectPopupWindow popupWindow;
    /**
     * Category options from flag 1, with an "all" entry put in front. While this is null, each
     * refresh requests the categories again.
     */
    List<OptionInfo> classifyInfos;
    List<OptionInfo> mScores;
    List<ProvinceBean>mBirthPlaces;
    List<ProvinceBean>mCenters;
    List<MajorBean>mMajors;
    /**
     * The category picked in the side list. While it is null, no classify_id or classify_type is
     * sent.
     */
    OptionInfo optionInfo;

    /**
     * Advances when a page arrives; getSchoolData asks for page + 1, so 0 here means the next
     * request asks for page 1.
     */
    int page=0;
    /**
     * Advanced by onRefresh so that replies to earlier school requests are dropped.
     */
    private volatile int schoolGen=0;

    @Override
    public void initView() {
        // The adapters start with null data and are filled later by setNewData and addData in
        // httpResponse.
        layoutView=inflater.inflate(R.layout.fragment_school,null);
        classiifyAdapter=new SchoolClassiifyAdapter(R.layout.recy_school_class,null);
        schoolAdapter=new SchoolAdapter(null);
        popupWindow=new SelectPopupWindow(getActivity());
    }

    @Override
    public void setListener() {
        // veBottom is bound by this point, so this method must run after view binding and not in
        // initView.
        popupWindow.setDrowView(veBottom);

        recyClass.setLayoutManager(new LinearLayoutManager(getActivity()));
        classiifyAdapter.setOnDataSelectCallBack(this);
        recyClass.setAdapter(classiifyAdapter);

        recySchool.setLayoutManager(new LinearLayoutManager(getActivity()));
        recySchool.setAdapter(schoolAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool,R.color
                .colorPaper,R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        // Load more calls getSchoolData without changing schoolGen, so paging carries on from page
        // and the reply is appended.
        schoolAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSchoolData();
            }
        },recySchool);

        EmptyView emptyView=new EmptyView(getActivity());
        emptyView.setEmptyPic(R.drawable.bg_nodata);
        emptyView.setEmptyText("暂无相关院校");
        schoolAdapter.setEmptyView(emptyView);

        schoolAdapter.openLoadAnimation();

    }



    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // If swipeRefresh is still null, the views are not bound and isLoad stays false, so a
        // later page selection tries again.
        if(!isLoad){
           if(swipeRefresh!=null){
               isLoad=true;
               getClassify();
               swipeRefresh.setRefreshing(true);
               onRefresh();
           }
        }
    }

    private void getClassify() {
        Map<String,Object> params=new HashMap<>();
        params.put("type",1);
        Observable<BaseModel<List<OptionInfo>>>classifyData= RtRxOkHttp
                .getApiService().getClassify(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(classifyData,this,1);
    }

    @Override
    public void onRefresh() {
        page=0;
        schoolGen++;
        // Categories are requested again only until a flag 1 reply sets classifyInfos.
        if(classifyInfos==null){
            getClassify();
        }

        getSchoolData();
    }



    @OnClick({R.id.tv_major, R.id.ll_major, R.id.tv_score, R.id.ll_score, R.id.tv_birthplace, R.id.ll_birthplace
            , R.id.tv_center, R.id.ll_center})
    public void onViewClicked(View view) {
        // Each label and its surrounding ll_* container open the same popup, so either one can be
        // tapped.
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
        // Stored before refreshing so that getSchoolData puts this category's objid and type into
        // the new first-page request.
        this.optionInfo=optionInfo;
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }
    private void showMajorPopup() {

        List<String>names=new ArrayList<>();
        // Majors come from the App's loaded basic data and not from a request. Unlike the other
        // popups, no "all" entry is added, so popup positions line up with mMajors indexes.
        if(mMajors==null||mMajors.size()==0){
            mMajors=new ArrayList<>();
            mMajors.addAll(App.getInstance().dataBasic.majorBeans);
        }

        for (MajorBean major:mMajors) {
            names.add(major.name);
        }

        popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
            @Override
            public void select(int position) {
                // Position 0 puts back the placeholder label. Any selection, including position 0,
                // starts a refresh from page 1.
                if(position==0){
                    tvMajor.setText("专业");
                }
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });

        popupWindow.showPopup(tvMajor,names);
    }

    private void showScorePopup() {

        List<String>names=new ArrayList<>();
        // With no scores loaded, the list is fetched and the method returns. The flag 2 reply
        // stores mScores and calls this method again to open the popup.
        if(mScores==null||mScores.size()==0){
            getScoreData();
            return;
        }
        // This leading entry shifts every score one place, which is why getSchoolData subtracts 1
        // from the tag.
        names.add("全部");
        for (OptionInfo optionInfo:mScores) {
            names.add(optionInfo.name);
        }

        popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
            @Override
            public void select(int position) {
                if(position==0){
                    tvScore.setText("分数");
                }
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });

        popupWindow.showPopup(tvScore,names);
    }

    private void showBirthPopup() {

        List<String>names=new ArrayList<>();
        // Same lazy path as the score popup, filled by the flag 3 reply.
        if(mBirthPlaces==null||mBirthPlaces.size()==0){
            getBirthpPlace();
            return;
        }
        names.add("全部");
        for (ProvinceBean province:mBirthPlaces) {
            names.add(province.province);
        }
        popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
            @Override
            public void select(int position) {
                if(position==0){
                    tvBirthplace.setText("生源地");
                }
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });

        popupWindow.showPopup(tvBirthplace,names);
    }

    private void showCenterPopup() {

        List<String>names=new ArrayList<>();
        // Same lazy path, filled by the flag 4 reply.
        if(mCenters==null||mCenters.size()==0){
            getCenters();
            return;
        }
        names.add("全部");
        for (ProvinceBean province:mCenters) {
            names.add(province.province);
        }

        popupWindow.setDataChangeListener(new SelectPopupWindow.OnDataChangeListener() {
            @Override
            public void select(int position) {
                if(position==0){
                    tvCenter.setText("考点");
                }
                swipeRefresh.setRefreshing(true);
                onRefresh();
            }
        });

        popupWindow.showPopup(tvCenter,names);
    }


    private void getScoreData() {
        showLoading();
        HashMap<String,Object> params=new HashMap<>();
        Observable<BaseModel<List<OptionInfo>>> calssData=RtRxOkHttp
                .getApiService().getScores(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(calssData,this,2);
    }

    private void getBirthpPlace() {
        showLoading();
        HashMap<String,Object> params=new HashMap<>();
        Observable<BaseModel<List<ProvinceBean>>> calssData=RtRxOkHttp
                .getApiService().getProvince(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(calssData,this,3);
    }
    private void getCenters() {
        showLoading();
        HashMap<String,Object> params=new HashMap<>();
        // Uses the same province request as getBirthpPlace, but flag 4 sends the reply into
        // mCenters instead of mBirthPlaces.
        Observable<BaseModel<List<ProvinceBean>>> calssData=RtRxOkHttp
                .getApiService().getProvince(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(calssData,this,4);
    }

    private void getSchoolData() {
        // Load-more requests follow on from the last page, and refresh starts again from 1.
        final int gen=schoolGen;
        Map<String,Object> params=new HashMap<>();
        if(optionInfo!=null){
            params.put("classify_id",optionInfo.objid);
            params.put("classify_type",optionInfo.type);
        }
        // each filter view's tag holds the selected popup position; position 0 of the
        // score, birthplace and center popups is the extra "all" entry
        int indexM=Integer.parseInt(tvMajor.getTag().toString());
        // The major popup has no extra entry, so the tag indexes mMajors directly. Position 0
        // sends no major filter, and position 3 sends mMajors.get(3).id.
        if(indexM!=0){
            params.put("professional_id",mMajors.get(indexM).id);
        }
        // The tag minus 1 gives the index into mScores. For example, tag 2 means mScores.get(1),
        // and tag 0 gives -1, which sends no score filter.
        int indexS=Integer.parseInt(tvScore.getTag().toString())-1;
        if(indexS!=-1){
            params.put("fraction_value",mScores.get(indexS).id);
        }
        int indexB=Integer.parseInt(tvBirthplace.getTag().toString())-1;
        if(indexB!=-1){
            params.put("address_value",mBirthPlaces.get(indexB).provinceid);
        }
        int indexC=Integer.parseInt(tvCenter.getTag().toString())-1;
        if(indexC!=-1){
            params.put("kd_value",mCenters.get(indexC).provinceid);
        }

        // page counts pages already received. With page 2, this asks for page 3. The 20 rows here
        // match the under-20 check in the flag 5 reply.
        params.put("page",page+1);
        params.put("pagerows",20);

        Observable<BaseModel<List<SchoolInfo>>> calssData=RtRxOkHttp
                .getApiService().getSchoolList(CreateParamsUtil.createRequestBody(params));
        // gen holds schoolGen as it was when this request was built. After a refresh bumps
        // schoolGen, this observable emits nothing for the older reply, so it cannot overwrite the
        // new list.
        calssData=calssData.filter(m -> gen==schoolGen);
        RtRxOkHttp.getInstance().createRtRx(calssData,this,5);

    }

    @Override
    public void httpResponse(Object data, boolean isOK, int flag) {
        // These three calls run for every reply, including failures, so no loading indicator is
        // left spinning. A reply arriving after the views are unbound stops here.
        dismissLoading();
        schoolAdapter.loadMoreComplete();
        if(swipeRefresh==null){
            return;
        }
        swipeRefresh.setRefreshing(false);
        if(!isOK){
            return;
        }
        switch (flag){
            case 1:
                // Only code 1 is treated as success. Any other code changes no state.
                BaseModel<List<OptionInfo>>baseM= (BaseModel<List<OptionInfo>>) data;
                if(baseM.code==1){
                    classifyInfos=baseM.data;
                    OptionInfo optionInfo=new OptionInfo();
                    optionInfo.name="全部";
                    optionInfo.id=0;
                    // An "all" entry with id 0 is inserted at index 0, so the side list always
                    // starts with it.
                    classifyInfos.add(0,optionInfo);
                    classiifyAdapter.setNewData(classifyInfos);
                }
                break;

            case 2:
                BaseModel<List<OptionInfo>>baseOp= (BaseModel<List<OptionInfo>>) data;
                if(baseOp.code==1){
                    mScores=baseOp.data;
                    // The scores were fetched because the popup was opened, so the popup is shown
                    // now.
                    showScorePopup();
                }
                break;

            case 3:
                BaseModel<List<ProvinceBean>>baseProvince= (BaseModel<List<ProvinceBean>>) data;
                if(baseProvince.code==1){
                    mBirthPlaces=baseProvince.data;
                    showBirthPopup();
                }
                break;

            case 4:
                BaseModel<List<ProvinceBean>>baseCenter= (BaseModel<List<ProvinceBean>>) data;
                if(baseCenter.code==1){
                    mCenters=baseCenter.data;
                    showCenterPopup();
                }
                break;

            case 5:
                BaseModel<List<SchoolInfo>>baseSchool= (BaseModel<List<SchoolInfo>>) data;
                if(baseSchool.code==1){
                    // page advances only on a successful reply. A failed load-more leaves page
                    // unchanged, so the next attempt asks for the same page again.
                    page++;
                    // After a refresh page is 0, so this first reply makes it 1. The list is
                    // replaced and scrolled to the top instead of appended to.
                    if(page==1){
                        schoolAdapter.setNewData(baseSchool.data);
                        recySchool.scrollToPosition(0);
                        schoolAdapter.disableLoadMoreIfNotFullPage();
                    }else{
                        schoolAdapter.addData(baseSchool.data);
                    }
                    // A page with fewer than 20 rows is taken as the last one. For example, 7 rows
                    // ends load more, while exactly 20 leaves it enabled for another request.
                    if(baseSchool.data.size()<20){
                        schoolAdapter.loadMoreEnd();
                    }
                }
                break;
        }
    }

    @Override
    public void setOthers() {

    }
}
