/*
 * Shows one wrong question at a time from a list passed in the intent, with previous and next
 * buttons to step through it. initView reads the starting position and the list, setOthers fetches
 * that question and chooses which buttons to show, and onClick moves position and fetches again.
 * Each fetch sends the question's id under request code 1. httpResponse then fills in the question
 * text and up to four option buttons, marks the correct option with its own background and hides
 * the unused slots. The position field is shared by the navigation code and the fetch code.
 */
package com.pridatec.artworm.activity.cultural;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerMatchInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.QuestionInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PS：文化艺考和培训考错题本详情
 */
public class CulturalErrorDetailActivity extends BaseActivity {

    /**
     * 问题
     */
    @BindView(R.id.answer_error_detail_question)
    TextView answerErrorDetailQuestion;
    /**
     * 选项1
     */
    @BindView(R.id.answer_error_detail_answer1)
    Button answerErrorDetailAnswer1;
    /**
     * 选项2
     */
    @BindView(R.id.answer_error_detail_answer2)
    Button answerErrorDetailAnswer2;
    /**
     * 选项3
     */
    @BindView(R.id.answer_error_detail_answer3)
    TextView answerErrorDetailAnswer3;
    /**
     * 选项4
     */
    @BindView(R.id.answer_error_detail_answer4)
    Button answerErrorDetailAnswer4;
    /**
     * 上一题
     */
    @BindView(R.id.answer_error_detail_over_btn)
    Button answerErrorDetailOver_btn;
    /**
     * 下一题
     */
    @BindView(R.id.answer_error_detail_next_btn)
    Button answerErrorDetailNext_btn;

    /**
     * 答案ids
     */
    int[] answerID = {R.id.answer_error_detail_answer1, R.id.answer_error_detail_answer2
            , R.id.answer_error_detail_answer3, R.id.answer_error_detail_answer4};
    /**
     * 题目详情
     */
    AnswerMatchInfo answerMatchInfo = new AnswerMatchInfo();
    /**
     * 题目id
     */
    int questionID;
    /**
     * 错误题目列表数据
     */
    List<QuestionInfo> answerErrorListInfo = new ArrayList<>();
    /**
     * 当前显示的错误题目位置
     */
    int position;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(CulturalErrorDetailActivity.this, R.color.white, true);
        setContentView(R.layout.activity_answer_error_detail);
        // Defaults to 0 when the caller passes no position.
        position = getIntent().getIntExtra("position", 0);
        // Is null when the extra is absent, and setOthers and getAnswerErrorDetailInfo both check
        // for that case.
        answerErrorListInfo = (List<QuestionInfo>) getIntent().getSerializableExtra("AnswerErrorListInfoList");
    }

    @Override
    public void setListener() {
        answerErrorDetailOver_btn.setOnClickListener(this);
        answerErrorDetailNext_btn.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("");
        setTopBarBg(1);
        setTopLeftDraw(R.drawable.money_return_press_icon);
        // The fetch is sent before button visibility is set, and it reads the position loaded in
        // initView.
        getAnswerErrorDetailInfo(position);
        // With no list, both navigation buttons are hidden. With a one-item list, position 0
        // matches the last-index branch first, so only the previous button shows. For a position
        // in the middle, no branch runs and neither button's visibility is changed here.
        if (answerErrorListInfo == null) {
            answerErrorDetailNext_btn.setVisibility(View.GONE);
            answerErrorDetailOver_btn.setVisibility(View.GONE);
        } else if ((position == answerErrorListInfo.size() - 1)) {
            answerErrorDetailNext_btn.setVisibility(View.GONE);
            answerErrorDetailOver_btn.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            answerErrorDetailNext_btn.setVisibility(View.VISIBLE);
            answerErrorDetailOver_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, and only then are the two navigation ids
        // matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.answer_error_detail_over_btn:
                // Position is lowered before the checks. For example, from 1 it becomes 0, the
                // question at 0 is fetched and both buttons show, and then the second check hides
                // previous and shows a toast.
                position--;
                if (position >= 0) {
                    getAnswerErrorDetailInfo(position);
                    answerErrorDetailOver_btn.setVisibility(View.VISIBLE);
                    answerErrorDetailNext_btn.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    toastMsg("前面没有题了！");
                    answerErrorDetailOver_btn.setVisibility(View.GONE);
                    answerErrorDetailNext_btn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.answer_error_detail_next_btn:
                // For example, with 3 items and position 1, position becomes 2, question 2 is
                // fetched, and since 2 equals size minus 1, next is hidden and a toast shows.
                position++;
                if (position < answerErrorListInfo.size()) {
                    getAnswerErrorDetailInfo(position);
                    answerErrorDetailOver_btn.setVisibility(View.VISIBLE);
                    answerErrorDetailNext_btn.setVisibility(View.VISIBLE);
                }
                if (position == answerErrorListInfo.size() - 1) {
                    answerErrorDetailNext_btn.setVisibility(View.GONE);
                    answerErrorDetailOver_btn.setVisibility(View.VISIBLE);
                    toastMsg("后面没有题了！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取错误题目详情
     */
    private void getAnswerErrorDetailInfo(int position) {
        // When the list is null, no request is sent and only a toast is shown.
        if (answerErrorListInfo != null) {
            // A position outside the list leaves questionID as it was after the last fetch, and
            // that id is what gets sent.
            if (position < answerErrorListInfo.size()) {
                questionID = answerErrorListInfo.get(position).getId();
            }
            showLoading();
            Map<String, Object> body = new HashMap<>();
            body.put("access_token", App.getInstance().getToken());
            body.put("tid", questionID);
            Observable<BaseModel<AnswerMatchInfo>> answerErrorDetailInfo = RtRxOkHttp.getApiService()
                    .getAnswerErrorDetails(CreateParamsUtil.createRequestBody(body));
            // Request code 1 sends the reply to the single branch in httpResponse.
            RtRxOkHttp.getInstance().createRtRx(answerErrorDetailInfo, this, 1);
        } else {
            toastMsg("请稍后再试！");
        }
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        /**
         * 获取错误题目详情
         */
        if (requestCode == 1) {
            // Loading is dismissed for both successful and failed calls.
            dismissLoading();
            if (isSuccess) {
                BaseModel<AnswerMatchInfo> answerErrorDetailBaseModel = (BaseModel<AnswerMatchInfo>) result;
                if (answerErrorDetailBaseModel.code == 1) {
                    answerMatchInfo = answerErrorDetailBaseModel.data;
                    answerErrorDetailQuestion.setText(answerMatchInfo.content);
                    // Option i goes to the view at answerID[i], so at most four options fit, and
                    // the correct one is the option whose id equals answer.
                    for (int i = 0; i < answerMatchInfo.option.size(); i++) {
                        Button btn = findViewById(answerID[i]);
                        // Options are for display only here, so clicks on them are turned off.
                        btn.setClickable(false);
                        btn.setVisibility(View.VISIBLE);
                        btn.setText(answerMatchInfo.option.get(i).title);
                        // For example, options with ids 5, 6, 7 and an answer of 6 give the second
                        // button answer_match_right and the other two answer_match_default.
                        if (answerMatchInfo.option.get(i).id == answerMatchInfo.answer) {
                            //设置对的背景颜色
                            btn.setBackgroundResource(R.drawable.answer_match_right);
                        } else {
                            btn.setBackgroundResource(R.drawable.answer_match_default);
                        }
                    }
                    // Hides the slots left over: with three options only the fourth is hidden, and
                    // with four options none are.
                    for (int i = answerMatchInfo.option.size(); i < answerID.length; i++) {
                        findViewById(answerID[i]).setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
