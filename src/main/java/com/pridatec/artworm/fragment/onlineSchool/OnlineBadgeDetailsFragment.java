/*
 * Shows a single badge: its image, title and notes, whether it has been earned, and a horizontal
 * row of indicators marking its place among all badges. initView reads the badge stored under
 * "badge" and the index stored under "pos" from the fragment arguments. It then builds the
 * indicator list and its adapter. setOthers fills the views through setDate. The arguments must be
 * set and must hold a badge, because initView uses both without checking for null.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.onlineSchool.OnlineBadgeDetailsActivity;
import com.pridatec.artworm.adapter.OnlineBadgeIndicatorAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CataInfo;
import com.pridatec.artworm.bean.OnlineBadgeDetailsInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.ItemDecortion;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineBadgeDetailsFragment extends BaseFragment {


    @BindView(R.id.recycler_badge_details)
    RecyclerView recyclerBadgeDetails;
    @BindView(R.id.iv_badge_details_badge)
    ImageView ivBadgeDetailsBadge;
    @BindView(R.id.tv_badge_details_title)
    TextView tvBadgeDetailTitle;
    @BindView(R.id.tv_badge_details_notes)
    TextView tvBadgeDetailNotes;
    @BindView(R.id.tv_badge_details_state)
    TextView tvBadgeDetailState;

    /**
     * Holds one entry per badge, "1" for the badge shown and "0" for each of the others.
     */
    List<String > indicatorList = new ArrayList<>();

    OnlineBadgeIndicatorAdapter onlineBadgeIndicatorAdapter;

    /**
     * The badge comes from the arguments and stays unchanged for the fragment's lifetime.
     */
    OnlineBadgeDetailsInfo onlineBadgeDetailsInfo;

    int pos = 0;

    @Override
    public void initView() {
        layoutView =inflater.inflate(R.layout.fragment_online_badge_details, null);
        onlineBadgeDetailsInfo =(OnlineBadgeDetailsInfo) getArguments().getSerializable("badge");
        // pos is 0 when the arguments do not hold it.
        pos= getArguments().getInt("pos",0);
        // Example: a total of 4 and a pos of 2 give "0", "0", "1", "0". A pos outside 0 to total -
        // 1 marks no entry, and a total of 0 leaves the list empty.
        for (int i = 0; i < onlineBadgeDetailsInfo.total; i++) {
            if (pos == i) {
                indicatorList.add("1");
            } else {
                indicatorList.add("0");
            }
        }
        onlineBadgeIndicatorAdapter = new OnlineBadgeIndicatorAdapter(indicatorList);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        setDate();
    }


    public void setDate(){
        // Runs after initView, which has already read onlineBadgeDetailsInfo.
        App.setImage(getActivity(), onlineBadgeDetailsInfo.image, ivBadgeDetailsBadge);
        tvBadgeDetailTitle.setText(onlineBadgeDetailsInfo.title);
        tvBadgeDetailNotes.setText(onlineBadgeDetailsInfo.notes);
        // A state of 1 shows the earned text in green; any other value shows the not-earned text
        // in white.
        if (onlineBadgeDetailsInfo.state ==1){
            tvBadgeDetailState.setText("已获取");
            tvBadgeDetailState.setTextColor(Color.parseColor("#85D20B"));
        }else {
            tvBadgeDetailState.setText("未获取");
            tvBadgeDetailState.setTextColor(Color.parseColor("#FFFFFF"));
        }
        recyclerBadgeDetails.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        recyclerBadgeDetails.addItemDecoration(new ItemDecortion(0,dp(15)));
        // The adapter was built in initView, so it already holds the full indicator list.
        recyclerBadgeDetails.setAdapter(onlineBadgeIndicatorAdapter);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only iv_badge1 is handled here; a click on it opens the badge details screen with pos 1.
        switch (v.getId()){
            case R.id.iv_badge1:
                startActivity( new Intent(getActivity(), OnlineBadgeDetailsActivity.class).putExtra("pos",1));
                break;
        }
    }

    private void getCourseCata() {
        Map<String,Object> map = new HashMap<>();

        Observable<BaseModel<List<CataInfo>>> rxApi = RtRxOkHttp.getApiService("https://online.school.example/").
                getCourseCata(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(rxApi, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int what) {
        if (isSuccess){
            if (what == 1){
                BaseModel<List<CataInfo>> model = (BaseModel<List<CataInfo>>) data;
                if (model.code == 1){

                }

            }
        }
    }
}
