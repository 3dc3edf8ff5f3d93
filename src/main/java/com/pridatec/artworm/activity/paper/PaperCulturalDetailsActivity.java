/*
 * Shows questions one per page in a ViewPager, with previous and next buttons and an
 * index-over-total counter, in one of two modes set by the launch intent. In practice mode (paper
 * id and name), it fetches the paper's questions and pages them as answerable fragments. It
 * collects answers posted on EventBus and, past the last page, opens PaperResultActivity with them
 * and closes. In error-analysis mode (a serialized list of wrong questions), it builds analysis
 * fragments from question ids, opens at a given position and stops at the last page with a toast.
 * initView reads the extras and registers with EventBus, setOthers picks the mode, and onDestroy
 * unregisters.
 */
package com.pridatec.artworm.activity.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.QuestionInfo;
import com.pridatec.artworm.event.AnswerQuestionEvent;
import com.pridatec.artworm.fragment.paper.PaperCulturalWorFragment;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文化知识记忆开始做题
 */

public class PaperCulturalDetailsActivity extends BaseActivity {
    @BindView(R.id.ll_paper_name_father)
    LinearLayout llPaperNameFather;
    @BindView(R.id.tv_paper_name)
    TextView tvPaperName;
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

    /**
     * 试卷名称
     */
    String paperName;
    /**
     * 试卷id
     */
    int paperId = 0;
    /**
     * 试题列表
     */
    List<QuestionInfo> questionInfoList,answerQuestionList;

    /**
     * Stays null until a question list is turned into pages; next() returns early while it is
     * null, so taps before the list loads do nothing.
     */
    List<BaseFragment> fragments;
    MyPagerAdapter pagerAdapter;
    /**
     * 错题解析
     */
    int questionPos = 0;
    /**
     * Only forwarded to analysis fragments; it does not decide the mode.
     */
    boolean isChapter = false;
    List<QuestionInfo> questionErrorInfoList;

    /**
     * 试卷的内容 (试卷id, 试卷名称)
     */
    public static void actionStart(Context context, int paperId, String paperName) {
        Intent intent = new Intent(context, PaperCulturalDetailsActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("paperName", paperName);
        context.startActivity(intent);
    }

    /**
     * 错题解析
     */
    public static void actionStart(Context context, boolean isChapter, int questionPos, List<QuestionInfo> questionErrorInfoList) {
        Intent intent = new Intent(context, PaperCulturalDetailsActivity.class);
        intent.putExtra("questionPos", questionPos);
        // The cast throws ClassCastException if the given list type is not Serializable. This
        // overload sends no paperName, so setListener hides the name header.
        intent.putExtra("questionErrorInfoList", (Serializable) questionErrorInfoList);
        intent.putExtra("isChapter", isChapter);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_paper_cultural_details);

        // Registered here and unregistered in onDestroy; answerQuestion receives
        // AnswerQuestionEvent on the main thread.
        EventBus.getDefault().register(this);

        // With no "paperId" extra, the current value 0 is kept.
        paperId = getIntent().getIntExtra("paperId", paperId);
        paperName = getIntent().getStringExtra("paperName");
        isChapter = getIntent().getBooleanExtra("isChapter", isChapter);
        questionPos = getIntent().getIntExtra("questionPos", questionPos);
        questionErrorInfoList = (List<QuestionInfo>) getIntent().getSerializableExtra("questionErrorInfoList");
        // Created before any event can arrive, so answerQuestion never adds to a null list.
        answerQuestionList=new ArrayList<>();
    }

