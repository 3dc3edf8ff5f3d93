/*
 * Shows the questions of one exam paper as swipeable pages. initView reads the paper id, school id
 * and answer-visibility flag from the Intent and passes them to userOperation. setListener creates
 * an empty fragment list and the pager. setOthers then requests the questions. When the response
 * arrives, httpResponse fills the list with one PaperAnswerFragment per question and attaches a
 * new adapter. The previous/next buttons and the page listener keep the position counter in step
 * with the pager.
 */
package com.pridatec.artworm.activity.paper;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.QuestionInfo;
import com.pridatec.artworm.fragment.paper.PaperAnswerFragment;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperDetailsActivity extends BaseActivity implements HttpRxListener{


    @BindView(R.id.vp_paper)
    ViewPager vpPaper;
    @BindView(R.id.tv_paper_last)
    TextView tvPaperLast;
    @BindView(R.id.tv_num_index)
    TextView tvNumIndex;
    @BindView(R.id.tv_num_total)
    TextView tvNumTotal;
    @BindView(R.id.tv_paper_next)
    TextView tvPaperNext;
    MyPagerAdapter pagerAdapter;
    /**
     * This list is shared with pagerAdapter, whose getCount and getItem read it directly, so its
     * size is the number of pages.
     */
    List<BaseFragment> fragments;

    int id;
    List<QuestionInfo> questionInfos;
    int schoolID;
    /**
     * Serves as the default for the Intent extra: when the caller passes no "isShow", every
     * question gets true.
     */
    boolean isShow = true ;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_paper_details);
        // -1 marks a missing extra, both here and for schoolID.
        id=getIntent().getIntExtra("id",-1);
        isShow=getIntent().getBooleanExtra("isShow",isShow);
        schoolID=getIntent().getIntExtra("schoolID",-1);
        // The fifth argument joins schoolID with ",0", so schoolID 12 gives "12,0". The listener
        // ignores the result.
        userOperation(this,3, 9, id, schoolID + ",0", new HttpRxListener() {
            @Override
            public void httpResponse(Object obj, boolean isOk, int callType) {

            }
        });

    }

    @Override
    public void setListener() {
        fragments = new ArrayList<>();
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vpPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based but the counter is 1-based, so page 0 shows "1".
                tvNumIndex.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpPaper.setAdapter(pagerAdapter);

        tvPaperLast.setOnClickListener(this);
        tvPaperNext.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("艺考真题");
        // Sets the counter to 1 before any question loads, because onPageSelected fires only when
        // the page changes.
        tvNumIndex.setText("1");
        getQuestion();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_paper_last:
                last();
                break;
            case R.id.tv_paper_next:
                next();
                break;
            default:
                break;
        }
    }

    private void getQuestion() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("access_token", App.getInstance().getToken());
        param.put("sjid", id);
        Observable<BaseModel<List<QuestionInfo>>> oj = RtRxOkHttp.getApiService().getQuestion(CreateParamsUtil.createRequestBody(param));
        RtRxOkHttp.getInstance().createRtRx(oj, this, 1);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> mfragmentList;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> mfragmentList) {
            super(fm);
            this.mfragmentList = mfragmentList;
        }

        @Override
        public BaseFragment getItem(int position) {
            return mfragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mfragmentList.size();
        }
    }

    public void next() {
        // Moves only while a later page exists. With 3 questions on page 2, the test 2+1 < 3 fails
        // and the toast shows instead.
        if (vpPaper.getCurrentItem() + 1 < fragments.size()) {
            vpPaper.setCurrentItem(vpPaper.getCurrentItem() + 1);
        } else {
            toastMsg("当前已是最后一题");
        }
    }

    public void last() {
        // Page 0 is the first question, so going back stops there and shows a toast.
        if (vpPaper.getCurrentItem() > 0) {
            vpPaper.setCurrentItem(vpPaper.getCurrentItem()-1);
        } else {
            toastMsg("当前是第一题");
        }
    }

    @Override
    public void httpResponse(Object obj, boolean isOk, int callType) {
        dismissLoading();
        if (!isOk) {
            return;
        }
        BaseModel baseModel = (BaseModel) obj;
        // code 1 marks success. Any other code shows the server's msg text.
        if (baseModel.code == 1) {
            questionInfos = (List<QuestionInfo>) baseModel.data;
            addQuestion();
        } else {
            toastMsg(baseModel.msg);
        }
    }

    private void addQuestion() {
        for (QuestionInfo info : questionInfos) {
            // Copies the activity's flag onto each question before the question is serialized into
            // the fragment arguments, so each fragment reads the flag from its "question" entry.
            info.isShow = isShow ;
            PaperAnswerFragment fragment = new PaperAnswerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("question", info);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A new adapter is set so the pager rebuilds from the filled list. The total counter then
        // shows the page count, for example "5" for five questions.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vpPaper.setAdapter(pagerAdapter);

        tvNumTotal.setText(fragments.size() + "");

    }
}
