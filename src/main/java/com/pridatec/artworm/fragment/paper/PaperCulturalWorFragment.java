/*
 * Shows one multiple-choice question with its options, correct answer and analysis, in one of two
 * modes chosen by the fragment arguments. In answering mode the question passed in the arguments
 * is shown with every option unchecked and the analysis panel hidden. When the adapter reports a
 * pick, the panel is revealed and an AnswerQuestionEvent goes out on EventBus, carrying the
 * question when right or null when wrong. In analysis mode the question is fetched by questionId
 * from a chapter endpoint or a normal one; a normal answer is converted from AnswerMatchInfo into
 * a QuestionInfo. Either way it is then drawn with its correct options checked, and httpResponse
 * routes each reply by request code.
 */
package com.pridatec.artworm.fragment.paper;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.PaperCulturalOptionAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.AnswerMatchInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.QuestionAnswerInfo;
import com.pridatec.artworm.bean.QuestionInfo;
import com.pridatec.artworm.event.AnswerQuestionEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperCulturalWorFragment extends BaseFragment {

    @BindView(R.id.tv_cultural_subject)
    TextView tvCulturalSubject;
    @BindView(R.id.recy_cultural_option)
    RecyclerView recyCulturalOption;
    @BindView(R.id.tv_cultural_answer)
    TextView tvCulturalAnswer;
    @BindView(R.id.tv_cultural_analysis)
    TextView tvCulturalAnalysis;
    @BindView(R.id.cl_paper_analysis)
    ConstraintLayout clPaperAnalysis;
    /**
     * True shows the analysis panel from the start and loads the question from the server instead
     * of using the passed one.
     */
    boolean isAnalysis = false;
    //传入的问题实体类
    QuestionInfo questionInfo;
    PaperCulturalOptionAdapter culturalOptionAdapter;
    /**
     * Sent as "tid" for normal questions and as "id" for chapter questions.
     */
    int questionId;
    //是否是章节小题(用于判断是章节里查看错题
    boolean isChapter = false;
    //接口返回的数据实体类
    AnswerMatchInfo answerMatchInfo;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_paper_cultural_details, null);
        // Absent boolean or int keys read as false or 0. In answering mode a question must be
        // supplied, since setInitView walks its option_class.
        questionInfo = (QuestionInfo) getArguments().getSerializable("question");
        isAnalysis = getArguments().getBoolean("isAnalysis");
        questionId = getArguments().getInt("questionId");
        isChapter = getArguments().getBoolean("isChapter");
    }

    @Override
    public void setListener() {
        // Outside analysis mode the panel stays hidden until the first option click shows it.
        clPaperAnalysis.setVisibility(isAnalysis ? View.VISIBLE : View.GONE);
        if (isAnalysis) {
            if (isChapter) {
                getQuestionDetails();
            } else {
                getNormalQuestionDetails();
            }
        } else {//不显示答案解析/答案
            setInitView(false);
            setDateInfo();
        }

    }


    /**
     * 获取normal tid的详情
     */
    private void getNormalQuestionDetails() {
        // Request code 1 routes the reply to the normal branch of httpResponse.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("tid", questionId);
        Observable<BaseModel<AnswerMatchInfo>> observable = RtRxOkHttp.getApiService().getAnswerErrorDetails(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 获取chapter 的详情
     */
    private void getQuestionDetails() {
        // The loading indicator shown here is hidden by dismissLoading in httpResponse; request
        // code 2 selects the chapter branch.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("id", questionId);
        Observable<BaseModel<QuestionInfo>> observable = RtRxOkHttp.getApiService().getErrorDetailsInfo(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object result, boolean success, int requestCode) {
        // Runs for every reply, so a failed request or a code other than 1 leaves the question
        // undrawn.
        dismissLoading();
        switch (requestCode) {
            case 1://normal
                if (success) {
                    BaseModel<AnswerMatchInfo> model = (BaseModel<AnswerMatchInfo>) result;
                    if (model.code == 1) {
                        answerMatchInfo = model.data;
                        //转换一下
                        questionInfo = new QuestionInfo();
                        questionInfo.setProblem_title(answerMatchInfo.content);
                        // The numeric answer becomes a letter, e.g. 2 gives "C".
                        questionInfo.setAnswer_class(getOptionIcon(answerMatchInfo.answer));
                        questionInfo.setId(answerMatchInfo.id);
                        List<QuestionAnswerInfo> answerInfoList = new ArrayList<>();
                        for (AnswerMatchInfo.AnswerStr answerStr : answerMatchInfo.option) {
                            QuestionAnswerInfo answerInfo = new QuestionAnswerInfo();
                            // The same answer value that was turned into a letter above is matched
                            // here against each option's id to flag the correct option.
                            answerInfo.setAnswer(answerStr.id == answerMatchInfo.answer ? 1 : 0);
                            answerInfo.setOption(answerStr.title);
                            answerInfoList.add(answerInfo);
                        }
                        questionInfo.setOption_class(answerInfoList);
                        questionInfo.setType(1);
                        // The converted question is drawn in show mode, so its correct option
                        // appears checked.
                        setInitView(true);
                        setDateInfo();
                    }
                }
                break;
            case 2://chapter
                if (success) {
                    BaseModel<QuestionInfo> model = (BaseModel<QuestionInfo>) result;
                    if (model.code == 1) {
                        questionInfo = model.data;
                        setInitView(true);
                        setDateInfo();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * @param isShowRes 是否展示解析及选择选项
     */
    public void setInitView(boolean isShowRes) {
        // Show mode checks options whose answer is 1 but leaves the others as they were; the other
        // mode clears every check so the question starts blank.
        if (isShowRes) {//显示答案和解析
            for (QuestionAnswerInfo aInfo : questionInfo.option_class) {
                if(aInfo.answer==1){
                    aInfo.isChecked =true;
                }
            }
        } else {
            for (QuestionAnswerInfo aInfo : questionInfo.option_class) {
                aInfo.isChecked = false;
            }
        }
        // A new adapter is built on every call, replacing any earlier one along with its listener.
        culturalOptionAdapter = new PaperCulturalOptionAdapter(questionInfo.option_class, questionInfo, isShowRes);
        culturalOptionAdapter.setOnOptionClickListener(new PaperCulturalOptionAdapter.OnOptionClickListener() {
            @Override
            public void errorQuestionInfo(QuestionInfo questionInfo, boolean isRight) {
                // The panel is revealed on every pick, whether the answer was right or wrong.
                clPaperAnalysis.setVisibility(View.VISIBLE);
                if (isRight) {
                    EventBus.getDefault().post(new AnswerQuestionEvent(questionInfo));
                } else {
                    EventBus.getDefault().post(new AnswerQuestionEvent(null));
                }

            }
        });
        recyCulturalOption.setNestedScrollingEnabled(false);
        recyCulturalOption.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyCulturalOption.setAdapter(culturalOptionAdapter);
    }

    /**
     * Fills the question text, answer and analysis from questionInfo. Call it after questionInfo
     * is set, as both branches above do.
     */
    public void setDateInfo() {
        tvCulturalSubject.setText(questionInfo.problem_title);
        // An empty answer leaves the view's previous text in place.
        if (!TextUtils.isEmpty(questionInfo.answer_class)) {
            tvCulturalAnswer.setText(questionInfo.answer_class);
        }
        // The analysis view is hidden rather than left blank when there is no analysis text.
        if (TextUtils.isEmpty(questionInfo.unscramble)) {
            tvCulturalAnalysis.setVisibility(View.GONE);
        } else {
            tvCulturalAnalysis.setText(questionInfo.unscramble);
            tvCulturalAnalysis.setVisibility(View.VISIBLE);
        }
        recyCulturalOption.setVisibility(View.VISIBLE);
    }

    /**
     * Maps 0 to "A", 1 to "B", 2 to "C" and 3 to "D"; any other value, such as 5 or -1, also
     * yields "D".
     */
    public String getOptionIcon(int index) {
        return index == 3 ? "D" : index == 2 ? "C" : index == 1 ? "B" : index == 0 ? "A" : "D";
    }

    @Override
    public void setOthers() {

    }
}
