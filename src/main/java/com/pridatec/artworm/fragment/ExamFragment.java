/*
 * Exam screen whose tabs come from a server request, not from local data. setListener creates the
 * shared title and page lists, attaches the still-empty adapter and sends the guide request. When
 * the response succeeds, httpResponse calls addPager, which builds one ExamContentFragment per
 * guide category, refreshes the adapter and then resizes the tabs. Tabs therefore appear only
 * after the response arrives, and none are shown if the request fails or returns a code other than
 * 1.
 */
package com.pridatec.artworm.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MyPagerAdapter;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.fragment.exam.ExamContentFragment;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>描述：考试</p>
 */
public class ExamFragment extends BaseFragment {
    @BindView(R.id.tab_exam_title)
    TabLayout tabExamTitle;
    @BindView(R.id.pager_exam_content)
    ViewPager pagerExamContent;
    private List<String> titleList;
    private List<BaseFragment> viewList;
    private MyPagerAdapter adapter;
    private List<MajorBean> majorBeanList;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.exam_fragment, null);
    }

    @Override
    public void setListener() {
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        adapter = new MyPagerAdapter(getChildFragmentManager(), titleList, viewList);
        tabExamTitle.setupWithViewPager(pagerExamContent);
        pagerExamContent.setAdapter(adapter);
        getExamGuideInfo();
    }

    @Override
    public void setOthers() {
    }

    private void addPager() {
        for (MajorBean majorBean : majorBeanList) {
            Bundle bundle = new Bundle();
            // Each page receives its category id as an int under "guideId".
            bundle.putInt("guideId", majorBean.getId());
            ExamContentFragment examContentFragment = new ExamContentFragment();
            examContentFragment.setArguments(bundle);
            titleList.add(majorBean.name);
            viewList.add(examContentFragment);
        }
        adapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the resizing reaches the tab views just created; the
        // posted runnable waits for their layout.
        reflex(tabExamTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取指导种类
     */
    private void getExamGuideInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The request is sent with an empty parameter map.
        Observable<BaseModel<List<MajorBean>>> observable = RtRxOkHttp.getApiService().getExamGuideInfo(CreateParamsUtil.createRequestBody(params));
        // Request number 0 is passed back to httpResponse; no other request number is checked
        // there.
        RtRxOkHttp.getInstance().createRtRx(observable, ExamFragment.this, 0);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestNo) {
        // On failure response is the error message, not a BaseModel.
        if (!isSuccess) {
            return;
        }
        BaseModel baseModel = (BaseModel) response;
        // Only code 1 is treated as success, and data is then cast to a list of MajorBean.
        if (baseModel.code == 1) {
            majorBeanList = (List<MajorBean>) baseModel.data;
            addPager();
        }
    }

    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // The value of dp(10) is used as each tab's left and right margin.
                    int dp10 = dp(10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab's width equals the text width alone.
                        tabView.setPadding(0, 0, 0, 0);


                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // Before layout the width is 0; measure(0, 0) gives the text's
                        // unconstrained natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, text measuring 90 px gives a 90 px tab, and the indicator
                        // matches that width.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // A missing field ends the loop at that tab, so the remaining tabs keep their
                    // default sizes.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
