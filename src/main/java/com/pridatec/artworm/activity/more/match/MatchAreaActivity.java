/*
 * Lets the user pick a competition region for a match and then go on to apply. The match id comes
 * from the "cid" extra, and two requests follow: flag 1 loads the match details (banner,
 * description, works type) and flag 2 loads the region tree, with httpResponse routing each reply
 * by its flag. Tapping the region text opens a dialog over the loaded tree, and the chosen city
 * sets city, cityID and matchType. Submit refuses until cityID differs from "-1", then forwards
 * the match id, type, city, city id and works type to MatchApplyActivity.
 */
package com.pridatec.artworm.activity.more.match;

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
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.http.createRequestBodyUtil;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchAreaActivity extends BaseActivity {

    @BindView(R.id.match_area_top_img)
    ImageView matchAreaTopImg;
    @BindView(R.id.match_area_notes_tv)
    TextView matchAreaNotesTv;
    @BindView(R.id.match_area_tv)
    TextView matchArea_tv;
    @BindView(R.id.match_area_submit)
    StateButton matchAreaSubmit;

    private MatchAreaAdapter matchAreaAdapter;
    /**
     * Holds the region tree from the flag-2 reply and is replaced wholesale, so it becomes null if
     * that reply carries null data.
     */
    private List<MatchAreaInfo> matchAreaInfoList = new ArrayList<>();
    private List<MatchAreaInfo> newMatchAreaInfoList = new ArrayList<>();

    /**
     * Stays -1 until read from the intent, and it is sent as "cid" in both requests.
     */
    private int matchID = -1;
    private int matchType;
    private String city = "";
    /**
     * "-1" is the marker for "no city chosen yet", and submit compares against it.
     */
    private String cityID = "-1";
    private int worksType;
    private MatchDetailsInfo matchDetailsInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(MatchAreaActivity.this, R.color.white, true);
        setContentView(R.layout.activity_match_area);
        // Must be read here, before setOthers fires the two requests that send it.
        matchID = getIntent().getIntExtra("cid", -1);
    }

    @Override
    public void setListener() {
        matchArea_tv.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("选择赛区");
        // Both requests run at once. Flags 1 and 2 let httpResponse tell their replies apart.
        getMatchDetails();
        getMatchAreaData();
        matchAreaSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.match_area_tv:
                showCity();
                break;
            case R.id.match_area_submit:
                // cityID changes only inside the dialog callback, so the user must pick a city
                // first.
                if (cityID.equals("-1")) {
                    toastMsg("请选择参赛地区！");
                    return;
                }
                // worksType comes from the details reply, so it is still 0 here if that reply
                // failed or was not code 1.
                startActivity(new Intent(this, MatchApplyActivity.class)
                        .putExtra("cid", matchID)
                        .putExtra("matchType", matchType)
                        .putExtra("city", city)
                        .putExtra("cityID", cityID)
                        .putExtra("worksType", worksType)
                );
                break;
        }
    }

    /**
     * 获取赛事详情
     */
    private void getMatchDetails() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cid", matchID);
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<MatchDetailsInfo>> observable = RtRxOkHttp.getApiService().getMatchDetails(createRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 获取赛区信息
     */
    private void getMatchAreaData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("cid", matchID);
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<MatchAreaInfo>>> observable = RtRxOkHttp.getApiService().getMatchAreaList(createRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int flag) {
        // Loading is dismissed for every reply, including failures, before the success check.
        dismissLoading();
        if (!isSuccess) return;
        switch (flag) {
            case 1:
                BaseModel model = (BaseModel) data;
                // Code 1 means success. Other codes for the details are ignored silently, whereas
                // flag 2 shows the server message.
                if (model.code == 1) {
                    matchDetailsInfo = (MatchDetailsInfo) model.data;
                    // typed from the details becomes the worksType forwarded on submit.
                    worksType = matchDetailsInfo.typed;
                    Glide.with(MatchAreaActivity.this).load(matchDetailsInfo.banner).into(matchAreaTopImg);
                    matchAreaNotesTv.setText(matchDetailsInfo.description);
                }
                break;
            case 2:
                BaseModel model2 = (BaseModel) data;
                if (model2.code == 1) {
                    // Unchecked cast, because data arrives through the raw BaseModel type.
                    matchAreaInfoList = (List<MatchAreaInfo>) model2.data;
                } else {
                    toastMsg(model2.msg);
                }
                break;
        }
    }

    /**
     * 选择赛区
     */
    private void showCity() {
        // Before the flag-2 reply arrives, the list is still the initial empty one, and the dialog
        // is given that empty list. Only a null list triggers a new request.
        if (matchAreaInfoList == null) {
            getMatchAreaData();
        }else {
            new DialogMatchAreaView.Builder(MatchAreaActivity.this).setData(matchAreaInfoList).setOnDateSelectedListener(new DialogMatchAreaView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(int i, int i2, int i3) {
                    // i indexes the top-level area and i2 its child, while i3 is not used. The
                    // child's single children object is the chosen city, so a child named "A"
                    // whose child is "B" shows "A-B".
                    MatchAreaInfo.MatchCityInfo provinces = matchAreaInfoList.get(i).children.get(i2);
                    MatchAreaInfo.MatchCityInfo city_cqu = provinces.children;
                    matchArea_tv.setText(provinces.name + "-" + city_cqu.name);
                    city = city_cqu.name;
                    cityID = city_cqu.id;
                    // cityID "110100" gives matchType 1 and any other id gives 0. The value is
                    // forwarded to MatchApplyActivity on submit.
                    if (cityID.equals("110100")) {
                        matchType = 1;
                    } else {
                        matchType = 0;
                    }
                }
            }).create().show();
        }
    }
}
