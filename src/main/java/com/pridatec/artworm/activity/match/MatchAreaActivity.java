/*
 * Lets the user pick a competition area for the match whose id arrives as the "cid" extra, then
 * passes the choice to MatchApplyActivity. setOthers fires two requests tagged 1 (match details)
 * and 2 (area tree), and httpResponse routes on that tag. The first fills the banner, the notes
 * and worksType; the second fills the list the city dialog reads. The dialog writes city, cityID
 * and matchType, which onClick reads when submit is pressed, so submitting is refused until a city
 * has been chosen.
 */
package com.pridatec.artworm.activity.match;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MatchAreaAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MatchAreaInfo;
import com.pridatec.artworm.bean.MatchDetailsInfo;
import com.pridatec.artworm.dialog.DialogMatchAreaView;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择赛区
 */
public class MatchAreaActivity extends BaseActivity {

    @BindView(R.id.match_area_tv)
    TextView matchArea_tv;
    @BindView(R.id.match_area_top_img)
    ImageView matchAreaTopImg;
    @BindView(R.id.match_area_notes_tv)
    TextView matchAreaNotesTv;
    @BindView(R.id.match_area_submit)
    StateButton matchAreaSubmit;

    private List<MatchAreaInfo> matchAreaInfoList = new ArrayList<>();
    private List<MatchAreaInfo> newMatchAreaInfoList = new ArrayList<>();
    private MatchAreaAdapter matchAreaAdapter;
    /**
     * Stays -1 when the intent carries no "cid", and is sent as-is in both requests.
     */
    private int matchID = -1;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_match_area);
        matchID = getIntent().getIntExtra("cid", -1);

    }

    @Override
    public void setListener() {

        matchArea_tv.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("选择赛区");

        getMatchDetails();
        getMatchAreaData();
        // The submit button gets its listener here, while the city field gets its listener in
        // setListener; both end in onClick.
        matchAreaSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.match_area_submit://submit
                // "-1" is the initial cityID and is replaced only from the dialog callback, so it
                // marks that no city has been picked yet.
                if (cityID.equals("-1")) {
                    toastMsg("请选择参赛地区！");
                } else {
                    // worksType is still 0 here if the details response has not yet succeeded,
                    // since only that response sets it.
                    startActivity(new Intent(this, MatchApplyActivity.class)
                            .putExtra("cid", matchID)
                            .putExtra("matchType", matchType)
                            .putExtra("city", city)
                            .putExtra("cityID", cityID)
                            .putExtra("worksType", worksType));
                }
                break;
            case R.id.match_area_tv://city
                showCity();
                break;
            default:
                break;
        }
    }

    private String city = "";
    private String cityID = "-1";
    private int matchType;
    private int worksType;

    //城市弹窗
    private void showCity() {
        // With no area data yet, the tap only starts a new request and shows no dialog; the user
        // must tap again after it arrives.
        if (matchAreaInfoList == null || matchAreaInfoList.isEmpty()) {
            getMatchAreaData();
        } else {
            new DialogMatchAreaView.Builder(this)
                    .setData(matchAreaInfoList)
                    .setOnDateSelectedListener(new DialogMatchAreaView.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int index, int second, int third) {

                            // index picks the top-level area and second picks its child; third is
                            // not used. The chosen entry's children holds a single MatchCityInfo,
                            // whose name and id become the selection.
                            MatchAreaInfo.MatchCityInfo info = matchAreaInfoList.get(index).children.get(second);
                            MatchAreaInfo.MatchCityInfo li = info.children;

                            // The field shows the parent and child names joined by a dash, while
                            // city keeps only the child's name.
                            matchArea_tv.setText(info.name + "-" + li.name);

                            city = li.name;
                            cityID = li.id;
                            // Only the city id "110100" sets matchType 1; any other id, including
                            // a later re-pick, resets it to 0.
                            if (cityID.equals("110100")) {
                                matchType = 1;
                            } else {
                                matchType = 0;
                            }
                        }
                    })
                    .create()
                    .show();
        }

    }

    //获取赛事详情
    private void getMatchDetails() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Both requests send the same cid and token; the number passed to createRtRx is the
        // requestType that httpResponse switches on.
        map.put("cid", matchID);
        map.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<MatchDetailsInfo>> observable = RtRxOkHttp.getApiService().getMatchDetails(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    //获取赛区数据
    private void getMatchAreaData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cid", matchID);
        map.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<List<MatchAreaInfo>>> observable = RtRxOkHttp.getApiService().getMatchAreaList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestType) {
        // Loading is dismissed before the isSuccess check, so a failed call does not leave it showing.
        dismissLoading();
        if (!isSuccess)
            return;
        BaseModel model;
        switch (requestType) {
            case 1://赛事详情
                model = (BaseModel) response;
                // A details response with any code other than 1 is dropped without a message,
                // leaving worksType at its previous value.
                if (model.code == 1) {
                    matchDetailsInfo = (MatchDetailsInfo) model.data;
                    worksType = matchDetailsInfo.typed;
                    Glide.with(this).load(matchDetailsInfo.banner).into(matchAreaTopImg);
                    matchAreaNotesTv.setText(matchDetailsInfo.description);
                }
                break;
            case 2:
                model = (BaseModel) response;
                if (model.code == 1) {
                    // Replaces the list the city dialog reads; until this arrives, tapping the city
                    // field requests it again.
                    matchAreaInfoList = (List<MatchAreaInfo>) model.data;
                } else {
                    toastMsg(model.msg);
                }
                break;
        }
    }

    private MatchDetailsInfo matchDetailsInfo;
}
