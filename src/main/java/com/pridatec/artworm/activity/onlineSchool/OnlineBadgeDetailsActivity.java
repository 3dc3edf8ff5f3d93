/*
 * Shows badge details as swipeable pages and opens at the page index passed in the intent extra
 * "pos". initView sets the status bar and layout and reads that index, then setOthers sets the top
 * bar and starts a course request. When a response arrives, httpResponse ignores its content and
 * outcome and builds five badge entries. It turns each entry into a fragment with its own
 * arguments and hands the titles and fragments to a pager adapter.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CourseDescInfo;
import com.pridatec.artworm.bean.OnlineBadgeDetailsInfo;
import com.pridatec.artworm.fragment.onlineSchool.OnlineBadgeDetailsFragment;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineBadgeDetailsActivity extends BaseActivity {

    @BindView(R.id.pager_online_badge_details)
    ViewPager pagerOnlineBadgeDetails;

    private List<String> badgeTieleList = new ArrayList<>();
    private List<BaseFragment> badgeFragmentList = new ArrayList<>();

    MyPagerAdapter adapter;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_online_badge_details);
        //接受传值
        pos = getIntent().getIntExtra("pos", 0);
    }


    @Override
    public void setListener() {

    }

    //接受传值
    int pos = 0;

    @Override
    public void setOthers() {
        setTopBar("徽章详情");
        setTopLeftDraw(R.drawable.icon_art_video_comment_close);
        //请求接口
        getCourseInfo();
    }

    List<OnlineBadgeDetailsInfo> onlineBadgeDetailsInfoList = new ArrayList<>();

    //请求接口
    private void getCourseInfo() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // The request carries the stored token and a fixed kcid of 350, and its answer comes back
        // through httpResponse with code 1.
        map.put("access_token", App.getInstance().getToken());
        map.put("kcid", 350);
        Observable<BaseModel<CourseDescInfo>> observable = RtRxOkHttp
                .getApiService().getCourseDesc(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean isSucess, int requestCode) {
        dismissLoading();
        // Entry i gets id i, state i, total 5 and i in its title and notes, so i = 2 gives state 2
        // of 5. Each call appends, so a second response would add five more entries.
        for (int i = 0; i < 5; i++) {
            OnlineBadgeDetailsInfo onlineBadgeDetailsInfo = new OnlineBadgeDetailsInfo();
            onlineBadgeDetailsInfo.id = i;
            onlineBadgeDetailsInfo.image = "http://img.example/badge.png";
            onlineBadgeDetailsInfo.notes = "还差" + i + "节课晋级！";
            onlineBadgeDetailsInfo.title = "光荣艺虫" + i;
            onlineBadgeDetailsInfo.state = i;
            onlineBadgeDetailsInfo.total = 5;
            onlineBadgeDetailsInfoList.add(onlineBadgeDetailsInfo);
        }
        // Titles and fragments are added at the same index, so tab i names fragment i.
        // putSerializable requires the badge class to be Serializable.
        for (int i = 0; i < onlineBadgeDetailsInfoList.size(); i++) {
            badgeTieleList.add(onlineBadgeDetailsInfoList.get(i).title);
            OnlineBadgeDetailsFragment onlineBadgeDetailsFragment = new OnlineBadgeDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", i);
            bundle.putSerializable("badge", onlineBadgeDetailsInfoList.get(i));
            onlineBadgeDetailsFragment.setArguments(bundle);
            badgeFragmentList.add(onlineBadgeDetailsFragment);
        }
        adapter = new MyPagerAdapter(getSupportFragmentManager(), badgeTieleList, badgeFragmentList);
        pagerOnlineBadgeDetails.setAdapter(adapter);
        // The offscreen limit equals the entry count, so all five fragments stay alive while
        // swiping. ViewPager clamps the start page, so pos 7 opens the last page, index 4.
        pagerOnlineBadgeDetails.setOffscreenPageLimit(onlineBadgeDetailsInfoList.size());
        pagerOnlineBadgeDetails.setCurrentItem(pos);
    }
}