    @Override
    public void setListener() {
        // Only the practice launch sets paperName, so the header and the starting index "1" appear
        // only in that mode.
        if (!TextUtils.isEmpty(paperName)) {
            tvNumIndex.setText("1");
            tvPaperName.setText(paperName);
            llPaperNameFather.setVisibility(View.VISIBLE);
        } else {
            llPaperNameFather.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOthers() {
        // The mode depends only on whether the error list extra was present.
        if (questionErrorInfoList != null) {
            setTopBar("错题解析");
            addErrorQuestionView();
        } else {
            setTopBar("章节练习");
            getQuestionList();
        }
        tvPaperLast.setOnClickListener(this);
        tvPaperNext.setOnClickListener(this);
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
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void answerQuestion(AnswerQuestionEvent event) {
        // Answers are collected only in practice mode. Each event is appended with no
        // deduplication, so answering one question twice adds two entries.
        if (event.getAnswerInfo() != null && questionErrorInfoList == null) {
            answerQuestionList.add(event.getAnswerInfo());
        }

    }


    public void next() {
        if (fragments == null) {
            return;
        }
        // With 10 pages on index 9, 9 + 1 < 10 fails, so the end branch runs instead of moving.
        if (vpPaper.getCurrentItem() + 1 < fragments.size()) {
            vpPaper.setCurrentItem(vpPaper.getCurrentItem() + 1);
        } else {
            if(questionErrorInfoList !=null){
                toastMsg("当前已是最后一题");
            }else{
                // finish() closes the question pages once the result screen opens.
                PaperResultActivity.actionStart(this,answerQuestionList,paperId,paperName);
                finish();
            }

        }
    }

    public void last() {
        // On page 0 it only shows a toast; on page 3 it moves to page 2.
        if (vpPaper.getCurrentItem() > 0) {
            vpPaper.setCurrentItem(vpPaper.getCurrentItem() - 1);
        } else {
            toastMsg("当前是第一题");
        }
    }


    /**
     * 试题列表
     */
    private void getQuestionList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // The paper id is sent under the key "sjid".
        map.put("sjid", paperId);
        Observable<BaseModel<List<QuestionInfo>>> observable = RtRxOkHttp.getApiService().getPaperQuestionList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 我的错题列表 (文化知识记忆)
     */
    private void getCulturalErrorList() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<QuestionInfo>>> observable = RtRxOkHttp.getApiService().getCulturalErrorList(CreateParamsUtil.createRequestBody(map));
        // Uses the same request code 1 as getQuestionList, so its response also goes through
        // httpResponse into addQuestion.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean success, int reponseCode) {
        dismissLoading();
        if (reponseCode == 1) {
            if (success) {
                BaseModel<List<QuestionInfo>> baseModel = (BaseModel<List<QuestionInfo>>) object;
                if (baseModel.code == 1) {
                    questionInfoList = baseModel.data;
                    addQuestion();
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        }
    }

    private void addQuestion() {
        // A null or empty list shows a toast and closes the screen, so the pager never gets an
        // empty adapter in practice mode.
        if (questionInfoList == null || (questionInfoList != null && questionInfoList.size() == 0)) {
            toastMsg("暂无试题");
            finish();
            return;
        }
        fragments = new ArrayList<>();
        for (QuestionInfo data : questionInfoList) {
            PaperCulturalWorFragment fragment = new PaperCulturalWorFragment();
            Bundle bundle = new Bundle();
            // Practice pages receive the whole question object, while analysis pages in
            // addErrorQuestionView receive only its id.
            bundle.putSerializable("question", data);
            bundle.putBoolean("isAnalysis", false);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vpPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page positions start at 0, so page 0 shows "1".
                tvNumIndex.setText((i + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vpPaper.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every question page alive while the user moves
        // between them.
        vpPaper.setOffscreenPageLimit(fragments.size());
        // Shown beside tvNumIndex, so 3 of 10 reads "3" and "/10".
        tvNumTotal.setText("/" + fragments.size());

    }


    /**
     * 错题解析
     */
    private void addErrorQuestionView() {
        fragments = new ArrayList<>();
        for (QuestionInfo data : questionErrorInfoList) {
            PaperCulturalWorFragment fragment = new PaperCulturalWorFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("questionId", data.getId());
            bundle.putBoolean("isAnalysis", true);
            bundle.putBoolean("isChapter", isChapter);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vpPaper.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tvNumIndex.setText((i + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vpPaper.setAdapter(pagerAdapter);
        vpPaper.setOffscreenPageLimit(fragments.size());
        // Jumps straight to the chosen wrong question with no scroll animation, after the adapter
        // is set so the position exists.
        vpPaper.setCurrentItem(questionPos, false);
        tvNumTotal.setText("/" + fragments.size());

    }


    /**
     * Serves the prebuilt fragments by position from the list it was given, with no copy made.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
