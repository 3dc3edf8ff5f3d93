/*
 * Shows a growth-badge screen: a header with start and end level titles, a progress bar and a
 * note, four tappable badge images, and a four-column grid of badge entries. setListener wires the
 * bound views to the adapter and to this fragment's click handling. setOthers builds eight entries
 * locally, hands them to the adapter and calls setDate, which copies the header values of
 * onlineBadgeInfo into the views. A tap on one of the four images opens OnlineBadgeDetailsActivity
 * with the image's index.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.onlineSchool.OnlineBadgeDetailsActivity;
import com.pridatec.artworm.adapter.OnlineBadgeAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineBadgeDetailsInfo;
import com.pridatec.artworm.bean.OnlineBadgeInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.GoodProgressView;
import com.pridatec.mclibrary.utils.function.ItemDecortion;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineBadgeFragment extends BaseFragment {

    @BindView(R.id.tv_online_badge_title)
    TextView tvOnlineBadgeTitle;
    @BindView(R.id.tv_online_badge_start)
    TextView tvOnlineBadgeStart;
    @BindView(R.id.gpv_online_badge_progress)
    GoodProgressView gpvOnlineBadgeProgress;
    @BindView(R.id.tv_online_badge_end)
    TextView tvOnlineBadgeEnd;
    @BindView(R.id.tv_online_badge_notes)
    TextView tvOnlineBadgeNotes;
    @BindView(R.id.nsl_frg_online_badge)
    NestedScrollView nslFrgOnlineBadge;
    @BindView(R.id.recycler_online_badge)
    RecyclerView recyclerOnlineBadge;
    @BindView(R.id.iv_badge1)
    ImageView iv_badge1;
    @BindView(R.id.iv_badge2)
    ImageView iv_badge2;
    @BindView(R.id.iv_badge3)
    ImageView iv_badge3;
    @BindView(R.id.iv_badge4)
    ImageView iv_badge4;
    OnlineBadgeAdapter onlineBadgeAdapter;
    /**
     * Created eagerly so setDate always has an object to read; its fields stay at their defaults
     * until setOthers fills them.
     */
    OnlineBadgeInfo onlineBadgeInfo= new OnlineBadgeInfo();
    /**
     * Collects the entries built in setOthers before they are copied into
     * onlineBadgeInfo.badge_list.
     */
    List<OnlineBadgeDetailsInfo>onlineBadgeDetailsInfoList= new ArrayList<>();

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_online_badge,null);
        // Starts with no data; setOthers supplies the list through setNewData once the entries
        // exist.
        onlineBadgeAdapter = new OnlineBadgeAdapter(null);
    }

    @Override
    public void setListener() {
        nslFrgOnlineBadge.setNestedScrollingEnabled(false);
        // Four columns, so the eight entries from setOthers fill two rows of four.
        recyclerOnlineBadge.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerOnlineBadge.addItemDecoration(new ItemDecortion(dp(10),dp(15)));
        recyclerOnlineBadge.setAdapter(onlineBadgeAdapter);
        // The fragment itself is the listener, so taps on all four images arrive in onClick below.
        iv_badge1.setOnClickListener(this);
        iv_badge2.setOnClickListener(this);
        iv_badge3.setOnClickListener(this);
        iv_badge4.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // Builds eight entries with id and state both equal to i and total fixed at 8; for i = 3
        // the entry has id 3, state 3, and 3 embedded in its notes and title.
        for (int i = 0; i < 8; i++) {
            OnlineBadgeDetailsInfo onlineBadgeDetailsInfo= new OnlineBadgeDetailsInfo();
            onlineBadgeDetailsInfo.id=i;
            onlineBadgeDetailsInfo.image="http://img.example/badge.png";
            onlineBadgeDetailsInfo.notes="还差"+i+"节课即可升级";
            onlineBadgeDetailsInfo.state=i;
            onlineBadgeDetailsInfo.title="光荣虫子"+i;
            onlineBadgeDetailsInfo.total=8;
            onlineBadgeDetailsInfoList.add(onlineBadgeDetailsInfo);
        }
        // A fresh list is used, so badge_list is a separate list object from
        // onlineBadgeDetailsInfoList, though both hold the same entry objects.
        onlineBadgeInfo.badge_list = new ArrayList<>();
        onlineBadgeInfo.badge_list.addAll(onlineBadgeDetailsInfoList);
        onlineBadgeInfo.start_title="铜头艺虫";
        onlineBadgeInfo.end_title="钻组艺虫";
        // Stored as a whole percentage; setDate divides it by 100, so 60 becomes a bar fill of
        // 0.6.
        onlineBadgeInfo.level_progress=60;
        onlineBadgeInfo.level_balance=5;
        // The grid gets its data before setDate fills the header, and both read the same
        // onlineBadgeInfo.
        onlineBadgeAdapter.setNewData(onlineBadgeInfo.badge_list);
        setDate();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the four badge ids are matched here; any
        // other id does nothing in this switch.
        super.onClick(view);
        switch (view.getId()){
            case R.id.iv_badge1:
            case R.id.iv_badge2:
            case R.id.iv_badge3:
            case R.id.iv_badge4:
                // Each badge opens the details on its own page, badge1 on the first.
                int pos = Arrays.asList(R.id.iv_badge1, R.id.iv_badge2, R.id.iv_badge3, R.id.iv_badge4).indexOf(view.getId());
                // The index comes from the id's place in the list, so tapping iv_badge3 sends pos
                // 2 to the details screen.
                startActivity(new Intent(getActivity(), OnlineBadgeDetailsActivity.class).putExtra("pos",pos));
                break;
        }
    }


    /**
     * 获取在线学校-成长徽章数据
     */
    private void getOnlineBadgeInfo() {
        Map<String,Object>params=new HashMap<>();
        params.put("token", App.getInstance().getToken());
        Observable<BaseModel<OnlineBadgeInfo>> observable = RtRxOkHttp.getApiService().getOnlineBadgeInfo(
                CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }


    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        if (isSuccess){
            switch (requestCode){
                case 1:
                    BaseModel<OnlineBadgeInfo>baseModel=(BaseModel<OnlineBadgeInfo>)data;
                    // Only a response code of 1 replaces the grid's list; the header texts set by
                    // setDate are left unchanged.
                    if (baseModel.code==1){
                        onlineBadgeAdapter.setNewData(baseModel.data.badge_list);
                    }
                    break;
            }
        }
    }

    public void setDate() {
        // Both the title and the start label show start_title.
        tvOnlineBadgeTitle.setText(onlineBadgeInfo.start_title);
        // Dividing by 100f gives float division, so level_progress 60 yields 0.6f, not the 0 that
        // integer division would give.
        gpvOnlineBadgeProgress.setPercent(onlineBadgeInfo.level_progress / 100f);
        tvOnlineBadgeStart.setText(onlineBadgeInfo.start_title);
        tvOnlineBadgeEnd.setText(onlineBadgeInfo.end_title);
        // Fills the online_badge_notes format string with level_balance first and end_title
        // second, so the string resource's placeholders must accept arguments in that order.
        tvOnlineBadgeNotes.setText(getString(R.string.online_badge_notes,onlineBadgeInfo.level_balance,onlineBadgeInfo.end_title));
    }
}
