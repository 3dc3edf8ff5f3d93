/*
 * Shows one pager page per homework attempt for the lesson whose id arrives as the "jie_id" extra.
 * initView reads that id, creates the empty title and fragment lists and their adapter, and starts
 * the commit request. Its answer (code 2) always leads to the homework list request (code 1),
 * whose answer either fills the pages or shows the empty text. setListener uses the adapter made
 * in initView, so initView must run first. Each page's fragment is told when it is selected, and a
 * resubmit reported by a fragment closes the screen.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCommitInfo;
import com.pridatec.artworm.bean.OnlineHomeworkInfo;
import com.pridatec.artworm.fragment.onlineSchool.OnlineHomeworkDetailsFragment;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LqfUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineHomeworkDetailsActivity extends BaseActivity {
    @BindView(R.id.tb_order)
    TabLayout tbOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    private List<String> titleList;//页卡标题集合
    private List<BaseFragment> viewList;//页卡视图集合
    MyPagerAdapter adapter;
    @BindView(R.id.tv_homework_details_empty)
    TextView tv_homework_details_empty;
    int currom = 0;//打开后默认显示的页，0是第一页

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_online_homework_details);
        // 0 is used when no "jie_id" extra is present, and that value is sent as the id in both
        // requests.
        jie_id = getIntent().getIntExtra("jie_id", 0);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        adapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        // Started here; the homework list is asked for once this answers (code 2), so the pages get the commit info.
        getOnlineCommitDetails();

    }

    @Override
    public void setListener() {
        // Fixed mode with fill gravity spreads the tabs evenly across the width instead of letting
        // them scroll.
        tbOrder.setTabMode(TabLayout.MODE_FIXED);
        tbOrder.setTabGravity(TabLayout.GRAVITY_FILL);
        tbOrder.setupWithViewPager(vpOrder);
        vpOrder.setAdapter(adapter);
        vpOrder.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The pager position indexes viewList directly, so the fragment order in viewList must
            // match the page order.
            @Override
            public void onPageSelected(int position) {
                //选中的页面
                viewList.get(position).onPageSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //接值
    int jie_id;

    @Override
    public void setOthers() {
        LqfUtils.reflex(this, tbOrder);
        setTopBar("作业详情");

        //延迟切换到默认页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 100 ms after setOthers, and with currom at 0 it selects
                // the first page. If no pages exist yet, ViewPager ignores the call.
                vpOrder.setCurrentItem(currom);
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave the pager as it is.
        if (resultCode == Activity.RESULT_OK) {
            //返回成功时重新定位到当前页
            vpOrder.setCurrentItem(vpOrder.getCurrentItem());
        }
    }

    /**
     * Filled by the code-1 response. Null or empty means the empty text is shown and no pages are
     * added.
     */
    List<OnlineHomeworkInfo> onlineHomeworkInfoList;

    /**
     * 网络请求
     */

    private void getOnlineHomeworkDetails() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // The reply arrives in httpResponse with code 1, where dismissLoading pairs with the
        // showLoading above.
        map.put("id", jie_id);
        Observable<BaseModel<List<OnlineHomeworkInfo>>> observable = RtRxOkHttp
                .getApiService("https://online.school.example/").getOnlineHomeworkDetails
                        (CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Stays null unless the commit response succeeds with server code 1, and in that case every
     * fragment receives null.
     */
    OnlineCommitInfo onlineCommitInfo;

    private void getOnlineCommitDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("id", jie_id);
        Observable<BaseModel<OnlineCommitInfo>> observable = RtRxOkHttp
                .getApiService("https://online.school.example/").getOnlineCommitDetails
                        (CreateParamsUtil.createRequestBody(map));
        // No loading indicator is shown for this request, yet dismissLoading still runs when it
        // answers.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }


    @Override
    public void httpResponse(Object o, boolean isSucess, int requestCode) {
        dismissLoading();
        // A failed list request only hides the loading indicator. A failed commit request still asks for the list.
        if (isSucess) {
            switch (requestCode) {
                case 1:
                    BaseModel baseModelOnlineHomeWork = (BaseModel) o;
                    onlineHomeworkInfoList = (List<OnlineHomeworkInfo>) baseModelOnlineHomeWork.data;

                    if (onlineHomeworkInfoList == null || onlineHomeworkInfoList.size() == 0) {
                        tv_homework_details_empty.setVisibility(View.VISIBLE);
                    } else {
                        tv_homework_details_empty.setVisibility(View.GONE);
                        addPager(); //添加ViewPager
                    }
                    break;
                case 2:
                    BaseModel baseModelOnlineCommit = (BaseModel) o;
                    // A server code other than 1 keeps the earlier commit info, which is null on
                    // first load, and still moves on to the list request.
                    if (baseModelOnlineCommit.code == 1) {
                        onlineCommitInfo = (OnlineCommitInfo) baseModelOnlineCommit.data;
                    }
                    getOnlineHomeworkDetails();
                    break;
            }

        } else if (requestCode == 2) {
            getOnlineHomeworkDetails();
        }
    }

    OnlineHomeworkInfo onlineHomeworkInfo;
    private void addPager() {
        // Each entry becomes one fragment holding the entry, the shared commit info and a 1-based
        // homework_number, so the third entry, i = 2, gets number 3.
        for (int i = 0; i < onlineHomeworkInfoList.size(); i++) {
            // Tab titles are added only for indexes 0, 1 and 2.
            if (i == 0) {
                titleList.add("第一次");
            } else if (i == 1) {
                titleList.add("第二次");
            } else if (i == 2) {
                titleList.add("第三次");
            }
            onlineHomeworkInfo = onlineHomeworkInfoList.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("onlineHomeworkInfo", onlineHomeworkInfo);
            bundle.putSerializable("onlineCommitInfo", onlineCommitInfo);
            bundle.putInt("homework_number", i + 1);
            OnlineHomeworkDetailsFragment onlineHomeworkDetailsFragment = new OnlineHomeworkDetailsFragment();
            onlineHomeworkDetailsFragment.setArguments(bundle);
            viewList.add(onlineHomeworkDetailsFragment);
        }
        // The lists were filled after the adapter was set on the pager, so the adapter must be
        // told to refresh its page count.
        adapter.notifyDataSetChanged();

        //接口回调  -----作业重做
        OnlineHomeworkDetailsFragment.setOnHomeworkResubmitListener(new OnlineHomeworkDetailsFragment
                .OnHomeworkResubmitListener() {
            @Override
            public void Resubmit() {
                // The listener is set through a static method of the fragment class, so a resubmit
                // from any of these fragments finishes this screen.
                finish();
            }
        });
    }

}
